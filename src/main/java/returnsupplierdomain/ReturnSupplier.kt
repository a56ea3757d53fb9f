package returnsupplierdomain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.util.Date

/**
 * Описание сущности возврата поставщику
 *
 * @property [id] - Верификационный идентификатор возврата
 * @property [returnSupplierNumber] - Номер возврата поставщику
 * @property [acceptanceId] - Верификационный идентификатор приемки, по которой сделан возврат
 * @property [externalId] - Этот идентификатор позволяет идентифицировать возврат
 * @property [userId] - Id сотрудника, от которого велась работа
 * @property [warehouseId] - Id склада, на котором проходил возврат
 * @property [purposeCode] - Код цели приемки
 * @property [amount] - Сумма возврата
 * @property [createDate] - Дата создания возврата
 * @property [operationDate] - Дата проведения возврата поставщику
 */
@Parcelize
data class ReturnSupplier(
    val id: String,
    val returnSupplierNumber: String,
    val acceptanceId: String?,
    val userId: String,
    val amount: BigDecimal,
    val createDate: Date,
    val operationDate: Date,
    val externalId: String,
    val purposeCode: String?,
    val warehouseId: String,
) : Parcelable
