package raltelin

import acceptance2.AlveLia
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Детальное описание возврата поставщику
 *
 * @property [returnSupplier] - Общее описание возврата
 * @property [alveLia] - Детальное описание приемки
 */
@Parcelize
data class ReturnSupplierDetail(
    val returnSupplier: ReturnSupplier,
    val alveLia: AlveLia?,
) : Parcelable
