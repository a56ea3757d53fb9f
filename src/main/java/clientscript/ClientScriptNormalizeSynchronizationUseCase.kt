/*
 * Normalizes every synchronization record currently in NEW status and saves each result back, all
 * inside one transaction run. Records holding Facts get their catalog product reference resolved:
 * by external id first, then by local id. A deleted product is replaced by an active product with
 * the same name. Facts with no resolvable product, Supplier records and records of any other type
 * are marked ERROR.
 */
package clientscript

import app.base.UseCase
import app.common.RowStatus
import app.data.HasExternalId
import app.debt.search.TransactionRunner
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.supplier.model.Supplier
import sync.item.store.SyncItemLocalStore

class ClientScriptNormalizeSynchronizationUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository,
    private val transactionContract: TransactionRunner,
    private val synchronizationLocalGateway: SyncItemLocalStore
) : UseCase<Unit, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit) {
        transactionContract.runSuspended {
            // The NEW count is taken first and passed as the limit, so the fetch covers all
            // records that were NEW at that moment.
            val newItemsCount = synchronizationLocalGateway.countByStatusOnce(SynchronizationStatus.NEW)
            val newItems = synchronizationLocalGateway.getItemsByStatus(SynchronizationStatus.NEW, newItemsCount.toInt())
            newItems.forEach { synchronization ->
                val processedSynchronization = when (synchronization.data) {
                    is Facts -> {
                        normalizeFacts(synchronization)
                    }

                    is Supplier -> {
                        // Supplier records are not normalized here; only their status changes to
                        // ERROR, as for unknown data types.
                        synchronization.copy(
                            status = SynchronizationStatus.ERROR
                        )
                    }

                    else -> {
                        synchronization.copy(
                            status = SynchronizationStatus.ERROR
                        )
                    }
                }
                // кладем в базу вернувшийся результат
                synchronizationLocalGateway.saveSynchronization(processedSynchronization)
            }
        }
    }

    /**
     * Null input gives null, and a product that is not DELETED is returned unchanged. For a
     * deleted product, at most one ACTIVE product with the same name is fetched; if none exists,
     * the result is null.
     */
    private suspend fun checkCatalogProduct(catalogProduct: CatalogProduct?):CatalogProduct?{
        if (catalogProduct == null){
            return null
        }
        if (catalogProduct.status != RowStatus.DELETED){
            return catalogProduct
        }
        val activeProducts = catalogProductLocalGateway.searchProductsByName(
            catalogProduct.name,
            1,
            RowStatus.ACTIVE
        )

        return activeProducts.firstOrNull()
    }

    private suspend fun normalizeFacts(
        synchronization: SynchronizationRecord<HasExternalId>
    ): SynchronizationRecord<HasExternalId> {
        // The cast holds because this is only called from the Facts branch in execute.
        val facts = synchronization.data as Facts
        // ищем каталог проудкт для факта
        val catalogProduct = checkCatalogProduct(catalogProductLocalGateway.getProductByExternalId(facts.catalogProductExternalId)) ?:
        checkCatalogProduct(catalogProductLocalGateway.getProductById(facts.catalogProductId))
        if (catalogProduct != null) {
            // Both ids are rewritten from the resolved product. For example, a fact pointing at a
            // deleted product takes the id and externalId of its active same-name replacement. The
            // status is left unchanged.
            return synchronization.copy(
                data = facts.copy(
                    catalogProductId = catalogProduct.id,
                    catalogProductExternalId = catalogProduct.externalId
                )
            )
        }
        // This is reached when neither lookup yields a usable product.
        return synchronization.copy(
            status = SynchronizationStatus.ERROR
        )
    }
}
