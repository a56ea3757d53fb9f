package app.di18

import app.debtor.DebtorDaoProvider
import app.debtor.DebtorDatabase
import debtor.search2.DebtorRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI модули с внедрением зависимостей для приложения.
 */
object AppModules {

    /**
     * Модуль репозитория для DebtorRepository.
     */
    fun createModule(): Module = module {
        // single keeps one shared instance. Koin must also have DebtorDaoProvider registered, or
        // resolving it fails on first use.
        single<DebtorRepository> { DebtorDatabase(get<DebtorDaoProvider>()) }
    }
}
