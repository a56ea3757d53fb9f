/*
 * Declares the Koin module for the inventory screens: the view models are created through
 * viewModel definitions, InventoryService and FlagSource are shared singletons, and every use case
 * and the PDF exporter are factories built anew on each lookup. Each get() is resolved by the
 * constructor parameter's type when the object is created, so the order of definitions here does
 * not matter. Many requested types, such as preferences, gateways and the current-user use cases,
 * have no definition in this block and have to come from other modules loaded into the same
 * container.
 */
package tasks

import app.inventory.edit.InventoryProductEditViewModel
import app.inventory.ui.InventoryViewModel
import app.inventory.writeoff.InventoryWriteOffViewModel
import inventory.product.InventoryProductViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import app.inventory.ExistsInventoryByStatusUseCase
import app.inventory.GetInventoryDateRangesUseCase
import app.inventory.GetInventoryForPdfUseCase
import app.inventory.GetInventoryItemDetailsUseCase
import app.inventory.GetInventoryUseCase
import app.inventory.GetWriteOffItemDetailsFromInventoryUseCase
import app.inventory.InventoryPagingUseCase
import app.inventory.InventoryPdfExporter
import app.inventory.IsInventoryEditAllowedUseCase
import app.inventory.IsInventoryViewAllowedUseCase
import app.writeoff.SaveWriteOffUseCase
import facts.domain.GetFactsAverageByProductIdUseCase
import app.inventory.GetInventoryItemsUseCase
import app.inventory.GetInventoryStatusUseCase
import app.inventory.SaveInventoryUseCase
import app.inventory.data.InventoryRepositoryImpl
import app.permission.WarehousePermissionChecker
import catalog.product2.ListCatalogProductDetailsUseCase
import inventory.create.InventoryCreateViewModel
import app.feedback.ReasonViewModel
import inventory.service.FlagSource
import inventory.service.InventoryService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Inventory (stock-taking) screens.
 */
object TasksModule {

