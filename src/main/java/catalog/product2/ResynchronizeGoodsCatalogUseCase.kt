/*
 * Re-queues stored catalog products for synchronization by saving a new INSERT record for each
 * given external id. The current user, outlet identification number and device number are resolved
 * first, and each record carries them together with a copy of the stored product.
 */
package catalog.product2

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.product.model.CatalogProduct
import outlet2.GetCurrentUserOutletUseCase
import user.GetCurrentUserUseCase
import java.util.Date

class ResynchronizeGoodsCatalogUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<ResynchronizeGoodsCatalogUseCase.Param, Unit>() {

    data class Param(val externalIds: List<String>)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {
        // All three lookups run before the loop, so a missing user, outlet or device number throws
        // a BaseError before any record is saved.
        val user = getCurrentUserUseCase.invoke(Unit) ?: throw BaseError.UserNotFound
        val outletIdentificationNumber = getCurrentUserOutletUseCase.invoke(Unit)?.identificationNumber
            ?: throw BaseError.OutletNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase.invoke(Unit) ?: throw BaseError.DeviceNumberNotFound

        for (externalId in parameters.externalIds) {
            // Ids with no stored product are skipped without error, and a duplicated id yields one
            // record per occurrence.
            val product: CatalogProduct = catalogProductLocalGateway.getProductByExternalId(externalId) ?: continue

            // Queue the stored product again as a fresh insert
            val synchronization = SynchronizationRecord(
                id = DeviceIdGenerator.generateUuid(),
                outletIdentificationNumber = outletIdentificationNumber,
                type = ChangeType.INSERT,
                changeDate = Date(0),
                data = product.copy(
                    name = product.name,
                    lordeNixId = product.lordeNixId,
                    shortCode = product.shortCode,
                    unitCode = product.unitCode,
                    barcodes = product.barcodes,
                    changedDate = Date(),
                    shouldShowWeight = product.shouldShowWeight
                ),
                status = SynchronizationStatus.NEW,
                deviceNumber = deviceNumber,
                userLogin = user.login
            )

            // The whole record goes to saveProduct, one call per found product.
            catalogProductLocalGateway.saveProduct(synchronization)
        }
    }
}
