/*
 * Supplies the BarcodeDao that BarcodeRepositoryImpl fetches on each call.
 */
package app.barcode2

interface BarcodeDaoProvider {
    fun getBarcodeDao(): BarcodeDao
}
