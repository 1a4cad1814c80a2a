package layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/** What every [TransformableLayer] does alike: place, follow, read, apply, capture and draw its transform. */
object LayerTransforms {
    /** Places a laid-out layer ([w] x [h] in a [parentW] x [parentH] parent) at its initialInfo centre. */
    fun placeOnLayout(layer: TransformableLayer, w: Int, h: Int, parentW: Int, parentH: Int) {
        if (parentW == 0 || parentH == 0) return
        layer.setViewX(layer.initialInfo.x * parentW - w / 2f)
        layer.setViewY(layer.initialInfo.y * parentH - h / 2f)
    }

    /** Keeps initialInfo's centre in step with a new left [x] or top [y] of the layer's view. */
    fun followPosition(layer: TransformableLayer, x: Float?, y: Float?) {
        val v = layer.getView()
        val p = v.parent as? View ?: return
        if (p.width == 0 || p.height == 0) return
        if (x != null) layer.initialInfo = layer.initialInfo.copy(x = (x + v.width / 2f) / p.width)
        if (y != null) layer.initialInfo = layer.initialInfo.copy(y = (y + v.height / 2f) / p.height)
    }

    /** The transform the layer's view shows now; initialInfo while it is not laid out in a parent. */
    fun currentTransform(layer: TransformableLayer): LayerTransformInfo {
        val v = layer.getView()
        val p = v.parent as? View
        if (p == null || p.width == 0 || p.height == 0) return layer.initialInfo
        return LayerTransformInfo(
            (v.x + v.width / 2f) / p.width, (v.y + v.height / 2f) / p.height,
            v.scaleX, v.scaleY, v.rotation, v.width, p.width
        )
    }

    /** Makes [info] the layer's transform: scale and rotation at once, the position on (re)layout. */
    fun applyTransform(layer: TransformableLayer, info: LayerTransformInfo) {
        layer.initialInfo = info
        layer.setViewScaleX(info.scaleX)
        layer.setViewScaleY(info.scaleY)
        layer.setViewRotation(info.rotation)
        val v = layer.getView()
        val p = v.parent as? View ?: return
        placeOnLayout(layer, v.width, v.height, p.width, p.height)
        v.requestLayout()
    }

    /** The layer's view drawn alone, or [transformed] as it shows in its parent. */
    fun capture(layer: TransformableLayer, transformed: Boolean): Bitmap {
        val v = layer.getView()
        if (!transformed) return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val p = layer.getParentView()
        return Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888).also {
            val c = Canvas(it)
            c.translate(v.left.toFloat(), v.top.toFloat())
            c.concat(v.matrix)
            v.draw(c)
        }
    }

    /** The layer's parent view. */
    fun parentView(layer: TransformableLayer): View = layer.getView().parent as View

    /**
     * Draws [bitmap] as the layer of [info] on [canvas], which stands for the whole preview: centred at
     * (x, y) of the canvas size, imageWidth / aspectWidth of its width wide at the bitmap's own ratio, then
     * scaled and rotated about that centre as a View is about its pivot.
     */
    fun drawWithTransform(canvas: Canvas, bitmap: Bitmap, info: LayerTransformInfo) {
        val w = canvas.width * info.imageWidth.toFloat() / info.aspectWidth
        val h = w * bitmap.height / bitmap.width
        val cx = info.x * canvas.width
        val cy = info.y * canvas.height
        val m = Matrix()
        m.postScale(w / bitmap.width, h / bitmap.height)
        m.postTranslate(cx - w / 2, cy - h / 2)
        m.postScale(info.scaleX, info.scaleY, cx, cy)
        m.postRotate(info.rotation, cx, cy)
        canvas.drawBitmap(bitmap, m, Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
