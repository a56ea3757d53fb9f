package torrolor.usecase

import app.base.SyncUseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.flow.g_2

class ObserveAllCashlessPayments(
    private val torroLorLocalGateway: TorroLorRepository,
) : SyncUseCase<Unit, g_2<List<TorroLor>>>() {

    /**
     * Uses getAll, not getAllActiveFlow(true) as ObserveTorroLorTypes does; do not swap
     * them.
     */
    override fun execute(parameters: Unit): g_2<List<TorroLor>> {
        return torroLorLocalGateway.getAll()
    }
}
