/*
 * Registers Koin definitions for the payment consignment screen. The view model is created fresh
 * for each request and takes a caller-supplied id. The local payment gateway and the acceptance
 * use cases are singletons, which Koin resolves through get() when it builds the view model.
 */
package app.di.screen

import acceptancepayment.AcceptancePaymentLocalGateway
import acceptancepayment.GetAcceptancePaymentUseCase
import acceptancepayment.SaveAcceptancePaymentUseCase
import acceptancepayment.ui.PaymentConsignmentViewModel
import acceptance2.GetAcceptanceDetailByIdUseCase
import app.acceptance2.AcceptancePaymentRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ScreenModule {
    fun buildModule() = module {
        //region Payment Consignment

        // The first definition parameter is passed on as the view model's id
        viewModel { (id: String) ->
            PaymentConsignmentViewModel(id, get(), get(), get(), get())
        }

        //endregion

        single<AcceptancePaymentLocalGateway> { AcceptancePaymentRepositoryImpl(get()) }

        // Each get() resolves by constructor parameter type, so both types need a definition in
        // some loaded module, or creation fails on first use.
        single { SaveAcceptancePaymentUseCase(get(), get()) }

        single { GetAcceptancePaymentUseCase(get()) }

        single { GetAcceptanceDetailByIdUseCase(get()) }
    }
}
