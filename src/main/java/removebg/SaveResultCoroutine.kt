/*
 * Turns a successful response into the final RemovingImageData. It decodes the base64 output,
 * saves a processed cut-out (shown as a done preview), the raw output and a box-masked version. If
 * any of the three saved uris is null, an error is reported; otherwise the result state is set
 * after one second.
 */
package removebg

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import extensions.base64ToBitmap
import extensions.boxToRect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ixvelio.app.magiccut.network.model.RmbgResponse
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

class SaveResultCoroutine(
    private val bitmap: Bitmap,
    private val imageUri: Uri,
    private val response: RmbgResponse,
    private val viewModel: RemovingBackgroundViewModel,
) {

    suspend fun invoke(): Unit? {
        // A response with no output image stops here with null, and nothing is reported or
        // published.
        val outputImage = response.outputImage ?: return null
        val outputBitmap = base64ToBitmap(outputImage)
        val processed = viewModel.uploadBitmap(bitmap, outputBitmap)
        val second = if (processed != null) {
            viewModel.previewState.update { Pair(processed.first, true) }
            processed.second
        } else null
        val first = viewModel.imageStorage.saveBitmap(outputBitmap, Bitmap.CompressFormat.PNG)
        val box = response.box
        val second2 = viewModel.uploadMaskedBitmap(bitmap, outputBitmap, box)
        // Covers the whole input bitmap, and it is also the fallback when boxToRect returns null.
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        if (second == null || first == null || second2 == null) {
            viewModel.reportError(1400, ScanPolicy)
        } else {
            delay(1000L)
            viewModel._resultState.update {
                RemovingImageData(
                    imageUri,
                    first,
                    second,
                    second2,
                    response.obj,
                    rect,
                    boxToRect(response.box) ?: rect
                )
            }
        }
        return Unit
    }
}
