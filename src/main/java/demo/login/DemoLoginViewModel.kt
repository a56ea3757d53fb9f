/*
 * Validates the name and phone, then runs the demo login in launchSafe. On success it stores
 * session values, clears saved credentials and emits Finish. Failures become either a switch to
 * code validation or an error message. The loading flag is set true in the start callback and
 * false in the finish callback. Validation errors are emitted directly, and no request is made.
 */
package demo.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import app.debt.search.DebtSearchState
import app.demoauth.domain.DemoLoginUseCase
import app.demoauth.domain.InitialDemoDataUseCase
import app.log.Log
import app.util.AppPreferences
import di2.ValidationRules
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.demoAuth.DemoAuthError

class DemoLoginViewModel(
  private val preferences: AppPreferences,
  private val demoLoginUseCase: DemoLoginUseCase,
  private val sessionManager: DebtSearchState,
  private val initialDemoDataUseCase: InitialDemoDataUseCase
) : BaseViewModel() {

  private val mutableActions: SingleLiveEvent<LoginAction> =
    SingleLiveEvent()
  val actions: LiveData<LoginAction> = mutableActions

  private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
  val loading: LiveData<Boolean> = mutableLoading

  fun login(name: String, phone: String) {
    val validateActions = mutableListOf<LoginAction>()

    // Both checks run, so both fields can be marked invalid in a single attempt.
    if (!ValidationRules.lengthValidator.isValid(name)) {
      validateActions.add(LoginAction.ShowFieldError(FormField.NAME, R.string.required_field))
    }

    if (!ValidationRules.phoneValidator.isValid(phone)) {
      validateActions.add(
        LoginAction.ShowFieldError(
          FormField.PHONE,
          R.string.phone_chars_length
        )
      )
    }

    if (validateActions.isEmpty()) {
      launchSafe(
        start = { mutableLoading.value = true },
        block = {
          val user = demoLoginUseCase(DemoLoginUseCase.Param(name, phone))
          
          val organization = user.organization ?: throw AuthError.OrganizationNotFound
          initialDemoDataUseCase(InitialDemoDataUseCase.Param(user))
          sessionManager.setDatabaseName(user.id)
          sessionManager.setTicketId(organization.xin)
          preferences.clearCredentials()
          mutableActions.postValue(LoginAction.Finish)
        },
        onError = { error ->
          Log.logThrowableWithMessage(error, "Could not demo login")
          when (error) {
            is DemoAuthError.UserNotAuthorizedException -> {
              // An unauthorized demo user is sent on to code validation with the same name and
              // phone instead of seeing an error.
              mutableActions.postValue(
                LoginAction.ShowValidateScreen(name, phone))
            }
            is BaseError -> mutableActions.postValue(
              LoginAction.ShowMessage(error.getErrorMessage(R.string.error_try_again)))
            else -> mutableActions.postValue(
              LoginAction.ShowMessage(
                ErrorMessage(
                  R.string.error_try_again,
                  error.message
                )
              ))
          }
        },
        finish = { mutableLoading.value = false }
      )
    } else {
      // setValue delivers each action synchronously to an active observer, so two field errors in
      // a row both reach the fragment.
      validateActions.forEach { action -> mutableActions.value = action }
    }
  }

  enum class FormField {
    NAME, PHONE
  }
}
