/*
 * Wires the acceptance, return-to-supplier and catalog layers into one Koin module. Local gateways
 * and repositories are bound to their interfaces as singletons, and use cases are built as
 * singletons on top of those bindings. ViewModels are created on request from values the caller
 * passes in. Each get() is resolved by the type of the constructor parameter when the definition
 * is first requested, so a definition can depend on types registered later in this block or in
 * other modules loaded into the same container. Two ViewModel classes share the simple name
 * AcceptanceProductViewModel and are told apart only by their import aliases.
 */
package app.di14

import acceptance.GetAcceptanceAsFlowUseCase
import acceptance.search.SearchAcceptancesAsDataSourceUseCase
import acceptance3.AcceptanceService
import acceptance3.ConfirmSaveAcceptanceProductsUseCase
import acceptance.model.AcceptanceProductPosition
import acceptance4.AcceptanceProductViewModel as AcceptanceProductsViewModel
import app.acceptance.viewmodel.AcceptanceProductViewModel as EditAcceptanceProductViewModel
import acceptance.domain.AcceptancePermissionGatewayImpl
import acceptance.gateway.AcceptanceLocalGateway
import acceptance.gateway.AcceptancePermissionGateway
import app.acceptance.model.AcceptanceDatabase
import acceptancedetail.db.AcceptanceDetailRepository
import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import app.acceptance4.AcceptanceProductRepository
import app.acceptancepdf.AcceptancePdfGenerator
import app.acceptancepdf.GetAcceptanceForPdfUseCase
import app.torsania.ReturnSupplierProductRepository
import catalog.CatalogProductRepository
import catalog2.CatalogProductDatabase
import catalog.product2.GetCatalogProductPriceUseCase
import kz.soldanor.trinity.database.TrinityDatabase
import org.koin.android.ext.koin.androidContext
import warehouseitem.WarehouseItemByProductUseCase
import app.returnsupplierproduct.EditReturnSupplierProductViewModel
import returnsupplierproduct.ReturnSupplierProductDetail
import app.returnsupplierproduct.ReturnSupplierProductViewModel
import norlanex.ReturnSupplierProductPermissionGateway
import returnsupplierdomain.ReturnSupplierProductLocalGateway
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import torsania.ProductsWithoutAcceptanceByBarcodeUseCase
import torsania.ProductsWithoutAcceptanceFlowUseCase
import torsania.RemainsProductCountFromAcceptanceUseCase
import torsania.ReturnSupplierPdfUseCase
import torsania.ReturnSupplierProductEnabledUseCase
import torsania.ReturnSupplierProductPermissionGatewayImpl
import torsania.ReturnSupplierProductsUseCase
import torsania.ReturnSupplierWarehousePermissionUseCase
import torsania.SaveReturnSupplierUseCase

