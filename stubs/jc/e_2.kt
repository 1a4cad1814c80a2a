// Stand-in: renamed event tracker of the app's screens; an event's `a()` logs it through the app's analytics.
package jc

import android.os.Bundle
import app.analytics.AnalyticsHolder

class e_2 {
    class Event(private val name: String, private val params: Bundle) {
        fun a() = AnalyticsHolder.analytics.logEvent(name, params)
    }
}
