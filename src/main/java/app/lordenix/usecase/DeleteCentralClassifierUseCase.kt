/*
 * Deletes a central classifier along with its active children and the catalog products filed under
 * each, and records every classifier deletion as a pending sync change. doWork first gathers the
 * outlet number, device number, current user and the classifier itself. If any of them is missing
 * it throws a BaseError or CentralClassifierNotFound, so nothing is touched until all four exist.
 * The deletions then run inside one runSuspended block of the TransactionRunner, children before
 * the parent.
 */
package app.lordenix.usecase

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.lordenix.CentralClassifierRepository
import app.common.RowStatus
import app.debt.search.TransactionRunner
import kz.soldanor.trinity.centralclassifier.CentralClassifierError
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.common.model.BaseError
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import catalog.CatalogProductRepository
import catalog.product2.DeleteCatalogProductUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outlet2.GetCurrentUserOutletUseCase
import java.util.Date
import user.GetCurrentUserUseCase

class DeleteCentralClassifierUseCase(
    private val transactionContract: TransactionRunner,
    private val centralClassifierLocalGateway: CentralClassifierRepository,
    private val catalogProductLocalGateway: CatalogProductRepository,
    private val deleteCatalogProductUseCase: DeleteCatalogProductUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase
) : UseCase<DeleteCentralClassifierUseCase.Param, Unit>() {
    data class Param(
        val externalId: String,
    )
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        // Get required context
        val outletIdentificationNumber = getCurrentUserOutletUseCase.invoke(Unit)?.identificationNumber
            ?: throw BaseError.OutletNotFound

        val deviceSettings = getCurrentDeviceNumberUseCase.invoke(Unit)
            ?: throw BaseError.DeviceNumberNotFound

        val user = getCurrentUserUseCase.invoke(Unit) ?: throw BaseError.UserNotFound
        val classifier = centralClassifierLocalGateway.findByExternalId(parameters.externalId)
            ?: throw CentralClassifierError.CentralClassifierNotFound

        // Only the classifiers that getChildren returns for this one parent id are processed; the
        // loop does not go down any further levels.
        transactionContract.runSuspended {
            // Load active children of this classifier
            val children = centralClassifierLocalGateway.getChildren(
                classifier.externalId,
                RowStatus.ACTIVE
            )
            // For each child: delete its products, then enqueue deletion of the child itself
            for (child in children) {
                deleteProducts(child.externalId)
                enqueueDelete(
                    classifier = child,
                    outletIdentificationNumber = outletIdentificationNumber,
                    deviceNumber = deviceSettings,
                    userLogin = user.login
                )
            }

            // The parent is handled last, so its DELETE record is inserted after those of its
            // children.
            deleteProducts(parameters.externalId)
            enqueueDelete(
                classifier = classifier,
                outletIdentificationNumber = outletIdentificationNumber,
                deviceNumber = deviceSettings,
                userLogin = user.login
            )
        }
    }

    /**
     * Each call writes a new record with a fresh UUID, type DELETE and status NEW. Its data is a
     * copy of the classifier with status DELETED, and changeDate is the time of this call.
     */
    private suspend fun enqueueDelete(
        classifier: CentralClassifier,
        outletIdentificationNumber: String,
        deviceNumber: String,
        userLogin: String
    ) {
        centralClassifierLocalGateway.insert(
            SynchronizationRecord(
                id = DeviceIdGenerator.generateUuid(),
                outletIdentificationNumber = outletIdentificationNumber,
                type = ChangeType.DELETE,
                changeDate = Date(),
                data = classifier.copy(status = RowStatus.DELETED),
                status = SynchronizationStatus.NEW,
                deviceNumber = deviceNumber,
                userLogin = userLogin
            )
        )
    }

    /**
     * Looks up products using the external id as the classifier code and deletes them one at a
     * time through DeleteCatalogProductUseCase. When there are no products, nothing happens.
     */
    private suspend fun deleteProducts(externalId: String) {
        catalogProductLocalGateway.getProductsByClassifierCode(externalId)
            .forEach {
                deleteCatalogProductUseCase.invoke(
                    DeleteCatalogProductUseCase.Param(
                        catalogProductId = it.id)
                )
            }
    }
}
