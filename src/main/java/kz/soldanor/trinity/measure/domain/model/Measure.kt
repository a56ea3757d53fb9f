/*
 * Catalog unit of measure that can be passed between Android components as a Parcelable. It writes
 * its five fields in declaration order, and the CREATOR companion reads them back in that same
 * order. Whether it is weighed, whether it can be fractional and its shown name are worked out
 * again on each access from the code and name fields.
 */
package kz.soldanor.trinity.measure.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kz.soldanor.trinity.common.model.CatalogItemType
import app.locale2.LocalizedText
import lookup.keys.getPrimaryKeys
import lookup.keys.getSecondaryKeys

@Keep
data class Measure(
    val code: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
    val type: CatalogItemType
) : Parcelable {
    val isWeighed: Boolean
        get() = getPrimaryKeys().contains(code)

    val canBeFractional: Boolean
        get() = !getSecondaryKeys().contains(code)

    val displayName: String
        get() = LocalizedText.pick(nameKk, name, nameEn)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(nameEn)
        dest.writeString(nameKk)
        // The enum is stored by its name, so valueOf in createFromParcel throws if that name is
        // not a CatalogItemType constant.
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<Measure> {
        override fun createFromParcel(src: Parcel): Measure {
            return Measure(
                code = src.readString()!!,
                name = src.readString()!!,
                nameEn = src.readString()!!,
                nameKk = src.readString()!!,
                type = CatalogItemType.valueOf(src.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Measure?> {
            return arrayOfNulls(size)
        }
    }
}
