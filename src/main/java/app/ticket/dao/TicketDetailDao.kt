/*
 * Declares ticket-detail reads: a paged source built from a raw query, a one-time lookup by id,
 * and an observable lookup by id.
 */
package app.ticket.dao

import androidx.paging.DataSource
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

interface TicketDetailDao {

    fun getPagedDetails(query: SupportSQLiteQuery): DataSource.Factory<Int, TicketDetailEntity>

    fun findDetailById(id: String): TicketDetailEntity?

    fun observeDetailById(id: String): Flow<TicketDetailEntity?>
}
