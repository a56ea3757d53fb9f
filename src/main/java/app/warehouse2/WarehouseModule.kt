/*
 * Registers the warehouse write-off dependencies with Koin: repositories bound to their gateway
 * interfaces, use cases built on them, view models that take those use cases, and the warehouse
 * access gateway. Every get() is resolved by the constructor parameter's type when the definition
 * is first built, not when the module is declared. Because of this, the order of the definitions
 * does not matter. Types such as the DAO providers and PermissionManager must come from another
 * module loaded into the same Koin container.
 */
package app.warehouse2

import app.writeoff.usecase.HasWriteOffPurposesUseCase
import app.writeoff.usecase.GetWriteOffPurposePagingUseCase
import app.writeoff.usecase.SaveWriteOffPurposesUseCase
import app.writeoff.domain.WarehouseAccessGateway
import writeoff.local.WriteOffRepository
import writeoff.local.WriteoffItemLocalGateway
import app.writeoff.purpose.WriteoffPurposeViewModel
import app.writeoff4.WriteOffItemRepositoryImpl
import app.writeoff4.WriteOffRepositoryImpl
import app.writeoff.usecase.WriteOffPurposeLocalGateway
import app.writeoff3.WriteOffPurposeRepositoryImpl
import app.writeoff5.GetWriteOffDateRangesUseCase
import app.writeoff5.GetWriteOffLiveDataUseCase
import app.writeoff5.GetWriteOffUseCase
import app.writeoff5.IsShouldMakeWriteOffUseCase
import app.writeoff5.WriteOffByInventoryUseCase
import app.writeoff5.WriteOffEnabledUseCase
import app.writeoff5.WriteOffPermissionUseCase
import app.writeoff5.SearchWriteoffAsDataSourceUseCase
import app.writeoff5.WriteOffSearchUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import writeoff.WriteOffViewModel
import writeoffsearch.ui.WriteOffSearchViewModel

object WarehouseModule {

    /**
     * Builds a new module each time it is called. Nothing is registered until the result is loaded
     * into Koin.
     */
    fun createModule() = module {
        // Registered under the interface type only, so consumers must ask for WriteOffRepository
        // rather than WriteOffRepositoryImpl.
        single<WriteOffRepository> {
            WriteOffRepositoryImpl(
                writeOffDaoProvider = get(),
                writeOffPurposeDaoProvider = get()
            )
        }

        single<WriteoffItemLocalGateway> {
            WriteOffItemRepositoryImpl(
                writeOffItemDaoProvider = get()
            )
        }

        single<WriteOffPurposeLocalGateway> {
            WriteOffPurposeRepositoryImpl(
                writeOffPurposeDaoProvider = get()
            )
        }

        // Singles are created once per container, on first request, and then shared by every
        // consumer.
        single { SearchWriteoffAsDataSourceUseCase(get()) }

        single { WriteOffSearchUseCase(get()) }

        single { GetWriteOffPurposePagingUseCase(get()) }

        single { SaveWriteOffPurposesUseCase(get()) }

        single { HasWriteOffPurposesUseCase(get()) }

        single { GetWriteOffUseCase(get()) }

        single { GetWriteOffLiveDataUseCase(get()) }

        // The two get() calls are resolved independently, each by its own parameter type.
        single { GetWriteOffDateRangesUseCase(get(), get()) }

        // Unlike the singles, a view model instance is kept per ViewModelStoreOwner rather than
        // shared app-wide.
        viewModel {
            WriteOffViewModel(
                getWriteOffDateRangesUseCase = get(),
                searchWriteoffAsDataSourceUseCase = get(),
                isCanCreateWriteOffUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                getCurrentUserWarehouseAsFlowUseCase = get()
            )
        }

        viewModel {
            WriteOffSearchViewModel(
                existsWriteoffUseCase = get(),
                getWriteoffPurposesAsDataSourceUseCase = get(),
                searchCatalogProductByNameUseCase = get(),
                getCurrentUserWarehouseUseCase = get()
            )
        }

        // The caller must supply the name as an injection parameter, e.g. parametersOf("Spoilage")
        // gives writeoffPurposeName = "Spoilage". Without it, the destructuring fails when the
        // view model is resolved.
        viewModel { (name: String) ->
            WriteoffPurposeViewModel(
                writeoffPurposeName = name,
                getWarehouseUseCase = get(),
                writeoffPurposeRepository = get()
            )
        }

        // The checker is internal, so other modules reach it only through the
        // WarehouseAccessGateway binding.
        single<WarehouseAccessGateway> {
            WarehouseAccessChecker(
                permissionManager = get()
            )
        }

        single {
            WriteOffPermissionUseCase(
                writeOffPermissionGateway = get()
            )
        }

        single {
            WriteOffEnabledUseCase(
                writeOffPermissionGateway = get()
            )
        }

        single {
            IsShouldMakeWriteOffUseCase(
                inventoryItemLocalGateway = get(),
                writeoffLocalGateway = get(),
                writeoffItemLocalGateway = get(),
            )
        }

        single {
            WriteOffByInventoryUseCase(
                writeoffLocalGateway = get()
            )
        }
    }

}
