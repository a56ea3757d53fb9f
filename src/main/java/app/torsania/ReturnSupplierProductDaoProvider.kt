/*
 * Supplies the DAO. The repository asks for it again on every call.
 */
package app.torsania

interface ReturnSupplierProductDaoProvider {
	fun getReturnSupplierProductDao(): ReturnSupplierProductDao
}
