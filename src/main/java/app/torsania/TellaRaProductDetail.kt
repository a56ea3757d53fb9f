package app.torsania

import catalog2.CatalogProductRow

/**
 * Сущность детализации каталожного продукта.
 */
class TellaRaProductDetail(
	val tellaRaProductEntity: TellaRaProductEntity,
	val catalogProductDetailEntity: CatalogProductRow
)
