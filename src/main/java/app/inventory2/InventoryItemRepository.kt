/*
 * Implements the inventory repository on top of a DAO taken fresh from the provider for each call.
 * InventoryItemMapper converts entities to models when reading and models to entities when
 * writing.
 */
package app.inventory2

import kz.soldanor.trinity.inventoryitem.model.InventoryItem
import app.inventory3.InventoryRepository
import inventory2.InventoryItemMapper

class InventoryItemRepository(private val inventoryItemDaoProvider: InventoryItemDaoProvider) :
    InventoryRepository {

    /**
     * Maps each stored row to a model, so an empty result stays an empty list.
     */
    override suspend fun getInventoryItems(inventoryId: String): List<InventoryItem> =
        inventoryItemDaoProvider.getInventoryItemDao().findItems(inventoryId)
            .map { InventoryItemMapper.toModel(it) }

    override suspend fun clearInventory(inventoryId: String) =
        inventoryItemDaoProvider.getInventoryItemDao().deleteItems(inventoryId)

    override suspend fun saveInventoryItem(inventoryItem: InventoryItem) =
        inventoryItemDaoProvider.getInventoryItemDao().insertItem(InventoryItemMapper.toEntity(inventoryItem))

    /**
     * A missing row yields null without calling the mapper.
     */
    override suspend fun findInventoryItem(inventoryId: String, productId: String): InventoryItem? =
        inventoryItemDaoProvider.getInventoryItemDao().findItem(inventoryId, productId)
            ?.let(InventoryItemMapper::toModel)
}
