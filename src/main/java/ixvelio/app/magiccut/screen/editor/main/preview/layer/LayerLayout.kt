/*
 * A container of layer views that composites its children into new bitmaps. Children are painted
 * in child order, so later children end up on top. Only children that are shown and implement the
 * matching step interface are drawn: LayerRenderStep at a template ratio's pixel size,
 * LayerDrawStep at this layout's own size.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import layer.LayerDrawStep
import layer.LayerRenderStep
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio

class LayerLayout : FrameLayout {
    /**
     * Looked up by id on every access, not cached.
     */
    val backgroundView: LayerBackgroundView
        get() = findViewById(R.id.preview_background)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    suspend fun renderForRatio(templateRatio: AspectRatio): Bitmap {
        val ratioBitmap = Bitmap.createBitmap(
            templateRatio.width,
            templateRatio.height,
            Bitmap.Config.ARGB_8888
        )

        val ratioCanvas = Canvas(ratioBitmap)

        // isShown is false for hidden views and for views with a hidden ancestor, so those layers
        // are left out of the output.
        children
            .filter { it.isShown }
            .filterIsInstance<LayerRenderStep>()
            .forEach {
                it.render(ratioCanvas)
            }

        return ratioBitmap
    }

    suspend fun renderForSize(): Bitmap {
        // The bitmap matches the layout's current size, so it needs a laid-out, non-zero size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)

        children.filter { it.isShown }.filterIsInstance<LayerDrawStep>().forEach { it.draw(c) }

        return bitmap
    }
}
