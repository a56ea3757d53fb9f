/*
 * Stored shift of one type on a cashbox. The empty companion object lets extensions be declared on
 * ShiftEntity.Companion.
 */
package shift.dao

import kz.soldanor.trinity.shift.model.ShiftType
import java.util.Date

data class ShiftEntity(

    val id: String,

    val number: Int,

    val startDate: Date,

    val endDate: Date?,

    val type: ShiftType,

    val cashboxId: String,

) {
    companion object
}
