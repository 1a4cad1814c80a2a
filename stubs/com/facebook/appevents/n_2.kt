// Stand-in: renamed merged static helper of the editor: e = a layer's parent view.
package com.facebook.appevents

import android.view.View
import layer.TransformableLayer

object n_2 {
    @JvmStatic
    fun e(layer: TransformableLayer): View = layer.getView().parent as View
}
