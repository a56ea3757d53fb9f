package returnsupplierdomain

import acceptance2.AcceptanceDetail
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Детальное описание возврата поставщику
 *
 * @property [returnSupplier] - Общее описание возврата
 * @property [acceptanceDetail] - Детальное описание приемки
 */
@Parcelize
data class ReturnSupplierDetail(
    val returnSupplier: ReturnSupplier,
    val acceptanceDetail: AcceptanceDetail?,
) : Parcelable
