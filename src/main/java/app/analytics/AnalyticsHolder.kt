/*
 * Single access point to Firebase Analytics, looked up on each read; EventTracker events log
 * through it.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsHolder {
    val analytics: FirebaseAnalytics get() = Firebase.analytics
}
