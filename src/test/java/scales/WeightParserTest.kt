/*
 * Tests WeightParser.parseWeight on hex frames: a weight frame becomes kilograms, and a frame
 * holding only its first two bytes throws.
 */
package scales

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class WeightParserTest {

    @Test
    fun readsTheScalesFrameLittleEndianInGrams() {
        // "3930" reversed by byte pairs is 0x3039 = 12345 g
        assertEquals(BigDecimal("12.345"), WeightParser.parseWeight("55aa3930"))
    }

    @Test(expected = NumberFormatException::class)
    fun refusesAFrameWithoutWeight() {
        WeightParser.parseWeight("55aa")
    }
}
