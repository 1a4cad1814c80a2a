/*
 * Resumable task that asks SubscriptionRepository.queryPurchaseHistory for the "inapp" type and
 * returns that call's result unchanged. G builds a fresh copy through k and starts its m with
 * dh.n_2.a. label tells m whether it is starting (0) or resuming after the query suspended (1).
 */
package app.billing

import ixvelio.app.magiccut.repository.SubscriptionRepository

// Queries the purchase history of in-app products
class InAppLoader(
    val repository: SubscriptionRepository,
    completion: hh.e_2?
) : jh.h_2(2, completion), qh.e_2 {
    var label = 0

    override fun G(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as hh.e_2?) as InAppLoader).m(dh.n_2.a)
    }

    override fun k(value: Any?, completion: hh.e_2?): hh.e_2 {
        return InAppLoader(repository, completion)
    }

    override fun m(result: Any?): Any? {
        val coroutineSuspended = ih.a_2.COROUTINE_SUSPENDED
        var outcome = result
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.f_2.W(outcome)
        } else {
            com.bumptech.glide.f_2.W(outcome)
            // Stored before the query so that, if the query suspends, the later re-entry takes the
            // resume branch and returns the delivered result instead of querying again.
            label = 1
            outcome = SubscriptionRepository.queryPurchaseHistory("inapp", this, repository)
            if (outcome === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return outcome
    }
}
