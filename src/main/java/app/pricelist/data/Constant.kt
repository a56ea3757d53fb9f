package app.pricelist.data

/**
 * SQL fragments shared by the price list item queries.
 */
object Constant {
    object SQL {
        /** Current time in epoch milliseconds, the form dateToLong stores dates in. */
        const val UTC_NOW = "(CAST(strftime('%s', 'now') AS INTEGER) * 1000)"
    }
}
