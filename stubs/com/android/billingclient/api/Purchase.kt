// Stand-in for Play Billing's Purchase and PurchaseHistoryRecord (not served), read from the store's JSON.
// Renamed members: c = the JSON, a() = the products.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    @JvmField
    val c = JSONObject(originalJson)

    fun a(): List<String> = c.optJSONArray("productIds")?.let { ids -> List(ids.length()) { ids.getString(it) } }
        ?: listOfNotNull(c.optString("productId").ifEmpty { null })

    val products: List<String> get() = a()
    val purchaseToken: String get() = c.optString("token", c.optString("purchaseToken"))
    val purchaseState: Int get() = if (c.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED
    val isAcknowledged: Boolean get() = c.optBoolean("acknowledged", true)
}

class PurchaseHistoryRecord(val originalJson: String, val signature: String) {
    val purchaseToken: String
        get() = JSONObject(originalJson).let { it.optString("token", it.optString("purchaseToken")) }
}
