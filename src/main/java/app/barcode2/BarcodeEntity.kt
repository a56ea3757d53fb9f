/*
 * Stored barcode row linking a code string to a catalog product id.
 */
package app.barcode2

data class BarcodeEntity(val code: String, val catalogProductId: String) {
    companion object
}
