/*
 * Supplies the supplier-return DAO to callers on demand.
 */
package app.returnsupplier

interface ReturnSupplierDaoProvider {

    fun getReturnSupplierDao(): ReturnSupplierDao
}
