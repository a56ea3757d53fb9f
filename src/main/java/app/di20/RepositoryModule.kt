/*
 * Registers three Koin singletons that form one chain: the DAO comes from the TrinityDatabase in
 * the Koin graph, is wrapped by AcceptanceProductDetailDatabase as the gateway, and that gateway
 * is injected into GetAcceptanceProductDetailUseCase.
 */
package app.di20

import acceptanceproductdetail.data.AcceptanceProductDetailDao
import acceptanceproductdetail.data.AcceptanceProductDetailDatabase
import app.acceptance.AcceptanceProductDetailGateway
import app.acceptance.GetAcceptanceProductDetailUseCase
import kz.soldanor.trinity.database.TrinityDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

object RepositoryModule {
    fun createModule(): Module = module {
        single<AcceptanceProductDetailDao> { get<TrinityDatabase>().acceptanceProductDetailDao() }
        // Bound to the gateway type, so the use case's get() resolves this database-backed
        // implementation.
        single<AcceptanceProductDetailGateway> { AcceptanceProductDetailDatabase(acceptanceProductDetailDao = get()) }
        single { GetAcceptanceProductDetailUseCase(acceptanceProductDetailLocalGateway = get()) }
    }
}
