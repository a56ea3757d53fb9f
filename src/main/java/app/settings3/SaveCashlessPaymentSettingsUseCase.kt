/*
 * Saves a cashless payment setting on the IO dispatcher. It first checks whether the terminal name
 * is already taken.
 */
package app.settings3

import app.base.UseCase
import app.common.CashlessPayment
import kz.soldanor.trinity.settings.model.SettingsError
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveCashlessPaymentSettingsUseCase(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : UseCase<CashlessPayment, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: CashlessPayment) {
        val isTerminalNameAlreadyExists = cashlessPaymentLocalGateway.isTerminalNameTaken(
            terminalName = parameters.terminalName,
            ignoreId = parameters.id,
        )

        // A taken name ends the call with TerminalNameAlreadyExists before anything is written, so
        // save runs only for a free name.
        if (isTerminalNameAlreadyExists) {
            throw SettingsError.TerminalNameAlreadyExists
        }

        cashlessPaymentLocalGateway.save(parameters)
    }
}
