// Stand-in: renamed merged static helpers: g = await a play-services Task (blocking while it is not complete);
// o and p = the template list's close and template-click events.
package com.facebook.appevents

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import androidx.core.os.bundleOf

object i_2 {
    @JvmStatic
    fun g(task: Task<*>): Any? {
        if (!task.isComplete) Tasks.await(task)
        task.exception?.let { throw it }
        return task.result
    }

    @JvmStatic
    fun o(tracker: jc.e_2): jc.e_2.Event = jc.e_2.Event("TEMPLATE_LIST_CLICK_CLOSE", bundleOf())

    @JvmStatic
    fun p(tracker: jc.e_2, templateId: String): jc.e_2.Event =
        jc.e_2.Event("TEMPLATE_LIST_CLICK_TEMPLATE", bundleOf("template_id" to templateId))
}
