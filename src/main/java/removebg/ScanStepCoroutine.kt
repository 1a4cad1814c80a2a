/*
 * Waits one second, then reports the failed call's error code to the view model with ScanPolicy.
 */
package removebg

import result.ErrorResult
import kotlinx.coroutines.delay

class ScanStepCoroutine(
    private val viewModel: RemovingBackgroundViewModel,
    private val errorResult: ErrorResult,
) {

    suspend fun invoke() {
        delay(1000L)
        val errorCode = errorResult.errorCode
        viewModel.reportError(errorCode, ScanPolicy)
    }
}
