/*
 * Wires the posting screens into Koin. The four view models are built per request, while the
 * repository, permission feature and use cases are lazily created singletons shared by every
 * consumer. Each get() resolves the type of its matching constructor parameter from the loaded
 * Koin modules. A type not defined here must therefore be defined in another loaded module, or
 * resolution fails when the definition is first created. Two view models also take a String id
 * that the caller passes as a definition parameter.
 */
package app.di13

import app.posting2.PostingRepository as PostingRepositoryImpl
import app.posting.domain.ExistsPostingsUseCase
import app.posting.domain.GetPostingByIdUseCase
import app.posting.domain.GetPostingByInventoryIdUseCase
import app.posting.domain.GetPostingDateRangesUseCase
import app.posting.domain.IsPostingFeatureEnabledUseCase
import app.posting.domain.IsShouldMakePostingUseCase
import app.posting.domain.PostingPermissionCheckUseCase
import app.posting.domain.SavePostingUseCase
import app.posting.domain.SearchPostingsAsDataSourceUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import posting4.PostingFeature
import posting4.PostingRepository
import posting3.PostingCreateViewModel
import postingproduct.PostingProductViewModel
import posting.ui.PostingViewModel
import postingsearch.PostingSearchViewModel

object DiModule {

    /**
     * Each call builds a new Module instance holding the same definitions.
     */
    fun module(): Module = module {
        viewModel {
            PostingViewModel(
                searchPostingsAsDataSourceUseCase = get(),
                isCanCreatePostingUseCase = get(),
                getPostingDateRangesUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                getCurrentUserWarehouseAsFlowUseCase = get()
            )
        }

        viewModel {
            PostingSearchViewModel(
                existsPostingsUseCase = get(),
                getCurrentUserWarehouseUseCase = get()
            )
        }

        // The explicit type binds posting4.PostingRepository to the aliased app.posting2
        // implementation. Without it, the single would be registered only under the implementation
        // type, and requests for the interface type would not resolve.
        single<PostingRepository> {
            PostingRepositoryImpl(get())
        }

        single {
            ExistsPostingsUseCase(
                postingLocalGateway = get()
            )
        }

        single {
            SearchPostingsAsDataSourceUseCase(
                postingLocalGateway = get()
            )
        }

        // The caller must supply the posting id as the first definition parameter, for example
        // parametersOf("42"). The destructured value is read as a String, so a missing or
        // non-String parameter fails when the view model is created.
        viewModel { (postingId: String) ->
            PostingProductViewModel(
                postingId = postingId,
                getPostingByIdUseCase = get(),
                getInventoryUseCase = get(),
                getPostingItemDetailsUseCase = get(),
                isSaleEnabledAsFlowUseCase = get()
            )
        }

        // Kept as a singleton, but PermissionChecker computes its flags in getters, so the shared
        // instance still re-reads permissions on every access.
        single<PostingFeature> {
            PermissionChecker(
                permissionManager = get()
            )
        }

        single {
            PostingPermissionCheckUseCase(
                postingPermissionGateway = get()
            )
        }

        single {
            IsPostingFeatureEnabledUseCase(
                postingPermissionGateway = get()
            )
        }

        single {
            GetPostingByIdUseCase(
                postingLocalGateway = get()
            )
        }
        // Follows the same parameter rule as PostingProductViewModel, with the inventory id as the
        // first definition parameter.
        viewModel { (inventoryId: String) ->
            PostingCreateViewModel(
                inventoryId = inventoryId,
                getInventoryUseCase = get(),
                getPostingItemDetailsFromInventoryUseCase = get(),
                savePostingUseCase = get(),
                isSaleEnabledAsFlowUseCase = get()
            )
        }

        // All nineteen collaborators are resolved together the first time this use case is
        // requested. If any one of them is unresolvable, the first creation of
        // PostingCreateViewModel fails.
        single {
            SavePostingUseCase(
                transactionContract = get(),
                preferences = get(),
                postingLocalGateway = get(),
                postingItemLocalGateway = get(),
                factsLocalGateway = get(),
                warehouseItemLocalGateway = get(),
                inventoryLocalGateway = get(),
                inventoryItemLocalGateway = get(),
                getCurrentUserOutletUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
                getCurrentOrganizationPriceListUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
                getPriceListItemByProductUseCase = get(),
                savePriceListItemUseCase = get(),
                getFactsAverageByProductIdUseCase = get(),
                getInventoryStatusUseCase = get(),
                getCurrentUserUseCase = get(),
                saveWarehouseItemUseCase = get()
            )
        }

        single {
            GetPostingDateRangesUseCase(
                postingLocalGateway = get(),
                getCurrentUserWarehouseUseCase = get()
            )
        }

        // These positional get() calls still resolve by the inferred type of each constructor
        // parameter, so they follow the constructor's signature.
        single {
            IsShouldMakePostingUseCase(
                get(),
                get(),
                get()
            )
        }

        single {
            GetPostingByInventoryIdUseCase(get())
        }

    }
}
