/*
 * A text foreground painted with a shader brush and a separate alpha. Its color is always
 * Unspecified, which leaves the brush as the paint source.
 */
package text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

internal data class BrushStyle(val value: ShaderBrush, override val alpha: Float) : TextForegroundStyle {
    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value
}
