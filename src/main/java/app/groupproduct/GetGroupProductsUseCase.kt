package app.groupproduct

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import product.ProductInGroup

/**
 * Returns LiveData that callers observe; the repository lookup itself runs on the IO dispatcher.
 */
class GetGroupProductsUseCase(private val groupProductLocalGateway: GroupRepository) : UseCase<GetGroupProductsUseCase.Params, LiveData<List<ProductInGroup>>>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) =
            groupProductLocalGateway.observeProducts(parameters.outletId, parameters.groupId)

    /**
     * Both ids are required; products are looked up per outlet and group together.
     */
    data class Params(val outletId: String, val groupId: String)

}
