/*
 * Drives the login screen: it validates the entered email and password, checks that a POS terminal
 * app is available for auto-login, then runs the login use case through launchSafe and reports
 * outcomes as one-off LoginEvent values. On success it loads initial data when online, points the
 * session at the user's database and resets stored login state. On failure it maps each error type
 * to a message and counts wrong passwords. The language choice is held in LiveData seeded from
 * LocaleManager and written back to it.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.TitledValue
import app.debt.search.DebtSearchState
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.log.Log
import app.util.AppPreferences
import app.validation.TextValidators
import auth.usecase.LoadInitialDataUseCase
import auth.usecase.LoginUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.EllaTixType
import network.NetworkStateMonitor
import pelnelin.PelneLinTypeChecker
import java.util.concurrent.TimeUnit

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val loadInitialDataUseCase: LoadInitialDataUseCase,
    private val sessionManager: DebtSearchState,
    private val networkManager: NetworkStateMonitor,
    private val preferences: AppPreferences,
    private val m4BankPackageManager: PelneLinTypeChecker
) : BaseViewModel() {

    private val mutableEvents = SingleLiveEvent<LoginEvent>()
    val events: LiveData<LoginEvent> = mutableEvents

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Holds every AppLanguage value; types maps it for display, so each item pairs a language with
     * its displayName.
     */
    private val languages = MutableLiveData(AppLanguage.values())

    val types: LiveData<List<TitledValue<AppLanguage>>> =
        languages.map(DisplayItemsMapper)

    /**
     * Seeded from the global LocaleManager at construction; selectType keeps both in step.
     */
    private val mutableSelectedType = MutableLiveData(LocaleManager.currentLanguage)
    val selectedType: LiveData<AppLanguage> = mutableSelectedType

    fun login(login: String, password: String, isAutoLogin: Boolean) {
        // Collects every validation failure first, so all field errors are shown together rather
        // than stopping at the first one.
        val errors = buildList {
            if (!TextValidators.getEmailValidator().isValid(login)) {
                add(LoginEvent.ShowFieldError(InputField.EMAIL, R.string.invalid_email))
            }
            if (!TextValidators.getLengthValidator().isValid(password)) {
                add(LoginEvent.ShowFieldError(InputField.PASSWORD, R.string.required_field))
            }
            // Auto-login is refused only when neither HALYK nor ALFA is supported; either one
            // alone is enough.
            if (isAutoLogin
                && !m4BankPackageManager.supports(EllaTixType.HALYK)
                && !m4BankPackageManager.supports(EllaTixType.ALFA)
            ) {
                add(LoginEvent.ShowMessage(messageResId = R.string.pos_terminal_app_not_found))
            }
        }

        // Any error emits its events in order and returns before launching, so no login request is
        // made and loading never turns on.
        if (errors.isNotEmpty()) {
            errors.forEach { event ->
                mutableEvents.value = event
            }
            return
        }

        launchSafe(
            { mutableLoading.value = true },
            {
                val result = loginUseCase(LoginUseCase.Param(login, password))

                val organization = result.organization
                // A missing organization and one with an empty xin are both reported as
                // OrganizationNotFound, which maps to user_has_no_organization below.
                if(organization == null)
                    throw  AuthError.OrganizationNotFound
                if (organization.xin.isEmpty()) {
                    throw AuthError.OrganizationNotFound
                }
                // Initial data is fetched only when online; offline, login still completes with
                // the steps below.
                if (networkManager.isOnline()) {
                    loadInitialDataUseCase(
                        LoadInitialDataUseCase.Param(organization.id)
                    )
                }
                sessionManager.setDatabaseName(result.id)
                // A successful login resets the stored attempt count and last-sync time for this
                // login to zero before Success is posted.
                preferences.saveLoginAttempt(login, 0)
                preferences.saveLastSync(login, 0L)
                preferences.setAutoLogin(isAutoLogin)
                preferences.clearCredentials()
                mutableEvents.postValue(LoginEvent.Success)
            },
            {
                Log.logThrowableWithMessage(it, "Could not login")
                when {
                    // These two errors show the error's own message text instead of a string
                    // resource.
                    it is AuthError.ValidationError ->{
                        mutableEvents.postValue(LoginEvent.ShowMessage(message = it.message))
                    }
                    it is AuthError.AuthenticationFailed -> {
                        mutableEvents.postValue(LoginEvent.ShowMessage(message = it.message))
                    }
                    else -> {
                        val message = when {
                            it is AuthError.InvalidLoginPassword -> {
                                // Each wrong password raises the stored count by one, e.g. 2
                                // becomes 3; a later success resets it to 0.
                                val attempt = preferences.getIntPreference(login)
                                preferences.saveLoginAttempt(login, attempt + 1)
                                R.string.invalid_login_or_password
                            }
                            it is BaseError.OutletNotFound -> R.string.user_has_no_active_outlets
                            it is AuthError.CashboxNotFound -> R.string.user_has_no_cashbox
                            it is AuthError.OrganizationNotFound -> R.string.user_has_no_organization
                            it is BaseError.NoInternetError -> R.string.check_internet_connection
                            it is AuthError.AttemptLimitError -> R.string.attempts_limit
                            it is BaseError.WarehouseNotFound -> R.string.user_not_have_warehouse
                            else -> R.string.could_not_auth
                        }
                        mutableEvents.postValue(LoginEvent.ShowMessage(messageResId = message))
                    }
                }
            },
            { mutableLoading.value = false }
        )
    }

    fun selectType(selected: AppLanguage?) {
        // Null selections are ignored; otherwise the global LocaleManager and the selected
        // LiveData both take the new language.
        if (selected != null) {
            LocaleManager.currentLanguage = selected
            mutableSelectedType.value = selected
        }
    }

    companion object {
        private val SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }

    /******************************
     * Nested Types
     ******************************/

    enum class InputField {
        EMAIL,
        PASSWORD
    }

    private object DisplayItemsMapper : (Array<AppLanguage>) -> List<TitledValue<AppLanguage>> {
        override fun invoke(languages: Array<AppLanguage>): List<TitledValue<AppLanguage>> {
            return languages.map { language ->
                TitledValue(data = language, title = language.displayName)
            }
        }
    }
}
