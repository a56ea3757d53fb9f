/*
 * Registers Koin bindings for movement products: a view model built per request, one repository
 * serving as the local gateway, a shared use case, and a warehouse-item lookup created anew on
 * each injection.
 */
package app.movement.di

import kz.soldanor.trinity.movement.model.Movement
import app.movement.db.MovementProductRepository
import app.movement.product.MovementProductViewModel
import movement.products.MovementProductLocalGateway
import movement.products.MovementProductsUseCase
import kz.soldanor.trinity.warehouseitem.GetWarehouseItemByProductUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object MovementModule {
    fun createModule(): Module = module {
        // Callers pass the movement and the shop flag as parameters, in that order; the other
        // arguments resolve by type.
        viewModel { (movement: Movement, isShop: Boolean) ->
            MovementProductViewModel(
                movement,
                isShop,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        single<MovementProductLocalGateway> {
            MovementProductRepository(
                get(),
            )
        }
        single { MovementProductsUseCase(get()) }
        factory { GetWarehouseItemByProductUseCase(get()) }
    }
}
