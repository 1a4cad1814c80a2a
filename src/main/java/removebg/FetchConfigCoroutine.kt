/*
 * Wraps one call to the view model's background-removal use case with its fixed request.
 */
package removebg

import request.RmbgRequest

class FetchConfigCoroutine(
    private val viewModel: RemovingBackgroundViewModel,
    private val request: RmbgRequest,
) {

    suspend fun invoke(): Any {
        return viewModel.removeBackgroundUseCase.execute(request)
    }
}
