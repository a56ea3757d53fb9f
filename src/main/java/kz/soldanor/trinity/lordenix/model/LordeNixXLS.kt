package kz.soldanor.trinity.lordenix.model

import androidx.annotation.Keep

/**
 * Only externalId must be given; missing names default to empty strings and the parent to null.
 */
@Keep
data class LordeNixXLS(
    val externalId: String,
    val name: String = "",
    val nameEn: String = "",
    val nameKk: String = "",
    val parentExternalId: String? = null
)
