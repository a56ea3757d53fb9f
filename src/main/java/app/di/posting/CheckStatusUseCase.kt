/*
 * Fetches an operation's status from the payment repository for one payment id and process id
 * until it is no longer waiting. A successful status is returned as is, and a failure is turned
 * into an error. The class declares the IO dispatcher for the base use case.
 */
package app.di.posting

import app.base.UseCase
import app.payment.garroro.GarroroPaymentRepository
import app.status.Status
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kz.soldanor.trinity.pridavo.internal.domain.model.PridaVoError
import kz.soldanor.trinity.pridavo.internal.domain.model.OperationStatus

class CheckStatusUseCase @Inject constructor(
    private val repository: GarroroPaymentRepository
) : UseCase<CheckStatusUseCase.Param, Status>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Status {
        // Poll the terminal until the operation leaves the waiting state
        while (true) {
            // Both ids come from Param unchanged on every pass, so each poll asks about the same
            // operation.
            val status = repository.getStatus(parameters.cashlessPaymentId, parameters.processId)
            when (status.status) {
                OperationStatus.WAIT -> {
                    // Pauses one second between polls; delay suspends instead of blocking, so
                    // cancelling the calling coroutine also ends the loop here.
                    delay(1000)
                }

                OperationStatus.SUCCESS -> return status

                OperationStatus.FAIL  -> {
                    // The status message travels with the thrown error.
                    throw PridaVoError.OperationFail(status.message)
                }
            }
        }
    }

    data class Param(
        val cashlessPaymentId: String,
        val processId: String
    )
}
