/*
 * ArrayAdapter whose filtering hands the typed text to a search callback, for example for
 * autocomplete, and replaces the adapter contents with the TitledValue list it returns.
 */
package app.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.annotation.LayoutRes
import app.data.TitledValue

class SearchAdapter<T>(
        context: Context,
        @LayoutRes private val layoutResource: Int,
        searchCallback: (String) -> List<TitledValue<T>>,
) : ArrayAdapter<TitledValue<T>>(context, layoutResource) {

    private val filter: Filter = SearchFilter(searchCallback, this)

    override fun getFilter(): Filter = filter

    private class SearchFilter<T>(
            private val searchCallback: (String) -> List<TitledValue<T>>,
            private val adapter: SearchAdapter<T>,
    ) : Filter() {

        /**
         * Runs on the Filter worker thread, so searchCallback executes off the main thread; a null
         * constraint yields empty results with count 0.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()
            constraint?.toString()?.let { newValue ->
                val titledValues = searchCallback(newValue)
                result.values = titledValues
                result.count = titledValues.size
            }
            return result
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            adapter.clear()
            val data = results?.values as? List<TitledValue<T>>
            // Null, wrong-typed or empty results leave the adapter cleared and invalidate it;
            // otherwise the new list is added and observers are notified.
            if (data.isNullOrEmpty()) {
                adapter.notifyDataSetInvalidated()
            } else {
                adapter.addAll(data)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
