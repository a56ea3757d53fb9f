package content.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ContentType {

    /**
     * Create a view holder for this content type
     */
    fun createHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = null

    /**
     * Must differ between content types, because the adapter picks the holder creator by this
     * value.
     */
    fun type(): Int
}
