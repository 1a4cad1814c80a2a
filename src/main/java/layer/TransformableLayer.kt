package layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/**
 * A movable, scalable, rotatable layer of the editor preview. Its position in [LayerTransformInfo] is the
 * layer's centre as a fraction of the parent's size, so both renders draw it through [drawBitmap] at any size.
 */
interface TransformableLayer : LayerRenderStep, LayerDrawStep {
    var initialInfo: LayerTransformInfo

    fun onPositionChanged(x: Float? = null, y: Float? = null)
    fun setViewX(value: Float)
    fun setViewY(value: Float)
    fun setViewScaleX(value: Float)
    fun setViewScaleY(value: Float)
    fun setViewRotation(value: Float)
    fun getParentView(): View
    fun getView(): View
    fun getTransformInfo(): LayerTransformInfo
    fun setTransform(info: LayerTransformInfo)
    fun captureBitmap(transformed: Boolean): Bitmap
    suspend fun drawBitmap(canvas: Canvas)

    override suspend fun render(canvas: Canvas) = drawBitmap(canvas)

    override suspend fun draw(canvas: Canvas) = drawBitmap(canvas)
}
