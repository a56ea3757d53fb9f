/*
 * Registers a Koin module that wires the debt screens: view-model factories that take per-screen
 * arguments through parametersOf, and singleton use cases that share one DebtLocalGateway backed
 * by DebtDatabase. Each view model gets its identifiers from the caller and its use cases from the
 * graph, so every screen works with the same use case instances. Several dependencies, such as
 * TransactionRunner, DebtorRepository, AnalyticsTracker and the printer and settings types, are
 * not declared here and must come from another module loaded with this one; a missing one fails
 * only when the first object needing it is created.
 */
package app.module

import app.analytics.AnalyticsTracker
import android.content.res.Resources
import app.debt.search.DebtSearchState
import app.debt.search.NetworkContract
import app.debt.search.TransactionRunner
import app.binddevice.GetCurrentDeviceNumberUseCase
import debt.DebtDaoProvider
import debt.DebtDatabase
import debt2.DebtExistsUseCase
import debt2.DebtLocalGateway
import debt2.GetDebtAmountUseCase
import debt2.GetDebtRepaymentsUseCase
import debt2.GetDebtsByTypeUseCase
import debt2.MakeDebtPaymentUseCase
import debt2.MakeDebtRepaymentUseCase
import app.ticketdetail.ObserveTicketItemsDetailUseCase
import debtor.usecase.GetDebtorById
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import debt.payment.ui.DebtPaymentViewModel
import app.payment3.CreatePaymentUseCase
import app.payment3.SavePaymentUseCase
import debt.paymentdetail.DebtPaymentDetailViewModel
import printer2.PrinterManager2
import qr.halyk.GetElvoNiaInfoUseCase
import app.payment.ui2.DebtRepayViewModel
import app.debt.repayment.DebtRepaymentViewModel
import sale.IsSaleEnabledAsFlowUseCase
import debt.search.DebtSearchViewModel
import debtor.search2.DebtorRepository
import app.settings3.GetSettingsUseCase
import app.ticket.CreateTicketDetailUseCase
import app.ticket.SearchTicketsByDebtorIdAsDataSourceUseCase
import app.ticketdetail.GetTicketDetailUseCase
import app.ticketdetail.ObserveTicketDetailUseCase
import app.ticket.usecase.PrintTicketUseCase
import usecase.GenerateUniqueDocumentNumberUseCase
import app.util.AppPreferences

object AppModule {

    /**
     * Each call builds a new Module value; the order of definitions inside does not matter because
     * Koin runs the get calls when an instance is created, not when it is declared.
     */
    fun createModule(): Module = module {
        // The destructured parameter comes from parametersOf at the injection site, so the caller
        // must pass exactly one String, the debtor id.
        viewModel { (debtorId: String) ->
            DebtRepaymentViewModel(
                debtorId = debtorId,
                getDebtorByIdUseCase = get<GetDebtorById>(),
                getDebtsByDebtorIdAsFlowUseCase = get<GetDebtsByTypeUseCase>(),
                searchDebtsAsFlowUseCase = get<GetDebtRepaymentsUseCase>(),
                isSaleEnabledAsFlowUseCase = get<IsSaleEnabledAsFlowUseCase>()
            )
        }
        // The single argument is named searchQuery here but is handed to the view model as its
        // debtorId.
        viewModel { (searchQuery: String) ->
            DebtPaymentViewModel(
                debtorId = searchQuery,
                getDebtorByIdUseCase = get<GetDebtorById>(),
                searchTicketsByDebtorIdAsDataSourceUseCase = get<SearchTicketsByDebtorIdAsDataSourceUseCase>(),
                isSaleEnabledAsFlowUseCase = get<IsSaleEnabledAsFlowUseCase>()
            )
        }
        viewModel {
            DebtSearchViewModel(
                existsDebtUseCase = get<DebtExistsUseCase>()
            )
        }
        // The debtId argument is passed on as ticketId, so callers must supply a ticket id.
        viewModel { (debtId: String) ->
            DebtPaymentDetailViewModel(
                ticketId = debtId,
                getTicketDetailAsFlowUseCase = get<ObserveTicketDetailUseCase>(),
                getTicketItemsDetailAsFlowUseCase = get<ObserveTicketItemsDetailUseCase>()
            )
        }
        // Parameters are matched by position, so callers must pass the debt id, the debt type and
        // a Resources in that order; Resources comes from the caller rather than from the graph.
        viewModel { (debtId: String, debtType: String, resources: Resources) ->
            DebtRepayViewModel(
                debtId = debtId,
                debtType = debtType,
                resources = resources,
                preferences = get<AppPreferences>(),
                printerManager = get<PrinterManager2>(),
                state = get<DebtSearchState>(),
                getDebtAmountUseCase = get<GetDebtAmountUseCase>(),
                getQrInfo = get<GetElvoNiaInfoUseCase>(),
                makeRepayment = get<MakeDebtRepaymentUseCase>(),
                getSettingsUseCase = get<GetSettingsUseCase>(),
                analytics = get<AnalyticsTracker>(),
                printTicket = get<PrintTicketUseCase>()
            )
        }
        // Binds DebtDatabase under the DebtLocalGateway interface as one shared instance, which
        // every use case below receives.
        single<DebtLocalGateway> {
            DebtDatabase(
                debtDaoProvider = get<DebtDaoProvider>()
            )
        }
        single {
            GetDebtsByTypeUseCase(
                debtLocalGateway = get<DebtLocalGateway>()
            )
        }
        single {
            DebtExistsUseCase(
                debtLocalGateway = get<DebtLocalGateway>()
            )
        }
        single {
            GetDebtRepaymentsUseCase(
                debtLocalGateway = get<DebtLocalGateway>()
            )
        }
        // Payment creation combines the shared gateway with a debtor repository, a
        // TransactionRunner passed as transactionContract, and document-number, device-number and
        // ticket-detail use cases supplied by other modules.
        single {
            MakeDebtPaymentUseCase(
                transactionContract = get<TransactionRunner>(),
                debtLocalGateway = get<DebtLocalGateway>(),
                debtorLocalGateway = get<DebtorRepository>(),
                savePaymentUseCase = get<SavePaymentUseCase>(),
                generateUniqueDocumentNumberUseCase = get<GenerateUniqueDocumentNumberUseCase>(),
                getCurrentDeviceNumberUseCase = get<GetCurrentDeviceNumberUseCase>(),
                analytics = get<AnalyticsTracker>(),
                createTicketDetailUseCase = get<CreateTicketDetailUseCase>()
            )
        }
        single {
            GetDebtAmountUseCase(
                debtLocalGateway = get<DebtLocalGateway>()
            )
        }
        // Repayment reuses the GetDebtAmountUseCase singleton declared above as its
        // getDebtAmountByTicketIdUseCase, so both it and DebtRepayViewModel read amounts through
        // the same instance.
        single {
            MakeDebtRepaymentUseCase(
                transactionContract = get<TransactionRunner>(),
                debtLocalGateway = get<DebtLocalGateway>(),
                debtorLocalGateway = get<DebtorRepository>(),
                getDebtAmountByTicketIdUseCase = get<GetDebtAmountUseCase>(),
                getCurrentDeviceNumberUseCase = get<GetCurrentDeviceNumberUseCase>(),
                generateUniqueDocumentNumberUseCase = get<GenerateUniqueDocumentNumberUseCase>(),
                getTicketDetailUseCase = get<GetTicketDetailUseCase>(),
                createPaymentUseCase = get<CreatePaymentUseCase>(),
                networkManager = get<NetworkContract>()
            )
        }
    }
}
