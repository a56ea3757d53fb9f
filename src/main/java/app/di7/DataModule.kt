/*
 * Koin module that wires the warehouse item data layer. Each Definition object is a factory
 * function that resolves its dependencies from the scope and builds one type, and ModuleConfig
 * registers all four as singletons. The gateway built by RepositoryDefinition is the instance the
 * other three receive through scope.get, and SaveWarehouseItemUseCase also takes the singleton use
 * case built by UseCaseDefinition.
 */
package app.di7

import app.debt.search.TransactionRunner
import app.util.AppPreferences
import app.warehouseitem.WarehouseItemDaoProvider
import app.warehouseitem.WarehouseItemDatabase
import catalog.CatalogProductRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sync.item.store.SyncItemLocalStore
import kz.soldanor.trinity.warehouseitem.GetWarehouseItemByProductUseCase as GetWarehouseItemsUseCase
import warehouseitem.SaveWarehouseItemUseCase
import app.warehouseitem.WarehouseItemLocalGateway
import warehouse.WarehouseItemSyncRepository

object DataModule {

    /**
     * Builds a new Module on each call by running ModuleConfig as its declaration block.
     */
    fun module(): Module = org.koin.dsl.module(moduleDeclaration = ModuleConfig)

    object RepositoryDefinition : Function2<Scope, ParametersHolder, WarehouseItemLocalGateway> {

        // Backs the gateway interface with a WarehouseItemDatabase; scope.get throws on first
        // resolution unless some loaded module provides these three types, as ModuleConfig does
        // not.
        override fun invoke(scope: Scope, parameters: ParametersHolder): WarehouseItemLocalGateway = WarehouseItemDatabase(
            scope.get<WarehouseItemDaoProvider>(),
            scope.get<TransactionRunner>(),
            scope.get<SyncItemLocalStore>()
        )
    }

    object UseCaseDefinition : Function2<Scope, ParametersHolder, GetWarehouseItemsUseCase> {

        /**
         * Takes the gateway from the scope, so resolving this use case first builds the gateway
         * singleton.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): GetWarehouseItemsUseCase = GetWarehouseItemsUseCase(
            scope.get<WarehouseItemLocalGateway>()
        )
    }

    object LocalDataSourceDefinition : Function2<Scope, ParametersHolder, WarehouseItemSyncRepository> {

        /**
         * Builds a WarehouseItemSyncRepository from app preferences and the shared gateway.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): WarehouseItemSyncRepository = WarehouseItemSyncRepository(
            scope.get<AppPreferences>(),
            scope.get<WarehouseItemLocalGateway>()
        )
    }

    object RemoteDataSourceDefinition : Function2<Scope, ParametersHolder, SaveWarehouseItemUseCase> {

        /**
         * Needs the use case from UseCaseDefinition, so resolving this also builds that singleton
         * and, through it, the gateway; CatalogProductRepository must come from another module.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): SaveWarehouseItemUseCase = SaveWarehouseItemUseCase(
            scope.get<WarehouseItemLocalGateway>(),
            scope.get<CatalogProductRepository>(),
            scope.get<GetWarehouseItemsUseCase>()
        )
    }

    // Registers every definition as a singleton
    object ModuleConfig : Function1<Module, Unit> {

        override fun invoke(module: Module) {
            // Order of declaration does not matter, because definitions are resolved lazily on
            // first request.
            // Unqualified, so this is the binding for the gateway type. As a singleton, all three
            // dependents below share one WarehouseItemDatabase instance. Not created at start, so
            // it is built on first request.
            module.single(definition = RepositoryDefinition)
            module.single(definition = UseCaseDefinition)
            module.single(definition = LocalDataSourceDefinition)
            module.single(definition = RemoteDataSourceDefinition)
        }
    }
}
