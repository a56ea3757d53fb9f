package di

import initialbalance.SaveInitialBalanceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, SaveInitialBalanceUseCase> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder,
    ): SaveInitialBalanceUseCase {
        // Each dependency is resolved by parameter type when the single is first requested. These
        // instances then stay bound for the container's lifetime. Parameters go unused.
        return SaveInitialBalanceUseCase(
                factsLocalGateway = scope.get(),
                transactionRunner = scope.get(),
                outlet = scope.get(),
                getCurrentUser = scope.get(),
                generateUniqueDocumentNumber = scope.get(),
                postingRepository = scope.get(),
                currentDeviceNumber = scope.get(),
                priceListItemLocalGateway = scope.get(),
                priceList = scope.get(),
                telvaToLocalGateway = scope.get(),
                getWarehouse = scope.get(),
                getFactsAverage = scope.get(),
                warehouseItemRepository = scope.get()
        )
    }
}
