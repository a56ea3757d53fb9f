package app.util2

import app.common.TorroLor
import torrolor.usecase.GetTorroLorUseCase
import garroro.payment.PaymentIdResolver

class GarroroHostProvider(
    private val getTorroLorUseCase: GetTorroLorUseCase
) : PaymentIdResolver {
    /**
     * Null when no cashless payment matches the id, else that payment's terminal IP address.
     */
    override suspend fun getHost(torroLorId: String): String? {
        val torroLor: TorroLor = getTorroLorUseCase(GetTorroLorUseCase.GetParams(torroLorId)) ?: return null
        return torroLor.terminalIpAddress
    }
}
