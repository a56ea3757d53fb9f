/*
 * Registers account dependencies with Koin: a singleton ForgotPasswordUseCase and a singleton
 * AccountRemoteGateway implemented by ForgotPasswordApi.
 */
package app.account.di

import account.ForgotPasswordApi
import account2.AccountRemoteGateway
import account2.ForgotPasswordUseCase
import kz.soldanor.trinity.account.data.api.AccountService
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object AccountDataModule {
    fun dataModule(): Module = module {
        single { ForgotPasswordUseCase(get()) }
        single<AccountRemoteGateway> {
            // Resolving this needs a Retrofit instance already bound in the Koin graph; the
            // service interface is created from it once, because the binding is a single.
            val api = get<Retrofit>().create(AccountService::class.java)
            ForgotPasswordApi(api)
        }
    }
}
