package torrolor.usecase

import app.base.SyncUseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.flow.Flow

class ObserveAllCashlessPayments(
    private val torroLorLocalGateway: TorroLorRepository,
) : SyncUseCase<Unit, Flow<List<TorroLor>>>() {

    /**
     * Uses getAll, not getAllActiveFlow(true) as ObserveTorroLorTypes does; do not swap
     * them.
     */
    override fun execute(parameters: Unit): Flow<List<TorroLor>> {
        return torroLorLocalGateway.getAll()
    }
}
