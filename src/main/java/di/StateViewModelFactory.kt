/*
 * Koin factory that creates AcceptanceProductViewModel with no dependencies, ignoring both the
 * scope and any injection parameters; it is registered as a viewModel definition.
 */
package di

import initialbalance.ui.AcceptanceProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StateViewModelFactory : Function2<Scope, ParametersHolder, AcceptanceProductViewModel> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder,
    ): AcceptanceProductViewModel {
        return AcceptanceProductViewModel(
        )
    }
}
