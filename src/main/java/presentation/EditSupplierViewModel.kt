/*
 * Drives the screen that creates or edits a supplier and its bank accounts. With a non-empty id it
 * first loads the supplier and its accounts. The loaded supplier, held in _supplier, later decides
 * whether a save reuses its ids and is an UPDATE or an INSERT. Bank accounts change only in memory
 * through addBankAccount and removeBankAccount, and are written along with the supplier in
 * saveSupplier. Field errors, load and save failures and the request to close the screen all go
 * out as UiEvent values on errors, while accountEditor tells the view when to open or close the
 * account editor.
 */
package presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.data.StringResource
import app.sync2.ChangeType
import app.util.DeviceIdGenerator
import app.util.exhaustive
import bankaccount.BankAccount
import bankaccount.domain.GetBankAccountsUseCase
import bankaccount.domain.SaveBankAccountsUseCase
import bankreference2.GetBankReferencesUseCase
import form.validation.FieldValidators
import kz.soldanor.trinity.R
import kz.soldanor.trinity.bankreference.domain.model.BankReference
import kz.soldanor.trinity.common.exception.ErrorsContainer
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.supplier.edit.SupplierError
import kz.soldanor.trinity.supplier.model.Supplier
import outlet2.GetCurrentUserOutletUseCase
import supplier.usecase.CheckSupplierBinUseCase
import supplier.usecase.GetSupplierUseCase
import supplier.usecase.SaveSupplierUseCase
import validation.ChecksumValidator.ValidationResult
import java.util.Date

