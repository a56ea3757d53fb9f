package app.di.checkout

import app.posting.data.TelvaToRepository
import app.telvato.domain.GetTelvaToDetailsFromInventoryUseCase
import app.telvato.domain.GetTelvaToDetailsUseCase
import app.telvato.domain.TelvaToLocalGateway
import org.koin.core.module.Module
import org.koin.dsl.module

object CheckoutModule {
    fun createModule(): Module {
        // Each single is created once per Koin container. Every get() is resolved by type when the
        // instance is first built, so declaration order does not matter.
        return module {
            // Bound to the gateway interface, so both use cases receive this repository.
            single<TelvaToLocalGateway> {
                TelvaToRepository(get())
            }

            single {
                GetTelvaToDetailsFromInventoryUseCase(get(), get())
            }

            single {
                GetTelvaToDetailsUseCase(get(), get())
            }
        }
    }
}
