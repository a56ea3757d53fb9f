package app.feature.di

import app.cashless3.TorroLorRepositoryImpl
import app.cashless3.DaoProvider
import app.torrolor.ui.TorroLorViewModel
import cashless.payment.TorroLorRepository
import torrolor.usecase.DeleteTorroLorTypeUseCase
import torrolor.usecase.GetTorroLorTypes
import torrolor.usecase.GetTorroLorUseCase
import torrolor.usecase.ObserveAllCashlessPayments
import torrolor.usecase.ObserveTorroLorTypes
import torrolor.usecase.SaveTorroLorUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.dsl.viewModel

object FeatureModule {
    fun module() = module { FeatureModuleDefinition.invoke(this) }

    private object FeatureModuleDefinition : Function1<Module, Unit> {
        /**
         * Object names here do not match what they build; each invoke's return type is the
         * reliable guide. For example, ClientDefinition builds SaveTorroLorUseCase.
         */
        private object ViewModelDefinition : Function2<Scope, ParametersHolder, TorroLorViewModel> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): TorroLorViewModel {
                // The view model depends only on ObserveTorroLorTypes, never on the
                // repository directly.
                return TorroLorViewModel(scope.get(ObserveTorroLorTypes::class, null, null) as ObserveTorroLorTypes)
            }
        }

        private object UseCaseDefinition : Function2<Scope, ParametersHolder, ObserveTorroLorTypes> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveTorroLorTypes {
                return ObserveTorroLorTypes(scope.get(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object ClientDefinition : Function2<Scope, ParametersHolder, SaveTorroLorUseCase> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): SaveTorroLorUseCase {
                return SaveTorroLorUseCase(scope.get(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object ParserDefinition : Function2<Scope, ParametersHolder, GetTorroLorTypes> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): GetTorroLorTypes {
                return GetTorroLorTypes(scope.get(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object MapperDefinition : Function2<Scope, ParametersHolder, GetTorroLorUseCase> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): GetTorroLorUseCase {
                return GetTorroLorUseCase(scope.get(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object RepositoryDefinition : Function2<Scope, ParametersHolder, DeleteTorroLorTypeUseCase> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteTorroLorTypeUseCase {
                return DeleteTorroLorTypeUseCase(scope.get(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        /**
         * This is the one builder for TorroLorRepository, and all five use case definitions
         * resolve it, so a DaoProvider must be available in the scope.
         */
        private object SessionStoreDefinition : Function2<Scope, ParametersHolder, TorroLorRepository> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): TorroLorRepository {
                // A missing or differently typed DaoProvider makes this cast throw, which fails
                // every use case built on the repository.
                return TorroLorRepositoryImpl(scope.get(DaoProvider::class, null, null) as DaoProvider)
            }
        }

        private object ServiceDefinition : Function2<Scope, ParametersHolder, ObserveAllCashlessPayments> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveAllCashlessPayments {
                return ObserveAllCashlessPayments(scope.get(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        override fun invoke(receiver: Module) {
            receiver.viewModel(definition = ViewModelDefinition)
            // Only the view model is a factory-kind viewModel definition; every other
            // definition in this module is a single.
            receiver.single(definition = SessionStoreDefinition)
            receiver.single(definition = ServiceDefinition)
            receiver.single(definition = RepositoryDefinition)
            receiver.single(definition = MapperDefinition)
            receiver.single(definition = UseCaseDefinition)
            receiver.single(definition = ClientDefinition)
            // GetTorroLorTypes and ObserveTorroLorTypes are distinct types with
            // separate definitions, though both are built from the same repository.
            receiver.single(definition = ParserDefinition)
        }
    }
}
