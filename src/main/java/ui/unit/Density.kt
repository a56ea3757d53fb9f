/*
 * Converts between Dp, pixels and sp using the implementer's density and fontScale. The
 * conversions are member extensions, so they need a Density receiver in scope.
 */
package ui.unit

import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Size

interface Density {
    val density: Float
    val fontScale: Float

    fun Dp.roundToPx(): Int {
        val pxValue = toPx()
        // Infinity maps to Int.MAX_VALUE. At density 2, 10.5.dp gives 21 px.
        return if (pxValue.isInfinite()) Int.MAX_VALUE else pxValue.roundToInt()
    }

    fun Int.intPxToDp(): Dp = Dp(this / density)

    fun Float.pxToDp(): Dp = Dp(this / density)

    fun Size.toDpSize(): DpSize {
        return if (this != Size.Unspecified) {
            packSize(width.pxToDp(), height.pxToDp())
        } else DpSize.Unspecified
    }

    fun TextUnit.toPxFromSp(): Float {
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        // At fontScale 1.5 and density 2, 14.sp gives 42 px.
        return value * fontScale * density
    }

    fun Dp.toPx(): Float = value * density

    fun DpSize.toSize(): Size {
        return if (this != DpSize.Unspecified) {
            Size(width.toPx(), height.toPx())
        } else {
            Size.Unspecified
        }
    }
}
