/*
 * Implements the movement repository on top of the DAO, converting between Room records and domain
 * models with MovementMapper. Searches build a raw SQL query from MovementSearch and return
 * LiveData that is mapped to MovementDetail on each emission. Saves convert the domain movement to
 * an entity and insert it with replace.
 */
package app.data.movement

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.converter.TypeConverters as Converters
import kz.soldanor.trinity.movement.model.Movement
import app.movement.model.MovementDetail
import app.movement.model.MovementSearch
import movement.mapping.MovementMapper
import java.util.Date

class MovementRepositoryImpl(private val movementDaoProvider: MovementDaoProvider) : app.movement2.MovementRepository {

    /**
     * The latest stored movement dateTime is returned as the server date.
     */
    override suspend fun getServerDate(): Date {
        return movementDaoProvider.getMovementDao().getLastSyncTime()
    }

    override suspend fun saveMovement(movement: Movement) {
        movementDaoProvider.getMovementDao().insert(MovementMapper.toEntity(movement))
    }

    override suspend fun observeMovements(query: MovementSearch): LiveData<List<MovementDetail>> {
        return movementDaoProvider.getMovementDao()
                .findMovements(buildQuery(query))
                .map { MovementMapper.toDetails(it) }
    }

    override suspend fun getMovement(id: String): MovementDetail? {
        return movementDaoProvider.getMovementDao().findById(id)
                ?.let { MovementMapper.toDetail(it) }
    }

    // Movements, optionally limited to the search period, newest first
    private fun buildQuery(query: MovementSearch): SimpleSQLiteQuery {
        val converters = Converters()
        val arguments = mutableListOf<Any>()
        val whereClause = StringBuilder()
        val sql = StringBuilder().apply {
            append("select m.* from movement m ")

            with(query) {
                // Only a period adds a filter. The between test includes both ends, and a bound
                // that the converter turns into null is bound as 0, so a null toDate with a later
                // fromDate matches no rows.
                period?.let { period ->
                    whereClause.append("dateTime between ? and ?")
                    arguments.add(converters.dateToLong(period.fromDate) ?: 0L)
                    arguments.add(converters.dateToLong(period.toDate) ?: 0L)
                }
            }

            // Without a period the query has no where clause and returns every movement.
            if (whereClause.isNotEmpty()) {
                append("where $whereClause")
            }

            append("order by dateTime desc")
        }.toString()
        return SimpleSQLiteQuery(sql, arguments.toTypedArray())
    }

}
