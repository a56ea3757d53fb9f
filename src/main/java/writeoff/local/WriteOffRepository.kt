package writeoff.local

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import java.util.Date
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch
import kz.soldanor.trinity.writeoff.model.WriteOff

/**
 * Local store of write-off documents (implemented by WriteOffRepositoryImpl over WriteOffDao).
 */
interface WriteOffRepository {

    suspend fun getWriteOffById(id: String): WriteOff?

    // Create date of the newest write-off of the warehouse, null when it has none.
    suspend fun getLastCreateDate(warehouseId: String): Date?

    suspend fun getWriteOffByInventoryId(inventoryId: String): WriteOff?

    // True when at least one write-off matches the search.
    suspend fun hasWriteOffs(query: WriteOffSearch): Boolean

    suspend fun getLiveWriteOffById(id: String): LiveData<WriteOff?>

    suspend fun getPagedWriteOffs(query: WriteOffSearch): DataSource.Factory<Int, WriteOff>

    suspend fun saveWriteOff(writeOff: WriteOff)
}
