/*
 * Holds one acceptance record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fifteen fields in declaration order, and the Parcel constructor reads
 * them back in that exact order, so the two must be changed together. Enums travel by constant
 * name, dates and amounts as Serializable, and the boolean as an int.
 */
package acceptance

import android.os.Parcel
import android.os.Parcelable
import app.common.RowStatus
import java.math.BigDecimal
import java.util.Date

data class Acceptance(
    val id: String,
    val externalId: String,
    val acceptanceNumber: String,
    val dateTime: Date,
    val documentNumber: String? = null,
    val supplierId: String,
    val amount: BigDecimal = BigDecimal.ZERO,
    val status: AcceptanceStatus = AcceptanceStatus.NA_RASSHITII,
    val type: AcceptanceType = AcceptanceType.NORMAL,
    val dayCount: Int = 0,
    val isWithoutPay: Boolean = false,
    val paymentStatus: PaymentStatus = PaymentStatus.UNRECOGNIZED,
    val productsAmount: BigDecimal = BigDecimal.ZERO,
    val warehouseId: String,
    val rowStatus: RowStatus = RowStatus.ACTIVE
) : Parcelable {
  /**
   * A read in the wrong order shifts every later field. Any string read as null, other than
   * documentNumber, throws at the !! operator. A constant name that no longer exists makes valueOf
   * throw IllegalArgumentException.
   */
  constructor (parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readSerializable() as Date,
      parcel.readString(),
      parcel.readString()!!,
      parcel.readSerializable() as BigDecimal,
      AcceptanceStatus.valueOf(parcel.readString()!!),
      AcceptanceType.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readInt() != 0,
      PaymentStatus.valueOf(parcel.readString()!!),
      parcel.readSerializable() as BigDecimal,
      parcel.readString()!!,
      RowStatus.valueOf(parcel.readString()!!)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
    writeString(id)
    writeString(externalId)
    writeString(acceptanceNumber)
    writeSerializable(dateTime)
    writeString(documentNumber)
    writeString(supplierId)
    writeSerializable(amount)
    writeString(status.name)
    writeString(type.name)
    writeInt(dayCount)
    // The reader treats any nonzero value as true, so 1 and 0 round-trip exactly.
    writeInt(if (isWithoutPay) 1 else 0)
    writeString(paymentStatus.name)
    writeSerializable(productsAmount)
    writeString(warehouseId)
    writeString(rowStatus.name)
  }

  /**
   * Zero declares that the parcel carries no file descriptors.
   */
  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Acceptance> {
    override fun createFromParcel(parcel: Parcel): Acceptance = Acceptance(parcel)

    /**
     * Parcel uses this to allocate typed arrays when reading a list of acceptances.
     */
    override fun newArray(size: Int): Array<Acceptance?> = arrayOfNulls(size)
  }
}
