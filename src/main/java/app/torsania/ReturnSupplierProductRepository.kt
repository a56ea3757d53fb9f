/*
 * Implements the domain gateway for returned supplier products on top of the DAO. It converts
 * between entity and domain types with SynchronizationMapper. The DAO is fetched from the provider
 * on each call. The DAO's blocking calls run on whatever dispatcher the suspending caller is
 * using, because nothing here switches context.
 */
package app.torsania

import returnsupplierdomain.ReturnSupplierProductLocalGateway
import returnsupplierproduct.ReturnSupplierProduct
import returnsupplierproduct.ReturnSupplierProductDetail
import app.synchronization.mapper.SynchronizationMapper

class ReturnSupplierProductRepository(
	private val returnSupplierProductDaoProvider: ReturnSupplierProductDaoProvider
) : ReturnSupplierProductLocalGateway {

	override suspend fun getProductsByReturnSupplier(returnSupplierId: String): List<ReturnSupplierProductDetail> {
		return returnSupplierProductDaoProvider.getReturnSupplierProductDao().findByReturnSupplier(returnSupplierId)
			.map { SynchronizationMapper.toItemModel(it) }
	}

	override suspend fun saveProduct(returnSupplierProduct: ReturnSupplierProduct) {
		returnSupplierProductDaoProvider.getReturnSupplierProductDao().insert(SynchronizationMapper.toEntity(returnSupplierProduct))
	}

	/**
	 * Returns the products of returns linked to the given acceptance, limited to one catalog
	 * product.
	 */
	override suspend fun getProductsByAcceptance(
		acceptanceId: String,
		productId: String
	): List<ReturnSupplierProductDetail> {
		return returnSupplierProductDaoProvider.getReturnSupplierProductDao().findByAcceptanceAndProduct(acceptanceId, productId)
			.map { SynchronizationMapper.toItemModel(it) }
	}
}
