/*
 * Drives StateMachine.execute under Robolectric. With a 100 ms wait it returns the
 * COROUTINE_SUSPENDED marker and the completion stays unset until the main looper is advanced 100
 * ms, after which it holds the value. With no wait, execute returns the value itself.
 */
package state

import android.os.Looper
import coroutines.SuspendCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StateMachineTest {
    @Test
    fun resultContinuationResumesIntoExecuteWithFlaggedState() {
        var answer: Any? = null
        val completion = SuspendCallback { answer = it }
        val machine = StateMachine()
        assertSame(ih.a_2.COROUTINE_SUSPENDED, machine.execute(100L, "done", completion))
        assertNull(answer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("done", answer)
        // without a wait the value comes back at once
        assertEquals("now", machine.execute(0L, "now", completion))
    }
}
