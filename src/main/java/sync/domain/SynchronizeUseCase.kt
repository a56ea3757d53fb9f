/*
 * Uploads pending sync items: up to 250 NEW items are taken from the local store and sent one at a
 * time on IO, and each is deleted locally after its send succeeds. A failure is recorded in
 * analytics, and for product-not-found errors it triggers a catalog resync. Rethrowing the failure
 * stops the batch, so later items stay NEW.
 */
package sync.domain

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.sync2.SynchronizationStatus
import catalog.product2.ResynchronizeGoodsCatalogUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.synchronization.SynchronizationError
import kz.soldanor.trinity.synchronization.model.ErrorParameters
import sync.item.store.SyncItemLocalStore
import sync.item.store.SyncItemRemoteSource

class SynchronizeUseCase(
    private val synchronizationRemoteGateway: SyncItemRemoteSource,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val resynchronizeGoodsCatalogUseCase: ResynchronizeGoodsCatalogUseCase,
    private val analytics: AnalyticsTracker


) : UseCase<Unit, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit) {
        // Items are sent one by one; the first failure is reported and rethrown
        synchronizationLocalGateway.getItemsByStatus(SynchronizationStatus.NEW, 250)
            .forEach { item->
                runCatching { synchronizationRemoteGateway.sendItem(item) }
                    .onSuccess { synchronizationLocalGateway.deleteItem(item.id) }
                    .exceptionOrNull()
                    ?.also {
                        analytics.recordException(it)
                        // A resync of those externalIds runs only for ProductNotFound whose
                        // parameters are Product. Any other parameter type is skipped by the safe
                        // cast.
                        if(it is SynchronizationError.ProductNotFound)
                            (it.errorParameters as? ErrorParameters.Product)?.also { product ->
                                resynchronizeGoodsCatalogUseCase(
                                    ResynchronizeGoodsCatalogUseCase.Param(product.externalIds)
                                )
                            }

                        throw it
                    }
            }
    }
}
