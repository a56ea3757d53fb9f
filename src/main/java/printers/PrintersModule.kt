/*
 * Builds a Koin module that binds PrinterSettingsRepository to one shared PrintersRepository,
 * wired with the observe, get and save settings use cases resolved from the same container.
 */
package printers

import app.settings3.GetSettingsUseCase
import app.settings3.ObserveSettingsUseCase
import app.settings3.SaveSettingsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import printer2.PrinterSettingsRepository

object PrintersModule {
    fun createModule(): Module = module {
        single<PrinterSettingsRepository> {
            PrintersRepository(
                get<ObserveSettingsUseCase>(),
                get<GetSettingsUseCase>(),
                get<SaveSettingsUseCase>()
            )
        }
    }
}
