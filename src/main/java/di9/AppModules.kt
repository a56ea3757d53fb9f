/*
 * Builds a Koin module that registers ten debtor use cases as singletons. Each is created once, on
 * first request, and its constructor arguments are resolved from the container by get().
 */
package di9

import debtor.usecase.DebtorSearchExists
import debtor.usecase.GetDebtorById
import debtor.usecase.IsDebtorEnabled
import debtor.usecase.IsDebtorPermissionGranted
import debtor.usecase.IsDebtorPermissionRevoked
import debtor.usecase.IsIinInUse
import debtor.usecase.ObserveAllDebtors
import debtor.usecase.SaveDebtor
import debtor.usecase.SearchDebtors
import debtor.usecase.SearchDebtorsByQuery
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    fun createModule(): Module {
        return module {
            single { ObserveAllDebtors(get()) }
            single { IsIinInUse(get()) }
            single { GetDebtorById(get()) }
            single { SaveDebtor(get()) }
            single { SearchDebtors(get()) }
            single { DebtorSearchExists(get()) }
            // This use case takes three dependencies, so the container must resolve all three when
            // it is first requested. If any one has no definition, resolution fails.
            single { IsDebtorEnabled(get(), get(), get()) }
            single { IsDebtorPermissionGranted(get()) }
            single { IsDebtorPermissionRevoked(get()) }
            single { SearchDebtorsByQuery(get()) }
        }
    }
}
