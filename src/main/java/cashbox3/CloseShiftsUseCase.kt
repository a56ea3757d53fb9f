/*
 * Closes a batch of fiscal and card-terminal shifts once the cashbox edit permission is confirmed
 * and no inventory has NOT_ALIGNED status. Shifts are closed one after another in list order. A
 * failure on one shift is logged, sent to analytics and returned as that shift's state with its
 * error, so the remaining shifts are still attempted.
 */
package cashbox3

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.cashless.CashlessPaymentService
import app.closeshift.CloseShiftState
import app.closeshift.ShiftSource
import app.inventory.ExistsInventoryByStatusUseCase
import app.log.Log
import app.payment5.CashlessPaymentApi
import app.shift.usecase.FullCloseShiftUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.inventory.model.InventoryStatus
import payment.PaymentService2

class CloseShiftsUseCase constructor(
    private val isCanEditCashboxUseCase: CheckCashboxEditPermissionUseCase,
    private val existsInventoryByStatusUseCase: ExistsInventoryByStatusUseCase,
    private val fullCloseShiftUseCase: FullCloseShiftUseCase,
    private val fenmeRioRepository: CashlessPaymentService,
    private val garvelinRepository: PaymentService2,
    private val analytics : AnalyticsTracker,
    private val valteRenRepository: CashlessPaymentApi
) : UseCase<CloseShiftsUseCase.Param, List<CloseShiftState>>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CloseShiftState> {
        // Both guards throw before any shift is touched, so a denied or blocked request closes
        // nothing.
        if(!isCanEditCashboxUseCase.invoke(Unit)) {
            throw BaseError.NoLicensePermissions
        }
        if(existsInventoryByStatusUseCase.invoke(InventoryStatus.NOT_ALIGNED)) {
            throw BaseError.NotAlignedInventoryFound
        }

        // map keeps input order: [fiscal, terminal] gives [FiscalShiftCloseState,
        // TerminalCloseState], and an empty list gives an empty result.
        return parameters.closeShifts.map { shift ->
            when (shift) {
                is ShiftSource.FiscalShiftState -> closeFiscalShift(shift)
                is ShiftSource.TerminalSource -> closeTerminalShift(shift)
            }
        }
    }

    /**
     * Runs the full close-shift use case, which takes no per-shift argument, and stores its report
     * under this shift's id.
     */
    private suspend fun closeFiscalShift(shift: ShiftSource.FiscalShiftState) = try {
        CloseShiftState.FiscalShiftCloseState(
            closeShiftId = shift.id,
            report = fullCloseShiftUseCase.invoke(Unit)
        )
    } catch (ex: Throwable) {
        // A cancelled caller stops here; a terminal's own timeout is recorded as its error.
        currentCoroutineContext().ensureActive()
        // The error is kept in the returned state rather than rethrown.
        Log.logThrowableWithMessage(ex, "Could not close fiscal shift")
        analytics.recordException(ex)
        CloseShiftState.FiscalShiftCloseState(
            closeShiftId = shift.id,
            error = ex
        )
    }

    private suspend fun closeTerminalShift(shift: ShiftSource.TerminalSource) = try {
        // BANK_CENTER_CREDIT and FORTE_BANK share clearPayment. Any unlisted type throws, and the
        // catch below turns that into an error state.
        when (shift.cashlessPayment.type) {
            CashlessPaymentType.BANK_CENTER_CREDIT,
            CashlessPaymentType.FORTE_BANK -> fenmeRioRepository.clearPayment(shift.cashlessPayment.id)
            CashlessPaymentType.GARVELIN -> garvelinRepository.closeShift(shift.cashlessPayment.id)
            // For HALYK_SMART_POS only checkStatus is called; returning without an exception
            // counts as closed.
            CashlessPaymentType.HALYK_SMART_POS -> valteRenRepository.checkStatus(shift.cashlessPayment.id)
            else -> throw IllegalArgumentException("Terminal ${shift.cashlessPayment.type} not supported")
        }
        // Success carries only the shift id; the terminal calls' return values are discarded.
        CloseShiftState.TerminalCloseState(
            closeShiftId = shift.id
        )
    } catch (ex: Throwable) {
        // A cancelled caller stops here; a terminal's own timeout is recorded as its error.
        currentCoroutineContext().ensureActive()
        Log.logThrowableWithMessage(ex, "Could not close terminal shift")
        analytics.recordException(ex)
        CloseShiftState.TerminalCloseState(
            closeShiftId = shift.id,
            error = ex
        )
    }

    data class Param(
        val closeShifts : List<ShiftSource>
    )
}
