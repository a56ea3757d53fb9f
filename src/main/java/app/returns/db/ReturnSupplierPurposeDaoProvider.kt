/*
 * Supplies the purpose DAO to callers on demand.
 */
package app.returns.db

interface ReturnSupplierPurposeDaoProvider {
    fun getReturnSupplierPurposeDao(): ReturnSupplierPurposeDao
}
