/*
 * Adapts WriteOffItemDao to the WriteoffItemLocalGateway contract. It converts between
 * WriteOffItem2 entities and WriteOffItem models through WriteOffItemMapper, and each call first
 * obtains the DAO from the provider.
 */
package app.writeoff4

import kz.soldanor.trinity.writeoffproduct.model.WriteOffItem
import writeoffmapper.WriteOffItemMapper.toWriteOffItem
import writeoffmapper.WriteOffItemMapper.toWriteOffItemEntity
import writeoffmapper.WriteOffItemMapper.toWriteOffItems
import writeoff.local.WriteoffItemLocalGateway

class WriteOffItemRepositoryImpl(
    private val writeOffItemDaoProvider: WriteOffItemDaoProvider
) : WriteoffItemLocalGateway {

    override suspend fun getItemsByWriteOffId(writeOffId: String): List<WriteOffItem>? {
        return writeOffItemDaoProvider.getWriteOffItemDao().getItemsByWriteOffId(writeOffId).toWriteOffItems()
    }

    /**
     * Runs the same DAO query as getItemsByWriteOffId, but maps each entity on its own with
     * toWriteOffItem instead of using the list-level toWriteOffItems.
     */
    override suspend fun getWriteOffItems(id: String): List<WriteOffItem> {
        return writeOffItemDaoProvider.getWriteOffItemDao().getItemsByWriteOffId(id)
            .map { it.toWriteOffItem() }
    }

    override suspend fun saveWriteOffItem(writeOffItem: WriteOffItem) {
        writeOffItemDaoProvider.getWriteOffItemDao().save(writeOffItem.toWriteOffItemEntity())
    }
}
