/*
 * Registers with Koin the sales history and ticket detail use cases, view models and the ticket
 * detail gateway. Most definitions are private function objects that take the resolving Scope and
 * the caller's ParametersHolder and build one instance, looking up each dependency by class with
 * no qualifier. View models read their runtime arguments by position, so callers must pass them in
 * the order each factory reads them. Gateway, cashbox, context and user dependencies are not
 * defined here and must be resolvable from the scope.
 */
package ticket

import android.content.Context
import android.content.res.Resources
import app.salehistory.SalesHistoryViewModel
import app.salehistory.ui.TicketDetailsViewModel
import app.ticket.TicketLocalGateway
import app.ticketdetail.GetTicketDetailUseCase
import app.ticketdetail.ObserveTicketItemsDetailUseCase
import app.ticketdetail.TicketDetailLocalGateway
import app.ticket.dao.TicketDetailRepository
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import cashbox3.GetCurrentUserCashboxUseCase
import kz.soldanor.trinity.ticket.model.TicketType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.module
import qr.halyk.QrCodeGenerator
import salehistory.SaleHistorySearchViewModel
import saleshistory.GenerateTicketPdfUseCase
import saleshistory.GetSalesHistoryAsFlowUseCase
import saleshistory.GetSalesHistoryBySearchUseCase
import saleshistory.GetSalesHistoryDateRangesUseCase
import saleshistory.SaleHistoryExistsUseCase
import user.GetCurrentUserUseCase

object TicketModule {

    /**
     * Singles are created once on first request and then shared. The factory entry builds a new
     * instance on every lookup. The viewModel entries are created through Koin's view model
     * support for each owner that requests them.
     */
    fun createModule(): Module = module {
        viewModel(definition = TicketViewModelFactory)
        viewModel(definition = TicketDataFactory)
        viewModel(definition = TicketListFactory)
        single(definition = TicketRepositoryFactory)
        single(definition = TicketStoreFactory)
        single(definition = TicketHelperFactory)
        single(definition = TicketManagerFactory)
        single(definition = TicketMapperFactory)
        factory { ObserveTicketItemsDetailUseCase(localGateway = get()) }
        // Bound under the TicketDetailLocalGateway type, so a lookup of that interface type
        // receives this one shared TicketDetailRepository.
        single<TicketDetailLocalGateway> { TicketDetailRepository(ticketDetailDaoProvider = get()) }
    }

    /**
     * Builds GetSalesHistoryAsFlowUseCase. Each scope.get call resolves by class alone and throws
     * if no definition for that class is reachable, and the parameters given at lookup are
     * ignored.
     */
    private object TicketRepositoryFactory : (Scope, DefinitionParameters) -> GetSalesHistoryAsFlowUseCase {

        override fun invoke(scope: Scope, params: DefinitionParameters): GetSalesHistoryAsFlowUseCase = GetSalesHistoryAsFlowUseCase(
            ticketLocalGateway = scope.get(
                clazz = TicketLocalGateway::class,
                qualifier = null,
                parameters = null
            ),
            getCurrentUserCashboxAsFlowUseCase = scope.get(
                clazz = GetCurrentUserCashboxAsFlowUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    /**
     * Same shape as the flow use case above, but takes the non-flow current cashbox use case.
     */
    private object TicketStoreFactory : (Scope, DefinitionParameters) -> GetSalesHistoryDateRangesUseCase {

        override fun invoke(scope: Scope, params: DefinitionParameters): GetSalesHistoryDateRangesUseCase = GetSalesHistoryDateRangesUseCase(
            ticketLocalGateway = scope.get(
                clazz = TicketLocalGateway::class,
                qualifier = null,
                parameters = null
            ),
            getCurrentUserCashboxUseCase = scope.get(
                clazz = GetCurrentUserCashboxUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    /**
     * Reads the first parameter as TicketType and the second as Resources, so a call like
     * parametersOf(ticketType, resources) works, while swapped or missing values fail at the cast
     * or the index lookup. The date range and search use cases come from singles registered in
     * this module.
     */
    private object TicketViewModelFactory : (Scope, DefinitionParameters) -> SalesHistoryViewModel {

        override fun invoke(scope: Scope, params: DefinitionParameters): SalesHistoryViewModel = SalesHistoryViewModel(
            ticketType = params.component1<Any>() as TicketType,
            resources = params.component2<Any>() as Resources,
            getSalesHistoryDateRangesUseCase = scope.get(
                clazz = GetSalesHistoryDateRangesUseCase::class,
                qualifier = null,
                parameters = null
            ),
            searchSalesHistoryAsFlowUseCase = scope.get(
                clazz = GetSalesHistoryBySearchUseCase::class,
                qualifier = null,
                parameters = null
            ),
            getCurrentUserCashboxAsFlowUseCase = scope.get(
                clazz = GetCurrentUserCashboxAsFlowUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    /**
     * Expects the ticket id as a String in the first parameter. The items use case is a factory
     * entry, so each view model gets its own instance.
     */
    private object TicketDataFactory : (Scope, DefinitionParameters) -> TicketDetailsViewModel {

        override fun invoke(scope: Scope, params: DefinitionParameters): TicketDetailsViewModel = TicketDetailsViewModel(
            ticketId = params.component1<Any>() as String,
            getTicketItemsDetailAsFlowUseCase = scope.get(
                clazz = ObserveTicketItemsDetailUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    /**
     * Its only dependency is the SaleHistoryExistsUseCase single registered in this module.
     */
    private object TicketListFactory : (Scope, DefinitionParameters) -> SaleHistorySearchViewModel {

        override fun invoke(scope: Scope, params: DefinitionParameters): SaleHistorySearchViewModel = SaleHistorySearchViewModel(
            existsSaleHistoryUseCase = scope.get(
                clazz = SaleHistoryExistsUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    /**
     * None of these four dependencies is registered in this module; they are resolved from
     * whatever the scope can reach when the single is first requested.
     */
    private object TicketHelperFactory : (Scope, DefinitionParameters) -> GenerateTicketPdfUseCase {

        override fun invoke(scope: Scope, params: DefinitionParameters): GenerateTicketPdfUseCase = GenerateTicketPdfUseCase(
            context = scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            qrCodeGenerateUseCase = scope.get(
                clazz = QrCodeGenerator::class,
                qualifier = null,
                parameters = null
            ),
            getTicketDetailUseCase = scope.get(
                clazz = GetTicketDetailUseCase::class,
                qualifier = null,
                parameters = null
            ),
            getCurrentUserUseCase = scope.get(
                clazz = GetCurrentUserUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    private object TicketManagerFactory : (Scope, DefinitionParameters) -> SaleHistoryExistsUseCase {

        override fun invoke(scope: Scope, params: DefinitionParameters): SaleHistoryExistsUseCase = SaleHistoryExistsUseCase(
            ticketLocalGateway = scope.get(
                clazz = TicketLocalGateway::class,
                qualifier = null,
                parameters = null
            )
        )
    }

    /**
     * Built once and shared by every SalesHistoryViewModel as its search use case.
     */
    private object TicketMapperFactory : (Scope, DefinitionParameters) -> GetSalesHistoryBySearchUseCase {

        override fun invoke(scope: Scope, params: DefinitionParameters): GetSalesHistoryBySearchUseCase = GetSalesHistoryBySearchUseCase(ticketLocalGateway = scope.get(clazz = TicketLocalGateway::class, qualifier = null, parameters = null))
    }
}
