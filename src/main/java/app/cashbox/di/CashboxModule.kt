/*
 * Registers cashbox dependencies in a Koin module. The repository, the cashbox operations and the
 * Retrofit-built CashboxService are singletons. The use cases are factories, so each injection
 * gets a fresh instance.
 */
package app.cashbox.di

import cashbox3.GetWarehouseCashboxUseCase
import cashbox3.CashboxReportUseCase
import cashbox3.CheckCashboxEditPermissionUseCase
import cashbox3.CheckCashboxesInOutletsUseCase
import cashbox3.GetCashboxesByOutletUseCase
import app.cashbox.report.CashboxPermissionChecker
import app.cashbox2.CashboxRestApi
import app.cashbox2.CashboxStubApi
import app.util.AppPreferences
import cashbox.data.CashboxRepositoryImpl
import cashbox2.CashboxOperations
import cashbox2.CashboxRepository
import kz.soldanor.trinity.cashbox.data.api.CashboxService
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object CashboxModule {

    fun getModule(): Module = module {
        single<CashboxRepository> {
            CashboxRepositoryImpl(
                cashboxDaoProvider = get()
            )
        }
        // Demo mode uses the local stub instead of the remote service
        single<CashboxOperations> {
            // The branch runs only once, when this single is first resolved, so a later change to
            // isLoggedIn does not swap the implementation.
            if (get<AppPreferences>().isLoggedIn) CashboxStubApi()
            else CashboxRestApi(get(), get())
        }
        single { get<Retrofit>().create(CashboxService::class.java) }
        factory { CashboxReportUseCase(get()) }
        // The permission checker is built here rather than taken from the container, so each use
        // case gets its own checker.
        factory { CheckCashboxEditPermissionUseCase(CashboxPermissionChecker(get())) }
        factory { CheckCashboxesInOutletsUseCase(get()) }
        factory { GetCashboxesByOutletUseCase(get()) }
        factory { GetWarehouseCashboxUseCase(get()) }
    }

}
