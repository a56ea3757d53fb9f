/*
 * Declares batch insert, row count and a live full list for purposes.
 */
package app.returns.db

import androidx.lifecycle.LiveData

interface ReturnSupplierPurposeDao {
    fun insertAll(entities: List<ReturnSupplierPurposeEntity>)

    fun getCount(): Long

    fun getAllLive(): LiveData<List<ReturnSupplierPurposeEntity>>
}
