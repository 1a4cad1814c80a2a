// Stand-in for Firebase Remote Config (not served): answers the values set on it and "" otherwise.
// b = getAll, d = getString, c = its executor, a = fetchAndActivate.
package com.google.firebase.remoteconfig

import androidx.emoji2.text.y_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class FirebaseRemoteConfig {
    /** The active values; a test or a fetch sets them. */
    val values = mutableMapOf<String, String>()

    /** What the next fetch fails with, if anything. */
    var fetchFailure: Exception? = null

    var settings: y_2? = null

    @JvmField
    val c: Executor = Executor { it.run() }

    fun b(): Map<String, String> = values.toMap()

    fun d(key: String): String = values[key] ?: ""

    fun a(): Task<Boolean> = fetchFailure?.let { Tasks.forException(it) } ?: Tasks.forResult(true)

    companion object {
        @JvmStatic
        val instance = FirebaseRemoteConfig()
    }
}
