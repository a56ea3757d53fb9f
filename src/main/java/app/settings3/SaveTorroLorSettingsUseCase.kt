package app.settings3

import app.base.UseCase
import app.common.TorroLor
import kz.soldanor.trinity.settings.model.SettingsError
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveTorroLorSettingsUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<TorroLor, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: TorroLor) {
        // The terminal's own id is excluded, so re-saving a terminal under its current name is not
        // rejected.
        val isTerminalNameAlreadyExists = torroLorLocalGateway.isTerminalNameTaken(
            terminalName = parameters.terminalName,
            ignoreId = parameters.id,
        )

        // A duplicate name aborts before save, so nothing is written.
        if (isTerminalNameAlreadyExists) {
            throw SettingsError.TerminalNameAlreadyExists
        }

        torroLorLocalGateway.save(parameters)
    }
}
