/*
 * Builds a Koin module that registers five singletons: four client script use cases and one ticket
 * search use case. Each constructor argument is a get() call, which Koin resolves by that
 * parameter's type from the loaded modules. A missing definition therefore fails when the
 * singleton is first requested. Each singleton is created lazily, once per Koin context.
 */
package debt.di

import clientscript.ClientScriptDeleteAllProductsUnbindUseCase
import clientscript.ClientScriptNormalizeSynchronizationUseCase
import clientscript.ClientScriptReSynchronizeUseCase
import clientscript.ClientScriptSynchronizeFromFileUseCase
import app.ticket.SearchTicketsByDebtorIdAsDataSourceUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object DebtKoinModule {
    fun createModule(): Module {
        return module {
            // Nine dependencies, resolved in constructor parameter order, so adding or removing a
            // parameter needs a matching get() here.
            single {
                ClientScriptDeleteAllProductsUnbindUseCase(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
            single {
                ClientScriptNormalizeSynchronizationUseCase(
                    get(),
                    get(),
                    get(),
                )
            }
            single {
                ClientScriptSynchronizeFromFileUseCase(
                    get(),
                    get(),
                    get(),
                )
            }
            single {
                ClientScriptReSynchronizeUseCase(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
            single {
                SearchTicketsByDebtorIdAsDataSourceUseCase(
                    get(),
                )
            }
        }
    }
}
