package app.data

/**
 * A date range as shown in a spinner: ArrayAdapter displays [toString], which is the title.
 */
data class DateRangeItem(val title: String, val dateRange: DateRange) {
    override fun toString(): String = title
}
