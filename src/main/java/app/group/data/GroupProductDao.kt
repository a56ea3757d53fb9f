/*
 * Declares storage for product groups: watching one group with its priced products or an outlet's
 * groups, and adding, finding, counting or removing group-to-product links.
 */
package app.group.data

import androidx.lifecycle.LiveData
import catalog.product.GroupProductCrossRefEntity
import catalog.product.GroupProductEntity
import catalog.product.GroupProductWithPriceListEntity

interface GroupProductDao {

    fun observeGroup(groupId: String): LiveData<GroupProductWithPriceListEntity>

    fun observeGroups(outletId: String): LiveData<List<GroupProductEntity>>

    /**
     * Returns null when no link exists; the repository reads null as not contained.
     */
    fun findProduct(groupId: String, productId: String): GroupProductCrossRefEntity?

    fun countProducts(groupId: String): Long

    fun insertProduct(productCrossRefEntity: GroupProductCrossRefEntity)

    fun insertGroup(groupEntity: GroupProductEntity)

    fun removeProduct(groupId: String, productId: String)
}
