// Stand-in: renamed measurement task that sets a user property on the measurement client.
package com.google.android.gms.internal.measurement

import com.google.firebase.analytics.FirebaseAnalytics

class v0_2(
    private val client: FirebaseAnalytics.Measurement,
    private val origin: String?,
    private val name: String,
    private val value: Any?,
    private val fromApp: Boolean
) : Runnable {
    override fun run() {
        client.userProperties[name] = value?.toString()
    }
}
