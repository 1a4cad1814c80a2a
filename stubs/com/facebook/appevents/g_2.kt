// Stand-in: renamed kotlinx.coroutines builders (launch, async, Channel, runBlocking) that run the
// coroutine copies (qh.e_2 blocks over hh.e_2 continuations) on real kotlinx.coroutines jobs.
package com.facebook.appevents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object g_2 {
    /** launch$default: bit 1 of [mask] defaults the context, bit 2 the start. */
    @JvmStatic
    fun s(scope: ci.b0_2, context: CoroutineContext?, start: Int, block: qh.e_2, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.launch(ctx, mode) { runCopy(block, this) }
    }

    @JvmStatic
    fun g(scope: ci.b0_2, block: qh.e_2): Deferred<Any?> = scope.async { runCopy(block, this) }

    /** Channel$default: bit 1 of [mask] defaults the capacity to a rendezvous channel. */
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: Any?, mask: Int): ei.e_2 =
        ei.e_2(Channel(if (mask and 1 != 0) Channel.RENDEZVOUS else capacity))

    @JvmStatic
    fun y(block: qh.e_2): Any? = runBlocking { runCopy(block, this) }

    /** Runs the copy [block] with [scope] as its receiver until it completes. */
    suspend fun runCopy(block: qh.e_2, scope: CoroutineScope): Any? = suspendCancellableCoroutine { cc ->
        val completion = object : hh.e_2 {
            override val context: CoroutineContext get() = cc.context
            override fun resumeWith(result: Any?) {
                if (result is hh.e_2.Failure) cc.resumeWithException(result.exception) else cc.resume(result)
            }
        }
        val outcome = try {
            block.G(ci.b0_2(scope), completion)
        } catch (e: Throwable) {
            hh.e_2.Failure(e)
        }
        if (outcome !== ih.a_2.COROUTINE_SUSPENDED) completion.resumeWith(outcome)
    }
}
