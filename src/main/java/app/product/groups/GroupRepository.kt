/*
 * Contract for product groups: observing groups and their products as LiveData, and adding,
 * updating, checking, counting and removing entries, all through suspend calls.
 */
package app.product.groups

import androidx.lifecycle.LiveData
import product.GroupProduct
import product.ProductInGroup

interface GroupRepository {

    suspend fun observeGroups(outletId: String): LiveData<List<GroupProduct>>

    suspend fun observeProducts(outletId: String, groupId: String): LiveData<List<ProductInGroup>>

    suspend fun containsProduct(groupId: String, productsId: String): Boolean

    suspend fun addGroup(group: GroupProduct)

    suspend fun addProducts(groupId: String, productsIds: List<String>)

    suspend fun removeProduct(groupId: String, productId: String)

    suspend fun countProducts(groupId: String): Long

    suspend fun updateGroup(group: GroupProduct)
}
