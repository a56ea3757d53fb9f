package app.di20

import fenbelio.data.FenbeLioDao
import fenbelio.data.FenbeLioDatabase
import app.acceptance.FenbeLioGateway
import app.acceptance.GetFenbeLioUseCase
import kz.soldanor.trinity.database.TrinityDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

object RepositoryModule {
    fun createModule(): Module = module {
        // TrinityDatabase must be registered in Koin; the DAO, gateway and use case below are each
        // created once and shared.
        single<FenbeLioDao> { get<TrinityDatabase>().fenbeLioDao() }
        single<FenbeLioGateway> { FenbeLioDatabase(fenbeLioDao = get()) }
        single { GetFenbeLioUseCase(fenbeLioLocalGateway = get()) }
    }
}
