/*
 * Exposes a single time as a Date; implementations choose which moment.
 */
package cheque

import java.util.Date

interface TimeProvider {

    val time: Date
}
