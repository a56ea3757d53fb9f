/*
 * Holds one classifier row read from a spreadsheet, linked to its parent by external id.
 */
package kz.soldanor.trinity.centralclassifier.model

import androidx.annotation.Keep

@Keep
data class CentralClassifierXLS(
    val externalId: String,
    val name: String = "",
    val nameEn: String = "",
    val nameKk: String = "",
    val parentExternalId: String? = null
)
