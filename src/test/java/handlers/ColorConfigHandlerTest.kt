/*
 * Parses colours from JSON token text at a scale of 1 and compares them with Color.argb values. A
 * bracketed array and bare comma-separated numbers must give the same colour. An array with too
 * many entries must throw JsonParseException.
 */
package handlers

import android.graphics.Color
import json.JsonParseException
import json.JsonTokenReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorConfigHandlerTest {
    private fun parse(json: String) = ColorConfigHandler.INSTANCE_C.parse(JsonTokenReader(json), 1f)

    @Test
    fun scalesFractionsAndLeavesWholeComponentsAsGiven() {
        // Components below 1 are read as fractions, and 0.5 becomes 127, not 128.
        assertEquals(Color.argb(255, 127, 127, 127), parse("[0.5, 0.5, 0.5]"))
        assertEquals(Color.argb(255, 127, 127, 127), parse("0.5, 0.5, 0.5"))
        // alpha 0.5 is not scaled with whole RGB: the cast makes it 0
        assertEquals(Color.argb(0, 255, 0, 0), parse("[255, 0, 0, 0.5]"))
        assertEquals(Color.argb(0, 255, 0, 0), parse("255, 0, 0, 0.5"))
    }

    @Test(expected = JsonParseException::class)
    fun refusesAnArrayThatDoesNotEnd() {
        parse("[1, 1, 1, 1, 1]")
    }
}
