/*
 * Pairs each item of a write-off with its catalog product detail. It loads the items through
 * GetWriteoffItemsUseCase and then fetches one product detail per item.
 */
package app.writeoff

import app.base.UseCase
import catalog.product2.GetCatalogProductDetailUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail

class GetWriteoffItemDetailsUseCase(
    private val getWriteoffItemUseCase: GetWriteoffItemsUseCase,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase,
) : UseCase<GetWriteoffItemDetailsUseCase.Param, List<WriteOffItemDetail>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): List<WriteOffItemDetail> {
        val item = getWriteoffItemUseCase.execute(GetWriteoffItemsUseCase.Param(parameters.writeOffId))
        return item.map {
                // A missing detail for any single item throws BaseError.CatalogProductNotFound and
                // aborts the whole result instead of skipping that item.
                val detail = getCatalogProductDetailUseCase.execute(GetCatalogProductDetailUseCase.Param(it.catalogProductId))
                    ?: throw BaseError.CatalogProductNotFound
                WriteOffItemDetail(it, detail)
        }
    }

    data class Param(val writeOffId: String)
}
