/*
 * Starts the subscription and in-app history loaders against the scope this instance was created
 * with. It hands the two results of g_2.g to f_2.f as a list, then reduces the returned iterable
 * with eh.q_2.F0 into the records given to updatePurchaseHistory. Only k sets scope, so m must run
 * on an instance made by k, as G does. label 0 launches the loaders, and label 1 resumes with what
 * f_2.f delivered.
 */
package app.billing

import ixvelio.app.magiccut.repository.SubscriptionRepository

// Loads subscription and in-app histories in parallel and hands the combined result to the repository
class LoadAllPurchases(
    val repository: SubscriptionRepository,
    completion: hh.e_2?
) : jh.h_2(2, completion), qh.e_2 {
    var label = 0
    var scope: Any? = null

    override fun G(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as hh.e_2?) as LoadAllPurchases).m(dh.n_2.a)
    }

    override fun k(value: Any?, completion: hh.e_2?): hh.e_2 {
        val loader = LoadAllPurchases(repository, completion)
        // m casts this to ci.b0_2 on first entry, so a null scope there would throw.
        loader.scope = value
        return loader
    }

    override fun m(result: Any?): Any? {
        val coroutineSuspended = ih.a_2.COROUTINE_SUSPENDED
        var outcome = result
        var purchases: ArrayList<*>? = null
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.f_2.W(outcome)
        } else {
            com.bumptech.glide.f_2.W(outcome)
            val coroutineScope = scope as ci.b0_2
            val deferreds = listOf(
                com.facebook.appevents.g_2.g(coroutineScope, SubsLoader(repository, null)),
                com.facebook.appevents.g_2.g(coroutineScope, InAppLoader(repository, null))
            )
            label = 1
            outcome = com.bumptech.glide.f_2.f(deferreds, this)
            if (outcome === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        val records = eh.q_2.F0(outcome as Iterable<*>)
        // When the collection is empty, purchases stays null and updatePurchaseHistory is not
        // called at all.
        if (!records.isEmpty()) {
            purchases = records
        }
        if (purchases != null) {
            repository.updatePurchaseHistory(eh.n_2.w0(purchases))
        }
        return dh.n_2.a
    }
}
