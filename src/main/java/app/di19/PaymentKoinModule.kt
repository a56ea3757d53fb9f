/*
 * Registers three measure use cases as Koin singletons that share one local gateway.
 */
package app.di19

import measure.usecase.CheckMeasureLocalUseCase
import measure.usecase.GetMeasureByCodeUseCase
import measure.usecase.SaveMeasuresUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object PaymentKoinModule {

    fun createModule(): Module = module {
        // Each get() resolves the gateway when the singleton is first created, so a loaded module
        // must bind it.
        single { CheckMeasureLocalUseCase(measureLocalGateway = get()) }
        single { SaveMeasuresUseCase(measureLocalGateway = get()) }
        single { GetMeasureByCodeUseCase(measureLocalGateway = get()) }
    }
}
