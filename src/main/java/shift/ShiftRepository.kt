/*
 * The contract for a cashbox's shifts, keyed by cashbox id and shift type. It offers suspending
 * one-off reads, a number search and updates, plus opening and closing a shift, and flows that
 * re-emit the shift list or current shift.
 */
package shift

import kz.soldanor.trinity.shift.model.ShiftType
import kotlinx.coroutines.flow.Flow
import shifts.Shift

interface ShiftRepository {

    fun getShiftsFlow(cashboxId: String, type: ShiftType?): Flow<List<Shift>>

    fun findShiftsByNumber(cashboxId: String, number: String): List<Shift>

    fun getCurrentShiftFlow(cashboxId: String, type: ShiftType): Flow<Shift?>

    suspend fun openShift(cashboxId: String, type: ShiftType): Shift?

    suspend fun closeShift(cashboxId: String, type: ShiftType): Shift?

    suspend fun getShifts(cashboxId: String, type: ShiftType?): List<Shift>

    suspend fun updateShift(shift: Shift)

}
