/*
 * Holds one report's identifiers, dates, money totals and optional per-operation summaries, and
 * moves it through an Android Parcel. writeToParcel writes the fields in a fixed sequence, and
 * ReportCreator.createFromParcel reads them back in exactly that sequence, so the two must always
 * change together. Each nullable OperationTypeSummary is preceded by an int flag, while the two
 * NonNullableType values are written without one. The companion's CREATOR is the object the
 * Parcelable mechanism uses to rebuild instances.
 */
package kz.soldanor.trinity.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Report(

        val reportNumber: Int,
        val cashboxSN: String,
        val cashboxIN: String,
        val cashboxRN: String,
        val startOn: Date?,
        val reportOn: Date?,
        val closeOn: Date?,
        val cashierCode: Int,
        val shiftNumber: Int,
        val documentCount: Int,
        val putMoneySum: Double,
        val takeMoneySum: Double,
        val controlSum: String,
        val offlineMode: Boolean,
        val sumInCashbox: Double,

        val sell: OperationTypeSummary?,
        val buy: OperationTypeSummary?,
        val returnSell: OperationTypeSummary?,
        val returnBuy: OperationTypeSummary?,

        val startNonNullable: NonNullableType,
        val endNonNullable: NonNullableType

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(reportNumber)
        out.writeString(cashboxSN)
        out.writeString(cashboxIN)
        out.writeString(cashboxRN)
        // writeSerializable accepts null, so a missing date comes back as null through the Date?
        // cast in createFromParcel.
        out.writeSerializable(startOn)
        out.writeSerializable(reportOn)
        out.writeSerializable(closeOn)
        out.writeInt(cashierCode)
        out.writeInt(shiftNumber)
        out.writeInt(documentCount)
        out.writeDouble(putMoneySum)
        out.writeDouble(takeMoneySum)
        out.writeString(controlSum)
        // The Boolean is stored as an int; the reader treats any nonzero value as true.
        out.writeInt(if (offlineMode) 1 else 0)
        out.writeDouble(sumInCashbox)

        // A 0 flag means null, so the reader skips createFromParcel; for example, a null sell and
        // a present buy write 0, then 1, then buy's own fields.
        if (sell == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sell.writeToParcel(out, flags)
        }

        if (buy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            buy.writeToParcel(out, flags)
        }

        if (returnSell == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            returnSell.writeToParcel(out, flags)
        }

        if (returnBuy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            returnBuy.writeToParcel(out, flags)
        }

        // There is no presence flag here, so createFromParcel reads both values unconditionally.
        startNonNullable.writeToParcel(out, flags)
        endNonNullable.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ReportCreator : Parcelable.Creator<Report> {

        /**
         * Arguments are evaluated in order and must match writeToParcel field for field; the !! on
         * readString throws if the parcel holds a null string.
         */
        override fun createFromParcel(`in`: Parcel): Report {
            return Report(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readSerializable() as Date?,
                    `in`.readSerializable() as Date?,
                    `in`.readSerializable() as Date?,
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readDouble(),
                    if (`in`.readInt() == 0) null else OperationTypeSummary.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else OperationTypeSummary.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else OperationTypeSummary.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else OperationTypeSummary.CREATOR.createFromParcel(`in`),
                    NonNullableType.CREATOR.createFromParcel(`in`),
                    NonNullableType.CREATOR.createFromParcel(`in`)
            )
        }

        /**
         * The framework fills this null-initialised array itself.
         */
        override fun newArray(size: Int): Array<Report?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = ReportCreator()
    }
}
