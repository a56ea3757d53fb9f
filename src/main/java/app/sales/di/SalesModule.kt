package app.sales.di

import app.payment.CombinedPaymentViewModel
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

/**
 * Koin module owning sale access policy, SaleViewModel and EditSaleProductViewModel.
 */
object SalesModule {

    fun create(): Module = module {
        // Runtime parameters are taken by position from the caller's parametersOf, so their order
        // and types must match. Nullable ones still need an explicit null to keep their place.
        viewModel { (toTicketNo: String?, receiptType: String?, initialSaleType: SaleType?) ->
            SaleViewModel(
                toTicketNo = toTicketNo,
                receiptType = receiptType,
                initialSaleType = initialSaleType,
                catalogSettings = get(),
                salePermissionUseCase = get(),
                returnSalePermissionUseCase = get(),
                scalesService = get(),
                suspendPelbeVikItemsUseCase = get(),
                appPreferences = get(),
                existsInventoryByStatusUseCase = get(),
                productLookupUseCase = get(),
                cancelSaleUseCase = get(),
                analyticsTracker = get()
            )
        }
        // Four positional parameters. scannedBarcode may be null but must still fill the fourth
        // slot.
        viewModel { (catalogProductDetail: CatalogProductDetail, onlyPrice: Boolean, editableMode: Boolean, scannedBarcode: BigDecimal?) ->
            EditSaleProductViewModel(
                catalogProductDetail = catalogProductDetail,
                onlyPrice = onlyPrice,
                editableMode = editableMode,
                scannedBarcode = scannedBarcode,
                getCurrentUserOutletUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getPriceListItemByCatalogProductUseCase = get(),
                getPriceList = get(),
                savePriceListItemUseCase = get(),
                authPreferences = get()
            )
        }
        // Each of these two takes a single price passed by the caller and resolves nothing from
        // the container.
        viewModel { (productPrice: BigDecimal) ->
            DiscountViewModel(productPrice = productPrice)
        }
        viewModel { (totalPrice: BigDecimal) ->
            CombinedPaymentViewModel(totalPrice = totalPrice)
        }

        // ── Sale access policy ───────────────────────────────────────────────
        single<ObservableFeatureFlags> {
            // Bound only as ObservableFeatureFlags, so the three sale use cases below share one
            // FlowSaleAccessPolicy. It cannot be looked up by its concrete type.
            FlowSaleAccessPolicy(permissionManager = get())
        }
        single<IsSaleEnabledUseCase> {
            IsSaleEnabledUseCase(
                featureFlags = get<ObservableFeatureFlags>(),
                getCurrentUserCashboxUseCase = get()
            )
        }
        single<IsSaleEnabledAsFlowUseCase> {
            IsSaleEnabledAsFlowUseCase(
                getCurrentUserCashboxAsFlowUseCase = get(),
                observableFeatureFlags = get<ObservableFeatureFlags>()
            )
        }
        single<SalePermissionUseCase> {
            SalePermissionUseCase(observableFeatureFlags = get<ObservableFeatureFlags>())
        }
        // This is a separate instance from the FeatureFlags binding below. The return-sale use
        // cases ask for FeatureFlags, so they get that one, not this.
        single<SaleAccessPolicy> {
            SaleAccessPolicy(permissionManager = get())
        }
        single<IsReturnSaleEnabledUseCase> {
            IsReturnSaleEnabledUseCase(
                saleAccessPolicy = get<FeatureFlags>(),
                getCurrentUserCashboxUseCase = get()
            )
        }
        single<ReturnSalePermissionUseCase> {
            ReturnSalePermissionUseCase(saleAccessPolicy = get<FeatureFlags>())
        }
        // Declared after its consumers. Koin resolves get() when a single is first created, so
        // declaration order within the module does not matter.
        single<FeatureFlags> {
            SaleAccessPolicy(permissionManager = get())
        }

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
                ticketDetailGateway = get(),
                printerManager = get(),
                getSettingsUseCase = get(),
                debtSearchState = get(),
                authPreferences = get(),
                getCurrentUserUseCase = get()
            )
        }
    }
}
