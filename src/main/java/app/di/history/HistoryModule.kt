package app.di.history

import app.bankreference.BankReferenceRepository
import bankreference.BankReferenceDatabase
import org.koin.dsl.module

object HistoryModule {
    fun buildModule() = module {
        // Callers depend on BankReferenceRepository; a single repository instance serves them all.
        single<BankReferenceRepository> { BankReferenceDatabase(get()) }
    }
}
