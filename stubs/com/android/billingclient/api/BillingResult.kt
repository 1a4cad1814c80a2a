// Stand-in for Play Billing's BillingResult (not served). g_2 is its renamed copy (a = response code);
// z_2 holds renamed results: l = service disconnected, i = developer error (empty token), b = feature not supported.
package com.android.billingclient.api

open class g_2(@JvmField val a: Int)

class BillingResult(responseCode: Int = BillingClient.BillingResponseCode.OK, val debugMessage: String = "") : g_2(responseCode) {
    val responseCode: Int get() = a
}

object z_2 {
    @JvmField
    val l = BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.")

    @JvmField
    val i = BillingResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.")

    @JvmField
    val b = BillingResult(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Acknowledging is not supported.")
}
