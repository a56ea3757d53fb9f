/*
 * A text foreground painted with one solid color. It has no brush, and its alpha is taken from the
 * color itself.
 */
package text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

internal data class ColorStyle(
    val value: Color
) : TextForegroundStyle {

    /**
     * require throws IllegalArgumentException for an unspecified color.
     */
    init {
        require(value.isSpecified) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }

    override val color: Color
        get() = value

    override val alpha: Float
        get() = color.alpha

    override val brush: Brush?
        get() = null
}
