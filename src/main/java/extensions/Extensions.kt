package extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Base64
import kotlin.math.roundToInt

/** [dp] in pixels of the screen's density. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** A box [left, top, right, bottom] as a Rect; null when it is missing or empty. */
fun boxToRect(box: List<Int>?): Rect? =
    box?.takeIf { it.size == 4 && it[2] > it[0] && it[3] > it[1] }?.let { Rect(it[0], it[1], it[2], it[3]) }

/** The removal service's output image (base64 PNG) as a Bitmap. */
fun base64ToBitmap(outputImage: String): Bitmap {
    val bytes = Base64.decode(outputImage, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
