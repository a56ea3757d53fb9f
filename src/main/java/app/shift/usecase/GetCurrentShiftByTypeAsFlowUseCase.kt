/*
 * Streams the current shift of a given type for whichever device number the preferences hold at
 * the moment, and emits null while no device number is set.
 */
package app.shift.usecase

import kz.soldanor.trinity.shift.model.ShiftType
import app.util.AppPreferences
import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import shift.ShiftRepository
import shifts.Shift

class GetCurrentShiftByTypeAsFlowUseCase(
    private val preferences: AppPreferences,
    private val shiftLocalGateway: ShiftRepository
) : SyncUseCase<GetCurrentShiftByTypeAsFlowUseCase.Param, Flow<Shift?>>() {

    data class Param(val shiftType: ShiftType)

    override fun doWork(parameters: Param): Flow<Shift?> {
        return preferences
            .observeDeviceNumber()
            .flatMapLatest { deviceNumber ->
                deviceNumber?.let {
                    shiftLocalGateway.getCurrentShiftFlow(deviceNumber, parameters.shiftType)
                } ?: flowOf(null)
            }
    }
}
