/*
 * Answers once, on the IO dispatcher, whether the current device has an open shift, optionally of
 * a given type; with no stored device number it answers false without touching the repository.
 */
package app.shift.usecase

import app.base.UseCase
import kz.soldanor.trinity.shift.model.ShiftType
import app.util.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import shift.ShiftRepository

class GetShiftIsOpenedUseCase(
    private val preferences: AppPreferences,
    private val shiftLocalGateway: ShiftRepository,
) : UseCase<GetShiftIsOpenedUseCase.Param, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override suspend fun doWork(parameters: Param): Boolean {
        val deviceNumber = preferences.deviceNumber ?: return false
        val shifts = shiftLocalGateway.getShifts(deviceNumber, parameters.type)
        return when {
            shifts.isEmpty() -> false
            parameters.type == null -> true
            else -> shifts.any { it.type == parameters.type }
        }
    }

    data class Param(
        val type: ShiftType? = null,
    )
}
