// Stand-in: renamed merged static helpers: P = Firebase.remoteConfig, g = version name to a comparable number,
// q0 = throwIndexOverflow, a = CompletableDeferred(), r0 = the removal service's output image (base64 PNG) as a Bitmap.
package com.google.android.material.datepicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object i_2 {
    @JvmStatic
    fun P(): FirebaseRemoteConfig = FirebaseRemoteConfig.instance

    /** "1.6.3" -> 1006003: three parts of up to three digits each; a missing or bad part counts 0. */
    @JvmStatic
    fun g(version: String): Int {
        val parts = version.split('.')
        return (0..2).fold(0) { acc, i -> acc * 1000 + (parts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0) }
    }

    @JvmStatic
    fun q0(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun a(): ci.r_2 = ci.r_2()

    @JvmStatic
    fun r0(context: Context, outputImage: String): Bitmap {
        val bytes = Base64.decode(outputImage, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
