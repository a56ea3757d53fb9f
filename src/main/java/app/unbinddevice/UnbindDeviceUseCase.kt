/*
 * Unbinds a device. It asks the remote gateway to unbind using the stored device id, deletes the
 * local device record, and clears credentials when the removed device is the current one.
 */
package app.unbinddevice

import app.base.UseCase
import app.binddevice.GetCurrentBindDeviceUseCase
import app.common.Settings
import app.settings3.GetSettingsUseCase
import app.util.AppPreferences
import device.binding.BindDevice
import devicebinding.DeviceRepository
import app.unbinddevice.domain.UnbindDeviceRepository as UnbindDeviceRemoteGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class UnbindDeviceUseCase(
	private val unbindDeviceRemoteGateway: UnbindDeviceRemoteGateway,
	private val bindDeviceLocalGateway: DeviceRepository,
	private val preferences: AppPreferences,
	private val getCurrentBindDeviceUseCase: GetCurrentBindDeviceUseCase,
	private val getSettingsUseCase: GetSettingsUseCase,
) : UseCase<UnbindDeviceUseCase.Param, Unit>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun doWork(parameters: Param) {
		// Read before the local delete, so the later id comparison still sees the binding that
		// existed before the unbind.
		val currentBindDevice: BindDevice? = getCurrentBindDeviceUseCase(Unit)
		val settings: Settings = getSettingsUseCase.execute(Unit)

		// If this remote call throws, the local record is not deleted and credentials are kept.
		unbindDeviceRemoteGateway.unbind(
			deviceId = settings.deviceId,
			outletBindingCode = parameters.bindCode,
			fiscalSign = parameters.outletIdentificationNumber,
		)
		bindDeviceLocalGateway.deleteDevice(id = parameters.bindDeviceId)
		// The device in use was unbound, so its stored credentials are dropped
		if (currentBindDevice?.id == parameters.bindDeviceId) {
			preferences.clearCredentials()
		}
	}

	/**
	 * bindDeviceId selects the local record to delete, while the other two fields go only to the
	 * remote unbind call.
	 */
	data class Param(
		val bindCode: String,
		val outletIdentificationNumber: String,
		val bindDeviceId: String,
	)
}
