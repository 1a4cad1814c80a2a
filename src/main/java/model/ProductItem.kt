package model

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/** A purchasable plan as the store describes it: by product details, or by SKU details where those are not supported. */
class ProductItem(
    val productDetails: ProductDetails? = null,
    val skuDetails: SkuDetails? = null
) {
    /** The base plan's price, or the one-time price. */
    fun basePriceMicros(): Long = productDetails?.let { details ->
        details.oneTimePurchaseOfferDetails?.priceAmountMicros
            ?: details.subscriptionOfferDetails?.firstOrNull { it.offerId == null }?.pricingPhases?.pricingPhaseList?.lastOrNull()?.b
    } ?: skuDetails?.originalPriceAmountMicros ?: 0L

    /** The first price phase of a discount offer, when the product has one. */
    fun offerPriceDetails(): ProductDetails.PricingPhase? =
        productDetails?.subscriptionOfferDetails?.firstOrNull { it.offerId != null }?.pricingPhases?.pricingPhaseList?.firstOrNull()

    fun hasDiscount(): Boolean {
        val offer = offerPriceDetails()?.b ?: skuDetails?.priceAmountMicros ?: return false
        return offer < basePriceMicros()
    }
}
