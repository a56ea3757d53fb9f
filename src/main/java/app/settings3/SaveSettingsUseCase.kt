/*
 * Applies a partial settings update: it reads the stored settings through GetSettingsUseCase,
 * keeps each stored field whose matching parameter is null, and saves the whole merged copy
 * through the repository on the IO dispatcher.
 */
package app.settings3

import app.base.UseCase
import app.common.PrinterSettings
import app.settings2.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveSettingsUseCase(
    private val settingsLocalGateway: SettingsRepository,
    private val getSettingsUseCase: GetSettingsUseCase
) : UseCase<SaveSettingsUseCase.SaveSettingsParam, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: SaveSettingsParam) {
        // The update is read-modify-write, so every field not named in the parameters is written
        // back unchanged; for example, SaveSettingsParam(isEnabledDebtors = true) changes only
        // that flag.
        val currentSettings = getSettingsUseCase(Unit)
        settingsLocalGateway.saveSettings(
            currentSettings.copy(
                receiptPrinterSettings = parameters.receiptPrinterSettings
                    ?: currentSettings.receiptPrinterSettings,
                labelPrinterSettings = parameters.labelPrinterSettings
                    ?: currentSettings.labelPrinterSettings,
                isEnabledDebtors = parameters.isEnabledDebtors ?: currentSettings.isEnabledDebtors,
                isDisplayCombinedPayment = parameters.isDisplayCombinedPayment
                    ?: currentSettings.isDisplayCombinedPayment,
                isWithdrawCloseShift = parameters.isWithdrawCloseShift
                    ?: currentSettings.isWithdrawCloseShift
            )
        )
    }

    /**
     * Null means "keep the stored value", so these parameters can set a field but never clear one
     * back to null.
     */
    data class SaveSettingsParam(
        val receiptPrinterSettings: PrinterSettings? = null,
        val labelPrinterSettings: PrinterSettings? = null,
        val isEnabledDebtors: Boolean? = null,
        val isDisplayCombinedPayment: Boolean? = null,
        val isWithdrawCloseShift: Boolean? = null
    )
}
