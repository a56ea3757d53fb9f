/*
 * Produces date ranges by passing today's date and the stored server date to DateUtils.weekRanges,
 * reading the server date from the repository once per call.
 */
package app.movement

import app.base.UseCase
import app.data.DateRange
import app.movement2.MovementRepository
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date

class GetMovementsDateRangesUseCase(
    private val movementLocalGateway: MovementRepository
) : UseCase<Unit, List<DateRange>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit): List<DateRange> {
        val today = Date()
        // Falls back to the current date when no server date is stored
        val serverDate = movementLocalGateway.getServerDate() ?: today
        // Today goes first and the server date second; with no stored server date, both arguments
        // are the same instant.
        return DateUtils.weekRanges(today, serverDate)
    }
}
