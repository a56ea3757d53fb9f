/*
 * Builds the Koin module that wires the classifier screens: view models are created through
 * viewModel, while the repository, the ToggleState and every use case are single definitions, made
 * on first request and then shared. Each get() is resolved from the type of the constructor
 * parameter it fills, so any reordering or type change in those constructors changes what gets
 * injected.
 */
package app.di4

import app.lordenix.CentralClassifierRepository
import app.lordenix.ToggleState
import app.lordenix.search.SearchViewModel
import app.lordenix.usecase.CheckCanCreateCentralClassifierUseCase
import app.lordenix.usecase.CheckCanUpdateCentralClassifierUseCase
import app.lordenix.usecase.CheckCentralClassifierFeatureEnabledUseCase
import app.lordenix.usecase.CheckCentralClassifierUseCase
import app.lordenix.usecase.DeleteCentralClassifierUseCase
import app.lordenix.usecase.GetCentralClassifierDetailUseCase
import app.lordenix.usecase.GetCentralClassifierPathUseCase
import app.lordenix.usecase.GetCentralClassifierUseCase
import app.lordenix.usecase.IsCanDeleteCentralClassifierUseCase
import app.lordenix.usecase.ListCentralClassifiersUseCase
import app.lordenix.usecase.ListChildCentralClassifiersUseCase
import app.lordenix.usecase.SaveCentralClassifierUseCase
import app.dialog.CentralClassifiersViewModel
import centralclassifier.ui.create.CreateCentralClassifierViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    fun createModule(): Module = module {
        viewModel<SearchViewModel> {
            // The named argument ties this get() to that one parameter's type.
            SearchViewModel(
                searchCentralClassifierAsDataSourceUseCase = get(),
            )
        }
        // Six positional get() calls, each resolved by the type of the matching
        // CentralClassifiersViewModel constructor parameter.
        viewModel { CentralClassifiersViewModel(get(), get(), get(), get(), get(), get()) }
        // Takes three parameters passed by the caller, followed by injected use cases
        viewModel { (classifierId: String?, isEditMode: Boolean, parentClassifierId: String) ->
            CreateCentralClassifierViewModel(classifierId, isEditMode, parentClassifierId, get(), get(), get())
        }
        // Bound to the app.lordenix interface type, so get() calls asking for that
        // interface receive this one shared instance.
        single<CentralClassifierRepository> {
            // The fully qualified name picks the centralclassifier implementation, which shares
            // its simple name with the imported app.lordenix type.
            centralclassifier.CentralClassifierRepository(
                transactionContract = get(),
                synchronizationLocalGateway = get(),
                centralClassifierDaoProvider = get()
            )
        }
        // Registered under ToggleState, so any definition here asking for a ToggleState receives
        // this PermissionManager-backed checker.
        single<ToggleState> { PermissionLicenceChecker(get()) }
        single { CheckCentralClassifierUseCase(get()) }
        single { ListCentralClassifiersUseCase(get()) }
        single { GetCentralClassifierDetailUseCase(get()) }
        single { GetCentralClassifierPathUseCase(get()) }
        single { CheckCentralClassifierFeatureEnabledUseCase(get()) }
        single { CheckCanCreateCentralClassifierUseCase(get()) }
        single { CheckCanUpdateCentralClassifierUseCase(get()) }
        single { ListChildCentralClassifiersUseCase(get()) }
        single { SaveCentralClassifierUseCase(get(), get(), get(), get()) }
        single { GetCentralClassifierUseCase(get()) }
        single { IsCanDeleteCentralClassifierUseCase(get(), get()) }
        // Seven dependencies, each resolved by its parameter type, so each one needs a matching
        // definition in a loaded module.
        single { DeleteCentralClassifierUseCase(get(), get(), get(), get(), get(), get(), get()) }
    }
}
