package ixvelio.app.magiccut.repository

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.billing.RemoteConfigManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import core.CoroutineScopeHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.ProductItem

class SubscriptionRepository(
    private val context: Context,
    private val planSource: RemoteConfigManager,
    private val coroutineScopeHolder: CoroutineScopeHolder
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    private var billingClient: BillingClient? = null
    /**
     * SupervisorJob keeps one failed purchase-processing job from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val lastPurchases = MutableStateFlow<List<Purchase>?>(null)
    val purchases = MutableStateFlow<List<ProductItem>?>(null)

    private val isRefreshing = MutableStateFlow(false)
    private val isConnecting = MutableStateFlow(false)

    private var cachedMaxDiscount = -1

    private suspend fun loadPurchases() {
        if (!isConnected()) startConnection()
        // Product details API when the billing service supports it, SKU details otherwise
        val isProductDetailsSupported = billingClient
            ?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            ?.responseCode == BillingClient.BillingResponseCode.OK
        val loaded = if (isProductDetailsSupported) {
            // coroutineScope returns only after every child launched by the loader has finished,
            // so purchases is updated once, with the complete result.
            coroutineScope { loadLivePurchases(this@SubscriptionRepository) }
        } else {
            coroutineScope { loadCachedPurchases(this@SubscriptionRepository) }
        }
        purchases.update { loaded }
    }


    /**
     * An empty id list returns an empty result without calling the billing service.
     */
    private suspend fun queryProductDetails(
        productType: String,
        productIds: ArrayList<String>,
    ): Any =
        if (productIds.isNotEmpty()) {
            val productList = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(productId)
                    setProductType(productType)
                }.build()
            }
            val params = QueryProductDetailsParams.newBuilder().apply { setProductList(productList) }.build()
            withContext(Dispatchers.IO) { queryProductDetailsBlock(params) }
        } else ProductDetailsResult(BillingResult(), emptyList())

    private suspend fun consumeProduct(productId: String): Any? {
        if (!isConnected()) startConnection()
        return withContext(Dispatchers.IO) {
            consumeProductBlock(productId)
        }
    }

    private suspend fun queryDetailsByType(
        type: String,
        productIds: ArrayList<String>,
    ): Any {
        return if (productIds.isEmpty())
            SkuDetailsResult(BillingResult(), emptyList())
        else {
            val paramsBuilder = SkuDetailsParams.newBuilder()

            // set product type
            paramsBuilder.setType(type)
            paramsBuilder.setSkusList(productIds)
            val params = paramsBuilder.build()

            // SKU queries run on Main, while product-detail queries run on IO.
            withContext(Dispatchers.Main) {
                queryDetailsByTypeBlock(params)
            }
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        // This runs in the owner's lifecycle scope, so the connect is cancelled if the owner is
        // destroyed first.
        owner.lifecycleScope.launch {
            connectOnStart()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The client is ended and dropped only when it is ready. Clearing it makes the next
        // startConnection build a new one.
        if (isConnected()) {
            billingClient?.endConnection()
            billingClient = null
        }
    }

    private suspend fun calculateMaxDiscount(): Int {
        // -1 means not yet computed. Any other value, including 0 from an empty plan list or
        // unloaded purchases, is kept for the life of this object.
        if (cachedMaxDiscount != -1) return cachedMaxDiscount
        val plans = RemoteConfigManager.getPlans() ?: emptyList()
        val planIds = plans.map { it.productId ?: "" }.filter { it.isNotEmpty() }
        if (planIds.isEmpty()) {
            cachedMaxDiscount = 0
            return cachedMaxDiscount
        }
        // This reads the current StateFlow value without waiting. A null value, meaning nothing
        // loaded yet, still caches 0.
        val purchases = purchases.first() ?: run {
            cachedMaxDiscount = 0
            return cachedMaxDiscount
        }
        val activeIds = purchases.filter { it.hasDiscount() }
        var maxDiscount = 0
        activeIds.forEach { purchased ->
            // Get price of purchasedItem
            val purchasedPrice = purchased.basePriceMicros()

            val purchasedItem = purchased.offerPriceDetails()?.b ?: purchased.skuDetails?.priceAmountMicros ?: 0L
            val diff = purchasedPrice - purchasedItem
            // The percentage is truncated to an integer. For example, a base of 10,000,000 micros
            // and an offer of 7,000,000 gives a diff of 3,000,000, which is 30.
            val discount = (diff.toFloat() / purchased.basePriceMicros() * 100).toInt()
            if (discount > maxDiscount) {
                maxDiscount = discount
            }
        }
        cachedMaxDiscount = maxDiscount
        return cachedMaxDiscount
    }

    private suspend fun startConnection(): Boolean {
        // If a connection attempt is already in flight, wait until isConnecting drops back to
        // false so that two connects are never started at once.
        if (isConnecting.value) {
            isConnecting.first { !it }
        }

        return suspendCancellableCoroutine { cont ->
            if (billingClient == null || billingClient?.connectionState == BillingClient.ConnectionState.CLOSED) {
                billingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }

            // An already-ready client resumes at once without touching isConnecting.
            if (billingClient?.isReady == true)
                cont.resume(true)
            else {
                isConnecting.update { true }
                billingClient?.startConnection(billingSetupListener(cont, this))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(list)
        } else {
            // For a failed purchase, the event logs the first product of the first purchase, or an
            // empty string when there is none.
            val productId = list?.firstOrNull()?.products.orEmpty().firstOrNull()
            val error = Throwable("onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}")
            sl.c_2.a.h(error)
            val bundle = Bundle()
            bundle.putAll(
                bundleOf(
                    "product_id" to (productId ?: ""),
                    "response_code" to "${billingResult.responseCode}"
                )
            )
            Firebase.analytics.logEvent("PREMIUM_PLAN_PURCHASED_FAILED", bundle)

        }
    }

    private fun isConnected() = billingClient != null && billingClient?.isReady == true

    private fun handlePurchases(purchases: MutableList<Purchase>?) {
        val localScope = scope

        // A non-null list equal to lastPurchases is handled like a null one and goes to
        // processEmptyPurchases.
        if (purchases != null && purchases != lastPurchases.value) {
            localScope.launch {
                processPurchases(this@SubscriptionRepository, purchases)
            }
        } else {
            localScope.launch {
                processEmptyPurchases(this@SubscriptionRepository, purchases)
            }
        }
    }
}
