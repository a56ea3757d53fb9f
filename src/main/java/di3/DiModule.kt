/*
 * Registers the shift repository and the shift use cases as Koin singletons, each built lazily the
 * first time it is requested, with every constructor argument resolved from the container by
 * get(). FullCloseShiftUseCase takes a closeShiftUseCase argument resolved by type, and the order
 * of definitions inside the module does not matter because nothing is resolved until an instance
 * is requested. A missing definition for any argument type surfaces only then, as a resolution
 * failure.
 */
package di3

import app.shift.usecase.CloseShiftUseCase
import app.shift.usecase.CreateFiscalShiftUseCase
import app.shift.usecase.CreateWorkingShiftUseCase
import app.shift.usecase.FullCloseShiftUseCase
import app.shift.usecase.GetCurrentShiftByTypeAsFlowUseCase
import app.shift.usecase.GetShiftIsOpenedAsFlowUseCase
import app.shift.usecase.GetShiftIsOpenedUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import shift.ShiftRepository
import shift.dao.ShiftRepositoryImpl

object DiModule {

    /**
     * Each call builds a new Module object, and its definitions take effect only once the module
     * is loaded into a Koin container.
     */
    fun createModule(): Module = module {
        // The repository is bound only under the ShiftRepository interface type, so consumers must
        // request ShiftRepository rather than the implementation class.
        single<ShiftRepository> { ShiftRepositoryImpl(get()) }

        single<FullCloseShiftUseCase> {
            FullCloseShiftUseCase(
                getCurrentUserCashboxUseCase = get(),
                networkManager = get(),
                zReportUseCase = get(),
                closeShiftUseCase = get(),
                analytics = get(),
                withdrawUseCase = get(),
                getSettingsUseCase = get()
            )
        }

        // This use case and those below it share whichever preferences and shiftLocalGateway
        // instances the container provides for those types.
        single<GetCurrentShiftByTypeAsFlowUseCase> {
            GetCurrentShiftByTypeAsFlowUseCase(
                preferences = get(),
                shiftLocalGateway = get()
            )
        }

        single<GetShiftIsOpenedAsFlowUseCase> {
            GetShiftIsOpenedAsFlowUseCase(
                preferences = get(),
                shiftLocalGateway = get()
            )
        }

        // The creating and closing use cases also receive analytics, which the read-only flow and
        // status use cases do not take.
        single<CreateWorkingShiftUseCase> {
            CreateWorkingShiftUseCase(
                preferences = get(),
                shiftLocalGateway = get(),
                analytics = get()
            )
        }

        single<CreateFiscalShiftUseCase> {
            CreateFiscalShiftUseCase(
                preferences = get(),
                shiftLocalGateway = get(),
                analytics = get()
            )
        }

        single<CloseShiftUseCase> {
            CloseShiftUseCase(
                preferences = get(),
                shiftLocalGateway = get(),
                analytics = get()
            )
        }

        single<GetShiftIsOpenedUseCase> {
            GetShiftIsOpenedUseCase(
                preferences = get(),
                shiftLocalGateway = get()
            )
        }
    }

}
