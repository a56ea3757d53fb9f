package app.di2

import app.warehouse.WarehouseLocalGateway
import org.koin.core.module.Module
import org.koin.dsl.module
import app.domain.warehouse.WarehouseRepositoryImpl

object CacheModule {

    fun getModule(): Module {
        return module {
            // Koin single: one shared WarehouseRepositoryImpl per container, its dependency
            // resolved through get().
            single<WarehouseLocalGateway> { WarehouseRepositoryImpl(get()) }
        }
    }
}
