// Stand-in: renamed merged static helper: g = await a play-services Task (blocking while it is not complete).
package com.facebook.appevents

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object i_2 {
    @JvmStatic
    fun g(task: Task<*>): Any? {
        if (!task.isComplete) Tasks.await(task)
        task.exception?.let { throw it }
        return task.result
    }
}
