/*
 * Backs scale settings by listing USB devices as titled scale choices and holding the current
 * pick. The pick starts from the saved scale info and is written back only when
 * persistSelectedScale is called.
 */
package scale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.data.TitledValue
import kz.soldanor.trinity.devices.DeviceConnectionType
import scales.ScalesInfo
import scales.ScalesService
import app.usb.DeviceSource

class ScalesSettingsViewModel(
    private val deviceManager: DeviceSource,
    private val scalesManager: ScalesService
) : BaseViewModel() {

    val usbDevices: LiveData<List<TitledValue<ScalesInfo>>> = liveData {
        // Emits a single list, and a null product name becomes an empty title and name.
        val devices = deviceManager.getDevices().map {
            val productName = it.productName ?: ""
            TitledValue(ScalesInfo(it.deviceId, DeviceConnectionType.USB, productName), productName)
        }
        emit(devices)
    }

    private val selectedScaleData: MutableLiveData<ScalesInfo?> =
        MutableLiveData(scalesManager.getScalesInfo())
    val selectedScale: LiveData<ScalesInfo?> = selectedScaleData

    fun persistSelectedScale() {
        // With no selection, device id 0 is stored.
        scalesManager.setDeviceId(selectedScale.value?.deviceId ?: 0)
    }

    fun selectScale(item: TitledValue<ScalesInfo>?) {
        selectedScaleData.value = item?.data
    }
}
