// Stand-in: renamed copy of kotlinx.coroutines.CompletableDeferred, over the real one: k = await.
package ci

import kotlinx.coroutines.CompletableDeferred

class r_2 {
    private val deferred = CompletableDeferred<Any?>()

    fun complete(value: Any?) = deferred.complete(value)

    fun k(continuation: hh.e_2): Any? = hh.suspendCopy(continuation) { deferred.await() }
}
