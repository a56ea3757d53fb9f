package sales

import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentType

/**
 * Черновик продажи
 *
 * @property id уникальный идентификатор черновика
 * @property createDate дата создания
 * @property saleType тип продажи
 * @property totalSum общая сумма
 * @property userId ID пользователя
 * @property paymentType тип оплаты
 * @property cashboxId ID кассового аппарата
 */
data class SaleDraft(
    val id: String,
    val createDate: Date,
    val saleType: SaleType,
    val totalSum: BigDecimal,
    val userId: String,
    val paymentType: PaymentType,
    val cashboxId: String
)
