/*
 * Converts barcode entities to barcode models and back by copying code and catalogProductId. The
 * list keeps its order and size, so an empty list maps to an empty one.
 */
package app.barcode

import app.barcode2.BarcodeEntity
import kz.soldanor.trinity.barcode.model.Barcode

object BarcodeMapper {
    fun toBarcodes(barcodeEntities: List<BarcodeEntity>): List<Barcode> {
        return barcodeEntities.map { Barcode(it.code, it.catalogProductId) }
    }

    fun toEntities(barcodes: List<Barcode>): List<BarcodeEntity> {
        return barcodes.map { BarcodeEntity(it.code, it.catalogProductId) }
    }
}
