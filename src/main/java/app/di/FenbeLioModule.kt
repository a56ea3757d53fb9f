/*
 * Builds a Koin module that registers one bank account repository and three use cases as
 * singletons, each filling its constructor argument through get().
 */
package app.di

import app.bankaccount2.BankAccountRepositoryImpl
import app.supplier.repository.SupplierBankAccountRepository
import bankaccount.domain.GetBankAccountsUseCase
import bankaccount.domain.SaveBankAccountUseCase
import bankaccount.domain.SaveBankAccountsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object FenbeLioModule {

    fun createModule(): Module = module {
        // Bound to the interface type, so get() asking for SupplierBankAccountRepository resolves
        // to this implementation.
        single<SupplierBankAccountRepository> { BankAccountRepositoryImpl(get()) }
        single { SaveBankAccountUseCase(get()) }
        single { SaveBankAccountsUseCase(get()) }
        single { GetBankAccountsUseCase(get()) }
    }
}
