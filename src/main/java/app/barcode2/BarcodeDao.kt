/*
 * Storage operations for barcode rows: count by code; fetch, delete or insert by product id.
 */
package app.barcode2

interface BarcodeDao {

    fun countByCode(code: String): Long

    fun findByCatalogProductId(catalogProductId: String): List<BarcodeEntity>

    fun deleteByCatalogProductId(catalogProductId: String)

    fun insertAll(barcodes: List<BarcodeEntity>)
}
