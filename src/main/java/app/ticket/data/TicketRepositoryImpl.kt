/*
 * Implements the local ticket gateway on top of TicketDao and asks the provider for the Dao on
 * every call instead of keeping it. Lookups, counts and status updates delegate straight to Dao
 * queries. Searches go through buildQuery, which turns a SaleHistorySearch into raw SQL with
 * positional arguments. Observed results are wrapped in private Flow classes whose collectors pass
 * each value on unchanged.
 */
package app.ticket.data

import androidx.sqlite.db.SimpleSQLiteQuery
import app.common.RowStatus
import app.data.converter.TypeConverters
import app.data.DateRange
import app.ticket2.Ticket
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import kz.soldanor.trinity.ticket.model.TicketType
import app.ticket.TicketLocalGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/**
 * Реализация репозитория тикетов для слоя данных.
 *
 * Класс инкапсулирует доступ к локальной базе данных тикетов (Room) и реализует
 * [TicketLocalGateway]. Конвертация между сущностями базы данных
 * и доменной моделью [domain.Ticket] выполняется при помощи [TicketMapper].
 *
 * Класс содержит методы для:
 * - сохранения тикетов;
 * - поиска тикетов по идентификатору или внешнему идентификатору;
 * - выполнения сложных выборок по критериям [SaleHistorySearch];
 * - изменения статуса записей.
 *
 * Реализация использует Room Dao [TicketDao] и работает с корутинами.
 *
 * @property ticketDaoProvider провайдер доступа к Dao объектам базы данных.
 */
