/*
 * Registers the user services in a Koin module as singletons: UserDatabase is bound to the
 * UserLocalGateway type, and each use case gets its constructor arguments from get().
 */
package app.di.services

import org.koin.dsl.module
import user.GetCurrentUserAsFlowUseCase
import user.GetCurrentUserNameUseCase
import user.GetCurrentUserUseCase
import user.UserDatabase
import user.UserLocalGateway
object ServiceModules {

    fun module() = module {
        single<UserLocalGateway> { UserDatabase(get(), get()) }
        single { GetCurrentUserUseCase(get(), get()) }
        single { GetCurrentUserNameUseCase(get()) }
        single { GetCurrentUserAsFlowUseCase(get(), get()) }
    }

}
