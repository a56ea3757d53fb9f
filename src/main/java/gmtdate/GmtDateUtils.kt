/*
 * Truncates a GmtDate to whole seconds.
 */
package gmtdate

/**
 * The date is rebuilt from its second-level fields, so a timestamp ending in 123 ms comes back
 * ending in 000.
 */
fun GmtDate.dropMillis(): GmtDate = GmtDateFactory.create(
    seconds = seconds,
    minutes = minutes,
    hours = hours,
    dayOfMonth = dayOfMonth,
    month = month,
    year = year
)
