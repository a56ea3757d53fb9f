package app.text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import r0.l_2
import s0.z2_2
import v1.h_2

class ShaderBrushSpan(
    private val shaderBrush: z2_2,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    private var size = l_2.b.a()
    private var cachedShader: Pair<l_2, Shader>? = null

    /**
     * A new size makes the next draw rebuild the shader instead of reusing the cache.
     */
    fun setSize(size: Long) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Alpha is applied even while no size is set.
        h_2.a(textPaint, alpha)
        // No shader can be created until a size has been set
        if (size == l_2.b.a()) {
            return
        }
        val cache = cachedShader
        // Reuse the cached shader while the size is unchanged
        val shader = if (cache != null && l_2.f(cache.first.m(), size)) {
            cache.second
        } else {
            shaderBrush.b(size)
        }
        textPaint.shader = shader
        // The cache is rewritten on every draw, so it always holds the shader just used.
        cachedShader = l_2.c(size) to shader
    }
}
