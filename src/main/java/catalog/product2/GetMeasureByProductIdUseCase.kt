/*
 * Finds a product's measure by calling GetCatalogProductDetailUseCase rather than the repository,
 * so it follows whatever lookup that use case performs.
 */
package catalog.product2

import app.base.UseCase
import kz.soldanor.trinity.measure.domain.model.Measure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetMeasureByProductIdUseCase(
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase
) : UseCase<GetMeasureByProductIdUseCase.Param, Measure?>() {
    
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
    
    override suspend fun execute(parameters: Param): Measure? {
        val productDetail = getCatalogProductDetailUseCase.invoke(
            GetCatalogProductDetailUseCase.Param(parameters.productId)
        )
        
        // The result is null when the detail lookup finds nothing for the id; otherwise it is the
        // detail's measure field as stored.
        return productDetail?.measure
    }
    
    data class Param(val productId: String)
}
