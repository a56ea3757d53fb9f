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
     * Every definition is a single, so the container builds one shared instance on first request
     * and reuses it.
     */
    fun createModule(): Module = module {
        // Bound to the interface so dependents asking for ShiftRepository receive this
        // implementation, with its dependency taken from the container.
        single<ShiftRepository> { ShiftRepositoryImpl(get()) }

        single<FullCloseShiftUseCase> {
            // Each get() is resolved by type when the instance is first created, so a missing
            // definition fails then, not when the module loads.
            FullCloseShiftUseCase(
                authPrefs      = get(),
                sqlDb          = get(),
                printer        = get(),
                bluetooth      = get(),
                usb            = get(),
                shiftRepo      = get(),
                productUsecase = get()
            )
        }

        single<GetCurrentShiftByTypeAsFlowUseCase> {
            GetCurrentShiftByTypeAsFlowUseCase(
                shiftRepositoryProvider = get(),
                scope                   = get()
            )
        }

        single<GetShiftIsOpenedAsFlowUseCase> {
            GetShiftIsOpenedAsFlowUseCase(
                shiftRepositoryProvider = get(),
                scope = get()
            )
        }

        single<CreateWorkingShiftUseCase> {
            CreateWorkingShiftUseCase(
                authPrefs               = get(),
                shiftRepositoryProvider = get(),
                sqlDb                   = get()
            )
        }

        single<CreateFiscalShiftUseCase> {
            CreateFiscalShiftUseCase(
                sqlDb               = get(),
                shiftRepository     = get(),
                shiftPrefs          = get()
            )
        }

        single<CloseShiftUseCase> {
            CloseShiftUseCase(
                shiftRepositoryProvider = get(),
                sqlDb                   = get(),
                authPrefs               = get()
            )
        }

        single<GetShiftIsOpenedUseCase> {
            GetShiftIsOpenedUseCase(
                shiftDao     = get(),
                authSettings = get()
            )
        }
    }

}
