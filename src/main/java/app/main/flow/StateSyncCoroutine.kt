/*
 * Computes the maximum discount on the IO dispatcher and publishes it into the view model's
 * maxDiscount state flow.
 */
package app.main.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun stateSyncCoroutine(viewModel: SubscriptionViewModel) {
    // withContext suspends until the loader finishes; the update then runs back on the caller's
    // dispatcher.
    val calcResult = withContext(Dispatchers.IO) { subscriptionLoader(viewModel) }
    viewModel.maxDiscount.update { calcResult }
}

/** The launchable coroutine copy that runs [stateSyncCoroutine]. */
class StateSyncCoroutine(private val viewModel: SubscriptionViewModel, completion: hh.e_2?) : qh.e_2 {
    override fun G(scope: Any?, completion: Any?): Any? =
        hh.suspendCopy(completion as hh.e_2) { stateSyncCoroutine(viewModel) }
}
