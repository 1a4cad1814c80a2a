// Stand-in: renamed Kotlin stdlib / kotlinx helpers merged in one class: W = throwOnFailure,
// G = areEqual(x, true), f = awaitAll, N = run a suspend block in the caller's coroutine.
package com.bumptech.glide

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

object f_2 {
    @JvmStatic
    fun W(result: Any?) {
        if (result is hh.e_2.Failure) throw result.exception
    }

    @JvmStatic
    fun G(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun f(deferreds: Collection<Deferred<*>>, continuation: hh.e_2): Any? =
        hh.suspendCopy(continuation) { deferreds.awaitAll() }

    @JvmStatic
    fun N(block: qh.c_2, continuation: hh.e_2): Any? = block.invoke(continuation)
}
