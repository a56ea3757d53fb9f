/*
 * Declares storage access for write-off records held as ProductDetails. Reads take an id, an
 * inventory id, a warehouse id or a prebuilt SQL query, and WriteOffRepositoryImpl builds those
 * queries.
 */
package app.writeoff4

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.sqlite.db.SupportSQLiteQuery
import writeoffentity.ProductDetails
import java.util.Date

interface WriteOffDao {

    fun getLiveById(id: String): LiveData<ProductDetails>

    fun getById(id: String): ProductDetails?

    fun getByInventoryId(id: String): ProductDetails?

    fun getLastCreateDate(warehouseId: String): Date?

    fun getPagingByQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, ProductDetails>

    fun getByQuery(query: SupportSQLiteQuery): List<ProductDetails>

    fun save(item: ProductDetails)
}
