/*
 * Hands out the supplier DAO, which callers fetch again on each use.
 */
package app.supplier

interface SupplierDaoProvider {
    fun getSupplierDao(): SupplierDao
}
