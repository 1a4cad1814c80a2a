// Stand-in: renamed copy of kotlin.coroutines.jvm.internal.SuspendLambda (non-generic): k = create,
// m = invokeSuspend; resuming runs m and hands its outcome to the completion.
package jh

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class h_2(@JvmField val arity: Int, @JvmField val completion: hh.e_2?) : hh.e_2 {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    open fun k(value: Any?, completion: hh.e_2?): hh.e_2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun m(result: Any?): Any?

    override fun resumeWith(result: Any?) {
        val outcome = try {
            m(result).also { if (it === ih.a_2.COROUTINE_SUSPENDED) return }
        } catch (e: Throwable) {
            hh.e_2.Failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
