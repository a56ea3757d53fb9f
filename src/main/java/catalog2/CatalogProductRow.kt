/*
 * Groups one catalog product entity with its optional measure and its barcodes, warehouse item
 * views and price list item views, each list empty until set.
 */
package catalog2

import app.barcode2.BarcodeEntity
import app.measure.data.MeasureEntity
import app.pricelist.data.PriceListItemActiveView
import app.warehouseitem.WarehouseItemActiveView

class CatalogProductRow {
    lateinit var catalogProductEntity: CatalogProductEntity
    var pricing: MeasureEntity? = null
    var barcodes: List<BarcodeEntity> = emptyList()
    var images: List<WarehouseItemActiveView> = emptyList()
    var prices: List<PriceListItemActiveView> = emptyList()
}
