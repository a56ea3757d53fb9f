/*
 * Builds an excise request from the caller's parameters, sends it through the remote gateway and
 * returns the excise stamp it gets back.
 */
package app.outlet

import android.location.Location
import app.base.UseCase
import excise.model.ExciseStamp
import excise.ExciseRequest
import gateway.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FetchOutletInfoUseCase(private val remoteGateway: RequestHandler) :
    UseCase<FetchOutletInfoUseCase.Param, ExciseStamp>() {
    /**
     * Declares the IO dispatcher for this blocking remote call.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): ExciseStamp {
        return remoteGateway.handle(
            ExciseRequest(
                usid = parameters.usid,
                series = parameters.series,
                number = parameters.number,
                udid = parameters.udid,
                location = arrayListOf(
                    parameters.location.latitude,
                    parameters.location.longitude
                ),
                outletIdentityNumber = parameters.outletIdentityNumber
            )
        )
    }

    /**
     * Series, number and usid default to null, while udid, location and the outlet identity number
     * must be given.
     */
    data class Param(
        val series: String? = null,
        val number: String? = null,
        val udid: String,
        val usid: String? = null,
        val location: Location,
        val outletIdentityNumber: String
    )
}
