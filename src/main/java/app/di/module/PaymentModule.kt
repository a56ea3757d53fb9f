/*
 * Koin module that registers one shared InventoryItemRepository as InventoryRepository, resolving
 * its constructor argument with get().
 */
package app.di.module

import app.inventory2.InventoryItemRepository
import app.inventory3.InventoryRepository
import org.koin.core.module.Module
import org.koin.dsl.module

object PaymentModule {
    fun provideService(): Module = module {
        single<InventoryRepository> { InventoryItemRepository(get()) }
    }
}
