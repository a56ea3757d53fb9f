/*
 * Koin factory that builds InitialBalanceViewModel; the first viewModel definition in
 * ViewModelDefinitions uses it.
 */
package di

import initialbalance.ui.InitialBalanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelFactory : Function2<Scope, ParametersHolder, InitialBalanceViewModel> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder,
    ): InitialBalanceViewModel {
        // All three dependencies come from the scope by inferred type, and injection parameters go
        // unused.
        return InitialBalanceViewModel(
                preferences = scope.get(),
                saveInitialBalanceUseCase = scope.get(),
                isSaleEnabledAsFlowUseCase = scope.get()
        )
    }
}
