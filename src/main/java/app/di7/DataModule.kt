package app.di7

import app.debt.search.TransactionRunner
import app.util.AppPreferences
import app.warehouseitem.WarehouseItemDaoProvider
import app.warehouseitem.WarehouseItemDatabase
import catalog.CatalogProductRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import sync.item.store.SyncItemLocalStore
import warehouse.GetWarehouseItemsUseCase
import warehouse.SaveWarehouseItemUseCase
import warehouse.WarehouseItemLocalGateway
import warehouse.WarehouseItemSyncRepository

/**
 * Koin resolves each dependency on first get, so every type fetched below must be declared in some
 * loaded module, or that get throws.
 */
object DataModule {

    fun module(): Module = org.koin.dsl.module(moduleDeclaration = ModuleConfig)

    /**
     * Binds WarehouseItemLocalGateway to WarehouseItemDatabase, so callers depend only on the
     * gateway type.
     */
    object RepositoryDefinition : Function2<Scope, DefinitionParameters, WarehouseItemLocalGateway> {

        override fun invoke(scope: Scope, parameters: DefinitionParameters): WarehouseItemLocalGateway = WarehouseItemDatabase(
            scope.get<WarehouseItemDaoProvider>(),
            scope.get<TransactionRunner>(),
            scope.get<SyncItemLocalStore>()
        )
    }

    object UseCaseDefinition : Function2<Scope, DefinitionParameters, GetWarehouseItemsUseCase> {

        override fun invoke(scope: Scope, parameters: DefinitionParameters): GetWarehouseItemsUseCase = GetWarehouseItemsUseCase(
            scope.get<WarehouseItemLocalGateway>()
        )
    }

    object LocalDataSourceDefinition : Function2<Scope, DefinitionParameters, WarehouseItemSyncRepository> {

        override fun invoke(scope: Scope, parameters: DefinitionParameters): WarehouseItemSyncRepository = WarehouseItemSyncRepository(
            scope.get<AppPreferences>(),
            scope.get<WarehouseItemLocalGateway>()
        )
    }

    object RemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, SaveWarehouseItemUseCase> {

        /**
         * Needs a GetWarehouseItemsUseCase, so it reuses the singleton declared in this module.
         */
        override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveWarehouseItemUseCase = SaveWarehouseItemUseCase(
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
            var repositoryDefinition = RepositoryDefinition
            var singleKind = Kind.Single
            // A null qualifier makes this the unqualified binding for the gateway type.
            var gatewayBean = BeanDefinition<WarehouseItemLocalGateway>(null, null, WarehouseItemLocalGateway::class)
            gatewayBean.definition = repositoryDefinition
            // As a singleton, all three dependents below share one WarehouseItemDatabase instance.
            gatewayBean.kind = singleKind
            // Not created at start, so it is built on first request; override false makes a second
            // declaration of the same type fail.
            var gatewayOptions = Options(false, false)
            module.declareDefinition(gatewayBean, gatewayOptions)
            var useCaseDefinition = UseCaseDefinition
            var getItemsBean = BeanDefinition<GetWarehouseItemsUseCase>(null, null, GetWarehouseItemsUseCase::class)
            getItemsBean.definition = useCaseDefinition
            getItemsBean.kind = singleKind
            var getItemsOptions = Options(false, false)
            module.declareDefinition(getItemsBean, getItemsOptions)
            var localDataSourceDefinition = LocalDataSourceDefinition
            var syncRepositoryBean = BeanDefinition<WarehouseItemSyncRepository>(null, null, WarehouseItemSyncRepository::class)
            syncRepositoryBean.definition = localDataSourceDefinition
            syncRepositoryBean.kind = singleKind
            var syncRepositoryOptions = Options(false, false)
            module.declareDefinition(syncRepositoryBean, syncRepositoryOptions)
            var remoteDataSourceDefinition = RemoteDataSourceDefinition
            var saveItemBean = BeanDefinition<SaveWarehouseItemUseCase>(null, null, SaveWarehouseItemUseCase::class)
            saveItemBean.definition = remoteDataSourceDefinition
            saveItemBean.kind = singleKind
            var saveItemOptions = Options(false, false)
            module.declareDefinition(saveItemBean, saveItemOptions)
        }
    }
}
