/*
 * Declares Retrofit suspend calls that POST payment, refund and shift-close bodies. Each call
 * takes a full URL from the caller through @Url, so no path is fixed here, and each returns its
 * result wrapped in DataResponse.
 */
package kz.soldanor.trinity.ellatix.internal.data.api

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.ellatix.internal.data.model.CloseShiftRequest
import kz.soldanor.trinity.ellatix.internal.data.model.PaymentRequest
import kz.soldanor.trinity.ellatix.internal.data.model.PaymentResponse
import kz.soldanor.trinity.ellatix.internal.data.model.RefundRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface EllaTixService {
    @POST
    suspend fun payment(
        @Url url: String,
        @Body request: PaymentRequest,
    ): DataResponse<PaymentResponse>

    /**
     * The reply has the same PaymentResponse shape as payment.
     */
    @POST
    suspend fun refund(
        @Url url: String,
        @Body request: RefundRequest,
    ): DataResponse<PaymentResponse>

    /**
     * Only this call answers with a plain String inside DataResponse.
     */
    @POST
    suspend fun closeShift(
        @Url url: String,
        @Body request: CloseShiftRequest,
    ): DataResponse<String>
}
