/*
 * Bundles an acceptance with its supplier and an optional return supplier so the three can travel
 * together through a Parcel. writeToParcel writes the fields in a fixed order and
 * AcceptanceDetailCreator reads them back in that same order, so the two sides must always be
 * changed together.
 */
package acceptance2

import android.os.Parcel
import android.os.Parcelable
import acceptance.Acceptance
import kotlinx.parcelize.parcelableCreator
import kz.soldanor.trinity.supplier.model.Supplier
import returnsupplierdomain.ReturnSupplier

data class AcceptanceDetail(
    val acceptance: Acceptance,
    val supplier: Supplier,
    val returnSupplier: ReturnSupplier?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcceptanceDetail> = AcceptanceDetailCreator()
    }

    class AcceptanceDetailCreator : Parcelable.Creator<AcceptanceDetail> {
        /**
         * Reads in the order writeToParcel writes: acceptance, supplier, then the presence int;
         * any nonzero flag means a ReturnSupplier follows.
         */
        override fun createFromParcel(parcel: Parcel) = AcceptanceDetail(
            Acceptance.CREATOR.createFromParcel(parcel),
            Supplier.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<ReturnSupplier>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<AcceptanceDetail?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        acceptance.writeToParcel(out, flags)
        supplier.writeToParcel(out, flags)
        // Presence flag: 0 when there is no return supplier, 1 when it follows
        if (returnSupplier == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            returnSupplier.writeToParcel(out, flags)

        }
    }
}
