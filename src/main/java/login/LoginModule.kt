package login

import org.koin.androidx.viewmodel.dsl.viewModel
import auth.usecase.LoadInitialDataUseCase
import auth.usecase.LoginUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Login screen.
 */
object LoginModule {

    fun getModule(): Module = module {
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
        factory {
            LoginUseCase(
                authRemoteGateway = get(),
                sessionManager = get(),
                networkManager = get(),
                userRemoteGateway = get(),
                userLocalGateway = get(),
            )
        }
        factory {
            LoadInitialDataUseCase(
                outletRemoteGateway = get(),
                melviZoRemoteGateway = get(),
                outletLocalGateway = get(),
                melviZoLocalGateway = get(),
                cashboxLocalGateway = get(),
                priceListRemoteGateway = get(),
                priceListLocalGateway = get(),
                warehouseLocalGateway = get(),
            )
        }
    }
}
