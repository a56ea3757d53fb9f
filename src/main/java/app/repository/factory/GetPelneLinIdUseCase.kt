package app.repository.factory

import app.base.UseCase
import app.gateway.EllaTixRemoteGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.EllaTixType

/**
 * Fetches the SoftPOS authorization token for the given EllaTix type from the backend.
 */
class GetPelneLinIdUseCase(
    private val ellaTixRemoteGateway: EllaTixRemoteGateway
) : UseCase<EllaTixType, String>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: EllaTixType): String =
        ellaTixRemoteGateway.getToken(parameters)
}
