/*
 * Registers the Koin definitions for synchronization: the info dialog's view model, token refresh,
 * the remote source and local store bound to interface types, the sync and sync-count use cases,
 * and the gRPC coroutine stub. Each definition fills its constructor with get(), which Koin
 * resolves by parameter type when an instance is first requested, so declaration order does not
 * matter.
 */
package app.res2

import app.synchronization.SynchronizationApi
import auth.usecase.RefreshAccessTokenUseCase
import catalog.product2.ResynchronizeGoodsCatalogUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sync.domain.GetSyncCountUseCase
import sync.domain.ObserveSyncCountUseCase
import sync.domain.SynchronizeItemUseCase
import sync.domain.SynchronizeRemoteUseCase
import sync.domain.SynchronizeUseCase
import sync.item.store.SyncItemLocalStore
import sync.item.store.SyncItemRemoteSource
import app.sync.dao.SynchronizationRepository
import kz.soldanor.trinity.synchronization.ui.SynchronizationInfoViewModel
import synchronization.SynchronizationServiceGrpcKt.SynchronizationServiceCoroutineStub

object AppModule {
    /**
     * Builds a new Module value on each call; nothing is registered until the result is passed to
     * startKoin or loadKoinModules.
     */
    fun createModule() = module {
        // viewModel gives each ViewModel owner its own instance kept across configuration changes,
        // while every single below is shared by the whole container.
        viewModel {
            SynchronizationInfoViewModel(
                refreshAccessTokenUseCase = get(),
                getSynchronizationOperationsCountAsFlowUseCase = get()
            )
        }
        // Refresh-token button of the sync info dialog.
        single {
            RefreshAccessTokenUseCase(
                authRemoteGateway = get(),
                sessionManager = get(),
                userLocalGateway = get(),
                getCurrentUserCashboxUseCase = get(),
                getSettingsUseCase = get(),
            )
        }
        // The type argument registers SynchronizationApi only under SyncItemRemoteSource, so get()
        // expecting that interface matches, but asking for SynchronizationApi itself does not.
        single<SyncItemRemoteSource> {
            SynchronizationApi(
                networkManager = get(),
                service = get()
            )
        }
        // Same binding: SynchronizationRepository is reachable only as SyncItemLocalStore.
        single<SyncItemLocalStore> {
            SynchronizationRepository(
                synchronizationDaoProvider = get()
            )
        }
        // Its four dependencies, including ResynchronizeGoodsCatalogUseCase declared just below,
        // are resolved when this use case is first requested, not when the module loads.
        single {
            SynchronizeUseCase(
                synchronizationRemoteGateway = get(),
                synchronizationLocalGateway = get(),
                resynchronizeGoodsCatalogUseCase = get(),
                analytics = get()
            )
        }
        single {
            ResynchronizeGoodsCatalogUseCase(
                catalogProductLocalGateway = get(),
                getCurrentUserOutletUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getCurrentUserUseCase = get(),
            )
        }
        single {
            GetSyncCountUseCase(
                synchronizationLocalGateway = get()
            )
        }
        single {
            ObserveSyncCountUseCase(
                synchronizationLocalGateway = get()
            )
        }
        single {
            // The channel must be declared under exactly this qualifier name, or resolving the
            // stub fails on first request.
            SynchronizationServiceCoroutineStub(
                channel = get(qualifier = named("synchronizationService"))
            )
        }
        single {
            SynchronizeRemoteUseCase(
                synchronizationRemoteGateway = get()
            )
        }
        single {
            // Twenty arguments, each resolved by type; if any one is not declared in the loaded
            // modules, creating this use case fails at runtime.
            SynchronizeItemUseCase(
                supplierRepository = get(),
                catalogProductRepository = get(),
                barcodeGateway = get(),
                priceListRepository = get(),
                getCurrentUserUseCase = get(),
                priceListItemLocalGateway = get(),
                warehouseLocalGateway = get(),
                warehouseItemLocalGateway = get(),
                equipmentLocalGateway = get(),
                centralClassifierRepository = get(),
                acceptanceLocalGateway = get(),
                acceptanceService = get(),
                cashboxRepository = get(),
                userLocalGateway = get(),
                ticketLocalGateway = get(),
                ticketItemLocalGateway = get(),
                ticketPaymentLocalGateway = get(),
                getCurrentDeviceNumberUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getPriceList = get()
            )
        }
    }
}
