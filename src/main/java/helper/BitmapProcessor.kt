package helper

import android.graphics.Bitmap
import extensions.boxToRect

/** Applies the removal service's mask to the original image. */
class BitmapProcessor {

    /** The original's pixels kept where [mask] is opaque (transparent elsewhere), cropped to [box] when it is given. */
    fun processMask(original: Bitmap, mask: Bitmap, box: List<Int>?): Bitmap? {
        val w = original.width
        val h = original.height
        val scaled = if (mask.width == w && mask.height == h) mask else Bitmap.createScaledBitmap(mask, w, h, true)
        val pixels = IntArray(w * h)
        val alpha = IntArray(w * h)
        original.getPixels(pixels, 0, w, 0, 0, w, h)
        scaled.getPixels(alpha, 0, w, 0, 0, w, h)
        for (i in pixels.indices) {
            val a = (pixels[i] ushr 24) * (alpha[i] ushr 24) / 255
            pixels[i] = (pixels[i] and 0xFFFFFF) or (a shl 24)
        }
        val cut = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        val rect = boxToRect(box) ?: return cut
        if (!rect.intersect(0, 0, w, h)) return null
        return Bitmap.createBitmap(cut, rect.left, rect.top, rect.width(), rect.height())
    }
}
