/*
 * Checks how the tracker begins sessions, both from foreground events once the last activity is
 * old and from timestamps. It logs _s events with session id, background and referrer data. The
 * Host supplies the prefs, recorder and config flags the tracker reads and writes.
 */
package app.holder

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.os.Process
import metrics.Flags
import metrics.Host
import metrics.Tracker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionTrackingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val host = Host(context)
    private val prefs = host.prefs
    private val recorder = host.recorder
    private val tracker = MultiTypeHolder(Tracker(host), 0)
    private val names get() = recorder.events.map { it.first }

    /**
     * Makes the activity manager report this process with the given importance.
     */
    private fun importance(value: Int) {
        val info = RunningAppProcessInfo().apply { pid = Process.myPid(); importance = value }
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    @Test
    fun foregroundBeginsExpiredSessionOnlyInForeground() {
        // A recent last activity means the session hasn't expired, so nothing becomes pending.
        prefs.lastActivity.set(System.currentTimeMillis())
        tracker.onAppForeground()
        assertFalse(prefs.pendingSession.get())
        prefs.lastActivity.set(0)
        importance(RunningAppProcessInfo.IMPORTANCE_CACHED)
        // With an expired session but a cached process, the session is only marked pending and no
        // event is logged.
        tracker.onAppForeground()
        assertTrue(prefs.pendingSession.get())
        assertTrue(names.isEmpty())
        importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        // Once the process is in the foreground the pending session begins and logs _s.
        tracker.onAppForeground()
        assertEquals(listOf("_s"), names)
    }

    @Test
    fun timestampWritesActivityResetsStoreBeginsPending() {
        host.config.enabled += Flags.sessionReset
        recorder.properties["old"] = 1
        // With sessionReset on, the first timestamp clears old properties and begins a session.
        tracker.handleTimestamp(5_000_000L, false)
        assertFalse("old" in recorder.properties)
        assertEquals(listOf("_s"), names)
        // 60 seconds later the session still holds: the time is stored, but no new _s is logged.
        tracker.handleTimestamp(5_060_000L, false)
        assertEquals(5_060_000L, prefs.lastActivity.get())
        assertEquals(1, names.size)
        prefs.pendingSession.set(true)
        // A pending flag forces a new session even 10 seconds later.
        tracker.handleTimestamp(5_070_000L, false)
        assertEquals(2, names.size)
    }

    @Test
    fun beginSessionByFlagsAndReferrer() {
        host.config.enabled += listOf(Flags.backgroundFlag, Flags.referrerEvent)
        tracker.beginSession(90_500L, false)
        // The session id is the start time in whole seconds, so 90_500 ms gives 90.
        assertEquals(90L, recorder.properties["_sid"])
        assertEquals(90L, prefs.sessionId.get())
        assertEquals(listOf("_s"), names)
        assertFalse(recorder.events[0].second.containsKey("_aib"))
        context.getSharedPreferences("metrics", 0).edit().putString("referrer", "ref").commit()
        // The true argument adds _aib = 1, and the stored referrer adds an _ssr event carrying it
        // as _ffr.
        tracker.beginSession(100_000L, true)
        assertEquals(listOf("_s", "_s", "_ssr"), names)
        assertEquals(1L, recorder.events[1].second.getLong("_aib"))
        assertEquals("ref", recorder.events[2].second.getString("_ffr"))
        host.enabled = false
        // With the host disabled no event is logged.
        tracker.beginSession(200_000L, true)
        assertEquals(3, names.size)
    }
}
