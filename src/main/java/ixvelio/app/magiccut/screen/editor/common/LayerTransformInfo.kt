package ixvelio.app.magiccut.screen.editor.common

/**
 * A layer's transform: [x], [y] its centre as fractions of the preview's width and height; its width before
 * scaling is [imageWidth] / [aspectWidth] of the preview's width (its height follows the image).
 */
data class LayerTransformInfo(
    val x: Float = 0.5f,
    val y: Float = 0.5f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val rotation: Float = 0f,
    val imageWidth: Int = 1,
    val aspectWidth: Int = 1
)
