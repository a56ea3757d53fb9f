/*
 * Declares the Room queries over the ticket table and inherits inserts from EntityInserter. Every
 * fixed read except getAll keeps only rows whose status is 1. The Flow-returning methods re-emit
 * their results when Room sees the ticket table change.
 */
package app.ticket.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.base.EntityInserter
import app.ticket2.Ticket
import app.common.RowStatus
import kz.soldanor.trinity.ticket.model.TicketType
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
abstract class TicketDao : EntityInserter<Ticket>() {

	@RawQuery(observedEntities = [Ticket::class])
	abstract fun getByQuery(query: SupportSQLiteQuery): List<Ticket>

	/**
	 * Room runs the caller's SQL and binds its arguments. Because observedEntities names Ticket,
	 * Room re-runs that SQL and emits a new list whenever the ticket table is invalidated.
	 */
	@RawQuery(observedEntities = [Ticket::class])
	abstract fun observeByQuery(query: SupportSQLiteQuery): Flow<List<Ticket>>

	/**
	 * LIMIT 1 means the caller gets the first matching row, or null when no row matches.
	 */
	@Query("SELECT * FROM ticket WHERE id = :id and status = 1 LIMIT 1")
	abstract fun findById(id: String): Ticket?

	@Query("SELECT * FROM ticket")
	abstract fun getAll(): List<Ticket>

	/**
	 * The date range is half-open: createDate must be at or after fromDate and strictly before
	 * toDate. For example, midnight to the next midnight covers exactly one day. Results come
	 * newest first.
	 */
	@Query("""
		SELECT *
		FROM ticket
		WHERE type = :type AND createDate >= :fromDate AND createDate < :toDate AND cashboxId = :cashboxId AND status = 1
		ORDER BY createDate DESC
	""")
	abstract fun observeByTypeAndPeriod(
		type: TicketType,
		fromDate: Date,
		toDate: Date,
		cashboxId: String,
	): Flow<List<Ticket>>

	@Query("SELECT * FROM ticket WHERE externalId = :externalId AND status = 1 LIMIT 1")
	abstract fun getByExternalId(externalId: String): Ticket?

	@Query("SELECT * FROM ticket WHERE id = :id AND status = 1 LIMIT 1")
	abstract fun getById(id: String): Ticket?

	@Query("SELECT * FROM ticket WHERE id = :id AND status = 1 LIMIT 1")
	abstract fun observeById(id: String): Flow<Ticket?>

	/**
	 * Counts only rows with status 1, so rows with any other status are left out of the total.
	 */
	@Query("SELECT count(*) FROM ticket WHERE type = :type AND status = 1")
	abstract fun countByType(type: TicketType): Long

	/**
	 * Получает дату последнего тикета для указанной кассы
	 * @param cashboxId ID кассы
	 * @return дата последнего тикета или null, если тикетов нет
	 */
	@Query("""
		SELECT MAX(createDate)
		FROM ticket
		WHERE cashboxId = :cashboxId AND status = 1
		LIMIT 1
	""")
	abstract fun getCashboxDate(cashboxId: String): Date?

	@Query("UPDATE ticket SET status = :status WHERE externalId = :externalId")
	abstract fun updateStatus(externalId: String, status: RowStatus)
}
