/*
 * Implements TimeProvider by returning the Date passed to its constructor.
 */
package cheque

import java.util.Date

class FixedTimeProvider(override val time: Date) : TimeProvider
