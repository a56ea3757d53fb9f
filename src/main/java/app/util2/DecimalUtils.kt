/*
 * Converts doubles to BigDecimal and rounds them with HALF_EVEN, where ties go to the even digit:
 * 1.125 becomes 1.12.
 */
package app.util2

import java.math.BigDecimal
import java.math.RoundingMode

object DecimalUtils {
    /**
     * Null, and the NaN or infinite values that BigDecimal rejects, become zero.
     */
    @JvmStatic
    fun toBigDecimal(s: Double?): BigDecimal =
        if (s == null) BigDecimal.ZERO
        else try { BigDecimal(s) } catch (e: NumberFormatException) { BigDecimal.ZERO }

    @JvmStatic
    fun roundToTwoPlaces(s: BigDecimal): BigDecimal = s.setScale(2, RoundingMode.HALF_EVEN)

    @JvmStatic
    fun roundToThreePlaces(s: BigDecimal): BigDecimal = s.setScale(3, RoundingMode.HALF_EVEN)
}
