/*
 * Adds spacing around RecyclerView items, picking the edges from the layout manager type and
 * orientation. getItemOffsets feeds each item's adapter position and the total item count into
 * applyOffsets; other layout managers get no offsets.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private fun applyOffsets(rect: Rect, layoutManager: RecyclerView.LayoutManager?, position: Int, itemCount: Int) {
        when (layoutManager) {
            is GridLayoutManager -> {
                val column = layoutManager.spanCount
                // With 3 spans, positions 0 and 1 get right spacing and position 2, in the last
                // column, gets none; span sizes are ignored.
                rect.right = if (position % column != column - 1) spacing else 0
                rect.bottom = spacing
            }
            is LinearLayoutManager -> {
                when (layoutManager.orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        // Every item gets left spacing, and the last also gets right spacing, so
                        // both ends are padded.
                        rect.left = spacing
                        rect.right = if (position == itemCount - 1) spacing else 0
                    }
                    LinearLayoutManager.VERTICAL -> {
                        // Spacing goes between items and after the last one, but not above the
                        // first.
                        rect.top = if (position == 0) 0 else spacing
                        rect.bottom = if (position == itemCount - 1) spacing else 0
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        val itemCount = state.itemCount
        applyOffsets(outRect, parent.layoutManager, position, itemCount)
    }
}
