/*
 * Answers an excise request by calling ExciseService.getExcises, unwrapping the DataResponse, and
 * mapping the ExciseResponse to an ExciseStamp through ResponseMapper. Failures surface as
 * ExciseError exceptions thrown from the suspend handle.
 */
package app.excise.data

import app.excise.di.ResponseMapper
import excise.ExciseRequest
import excise.ExciseResponse
import excise.model.ExciseStamp
import gateway.RequestHandler
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.excise.ExciseError
import kz.soldanor.trinity.excise.data.api.ExciseService

class ExciseRestApi(private val service: ExciseService) : RequestHandler {

    override suspend fun handle(request: ExciseRequest): ExciseStamp {
        val response = service.getExcises(request).unwrapExcise()
        return ResponseMapper.map(response)
    }

    private fun DataResponse<ExciseResponse>.unwrapExcise(): ExciseResponse {
        // The error response is checked before data, so any error is reported as a missing stamp
        // even when data is present. A response with neither an error nor data throws
        // InvalidExciseError.
        if (this.errorResponse != null) {
            throw ExciseError.ExciseStampNotFound
        }

        return data ?: throw ExciseError.InvalidExciseError
    }

}
