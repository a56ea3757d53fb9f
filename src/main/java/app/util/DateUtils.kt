/*
 * Parses timestamp text into Date, formats dates as day-month-year text, and computes day
 * boundaries and backward weekly ranges. Each call makes its own SimpleDateFormat or Calendar, so
 * calls share no state. All of them work in the default time zone, and the formatters use the
 * default locale.
 */
package app.util

import app.data.DateRange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun parseDate(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        // Text that does not match makes parse throw, and runCatching turns that into null. Text
        // after the seconds, such as a fraction or a zone suffix, is ignored because parse(String)
        // does not have to consume the whole string.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return runCatching { parser.parse(date) }.getOrNull()
    }

    @JvmStatic
    fun formatDateTime(d: Date?): String {
        if (d == null) return ""
        val output = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        var returnValue = ""
        try {
            returnValue = output.format(d)
        } catch (ex: Exception) {
            // If formatting throws, the empty initial value is returned.
            ex.printStackTrace()
        }
        return returnValue
    }

    @JvmStatic
    fun formatDate(d: Date?): String {
        if (d == null) return ""
        val output = SimpleDateFormat("dd.MM.yyyy")
        var returnValue = ""
        try {
            returnValue = output.format(d)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return returnValue
    }

    /**
     * Walks backward from fromDate while the current timestamp is at or after toDate, and returns
     * an empty list if fromDate is earlier. Example: from day 20 to day 10 yields day 13 00:00 to
     * day 20 23:59:59, then day 6 00:00 to day 13 23:59:59, and stops because day 6 is before day
     * 10. Neighbouring ranges share their boundary day.
     */
    fun weekRanges(fromDate: Date, toDate: Date): List<DateRange> {
        val ranges = mutableListOf<DateRange>()
        var date = fromDate

        while (date >= toDate) {
            val calendar = Calendar.getInstance().apply {
                time = date
                add(Calendar.DATE, -7)
            }
            val newDate = calendar.time

            val startCalendar = Calendar.getInstance().apply {
                time = newDate

                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // The range end uses milliseconds 0, so fractions within the last second fall after
            // the range end.
            val endCalendar = Calendar.getInstance().apply {
                time = date

                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }

            val range = DateRange(
                startCalendar.time,
                endCalendar.time
            )
            ranges.add(range)
            // The loop steps on with the un-truncated newDate, so every comparison with toDate
            // keeps fromDate's time of day.
            date = newDate
        }
        return ranges
    }

    /**
     * Sets every time field to its actual maximum, which gives 23:59:59.999 of the same calendar
     * day.
     */
    fun endOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND))
        // Fields are then counted from the default zone's raw offset for that day.
        calendar.set(Calendar.ZONE_OFFSET, calendar.get(Calendar.ZONE_OFFSET))
        return calendar.time
    }

    /**
     * Sets every time field to its actual minimum, which gives 00:00:00.000 of the same calendar
     * day.
     */
    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
        // Fields are then counted from the default zone's raw offset for that day.
        calendar.set(Calendar.ZONE_OFFSET, calendar.get(Calendar.ZONE_OFFSET))
        return calendar.time
    }

}
