/*
 * Holds one purpose for returning goods to a supplier, with its three localized names.
 */
package kz.soldanor.trinity.returnsupplierpurpose.model

import androidx.annotation.Keep
import app.locale2.LocalizedText

@Keep
data class ReturnSupplierPurpose(
    val code: String,
    val name: String,
    val nameEn: String,
    val nameKk: String
) {
    val displayName: String
        get() = LocalizedText.pick(nameKk, name, nameEn)
}
