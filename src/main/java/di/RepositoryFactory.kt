/*
 * Koin factory that builds SaveInitialBalanceUseCase from thirteen dependencies resolved in the
 * current scope; ViewModelDefinitions registers it as a single shared instance.
 */
package di

import initialbalance.SaveInitialBalanceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, SaveInitialBalanceUseCase> {
    /**
     * Parameters passed at injection time are ignored, and everything comes from the scope.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder,
    ): SaveInitialBalanceUseCase {
        // Each scope.get() infers its type from the constructor parameter, so a missing definition
        // makes Koin throw when this is first resolved.
        return SaveInitialBalanceUseCase(
                factsLocalGateway = scope.get(),
                transactionContract = scope.get(),
                getCurrentUserOutletUseCase = scope.get(),
                getCurrentUserUseCase = scope.get(),
                generateUniqueDocumentNumberUseCase = scope.get(),
                postingLocalGateway = scope.get(),
                getCurrentDeviceNumberUseCase = scope.get(),
                priceListItemLocalGateway = scope.get(),
                getCurrentOrganizationPriceListUseCase = scope.get(),
                postingItemLocalGateway = scope.get(),
                getCurrentUserWarehouseUseCase = scope.get(),
                getFactsAverageByProductIdUseCase = scope.get(),
                saveWarehouseItemUseCase = scope.get()
        )
    }
}
