package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

/** The event tracker of the app's screens; an event's [Event.log] logs it through the app's analytics. */
class EventTracker {
    class Event(private val name: String, private val params: Bundle) {
        fun log() = AnalyticsHolder.analytics.logEvent(name, params)
    }

    fun templateListClickClose(): Event = Event("TEMPLATE_LIST_CLICK_CLOSE", bundleOf())

    fun templateListClickTemplate(templateId: String): Event =
        Event("TEMPLATE_LIST_CLICK_TEMPLATE", bundleOf("template_id" to templateId))
}
