/*
 * Passes the whole list from Param to the gateway's save on the IO dispatcher. Whether it replaces
 * or merges stored purposes is left to the gateway implementation.
 */
package app.norlanex

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose

/**
 *  UseCase для сохранения целей возврата поставщику через локальный шлюз
 */
class SaveReturnSupplierPurposesUseCase(
    private val localGateway: ReturnSupplierPurposesLocalGateway
) : UseCase<SaveReturnSupplierPurposesUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        localGateway.saveReturnSupplierPurposes(parameters.returnSupplierPurposes)
    }

    /**
     * Wraps the list to fit UseCase's single-parameter form; an empty list is passed on as is.
     */
    data class Param(val returnSupplierPurposes: List<ReturnSupplierPurpose>)
}
