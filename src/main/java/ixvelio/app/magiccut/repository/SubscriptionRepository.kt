/*
 * Wraps the Play Billing client for the app's plans: it connects when a lifecycle owner starts,
 * loads details for the plan product ids, and publishes the owned purchases through state flows.
 * Connection is lazy and shared: startConnection builds a client when none exists or the old one
 * is closed, and concurrent callers wait on isConnecting instead of opening a second setup. Each
 * load path connects before querying, then fills purchases with item details and lastPurchases
 * with PURCHASED items. Store updates, restore and refresh all pass through handlePurchases, which
 * processes them on a supervisor scope using the Default dispatcher.
 */
package ixvelio.app.magiccut.repository

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.billing.LoadAllPurchases
import app.billing.PurchaseTokenCheck
import app.billing.RemoteConfigManager
import app.billing.SubmitPurchaseRecord
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import core.CoroutineScopeHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.ProductItem

class SubscriptionRepository(
    internal val context: Context,
    private val planSource: RemoteConfigManager,
    private val coroutineScopeHolder: CoroutineScopeHolder
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    /**
     * Null until startConnection builds it, and set back to null by onDestroy; every query block
     * treats a null client as an empty or null answer rather than failing.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Supervisor job, so one failed processing coroutine launched by handlePurchases does not
     * cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Null means not yet loaded; after any handlePurchases pass it holds a list, possibly empty.
     * consumeProductBlock looks purchase tokens up here.
     */
    val lastPurchases = MutableStateFlow<List<Purchase>?>(null)
    val purchases = MutableStateFlow<List<ProductItem>?>(null)

    private val isRefreshing = MutableStateFlow(false)
    /**
     * True while a billing setup is in flight; startConnection callers wait for it to return to
     * false, which either setup listener callback sets.
     */
    private val isConnecting = MutableStateFlow(false)

    /**
     * -1 marks not computed; once set, calculateMaxDiscount returns it without recomputing, even
     * if purchases change later.
     */
    private var cachedMaxDiscount = -1

    val purchaseApi = PurchaseApi(context)

    /** The purchase history of subs and inapp products together, once loaded. */
    val purchaseHistory = MutableStateFlow<List<*>?>(null)

    /**
     * Reconnects when needed, then replaces purchases with the combined item list of all plan
     * types.
     */
    private suspend fun loadPurchases() {
        if (!isConnected()) startConnection()
        // Product details API when the billing service supports it, SKU details otherwise
        val isProductDetailsSupported = billingClient
            ?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            ?.responseCode == BillingClient.BillingResponseCode.OK
        // coroutineScope lets the per-type async queries run side by side and makes this line wait
        // until all of them finish.
        val loaded = if (isProductDetailsSupported) {
            coroutineScope { loadLivePurchases(this@SubscriptionRepository) }
        } else {
            coroutineScope { loadCachedPurchases(this@SubscriptionRepository) }
        }
        purchases.update { loaded }
    }


    /**
     * Empty ids skip the store call and answer an empty result with a default BillingResult;
     * callers cast the Any result to ProductDetailsResult.
     */
    private suspend fun queryProductDetails(
        productType: String,
        productIds: ArrayList<String>,
    ): Any =
        if (productIds.isNotEmpty()) {
            // Example: type subs with ids [a, b] builds two Product entries, both typed subs, sent
            // in one request.
            val productList = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(productId)
                    setProductType(productType)
                }.build()
            }
            val params = QueryProductDetailsParams.newBuilder().apply { setProductList(productList) }.build()
            withContext(Dispatchers.IO) { queryProductDetailsBlock(params) }
        } else ProductDetailsResult(BillingResult(), emptyList())

    /**
     * Connects when needed, then consumes on the IO dispatcher; answers null when no published
     * purchase carries the product id.
     */
    private suspend fun consumeProduct(productId: String): Any? {
        if (!isConnected()) startConnection()
        return withContext(Dispatchers.IO) {
            consumeProductBlock(productId)
        }
    }

    /**
     * SKU counterpart of queryProductDetails for services without the product details feature;
     * empty ids answer an empty result without a store call.
     */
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

            withContext(Dispatchers.Main) {
                queryDetailsByTypeBlock(params)
            }
        }
    }


    /**
     * Each start of the owner launches a connect-and-load pass in the owner's lifecycle scope, so
     * that pass is cancelled when the lifecycle is destroyed.
     */
    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            connectOnStart()
        }
    }

    /**
     * Ends and drops the client only when it is ready; a client still setting up is kept.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (isConnected()) {
            billingClient?.endConnection()
            billingClient = null
        }
    }

    /**
     * Largest whole percent saved by any discounted item, computed from its base price and its
     * offer or SKU price in micros.
     */
    internal suspend fun calculateMaxDiscount(): Int {
        if (cachedMaxDiscount != -1) return cachedMaxDiscount
        val plans = RemoteConfigManager.getPlans() ?: emptyList()
        val planIds = plans.map { it.productId ?: "" }.filter { it.isNotEmpty() }
        // No plan ids means no discount; 0 is cached so later calls return at once.
        if (planIds.isEmpty()) {
            cachedMaxDiscount = 0
            return cachedMaxDiscount
        }
        // first() on a state flow answers its current value at once, so a list not yet loaded also
        // caches 0.
        val purchases = purchases.first() ?: run {
            cachedMaxDiscount = 0
            return cachedMaxDiscount
        }
        val activeIds = purchases.filter { it.hasDiscount() }
        var maxDiscount = 0
        activeIds.forEach { purchased ->
            // Get price of purchasedItem
            val purchasedPrice = purchased.basePriceMicros()

            // Offer price from offerPriceDetails when present, else the SKU price, else 0.
            val purchasedItem = purchased.offerPriceDetails()?.b ?: purchased.skuDetails?.priceAmountMicros ?: 0L
            val diff = purchasedPrice - purchasedItem
            // Example: base 10,000,000 and offer 7,000,000 micros give a diff of 3,000,000 and 30
            // percent; toInt truncates, so 33.3 becomes 33.
            val discount = (diff.toFloat() / purchased.basePriceMicros() * 100).toInt()
            if (discount > maxDiscount) {
                maxDiscount = discount
            }
        }
        cachedMaxDiscount = maxDiscount
        return cachedMaxDiscount
    }

    /**
     * Answers whether the client is ready. A caller arriving during a setup waits until it ends,
     * then checks again: a ready client resumes true at once, otherwise a new setup starts.
     */
    private suspend fun startConnection(): Boolean {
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

            if (billingClient?.isReady == true)
                cont.resume(true)
            else {
                // Set before starting so concurrent callers queue behind this setup; the listener
                // clears it on either outcome.
                isConnecting.update { true }
                billingClient?.startConnection(billingSetupListener(cont, this))
            }
        }
    }

    /**
     * Successful updates go through handlePurchases; failures are passed to sl.c_2.a.h and logged
     * to analytics with the first product id, or an empty string, and the response code.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(list)
        } else {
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

    /**
     * A new or changed list is acknowledged and published; a null list or one equal to the last
     * published list is published as is, with null becoming empty.
     */
    private fun handlePurchases(purchases: MutableList<Purchase>?) {
        val localScope = scope

        // Compares list contents with the current lastPurchases value, so a repeated identical
        // update skips acknowledgement.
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

    /** Connects, loads the plans and the owned purchases, then the purchase history. */
    private suspend fun connectOnStart() {
        // Stops when setup fails, leaving both flows as they were.
        if (!startConnection()) return
        loadPurchases()
        handlePurchases(queryOwnedPurchases())
        com.facebook.appevents.g_2.s(ci.b0_2(scope), null, 0, LoadAllPurchases(this, null), 3)
    }

    /** Handles the purchases the account owns as a purchase update. */
    fun restoreSubscriptions(continuation: hh.e_2): Any? = hh.suspendCopy(continuation) {
        // Connects when needed before querying the owned purchases.
        if (!isConnected()) startConnection()
        handlePurchases(queryOwnedPurchases())
    }

    /**
     * Replaces the whole history value; nothing is merged with the previous list.
     */
    fun updatePurchaseHistory(list: List<*>) {
        purchaseHistory.value = list
    }

    /**
     * Queries subs, then inapp, in sequence and concatenates them; each list is taken whatever the
     * billing result code, and a null client adds nothing.
     */
    private suspend fun queryOwnedPurchases(): MutableList<Purchase> {
        val owned = mutableListOf<Purchase>()
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            owned += suspendCancellableCoroutine<List<Purchase>> { cont ->
                billingClient?.queryPurchasesAsync(type) { _, list -> cont.resume(list) } ?: cont.resume(emptyList())
            }
        }
        return owned
    }

    /** The plans' product ids by product type ("subs", "inapp"). */
    private fun planIdsByType(): Map<String, ArrayList<String>> =
        (planSource.getPlans() ?: emptyList()).filter { !it.productId.isNullOrEmpty() }
            .groupBy({ it.subscriptionType.orEmpty() }, { it.productId!! }).mapValues { ArrayList(it.value) }

    /**
     * Bridges the callback to a suspension; without a client it answers a null details list, which
     * loadLivePurchases turns into an empty one.
     */
    private suspend fun queryProductDetailsBlock(params: QueryProductDetailsParams): ProductDetailsResult =
        suspendCancellableCoroutine { cont ->
            billingClient?.queryProductDetailsAsync(params) { result, list -> cont.resume(ProductDetailsResult(result, list)) }
                ?: cont.resume(ProductDetailsResult(com.android.billingclient.api.z_2.l, null))
        }

    /**
     * Same bridge for SKU details; a null client answers a null list, read as empty by
     * loadCachedPurchases.
     */
    private suspend fun queryDetailsByTypeBlock(params: SkuDetailsParams): SkuDetailsResult =
        suspendCancellableCoroutine { cont ->
            billingClient?.querySkuDetailsAsync(params) { result, list -> cont.resume(SkuDetailsResult(result, list)) }
                ?: cont.resume(SkuDetailsResult(com.android.billingclient.api.z_2.l, null))
        }

    /** Consumes the published purchase of [productId]; answers the billing result, or null without one. */
    private suspend fun consumeProductBlock(productId: String): Any? {
        // The token comes from the first published purchase whose products include the id; no
        // match, or nothing published, answers null before any store call.
        val token = lastPurchases.value?.firstOrNull { productId in it.products }?.purchaseToken ?: return null
        return suspendCancellableCoroutine { cont ->
            billingClient?.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { result, _ ->
                cont.resume(result)
            } ?: cont.resume(null)
        }
    }

    /**
     * The public helpers take a continuation and run their bodies through hh.suspendCopy; the
     * private ones reach the repository's private members through the parameter.
     */
    companion object {
        /** The purchase history of one product type, or null when the store answers an error. */
        fun queryPurchaseHistory(productType: String, continuation: hh.e_2, repository: SubscriptionRepository): Any? =
            hh.suspendCopy(continuation) {
                // Non-OK responses resume null, and so does a null client, so callers cannot tell
                // the two apart.
                suspendCancellableCoroutine<List<PurchaseHistoryRecord>?> { cont ->
                    repository.billingClient?.queryPurchaseHistoryAsync(productType) { result, records ->
                        cont.resume(records.takeIf { result.responseCode == BillingClient.BillingResponseCode.OK })
                    } ?: cont.resume(null)
                }
            }

        /** Reloads the plans and the owned purchases. */
        fun refreshSubscriptionState(repository: SubscriptionRepository, continuation: hh.e_2): Any? =
            hh.suspendCopy(continuation) {
                // Same order as connectOnStart: item details first, then owned purchases;
                // loadPurchases connects when needed.
                repository.loadPurchases()
                repository.handlePurchases(repository.queryOwnedPurchases())
            }

        /**
         * Both callbacks clear isConnecting so waiting callers wake; the isActive check keeps a
         * disconnect after a finished setup from resuming the continuation twice.
         */
        private fun billingSetupListener(
            cont: CancellableContinuation<Boolean>,
            repository: SubscriptionRepository
        ): BillingClientStateListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                repository.isConnecting.update { false }
                if (cont.isActive) cont.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                repository.isConnecting.update { false }
                if (cont.isActive) cont.resume(false)
            }
        }

        /** Product details of the plans, subs and inapp queried side by side. */
        private suspend fun CoroutineScope.loadLivePurchases(repository: SubscriptionRepository): List<ProductItem> =
            repository.planIdsByType().map { (type, ids) ->
                async {
                    (repository.queryProductDetails(type, ids) as ProductDetailsResult).productDetailsList.orEmpty()
                        .map { ProductItem(productDetails = it) }
                }
            }.awaitAll().flatten()

        /** SKU details of the plans, for billing services without product details. */
        private suspend fun CoroutineScope.loadCachedPurchases(repository: SubscriptionRepository): List<ProductItem> =
            repository.planIdsByType().map { (type, ids) ->
                async {
                    (repository.queryDetailsByType(type, ids) as SkuDetailsResult).skuDetailsList.orEmpty()
                        .map { ProductItem(skuDetails = it) }
                }
            }.awaitAll().flatten()

        /** Acknowledges each new purchase and submits its record, then publishes the purchased ones. */
        private suspend fun CoroutineScope.processPurchases(repository: SubscriptionRepository, purchases: List<Purchase>) {
            // Pending purchases are left out here, so they are not published until an update
            // reports them purchased.
            val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            val scope = ci.b0_2(this)
            // Only unacknowledged purchases are handled, one at a time; a record is submitted only
            // when the token check answers true.
            for (purchase in purchased.filter { !it.isAcknowledged }) {
                val check = com.facebook.appevents.g_2.g(scope, PurchaseTokenCheck(purchase.purchaseToken, null, repository))
                if (check.await() == true) {
                    com.facebook.appevents.g_2.g(scope, SubmitPurchaseRecord(purchase.purchaseToken, null, repository)).await()
                }
            }
            // Published after all submissions finish, so collectors see one new list per update.
            repository.lastPurchases.update { purchased }
        }

        /** Nothing new: publishes the unchanged purchases, or none. */
        private fun processEmptyPurchases(repository: SubscriptionRepository, purchases: List<Purchase>?) {
            repository.lastPurchases.update { purchases ?: emptyList() }
        }
    }
}
