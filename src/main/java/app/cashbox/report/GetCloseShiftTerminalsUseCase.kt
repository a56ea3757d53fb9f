/*
 * Builds the list of sources offered when closing a shift: one fiscal shift entry first, then one
 * terminal entry for each active cashless payment of a supported type. It finds the current user's
 * cashbox, asks the shift repository about that cashbox, and appends the filtered payments in the
 * order the repository returns them.
 */
package app.cashbox.report

import app.base.UseCase
import cashless.payment.CashlessPaymentRepository
import app.closeshift.ShiftSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.shift.model.ShiftType
import shift.ShiftRepository
import cashbox3.GetCurrentUserCashboxUseCase

class GetCloseShiftTerminalsUseCase(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
    private val shiftLocalGateway: ShiftRepository,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : UseCase<Unit, List<ShiftSource>>() {

    companion object {
        /**
         * Only payments of these types become terminal entries; any other type is dropped by the
         * filter.
         */
        private val supportedPaymentTypes = listOf(
            CashlessPaymentType.BANK_CENTER_CREDIT,
            CashlessPaymentType.FORTE_BANK,
            CashlessPaymentType.HALYK_SOFT_POS,
            CashlessPaymentType.HALYK_SMART_POS,
            CashlessPaymentType.GARVELIN
        )
    }

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    // The fiscal shift state comes first, followed by the supported cashless terminals.
    override suspend fun execute(parameters: Unit): List<ShiftSource> {
        // Throws AuthError.CashboxNotFound when no cashbox is resolved, so no shift or payment
        // lookup runs.
        val currentCashbox =
            getCurrentUserCashboxUseCase.invoke(Unit) ?: throw AuthError.CashboxNotFound
        val result = mutableListOf<ShiftSource>()
        val result1 = shiftLocalGateway.closeShift(currentCashbox.id, ShiftType.FISCAL)
        // The fiscal entry reports open exactly when the repository call for this cashbox returns
        // a non-null result.
        val isOpen = result1 != null
        result.add(ShiftSource.FiscalShiftState(isOpen = isOpen))
        val payments = cashlessPaymentLocalGateway.getAllActiveSync(true)
        result.addAll(
            payments
                .filter { item -> supportedPaymentTypes.contains(item.type) }
                .map { ShiftSource.TerminalSource(it) }
        )
        return result
    }
}
