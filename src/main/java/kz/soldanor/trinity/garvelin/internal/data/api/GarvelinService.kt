/*
 * Retrofit interface for three suspend POST calls. The caller supplies the target address through
 * @Url on each call, so no path is fixed here.
 */
package kz.soldanor.trinity.garvelin.internal.data.api

import kz.soldanor.trinity.garvelin.internal.data.model.PaymentBody
import kz.soldanor.trinity.garvelin.internal.data.model.PaymentResponse
import kz.soldanor.trinity.garvelin.internal.data.model.RefundBody
import kz.soldanor.trinity.garvelin.internal.data.model.RefundResponse
import kz.soldanor.trinity.garvelin.internal.data.model.SettleBody
import kz.soldanor.trinity.garvelin.internal.data.model.SettleResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GarvelinService {

    /**
     * Settle sends only its task, while payment and refund also send amount data.
     */
    @POST
    suspend fun settle(
        @Url url: String,
        @Body body: SettleBody
    ): SettleResponse

    @POST
    suspend fun payment(
        @Url url: String,
        @Body body: PaymentBody
    ): PaymentResponse

    @POST
    suspend fun refund(
        @Url url: String,
        @Body body: RefundBody
    ): RefundResponse
}
