/*
 * Registers the demo login flow in a Koin module: two view models, the Retrofit service, a REST
 * gateway bound to its interface, and three use cases as singles. Each constructor argument is
 * resolved by type with get(), so at resolution time the container must hold one matching
 * definition for each.
 */
package di2

import app.demoauth.domain.DemoAuthRemoteGateway
import app.demoauth.domain.DemoLoginUseCase
import app.demoauth.domain.DemoValidateCodeUseCase
import app.demoauth.domain.InitialDemoDataUseCase
import demo.login.DemoLoginViewModel
import demo.login.ValidateCodeViewModel
import demoauth.data.DemoAuthRestApi
import kz.soldanor.trinity.demoAuth.data.api.DemoAuthService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

object AuthModule {

    fun getModule() = module {
        viewModel {
            DemoLoginViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }

        // phone and pin come from the parameters given when this view model is requested, matched
        // by position, so callers must pass them in that order.
        viewModel { (phone: String, pin: String) ->
            ValidateCodeViewModel(
                phone,
                pin,
                get(),
                get(),
                get(),
            )
        }

        single { get<Retrofit>().create(DemoAuthService::class.java) }

        // Consumers asking for DemoAuthRemoteGateway receive this REST implementation.
        single<DemoAuthRemoteGateway> { DemoAuthRestApi(get(), get()) }

        single {
            DemoLoginUseCase(get(), get(), get(), get(), get())
        }

        single {
            DemoValidateCodeUseCase(get(), get(), get(), get())
        }

        single {
            InitialDemoDataUseCase(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
