/*
 * Supplies a Koin module holding one shared GetBankReferencesUseCase, whose dependency Koin
 * resolves.
 */
package core.di

import bankreference2.GetBankReferencesUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModule {

    fun createModule(): Module {
        return module {
            single { GetBankReferencesUseCase(get()) }
        }
    }
}
