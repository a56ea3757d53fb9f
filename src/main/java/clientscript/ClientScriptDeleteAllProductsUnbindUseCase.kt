/*
 * Deletes every catalog product inside one transaction, then unbinds this device from the current
 * user's outlet, stores a freshly generated device id in the settings, and finally resets the
 * session state. Each step runs only after the one before it finishes, and a thrown error stops
 * the remaining steps.
 */
package clientscript

import app.base.UseCase
import app.binddevice.GetCurrentBindDeviceUseCase
import app.debt.search.DebtSearchState
import app.debt.search.TransactionRunner
import app.settings2.SettingsRepository
import app.settings3.GetSettingsUseCase
import app.unbinddevice.UnbindDeviceUseCase
import app.util.DeviceIdGenerator
import catalog.CatalogProductRepository
import catalog.product2.DeleteCatalogProductUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import outlet2.GetCurrentUserOutletUseCase

class ClientScriptDeleteAllProductsUnbindUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository,
    private val transactionContract: TransactionRunner,
    private val deleteCatalogProductUseCase: DeleteCatalogProductUseCase,
    private val unbindDeviceUseCase: UnbindDeviceUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val sessionManager: DebtSearchState,
    private val settingsLocalGateway: SettingsRepository,
    private val getCurrentBindDeviceUseCase: GetCurrentBindDeviceUseCase,
) : UseCase<ClientScriptDeleteAllProductsUnbindUseCase.Param, Unit>() {

    /**
     * The bind code is passed unchanged to the unbind request.
     */
    data class Param(val bindCode: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun execute(parameters: Param) {
        // The updates and deletions run inside the runner's suspended block, so they are grouped
        // as one unit rather than being committed product by product.
        transactionContract.runSuspended {
            val products = catalogProductLocalGateway.getAllProducts()
            // Each product gets "_" appended to its short code before it is deleted.
            products.forEach { product ->
                catalogProductLocalGateway.updateProduct(product.copy(shortCode = "${product.shortCode}_"))
                // Deletion goes by product id, after the renamed copy has been saved.
                deleteCatalogProductUseCase.execute(DeleteCatalogProductUseCase.Param(product.id))
            }
        }

        // The product deletion has already run by the time this lookup can throw OutletNotFound.
        val outlet = getCurrentUserOutletUseCase.execute(Unit)
            ?: throw BaseError.OutletNotFound
        unbindDeviceUseCase.execute(
            UnbindDeviceUseCase.Param(
                bindCode = parameters.bindCode,
                outletIdentificationNumber = outlet.identificationNumber,
                bindDeviceId = getCurrentBindDeviceUseCase.execute(Unit)?.id ?: ""
            )
        )

        val settings = getSettingsUseCase.execute(Unit)
        // Only deviceId changes; every other setting is copied as read.
        settingsLocalGateway.saveSettings(
            settings.copy(
                deviceId = DeviceIdGenerator.generateUuid(),
            )
        )
        // The session state is reset only after the new settings are saved.
        sessionManager.reset()
    }
}
