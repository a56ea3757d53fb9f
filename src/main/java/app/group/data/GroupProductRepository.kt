/*
 * Implements GroupRepository on the DAO from the provider, which it asks for again on each call
 * and never stores. Reads return LiveData passed through map, so ProductMapper converts entities
 * again on every emission. Writes pass straight to the DAO; adding products inserts one
 * cross-reference row per id, and updating reuses the group insert.
 */
package app.group.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.product.groups.GroupRepository
import app.product.mapper.ProductMapper
import catalog.product.GroupProductCrossRefEntity
import product.GroupProduct
import product.ProductInGroup

class GroupProductRepository(
    private val groupProductDaoProvider: GroupProductDaoProvider
) : GroupRepository {

    override suspend fun observeGroups(outletId: String): LiveData<List<GroupProduct>> {
        return groupProductDaoProvider.getGroupProductDao().observeGroups(outletId)
            .map { list -> list.map { ProductMapper.toGroupProduct(it) } }
    }

    /**
     * Only groupId selects the rows; each product pairs with its price-list amount.
     */
    override suspend fun observeProducts(outletId: String, groupId: String): LiveData<List<ProductInGroup>> {
        return groupProductDaoProvider.getGroupProductDao().observeGroup(groupId)
            .map { group ->
                group.products.mapIndexed { index, item ->
                    ProductMapper.toCatalogProduct(item.productEntity, item.priceListItemEntity.amount, index)
                }
            }
    }

    override suspend fun containsProduct(groupId: String, productsId: String): Boolean {
        // A product counts as contained exactly when the DAO finds its link row.
        return groupProductDaoProvider.getGroupProductDao().findProduct(groupId, productsId) != null
    }

    override suspend fun addGroup(group: GroupProduct) {
        return groupProductDaoProvider.getGroupProductDao().insertGroup(ProductMapper.toProductEntity(group))
    }

    override suspend fun addProducts(groupId: String, productsIds: List<String>) {
        // Each id is inserted separately, in list order; an empty list writes nothing.
        productsIds.forEach { product ->
            groupProductDaoProvider.getGroupProductDao().insertProduct(
                GroupProductCrossRefEntity(groupId, product)
            )
        }
    }

    override suspend fun removeProduct(groupId: String, productId: String) {
        return groupProductDaoProvider.getGroupProductDao().removeProduct(groupId, productId)
    }

    override suspend fun countProducts(groupId: String): Long {
        return groupProductDaoProvider.getGroupProductDao().countProducts(groupId)
    }

    override suspend fun updateGroup(group: GroupProduct) {
        // Same call as addGroup, so an update depends on how insertGroup handles a group that
        // already exists.
        return groupProductDaoProvider.getGroupProductDao().insertGroup(ProductMapper.toProductEntity(group))
    }
}
