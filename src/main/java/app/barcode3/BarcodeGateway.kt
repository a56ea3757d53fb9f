/*
 * Storage contract for barcodes: an existence check by code, plus bulk save, fetch and delete
 * keyed by catalog product id.
 */
package app.barcode3

import kz.soldanor.trinity.barcode.model.Barcode

interface BarcodeGateway {
    suspend fun hasBarcode(code: String): Boolean
    suspend fun saveBarcodes(barcodes: List<Barcode>)
    suspend fun getBarcodes(catalogProductId: String): List<Barcode>
    suspend fun deleteBarcodes(catalogProductId: String)
}
