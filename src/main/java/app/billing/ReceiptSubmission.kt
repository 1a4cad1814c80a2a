/*
 * One-argument resumable task that posts a single purchase record through
 * repository.purchaseApi.submitPurchaseRecord and returns that call's result. invoke copies every
 * field, together with the given completion, into a new instance and starts it with dh.n_2.a, so
 * the values sent are exactly the constructor's. The second argument of the call is the fixed text
 * "android" rather than a field.
 */
package app.billing

import ixvelio.app.magiccut.repository.SubscriptionRepository

// Sends one purchase record to the backend
class ReceiptSubmission(
    val repository: SubscriptionRepository,
    val deviceId: String?,
    val purchaseToken: String?,
    val country: String?,
    val timestamp: Long,
    val phoneName: String?,
    val osVersion: String?,
    val appVersion: String?,
    val code: Int,
    val signature: String?,
    completion: hh.e_2?
) : jh.h_2(1, completion), qh.c_2 {
    var label = 0

    override fun invoke(completion: Any?): Any? {
        return ReceiptSubmission(
            repository, deviceId, purchaseToken, country, timestamp, phoneName, osVersion, appVersion, code,
            signature, completion as hh.e_2?
        ).m(dh.n_2.a)
    }

    override fun m(result: Any?): Any? {
        val coroutineSuspended = ih.a_2.COROUTINE_SUSPENDED
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.f_2.W(result)
            outcome = result
        } else {
            com.bumptech.glide.f_2.W(result)
            val api = repository.purchaseApi
            // Stored before the call so that a suspended submission resumes into the branch that
            // returns the delivered result.
            label = 1
            outcome = api.submitPurchaseRecord(
                deviceId, "android", purchaseToken, country, timestamp, phoneName, osVersion, appVersion, code,
                signature, this
            )
            if (outcome === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return outcome
    }
}
