// Stand-in: renamed copy of kotlinx.coroutines.JobSupport over a real Job: Z = isCancelled, T = state, k0 = start.
package ci

import kotlinx.coroutines.Job

class n1_2(@JvmField val job: Job) : e1_2 {
    override fun a(): Boolean = job.isActive

    fun Z(): Boolean = job.isCancelled

    fun T(): Any = if (job.isCompleted) dh.n_2.a else Incomplete

    fun k0(): Boolean = job.start()

    private object Incomplete : a1_2
}
