/*
 * Bundles an acceptance product record and a catalog product row into one data class value.
 */
package acceptanceproductdetail.data

import app.acceptance4.AcceptanceProductEntity
import catalog2.CatalogProductRow

data class AcceptanceProductDetailEntity(
    val acceptanceProductEntity: AcceptanceProductEntity,
    val catalogProductDetailEntity: CatalogProductRow,
)
