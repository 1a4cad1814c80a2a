package app.main.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun delayedRefreshCoroutine(every: Long, viewModel: SubscriptionViewModel) {
    delay(every)
    // Launched separately so this function returns after one refresh.
    viewModel.viewModelScope.launch {
        dateRangeCoroutine(viewModel)
    }
    viewModel.refreshStatus()
}
