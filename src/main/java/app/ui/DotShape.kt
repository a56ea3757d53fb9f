/*
 * Builds a Compose shape that is a horizontal row of ovals, each spanning the full height, spaced
 * about one sizeDp apart across the width.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DotShape(private val sizeDp: Dp) : Shape {
    override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density,
    ): Outline {
        val path = Path().apply {
            val sizePx = with(density) { sizeDp.toPx() }
            // The dot count is the width over the dp step, rounded; for example, 100px wide with a
            // 10px step gives 10 dots.
            val count = (size.width / sizePx).roundToInt()
            val xStep = size.width / count
            // Each oval fills the left half of its slot, leaving an equal gap before the next one.
            val dotSize = Size(xStep / 2, size.height)
            for (index in 0 until count) {
                addOval(Rect(Offset(xStep * index, 0f), dotSize))
            }
            close()
        }
        return Outline.Generic(path)
    }
}
