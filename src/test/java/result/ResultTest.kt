/*
 * Pins down the value behaviour of ErrorResult and SuccessResult: equality and hash code follow
 * every constructor field, a differing status code or error code breaks equality, and toString
 * spells out each field by name.
 */
package result

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ResultTest {
    @Test
    fun errorResultComparesAllFourFields() {
        val e = IllegalStateException("x")
        val a = ErrorResult(1600, e, null, 5L)
        assertEquals(a, ErrorResult(1600, e, null, 5L))
        assertEquals(a.hashCode(), ErrorResult(1600, e, null, 5L).hashCode())
        assertNotEquals(a, ErrorResult(1600, e, 500, 5L))
        assertNotEquals(a, ErrorResult(1500, e, null, 5L))
        // The expected hash folds the fields in order as h * 31 + next, with the null status code
        // adding 0.
        assertEquals(((1600 * 31 + e.hashCode()) * 31 + 0) * 31 + 5L.hashCode(), a.hashCode())
        assertEquals("Error(errorCode=1600, exception=$e, statusCode=null, retryAfter=5)", a.toString())
    }

    @Test
    fun successResultComparesPayload() {
        assertEquals(SuccessResult("a"), SuccessResult("a"))
        assertNotEquals(SuccessResult("a"), SuccessResult(null))
        assertEquals(0, SuccessResult(null).hashCode())
        assertEquals("Success(data=a)", SuccessResult("a").toString())
    }
}
