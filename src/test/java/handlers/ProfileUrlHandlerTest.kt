/*
 * Exercises the shared ProfileUrlHandler instance on several separate jobs: percent-encoding text
 * to bytes and back, two policies on hardware bitmaps, a volume scale read from engine settings,
 * saving a profile from JSON, and an HTTP authenticator and body converter. The descriptor test
 * writes FileDescriptorCounter's static fields directly, so the finally block must restore the
 * saved directory for later tests.
 */
package handlers

import android.os.SystemClock
import bitmap.FileDescriptorCounter
import com.facebook.ProfileManager
import engine.Engine
import net.HttpBody
import net.HttpResponse
import net.HttpRoute
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.EngineSettings
import size.Dimension
import size.ImageSize
import size.PixelDimension
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileUrlHandlerTest {
    @get:Rule val tmp = TemporaryFolder()
    private val handler = ProfileUrlHandler.INSTANCE_C

    @Test
    fun percentEncodesAndDecodes() {
        val encoded = handler.encode("a b%é~")
        // Letters and the space stay as they are, while the percent sign, the two UTF-8 bytes of é
        // and the tilde are each written as %XX in upper case.
        assertEquals("a b%25%C3%A9%7E", String(encoded, Charsets.US_ASCII))
        assertEquals("a b%é~", handler.decode(encoded))
        assertArrayEquals("plain-text".toByteArray(), handler.encode("plain-text"))
        // a bad escape is kept as it is
        assertEquals("100%zz!", handler.decode("100%zz!".toByteArray()))
    }

    @Test
    fun hardwareWorkerPolicyRecountsAfterThirtyCallsAndRefusesAt800() {
        val fd = tmp.newFolder()
        // 800 entries is the count at which the policy is expected to refuse.
        repeat(800) { File(fd, "$it").createNewFile() }
        val saved = FileDescriptorCounter.directory
        FileDescriptorCounter.directory = fd
        // Resetting the call count and the check time lets the first 30 calls answer from the
        // cached belowLimit value without counting the folder.
        FileDescriptorCounter.checkCount = 0
        FileDescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
        FileDescriptorCounter.belowLimit = true
        try {
            repeat(30) { assertTrue(handler.allowHardwareWorkerThread()) }
            // The 31st call recounts the folder, finds 800 entries and refuses.
            assertFalse(handler.allowHardwareWorkerThread())
            File(fd, "0").delete()
            // Setting the count to 30 forces a recount on the next call, which sees 799 entries
            // and allows again.
            FileDescriptorCounter.checkCount = 30
            assertTrue(handler.allowHardwareWorkerThread())
        } finally {
            FileDescriptorCounter.directory = saved
        }
    }

    @Test
    fun hardwareMainPolicyRefusesSizesOf100PxOrLess() {
        // Both sides must exceed 100 px. A side given as a plain Dimension, with no pixel value,
        // does not cause a refusal, but 100 px on either side does.
        assertTrue(handler.allowHardwareMainThread(ImageSize(PixelDimension(101), PixelDimension(101))))
        assertTrue(handler.allowHardwareMainThread(ImageSize(Dimension(), Dimension())))
        assertFalse(handler.allowHardwareMainThread(ImageSize(PixelDimension(101), PixelDimension(100))))
        assertFalse(handler.allowHardwareMainThread(ImageSize(PixelDimension(100), Dimension())))
    }

    @Test
    fun volumeIsATenthOfTheStoredValue() {
        val engine = Engine().apply { settings = EngineSettings().apply { primaryVolume = 7f; secondaryVolume = 3f } }
        // The flag chooses the primary value (7 gives 0.7) or the secondary value (3 gives 0.3).
        assertEquals(0.7f, handler.getVolumeScale(engine, true), 1e-6f)
        assertEquals(0.3f, handler.getVolumeScale(engine, false), 1e-6f)
    }

    @Test
    fun profileFromJsonBecomesTheCurrentProfile() {
        ProfileUrlHandler.saveProfileFromJson(JSONObject("""{"id":"42","name":"Ann","link":"https://example.org/ann"}"""))
        assertEquals("42", ProfileManager.getInstance().currentProfile?.id)
        // A null object leaves the current profile unchanged.
        ProfileUrlHandler.saveProfileFromJson(null)
        assertEquals("42", ProfileManager.getInstance().currentProfile?.id)
    }

    @Test
    fun authenticatorGivesUpAndApplyClosesTheBody() {
        // The authenticator answers null for an empty response. apply also answers null, but it
        // must still close the stream of the body it was given.
        assertNull(handler.authenticate(HttpRoute(), HttpResponse()))
        var closed = false
        val source = object : ByteArrayInputStream(ByteArray(1)) {
            override fun close() { closed = true }
        }
        assertNull(handler.apply(HttpBody(source)))
        assertTrue(closed)
    }
}
