// Stand-in: renamed Firebase.analytics accessor.
package mb

import com.google.firebase.analytics.FirebaseAnalytics

object a_2 {
    @JvmStatic
    fun a(): FirebaseAnalytics = FirebaseAnalytics.instance
}
