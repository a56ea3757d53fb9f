/*
 * Builds the Koin module that wires the ticket data layer, ticket use cases and the ticket view
 * model. The repository is bound under its gateway interface, and the use cases that take a
 * gateway resolve that same binding. The view model mixes four values passed by the caller with
 * five use cases and services resolved from the container.
 */
package di10

import app.analytics.AnalyticsTracker
import org.koin.dsl.module
import org.koin.core.module.Module as KoinModule
import org.koin.core.parameter.ParametersHolder
import printer2.PrinterManager2
import app.draft.ObserveSaleDraftUseCase
import saleshistory.GenerateTicketPdfUseCase
import org.koin.core.scope.Scope as KoinScope
import app.ticket.GenerateTicketSequenceNumberUseCase
import app.ticketdetail.GetTicketDetailUseCase
import app.ticketdetail.TicketDetailLocalGateway
import ticket.GetTicketPageUseCase
import ticket.GetTicketsUseCase
import app.ticket.TicketLocalGateway
import app.ticket3.TicketViewModel
import app.ticket.data.TicketDaoProvider
import app.ticket.data.TicketRepositoryImpl
import app.ticketdetail.ObserveTicketDetailUseCase
import ticketdetail.TicketPageSource
import app.ticket.usecase.PrintTicketUseCase
import org.koin.androidx.viewmodel.dsl.viewModel

public object PaymentModule {
    public fun createModule(): KoinModule {
        return module {
            // Registers TicketRepositoryImpl under the TicketLocalGateway type, so consumers ask
            // for the interface and receive this single shared instance.
            val repositoryDefinition: KoinScope.(ParametersHolder) -> TicketLocalGateway = {
                TicketRepositoryImpl(get<TicketDaoProvider>(TicketDaoProvider::class, null, null))
            }
            single(definition = repositoryDefinition)

            // Destructures the runtime parameters positionally, so the caller must pass three
            // strings followed by one boolean in exactly this order; the other five dependencies
            // are resolved from the container on each creation.
            val viewModelDefinition: KoinScope.(ParametersHolder) -> TicketViewModel =
                { (firstText: String, secondText: String, thirdText: String, flag: Boolean) ->
                    TicketViewModel(
                        firstText,
                        secondText,
                        thirdText,
                        flag,
                        get<ObserveTicketDetailUseCase>(ObserveTicketDetailUseCase::class, null, null),
                        get<ObserveSaleDraftUseCase>(ObserveSaleDraftUseCase::class, null, null),
                        get<PrinterManager2>(PrinterManager2::class, null, null),
                        get<GenerateTicketPdfUseCase>(GenerateTicketPdfUseCase::class, null, null),
                        get<PrintTicketUseCase>(PrintTicketUseCase::class, null, null)
                    )
                }
            // Registers the definition as a view model, so Koin creates it through the view model
            // machinery rather than as one shared singleton.
            viewModel(definition = viewModelDefinition)

            val getTicketsDefinition: KoinScope.(ParametersHolder) -> GetTicketsUseCase = {
                GetTicketsUseCase(get<TicketLocalGateway>(TicketLocalGateway::class, null, null))
            }
            // Resolves the same TicketLocalGateway singleton registered above, so this use case
            // reads through the shared repository.
            single(definition = getTicketsDefinition)

            val getTicketPageDefinition: KoinScope.(ParametersHolder) -> GetTicketPageUseCase = {
                GetTicketPageUseCase(get<TicketPageSource>(TicketPageSource::class, null, null))
            }
            // Depends on a TicketPageSource binding, which this module does not declare and which
            // must therefore come from another loaded module.
            single(definition = getTicketPageDefinition)

            val sequenceNumberDefinition: KoinScope.(ParametersHolder) -> GenerateTicketSequenceNumberUseCase = {
                GenerateTicketSequenceNumberUseCase(
                    get<TicketLocalGateway>(TicketLocalGateway::class, null, null),
                    get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                )
            }
            // Shares the one repository instance with GetTicketsUseCase and also needs an
            // AnalyticsTracker binding from outside this module.
            single(definition = sequenceNumberDefinition)

            val getTicketDetailDefinition: KoinScope.(ParametersHolder) -> GetTicketDetailUseCase = {
                GetTicketDetailUseCase(get<TicketDetailLocalGateway>(TicketDetailLocalGateway::class, null, null))
            }
            // Resolves TicketDetailLocalGateway, which this module does not bind either.
            single(definition = getTicketDetailDefinition)
        }
    }
}
