package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import s0.e3_2
import s0.f3_2
import s0.q0_2
import u0.g_2
import u0.k_2
import u0.l_2

/**
 * A null paint is ignored; only the fill and stroke styles below change it.
 */
class DrawStyleSpan(private val drawStyle: g_2) : CharacterStyle(),
    UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            // Any other draw style leaves the paint as it was.
            when (drawStyle) {
                k_2.a -> {
                    style = Paint.Style.FILL
                }

                is l_2 -> {
                     // Every stroke property is set so values from an earlier style do not carry
                     // over.
                     style = Paint.Style.STROKE
                     strokeWidth = drawStyle.f()
                     strokeMiter = drawStyle.d()
                     strokeJoin = drawStyle.c().toPaintJoin()
                     strokeCap = drawStyle.b().toPaintCap()
                     // Clears any previous path effect when the stroke has none
                     pathEffect = drawStyle.e()?.let { q0_2.a(it) }
                 }
            }
        }
    }

    /**
     * Unrecognised cap values fall back to BUTT.
     */
    private fun Int.toPaintCap(): Paint.Cap {
        return when {
            e3_2.g(this, e3_2.b.a())            -> Paint.Cap.BUTT
            e3_2.g(this, e3_2.b.b())           -> Paint.Cap.ROUND
            e3_2.g(this, e3_2.b.c())         -> Paint.Cap.SQUARE
            else                              -> Paint.Cap.BUTT
        }
    }

    /**
     * Unrecognised join values fall back to MITER.
     */
    private fun Int.toPaintJoin(): Paint.Join {
        return when {
            f3_2.g(this, f3_2.b.b())           -> Paint.Join.MITER
            f3_2.g(this, f3_2.b.c())         -> Paint.Join.ROUND
            f3_2.g(this, f3_2.b.a())        -> Paint.Join.BEVEL
            else                                  -> Paint.Join.MITER
        }
    }
}
