/*
 * Drives the editor and home screens through the picker and background-removal screens they start
 * for a result. Each answer is checked where it lands, in the preview or the menu. Results go back
 * through Robolectric's activity shadow, and the main looper is idled so posted work finishes. The
 * last test checks that a handler runs its host's pending action only on an OK result, and only
 * once.
 */
package app.main.flow

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import app.dialog.ResultDialogHost
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.EditorActivity
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerImageView
import ixvelio.app.magiccut.screen.home.main.HomeTemplateActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityResultHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sleeps between idles so work finished off the main thread can post back before the next
     * idle. Ten rounds give it about 100 ms.
     */
    private fun idle() = repeat(10) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Writes an 8x8 PNG of one colour into the cache, so results carry a readable file URI.
     */
    private fun png(name: String, color: Int): Uri {
        val file = File(app.cacheDir, "$name.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Builds the background-removal result. Its third URI is the cut-out in the given colour, so a
     * layer's pixel shows which result it holds.
     */
    private fun cutOut(photo: Uri, color: Int) = Intent().putExtra(
        "data", RemovingImageData(photo, photo, png("cut$color", color), photo, null, Rect(0, 0, 8, 8), Rect(0, 0, 8, 8))
    )

    /**
     * Opens the editor on a square template with a blue background, optionally starting from a
     * photo.
     */
    private fun editor(photo: Uri? = null) = Robolectric.buildActivity(
        EditorActivity::class.java, EditorActivity.intent(app, Template("t", "T", AspectRatio(1, 1), "#0000FF"), photo)
    ).setup().get().also { idle() }

    /** Answers, with [code] and [data], what [activity] last started for a result, which must be [expected]. */
    private fun answer(activity: Activity, expected: Class<*>, code: Int, data: Intent?): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(expected.name, started.component!!.className)
        shadowOf(activity).receiveResult(started, code, data)
        idle()
        return started
    }

    @Test
    fun pickedBackgroundReplacesItAndACancelLeavesIt() {
        val activity = editor()
        val menu = activity.findViewById<EditorMenuBackgroundView>(R.id.menu_background)
        activity.findViewById<View>(R.id.background_photo).performClick()
        // A cancelled pick leaves the template's blue in the background menu.
        answer(activity, ImagePickerActivity::class.java, RESULT_CANCELED, null)
        assertEquals("#0000FF", menu.item.color)
        activity.findViewById<View>(R.id.background_photo).performClick()
        val photo = png("background", Color.RED)
        answer(activity, ImagePickerActivity::class.java, RESULT_OK, Intent().setData(photo))
        // An OK pick sets the background to the picked image's URI.
        assertEquals(photo, activity.preview.backgroundView.backgroundItem.uri)
    }

    @Test
    fun addedPhotoIsCutOutIntoANewLayerThatACutOutReplaces() {
        val activity = editor()
        activity.findViewById<View>(R.id.add_photo).performClick()
        val photo = png("photo", Color.GREEN)
        answer(activity, ImagePickerActivity::class.java, RESULT_OK, Intent().setData(photo))
        // After the pick, the editor starts background removal with the photo as its data. The red
        // cut-out becomes the preview's child at index 1.
        assertEquals(photo, answer(activity, RemovingBackgroundActivity::class.java, RESULT_OK, cutOut(photo, Color.RED)).data)
        val layer = activity.preview.getChildAt(1) as LayerImageView
        assertEquals(Color.RED, layer.bitmap!!.getPixel(0, 0))
        activity.findViewById<View>(R.id.cut_out).performClick()
        answer(activity, RemovingBackgroundActivity::class.java, RESULT_OK, cutOut(photo, Color.YELLOW))
        // Cutting out again replaces the bitmap in the same layer instead of adding a child, so
        // the count stays at 2.
        assertEquals(2, activity.preview.childCount)
        assertEquals(Color.YELLOW, layer.bitmap!!.getPixel(0, 0))
    }

    @Test
    fun pendingActionRunsOnceAndOnlyOnOk() {
        var runs = 0
        val host = object : View(app), ResultDialogHost {
            override var pendingCallback: (() -> Unit)? = { runs++ }
        }
        val handler = ActivityResultHandler(host, 4)
        // A cancel doesn't run the action, while two OK results run it only once, so it is cleared
        // after its first run.
        handler.onActivityResult(ActivityResult(RESULT_CANCELED, null))
        assertEquals(0, runs)
        repeat(2) { handler.onActivityResult(ActivityResult(RESULT_OK, null)) }
        assertEquals(1, runs)
    }

    @Test
    fun homePhotoPickOpensTheEditorWhichCutsThePhotoOut() {
        val home = Robolectric.buildActivity(HomeTemplateActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btn_pick_photo).performClick()
        val photo = png("home", Color.GREEN)
        answer(home, ImagePickerActivity::class.java, RESULT_OK, Intent().setData(photo))
        val opened = shadowOf(home).nextStartedActivity
        // The home screen's pick opens the editor with the photo in its extra.
        assertEquals(photo, opened.getParcelableExtra<Uri>(EditorActivity.EXTRA_PHOTO))
        val editor = Robolectric.buildActivity(EditorActivity::class.java, opened).setup().get()
        // The editor uses the basic_white template and at once starts cutting out the given photo.
        assertEquals("basic_white", editor.template.id)
        assertEquals(photo, answer(editor, RemovingBackgroundActivity::class.java, RESULT_OK, cutOut(photo, Color.RED)).data)
        assertEquals(2, editor.preview.childCount)
    }
}
