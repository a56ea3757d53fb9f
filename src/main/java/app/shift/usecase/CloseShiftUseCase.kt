/*
 * Marks shifts as ended on the IO dispatcher. It logs an analytics event, reads the stored access
 * token and asks the repository for that cashbox's shifts of the requested type. It then writes
 * each shift back with its end date set to now.
 */
package app.shift.usecase

import app.analytics.AnalyticsTracker
import app.base.UseCase
import kz.soldanor.trinity.shift.model.ShiftType
import app.util.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import shift.ShiftRepository
import java.util.Date

class CloseShiftUseCase(
    private val preferences: AppPreferences,
    private val shiftLocalGateway: ShiftRepository,
    private val analytics: AnalyticsTracker
) : UseCase<CloseShiftUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(val type: ShiftType? = null)

    override suspend fun execute(params: Param) {
        analytics.trackEvent("use_case_close_shift")
        /**
         * With no stored token nothing is fetched or closed, and the call ends quietly without an
         * error.
         */
        val accessToken = preferences.accessToken ?: return
        val shifts = shiftLocalGateway.getShifts(
            cashboxId = accessToken,
            type = params.type
        )
        shifts.forEach {
            // Date() is taken once per shift, so shifts closed in one call may carry end times a
            // few milliseconds apart.
            val newShift = it.copy(endDate = Date())
            shiftLocalGateway.updateShift(newShift)
        }
    }
}
