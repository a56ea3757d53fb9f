/*
 * Runs the two cashbox-binding flows behind the bind dialog and reports their outcome as one-off
 * events plus a loading flag. Selecting an existing cashbox looks up a saved binding for this
 * device, warehouse and cashbox, and asks for a code when there is none. Creating a warehouse
 * cashbox uses the amount stored by setDepositAmount, so that call must come first. Both flows end
 * in saveCashboxId, which emits ShowSuccess.
 */
package app.selectcashbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GenerateBindingUseCase
import app.binddevice.SaveBindingUseCase as GetBindDeviceUseCase
import app.cashbox.report.CreateCashboxUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashboxType
import app.log.Log
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import app.util.DeviceInfo
import app.util.toErrorMessage
import deposit.domain.DepositUseCase
import java.math.BigDecimal

class BindCashboxViewModel(
    private val preferences: AppPreferences,
    private val generateBindingUseCase: GenerateBindingUseCase,
    private val getBindDeviceUseCase: GetBindDeviceUseCase,
    private val createCashboxUseCase: CreateCashboxUseCase,
    private val depositUseCase: DepositUseCase
) : BaseViewModel() {

    private val eventsChannel = SingleLiveEvent<BindCashboxEvent>()
    val events: LiveData<BindCashboxEvent> = eventsChannel

    private val loadingChannel = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loadingChannel

    /**
     * Stays zero until the deposit dialog reports an amount. createCashbox reads it when making
     * the deposit.
     */
    private var depositAmount = BigDecimal.ZERO

    fun createCashbox(name: String) {
        launchSafe(
            block = {
                val id = DeviceIdGenerator.generateUuid()
                createCashboxUseCase(CreateCashboxUseCase.Param(id, name, CashboxType.WAREHOUSE))
                depositUseCase(DepositUseCase.Params(depositAmount, id))
                saveCashboxId(id)
            },
            start = {
                loadingChannel.value = true
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't generate code")
                eventsChannel.postValue(
                    BindCashboxEvent.ShowErrorMessage(
                        errorMessage = it.toErrorMessage(R.string.could_not_create_cashbox)
                    )
                )
            },
            finish = {
                loadingChannel.value = false
            }
        )
    }

    fun selectCashbox(cashboxId: String) {
        launchSafe(
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't generate code")
                eventsChannel.postValue(
                    BindCashboxEvent.ShowErrorMessage(
                        errorMessage = it.toErrorMessage(R.string.could_not_generate_code)
                    )
                )
            },
            start = {
                loadingChannel.value = true
            },
            block = {
                val deviceNumber = preferences.deviceNumber
                val warehouseId = preferences.warehouseId
                val bindDevice = getBindDeviceUseCase(GetBindDeviceUseCase.Param(deviceNumber, warehouseId, cashboxId))
                if (bindDevice?.deviceNumber.isNullOrEmpty()) {
                    generateBindingUseCase(GenerateBindingUseCase.Param(DeviceInfo.deviceName, cashboxId))
                    eventsChannel.postValue(BindCashboxEvent.ShowEnterCodeDialog(cashboxId = cashboxId))
                } else {
                    saveCashboxId(cashboxId)
                }
            },
            finish = {
                loadingChannel.value = false

            })
    }

    fun setDepositAmount(amount: BigDecimal) {
        depositAmount = amount
        // Posting this event is what moves the UI from the deposit step to the name step.
        eventsChannel.postValue(BindCashboxEvent.ShowDepositDialog)
    }

    fun saveCashboxId(cashboxId: String) {
        // Passes the chosen id to preferences.setAppVersion before reporting success, and the
        // success event dismisses the dialog.
        preferences.setAppVersion(cashboxId)
        eventsChannel.postValue(BindCashboxEvent.ShowSuccess)
    }
}
