/*
 * Checks that a hand-built suspending step, driven through the app's launch helpers, suspends on
 * its first pass and finishes on its second. Doubler keeps its progress in label: the first call
 * to m sets it to 1 and suspends in a 10 ms delay. The resumed call returns text built from the
 * value it is handed, which the test expects to be the doubled input.
 */
package ci

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CoroutineCopyTest {
    /** A two-step copy in the shape the app's files use: it suspends once, then answers. */
    class Doubler(val input: Int, completion: hh.e_2?) : jh.h_2(2, completion), qh.e_2 {
        /**
         * Holds 0 before the first pass and 1 once the delay has started, so a resumed call to m
         * takes the second branch.
         */
        var label = 0
        /**
         * Builds a new Doubler bound to completion through k, then starts it by calling m.
         */
        override fun G(scope: Any?, completion: Any?): Any? = (k(scope, completion as hh.e_2?) as Doubler).m(dh.n_2.a)
        override fun k(value: Any?, completion: hh.e_2?): hh.e_2 = Doubler(input, completion)
        override fun m(result: Any?): Any? {
            if (label == 0) {
                com.bumptech.glide.f_2.W(result)
                label = 1
                // label is set to 1 before suspending so that, on resumption, m goes straight to
                // the text-building branch.
                val r = hh.suspendCopy(this) { delay(10); input * 2 }
                if (r === ih.a_2.COROUTINE_SUSPENDED) return r
                return r
            }
            com.bumptech.glide.f_2.W(result)
            return "resumed:$result"
        }
    }

    @Test
    fun launchedCopySuspendsAndResumes() = runBlocking {
        val scope = b0_2(kotlinx.coroutines.CoroutineScope(Dispatchers.Default))
        val deferred = com.facebook.appevents.g_2.g(scope, Doubler(21, null))
        assertEquals("resumed:42", deferred.await())
        // Only the job's completion state is asserted, not any value.
        val job = com.facebook.appevents.g_2.s(scope, null, 0, Doubler(1, null), 3)
        job.join()
        assertEquals(false, job.isActive)
        assertEquals(true, job.isCompleted)
    }
}