class TicketRepositoryImpl(
	private val ticketDaoProvider: TicketDaoProvider,
) : TicketLocalGateway {

	/**
	 * Joins conditions with "and ": the first condition goes in bare and each later one gets the
	 * prefix. Every condition ends with a space, so period followed by amountFrom gives
	 * "t.createDate between ? and ? and t.totalAmount >= ? ".
	 */
	private fun appendCondition(query: StringBuilder, condition: String) {
		if (query.isNotEmpty()) {
			query.append("and ")
		}
		query.append(condition)
	}

	/**
	 * Builds the SQL and its bind arguments in step. Each condition adds as many entries to values
	 * as it has ? placeholders, in the same order. An empty search gives "SELECT t.* FROM ticket t
	 * GROUP BY t.id ORDER BY t.createDate DESC" with no arguments.
	 */
	private fun buildQuery(query: SaleHistorySearch): SimpleSQLiteQuery {
		val values = mutableListOf<Any?>()
		val condition = StringBuilder()
		val converters = TypeConverters()
		condition.append("SELECT t.* FROM ticket t ")

		// The payment join is added only when the payment type filter needs the p alias. A ticket
		// with several payments yields one joined row per payment.
		if (query.paymentType != null) {
			condition.append("JOIN ticket_payment p ON p.ticketId = t.id ")
		}

		val conditionBuilder = StringBuilder()

		// BETWEEN includes both ends of the range. A date that the converter turns into null is
		// bound as 0.
		query.period?.also {
			appendCondition(conditionBuilder, "t.createDate between ? and ? ")

			values += converters.dateToLong(it.fromDate) ?: 0L
			values += converters.dateToLong(it.toDate) ?: 0L
		}

		// The two amount bounds are independent, so either one may be set alone; both are compared
		// as doubles.
		query.amountFrom?.also {
			appendCondition(conditionBuilder, "t.totalAmount >= ? ")

			values += it.toDouble()
		}

		query.amountTo?.also {
			appendCondition(conditionBuilder, "t.totalAmount <= ? ")

			values += it.toDouble()
		}

		// A non-blank text filter matches anywhere in the column because the value is wrapped in %
		// wildcards. A blank string skips the filter.
		query.fiscalAttribute?.takeIf { it.isNotBlank() }?.also {
			appendCondition(conditionBuilder, "t.fiscalAttribute LIKE ? ")

			values += "%${query.fiscalAttribute}%"
		}

		query.ticketNumber?.takeIf { it.isNotBlank() }?.also {
			appendCondition(conditionBuilder, "t.numberSequence LIKE ? ")

			values += "%${query.ticketNumber}%"
		}

		// This condition relies on the p alias from the join added above. A payment type that the
		// converter maps to null is bound as 0.
		query.paymentType?.also {
			appendCondition(conditionBuilder, "p.paymentType = ? ")

			values += converters.paymentTypeToInt(it) ?: 0
		}

		query.ticketNumber?.takeIf { it.isNotBlank() }?.also {
			appendCondition(conditionBuilder, "t.numberSequence LIKE ? ")

			values += "%${query.ticketNumber}%"
		}

		// A null or empty cashbox id leaves the search unrestricted by cashbox.
		query.cashboxId.takeIf { !it.isNullOrEmpty() }?.also {
			appendCondition(conditionBuilder, "t.cashboxId = ? ")

			values += it
		}

		query.ticketType?.also {
			appendCondition(conditionBuilder, "t.type = ? ")

			values += converters.ticketTypeToInt(it)
		}

		// WHERE is written only when at least one condition was collected, because a bare WHERE
		// would be invalid SQL.
		if (conditionBuilder.isNotEmpty()) {
			condition.append("where ").append(conditionBuilder.toString())
		}

		// This clause is appended in every case. It folds rows duplicated by the payment join back
		// to one per ticket and puts the newest first.
		condition
			.append("GROUP BY t.id ")
			.append("ORDER BY t.createDate DESC")


		return SimpleSQLiteQuery(condition.toString(), values.toTypedArray())
	}

	/**
	 * Returns the Dao's MAX(createDate) as it is, so null means the cashbox has no matching
	 * tickets.
	 */
	override suspend fun fetchCashboxDate(cashboxId: String): Date? {
		return ticketDaoProvider.getTicketDao().getCashboxDate(cashboxId)
	}

	/**
	 * Updates every row that shares this externalId, whatever its current status.
	 */
	override suspend fun updateStatus(externalId: String, status: RowStatus) {
		ticketDaoProvider.getTicketDao().updateStatus(externalId, status)
	}

	/**
	 * @suppress
	 */
	override suspend fun getByExternalId(externalId: String): Ticket? {
		return ticketDaoProvider.getTicketDao().getByExternalId(externalId)
	}

	/**
	 * @suppress
	 */
	override fun observeById(id: String): Flow<Ticket?> {
		// TicketFlow forwards each emission unchanged, including null when no matching ticket
		// exists.
		val flow: Flow<Ticket?> = ticketDaoProvider.getTicketDao().observeById(id)
		val converted: Flow<Ticket?> = TicketFlow(flow)

		return converted
	}

	/**
	 * @suppress
	 */
	override fun getTicketById(id: String): Ticket? {
		// This method is not suspend, so the Dao query runs synchronously on the calling thread.
		return ticketDaoProvider.getTicketDao().getById(id)
	}

	/**
	 * @suppress
	 */
	override suspend fun getAllTickets(): List<Ticket> {
		// Returns rows of every status, unlike the lookups by id and by external id.
		return ticketDaoProvider.getTicketDao().getAll()
	}

	/**
	 * @suppress
	 */
	override fun observeSearch(query: SaleHistorySearch): Flow<List<Ticket>> {
		// The SQL is built once, when this method is called. Later emissions re-run that same
		// query after ticket table changes, so a changed search needs a new call.
		val flow: Flow<List<Ticket>> = ticketDaoProvider.getTicketDao().observeByQuery(buildQuery(query))
		val converted: Flow<List<Ticket>> = TicketSearchFlow(flow)

		return converted
	}

	override suspend fun observeByTypeAndPeriod(
		type: TicketType,
		dateRange: DateRange,
		cashboxId: String,
	): Flow<List<Ticket>> {
		// This Dao query excludes toDate, unlike the inclusive BETWEEN in buildQuery.
		// TicketListFlow forwards the lists unchanged.
		val daoFlow = ticketDaoProvider.getTicketDao().observeByTypeAndPeriod(
			type = type,
			fromDate = dateRange.fromDate,
			toDate = dateRange.toDate,
			cashboxId = cashboxId,
		)

		return TicketListFlow(daoFlow)
	}

	override suspend fun countByType(type: TicketType): Long {
		return ticketDaoProvider.getTicketDao().countByType(type)
	}

	/**
	 * @suppress
	 */
	override suspend fun saveTicket(ticket: Ticket) {
		ticketDaoProvider.getTicketDao().save(
			entity = ticket,
		)
	}

	/**
	 * @suppress
	 */
	override suspend fun hasResults(query: SaleHistorySearch): Boolean {
		// Loads every matching ticket with the same SQL that observeSearch uses, then checks only
		// whether the list is non-empty.
		return ticketDaoProvider.getTicketDao().getByQuery(buildQuery(query)).isNotEmpty()
	}

	/**
	 * @suppress
	 */
	override suspend fun findTicketById(id: String): Ticket? {
		// Returns null unless a row with this id also has status 1.
		return ticketDaoProvider.getTicketDao().findById(id)
	}

	/**
	 * Each downstream collection starts a fresh collection of the source through a new
	 * TicketCollector.
	 */
	private class TicketFlow(
		private val source: Flow<Ticket?>,
	) : Flow<Ticket?> {

		override suspend fun collect(collector: FlowCollector<Ticket?>) {
			val ticketCollector: TicketCollector = TicketCollector(collector)
			source.collect(ticketCollector)
		}

	}

	/**
	 * Wraps the type-and-period flow and collects the source again for each downstream collector.
	 */
	private class TicketListFlow(
		private val source: Flow<List<Ticket>>,
	) : Flow<List<Ticket>> {

		override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
			val ticketCollector: TicketListCollector = TicketListCollector(collector)
			source.collect(ticketCollector)
		}

	}

	/**
	 * Wraps the raw search flow, collecting the source again for each downstream collector.
	 */
	private class TicketSearchFlow(
		private val source: Flow<List<Ticket>>,
	) : Flow<List<Ticket>> {

		override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
			val ticketsCollector: TicketSearchCollector = TicketSearchCollector(collector)
			source.collect(ticketsCollector)
		}

	}

	/**
	 * Passes each result list to the downstream collector without changing it.
	 */
	private class TicketSearchCollector(
		private val collector: FlowCollector<List<Ticket>>,
	) : FlowCollector<List<Ticket>> {

		override suspend fun emit(value: List<Ticket>) {
			collector.emit(value)
		}
	}

	/**
	 * Passes each ticket, or null, to the downstream collector without changing it.
	 */
	private class TicketCollector(
		private val collector: FlowCollector<Ticket?>,
	) : FlowCollector<Ticket?> {

		override suspend fun emit(value: Ticket?) {
			collector.emit(value)
		}

	}

	/**
	 * Passes each list to the wrapped collector in the order it arrives.
	 */
	private class TicketListCollector(
		private val collector: FlowCollector<List<Ticket>>,
	) : FlowCollector<List<Ticket>> {

		override suspend fun emit(value: List<Ticket>) {
			collector.emit(value)
		}

	}

}
