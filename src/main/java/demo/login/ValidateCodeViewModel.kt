/*
 * Checks the entered code locally and, if it passes, confirms it remotely, then prepares demo data
 * and session state. Results reach the fragment only through the actions and loading LiveData. A
 * local validation failure produces field-error events and makes no remote call. A remote failure
 * is logged and turned into a ShowMessage event.
 */
package demo.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import app.debt.search.DebtSearchState
import app.demoauth.domain.DemoValidateCodeUseCase
import app.demoauth.domain.DemoValidateCodeUseCase.Param as DemoValidateCodeParam
import app.demoauth.domain.InitialDemoDataUseCase
import app.demoauth.domain.InitialDemoDataUseCase.Param as InitialDemoDataParam
import app.log.Log
import di2.ValidationRules
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

class ValidateCodeViewModel(
    private val name: String,
    private val phoneNumber: String,
    private val demoValidateCodeUseCase: DemoValidateCodeUseCase,
    private val sessionManager: DebtSearchState,
    private val initialDemoDataUseCase: InitialDemoDataUseCase
) : BaseViewModel() {
    /**
     * Events stay mutable only inside the view model. Observers get the read-only actions view.
     */
    private val actionsEvent = SingleLiveEvent<ValidateCodeEvent>()
    val actions: LiveData<ValidateCodeEvent> = actionsEvent

    /**
     * Starts as false so the progress view is hidden before any request.
     */
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    /**
     * Collects local validation errors into a list. An empty list starts the remote flow;
     * otherwise each error is posted. For example, a code rejected by pinValidator yields one
     * ShowFieldError(CODE, code_chars_length), and no use case runs.
     */
    fun validateCode(code: String) {
        mutableListOf<ValidateCodeEvent>().apply {
            if (!ValidationRules.pinValidator.isValid(code)) add(ValidateCodeEvent.ShowFieldError(Field.CODE, R.string.code_chars_length))
        }.let { errors ->
            if (errors.isEmpty()) {
                // The order matters: validation yields the user, demo data is initialised for that
                // user, then the database name is set to user.id and the organization's number, as
                // DemoLoginViewModel does. FinishScreen is sent only after all of them succeed. An
                // exception at any step goes to onError instead.
                launchSafe(block = {
                        val user = demoValidateCodeUseCase.invoke(
                            DemoValidateCodeParam(name, phoneNumber, code)
                    )
                        initialDemoDataUseCase.invoke(
                            InitialDemoDataParam(user)
                        )
                        sessionManager.setDatabaseName(user.id)
                        sessionManager.setTicketId(user.organization?.xin)
                        actionsEvent.value = ValidateCodeEvent.FinishScreen
                    }, onError = { error ->
                    Log.logThrowableWithMessage(
                            error, "Could not demo validate code"
                        )
                        actionsEvent.value =
                            if (error is BaseError) {
                                // A BaseError supplies its own message, with error_try_again as
                                // the fallback resource.
                                ValidateCodeEvent.ShowMessage(
                                    error.getErrorMessage(R.string.error_try_again)
                                )
                            } else {
                                // Any other throwable shows the generic error_try_again text
                                // together with the throwable's message, which may be null.
                                ValidateCodeEvent.ShowMessage(
                                ErrorMessage(R.string.error_try_again, error.message)
                            )
                            }
                    }, start = {
                    loadingState.postValue(true)
                    }, finish = {
                    loadingState.postValue(false)
                    })
            } else errors.forEach { actionsEvent.postValue(it) }
        }
    }


    /**
     * Names the input fields that can carry an error. The fragment maps CODE to the code input
     * layout.
     */
    enum class Field { CODE }
}
