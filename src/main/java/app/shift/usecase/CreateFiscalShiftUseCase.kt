/*
 * Records a new fiscal shift locally. After logging an analytics event, it builds a Shift with a
 * fresh UUID, the caller's start date and number, the FISCAL type, and the stored access token as
 * cashbox id. It then hands that shift to the repository's update call.
 */
package app.shift.usecase

import app.analytics.AnalyticsTracker
import app.base.UseCase
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.shift.model.ShiftType
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import shift.ShiftRepository
import shifts.Shift
import java.util.Date

internal class CreateFiscalShiftUseCase(
    private val preferences: AppPreferences,
    private val shiftLocalGateway: ShiftRepository,
    private val analytics: AnalyticsTracker
) : UseCase<CreateFiscalShiftUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val startDate: Date,
        val shiftNumber: Int
    )

    override suspend fun execute(param: Param) {
        analytics.trackEvent("use_case_create_fiscal_shift")
        /**
         * A missing token throws AuthError.CashboxNotFound rather than returning silently, so the
         * caller sees that no shift was recorded.
         */
        val accessToken =
            preferences.accessToken ?: throw AuthError.CashboxNotFound
        val shift = Shift(
            id = DeviceIdGenerator.generateUuid(),
            number = param.shiftNumber,
            startDate = param.startDate,
            type = ShiftType.FISCAL,
            cashboxId = accessToken,
        )
        /**
         * updateShift is the only repository write these shift use cases make, for new shifts as
         * well as closed ones.
         */
        shiftLocalGateway.updateShift(shift)
    }

}
