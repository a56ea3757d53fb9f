package items

import adapter.BaseAdapter
import android.view.View

/**
 * One row of a [BaseAdapter]: the model it shows, the layout it inflates and the holder that binds
 * it. Rows that share a [type] share their view holders.
 */
abstract class BaseListItem<Model, VH : BaseAdapter.BaseViewHolder<*>>(val model: Model) {

    abstract val layoutId: Int

    abstract val type: Int

    abstract fun createViewHolder(v: View): VH
}
