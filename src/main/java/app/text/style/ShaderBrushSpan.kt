/*
 * Paints a span of text with a Compose ShaderBrush, whose shader depends on the area it covers.
 * setSize must be called before drawing; until then only the alpha is applied. Each built shader
 * is kept with its size and reused while that size stays the same.
 */
package app.text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderBrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    private var size = Size.Unspecified
    private var cachedShader: Pair<Size, Shader>? = null

    fun setSize(size: Size) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's alpha unchanged. Otherwise it is clamped and scaled, so
        // 0.5 gives roundToInt(127.5) = 128.
        if (!alpha.isNaN()) textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        // No shader can be created until a size has been set
        if (size == Size.Unspecified) {
            return
        }
        val cache = cachedShader
        // Reuse the cached shader while the size is unchanged
        val shader = if (cache != null && cache.first == size) {
            cache.second
        } else {
            shaderBrush.createShader(size)
        }
        textPaint.shader = shader
        cachedShader = size to shader
    }
}
