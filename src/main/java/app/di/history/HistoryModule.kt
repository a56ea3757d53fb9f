package app.di.history

import bankreference.BankReferenceRepository
import history.BankReferenceGateway
import org.koin.dsl.module

object HistoryModule {
    fun buildModule() = module {
        // Callers depend on BankReferenceGateway; a single repository instance serves them all.
        single<BankReferenceGateway> { BankReferenceRepository(get()) }
    }
}
