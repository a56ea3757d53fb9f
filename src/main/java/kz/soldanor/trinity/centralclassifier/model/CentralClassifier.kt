/*
 * A parcelable central classifier with names in three languages and an optional parent link.
 */
package kz.soldanor.trinity.centralclassifier.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.common.RowStatus
import app.data.HasExternalId
import app.locale2.LocalizedText
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CentralClassifier(
    override val externalId: String,
    val name: String = "",
    val nameEn: String = "",
    val nameKk: String = "",
    val parentExternalId: String? = null,
    val status: RowStatus = RowStatus.ACTIVE,
) : Parcelable, HasExternalId {

    val displayName: String
        get() = LocalizedText.pick(nameKk, name, nameEn)

    /**
     * True exactly when parentExternalId is null; that is the same test the model uses for a
     * top-level entry.
     */
    val isParent: Boolean
        get() = parentExternalId == null
}