    /**
     * Each call returns a new Module, and its definitions only take part in injection once it is
     * loaded into Koin.
     */
    fun build(): Module = module {
        // Takes no injection parameters; every dependency comes from the container.
        viewModel {
            InventoryViewModel(
                getInventoryAsDataSourceUseCase = get(),
                isCanCreateInventoryUseCase = get(),
                isCanEditInventoryUseCase = get(),
                existsInventoryByStatusUseCase = get(),
                getInventoryDateRangesUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                getCurrentUserWarehouseAsFlowUseCase = get(),
            )
        }
        // params[0] is the first value the caller passes with parametersOf, here the inventory id,
        // so this view model cannot be created without it.
        viewModel { params ->
            InventoryProductViewModel(
                inventoryId = params[0],
                getInventoryUseCase = get(),
                getInventoryItemDetailsUseCase = get(),
                generateInventoryPdfUseCase = get(),
                getInventoryForPdfUseCase = get(),
                getPostingByInventoryIdUseCase = get(),
                getWriteOffByInventoryIdUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }
        // Has no constructor dependencies at all.
        viewModel { ReasonViewModel() }
        // Parameters are destructured by position, so callers must pass the id first and the edit
        // flag second, for example parametersOf(id, true).
        viewModel { (inventoryId: String, isEditMode: Boolean) ->
            InventoryCreateViewModel(
                inventoryId = inventoryId,
                isEditMode = isEditMode,
                preferences = get(),
                getFactsAverageByProductIdUseCase = get(),
                saveInventoryUseCase = get(),
                getProductsInWarehouseUseCase = get(),
                getInventoryItemDetailsUseCase = get(),
                isShouldMakePostingUseCase = get(),
                isShouldMakeWriteOffUseCase = get(),
                getInventoryUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
                getCurrentOrganizationPriceListUseCase = get(),
            )
        }
        // The caller passes the item detail object itself rather than an id.
        viewModel { params ->
            InventoryProductEditViewModel(
                inventoryItemDetail = params[0],
                getFactsAverageByProductIdUseCase = get(),
            )
        }
        // Like the product screen, the only injection parameter is the inventory id at index 0.
        viewModel { params ->
            InventoryWriteOffViewModel(
                inventoryId = params[0],
                getInventoryUseCase = get(),
                getWriteOffItemDetailsFromInventoryUseCase = get(),
                saveWriteOffUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }
        // single keeps one InventoryRepositoryImpl for the container's lifetime, registered under
        // InventoryService, so lookups must ask for the interface type.
        single<InventoryService> {
            InventoryRepositoryImpl(
                inventoryDaoProvider = get(),
            )
        }
        // Same pattern: one WarehousePermissionChecker, registered under FlagSource.
        single<FlagSource> {
            WarehousePermissionChecker(
                permissionManager = get(),
            )
        }
        // factory builds a new instance for every lookup, so no use case below keeps state between
        // callers.
        factory {
            GetInventoryItemsUseCase(
                inventoryItemLocalGateway = get(),
            )
        }
        // SaveInventoryUseCase and SaveWriteOffUseCase both resolve this definition, each getting
        // its own instance.
        factory {
            GetInventoryStatusUseCase(
                isShouldMakePostingUseCase = get(),
                isShouldMakeWriteOffUseCase = get(),
            )
        }
        factory {
            ListCatalogProductDetailsUseCase(
                catalogProductLocalGateway = get(),
            )
        }
        // getInventoryStatusUseCase resolves to the factory above; the rest, apart from the
        // transaction and preferences, come from definitions outside this module.
        factory {
            SaveInventoryUseCase(
                transactionContract = get(),
                preferences = get(),
                getCurrentUserUseCase = get(),
                inventoryLocalGateway = get(),
                inventoryItemLocalGateway = get(),
                getCurrentDeviceNumberUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getInventoryStatusUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
            )
        }
        factory {
            InventoryPagingUseCase(
                inventoryLocalGateway = get(),
            )
        }
        factory {
            IsInventoryEditAllowedUseCase(
                inventoryPermissionGateway = get(),
            )
        }
        factory {
            IsInventoryViewAllowedUseCase(
                inventoryPermissionGateway = get(),
            )
        }
        factory {
            ExistsInventoryByStatusUseCase(
                inventoryLocalGateway = get(),
                getCurrentUserWarehouseUseCase = get(),
            )
        }
        factory {
            GetInventoryDateRangesUseCase(
                inventoryLocalGateway = get(),
                getCurrentUserWarehouseUseCase = get(),
            )
        }
        // Injected into the product, create and write-off view models, each with a separate
        // instance.
        factory {
            GetInventoryUseCase(
                inventoryLocalGateway = get(),
            )
        }
        // Shared by the product and create view models; getCatalogProductDetailUseCase is not
        // defined here.
        factory {
            GetInventoryItemDetailsUseCase(
                inventoryItemLocalGateway = get(),
                getCatalogProductDetailUseCase = get(),
            )
        }
        // The Context is looked up from the container, so an Android context has to be registered
        // there.
        factory {
            InventoryPdfExporter(
                context = get(),
            )
        }
        // The argument names differ from the type names, which is harmless because Koin matches
        // each get() by the parameter's type.
        factory {
            GetInventoryForPdfUseCase(
                inventoryUseCase = get(),
                inventoryItemUseCase = get(),
                productService = get(),
                getMeasureByProductIdUseCase = get(),
                userUseCase = get(),
            )
        }
        // Used by the create and edit view models and by SaveWriteOffUseCase below.
        factory {
            GetFactsAverageByProductIdUseCase(
                factsLocalGateway = get(),
            )
        }
        factory {
            GetWriteOffItemDetailsFromInventoryUseCase(
                inventoryItemLocalGateway = get(),
                getCatalogProductDetailUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
            )
        }
        // Of its dependencies, only getFactsAverageByProductIdUseCase and
        // getInventoryStatusUseCase are defined in this module; all others must be supplied
        // elsewhere.
        factory {
            SaveWriteOffUseCase(
                transactionContract = get(),
                preferences = get(),
                writeoffLocalGateway = get(),
                writeoffItemLocalGateway = get(),
                factsLocalGateway = get(),
                warehouseItemLocalGateway = get(),
                writeOffPurposeLocalGateway = get(),
                inventoryLocalGateway = get(),
                inventoryItemLocalGateway = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getFactsAverageByProductIdUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
                getCurrentUserOutletUseCase = get(),
                saveFactUseCase = get(),
                getPriceListItemByProductUseCase = get(),
                savePriceListItemUseCase = get(),
                getCurrentOrganizationPriceListUseCase = get(),
                getInventoryStatusUseCase = get(),
                getCurrentUserUseCase = get(),
                saveWarehouseItemUseCase = get(),
            )
        }
    }
}