object DataModule {
    // Builds a new Koin module on every call
    fun create(): Module = module {
        // =========================
        // ЛОКАЛЬНЫЕ РЕПОЗИТОРИИ
        // =========================
        single<ReturnSupplierProductLocalGateway> {
            // The definition is registered under the ReturnSupplierProductLocalGateway type only.
            // Callers that ask for ReturnSupplierProductRepository directly would not resolve from
            // it.
            ReturnSupplierProductRepository(get())
        }

        // Acceptances as read by returns and the acceptance screens.
        single<AcceptanceDetailLocalGateway> {
            // The database type is named explicitly because the DAO is taken from it here instead
            // of being injected. A TrinityDatabase definition must therefore exist in the
            // container before this singleton is first requested.
            AcceptanceDetailRepository(get<TrinityDatabase>().acceptanceDetailDao())
        }

        single<AcceptanceService> {
            // Consumers depend on AcceptanceService, so swapping the implementation only requires
            // changing this constructor call.
            AcceptanceProductRepository(get())
        }

        single<AcceptanceLocalGateway> {
            // AcceptanceDatabase gets one dependency by type, and every consumer of
            // AcceptanceLocalGateway shares this one instance.
            AcceptanceDatabase(get())
        }

        single<AcceptancePermissionGateway> {
            AcceptancePermissionGatewayImpl(get())
        }

        // Catalog products, read by acceptances and returns alike.
        single<CatalogProductRepository> {
            // The three get() calls are resolved independently by parameter type. If two
            // parameters have the same type, both receive the same singleton.
            CatalogProductDatabase(get(), get(), get())
        }

        // =========================
        // UseCases
        // =========================
        single {
            // Named arguments only check the parameter names at compile time. Resolution is still
            // by type, so renaming a parameter breaks the build, not the injection.
            RemainsProductCountFromAcceptanceUseCase(
                acceptanceGateway = get(),
                returnSupplierProductLocalGateway = get()

            )
        }

        single {
            // Several of these eight dependencies, such as the transaction contract, the facts
            // gateway and the current-user use case, have no definition in this block. They must
            // come from other modules loaded into the same container, or the first request fails
            // at runtime.
            SaveReturnSupplierUseCase(
                transactionContract = get(),
                returnSupplierLocalGateway = get(),
                returnSupplierProductLocalGateway = get(),
                factsLocalGateway = get(),
                getFactsAverageByProductIdUseCase = get(),
                getCurrentUserUseCase = get(),
                saveWarehouseItemUseCase = get(),
                getAcceptanceDetailByIdUseCase = get()
            )
        }


        single {
            ReturnSupplierProductsUseCase(
                productLocalGateway = get()
            )
        }


        single {
            // Positional get() calls work here because Koin matches each argument by its type, not
            // by its order.
            ReturnSupplierPdfUseCase(
                get(),
                get(),
                get(),
                get()
            )
        }

        single {
            ProductsWithoutAcceptanceFlowUseCase(
                catalogProductLocalGateway = get()

            )
        }

        single {
            ProductsWithoutAcceptanceByBarcodeUseCase(
                catalogProductLocalGateway = get()
            )
        }

        // ReturnSupplierPermissionGateway
        single<ReturnSupplierProductPermissionGateway> {
            // The permission gateway is shared by the two permission use cases below, so both read
            // through the same instance.
            ReturnSupplierProductPermissionGatewayImpl(
                permissionManager = get()
            )
        }

        single {
            ReturnSupplierProductEnabledUseCase(
                returnSupplierProductPermissionGateway = get()
            )
        }

        single {
            ReturnSupplierWarehousePermissionUseCase(
                returnSupplierProductPermissionGateway = get()
            )
        }

        single {
            GetAcceptanceAsFlowUseCase(get())
        }

        single {
            SearchAcceptancesAsDataSourceUseCase(get())
        }

        single {
            // As with the other positional calls, each of the two arguments is resolved from its
            // own parameter type.
            WarehouseItemByProductUseCase(get(), get())
        }

        single {
            GetCatalogProductPriceUseCase(get())
        }

        // PDF of an acceptance or of a return (transfer note).
        single {
            // Three dependencies are resolved by type. The same singleton is reused whether the
            // PDF is built from the acceptance screen or the return screen.
            GetAcceptanceForPdfUseCase(get(), get(), get())
        }

        single {
            // androidContext() throws unless the Koin application was started with an Android
            // context. This singleton therefore cannot be resolved in a plain JVM container.
            AcceptancePdfGenerator(androidContext())
        }

        single {
            // All 17 arguments are positional. Reordering the constructor's parameters needs no
            // change here, but each parameter type must have exactly one definition for resolution
            // to succeed.
            ConfirmSaveAcceptanceProductsUseCase(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get()
            )
        }

        // =========================
        // ViewModel
        // =========================
        viewModel { (isReadOnly: Boolean, returnSupplierId: String?, acceptanceId: String?) ->
            ReturnSupplierProductViewModel(
                isReadOnly = isReadOnly,
                returnSupplierId = returnSupplierId,
                acceptanceId = acceptanceId,
                getRemainsProductCountFromAcceptanceUseCase = get(),
                saveReturnSupplierUseCase = get(),
                getReturnSupplierProductsUseCase = get(),
                getAcceptanceAsFlowUseCase = get(),
                getCurrentUserUseCase = get(),
                getReturnSupplierForPdfUseCase = get(),
                getGenerateAcceptancePdfUseCase = get(),
                getCurrentUserOutletUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getCurrentWarehouseItemByProductUseCase = get(),
                getProductPurchasePriceUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }

        // Acceptance lines: the screen takes the acceptance id and read-only flag, the line
        // editor the line itself.
        viewModel { (acceptanceId: String, isReadOnly: Boolean) ->
            AcceptanceProductsViewModel(
                acceptanceId = acceptanceId,
                isReadOnly = isReadOnly,
                getAcceptanceAsFlowUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                preferences = get(),
                confirmSaveAcceptanceProductsUseCase = get(),
                getAcceptanceProductDetailsUseCase = get(),
                generateAcceptancePdfUseCase = get(),
                getAcceptanceForPdfUseCase = get(),
                getProductPurchasePriceUseCase = get(),
                getAcceptancePaymentAmountUseCaseAsFlow = get()
            )
        }

        // The caller's AcceptanceProductPosition is the only constructor argument, and nothing is
        // injected from the container. Omitting it from parametersOf makes the destructuring fail.
        viewModel { (acceptanceProduct: AcceptanceProductPosition) ->
            EditAcceptanceProductViewModel(acceptanceProduct)
        }

        // Both ViewModels take caller-supplied values through parametersOf, matched by position:
        // the one above expects isReadOnly, returnSupplierId, acceptanceId in that order; this one
        // expects a single ReturnSupplierProductDetail.
        viewModel { (initialDetail: ReturnSupplierProductDetail) ->
            EditReturnSupplierProductViewModel(productDetail = initialDetail)
        }
    }
}
