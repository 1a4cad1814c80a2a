package ixvelio.app.magiccut.network.model

/**
 * The background-removal service's answer: the mask as a base64 PNG (opaque where the object is),
 * the box [left, top, right, bottom] of the kept pixels, and the object it names, if any.
 */
data class RmbgResponse(val outputImage: String? = null, val box: List<Int>? = null, val obj: String? = null)
