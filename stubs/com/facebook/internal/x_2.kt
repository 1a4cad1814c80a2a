// Stand-in: renamed merged static helper of the editor: r = draw a layer's bitmap with its transform.
package com.facebook.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

object x_2 {
    /**
     * Draws [bitmap] as the layer of [info] on [canvas], which stands for the whole preview: centred at
     * (x, y) of the canvas size, imageWidth / aspectWidth of its width wide at the bitmap's own ratio, then
     * scaled and rotated about that centre as a View is about its pivot.
     */
    @JvmStatic
    fun r(canvas: Canvas, bitmap: Bitmap, info: LayerTransformInfo) {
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
