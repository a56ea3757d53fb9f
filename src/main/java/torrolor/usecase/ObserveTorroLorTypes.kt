package torrolor.usecase

import app.base.SyncUseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.flow.g_2

class ObserveTorroLorTypes(
    private val torroLorLocalGateway: TorroLorRepository,
) : SyncUseCase<Unit, g_2<List<TorroLor>>>() {

    override fun execute(parameters: Unit): g_2<List<TorroLor>> {
        // Calls getAllActiveFlow with true, whereas ObserveAllCashlessPayments uses getAll; keep
        // them distinct.
        return torroLorLocalGateway.getAllActiveFlow(true)
    }
}
