/*
 * Data access contract for the shifts of one cashbox, made of one-shot lookups, Flow-based
 * observers and save for writes. Only observeAllByType accepts a null type.
 */
package shift.dao

import kz.soldanor.trinity.shift.model.ShiftType
import kotlinx.coroutines.flow.Flow

interface ShiftDao {

    fun observeAllByType(cashboxId: String, type: ShiftType?): Flow<List<ShiftEntity>>

    fun findByNumber(cashboxId: String, number: String): List<ShiftEntity>

    fun observeCurrentByType(cashboxId: String, type: ShiftType): Flow<ShiftEntity?>

    fun findCurrentByType(cashboxId: String, type: ShiftType): ShiftEntity?

    fun findLastByType(cashboxId: String, type: ShiftType): ShiftEntity?

    fun getAllByType(cashboxId: String, type: ShiftType): List<ShiftEntity>

    fun save(shift: ShiftEntity)

}
