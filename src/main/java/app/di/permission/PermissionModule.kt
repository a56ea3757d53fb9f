/*
 * Builds a Koin module that registers four view models and binds SearchSettings to a single
 * StoreAccessImpl. Each constructor argument is resolved from the Koin graph when the view model
 * is created.
 */
package app.di.permission

import debtor.navigation.DebtorViewModel
import app.debtor.editor.DebtorEditViewModel
import debtor.search.DebtorSearchViewModel
import debtor.lite.search.DebtorLiteSearchViewModel
import debtor.search2.SearchSettings
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PermissionModule {

    fun createPermissionModule() = module {

        viewModel {
            DebtorViewModel(get(), get(), get(), get(), get(), get())
        }

        // The id comes from the caller's parameters at lookup time, not from the graph, so the
        // caller must supply it.
        viewModel { (id: String) -> DebtorEditViewModel(id, get(), get(), get()) }

        viewModel { DebtorSearchViewModel(get()) }

        viewModel { DebtorLiteSearchViewModel(get()) }

        single<SearchSettings> { StoreAccessImpl(get()) }
    }
}
