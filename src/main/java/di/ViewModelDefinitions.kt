/*
 * Registers the two view model factories and the single SaveInitialBalanceUseCase into a Koin
 * module, passing each definition's scope and parameters straight through.
 */
package di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ViewModelDefinitions {

    fun define(module: Module) {
        with(module) {
            viewModel {
                SearchViewModelFactory(this, it)
            }

            viewModel {
                StateViewModelFactory(this, it)
            }

            single {
                RepositoryFactory(this, it)
            }
        }
    }
}
