/*
 * Declares the sales Koin module. It holds view models that take screen arguments at creation,
 * singletons for the sale access policies and for the sale, ticket and print use cases, and a
 * factory for the weight-flag use case. Sale checks go through FlowSaleAccessPolicy bound as
 * ObservableFeatureFlags, while return-sale checks go through SaleAccessPolicy bound as
 * FeatureFlags. Koin resolves each get() when a definition is first built, not when the module is
 * declared, so definitions can refer to ones listed later. Every dependency not defined here must
 * come from another loaded module.
 */
package app.sales.di

import app.payment.CombinedPaymentViewModel
import app.ticket.CreateTicketDetailUseCase
import app.ticket.usecase.PrintTicketUseCase
import feature.toggle.FeatureFlags
import feature.toggle.ObservableFeatureFlags
import java.math.BigDecimal
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.product.model.CatalogProductDetail
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import sale.CancelSaleUseCase
import sale.IsReturnSaleEnabledUseCase
import sale.IsSaleEnabledAsFlowUseCase
import sale.IsSaleEnabledUseCase
import sale.ReturnSalePermissionUseCase
import sale.SalePermissionUseCase
import sale.ui.DiscountViewModel
import sale.ui.EditSaleProductViewModel
import sale.ui.SaleViewModel
import app.weight.WeightViewModel
import app.weight.usecase.UpdateShouldShowWeightCatalogProductUseCase

/**
 * Koin module owning sale access policy, SaleViewModel and EditSaleProductViewModel.
 */
object SalesModule {

    /**
     * Each call builds a fresh Module object; its definitions are registered only once Koin loads
     * it.
     */
    fun createModule(): Module = module {
        // The three arguments are read from the caller's parametersOf by position and cast to
        // these types, so a call that passes them in another order or with other types fails when
        // the view model is created; every other constructor argument comes from the container.
        viewModel { (toTicketNo: String?, receiptType: String?, initialSaleType: SaleType?) ->
            SaleViewModel(
                toTicketNo = toTicketNo,
                receiptType = receiptType,
                initialSaleType = initialSaleType,
                salePermissionUseCase = get(),
                returnSalePermissionUseCase = get(),
                scalesService = get(),
                suspendSaleDraftItemsUseCase = get(),
                appPreferences = get(),
                existsInventoryByStatusUseCase = get(),
                productLookupUseCase = get(),
                cancelSaleUseCase = get(),
                analyticsTracker = get()
            )
        }
        // Four positional parameters, in the order EditSaleProductDialog passes them.
        viewModel { (catalogProductDetail: CatalogProductDetail, shouldCheckMaxProductCount: Boolean, isCountFromTicket: Boolean, maxProductCount: BigDecimal) ->
            EditSaleProductViewModel(
                catalogProductDetail = catalogProductDetail,
                shouldCheckMaxProductCount = shouldCheckMaxProductCount,
                isCountFromTicket = isCountFromTicket,
                maxProductCount = maxProductCount,
                getCurrentUserOutletUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getPriceListItemByProductUseCase = get(),
                getCurrentOrganizationPriceListUseCase = get(),
                savePriceListItemUseCase = get(),
                preferences = get()
            )
        }
        // DiscountViewModel receives the single price passed by the caller as its amount.
        viewModel { (productPrice: BigDecimal) ->
            DiscountViewModel(amount = productPrice)
        }
        // This follows the same pattern as the discount view model: the caller's total is passed
        // as amount.
        viewModel { (totalPrice: BigDecimal) ->
            CombinedPaymentViewModel(amount = totalPrice)
        }

        // ── Sale access policy ───────────────────────────────────────────────
        single<ObservableFeatureFlags> {
            // One shared instance serves every get<ObservableFeatureFlags>() in this module.
            FlowSaleAccessPolicy(permissionManager = get())
        }
        // This and IsSaleEnabledAsFlowUseCase ask for ObservableFeatureFlags by explicit type, so
        // they get the FlowSaleAccessPolicy singleton rather than the FeatureFlags binding.
        single<IsSaleEnabledUseCase> {
            IsSaleEnabledUseCase(
                salePermissionGateway = get<ObservableFeatureFlags>(),
                getCurrentUserCashboxUseCase = get()
            )
        }
        single<IsSaleEnabledAsFlowUseCase> {
            IsSaleEnabledAsFlowUseCase(
                getCurrentUserCashboxAsFlowUseCase = get(),
                salePermissionGateway = get<ObservableFeatureFlags>()
            )
        }
        single<SalePermissionUseCase> {
            SalePermissionUseCase(salePermissionGateway = get<ObservableFeatureFlags>())
        }
        // This is registered under its own class; the FeatureFlags binding further down builds a
        // separate SaleAccessPolicy, so the two are distinct instances.
        single<SaleAccessPolicy> {
            SaleAccessPolicy(permissionManager = get())
        }
        single<IsReturnSaleEnabledUseCase> {
            // get<FeatureFlags>() resolves to the SaleAccessPolicy bound below; declaring that
            // binding later works because lookup happens only when this singleton is first
            // requested.
            IsReturnSaleEnabledUseCase(
                returnSaleEnabledUseCase = get<FeatureFlags>(),
                getCurrentUserCashboxUseCase = get()
            )
        }
        single<ReturnSalePermissionUseCase> {
            ReturnSalePermissionUseCase(returnSalePermissionGateway = get<FeatureFlags>())
        }
        single<FeatureFlags> {
            SaleAccessPolicy(permissionManager = get())
        }

        single<CreateTicketDetailUseCase> {
            CreateTicketDetailUseCase(
                getCurrentUserUseCase = get(),
                getCurrentUserCashboxUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                generateUniqueDocumentNumberUseCase = get()
            )
        }

        // CancelSaleUseCase takes the CreateTicketDetailUseCase singleton above, and is itself
        // injected into SaleViewModel through its cancelSaleUseCase argument.
        single<CancelSaleUseCase> {
            CancelSaleUseCase(
                createTicketDetailUseCase = get(),
                ticketLocalGateway = get(),
                ticketItemLocalGateway = get(),
                saveTicketDetailSynchronizationUseCase = get()
            )
        }

        single<PrintTicketUseCase> {
            PrintTicketUseCase(
                ticketDetailLocalGateway = get(),
                printerManager = get(),
                getSettingsUseCase = get(),
                sessionManager = get(),
                preferences = get(),
                getCurrentUserUseCase = get()
            )
        }
        // The weight screen of a weighed cart line, keyed by its catalog product id.
        viewModel { (catalogProductId: String) ->
            WeightViewModel(
                catalogProductId = catalogProductId,
                updateShouldShowWeightCatalogProductUseCase = get()
            )
        }
        // A factory builds a new use case on every request, so each WeightViewModel gets its own
        // instance rather than a shared one.
        factory {
            UpdateShouldShowWeightCatalogProductUseCase(catalogProductLocalGateway = get())
        }
    }
}
