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
import l30.a
import p30.b_2
import p30.d_2
import p30.e_2

object FeatureModule {
    fun module() = y30.b { FeatureModuleDefinition.invoke(this) }

    private object FeatureModuleDefinition : Function1<s30.a_2, Unit> {
        /**
         * Object names here do not match what they build; each invoke's return type is the
         * reliable guide. For example, ClientDefinition builds SaveTorroLorUseCase.
         */
        private object ViewModelDefinition : Function2<w30.a_2, t30.a_2, TorroLorViewModel> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): TorroLorViewModel {
                // The view model depends only on ObserveTorroLorTypes, never on the
                // repository directly.
                return TorroLorViewModel(scope.e(ObserveTorroLorTypes::class, null, null) as ObserveTorroLorTypes)
            }
        }

        private object UseCaseDefinition : Function2<w30.a_2, t30.a_2, ObserveTorroLorTypes> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): ObserveTorroLorTypes {
                return ObserveTorroLorTypes(scope.e(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object ClientDefinition : Function2<w30.a_2, t30.a_2, SaveTorroLorUseCase> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): SaveTorroLorUseCase {
                return SaveTorroLorUseCase(scope.e(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object ParserDefinition : Function2<w30.a_2, t30.a_2, GetTorroLorTypes> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): GetTorroLorTypes {
                return GetTorroLorTypes(scope.e(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object MapperDefinition : Function2<w30.a_2, t30.a_2, GetTorroLorUseCase> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): GetTorroLorUseCase {
                return GetTorroLorUseCase(scope.e(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        private object RepositoryDefinition : Function2<w30.a_2, t30.a_2, DeleteTorroLorTypeUseCase> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): DeleteTorroLorTypeUseCase {
                return DeleteTorroLorTypeUseCase(scope.e(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        /**
         * This is the one builder for TorroLorRepository, and all five use case definitions
         * resolve it, so a DaoProvider must be available in the scope.
         */
        private object SessionStoreDefinition : Function2<w30.a_2, t30.a_2, TorroLorRepository> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): TorroLorRepository {
                // A missing or differently typed DaoProvider makes this cast throw, which fails
                // every use case built on the repository.
                return TorroLorRepositoryImpl(scope.e(DaoProvider::class, null, null) as DaoProvider)
            }
        }

        private object ServiceDefinition : Function2<w30.a_2, t30.a_2, ObserveAllCashlessPayments> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): ObserveAllCashlessPayments {
                return ObserveAllCashlessPayments(scope.e(TorroLorRepository::class, null, null) as TorroLorRepository)
            }
        }

        override fun invoke(receiver: s30.a_2) {
            val viewModel = b_2<TorroLorViewModel>(null, null, TorroLorViewModel::class)
            viewModel.n(ViewModelDefinition)
            // Only the view model is given d_2.Factory and then passed to l30.a; every other
            // definition in this module is given d_2.Single.
            viewModel.o(d_2.Factory)
            receiver.a(viewModel, e_2(false, false))
            a(viewModel)

            // Each following block repeats one sequence: declare the type, attach its builder
            // object, set d_2.Single, then pass it to receiver.a.
            val definition1 = b_2<TorroLorRepository>(null, null, TorroLorRepository::class)
            definition1.n(SessionStoreDefinition)
            definition1.o(d_2.Single)
            receiver.a(definition1, e_2(false, false))

            val useCaseDef = b_2<ObserveAllCashlessPayments>(null, null, ObserveAllCashlessPayments::class)
            useCaseDef.n(ServiceDefinition)
            useCaseDef.o(d_2.Single)
            receiver.a(useCaseDef, e_2(false, false))

            val definition2 = b_2<DeleteTorroLorTypeUseCase>(null, null, DeleteTorroLorTypeUseCase::class)
            definition2.n(RepositoryDefinition)
            definition2.o(d_2.Single)
            receiver.a(definition2, e_2(false, false))

            val definition3 = b_2<GetTorroLorUseCase>(null, null, GetTorroLorUseCase::class)
            definition3.n(MapperDefinition)
            definition3.o(d_2.Single)
            receiver.a(definition3, e_2(false, false))

            val service = b_2<ObserveTorroLorTypes>(null, null, ObserveTorroLorTypes::class)
            service.n(UseCaseDefinition)
            service.o(d_2.Single)
            receiver.a(service, e_2(false, false))

            val client = b_2<SaveTorroLorUseCase>(null, null, SaveTorroLorUseCase::class)
            client.n(ClientDefinition)
            client.o(d_2.Single)
            receiver.a(client, e_2(false, false))

            // GetTorroLorTypes and ObserveTorroLorTypes are distinct types with
            // separate definitions, though both are built from the same repository.
            val parser = b_2<GetTorroLorTypes>(null, null, GetTorroLorTypes::class)
            parser.n(ParserDefinition)
            parser.o(d_2.Single)
            receiver.a(parser, e_2(false, false))
        }
    }
}
