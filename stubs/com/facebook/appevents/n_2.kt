// Stand-in: renamed merged static helpers: l = the background-removal request for an image file,
// e = an editor layer's parent view.
package com.facebook.appevents

import android.view.View
import java.io.File
import layer.TransformableLayer

object n_2 {
    @JvmStatic
    fun l(file: File): request.RmbgRequest = request.RmbgRequest(file)

    @JvmStatic
    fun e(layer: TransformableLayer): View = layer.getView().parent as View
}
