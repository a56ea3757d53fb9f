/*
 * Fetches one stored classifier by its external id on the IO dispatcher, handing the id to the
 * repository and returning whatever it finds, or null.
 */
package app.lordenix.usecase

import app.base.UseCase
import app.lordenix.CentralClassifierRepository
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCentralClassifierUseCase(
    private val centralClassifierLocalGateway: CentralClassifierRepository,
) : UseCase<GetCentralClassifierUseCase.Param, CentralClassifier?>() {


    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Null when no classifier with this external id is stored.
     */
    override suspend fun execute(parameters: Param): CentralClassifier? =
        centralClassifierLocalGateway.findByExternalId(parameters.externalId)

    /**
     * The id is non-null here, so a missing id must be dealt with before this use case runs.
     */
    data class Param(val externalId: String)
}
