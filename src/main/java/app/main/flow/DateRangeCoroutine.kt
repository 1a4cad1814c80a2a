/*
 * Refreshes the subscription status each time either the last-purchases flow or the purchases flow
 * emits.
 */
package app.main.flow

import kotlinx.coroutines.flow.combine

/**
 * Suspends until cancelled, because state flows never complete.
 */
internal suspend fun dateRangeCoroutine(viewModel: SubscriptionViewModel) {
    val lastPurchasesFlow = viewModel.subscriptionRepository.lastPurchases
    val purchasesFlow = viewModel.subscriptionRepository.purchases

    // combine first waits until both flows have emitted once; the paired value is ignored.
    combine(
        lastPurchasesFlow,
        purchasesFlow
    ) { lastPurchases, purchases ->
        lastPurchases to purchases
    }.collect {
        viewModel.refreshStatus()
    }
}
