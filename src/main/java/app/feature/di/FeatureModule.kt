/*
 * Wires the cashless-payment feature into Koin. It registers one CashlessPaymentRepository backed
 * by DaoProvider, five use cases that each wrap that repository, and a CashlessPaymentViewModel
 * fed by ObserveCashlessPaymentTypes. module() passes the new Module to
 * FeatureModuleDefinition.invoke, which registers every definition object. Each object's invoke
 * pulls its dependencies from the scope at resolution time. Singles are created lazily on first
 * get, so the order of registration does not have to follow the order of dependencies.
 */
package app.feature.di

import app.cashless3.CashlessPaymentRepositoryImpl
import app.cashless3.DaoProvider
import app.cashlesspayment.ui.CashlessPaymentViewModel
import cashless.payment.CashlessPaymentRepository
import cashlesspayment.usecase.DeleteCashlessPaymentTypeUseCase
import cashlesspayment.usecase.GetCashlessPaymentTypes
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import cashlesspayment.usecase.ObserveAllCashlessPayments
import cashlesspayment.usecase.ObserveCashlessPaymentTypes
import cashlesspayment.usecase.SaveCashlessPaymentUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.dsl.viewModel

object FeatureModule {
    fun module() = module { FeatureModuleDefinition.invoke(this) }

    private object FeatureModuleDefinition : Function1<Module, Unit> {
        /**
         * Only ObserveCashlessPaymentTypes is injected here. The other use cases are registered,
         * but this view model does not request them.
         */
        private object ViewModelDefinition : Function2<Scope, ParametersHolder, CashlessPaymentViewModel> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): CashlessPaymentViewModel {
                return CashlessPaymentViewModel(scope.get(ObserveCashlessPaymentTypes::class, null, null) as ObserveCashlessPaymentTypes)
            }
        }

        /**
         * Go by each object's return type, not its name. UseCaseDefinition builds
         * ObserveCashlessPaymentTypes, ClientDefinition builds SaveCashlessPaymentUseCase, and
         * ParserDefinition builds GetCashlessPaymentTypes. MapperDefinition builds
         * GetCashlessPaymentUseCase, RepositoryDefinition builds DeleteCashlessPaymentTypeUseCase,
         * SessionStoreDefinition builds the repository, and ServiceDefinition builds
         * ObserveAllCashlessPayments.
         */
        private object UseCaseDefinition : Function2<Scope, ParametersHolder, ObserveCashlessPaymentTypes> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveCashlessPaymentTypes {
                return ObserveCashlessPaymentTypes(scope.get(CashlessPaymentRepository::class, null, null) as CashlessPaymentRepository)
            }
        }

        private object ClientDefinition : Function2<Scope, ParametersHolder, SaveCashlessPaymentUseCase> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): SaveCashlessPaymentUseCase {
                return SaveCashlessPaymentUseCase(scope.get(CashlessPaymentRepository::class, null, null) as CashlessPaymentRepository)
            }
        }

        private object ParserDefinition : Function2<Scope, ParametersHolder, GetCashlessPaymentTypes> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): GetCashlessPaymentTypes {
                return GetCashlessPaymentTypes(scope.get(CashlessPaymentRepository::class, null, null) as CashlessPaymentRepository)
            }
        }

        private object MapperDefinition : Function2<Scope, ParametersHolder, GetCashlessPaymentUseCase> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): GetCashlessPaymentUseCase {
                return GetCashlessPaymentUseCase(scope.get(CashlessPaymentRepository::class, null, null) as CashlessPaymentRepository)
            }
        }

        private object RepositoryDefinition : Function2<Scope, ParametersHolder, DeleteCashlessPaymentTypeUseCase> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteCashlessPaymentTypeUseCase {
                return DeleteCashlessPaymentTypeUseCase(scope.get(CashlessPaymentRepository::class, null, null) as CashlessPaymentRepository)
            }
        }

        /**
         * Every use case in this module resolves CashlessPaymentRepository from this single. As a
         * result, they all share one CashlessPaymentRepositoryImpl and one DaoProvider lookup.
         */
        private object SessionStoreDefinition : Function2<Scope, ParametersHolder, CashlessPaymentRepository> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): CashlessPaymentRepository {
                return CashlessPaymentRepositoryImpl(scope.get(DaoProvider::class, null, null) as DaoProvider)
            }
        }

        private object ServiceDefinition : Function2<Scope, ParametersHolder, ObserveAllCashlessPayments> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveAllCashlessPayments {
                return ObserveAllCashlessPayments(scope.get(CashlessPaymentRepository::class, null, null) as CashlessPaymentRepository)
            }
        }

        override fun invoke(receiver: Module) {
            // Each requester gets its own CashlessPaymentViewModel, but the
            // ObserveCashlessPaymentTypes passed in is still the shared single.
            receiver.viewModel(definition = ViewModelDefinition)
            // Only the view model is a factory-kind viewModel definition; every other
            // definition in this module is a single.
            receiver.single(definition = SessionStoreDefinition)
            receiver.single(definition = ServiceDefinition)
            receiver.single(definition = RepositoryDefinition)
            receiver.single(definition = MapperDefinition)
            receiver.single(definition = UseCaseDefinition)
            receiver.single(definition = ClientDefinition)
            receiver.single(definition = ParserDefinition)
        }
    }
}
