/*
 * Koin definitions for the login screens. The Retrofit services and the REST gateways are singles,
 * so one instance is shared by everything that asks for them. Use cases are factories, so each
 * view model built gets new ones. Dependencies resolved here by get() but not declared here, such
 * as Retrofit, sessionManager, preferences and the outlet gateways, must come from modules loaded
 * together with this one, or Koin fails when it builds the definition.
 */
package login

import org.koin.androidx.viewmodel.dsl.viewModel
import auth.usecase.LoadInitialDataUseCase
import auth.usecase.LoginUseCase
import app.auth2.AuthRestApi
import auth.usecase.AuthRepository
import kz.soldanor.trinity.auth.data.api.AuthService
import kz.soldanor.trinity.user.data.api.UserService
import retrofit2.Retrofit
import user.UserRemoteGateway
import user.UserRestApi
import kz.soldanor.trinity.auth.ui.login.LoginViewModel as LoginActivityViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Login screen.
 */
object LoginModule {

    /**
     * The two login view models are different classes with the same simple name; the import alias
     * tells them apart.
     */
    fun getModule(): Module = module {
        // The login activity's own view model: first screen, service drawer menu.
        viewModel { LoginActivityViewModel(preferences = get()) }
        // ForgotPasswordUseCase is not declared here and is resolved from another module.
        viewModel { RecoverPasswordViewModel(forgotPasswordUseCase = get()) }
        // Retrofit.create builds the AuthService proxy once, since the definition is a single.
        single { get<Retrofit>().create(AuthService::class.java) }
        // Bound to the AuthRepository interface, so callers receive AuthRestApi by that type.
        single<AuthRepository> { AuthRestApi(service = get()) }
        single { get<Retrofit>().create(UserService::class.java) }
        single<UserRemoteGateway> { UserRestApi(service = get()) }
        // The login screen's own LoginViewModel, distinct from the aliased activity view model
        // above.
        viewModel {
            LoginViewModel(
                loginUseCase = get(),
                loadInitialDataUseCase = get(),
                sessionManager = get(),
                networkManager = get(),
                preferences = get(),
                m4BankPackageManager = get(),
            )
        }
        // A factory definition, so every resolution builds a new LoginUseCase.
        factory {
            LoginUseCase(
                authRemoteGateway = get(),
                sessionManager = get(),
                networkManager = get(),
                userRemoteGateway = get(),
                userLocalGateway = get(),
            )
        }
        // A factory definition, so every resolution builds a new LoadInitialDataUseCase.
        factory {
            LoadInitialDataUseCase(
                outletRemoteGateway = get(),
                outletDetailsRemoteGateway = get(),
                outletLocalGateway = get(),
                outletDetailsLocalGateway = get(),
                cashboxLocalGateway = get(),
                priceListRemoteGateway = get(),
                priceListLocalGateway = get(),
                warehouseLocalGateway = get(),
            )
        }
    }
}
