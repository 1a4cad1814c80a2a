/*
 * Holds the state and image helpers for the background-removal screen. The coroutines push
 * (bitmap, isDone) pairs into previewState while work runs, and SaveResultCoroutine writes the
 * finished RemovingImageData into _resultState. Both upload helpers run the mask processor on the
 * original and model-output bitmaps, then save the outcome as PNG through the bitmap handler. They
 * return null if processing or saving gives null. The constructor's dependencies also go up to
 * MainViewModel, and both overrides return those same instances.
 */
package removebg

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import base.MainViewModel
import domain.RemoveBackgroundUseCase
import helper.BitmapHandler
import helper.BitmapProcessor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

class RemovingBackgroundViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    public val imageStorage: BitmapHandler,
    public val context: Context,
    public val removeBackgroundUseCase: RemoveBackgroundUseCase,
    private val bitmapProcessor: BitmapProcessor,
) : MainViewModel(context, removeBackgroundUseCase, imageStorage, subscriptionRepository) {
    /**
     * SaveResultCoroutine writes to this directly, while resultFlow gives observers a read-only
     * view of the same value.
     */
    val _resultState: MutableStateFlow<RemovingImageData?> = MutableStateFlow(null)
    val resultFlow: StateFlow<RemovingImageData?> = _resultState.asStateFlow()

    /**
     * Null means no preview; false marks an image still processing, set by
     * RemoveBackgroundCoroutine, and true a finished cut-out, set by SaveResultCoroutine.
     */
    val previewState: MutableStateFlow<Pair<Bitmap, Boolean>?> = MutableStateFlow(null)

    // Processes both bitmaps and saves the result as PNG; null if either step fails
    suspend fun uploadBitmap(original: Bitmap, output: Bitmap): Pair<Bitmap, Uri>? {
        val processed = bitmapProcessor.processMask(original, output, null)
        if (processed != null) {
            val uri = imageStorage.saveBitmap(processed, Bitmap.CompressFormat.PNG)
            if (uri != null) {
                return Pair(processed, uri)
            }
        }
        return null
    }

    /**
     * Same path as uploadBitmap, but it passes the box list to the processor and returns only the
     * saved uri; uploadBitmap passes null here.
     */
    suspend fun uploadMaskedBitmap(original: Bitmap, output: Bitmap, list: List<Int>?): Uri? {
        val processed = bitmapProcessor.processMask(original, output, list)
        return if (processed != null) imageStorage.saveBitmap(
            processed,
            Bitmap.CompressFormat.PNG
        ) else null
    }

    override fun getBitmapHandler(): BitmapHandler = imageStorage

    override fun getSubscriptionRepository(): SubscriptionRepository = subscriptionRepository
}
