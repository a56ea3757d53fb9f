/*
 * Forwards the close-shift request for one EllaTix type and cashless payment id to
 * EllaTixRemoteGateway.closeShift unchanged, with no checks of its own. It returns nothing, and
 * doWork adds no handling around gateway errors.
 */
package app.repository.factory

import app.base.UseCase
import app.gateway.EllaTixRemoteGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.EllaTixType

/**
 * Closes the SoftPOS day on another device running the EllaTix proxy server (Wi-Fi connection).
 */
class CloseShiftUseCase(
    private val ellaTixRemoteGateway: EllaTixRemoteGateway
) : UseCase<CloseShiftUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        ellaTixRemoteGateway.closeShift(parameters.ellaTixType, parameters.cashlessPaymentId)
    }

    data class Param(
        val ellaTixType: EllaTixType,
        val cashlessPaymentId: String
    )
}
