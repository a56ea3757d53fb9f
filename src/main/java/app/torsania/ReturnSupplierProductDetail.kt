package app.torsania

import catalog2.CatalogProductRow

/**
 * Сущность детализации каталожного продукта.
 */
class ReturnSupplierProductDetail(
	val returnSupplierProductEntity: ReturnSupplierProductEntity,
	val catalogProductDetailEntity: CatalogProductRow
)
