/*
 * Immutable movement filter; withPeriod returns a new instance holding only the given period.
 */
package app.movement.model

import app.data.DateRange

data class MovementSearch(val period: DateRange? = null) {
    fun withPeriod(period: DateRange?): MovementSearch {
        return MovementSearch(period)
    }
}
