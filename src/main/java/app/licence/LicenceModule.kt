/*
 * Declares the Koin graph for movement documents: two view models, plus use cases, a repository
 * and a feature toggle as singletons. Each get() resolves a dependency by type from the same
 * graph, so every requested type must be registered here or in another loaded module.
 */
package app.licence

import app.movement.CreateMovementUseCase
import app.movement.GetMovementUseCase
import app.movement.GetMovementsDateRangesUseCase
import app.movement.GetMovementsUseCase
import app.movement.MovementAccessUseCase
import app.movement.MovementEnabledUseCase
import app.movement2.FeatureToggle
import app.movement2.MovementRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import movement.ui.CreateMovementViewModel
import movement.ui.MovementViewModel

object LicenceModule {


    /**
     * A getter, so each read calls module again.
     */
    val module: Module
        get() = module {

            // viewModel definitions give each ViewModelStoreOwner its own instance, unlike the
            // single definitions below, which are shared.
            viewModel {
                MovementViewModel(
                    searchMovementsAsFlowUseCase = get(),
                    getMovementsDateRangesUseCase = get(),
                    isCanCreateMovementUseCase = get(),
                    isSaleEnabledAsFlowUseCase = get(),
                )
            }

            viewModel {
                CreateMovementViewModel(
                    getCurrentUserOutletDetailsAsFlowUseCase = get(),
                    getWarehousesByOutletAsFlowUseCase = get(),
                    generateUniqueDocumentNumberUseCase = get(),
                    getCurrentDeviceNumberUseCase = get(),
                    isSaleEnabledAsFlowUseCase = get()
                )
            }

            // The two named arguments must match CreateMovementUseCase's parameter names; the
            // other seven are resolved by type in their positions.
            single { CreateMovementUseCase(get(), get(), get(), factsLocalGateway = get(), warehouseLocalGateway = get(), get(), get(), get(), get()) }

            single { GetMovementsUseCase(get()) }
            // Registered under the interface, so get<MovementRepository>() below resolves it; the
            // concrete class itself is not bound in this module.
            single<MovementRepository> {
                app.data.movement.MovementRepositoryImpl(
                    movementDaoProvider = get(),
                )
            }

            single { GetMovementsDateRangesUseCase(get()) }

            single<GetMovementUseCase> {
                GetMovementUseCase(get<MovementRepository>())
            }
            // Consumers asking for FeatureToggle receive PermissionChecker.
            single<FeatureToggle> {
                PermissionChecker(get())
            }
            single {
                MovementAccessUseCase(get())
            }

            single { MovementEnabledUseCase(get()) }
        }
}
