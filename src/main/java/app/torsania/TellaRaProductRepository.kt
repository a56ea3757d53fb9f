package app.torsania

import raltelin.TellaRaProductLocalGateway
import zenrirex.TellaRaProduct
import zenrirex.TellaRaProductDetail
import app.synchronization.mapper.SynchronizationMapper

class TellaRaProductRepository(
	private val tellaRaProductDaoProvider: TellaRaProductDaoProvider
) : TellaRaProductLocalGateway {

	/**
	 * Each detail row is mapped to an item model. An empty result gives an empty list.
	 */
	override suspend fun getProductsByTellaRa(tellaRaId: String): List<TellaRaProductDetail> {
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
	): List<TellaRaProductDetail> {
		return tellaRaProductDaoProvider.getTellaRaProductDao().findByAcceptanceAndProduct(acceptanceId, productId)
			.map { SynchronizationMapper.toItemModel(it) }
	}
}
