/*
 * Opens the next working shift on the IO dispatcher. It reads the stored token and asks openShift
 * for a working shift of that cashbox. It then saves a new WORKING shift that starts now and is
 * numbered one above the returned shift.
 */
package app.shift.usecase

import app.analytics.AnalyticsTracker
import app.base.UseCase
import kz.soldanor.trinity.shift.model.ShiftType
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import shift.ShiftRepository
import shifts.Shift
import java.util.Date

class CreateWorkingShiftUseCase(
    private val preferences: AppPreferences,
    private val shiftLocalGateway: ShiftRepository,
    private val analytics: AnalyticsTracker
) : UseCase<Unit, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(unused: Unit) {
        analytics.trackEvent("use_case_create_working_shift")
        // No token means no shift is created and no error is raised.
        val accessToken = preferences.accessToken ?: return
        val shiftLast = shiftLocalGateway.openShift(
            cashboxId = accessToken,
            type = ShiftType.WORKING
        )
        val newShift = Shift(
            id = DeviceIdGenerator.generateUuid(),
            number = shiftLast?.number?.plus(1) ?: 1,
            startDate = Date(),
            type = ShiftType.WORKING,
            cashboxId = accessToken,
        )
        shiftLocalGateway.updateShift(newShift)
    }
}
