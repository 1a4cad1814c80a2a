/*
 * Resolves to true only when a billing result arrives and its a field is 0. It resolves to false
 * when the repository has no billing client or the result is null. m puts the token into a u_2
 * parameter object and wraps a fresh i_2.a() deferred in a b_2 listener. Each branch below either
 * reports to that listener at once or passes it to billingClient.e. m then suspends on deferred.k,
 * and label 1 resumes it with the result.
 */
package app.billing

import android.text.TextUtils
import ixvelio.app.magiccut.repository.SubscriptionRepository

// Asks the billing client about a purchase token; true when the billing result code is 0
class PurchaseTokenCheck(
    val purchaseToken: String?,
    completion: hh.e_2?,
    val repository: SubscriptionRepository
) : jh.h_2(2, completion), qh.e_2 {
    var label = 0

    override fun G(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as hh.e_2?) as PurchaseTokenCheck).m(dh.n_2.a)
    }

    override fun k(value: Any?, completion: hh.e_2?): hh.e_2 {
        return PurchaseTokenCheck(purchaseToken, completion, repository)
    }

    override fun m(result: Any?): Any? {
        val coroutineSuspended = ih.a_2.COROUTINE_SUSPENDED
        val billingResult: com.android.billingclient.api.g_2?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.f_2.W(result)
            billingResult = result as com.android.billingclient.api.g_2?
        } else {
            com.bumptech.glide.f_2.W(result)
            // A null token throws before any billing work. An empty token passes this check but
            // takes the isEmpty branch below.
            val token = purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val params = androidx.emoji2.text.u_2(0)
            params.a = token
            val billingClient = repository.billingClient
            if (billingClient == null) {
                // With no client, label stays 0, nothing suspends, and the method returns false.
                billingResult = null
            } else {
                label = 1
                val deferred = com.google.android.material.datepicker.i_2.a()
                val listener = com.android.billingclient.api.b_2(deferred)
                // The checks run in this order: client a() false, empty token, k false. The
                // request reaches e only if all of them pass.
                if (!billingClient.a()) {
                    listener.a(com.android.billingclient.api.z_2.l)
                } else if (TextUtils.isEmpty(params.a)) {
                    s9.i_2.a
                    listener.a(com.android.billingclient.api.z_2.i)
                } else if (!billingClient.k) {
                    listener.a(com.android.billingclient.api.z_2.b)
                } else if (billingClient.e(
                        com.android.billingclient.api.w_2(billingClient, params, listener, 3), 30000L,
                        com.android.billingclient.api.u_2(listener, 3), billingClient.b()
                    ) == null
                ) {
                    // When e returns null, the listener receives billingClient.d() straight away.
                    listener.a(billingClient.d())
                }
                val awaited = deferred.k(this)
                if (awaited === coroutineSuspended) {
                    return coroutineSuspended
                }
                billingResult = awaited as com.android.billingclient.api.g_2?
            }
        }
        return billingResult != null && billingResult.a == 0
    }
}
