/*
 * Runs the background removal for one picked image. It scales the image to a size chosen from
 * remote config and premium status, and decodes it into a not-done preview. It then sends the file
 * through the use case and hands a success to SaveResultCoroutine or an error to ScanStepCoroutine
 * on Dispatchers.IO. Once a request has gone out, the preview is cleared on every path.
 */
package removebg

import android.net.Uri
import result.ErrorResult
import result.SuccessResult
import request.RmbgRequest
import domain.safeApiCall
import app.billing.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.magiccut.data.RemoveBackgroundConfig
import ixvelio.app.magiccut.network.model.RmbgResponse
import ixvelio.app.magiccut.util.isPremiumUser
import java.io.File

class RemoveBackgroundCoroutine(
    private val viewModel: RemovingBackgroundViewModel,
    private val imageUri: Uri,
) {

    suspend fun invoke() {
        val value: RemoveBackgroundConfig = RemoteConfigManager.stateLazy.value
        // Premium users get a larger processing dimension
        val isPremium = isPremiumUser()
        val dimension = if (isPremium) value.premiumDimension else value.freeDimension
        val uri = viewModel.getScaledUri(imageUri, dimension)
        if (uri == null) {
            // A scaling failure ends the run before any preview is shown or request is sent.
            viewModel.reportError(1500, ResizeFailure)
            return
        }
        // The same file is decoded and uploaded, so a non-file uri or a null path throws
        // IllegalArgumentException here.
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        val file = File(requireNotNull(uri.path) { "Uri path is null: $uri" })
        val bitmap = viewModel.imageStorage.decodeFile(file.absolutePath)
        viewModel.previewState.update { Pair(bitmap, false) }
        val body = RmbgRequest(file)
        val result = safeApiCall { FetchConfigCoroutine(viewModel, body).invoke() }
        if (result is SuccessResult) {
            val fileUri = Uri.fromFile(file)
            val response = result.data as RmbgResponse
            withContext(Dispatchers.IO) {
                SaveResultCoroutine(bitmap, fileUri, response, viewModel).invoke()
            }
        } else if (result is ErrorResult) {
            withContext(Dispatchers.IO) {
                ScanStepCoroutine(viewModel, result).invoke()
            }
        }
        // Runs only after the save or error handler returns, so the preview stays up until the
        // result or error is reported.
        viewModel.previewState.update { null }
    }
}
