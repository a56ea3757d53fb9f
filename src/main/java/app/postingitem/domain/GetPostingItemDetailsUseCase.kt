/*
 * Loads the saved items of a posting and turns each into a PostingItemDetail with its catalog
 * product detail. Count, price and amount are copied as stored, not recomputed.
 */
package app.postingitem.domain

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import app.util.orZero
import catalog.product2.GetCatalogProductDetailUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.PostingItemDetail

class GetPostingItemDetailsUseCase(
    private val postingItemLocalGateway: PostingItemLocalGateway,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase
) : UseCase<GetPostingItemDetailsUseCase.Param, List<PostingItemDetail>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<PostingItemDetail> {
        val items = postingItemLocalGateway.getPostingItems(parameters.postingId)
        return items.map { postingItem ->
            val productId = postingItem.catalogProductId ?: throw BaseError.CatalogProductNotFound
            // Unlike the inventory-based use case, amount is taken as stored rather than computed
            // as price times count.
            PostingItemDetail(
                count = postingItem.count.orZero(),
                price = postingItem.average.orZero(),
                amount = postingItem.amount.orZero(),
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
