/*
 * Holds a moment split into GMT calendar fields alongside its millisecond timestamp. Ordering
 * depends only on the timestamp.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    private val dayOfWeek: DayOfWeek,
    val dayOfMonth: Int,
    private val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {

    /**
     * compareTo looks only at the timestamp, while data-class equality checks every field.
     */
    override fun compareTo(other: GmtDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, " +
            "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
    }

    companion object {
        /**
         * This is timestamp 0, the Unix epoch, read through GmtDateFactory.
         */
        private val EPOCH = GmtDateFactory.fromTimestamp(0L)
    }
}
