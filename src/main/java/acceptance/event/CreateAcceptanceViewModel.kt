/*
 * Runs a form for creating or editing an acceptance: it matches the typed supplier name, validates
 * the entered fields and decides whether money has to move before the acceptance is stored. `save`
 * validates the command and compares the new payable amount with what the loaded acceptance
 * already paid. It then either emits a cash screen effect or calls `confirmSave`, which builds or
 * updates the acceptance and stores it. `pendingCommand`, the cached `suppliers` list and the
 * matched `_supplier` are shared state between these calls.
 */
package acceptance.event

import acceptance.Acceptance
import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import acceptance2.GetAcceptanceDetailByIdUseCase
import acceptance.domain.SaveAcceptanceUseCase
import acceptance2.AcceptanceDetail
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.data.TitledValue
import app.log.Log
import app.shift.usecase.CreateWorkingShiftUseCase
import app.sync2.ChangeType
import app.util.DeviceIdGenerator
import app.util.orZero
import app.util.toErrorMessage
import app.validation.Validators
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import supplier.usecase.ListSuppliersUseCase
import usecase.GenerateUniqueDocumentNumberUseCase
import warehouse.usecase.GetWarehouseUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.supplier.model.Supplier
import java.math.BigDecimal
import java.util.Date

class CreateAcceptanceViewModel(
    private val acceptanceId: String?,
    private val searchSuppliersUseCase: ListSuppliersUseCase,
    private val saveAcceptanceUseCase: SaveAcceptanceUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    getAcceptanceDetailByIdUseCase: GetAcceptanceDetailByIdUseCase,
    private val createWorkingShiftUseCase: CreateWorkingShiftUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
) : BaseViewModel() {

    /**
     * With `replay = 1` and `DROP_OLDEST`, `tryEmit` never fails; it replaces the buffered query
     * with the newest one.
     */
    private val searchQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Filled by `searchSuppliers`. While it is still null, every typed query resolves the supplier
     * to null.
     */
    private var suppliers: List<Supplier>? = null
    /**
     * Set by `save` before its async check, so `confirmSave` and `resubmitSave` can reuse the same
     * input after a cash screen returns.
     */
    private var pendingCommand: SaveCommand? = null

    /**
     * Single-shot screen effects such as field errors, messages and navigation.
     */
    private val _actions = SingleLiveEvent<ScreenEffect>()
    val actions: LiveData<ScreenEffect> = _actions

    /**
     * Null until an existing acceptance loads. `confirmSave` reads that null as "insert a new
     * acceptance".
     */
    private val _state = MutableLiveData<AcceptanceDetail>()
    val state: LiveData<AcceptanceDetail> = _state

    private val _supplier = MutableLiveData<Supplier>()
    val supplier: LiveData<Supplier> = _supplier

    init {

        launch {
            // A repeated query counts as a duplicate only while a supplier is matched. An
            // unmatched query typed again is looked up again, for example after `suppliers` has
            // been loaded.
            searchQuery
                .debounce(300L)
                .distinctUntilChanged { old, new -> old == new && _supplier.value != null }
                .collectLatest { query ->
                    // Supplier names are compared without surrounding spaces, ignoring case
                    _supplier.value = suppliers?.firstOrNull { it.name.trim().equals(query, true) }
                }
        }

        // Only a non-empty id loads an existing acceptance; otherwise the form works in create
        // mode.
        if (!acceptanceId.isNullOrEmpty()) {
            launchSafe(
                onError = {
                    Log.logThrowableWithMessage(it, "Could not get acceptance")
                    _actions.value = ScreenEffect.ShowMessage(R.string.could_not_get_acceptance)
                },
                block = {
                _state.value = getAcceptanceDetailByIdUseCase.execute(
                    GetAcceptanceDetailByIdUseCase.Params(acceptanceId)
                )
            })
        }
    }

    fun save(command: SaveCommand) {
        val actions = mutableListOf<ScreenEffect>()

        // The first check covers empty text. The else branch catches text that matched no cached
        // supplier, e.g. "acme" matches a supplier named " Acme " but "acm" does not.
        if (!Validators.required.isValid(command.supplier)) {
            actions += ScreenEffect.ShowFieldError(
                field = ErrorField.SUPPLIER,
                localMessage = R.string.required_field
            )
        } else if (_supplier.value == null) {
            actions += ScreenEffect.ShowFieldError(
                field = ErrorField.SUPPLIER,
                localMessage = R.string.supplier_not_found
            )
        }

        // The day count is checked only for consignment; other types store 0 days in
        // `confirmSave`.
        if (command.type == AcceptanceType.CONSIGNMENT &&
            !Validators.positiveNumber.isValid(command.dayCount)
        ) {
            actions += ScreenEffect.ShowFieldError(
                field = ErrorField.CONSIGNMENT_DAY_COUNT,
                localMessage = Validators.positiveNumber.errorMessage
            )
        }
        if (!Validators.positiveNumber.isValid(command.amount)) {
            actions += ScreenEffect.ShowFieldError(
                field = ErrorField.AMOUNT,
                localMessage = Validators.positiveNumber.errorMessage
            )
        }

        // Every field error is emitted in order, then one general message, and nothing is saved.
        if (actions.isNotEmpty()) {
            actions += ScreenEffect.ShowMessage(R.string.could_not_save_acceptance)
            actions.forEach {
                _actions.value = it
            }
            return
        }

        pendingCommand = command
        launchSafe(
            onError = {
                Log.logThrowableWithMessage(it, "Could not save acceptance")
                _actions.value = ScreenEffect.ShowMessage(R.string.could_not_save_acceptance)
            },
            block = {
            val state = this._state.value
            var amount = state?.acceptance?.amount
            // Only a paid normal acceptance has already moved money
            val isWithoutPay =
                state?.acceptance?.type != AcceptanceType.NORMAL || state?.acceptance?.isWithoutPay == true

            if (isWithoutPay) {
                // A null amount becomes zero through `orZero`, so nothing counts as already paid.
                amount = null
            }

            val amountToPay = amount.orZero()
            val amountToPayNow = BigDecimal(command.amount).takeIf {
                command.type == AcceptanceType.NORMAL && !command.isWithoutPay
            }.orZero()

            if (!command.isWithoutPay && getCurrentUserCashboxUseCase.execute(Unit) == null) {
                _actions.value = ScreenEffect.Dismiss
                return@launchSafe
            }

            if (amountToPayNow <= amountToPay) {
                if (amountToPay > amountToPayNow) {
                    _actions.value = ScreenEffect.ShowDepositScreen(amountToPay - amountToPayNow)
                } else {
                    confirmSave()
                }
            } else {
                // The 50 extra is compared with the cashbox fiscal sum. With a sum of 30,
                // ShowWithdrawScreen(20) is emitted; with a sum of 80,
                // ShowRequestDepositScreen(50).
                val cashbox = getCurrentUserCashboxUseCase.execute(Unit) ?: throw AuthError.CashboxNotFound
                val amount = (amountToPayNow - amountToPay)
                val total = BigDecimal(cashbox.fiscalSum.toString())
                val showWithdraw = amount > total
                val action = if (showWithdraw) {
                    ScreenEffect.ShowWithdrawScreen(amount - total)
                } else {
                    ScreenEffect.ShowRequestDepositScreen(amount)
                }

                _actions.value = action
            }
        })
    }

    fun confirmSave() {
        // Both a stored command and a matched supplier are required; if either is missing, the
        // call returns silently.
        val command = pendingCommand ?: return
        val supplier = _supplier.value ?: return

        // A missing warehouse or device number throws before anything is built. A new acceptance
        // with fresh ids and number is created only when no state was loaded. Either way, the
        // supplier, amount, type and flags are then overwritten from the command. It is stored as
        // INSERT when `_state` is null, which then opens the products screen, and as UPDATE
        // otherwise, which goes back.
        launchSafe(
            onError = {
                Log.logThrowableWithMessage(it, "Could not create acceptance")
                _actions.postValue(ScreenEffect.ShowError(it.toErrorMessage(R.string.could_not_create_acceptance)))
            },
            block = {
            val currentWarehouse = getCurrentUserWarehouseUseCase.execute(Unit)
                ?: throw BaseError.WarehouseNotFound
            val deviceNumber =
                getCurrentDeviceNumberUseCase.execute(Unit) ?: throw BaseError.DeviceNumberNotFound
            var acceptance = this._state.value?.acceptance
                ?: Acceptance(
                    id = DeviceIdGenerator.generateUuid(),
                    externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                    dateTime = Date(),
                    supplierId = supplier.id,
                    acceptanceNumber = generateUniqueDocumentNumberUseCase.execute(
                        GenerateUniqueDocumentNumberUseCase.Param(deviceNumber)
                    ),
                    status = AcceptanceStatus.NA_RASSHITII,
                    type = AcceptanceType.NORMAL,
                    warehouseId = currentWarehouse.id
                )

            acceptance = acceptance.copy(
                supplierId = supplier.id,
                amount = BigDecimal(command.amount),
                type = command.type,
                dayCount = if (command.type == AcceptanceType.CONSIGNMENT) command.dayCount.toInt() else 0,
                isWithoutPay = command.isWithoutPay,
                documentNumber = command.documentNumber.takeIf(String::isNotEmpty),
                paymentStatus =
                if ((command.isWithoutPay) || (command.type == AcceptanceType.CONSIGNMENT)) {
                    // Unpaid covers both without-pay and consignment. In the same copy, an empty
                    // document number is stored as null.
                    PaymentStatus.NOT_PAID
                } else {
                    PaymentStatus.PAID
                }
            )

            saveAcceptanceUseCase.execute(
                SaveAcceptanceUseCase.Param(
                    acceptance,
                    if (this._state.value == null) ChangeType.INSERT else ChangeType.UPDATE
                )
            )
            _actions.value =
                if (this._state.value == null) ScreenEffect.ShowAcceptanceProductsScreen(acceptance.id)
                else ScreenEffect.Back
        })
    }

    /**
     * Runs the whole validation and payment decision again with the last command, e.g. after a
     * deposit or withdraw screen.
     */
    fun resubmitSave() {
        pendingCommand?.let(::save)
    }

    /**
     * `runBlocking` holds the calling thread until the supplier list returns. The list is cached
     * in `suppliers` for the name matcher.
     */
    fun searchSuppliers(query: String): List<TitledValue<Supplier>> = runBlocking {
        val result = searchSuppliersUseCase.execute(ListSuppliersUseCase.Param(query))
        suppliers = result
        result.map { TitledValue(it, it.displayName) }
    }

    fun onSearchQueryChanged(query: String) {
        // An empty query is never emitted. It clears the matched supplier instead, so the same
        // query typed again is matched afresh.
        if (query.isNotEmpty()) {
            searchQuery.tryEmit(query)
        } else {
            _supplier.postValue(null)
        }
    }

    /**
     * Amount and day count stay raw text here. They are parsed as BigDecimal and Int only after
     * validation.
     */
    data class SaveCommand(
        val documentNumber: String,
        val supplier: String,
        val amount: String,
        val dayCount: String,
        val type: AcceptanceType,
        val isWithoutPay: Boolean
    )
}
