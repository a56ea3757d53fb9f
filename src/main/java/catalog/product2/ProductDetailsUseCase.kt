/*
 * Builds a paged data source of catalog product details on the IO dispatcher by passing the code,
 * name, type and status filters unchanged to the product repository.
 */
package catalog.product2

import androidx.paging.DataSource
import app.base.UseCase
import catalog.CatalogProductRepository
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProductDetail

class ProductDetailsUseCase(private val catalogProductLocalGateway: CatalogProductRepository) :
	UseCase<ProductDetailsUseCase.Param, DataSource.Factory<Int, CatalogProductDetail>>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): DataSource.Factory<Int, CatalogProductDetail> {
		return catalogProductLocalGateway.getProductsPaged(
			parameters.code, parameters.name, parameters.type, parameters.status
		)
	}

	/**
	 * Code, name and type default to null and status defaults to ACTIVE, so a bare Param() only
	 * sets the status filter.
	 */
	data class Param(
		val code: String? = null,
		val name: String? = null,
		val type: CatalogItemType? = null,
		val status: RowStatus = RowStatus.ACTIVE
	)
}
