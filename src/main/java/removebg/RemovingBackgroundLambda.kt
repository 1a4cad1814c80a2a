package removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import extensions.dpToPx
import kotlin.jvm.internal.Lambda
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

/**
 * Dispatches on caseIndex: 0 closes the screen, 1 shows a preview from a (Bitmap, isDone) pair,
 * and any other value returns RemovingImageData with RESULT_OK.
 */
class RemovingBackgroundLambda(
    private val activity: RemovingBackgroundActivity,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * A null argument makes cases 1 and the result case return without touching the UI.
     */
    override fun invoke(p1: Any?) {
        // For example, with 1080 px of screen width and 32dp = 84 px, the preview width is 1080 -
        // 168 = 912 px, so a 400x600 bitmap gets a height of 1368 px.
        when (caseIndex) {
            // Dismiss the screen
            0 -> { activity.eventTracker; Bundle(); activity.finish(); }
            // Show the preview bitmap sized to the screen width minus 32dp margins on each side, keeping its aspect ratio
            1 -> { val pair = p1 as Pair<*, *>? ?: return; val bitmap = pair.first as Bitmap; val isDone = pair.second as Boolean; activity.binding.lottieScanPreview.setImageBitmap(bitmap); val previewWidth = activity.resources.displayMetrics.widthPixels - dpToPx(32f) * 2; val previewHeight = bitmap.height.toFloat() / bitmap.width * previewWidth; val layoutParams = activity.binding.lottieScanPreview.layoutParams.apply { width = previewWidth; height = previewHeight.toInt() }; activity.binding.lottieScanPreview.layoutParams = layoutParams; if (isDone) { activity.binding.tvStatus.text = activity.getString(R.string.common_done); activity.binding.lottieScanPreview.setBackgroundResource(R.drawable.im_transparent_bg) } else { activity.binding.tvStatus.text = activity.getString(R.string.popup_loading_processing_remove_background); activity.binding.lottieScanPreview.foreground = null; activity.binding.lottieScanPreview.setBackgroundResource(0) }; }
            // Return the result to the caller
            else -> { val data = p1 as RemovingImageData? ?: return; activity.eventTracker; Bundle(); activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", data) }); activity.finish() }
        }
    }
}
