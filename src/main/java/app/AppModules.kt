/*
 * Builds a Koin module with one shared TicketItemLocalStorage, bound as TicketItemLocalGateway,
 * and one shared ProductLookupUseCase built on it.
 */
package app

import app.ticket5.TicketItemDaoProvider
import local.TicketItemLocalStorage
import org.koin.core.module.Module
import org.koin.dsl.module
import app.ticketitems.ProductLookupUseCase
import app.ticketitems.TicketItemLocalGateway

object AppModules {
    fun createModule(): Module = module {
        single<TicketItemLocalGateway> {
            // TicketItemDaoProvider must come from another loaded Koin module, or this lookup
            // fails.
            TicketItemLocalStorage(get<TicketItemDaoProvider>())
        }
        single { ProductLookupUseCase(get<TicketItemLocalGateway>()) }
    }
}
