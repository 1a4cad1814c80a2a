/*
 * A layer view that draws a bitmap it owns, scaled to fill its width, and sizes itself from the
 * imageWidth and aspectWidth in initialInfo. Replacing the bitmap or detaching the view recycles
 * the old bitmap. Scale and rotation setters mirror their values into initialInfo.
 * getTransformInfo merges the live transform from LayerTransforms with the two sizing fields from
 * initialInfo, and drawBitmap paints the bitmap with that merged transform.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import layer.LayerTransforms
import layer.TransformableLayer
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

open class LayerImageView : View, TransformableLayer {
    var bitmap: Bitmap? = null
    override var initialInfo: LayerTransformInfo = LayerTransformInfo()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val b = bitmap ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The value named aspectRatio is the measured width in pixels. Example: width 1080,
        // imageWidth 500, aspectWidth 1000 gives 540.
        val aspectRatio = (width.toFloat() * initialInfo.imageWidth / initialInfo.aspectWidth).toInt()
        val height = b.height * aspectRatio

        // The multiplication runs before the integer division, so a 200×400 bitmap gives a height
        // of 400*540/200 = 1080.
        setMeasuredDimension(aspectRatio, height / b.width)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        LayerTransforms.placeOnLayout(this, right - left, bottom - top, getParentView().width, getParentView().height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        val matrix = Matrix()
        // A uniform scale fits the bitmap's width to the canvas. Example: canvas 540 and bitmap
        // 200 give 2.7.
        val scale = canvas.width / b.width.toFloat()
        matrix.postScale(scale, scale)
        canvas.drawBitmap(b, matrix, null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This view owns its bitmap and recycles and drops it on detach, so no later draw uses it.
        setImageBitmap(null)
    }

    /**
     * Whoever passes in a bitmap hands it over to this view, which recycles the previous one. The
     * layout request follows because the measured size depends on the bitmap.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap?.recycle()
        this.bitmap = bitmap
        requestLayout()
        invalidate()
    }

    override fun setX(x: Float) {
        super.setX(x)
        onPositionChanged(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        onPositionChanged(y = y)
    }

    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        // The value is kept in initialInfo as well as on the view.
        initialInfo = initialInfo.copy(scaleX = scaleX)
    }

    override fun setScaleY(scaleY: Float) {
        super.setScaleY(scaleY)
        initialInfo = initialInfo.copy(scaleY = scaleY)
    }

    override fun setRotation(rotation: Float) {
        super.setRotation(rotation)
        initialInfo = initialInfo.copy(rotation = rotation)
    }

    override fun onPositionChanged(x: Float?, y: Float?) {
        LayerTransforms.followPosition(this, x, y)
    }

    override fun setViewX(value: Float) {
        getView().x = value
    }

    override fun setViewY(value: Float) {
        getView().y = value
    }

    override fun setViewScaleX(value: Float) {
        getView().scaleX = value
    }

    override fun setViewScaleY(value: Float) {
        getView().scaleY = value
    }

    override fun setViewRotation(value: Float) {
        getView().rotation = value
    }

    override fun getParentView(): View = LayerTransforms.parentView(this)

    override fun getView(): View = this

    /**
     * The live transform does not carry aspectWidth and imageWidth, so both are taken from
     * initialInfo.
     */
    override fun getTransformInfo(): LayerTransformInfo = LayerTransforms.currentTransform(this).copy(
        aspectWidth = initialInfo.aspectWidth,
        imageWidth = initialInfo.imageWidth
    )

    override fun setTransform(info: LayerTransformInfo) {
        LayerTransforms.applyTransform(this, info)
    }

    override fun captureBitmap(transformed: Boolean): Bitmap = LayerTransforms.capture(this, transformed)

    override suspend fun drawBitmap(canvas: Canvas) {
        val info = getTransformInfo()
        // With no bitmap the layer draws nothing.
        val b = bitmap ?: return
        LayerTransforms.drawWithTransform(canvas, b, info)
    }
}
