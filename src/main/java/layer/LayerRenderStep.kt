package layer

import android.graphics.Canvas

/** A layer that LayerLayout.renderForRatio draws onto the output canvas. */
interface LayerRenderStep {
    suspend fun render(canvas: Canvas)
}
