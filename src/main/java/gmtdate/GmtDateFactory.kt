/*
 * Builds GmtDate values either from separate fields or from a millisecond timestamp. Both paths
 * use a GMT Calendar in the root locale and end in fromCalendar, which reads every field back from
 * that Calendar and takes timeInMillis as the timestamp.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDateFactory {

    private val gmtZone = TimeZone.getTimeZone("GMT")

    fun create(
        seconds: Int,
        minutes: Int,
        hours: Int,
        dayOfMonth: Int,
        month: Month,
        year: Int
    ): GmtDate {
        // A fresh Calendar starts at the current time, so every field is overwritten, including
        // milliseconds, to leave nothing of "now". Calendar is lenient by default, so out-of-range
        // values roll over; for example, dayOfMonth 32 in January becomes 1 February.
        return Calendar.getInstance(gmtZone, Locale.ROOT).also {
            it[Calendar.YEAR] = year
            // This relies on Month's ordinals running from January at 0, matching Calendar.MONTH's
            // numbering.
            it[Calendar.MONTH] = month.ordinal
            it[Calendar.DAY_OF_MONTH] = dayOfMonth
            it[Calendar.HOUR_OF_DAY] = hours
            it[Calendar.MINUTE] = minutes
            it[Calendar.SECOND] = seconds
            it[Calendar.MILLISECOND] = 0
        }.fromCalendar(null)
    }

    /**
     * When the timestamp is null, the Calendar keeps the current time, so fromTimestamp() returns
     * now.
     */
    fun fromTimestamp(timestamp: Long? = null): GmtDate = Calendar
        .getInstance(gmtZone, Locale.ROOT)
        .fromCalendar(timestamp)

    /**
     * A non-null timestamp mutates the receiver Calendar before its fields are read.
     */
    fun Calendar.fromCalendar(timestamp: Long?): GmtDate = apply {
        timestamp?.let(::setTimeInMillis)
    }.run {
        // Sunday gives (1 + 7 - 2) % 7 = 6, and Monday gives (2 + 5) % 7 = 0.
        GmtDate(
            seconds = get(Calendar.SECOND),
            minutes = get(Calendar.MINUTE),
            hours = get(Calendar.HOUR_OF_DAY),
            // Calendar counts Sunday as 1; shift so that Monday becomes 0 and Sunday 6
            dayOfWeek = DayOfWeek.from((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7),
            dayOfMonth = get(Calendar.DAY_OF_MONTH),
            dayOfYear = get(Calendar.DAY_OF_YEAR),
            month = Month.from(get(Calendar.MONTH)),
            year = get(Calendar.YEAR),
            timestamp = timeInMillis
        )
    }
}