class EditSupplierViewModel(
    supplierId: String,
    private val getSupplierUseCase: GetSupplierUseCase,
    private val saveSupplierUseCase: SaveSupplierUseCase,
    private val bankReferencesUseCase: GetBankReferencesUseCase,
    private val saveBankAccountsUseCase: SaveBankAccountsUseCase,
    private val getBankAccountsUseCase: GetBankAccountsUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val existsSupplierByBinUseCase: CheckSupplierBinUseCase
): BaseViewModel() {

    /**
     * Stays empty for a new supplier, so a null value here later means "create": saveSupplier then
     * generates fresh ids and sends ChangeType.INSERT.
     */
    private val _supplier = SingleLiveEvent<Supplier>()
    val supplier: LiveData<Supplier>
        get() = _supplier

    private val loaderStatus = MutableLiveData<Boolean>()

    private val _isSavingState = MutableLiveData(false)
    val isSavingState: LiveData<Boolean>
        get() = _isSavingState

    private val _bankAccounts = MutableLiveData<List<BankAccount>>()
    val bankAccounts: LiveData<List<BankAccount>>
        get() = _bankAccounts

    /**
     * The builder runs only once this is observed, and emitSource then forwards every value the
     * use case's LiveData produces.
     */
    val bankReferences: LiveData<List<BankReference>> = liveData {
        emitSource(bankReferencesUseCase.execute(Unit))
    }

    private val _accountEditor = SingleLiveEvent<ToggleModelLayout<BankAccount>>()
    val accountEditor: LiveData<ToggleModelLayout<BankAccount>> get() = _accountEditor

    private val _errors = SingleLiveEvent<UiEvent>()
    val errors: LiveData<UiEvent>
        get() = _errors

    init {
        // An empty id means a new supplier, so nothing is loaded and the account list starts with
        // no value.
        if (supplierId.isNotEmpty()) {
            launchSafe(
                block = {
                    loaderStatus.value = true

                    val supplierResult = getSupplierUseCase.execute(GetSupplierUseCase.Param(supplierId))
                    if (supplierResult != null) {
                        // If no supplier is found, _supplier stays null and a later save is
                        // treated as an insert, but the accounts for that id are still loaded
                        // below.
                        _supplier.postValue(supplierResult)
                    }

                    _bankAccounts.postValue(
                        getBankAccountsUseCase.execute(
                            GetBankAccountsUseCase.Param(supplierId)
                        )
                    )

                    loaderStatus.value = false
                },
                onError = {
                    _errors.value = UiEvent.ShowError(R.string.failed_get_supplier, true)
                }
            )
        }
    }

    /**
     * Checks all four fields before doing anything else, so the user sees every field error at
     * once, and starts the save only when none failed; permissionGranted is stored as isOwner.
     */
    fun saveSupplier(permissionGranted: Boolean, name: String, bin: String, address: String, kbe: String) {
        val events = mutableListOf<UiEvent>()

        // Taken as a snapshot before the save starts, so accounts changed while the save is
        // running are not included in it.
        val bankAccounts = _bankAccounts.value

        val supplierNameValidator = FieldValidators.NameValidator

        if (!supplierNameValidator.isValid(name)) {
            events.add(
                UiEvent.ShowFieldError(
                    field = InputField.NAME,
                    localMessage = supplierNameValidator.validate(name)
                )
            )
        }

        // Each failing result maps to its own message; SUCCESS maps to 0 only so the when
        // expression covers every case, since the if above already excludes it.
        val validationResult = FieldValidators.getNameValidator().validateResult(bin)
        if (validationResult != ValidationResult.SUCCESS) {
            val messageResId = when (validationResult) {
                ValidationResult.EMPTY -> R.string.required_field
                ValidationResult.INCOMPLETE -> R.string.bin_field_length
                ValidationResult.INVALID -> R.string.the_number_is_not_iin_bin
                ValidationResult.SUCCESS -> 0
            }

            events.add(
                UiEvent.ShowFieldError(
                    field = InputField.BIN,
                    localMessage = StringResource(messageResId)
                )
            )
        }

        val addressValidator = FieldValidators.NameValidator
        if (!addressValidator.isValid(address)) {
            events.add(
                UiEvent.ShowFieldError(
                    field = InputField.ADDRESS,
                    localMessage = addressValidator.validate(address)
                )
            )
        }

        if (!FieldValidators.getCodeValidator().isValid(kbe)) {
            events.add(
                UiEvent.ShowFieldError(
                    field = InputField.KBE,
                    localMessage = FieldValidators.getCodeValidator().validate(kbe)
                )
            )
        }

        // Inside the save, the steps run in order: the BIN check (ignoreId is empty for a new
        // supplier), outlet lookup, device number, then the supplier, then its accounts keyed by
        // supplier.id. A throw at any step skips the rest and goes to onError.
        if (events.isEmpty()) {
            launchSafe(
                start = { _isSavingState.value = true },
                block = {
                    val bankAccountSupplierBin = existsSupplierByBinUseCase.execute(
                        CheckSupplierBinUseCase.Param(
                            bin = bin,
                            ignoreId = _supplier.value?.id ?: ""
                        )
                    )

                    if (bankAccountSupplierBin) {
                        // This error reaches onError, where handleError turns it into a field
                        // error on BIN with this resource as its local message, followed by the
                        // general failure message.
                        throw SupplierError.Bin(resId = R.string.supplier_already_exists)
                    }

                    val outlet = getCurrentUserOutletUseCase.execute(Unit)
                        ?: throw BaseError.OutletNotFound

                    val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
                        ?: throw BaseError.DeviceNumberNotFound

                    val supplier = Supplier(
                        id = _supplier.value?.id ?: DeviceIdGenerator.generateUuid(),
                        externalId = _supplier.value?.externalId ?: DeviceIdGenerator.createDeviceId(
                            deviceNumber
                        ),
                        name = name,
                        nameKk = name,
                        nameEn = name,
                        bin = bin,
                        address = address,
                        kbe = kbe,
                        isOwner = permissionGranted,
                        changedDate = Date()
                    )

                    val changeType =
                        if (_supplier.value == null) ChangeType.INSERT else ChangeType.UPDATE

                    saveSupplierUseCase.execute(
                        SaveSupplierUseCase.Param(
                            outletIdentificationNumber = outlet.identificationNumber,
                            synchronizationType = changeType,
                            deviceNumber = deviceNumber,
                            supplier = supplier
                        )
                    )

                    saveBankAccountsUseCase.execute(
                        SaveBankAccountsUseCase.Param(
                            supplierId = supplier.id,
                            bankAccounts = bankAccounts
                        )
                    )

                    _errors.postValue(UiEvent.CloseScreen(supplier = supplier))
                },
                onError = {
                    handleError(it)

                    _errors.value = UiEvent.ShowMessage(R.string.cant_save_supplier)
                },
                finish = { _isSavingState.value = false }
            )
        } else {
            // Added last so that the field errors go out first and the summary message comes after
            // them.
            events.add(UiEvent.ShowMessage(R.string.cant_save_supplier))

            events.forEach {
                _errors.value = it
            }
        }
    }

    /**
     * Adds a new account when bankAccountId is null or empty. Otherwise it replaces the account
     * with that id at the same position, for example [A, B, C] with B's id becomes [A, B', C]. The
     * replacement always gets a freshly generated id, so an edited account's id changes.
     */
    fun addBankAccount(
        bankAccountNumber: String,
        bankReference: BankReference?,
        bankAccountId: String?,
    ) {
        val events = mutableListOf<UiEvent>()

        val bankAccountNumberValidator = FieldValidators.BankAccountValidator

        if (!bankAccountNumberValidator.isValid(bankAccountNumber)) {
            events.add(
                UiEvent.ShowFieldError(
                    field = InputField.BANK_ACCOUNT_NUMBER,
                    localMessage = bankAccountNumberValidator.validate(bankAccountNumber)
                )
            )
        }

        if (bankReference == null) {
            events.add(
                UiEvent.ShowFieldError(
                    field = InputField.BANK_REFERENCE,
                    localMessage = StringResource(R.string.required_field)
                )
            )
        }

        if (events.isEmpty()) {
            // Always true here, because a null reference already added an event above; the check
            // lets the compiler treat bankReference as non-null.
            if (bankReference != null) {
                val bankAccount = BankAccount(
                    id = DeviceIdGenerator.generateUuid(),
                    bankReference = bankReference,
                    accountNumber = bankAccountNumber
                )

                // Builds a new list, so the LiveData gets a new instance instead of the one
                // observers already hold being changed in place.
                val bankAccounts = _bankAccounts.value.orEmpty().toMutableList()

                if (bankAccountId.isNullOrEmpty()) {
                    bankAccounts.add(bankAccount)
                } else {
                    val toEditAccountIndex = bankAccounts.indexOfFirst { bankAccountId == it.id }

                    // If the id is not in the list, nothing changes, but the list is still re-set
                    // and the editor is still closed below.
                    if (toEditAccountIndex != -1) {
                        bankAccounts.removeAt(toEditAccountIndex)
                        bankAccounts.add(toEditAccountIndex, bankAccount)
                    }
                }

                _bankAccounts.value = bankAccounts

                _accountEditor.value = ToggleModelLayout(showLayout = false)
            }
        } else {
            events.add(UiEvent.ShowMessage(R.string.cant_add_bank_account))

            events.forEach {
                _errors.value = it
            }
        }
    }

    fun showAccountEditor() {
        _accountEditor.value = ToggleModelLayout(showLayout = true)
    }

    fun hideAccountEditor() {
        _accountEditor.value = ToggleModelLayout(showLayout = false)
    }

    /**
     * The account goes to the view as the editor's model; when its id is passed back to
     * addBankAccount, that call replaces the account instead of adding one.
     */
    fun editBankAccount(bankAccount: BankAccount) {
        _accountEditor.value = ToggleModelLayout(showLayout = true, model = bankAccount)
    }

    fun removeBankAccount(bankAccountToRemove: BankAccount) {
        val bankAccounts = _bankAccounts.value.orEmpty().toMutableList()

        // Matches by id rather than by equality, so a modified copy of an account still removes
        // the stored one; an unknown id returns without touching the LiveData.
        val bankAccount = bankAccounts.find {
            it.id == bankAccountToRemove.id
        } ?: return

        bankAccounts.remove(bankAccount)

        _bankAccounts.value = bankAccounts
    }

    /**
     * Flattens nested ErrorsContainer values recursively into per-field errors. Any other
     * throwable, or a container with null errors, produces nothing here, so the caller's generic
     * message is the only feedback.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is SupplierError -> showSupplierError(e)

            is ErrorsContainer -> {
                e.errors?.forEach {
                    handleError(it)
                }
            }
        }
    }

    private fun showSupplierError(e: SupplierError) {
        // Name and Address fall back to an empty remote message when there is none, while Bin
        // passes its message as it is and adds a local resource only when resId is set.
        val uiEvent = when (e) {
            is SupplierError.Name -> UiEvent.ShowFieldError(
                field = InputField.NAME,
                remoteMessage = e.message ?: ""
            )

            is SupplierError.Bin -> UiEvent.ShowFieldError(
                field = InputField.BIN,
                remoteMessage = e.message,
                localMessage = e.resId?.let { StringResource(it) }
            )

            is SupplierError.Address -> UiEvent.ShowFieldError(
                field = InputField.ADDRESS,
                remoteMessage = e.message ?: ""
            )
        }

        _errors.value = uiEvent.exhaustive
    }
}
