/*
 * Routes an activity result to one of several screens, with the branch fixed by caseId at
 * construction. Each branch casts target to the type that screen expects. Cases 1, 3 and 5 take
 * the Uri from the result Intent and pass it to a view callback or a view model. Case 2 reads a
 * parcelable extra instead, case 4 runs a pending callback, and any other id finishes a camera
 * capture.
 */
package app.main.flow

import android.app.Activity.RESULT_OK
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.net.toUri
import ixvelio.app.magiccut.MagicCutApplication
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.magiccut.screen.home.main.HomeTemplateActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import app.analytics.AnalyticsHolder
import app.billing.RemoteConfigManager

/**
 * caseId and target must be paired by the caller: caseId decides the type target is cast to, so a
 * wrong pair fails with ClassCastException in handleResult.
 */
class ActivityResultHandler(
    val target: KeyEvent.Callback,
    val caseId: Int
) : ActivityResultCallback<Any?> {

    /**
     * The callback is typed Any?, so a result that is not an ActivityResult throws here at the
     * cast.
     */
    override fun onActivityResult(result: Any?) = handleResult(result as ActivityResult)

    fun handleResult(result: ActivityResult) {
        when (caseId) {
            0 -> {
                MagicCutApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .getBoolean("submitted_rating", false)
                // The rating prompt branch is switched off.
                if (false) {
                    val timestamp = MagicCutApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                        .getLong("TIMESTAMP_RATING", 0L)
                    val elapsed = System.currentTimeMillis() - timestamp

                    if (elapsed > RemoteConfigManager.editorConfig.ratingIntervalTime) {
                        (target as RatingPromptCallback).showRatingPrompt()
                    }
                }
            }
            1 -> {
                // Returns quietly when the result has no Intent or the Intent carries no Uri, so
                // the callback only ever receives a real Uri.
                val uri = result.data?.data ?: return
                val view = target as EditorMenuBackgroundView
                // Passes a copy of the view's item built with null and the picked Uri; if
                // replaceCallback is null, nothing happens.
                view.replaceCallback?.invoke(view.item.copy(null, uri))
            }
            2 -> {
                // The key "data" must match the one the sending screen used when it put the
                // RemovingImageData extra.
                val data = result.data?.getParcelableExtra<RemovingImageData>("data") ?: return
                val view = target as EditorMenuImageView
                val item = view.item
                view.replaceCallback?.invoke(data, item)
            }
            3 -> {
                val uri = result.data?.data ?: return
                (target as EditorMenuMainView).insertCallback?.invoke(uri)
            }
            4 -> {
                if (result.resultCode == RESULT_OK) {
                    val host = target as app.dialog.ResultDialogHost
                    host.pendingCallback?.invoke()
                    // Cleared after the call so a later OK result cannot run the same callback a
                    // second time.
                    host.pendingCallback = null
                }
            }
            5 -> {
                val uri = result.data?.data ?: return
                val activity = target as HomeTemplateActivity
                activity.viewModel.onImagePicked(uri)
            }
            else -> {
                // The camera path acts only on RESULT_OK and needs cameraFile to be set before the
                // capture started; if it is null, nothing is selected and no event is logged.
                if (result.resultCode != RESULT_OK) return
                val activity = target as ImagePickerActivity
                val file = activity.viewModel.cameraFile ?: return
                activity.onImageSelected(file.toUri())

                // The event is logged only after a successful selection, with an empty bundle.
                val bundle = Bundle()
                AnalyticsHolder.analytics.logEvent("IMAGE_PICKER_CLICK_CAMERA", bundle)
            }
        }
    }
}
