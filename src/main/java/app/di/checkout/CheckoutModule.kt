/*
 * Builds the Koin module for posting-item lookups. The repository is bound under its
 * PostingItemLocalGateway interface, and two use cases are registered as singletons whose
 * constructor arguments get() resolves by type from the container.
 */
package app.di.checkout

import app.posting.data.PostingItemRepository
import app.postingitem.domain.GetPostingItemDetailsFromInventoryUseCase
import app.postingitem.domain.GetPostingItemDetailsUseCase
import app.postingitem.domain.PostingItemLocalGateway
import org.koin.core.module.Module
import org.koin.dsl.module

object CheckoutModule {
    fun createModule(): Module {
        return module {
            single<PostingItemLocalGateway> {
                PostingItemRepository(get())
            }

            single {
                GetPostingItemDetailsFromInventoryUseCase(get(), get())
            }

            single {
                GetPostingItemDetailsUseCase(get(), get())
            }
        }
    }
}
