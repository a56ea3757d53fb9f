/*
 * Loads one debtor and a live list of that debtor's repayment rows, switching between the full
 * repayment list and a search result. items is rebuilt through switchMap each time _query changes:
 * a null query reads the debtor's REPAYMENT debts, and a DebtSearch reads the search use case
 * instead. Both lists pass through ItemsMapper into DebtItem rows.
 */
package app.debt.repayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import debt2.GetDebtsByTypeUseCase
import debtor.usecase.GetDebtorById
import app.base.BaseViewModel
import app.recycler.RowType
import app.debt.model.Debt
import app.debt.model.DebtSearch
import debt2.GetDebtRepaymentsUseCase
import app.list.item.DebtItem
import app.debtor2.Debtor
import kz.soldanor.trinity.debt.model.DebtType
import content.adapter.BaseContentItem
import sale.IsSaleEnabledAsFlowUseCase

class DebtRepaymentViewModel(
	debtorId: String,
	private val getDebtorByIdUseCase: GetDebtorById,
	getDebtsByDebtorIdAsFlowUseCase: GetDebtsByTypeUseCase,
	searchDebtsAsFlowUseCase: GetDebtRepaymentsUseCase,
	isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
) : BaseViewModel() {

	/**
	 * Starts as null, so the first observer of items gets the unfiltered repayment list.
	 */
	private val _query = MutableLiveData<DebtSearch?>(null)

	val query: LiveData<DebtSearch?> = _query

	val debtor: LiveData<Debtor> = liveData {
		emit(getDebtorByIdUseCase.execute(GetDebtorById.GetDebtorByIdParams(debtorId)))
	}
	/**
	 * switchMap drops the previous source when the query changes, so rows from an older search
	 * stop arriving.
	 */
	val items: LiveData<List<BaseContentItem<RowType>>> = _query.switchMap {
		liveData {
			val flow = if (it == null) {
				getDebtsByDebtorIdAsFlowUseCase.execute(
					GetDebtsByTypeUseCase.Param(debtorId, DebtType.REPAYMENT)
				).asLiveData().map(ItemsMapper)
			} else {
				searchDebtsAsFlowUseCase.execute(it).asLiveData().map(ItemsMapper)
			}
			emitSource(flow)
		}
	}

	val saleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

	/**
	 * Setting null makes items fall back to the debtor's repayment list.
	 */
	fun clearQuery() = _query.setValue(null)

	fun setQuery(query: DebtSearch) {
		_query.value = query
	}

	/**
	 * Wraps each Debt in a DebtItem in the same order; an empty list gives no rows.
	 */
	private object ItemsMapper : (List<Debt>) -> List<BaseContentItem<RowType>> {

		override fun invoke(list: List<Debt>): List<BaseContentItem<RowType>> {
			return list.map {
				return@map DebtItem(it)
			}
		}
	}
}
