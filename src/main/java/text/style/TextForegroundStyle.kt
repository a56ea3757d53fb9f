package text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * How text is painted: either a solid color or a brush with its own alpha.
 */
internal interface TextForegroundStyle {
    val color: Color

    val brush: Brush?

    val alpha: Float
}
