/*
 * Registers the two warehouse use cases with Koin as factories, so each injection builds a new
 * instance, and both receive a warehouse local gateway and preferences from the same container.
 */
package storage

import org.koin.core.module.Module
import org.koin.dsl.module
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase
import warehouse.usecase.GetWarehouseUseCase

/**
 * Warehouse lookups.
 */
object StorageModule {

    fun build(): Module = module {
        factory {
            GetWarehouseUseCase(
                warehouseLocalGateway = get(),
                preferences = get(),
            )
        }
        factory {
            GetCurrentUserWarehouseAsFlowUseCase(
                warehouseLocalGateway = get(),
                preferences = get(),
            )
        }
    }
}
