package app.main.flow

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.combine

/**
 * Suspends until cancelled, because flows made from LiveData never complete.
 */
internal suspend fun dateRangeCoroutine(viewModel: SubscriptionViewModel) {
    val lastPurchasesFlow = viewModel.subscriptionRepository.lastPurchases.asFlow()
    val purchasesFlow = viewModel.subscriptionRepository.purchases.asFlow()

    // Emits once both flows have a value, then on any change. The pair is only a trigger.
    combine(
        lastPurchasesFlow,
        purchasesFlow
    ) { lastPurchases, purchases ->
        lastPurchases to purchases
    }.collect {
        viewModel.refreshStatus()
    }
}
