/*
 * Drives the debtor edit form: it loads an existing debtor when given a non-empty id, validates
 * the entered fields, checks that the IIN is not already in use, and saves the debtor. The loaded
 * debtor is kept in the errors LiveData and later serves as the base that save copies the new
 * field values onto. One-shot UI events go out through state, and saving stays true while a save
 * runs.
 */
package app.debtor.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.debtor2.Debtor
import app.di.permission.AppSettings
import kz.soldanor.trinity.R
import app.log.Log
import app.util.DeviceIdGenerator
import debtor.usecase.GetDebtorById
import debtor.usecase.IsIinInUse
import debtor.usecase.SaveDebtor
import validation.ChecksumValidator

class DebtorEditViewModel(
    private val debtorId: String,
    private val existsDebtorByIinUseCase: IsIinInUse,
    getDebtorByIdUseCase: GetDebtorById,
    private val saveDebtorUseCase: SaveDebtor,
) : BaseViewModel() {

    /**
     * Carries one-shot events: field errors, messages, and None after a failed load or a completed
     * save.
     */
    private val mutableState = SingleLiveEvent<UiEvent>()
    val state: LiveData<UiEvent> = mutableState

    private val savingFlag = MutableLiveData<Boolean>(false)
    val saving: LiveData<Boolean> = savingFlag

    /**
     * Holds the debtor loaded in init, and save reads it back through errors.value as the record
     * to update.
     */
    private val mutableErrors = SingleLiveEvent<Debtor>()
    val errors: LiveData<Debtor> = mutableErrors

    init {
        // An empty id means a new debtor, so nothing is loaded and errors stays null.
        if (debtorId.isNotEmpty()) {
            // A failed load is logged and posts UiEvent.None, and errors stays null, which later
            // makes save refuse the edit.
            launchSafe(
                block = {
                    val debtor = getDebtorByIdUseCase(GetDebtorById.GetDebtorByIdParams(id = debtorId))
                    mutableErrors.postValue(debtor)
                },
                onError = { t ->
                    Log.logThrowableWithMessage(t, "Could not get debtor")
                    mutableState.postValue(UiEvent.None)
                }
            )
        }
    }

    fun save(fio: String, iin: String, documentNumber: String, phone: String, description: String) {
        // Every field error is collected before any is shown, so all invalid fields are reported
        // together. For example, a blank name and a bad phone yield NAME then PHONE errors, and no
        // save starts.
        val eventList = mutableListOf<UiEvent>()

        // validation
        if (!AppSettings.lengthValidator.isValid(fio)) {
            eventList += UiEvent.ShowFieldError(DebtorField.NAME, R.string.required_field)
        }
        // Each checksum result maps to its own message, for empty input, wrong length or a failed
        // checksum, while SUCCESS adds nothing.
        when (AppSettings.checksumValidator.validateResult(iin)) {
            ChecksumValidator.ValidationResult.EMPTY -> {
                eventList += UiEvent.ShowFieldError(DebtorField.IIN, R.string.required_field)
            }
            ChecksumValidator.ValidationResult.INCOMPLETE -> {
                eventList += UiEvent.ShowFieldError(DebtorField.IIN, R.string.iin_chars_length)
            }
            ChecksumValidator.ValidationResult.INVALID -> {
                eventList += UiEvent.ShowFieldError(DebtorField.IIN, R.string.invalid_iin)
            }
            ChecksumValidator.ValidationResult.SUCCESS -> Unit
        }
        if (!AppSettings.phoneValidator.isValid(phone)) {
            eventList += UiEvent.ShowFieldError(DebtorField.PHONE, R.string.phone_chars_length)
        }

        if (eventList.isNotEmpty()) {
            // The errors are set one after another with setValue on the calling thread, in NAME,
            // IIN, PHONE order.
            eventList.forEach { mutableState.value = it }
        } else {
            // The IIN check runs only after the local checks pass and passes debtorId as ignoreId.
            // saving is true from start until finish, whatever the outcome.
            launchSafe(
                start = { savingFlag.value = true },
                block = {
                    val isExisted = existsDebtorByIinUseCase(IsIinInUse.Param(
                        iin = iin,
                        ignoreId = debtorId
                    ))

                    if (isExisted) {
                        mutableState.postValue(UiEvent.ShowFieldError(DebtorField.IIN, R.string.debtor_already_exists))
                    } else if (debtorId.isNotEmpty() && errors.value == null) {
                        // Here an id was given but no debtor arrived, because the load failed or
                        // its postValue was not yet delivered. Falling through would build a new
                        // Debtor with a fresh UUID instead of updating the one being edited, so
                        // the save is refused.
                        mutableState.postValue(UiEvent.ShowMessage(R.string.could_not_save_debtor))
                    } else {
                        // A null here means a new debtor. A fresh debtor with a generated UUID is
                        // built in that case.
                        val debtor = (errors.value ?: Debtor(
                                                        id = DeviceIdGenerator.generateUuid())).copy(
                                        name = fio,
                                        iin = iin,
                                        documentNumber = documentNumber,
                                        phone = phone,
                                        description = description
                                    )

                        // This is reached only when the IIN is free and either a debtor was loaded
                        // or the id is empty.
                        saveDebtorUseCase(debtor)

                        // None tells the observer that the save finished.
                        mutableState.postValue(UiEvent.None)
                    }
                },
                onError = { t ->
                    Log.logThrowableWithMessage(t, "Could not save debtor")
                    mutableState.postValue(UiEvent.ShowMessage(R.string.could_not_save_debtor))
                },
                finish = {
                    savingFlag.value = false
                }
            )
        }
    }
}
