/*
 * Returns the stored Settings; if none are stored, it saves defaults with a fresh random device id
 * and empty printer settings, then reads them back.
 */
package app.settings3

import app.base.UseCase
import app.common.PrinterSettings
import app.common.Settings
import kz.soldanor.trinity.common.model.BaseError
import app.settings2.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class GetSettingsUseCase(
	private val settingsLocalGateway: SettingsRepository
) : UseCase<Unit, Settings>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun doWork(parameters: Unit): Settings {
		return settingsLocalGateway.loadSettings()
			?: run {
				val deviceId = UUID.randomUUID().toString()
				settingsLocalGateway.saveSettings(
					Settings(
						deviceId = deviceId,
						receiptPrinterSettings = PrinterSettings(),
						labelPrinterSettings = PrinterSettings(),
					)
				)

				// Reading back after saving hands the caller whatever the repository actually
				// holds; if it is still null, SettingsNotFound is thrown.
				settingsLocalGateway.loadSettings()
					?: throw BaseError.SettingsNotFound
			}
	}
}
