package acquiring

import app.util2.GarroroHostProvider
import garroro.payment.GarroroPaymentUseCase
import garroro.payment.GarroroRefundUseCase
import garroro.payment.GarroroRemoteGateway
import garroro.payment.PaymentIdResolver
import garroro.payment.PaymentStatusUseCase
import garroro.rest.GarroroRestApi
import kz.soldanor.trinity.garroro.data.api.GarroroService
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Card acquiring through the Garroro terminal on the LAN: its service, the gateway that finds the
 * terminal's host, and the payment, refund and status use cases.
 */
object AcquiringModule {

    fun createModule(): Module = module {
        // Every call carries the full terminal URL (@Url), so the app's Retrofit serves as is.
        single { get<Retrofit>().create(GarroroService::class.java) }
        single<PaymentIdResolver> { GarroroHostProvider(get()) }
        single<GarroroRemoteGateway> { GarroroRestApi(get()) }
        factory { GarroroPaymentUseCase(get()) }
        factory { GarroroRefundUseCase(get()) }
        factory { PaymentStatusUseCase(get()) }
    }
}
