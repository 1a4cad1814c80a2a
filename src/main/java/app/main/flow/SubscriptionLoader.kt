/*
 * Returns the repository's maximum discount as an Int; stateSyncCoroutine calls it on the IO
 * dispatcher.
 */
package app.main.flow

internal suspend fun subscriptionLoader(viewModel: SubscriptionViewModel): Int =
    viewModel.subscriptionRepository.calculateMaxDiscount()
