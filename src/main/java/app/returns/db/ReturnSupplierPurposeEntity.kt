/*
 * One supplier-return purpose row: a code and three names.
 */
package app.returns.db

data class ReturnSupplierPurposeEntity(
    val code: String,
    val name: String,
    val nameEn: String,
    val nameKk: String
) {
    companion object
}
