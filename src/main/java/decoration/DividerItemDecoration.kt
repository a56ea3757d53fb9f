/*
 * Draws the divider drawable below each laid-out child except the last, spanning the RecyclerView
 * width inside its horizontal padding.
 */
package decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val mDivider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // Stops at childCount - 2 so the last child gets no divider; with zero or one child the
        // range is empty.
        for (i in 0..childCount - 2) {
            parent.getChildAt(i).apply {
                val params = layoutParams as RecyclerView.LayoutParams
                // Inside apply, bottom is the child's; e.g. child bottom 200, margin 8, height 2
                // gives a divider from 208 to 210.
                val top = bottom + params.bottomMargin
                val bottom = top + (mDivider?.intrinsicHeight ?: 1)
                mDivider?.setBounds(left, top, right, bottom)
                mDivider?.draw(canvas)
            }
        }
    }
}
