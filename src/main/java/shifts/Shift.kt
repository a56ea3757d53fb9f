package shifts

import java.util.Date
import kz.soldanor.trinity.shift.model.ShiftType

/**
 * Модель смены
 *
 * Представляет кассовую смену с информацией о её начале, окончании и типе
 *
 * @property id уникальный идентификатор смены
 * @property number номер смены
 * @property startDate дата открытия смены
 * @property endDate дата закрытия смены
 * @property type тип смены
 * @property cashboxId идентификатор кассового аппарата, связанного со сменой
 */
data class Shift(
    val id: String,
    val number: Int,
    val startDate: Date,
    val endDate: Date? = null,
    val type: ShiftType,
    val cashboxId: String
)
