/*
 * Builds a Koin module with one shared LocalBindingsUseCase, whose dependency Koin resolves.
 */
package app.di15

import app.devices.LocalBindingsUseCase
import org.koin.dsl.module

object ServiceModule {
    fun createModule() = module {
        single {
            LocalBindingsUseCase(get())
        }
    }
}
