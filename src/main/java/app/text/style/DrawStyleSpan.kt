/*
 * Applies a Compose DrawStyle to the TextPaint that Android text uses for a span, so the covered
 * glyphs are either filled or outlined. For a Stroke, the width, miter, join, cap and path effect
 * are copied onto the paint. The join and cap are turned into Paint enums by the two private
 * helpers. As an UpdateAppearance span, it changes only how the text looks, not its measurements.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(),
    UpdateAppearance {

    /**
     * A null paint is skipped. A Fill changes only the paint's style and leaves the stroke fields
     * as they were.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            when (drawStyle) {
                Fill -> {
                    style = Paint.Style.FILL
                }

                is Stroke -> {
                     style = Paint.Style.STROKE
                     strokeWidth = drawStyle.width
                     strokeMiter = drawStyle.miter
                     strokeJoin = drawStyle.join.toPaintJoin()
                     strokeCap = drawStyle.cap.toPaintCap()
                     // Clears any previous path effect when the stroke has none
                     pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                 }
            }
        }
    }

    /**
     * A cap other than the three known ones falls back to BUTT, and toPaintJoin likewise falls
     * back to MITER.
     */
    private fun StrokeCap.toPaintCap(): Paint.Cap {
        return when {
            this == StrokeCap.Butt            -> Paint.Cap.BUTT
            this == StrokeCap.Round           -> Paint.Cap.ROUND
            this == StrokeCap.Square         -> Paint.Cap.SQUARE
            else                              -> Paint.Cap.BUTT
        }
    }

    private fun StrokeJoin.toPaintJoin(): Paint.Join {
        return when {
            this == StrokeJoin.Miter           -> Paint.Join.MITER
            this == StrokeJoin.Round         -> Paint.Join.ROUND
            this == StrokeJoin.Bevel        -> Paint.Join.BEVEL
            else                                  -> Paint.Join.MITER
        }
    }
}
