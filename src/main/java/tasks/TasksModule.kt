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
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Inventory (stock-taking) screens.
 */
object TasksModule {

    fun build(): Module = module {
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
        viewModel { params ->
            InventoryProductEditViewModel(
                inventoryItemDetail = params[0],
                getFactsAverageByProductIdUseCase = get(),
            )
        }
        viewModel { params ->
            InventoryWriteOffViewModel(
                inventoryId = params[0],
                getInventoryUseCase = get(),
                getWriteOffItemDetailsFromInventoryUseCase = get(),
                saveWriteOffUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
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
        factory {
            GetInventoryUseCase(
                inventoryLocalGateway = get(),
            )
        }
        factory {
            GetInventoryItemDetailsUseCase(
                inventoryItemLocalGateway = get(),
                getCatalogProductDetailUseCase = get(),
            )
        }
        factory {
            InventoryPdfExporter(
                context = get(),
            )
        }
        factory {
            GetInventoryForPdfUseCase(
                inventoryUseCase = get(),
                inventoryItemUseCase = get(),
                productService = get(),
                getMeasureByProductIdUseCase = get(),
                userUseCase = get(),
            )
        }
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
