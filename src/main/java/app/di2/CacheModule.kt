/*
 * Registers Koin bindings: the warehouse, facts and ticket-payment local gateways are singletons
 * typed by their interfaces, and two warehouse use cases are also registered. Every constructor
 * argument is resolved by get() from elsewhere in the graph.
 */
package app.di2

import warehouse.usecase.CheckOutletsStatusUseCase
import warehouse.usecase.ObserveOutletWarehousesUseCase
import facts.domain.FactsLocalGateway
import app.data.facts.FactsRepository
import app.ticketpayment2.TicketPaymentLocalGateway
import app.ticketpayment.TicketPaymentDatabase
import app.warehouse.WarehouseLocalGateway
import org.koin.core.module.Module
import org.koin.dsl.module
import app.domain.warehouse.WarehouseRepositoryImpl

object CacheModule {

    fun getModule(): Module {
        return module {
            single<WarehouseLocalGateway> { WarehouseRepositoryImpl(get()) }
            // A factory builds a new instance on every injection, unlike the single bindings.
            factory { ObserveOutletWarehousesUseCase(get()) }
            factory { CheckOutletsStatusUseCase(get()) }
            single<FactsLocalGateway> { FactsRepository(get(), get(), get()) }
            single<TicketPaymentLocalGateway> { TicketPaymentDatabase(get()) }
        }
    }
}
