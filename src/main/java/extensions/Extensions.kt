package extensions

import android.content.res.Resources
import android.graphics.Rect
import kotlin.math.roundToInt

/** [dp] in pixels of the screen's density. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** A box [left, top, right, bottom] as a Rect; null when it is missing or empty. */
fun boxToRect(box: List<Int>?): Rect? =
    box?.takeIf { it.size == 4 && it[2] > it[0] && it[3] > it[1] }?.let { Rect(it[0], it[1], it[2], it[3]) }
