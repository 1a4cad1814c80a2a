package layer

import android.graphics.Canvas

/** A layer that LayerLayout.renderForSize draws onto a canvas of the preview's size. */
interface LayerDrawStep {
    suspend fun draw(canvas: Canvas)
}
