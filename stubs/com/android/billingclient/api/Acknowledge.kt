// Stand-in: Play Billing's renamed acknowledge plumbing. b_2 = the acknowledge listener (a = onAcknowledgePurchaseResponse,
// completing the awaiting deferred), w_2 = the acknowledge call run on the client's executor, u_2 = its timeout;
// kind 3 (the only one called) = acknowledge.
package com.android.billingclient.api

import java.util.concurrent.Callable

class b_2(private val deferred: ci.r_2) {
    fun a(result: g_2) {
        deferred.complete(result)
    }
}

class w_2(
    private val client: BillingClient,
    private val params: androidx.emoji2.text.u_2,
    private val listener: b_2,
    kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        listener.a(client.acknowledge(params.a))
        return null
    }
}

class u_2(private val listener: b_2, kind: Int) : Runnable {
    override fun run() = listener.a(BillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout."))
}
