package app.telvato.domain

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import app.util.orZero
import catalog.product2.GetCatalogProductDetailUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.TelvaToDetail

class GetTelvaToDetailsUseCase(
    private val telvaToLocalGateway: TelvaToLocalGateway,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase
) : UseCase<GetTelvaToDetailsUseCase.Param, List<TelvaToDetail>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<TelvaToDetail> {
        val items = telvaToLocalGateway.getPostingItems(parameters.postingId)
        // Count, price and amount are taken as stored, not recomputed from inventory.
        return items.map { telvaTo ->
            val productId = telvaTo.catalogProductId ?: throw BaseError.CatalogProductNotFound
            TelvaToDetail(
                count = telvaTo.count.orZero(),
                price = telvaTo.average.orZero(),
                amount = telvaTo.amount.orZero(),
                catalogProductDetail = getCatalogProductDetailUseCase.invoke(
                    GetCatalogProductDetailUseCase.Param(productId)
                ) ?: throw BaseError.CatalogProductNotFound
            )
        }
    }

    data class Param(
        val postingId: String
    )
}
