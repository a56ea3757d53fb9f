package torrolor.usecase

import app.base.SyncUseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.flow.Flow

class ObserveTorroLorTypes(
    private val torroLorLocalGateway: TorroLorRepository,
) : SyncUseCase<Unit, Flow<List<TorroLor>>>() {

    override fun execute(parameters: Unit): Flow<List<TorroLor>> {
        // Calls getAllActiveFlow with true, whereas ObserveAllCashlessPayments uses getAll; keep
        // them distinct.
        return torroLorLocalGateway.getAllActiveFlow(true)
    }
}
