package app.norlanex

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.returnsupplierpurpose.model.TellaRaPurpose

/**
 *  UseCase для сохранения целей возврата поставщику через локальный шлюз
 */
class SaveTellaRaPurposesUseCase(
    private val localGateway: TellaRaPurposesLocalGateway
) : UseCase<SaveTellaRaPurposesUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        localGateway.saveTellaRaPurposes(parameters.tellaRaPurposes)
    }

    /**
     * This wraps the list because UseCase takes one parameter. An empty list reaches the gateway
     * unchanged.
     */
    data class Param(val tellaRaPurposes: List<TellaRaPurpose>)
}
