package acceptance2

import alvelia.gateway.AlveLiaLocalGateway
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Reads one stored acceptance by id; an unknown id gives null.
 */
class GetAlveLiaByIdUseCase(
    private val alveLiaLocalGateway: AlveLiaLocalGateway
) : UseCase<GetAlveLiaByIdUseCase.Params, AlveLia?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Params): AlveLia? =
        alveLiaLocalGateway.getById(parameters.id)

    data class Params(val id: String)
}
