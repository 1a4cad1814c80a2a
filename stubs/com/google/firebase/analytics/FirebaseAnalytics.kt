// Stand-in for Firebase Analytics (not served): keeps the logged events and user properties where they can be read back.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {
    /** The measurement client copy: b = logEvent, c = run a task on it. */
    class Measurement {
        val events = mutableListOf<Pair<String, Bundle>>()
        val userProperties = mutableMapOf<String, String?>()

        fun b(origin: String?, name: String, params: Bundle?, fromApp: Boolean) {
            events += name to (params ?: Bundle())
        }

        fun c(task: Runnable) = task.run()
    }

    @JvmField
    val a = Measurement()

    fun logEvent(name: String, params: Bundle?) = a.b("app", name, params, true)

    fun setUserProperty(name: String, value: String?) {
        a.userProperties[name] = value
    }

    companion object {
        @JvmStatic
        val instance = FirebaseAnalytics()
    }
}
