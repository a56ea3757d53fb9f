/*
 * Builds a container module that wires the payment screen's view models and the chain of use cases
 * that create and save payments. The check-operation builder is a single chosen once from a
 * preference. The view models take their screen arguments as definition parameters, and every use
 * case is a factory. CreatePaymentUseCase pulls in SavePaymentUseCase and
 * SaveReturnPaymentUseCase. Only SavePaymentUseCase pulls in SaveFactUseCase, and both save use
 * cases pull in SaveTicketDetailSynchronizationUseCase, all resolved by type.
 */
package paymentservice

import app.payment2.CheckOperationBuilder
import app.util.AppPreferences
import cashbox.payment.DemoCheckOperationFactory
import cashbox.payment.PaymentRestApi
import kz.soldanor.trinity.payment.data.api.PaymentService
import retrofit2.Retrofit
import app.payment3.CreatePaymentUseCase
import app.payment3.SavePaymentUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import app.payment3.SaveReturnPaymentUseCase
import app.ticketdetail.SaveTicketDetailSynchronizationUseCase
import facts.domain.SaveFactUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import app.payment4.GarroroPaymentViewModel
import payment.ui.PaymentUseCases
import payment.ui.PaymentViewModel

/**
 * Payment screen and the use cases that create and save a payment.
 */
object PaymentServiceModule {

    /**
     * Each call returns a new Module, and its definitions are resolved lazily, so a use case may
     * depend on one declared further down.
     */
    fun providePaymentService(): Module = module {
        // Demo mode builds checks locally, as the other demo sources do.
        single<CheckOperationBuilder> {
            // Because the definition is a single, this branch runs once, on first resolution; a
            // later change of isLoggedIn does not swap the builder already made. When the flag is
            // false, the REST variant gets a Retrofit proxy of PaymentService plus one more
            // dependency resolved by type.
            if (get<AppPreferences>().isLoggedIn) DemoCheckOperationFactory()
            else PaymentRestApi(get<Retrofit>().create(PaymentService::class.java), get())
        }
        // The screen's arguments come as the definition's parameter; they and the use cases are
        // handed to the view model once, right after it is built.
        viewModel { (param: PaymentViewModel.Param) -> PaymentViewModel().also { it.init(param, get()) } }
        // The caller passes the cashless payment id as the sole parameter, and the four other
        // constructor arguments are resolved by their types.
        viewModel { (cashlessPaymentId: String) -> GarroroPaymentViewModel(cashlessPaymentId, get(), get(), get(), get()) }
        // Bundles the payment screen's collaborators; as a factory, each request gets a new bundle
        // with freshly resolved use cases.
        factory {
            PaymentUseCases(
                getTicketDetailUseCase = get(),
                createTicketDetailUseCase = get(),
                createPaymentUseCase = get(),
                makeDebtPaymentUseCase = get(),
                createSaleDraftUseCase = get(),
                deleteSaleDraftUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                networkManager = get(),
                printerManager = get(),
                printTicketUseCase = get(),
                analytics = get(),
                getElvoNiaInfoUseCase = get(),
            )
        }
        // Each get() is resolved by the declared parameter type, and the two save use cases come
        // from the factories below, so each CreatePaymentUseCase holds its own instances of them.
        factory {
            CreatePaymentUseCase(
                transactionContract = get(),
                shiftLocalGateway = get(),
                cashboxRemoteGateway = get(),
                paymentRemoteGateway = get(),
                getCurrentUserCashboxUseCase = get(),
                saveReturnPaymentUseCase = get(),
                savePaymentUseCase = get(),
                withdrawUseCase = get(),
                depositUseCase = get(),
                closeShiftUseCase = get(),
                createFiscalShiftUseCase = get(),
                createWorkingShiftUseCase = get(),
                getShiftIsOpenedUseCase = get(),
                fullCloseShiftUseCase = get(),
            )
        }
        // Sale-side saving needs SaveFactUseCase and SaveTicketDetailSynchronizationUseCase, both
        // defined later in this module.
        factory {
            SavePaymentUseCase(
                getFactsAverageByProductIdUseCase = get(),
                getCurrentUserOutletUseCase = get(),
                factsLocalGateway = get(),
                getCurrentUserWarehouseUseCase = get(),
                saveFactUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                ticketLocalGateway = get(),
                ticketItemLocalGateway = get(),
                ticketPaymentLocalGateway = get(),
                getCurrentUserUseCase = get(),
                getCurrentOrganizationPriceListUseCase = get(),
                savePriceListItemUseCase = get(),
                valvoTraOperationGateway = get(),
                saveWarehouseItemUseCase = get(),
                saveTicketDetailSynchronizationUseCase = get(),
                analytics = get(),
            )
        }
        // Return-side saving takes the sale side's dependencies minus four: SaveFactUseCase,
        // getCurrentOrganizationPriceListUseCase, savePriceListItemUseCase and
        // valvoTraOperationGateway.
        factory {
            SaveReturnPaymentUseCase(
                getFactsAverageByProductIdUseCase = get(),
                getCurrentUserOutletUseCase = get(),
                factsLocalGateway = get(),
                getCurrentUserWarehouseUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                ticketLocalGateway = get(),
                ticketItemLocalGateway = get(),
                ticketPaymentLocalGateway = get(),
                getCurrentUserUseCase = get(),
                saveWarehouseItemUseCase = get(),
                saveTicketDetailSynchronizationUseCase = get(),
                analytics = get(),
            )
        }
        // Used by SavePaymentUseCase; it needs only the facts gateway and the current-user use
        // case.
        factory {
            SaveFactUseCase(
                factsLocalGateway = get(),
                getCurrentUserUseCase = get(),
            )
        }
        // Needed by both save use cases; as a factory, each of them receives its own instance.
        factory {
            SaveTicketDetailSynchronizationUseCase(
                synchronizationLocalGateway = get(),
                ticketDetailLocalGateway = get(),
                getCurrentUserUseCase = get(),
                outletLocalGateway = get(),
                getCurrentDeviceNumberUseCase = get(),
                analytics = get(),
            )
        }
    }
}
