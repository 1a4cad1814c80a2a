/*
 * Waits the given delay, then starts the purchase-watching loop and refreshes the status once; the
 * class exposes this as a launchable coroutine.
 */
package app.main.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun delayedRefreshCoroutine(every: Long, viewModel: SubscriptionViewModel) {
    delay(every)
    // Launched in viewModelScope so the endless loop is cancelled with the view model; launch
    // returns at once, so refreshStatus runs immediately.
    viewModel.viewModelScope.launch {
        dateRangeCoroutine(viewModel)
    }
    viewModel.refreshStatus()
}

/** The launchable coroutine copy that runs [delayedRefreshCoroutine]: waits until the expiry, then refreshes. */
class ExpiryReminderCoroutine(
    private val delayMillis: Long,
    private val viewModel: SubscriptionViewModel,
    completion: hh.e_2?
) : qh.e_2 {
    override fun G(scope: Any?, completion: Any?): Any? =
        hh.suspendCopy(completion as hh.e_2) { delayedRefreshCoroutine(delayMillis, viewModel) }
}
