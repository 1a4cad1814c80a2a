/*
 * Opens EditorActivity for a given Template under Robolectric with native graphics and checks how
 * its preview and save path draw layers. open builds the activity and waits on the main looper.
 * layered stacks coloured layers on a blue background, so the colour at a known point shows which
 * layer drew there. Saving is awaited by watching for a toast, and the output is checked both in
 * the saved PNG and in the bitmap from renderForSize.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerBackgroundView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerImageView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorActivityTest {
    private fun open(background: String, ratio: AspectRatio = AspectRatio(1, 1)): EditorActivity {
        val context = RuntimeEnvironment.getApplication()
        // The background string is passed as it is, so it can be a colour such as #0000FF or a
        // file Uri.
        val intent = EditorActivity.intent(context, Template("t", "T", ratio, background))
        return Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle(until: () -> Boolean = { true }) {
        var n = 0
        // Always runs at least six rounds, even when until holds at once. If the condition never
        // comes true, it gives up after 301 rounds, about three seconds, without failing.
        do { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } while ((!until() || n < 5) && n++ < 300)
    }

    /**
     * A w×h bitmap, 10×10 by default, filled with one colour.
     */
    private fun solid(color: Int, w: Int = 10, h: Int = 10) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** Blue background, a red layer half the width, a green one a quarter on top, a hidden yellow one. */
    private fun layered(ratio: AspectRatio = AspectRatio(1, 1)) = open("#0000FF", ratio).apply {
        // Layers go above the background, so the preview's children are the background at 0, red
        // at 1, green at 2 and yellow at 3.
        putLayer(solid(Color.RED), null)
        putLayer(solid(Color.GREEN), null)
        (preview.getChildAt(2) as LayerImageView).run { setTransform(initialInfo.copy(aspectWidth = 4)) }
        putLayer(solid(Color.YELLOW), null)
        // Hidden with GONE rather than removed, so the save path must skip it.
        preview.getChildAt(3).visibility = View.GONE
        idle()
    }

    @Test
    fun templateImageIsLoadedAsBackground() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "bg.png")
        file.outputStream().use { solid(Color.RED, 30, 20).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = open(Uri.fromFile(file).toString())
        val background = activity.preview.backgroundView
        idle { background.aspectRatio != null }
        // The 30×20 image gives 30 / 20 = 1.5.
        assertEquals(1.5f, background.aspectRatio)
        assertEquals(30, (background.drawable as BitmapDrawable).bitmap.width)
        // Saving draws the image again; the loader's cached bitmap, shown on screen, stays usable.
        activity.findViewById<View>(R.id.save).performClick()
        idle { ShadowToast.getLatestToast() != null }
        assertFalse((background.drawable as BitmapDrawable).bitmap.isRecycled)
    }

    @Test
    fun saveWritesVisibleLayersInOrderAtTemplateRatio() {
        // A 4:5 template, so a 1080-wide output must be 1080 × 5 / 4 = 1350 high.
        val activity = layered(AspectRatio(4, 5))
        activity.findViewById<View>(R.id.save).performClick()
        idle { ShadowToast.getLatestToast() != null }
        val png = activity.filesDir.listFiles()!!.single { it.name.endsWith(".png") }
        val out = png.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(1080, out.width)
        assertEquals(1350, out.height)
        // (20, 20) should show only blue. (300, 675) lies inside the red half-width layer but
        // outside the green one. (540, 675) is the centre, where green lies on top.
        assertEquals(Color.BLUE, out.getPixel(20, 20))
        assertEquals(Color.RED, out.getPixel(300, 675))
        assertEquals(Color.GREEN, out.getPixel(540, 675))
    }

    @Test
    fun renderForSizeDrawsTheLaidOutPreview() {
        val preview = layered().preview
        // renderForSize suspends, so runBlocking waits for its bitmap.
        val out = runBlocking { preview.renderForSize() }
        assertEquals(preview.width, out.width)
        assertEquals(preview.height, out.height)
        assertEquals(Color.BLUE, out.getPixel(2, 2))
        // The centre shows green, the top visible layer; the hidden yellow layer does not show.
        assertEquals(Color.GREEN, out.getPixel(out.width / 2, out.height / 2))
        // A layer detached and attached again has let its bitmap go, so export skips it rather than throwing.
        val green = preview.getChildAt(2)
        preview.removeView(green)
        preview.addView(green)
        // After green is removed and added back, the export leaves it out and red shows at the
        // centre.
        assertEquals(Color.RED, runBlocking { preview.renderForSize() }.getPixel(out.width / 2, out.height / 2))
    }

    @Test
    fun backgroundImageCoversThePreview() {
        val view = LayerBackgroundView(RuntimeEnvironment.getApplication())
        view.aspectRatio = 1.5f
        // A 1.5 ratio in an exact 500×1000 box grows to cover it. The height 1000 is kept and the
        // width becomes 1000 × 1.5 = 1500, wider than the box.
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        assertEquals(1500, view.measuredWidth)
        assertEquals(1000, view.measuredHeight)
    }
}
