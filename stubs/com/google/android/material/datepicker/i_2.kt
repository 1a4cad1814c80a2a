// Stand-in: renamed merged static helpers: P = Firebase.remoteConfig, g = version name to a comparable number,
// a = CompletableDeferred().
package com.google.android.material.datepicker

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
    fun a(): ci.r_2 = ci.r_2()
}
