/*
 * Builds a Koin module giving a new ObserveTicketDetailUseCase per request, its gateway resolved
 * by Koin.
 */
package sale

import app.ticketdetail.ObserveTicketDetailUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Ticket details.
 */
object SaleModule {

    fun build(): Module = module {
        factory {
            ObserveTicketDetailUseCase(
                localGateway = get(),
            )
        }
    }
}
