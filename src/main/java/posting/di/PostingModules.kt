/*
 * Registers the outlet use cases in a Koin module as singletons, so each is built once on first
 * request and then shared. Every one takes the posting repository, imported under the
 * OutletRepository alias. The current-user variants also take AppPreferences or
 * GetCurrentUserUseCase.
 */
package posting.di

import user.GetCurrentUserUseCase
import org.koin.core.module.Module as KoinModule
import org.koin.dsl.module
import posting.data.PostingRepository as OutletRepository
import outlet2.GetCurrentUserOutletAsFlowUseCase
import outlet2.GetCurrentUserOutletUseCase
import outlet2.GetCurrentUserOutletsAsFlowUseCase
import outlet2.GetCurrentUserOutletsUseCase
import outlet2.GetOutletUseCase
import outlet2.GetOutletsAsFlowUseCase
import outlet2.GetOutletsUseCase
import app.util.AppPreferences

object PostingModules {
    fun createModule(): KoinModule {
        return module {
            single { GetOutletsAsFlowUseCase(get() as OutletRepository) }
            single { GetOutletUseCase(get() as OutletRepository) }
            single { GetOutletsUseCase(get() as OutletRepository) }
            
            // The single-outlet current-user cases take AppPreferences, while the list cases take
            // GetCurrentUserUseCase.
            single { GetCurrentUserOutletUseCase(get() as OutletRepository, get() as AppPreferences) }
            single { GetCurrentUserOutletsAsFlowUseCase(get() as OutletRepository, get() as GetCurrentUserUseCase) }
            single { GetCurrentUserOutletsUseCase(get() as OutletRepository, get() as GetCurrentUserUseCase) }
            
            single { GetCurrentUserOutletAsFlowUseCase(get() as OutletRepository, get() as AppPreferences) }
        }
    }
}
