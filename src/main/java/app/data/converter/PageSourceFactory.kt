/*
 * Supplies a paging data source whose initial load and every range load return an empty list, so
 * any list built from it shows no items.
 */
package app.data.converter

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

class PageSourceFactory<T> : DataSource.Factory<Int, T>() {
    override fun create(): DataSource<Int, T> {
        return PageSource<T>()
    }

    class PageSource<T> : PositionalDataSource<T>() {
        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<T>
        ) {
            // The 0 is the start position of the empty page; no total count is passed.
            callback.onResult(emptyList<T>(), 0)
        }

        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<T>
        ) {
            callback.onResult(emptyList<T>())
        }
    }
}
