// Stand-in for Play Billing's product and SKU details, their query and consume params and billing-ktx's results
// (not served). PricingPhase.b = its price in micros (renamed).
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class OneTimePurchaseOfferDetails(val priceAmountMicros: Long)

    /** offerId is null for the base plan. */
    class SubscriptionOfferDetails(val offerId: String?, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(@JvmField val b: Long)
}

class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.optString("productId")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val originalPriceAmountMicros: Long get() = json.optLong("original_price_micros", priceAmountMicros)
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            /**
             * Builds with an empty id or type when unset, whereas Play Billing's build throws
             * IllegalArgumentException.
             */
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        /**
         * An empty product list is accepted here, whereas Play Billing's build rejects it with
         * IllegalArgumentException.
         */
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {
    class Builder {
        private var skuType = ""
        private var skusList = emptyList<String>()
        fun setType(type: String) = apply { skuType = type }
        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }
        fun build() = SkuDetailsParams(skuType, skusList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        /**
         * An unset token builds as empty here, whereas Play Billing's build throws.
         */
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)
