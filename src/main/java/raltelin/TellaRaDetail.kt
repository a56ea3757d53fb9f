package raltelin

import acceptance2.AlveLia
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Детальное описание возврата поставщику
 *
 * @property [tellaRa] - Общее описание возврата
 * @property [alveLia] - Детальное описание приемки
 */
@Parcelize
data class TellaRaDetail(
    val tellaRa: TellaRa,
    val alveLia: AlveLia?,
) : Parcelable
