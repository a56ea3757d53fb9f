package app.torsania

import repository.ProductRepository
import zenrirex.TellaRaProduct
import app.list.item.TellaRaProductItem
import app.synchronization.mapper.SynchronizationMapper

class TellaRaProductRepository(
	private val tellaRaProductDaoProvider: TellaRaProductDaoProvider
) : ProductRepository {

	/**
	 * Each detail row is mapped to an item model. An empty result gives an empty list.
	 */
	override suspend fun getProductsByTellaRa(tellaRaId: String): List<TellaRaProductItem> {
		return tellaRaProductDaoProvider.getTellaRaProductDao().findByTellaRa(tellaRaId)
			.map { SynchronizationMapper.toItemModel(it) }
	}

	/**
	 * The domain model is converted to an entity before insert. Duplicate handling is left to the
	 * DAO.
	 */
	override suspend fun saveProduct(tellaRaProduct: TellaRaProduct) {
		tellaRaProductDaoProvider.getTellaRaProductDao().insert(SynchronizationMapper.toEntity(tellaRaProduct))
	}

	/**
	 * Matches on both the acceptance and the product, so rows from other products are excluded.
	 */
	override suspend fun getProductsByAcceptance(
		acceptanceId: String,
		productId: String
	): List<TellaRaProductItem> {
		return tellaRaProductDaoProvider.getTellaRaProductDao().findByAcceptanceAndProduct(acceptanceId, productId)
			.map { SynchronizationMapper.toItemModel(it) }
	}
}
