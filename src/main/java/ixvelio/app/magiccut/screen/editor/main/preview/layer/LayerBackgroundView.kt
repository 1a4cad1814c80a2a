/*
 * A background layer that shows either a solid colour or an image loaded through Coil, and
 * measures itself so the image covers the area it is given at the image's own aspect ratio.
 * setData clears everything left by the previous item, then sets the colour or starts an image
 * load, and finally applies the item's transform, lock state and visibility. The load's target
 * records aspectRatio, and that value switches both the covering measurement and the forwarding of
 * position changes to LayerTransforms. drawBitmap redraws the layer onto an export canvas. It
 * builds a colour bitmap, or reloads the image and suspends until it arrives, so setData must run
 * first to set backgroundItem.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.suspendCancellableCoroutine
import layer.LayerTransforms
import layer.TransformableLayer
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import kotlin.coroutines.resume

class LayerBackgroundView : ShapeableImageView, TransformableLayer {
    lateinit var backgroundItem: EditorMenuBackgroundItem
    /**
     * The pending Coil request, kept so the next setData can dispose it.
     */
    private var loading: Disposable? = null
    var aspectRatio: Float? = null
    override var initialInfo: LayerTransformInfo = LayerTransformInfo()

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Without a View parent there are no parent dimensions, so placement is skipped.
        val p = (parent as? View) ?: return
        LayerTransforms.placeOnLayout(this, right - left, bottom - top, p.width, p.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Null for colour backgrounds and until an image has loaded, so those cases use the
        // default measurement.
        val ar = aspectRatio ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Grow one side so the image covers the whole measured area at its own aspect ratio
        val size = if (width.toFloat() / height < ar) {
            // Example: a 1000×500 area with ar 4 gives 1000/500 = 2 < 4, so the size is 2000×500.
            // With ar 1 the else branch gives 1000×1000.
            Size((height * ar).toInt(), height)
        } else {
            Size(width, (width / ar).toInt())
        }

        setMeasuredDimension(size.width, size.height)
    }

    /**
     * Every transform, the previous image and its unfinished load are reset first, so nothing from
     * the last item shows while the new one loads.
     */
    fun setData(backgroundItem: EditorMenuBackgroundItem) {
        rotation = 0f
        translationX = 0f
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
        aspectRatio = null
        // Disposing the old request stops a late result from the previous item from replacing the
        // new image or aspectRatio.
        loading?.dispose()
        setImageBitmap(null)
        setBackgroundColor(Color.TRANSPARENT)

        this.backgroundItem = backgroundItem
        // A colour wins over a uri. An image is only loaded when color is null, and with neither
        // set the view stays transparent. parseColor throws on a string it cannot parse.
        backgroundItem.color?.let {
            setBackgroundColor(Color.parseColor(it))
        } ?: run {
            backgroundItem.uri?.let { data ->
                val request = ImageRequest.Builder(context)
                    .data(data)
                    .target { drawable ->
                        aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
                        // aspectRatio is set before the drawable, so the next measure pass already
                        // covers at the image's ratio.
                        setImageDrawable(drawable)
                    }
                    .build()
                loading = context.imageLoader.enqueue(request)
            }
        }
        // The transform is applied at once, before any image has arrived.
        setTransform(backgroundItem.transformInfo)
        // A locked item is kept disabled.
        isEnabled = !backgroundItem.isLocked
        visibility = if (backgroundItem.isShow) VISIBLE else GONE
    }

    override fun setX(x: Float) {
        super.setX(x)
        // Until an image has loaded, position changes are not forwarded.
        if (aspectRatio == null) return
        onPositionChanged(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        if (aspectRatio == null) return
        onPositionChanged(y = y)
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

    override fun getTransformInfo(): LayerTransformInfo = LayerTransforms.currentTransform(this)

    override fun setTransform(info: LayerTransformInfo) {
        LayerTransforms.applyTransform(this, info)
    }

    override fun captureBitmap(transformed: Boolean): Bitmap = LayerTransforms.capture(this, transformed)

    override suspend fun drawBitmap(canvas: Canvas) {
        // The transform is read before any suspension, so the layer is drawn with the transform it
        // had when the call began.
        val transform = getTransformInfo()
        val color = backgroundItem.color
        if (color != null) {
            // The colour bitmap uses the view's current laid-out size. A zero width or height
            // makes createBitmap throw.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).run {
                eraseColor(Color.parseColor(color))
                LayerTransforms.drawWithTransform(canvas, this, transform)
                this.recycle()
            }
        } else {
            // With no colour and no uri the layer draws nothing.
            val uri = backgroundItem.uri ?: return
            // Reloads the image and suspends until Coil finishes. On error it resumes with null,
            // so this layer draws nothing. The copy is recycled; Coil's cached bitmap stays.
            suspendCancellableCoroutine<Bitmap?> { c ->
                val request = ImageRequest.Builder(context)
                    .data(uri)
                    .target(
                        onError = { c.resume(null) },
                        onSuccess = { c.resume(it.toBitmap().copy(Bitmap.Config.ARGB_8888, false)) }
                    )
                    .build()
                context.imageLoader.enqueue(request)
            }?.run {
                // Reached only when the load succeeded. The copy is drawn, then freed.
                LayerTransforms.drawWithTransform(canvas, this, transform)
                this.recycle()
            }
        }
    }

}
