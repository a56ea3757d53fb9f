/*
 * Supplies the group product DAO, which GroupProductRepository requests on every call.
 */
package app.group.data

interface GroupProductDaoProvider {

    fun getGroupProductDao(): GroupProductDao
}
