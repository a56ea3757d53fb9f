package preferences

import app.debt.search.DebtSearchState
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Session state kept in the stored preferences.
 */
object PreferencesModule {

    fun module(): Module = module {
        single {
            DebtSearchState(
                preferences = get(),
            )
        }
    }
}
