/*
 * Closes the current shift end to end. It resolves the user's cashbox, and only when the device is
 * online and the cashbox type is SALE does it request a Z report, optionally followed by a cash
 * withdrawal. Afterwards it ends local shifts through CloseShiftUseCase with no type filter. The
 * result is the report, or null when the report was skipped or the server reported the shift as
 * already closed or not found. Any other report or withdrawal failure propagates, and the local
 * close is then not run.
 */
package app.shift.usecase

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.closeshift.CashDifference
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.cashbox.domain.CashboxError
import kz.soldanor.trinity.entity.CashboxType
import kz.soldanor.trinity.entity.Report
import app.settings3.GetSettingsUseCase
import cashbox3.CashboxReportUseCase
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.NetworkStateMonitor
import withdraw.domain.WithdrawUseCase

class FullCloseShiftUseCase(
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    private val networkManager: NetworkStateMonitor,
    private val zReportUseCase: CashboxReportUseCase,
    private val closeShiftUseCase: CloseShiftUseCase,
    private val analytics: AnalyticsTracker,
    private val withdrawUseCase: WithdrawUseCase,
    private val getSettingsUseCase: GetSettingsUseCase
) : UseCase<Unit, Report?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(params: Unit): Report? {
        analytics.trackEvent("use_case_full_close_shift")
        val currentCashbox =
            getCurrentUserCashboxUseCase(Unit) ?: throw AuthError.CashboxNotFound
        val isOnline = networkManager.isOnline()
        val isSale = currentCashbox.type == CashboxType.SALE
        val report: Report? = if (isOnline && isSale) {
            // Settings are read only on the report path, and isWithdrawCloseShift both goes into
            // the report request and gates the withdrawal.
            val settings = getSettingsUseCase(Unit)
            runCatching {
                zReportUseCase(
                    CashboxReportUseCase.Param(
                        currentCashbox.uniqueNumber,
                        settings.isWithdrawCloseShift
                    )
                ).also {
                    if (settings.isWithdrawCloseShift) {
                        // Withdrawal runs only after the report call returns and only for a
                        // positive localSum; a sum of 0 or below skips it.
                        if (currentCashbox.localSum > 0) {
                            withdrawUseCase(
                                CashDifference(
                                    currentCashbox.localSum,
                                )
                            )
                        }
                    }
                }
            }
                .onFailure {
                    // Only these two shift errors are swallowed, so getOrNull yields null and the
                    // local close below still runs.
                    if (it is CashboxError.ShiftAlreadyClosed || it is CashboxError.ShiftNotFound) {
                        // ignore this exception
                    } else {
                        throw it
                    }
                }
                .getOrNull()
        } else null
        // Runs whether or not a report was made, including for offline devices and non-sale
        // cashboxes.
        closeShiftUseCase(CloseShiftUseCase.Param())
        return report
    }
}
