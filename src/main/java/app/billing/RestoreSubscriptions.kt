/*
 * Resumable wrapper around repository.restoreSubscriptions. G copies it through k and starts m,
 * which makes the call on label 0. On both the direct and the resumed path, m ignores the call's
 * result and returns dh.n_2.a.
 */
package app.billing

import ixvelio.app.magiccut.repository.SubscriptionRepository

class RestoreSubscriptions(
    val repository: SubscriptionRepository,
    completion: hh.e_2?
) : jh.h_2(2, completion), qh.e_2 {
    var label = 0

    override fun G(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as hh.e_2?) as RestoreSubscriptions).m(dh.n_2.a)
    }

    override fun k(value: Any?, completion: hh.e_2?): hh.e_2 {
        return RestoreSubscriptions(repository, completion)
    }

    override fun m(result: Any?): Any? {
        val coroutineSuspended = ih.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.f_2.W(result)
        } else {
            com.bumptech.glide.f_2.W(result)
            // A label of 1 on re-entry skips straight to the return instead of restoring again.
            label = 1
            if (repository.restoreSubscriptions(this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return dh.n_2.a
    }
}
