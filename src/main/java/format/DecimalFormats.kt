package format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Money amounts on the report preview: always two decimals with a dot, no grouping, e.g. 1234.5
 * gives "1234.50".
 */
val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
