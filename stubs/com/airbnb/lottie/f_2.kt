// Stand-in: renamed merged lambda; kind 6 is the body of Remote Config's setConfigSettingsAsync (stores the settings).
package com.airbnb.lottie

import androidx.emoji2.text.y_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Callable

class f_2(private val kind: Int, private val first: Any?, private val second: Any?) : Callable<Any?> {
    override fun call(): Any? {
        check(kind == 6) { "unknown kind $kind" }
        (first as FirebaseRemoteConfig).settings = second as y_2
        return null
    }
}
