/*
 * Streams whether any shift is open for the current device, optionally only of one shift type, by
 * following the stored device number and mapping each emitted shift list to true or false.
 */
package app.shift.usecase

import app.base.SyncUseCase
import kz.soldanor.trinity.shift.model.ShiftType
import app.util.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import shift.ShiftRepository

class GetShiftIsOpenedAsFlowUseCase(
    private val preferences: AppPreferences,
    private val shiftLocalGateway: ShiftRepository,
) : SyncUseCase<GetShiftIsOpenedAsFlowUseCase.Param, Flow<Boolean>>() {

    override fun doWork(parameters: Param): Flow<Boolean> {
        // flatMapLatest drops the previous device's shift flow as soon as the device number
        // changes.
        return preferences.observeDeviceNumber().flatMapLatest { deviceNumber ->
            if (deviceNumber != null) {
                shiftLocalGateway.getShiftsFlow(deviceNumber, parameters.type).map { shifts ->
                    when {
                        shifts.isEmpty() -> false
                        // With no type requested, any non-empty list counts as open.
                        parameters.type == null -> true
                        else -> shifts.any { it.type == parameters.type }
                    }
                }
            } else {
                flowOf(false)
            }
        }
    }

    data class Param(
        val type: ShiftType? = null,
    )
}
