package app.main.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun stateSyncCoroutine(viewModel: SubscriptionViewModel) {
    // Calculation runs on IO. The state update runs back on the caller's context.
    val calcResult = withContext(Dispatchers.IO) { subscriptionLoader(viewModel) }
    viewModel.maxDiscount.update { calcResult }
}
