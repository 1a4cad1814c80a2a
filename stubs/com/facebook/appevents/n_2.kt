// Stand-in: renamed merged static helpers; l = the background-removal request for an image file.
package com.facebook.appevents

import java.io.File

object n_2 {
    @JvmStatic
    fun l(file: File): request.RmbgRequest = request.RmbgRequest(file)
}
