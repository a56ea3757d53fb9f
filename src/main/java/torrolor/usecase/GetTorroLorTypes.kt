package torrolor.usecase

import app.base.SyncUseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository

class GetTorroLorTypes(
    private val torroLorLocalGateway: TorroLorRepository,
) : SyncUseCase<Unit, List<TorroLor>>() {

    /**
     * One-shot counterpart of ObserveTorroLorTypes; both pass true to the active query.
     */
    override fun execute(parameters: Unit): List<TorroLor> {
        return torroLorLocalGateway.getAllActiveSync(true)
    }
}
