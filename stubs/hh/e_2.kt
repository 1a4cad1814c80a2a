// Stand-in: renamed copy of kotlin.coroutines.Continuation (non-generic), the root of the coroutine copies' runtime.
package hh

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine

interface e_2 {
    val context: CoroutineContext

    /** [result] is the value, or a [Failure] carrying the exception. */
    fun resumeWith(result: Any?)

    class Failure(@JvmField val exception: Throwable)
}

/**
 * Starts the real suspend [block] for the copy continuation [cont] and answers the suspended marker;
 * [cont] is resumed with the block's value or failure.
 */
fun suspendCopy(cont: e_2, block: suspend () -> Any?): Any? {
    block.startCoroutine(Continuation(cont.context) { r ->
        cont.resumeWith(r.fold({ it }, { e_2.Failure(it) }))
    })
    return ih.a_2.COROUTINE_SUSPENDED
}
