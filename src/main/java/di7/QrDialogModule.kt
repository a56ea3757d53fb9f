/*
 * Registers with Koin one shared MeasureRepository, built as a MeasureDatabase from the injected
 * MeasureDaoProvider.
 */
package di7

import app.measure.MeasureRepository
import app.measure.data.MeasureDaoProvider
import app.measure.data.MeasureDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

internal object QrDialogModule {

    fun module(): Module = module {
        single<MeasureRepository> {
            MeasureDatabase(get<MeasureDaoProvider>())
        }
    }
}
