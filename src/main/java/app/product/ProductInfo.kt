package app.product

/** A purchasable plan: [subscriptionType] is "subs" or "inapp", [subscriptionPeriod] an ISO-8601 period. */
data class ProductInfo(
    val productId: String? = null,
    val subscriptionType: String? = null,
    val subscriptionPeriod: String? = null,
    val isLifetime: Boolean = false
)
