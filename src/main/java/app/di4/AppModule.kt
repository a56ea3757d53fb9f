package app.di4

import app.lordenix.LordeNixRepository
import app.lordenix.ToggleState
import app.lordenix.search.SearchViewModel
import app.lordenix.usecase.CheckCanCreateLordeNixUseCase
import app.lordenix.usecase.CheckCanUpdateLordeNixUseCase
import app.lordenix.usecase.CheckLordeNixFeatureEnabledUseCase
import app.lordenix.usecase.CheckLordeNixUseCase
import app.lordenix.usecase.DeleteLordeNixUseCase
import app.lordenix.usecase.GetLordeNixDetailUseCase
import app.lordenix.usecase.GetLordeNixPathUseCase
import app.lordenix.usecase.GetLordeNixUseCase
import app.lordenix.usecase.IsCanDeleteLordeNixUseCase
import app.lordenix.usecase.ListCentralClassifiersUseCase
import app.lordenix.usecase.ListChildCentralClassifiersUseCase
import app.lordenix.usecase.SaveLordeNixUseCase
import app.dialog.CentralClassifiersViewModel
import lordenix.ui.create.CreateLordeNixViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    /**
     * Each call builds a new module. Koin resolves definitions lazily on first request, so their
     * order here does not matter.
     */
    fun createModule(): Module = module {
        viewModel<SearchViewModel> {
            SearchViewModel(
                searchLordeNixAsDataSourceUseCase = get(),
            )
        }
        // Each get() is resolved from the type of the constructor parameter at its position, so
        // these arguments must follow the constructor's parameter order.
        viewModel { CentralClassifiersViewModel(get(), get(), get(), get(), get(), get()) }
        // Takes three parameters passed by the caller, followed by injected use cases
        viewModel { (classifierId: String?, isEditMode: Boolean, parentClassifierId: String) ->
            CreateLordeNixViewModel(classifierId, isEditMode, parentClassifierId, get(), get(), get())
        }
        // Bound to the app.lordenix interface type, so get() calls asking for that
        // interface receive this one shared instance.
        single<LordeNixRepository> {
            lordenix.LordeNixRepository(
                transactionContract = get(),
                synchronizationLocalGateway = get(),
                lordeNixDaoProvider = get()
            )
        }
        // Any get() asking for ToggleState receives this checker, built once and shared.
        single<ToggleState> { PermissionLicenceChecker(get()) }
        // Use cases are singletons, so every view model shares the same instance for the life of
        // the Koin container.
        single { CheckLordeNixUseCase(get()) }
        single { ListCentralClassifiersUseCase(get()) }
        single { GetLordeNixDetailUseCase(get()) }
        single { GetLordeNixPathUseCase(get()) }
        single { CheckLordeNixFeatureEnabledUseCase(get()) }
        single { CheckCanCreateLordeNixUseCase(get()) }
        single { CheckCanUpdateLordeNixUseCase(get()) }
        single { ListChildCentralClassifiersUseCase(get()) }
        single { SaveLordeNixUseCase(get(), get(), get(), get()) }
        single { GetLordeNixUseCase(get()) }
        single { IsCanDeleteLordeNixUseCase(get(), get()) }
        single { DeleteLordeNixUseCase(get(), get(), get(), get(), get(), get(), get()) }
    }
}
