/*
 * Builds the Koin module for group-product features, binding the repository to the GroupRepository
 * interface and FeatureToggle to the warehouse checker. The repository, use cases and checker are
 * singletons shared by every consumer, while both view models come from Koin's viewModel factory.
 * Each get() is resolved by type only when its instance is first built, so the order of
 * definitions inside the block does not matter.
 */
package injection

import app.group.data.GroupProductRepository
import app.groupproduct.AddProductToGroupUseCase
import app.groupproduct.CheckGroupProductPermissionUseCase
import app.groupproduct.CheckProductInGroupUseCase
import app.groupproduct.GetGroupProductCountUseCase
import app.groupproduct.GetGroupProductsUseCase
import app.groupproduct.GetOutletGroupsUseCase
import app.groupproduct.RemoveProductFromGroupUseCase
import app.groupproduct.SaveGroupProductUseCase
import app.groupproduct.SearchCatalogProductsUseCase
import app.groupproduct.UpdateGroupProductUseCase
import app.product.group.GroupProductViewModel
import app.product.groups.FeatureToggle
import app.product.groups.GroupRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import productsearch.SearchProductsViewModel

object AppModule {
    fun createModule(): Module {
        return module {
            single<GroupRepository> { GroupProductRepository(get()) }
            single { AddProductToGroupUseCase(get()) }
            single { GetOutletGroupsUseCase(get()) }
            single { GetGroupProductsUseCase(get()) }
            single { RemoveProductFromGroupUseCase(get()) }
            single { SaveGroupProductUseCase(get()) }
            single { UpdateGroupProductUseCase(get()) }
            // The ten arguments are each resolved by type, so each constructor parameter type
            // needs exactly one matching definition in the graph.
            viewModel { GroupProductViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            viewModel { SearchProductsViewModel(get()) }
            single { SearchCatalogProductsUseCase(get()) }
            single { CheckProductInGroupUseCase(get()) }
            single { GetGroupProductCountUseCase(get()) }
            single<FeatureToggle> { WarehouseAccessChecker(get(), get()) }
            single { CheckGroupProductPermissionUseCase(get()) }
        }
    }
}
