package di10

import app.analytics.AnalyticsTracker
import definition.BeanDefinition
import definition.DefinitionKind
import definition.DefinitionOptions
import dsl.ModuleDsl
import modules.KoinModule
import parameter.ParametersHolder
import printer2.PrinterManager2
import app.brivitro.ObservePelbeVikUseCase
import saleshistory.GenerateTicketPdfUseCase
import scope.KoinScope
import app.ticket.GenerateTicketSequenceNumberUseCase
import app.ticket.GetTicketDetailUseCase
import ticket.GetTicketPageUseCase
import ticket.GetTicketsUseCase
import app.ticket.TicketLocalGateway
import app.ticket3.TicketViewModel
import app.ticket.data.TicketDaoProvider
import app.ticket.data.TicketRepositoryImpl
import app.ticketdetail.ObserveTicketDetailUseCase
import ticketdetail.TicketPageSource
import app.ticket.usecase.PrintTicketUseCase
import viewmodel.markAsViewModel

public object PaymentModule {
    public fun createModule(): KoinModule {
        return ModuleDsl.module {
            // The repository is registered under TicketLocalGateway, not TicketRepositoryImpl, so
            // dependents must request the interface type.
            val repositoryDefinition: KoinScope.(ParametersHolder) -> TicketLocalGateway = {
                TicketRepositoryImpl(get<TicketDaoProvider>(TicketDaoProvider::class, null, null))
            }
            // Single: one instance per container, so every use case below that needs
            // TicketLocalGateway shares the same repository.
            val singleKind = DefinitionKind.Single
            val repositoryBean = BeanDefinition<TicketLocalGateway>(null, null, TicketLocalGateway::class)
            repositoryBean.setDefinition(repositoryDefinition)
            repositoryBean.setKind(singleKind)
            declareDefinition(repositoryBean, DefinitionOptions(false, false))

            // Callers must pass exactly four parameters in this order: three Strings, then a
            // Boolean. Destructuring reads them by position, so a wrong count or type fails when
            // the view model is created.
            val viewModelDefinition: KoinScope.(ParametersHolder) -> TicketViewModel =
                { (firstText: String, secondText: String, thirdText: String, flag: Boolean) ->
                    TicketViewModel(
                        firstText,
                        secondText,
                        thirdText,
                        flag,
                        get<ObserveTicketDetailUseCase>(ObserveTicketDetailUseCase::class, null, null),
                        get<ObservePelbeVikUseCase>(ObservePelbeVikUseCase::class, null, null),
                        get<PrinterManager2>(PrinterManager2::class, null, null),
                        get<GenerateTicketPdfUseCase>(GenerateTicketPdfUseCase::class, null, null),
                        get<PrintTicketUseCase>(PrintTicketUseCase::class, null, null)
                    )
                }
            // Factory: each request builds a new TicketViewModel, since each one carries its own
            // parameters.
            val factoryKind = DefinitionKind.Factory
            val viewModelBean = BeanDefinition<TicketViewModel>(null, null, TicketViewModel::class)
            viewModelBean.setDefinition(viewModelDefinition)
            viewModelBean.setKind(factoryKind)
            declareDefinition(viewModelBean, DefinitionOptions(override = false))
            markAsViewModel(viewModelBean)

            // Definition lambdas run only when resolved, so declaration order within this module
            // does not matter.
            val getTicketsDefinition: KoinScope.(ParametersHolder) -> GetTicketsUseCase = {
                GetTicketsUseCase(get<TicketLocalGateway>(TicketLocalGateway::class, null, null))
            }
            val getTicketsBean = BeanDefinition<GetTicketsUseCase>(null, null, GetTicketsUseCase::class)
            getTicketsBean.setDefinition(getTicketsDefinition)
            getTicketsBean.setKind(singleKind)
            declareDefinition(getTicketsBean, DefinitionOptions(false, false))

            // TicketPageSource and the view model's injected dependencies are not declared in this
            // module. They must be resolvable from the container when first requested, or creation
            // fails.
            val getTicketPageDefinition: KoinScope.(ParametersHolder) -> GetTicketPageUseCase = {
                GetTicketPageUseCase(get<TicketPageSource>(TicketPageSource::class, null, null))
            }
            val getTicketPageBean = BeanDefinition<GetTicketPageUseCase>(null, null, GetTicketPageUseCase::class)
            getTicketPageBean.setDefinition(getTicketPageDefinition)
            getTicketPageBean.setKind(singleKind)
            declareDefinition(getTicketPageBean, DefinitionOptions(false, false))

            // Shares the single gateway with the other ticket use cases and also needs
            // AnalyticsTracker.
            val sequenceNumberDefinition: KoinScope.(ParametersHolder) -> GenerateTicketSequenceNumberUseCase = {
                GenerateTicketSequenceNumberUseCase(
                    get<TicketLocalGateway>(TicketLocalGateway::class, null, null),
                    get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                )
            }
            val sequenceNumberBean =
                BeanDefinition<GenerateTicketSequenceNumberUseCase>(null, null, GenerateTicketSequenceNumberUseCase::class)
            sequenceNumberBean.setDefinition(sequenceNumberDefinition)
            sequenceNumberBean.setKind(singleKind)
            declareDefinition(sequenceNumberBean, DefinitionOptions(false, false))

            val getTicketDetailDefinition: KoinScope.(ParametersHolder) -> GetTicketDetailUseCase = {
                GetTicketDetailUseCase(get<TicketLocalGateway>(TicketLocalGateway::class, null, null))
            }
            val getTicketDetailBean = BeanDefinition<GetTicketDetailUseCase>(null, null, GetTicketDetailUseCase::class)
            getTicketDetailBean.setDefinition(getTicketDetailDefinition)
            getTicketDetailBean.setKind(singleKind)
            declareDefinition(getTicketDetailBean, DefinitionOptions(false, false))
        }
    }
}
