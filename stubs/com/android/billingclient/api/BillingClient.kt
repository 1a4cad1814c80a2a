// Stand-in for Play Billing's BillingClient (not served): connects at once, knows a small fixed catalogue of the
// app's plans and owns no purchase unless a test's own call adds one to ownedPurchases, the account's one list that
// every client of the process shares. Renamed members of its implementation: a = isReady, k = acknowledging
// supported, e = executeAsync, b = its handler, d = a failed call's result.
package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object FeatureType {
        const val PRODUCT_DETAILS = "fff"
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds even with no listener set, whereas Play Billing's build throws
         * IllegalArgumentException.
         */
        fun build() = BillingClient(listener)
    }

    var connectionState = ConnectionState.DISCONNECTED
        private set
    val isReady: Boolean get() = connectionState == ConnectionState.CONNECTED

    @JvmField
    var k = false

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Connects at once and calls back on the caller's thread before returning, whereas Play
     * Billing binds to its service and reports later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        k = true
        listener.onBillingSetupFinished(BillingResult())
    }

    fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    /**
     * The feature argument is ignored here: once ready, every feature reports OK.
     */
    fun isFeatureSupported(feature: String): BillingResult = if (isReady) BillingResult() else z_2.l

    /**
     * None of the query or consume calls here checks isReady, so they answer OK even when
     * disconnected or closed, where Play Billing reports SERVICE_DISCONNECTED. Each listener is
     * also called before the method returns.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(BillingResult(), catalogue.filter { product ->
            params.productList.any { it.productId == product.productId && it.productType == product.productType }
        })

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(BillingResult(), catalogue.filter {
            it.productType == params.skuType && it.productId in params.skusList
        }.map { product ->
            // the base plan comes first; a discount offer, if any, last
            val phases = product.subscriptionOfferDetails?.map { it.pricingPhases.pricingPhaseList }
            val base = product.oneTimePurchaseOfferDetails?.priceAmountMicros ?: phases!!.first().last().b
            SkuDetails(JSONObject().put("productId", product.productId).put("type", product.productType)
                .put("price_amount_micros", phases?.last()?.first()?.b ?: base).put("original_price_micros", base).toString())
        })

    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(), owned(productType))

    fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(BillingResult(), owned(productType).map { PurchaseHistoryRecord(it.originalJson, it.signature) })

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val purchase = ownedPurchases.firstOrNull { it.purchaseToken == params.purchaseToken }
        if (purchase != null) ownedPurchases.remove(purchase)
        listener.onConsumeResponse(
            if (purchase != null) BillingResult() else BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken
        )
    }

    /** The store's side of an acknowledgement: only an owned purchase's token is accepted. */
    fun acknowledge(purchaseToken: String?): BillingResult {
        val purchase = ownedPurchases.firstOrNull { it.purchaseToken == purchaseToken }
            ?: return BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.")
        purchase.c.put("acknowledged", true)
        return BillingResult()
    }

    fun a(): Boolean = isReady

    fun e(call: Callable<*>, timeoutMillis: Long, onTimeout: Runnable, handler: Handler): Future<*>? {
        val future = ForkJoinPool.commonPool().submit(call)
        handler.postDelayed({ if (!future.isDone && future.cancel(true)) onTimeout.run() }, timeoutMillis)
        return future
    }

    fun b(): Handler = handler

    fun d(): g_2 = z_2.l

    private fun owned(productType: String) = ownedPurchases.filter { purchase ->
        catalogue.any { it.productId in purchase.products && it.productType == productType }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** What the account owns, for every client: empty until a test adds a purchase. */
        val ownedPurchases: MutableList<Purchase> = CopyOnWriteArrayList()

        private fun subs(id: String, base: Long, offer: Long? = null) = ProductDetails(
            id, ProductType.SUBS, null, listOfNotNull(
                ProductDetails.SubscriptionOfferDetails(null, ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(base)))),
                offer?.let {
                    ProductDetails.SubscriptionOfferDetails("intro", ProductDetails.PricingPhases(
                        listOf(ProductDetails.PricingPhase(it), ProductDetails.PricingPhase(base))
                    ))
                }
            )
        )

        /** The app's plans as the store sells them. */
        private val catalogue = listOf(
            subs("magiccut_monthly", 4_990_000L),
            subs("magiccut_yearly", 29_990_000L, 20_990_000L),
            ProductDetails("magiccut_lifetime", ProductType.INAPP, ProductDetails.OneTimePurchaseOfferDetails(59_990_000L), null)
        )
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<PurchaseHistoryRecord>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}
