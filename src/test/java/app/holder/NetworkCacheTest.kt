/*
 * Checks how network responses are named and written in the cache directory: the file name is
 * lottie_cache_ plus a key and the format's extension.
 */
package app.holder

import compat.CacheContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class NetworkCacheTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cacheFileName() {
        // ':', '/' and '.' are dropped from the URL, while letters, digits and '_' stay, so x_1
        // survives.
        assertEquals("lottie_cache_httpsacomx_1json.json", MultiTypeHolder.cacheFileName("https://a.com/x_1.json", CacheFormat.JSON, false))
        // 13 prefix characters, 237 kept characters and the 5 of .json make 255, a name that is
        // still kept as it is.
        val kept = "a".repeat(237)
        assertEquals("lottie_cache_$kept.json", MultiTypeHolder.cacheFileName(kept, CacheFormat.JSON, false))
        // One more character switches to the MD5 of the whole key in hex, zero-padded to 32
        // digits.
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest("${kept}a".toByteArray())))
        assertEquals("lottie_cache_$md5.json", MultiTypeHolder.cacheFileName("${kept}a", CacheFormat.JSON, false))
    }

    @Test
    fun writeToCacheReplacesPlainFileDirAndClosesStream() {
        val dir = File(context.cacheDir, "lottie_network_cache")
        // A plain file sits where the cache directory belongs, so writing must replace it with a
        // directory.
        dir.writeText("not a dir")
        var closed = false
        val data = ByteArray(3000) { it.toByte() }
        val input = object : ByteArrayInputStream(data) {
            override fun close() { closed = true }
        }
        val file = MultiTypeHolder(CacheContext(context), 0).writeToCache("https://a.com/x.json", input, CacheFormat.JSON)
        // The bytes go to a .temp file under the directory, and the input stream is closed
        // afterwards.
        assertEquals(File(dir, "lottie_cache_httpsacomxjson.temp.json"), file)
        assertArrayEquals(data, file.readBytes())
        assertTrue(closed)
    }
}
