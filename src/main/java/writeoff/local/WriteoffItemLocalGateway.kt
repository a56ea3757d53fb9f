package writeoff.local

import kz.soldanor.trinity.writeoffproduct.model.WriteOffItem

/**
 * Local store of write-off lines (implemented by WriteOffItemRepositoryImpl over WriteOffItemDao).
 */
interface WriteoffItemLocalGateway {

    suspend fun getItemsByWriteOffId(writeOffId: String): List<WriteOffItem>?

    suspend fun getWriteOffItems(id: String): List<WriteOffItem>

    suspend fun saveWriteOffItem(writeOffItem: WriteOffItem)
}
