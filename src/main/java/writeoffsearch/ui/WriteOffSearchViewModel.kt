/*
 * Backs a write-off search screen: it holds the chosen date range, purpose and product as
 * LiveData, pages write-off purposes for a picker, and checks whether any write-off matches a
 * search. Typed product text flows through searchQuery and is matched against the list cached by
 * the latest searchProducts call, so that call must run before typed text can select a product. A
 * search gets the current user's warehouse id, reports emptiness through searchEmpty, and sends a
 * Search event only when matches exist.
 */
package writeoffsearch.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import app.data.TitledValue
import app.log.Log as AppLog
import app.util.toErrorMessage
import app.writeoff.usecase.GetWriteOffPurposePagingUseCase
import app.writeoff5.WriteOffSearchUseCase
import catalog.product2.SearchProductsUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch
import warehouse.usecase.GetWarehouseUseCase

class WriteOffSearchViewModel(
	private val existsWriteoffUseCase: WriteOffSearchUseCase,
	private val getWriteoffPurposesAsDataSourceUseCase: GetWriteOffPurposePagingUseCase,
	private val searchCatalogProductByNameUseCase: SearchProductsUseCase,
	private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : BaseViewModel() {

	val events: LiveData<WriteOffSearchState>
	private val eventsMutable: SingleLiveEvent<WriteOffSearchState>

	val searchLoading: LiveData<Boolean>
	private val searchLoadingMutable: MutableLiveData<Boolean>

	val searchEmpty: LiveData<Boolean>
	private val searchEmptyMutable: MutableLiveData<Boolean>

	val currentSelection: LiveData<DateRange>
	private val currentSelectionMutable: MutableLiveData<DateRange>

	val selectedPurpose: LiveData<WriteOffPurpose?>
	private val selectedPurposeMutable: MutableLiveData<WriteOffPurpose?>

	val selectedProduct: LiveData<CatalogProduct?>
	private val selectedProductMutable: MutableLiveData<CatalogProduct?>

	val purposes: LiveData<PagedList<TitledValue<WriteOffPurpose>>>
	/**
	 * Most recent searchProducts result; while it is null, typed text never selects a product.
	 */
	private var products: List<CatalogProduct>? = null

	/**
	 * One replayed slot with DROP_OLDEST lets tryEmit succeed without suspending, keeping only the
	 * newest query.
	 */
	private val searchQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

	init {
		eventsMutable = SingleLiveEvent()
		events = eventsMutable

		searchLoadingMutable = MutableLiveData(false)
		searchLoading = searchLoadingMutable

		searchEmptyMutable = MutableLiveData(false)
		searchEmpty = searchEmptyMutable

		currentSelectionMutable = MutableLiveData()
		currentSelection = currentSelectionMutable

		selectedPurposeMutable = MutableLiveData()
		selectedPurpose = selectedPurposeMutable

		selectedProductMutable = MutableLiveData()
		selectedProduct = selectedProductMutable

		// Built inside liveData so paging starts only when observed: pages of 50, prefetch 50, a
		// first load of 100 and no placeholders, each purpose titled by its displayName.
		purposes = liveData {
			emitSource(
				LivePagedListBuilder(
					getWriteoffPurposesAsDataSourceUseCase.execute(Unit)
						.map { purpose -> TitledValue(purpose, purpose.displayName) },
					PagedList.Config.Builder()
						.setPageSize(50)
						.setPrefetchDistance(50)
						.setInitialLoadSizeHint(100)
						.setEnablePlaceholders(false)
						.build(),
				).build(),
			)
		}

		// Repeated identical text is dropped, a query must stand for 300 ms, and collectLatest
		// abandons matching for a superseded query; typing "ab" then "abc" within 300 ms matches
		// only "abc".
		launch {
			searchQuery
				.distinctUntilChanged()
				.debounce(300L)
				.collectLatest {
					// Selects the last searched product whose name matches the typed query
					val product = products?.find { product ->
						product.displayName.equals(
							other = it,
							ignoreCase = true,
						)
					}
					// A query with no match posts null, clearing any earlier selection.
					selectedProductMutable.postValue(product)
				}
		}
	}

	fun search(search: WriteOffSearch) {
		// Loading is raised in start and lowered in finish. A missing warehouse throws
		// WarehouseNotFound, which reaches onError and becomes a ShowMessage event. searchEmpty is
		// posted on every completed check.
		launchSafe(
			start = {
				searchLoadingMutable.setValue(true)
			},
			block = {
				val warehouse = getCurrentUserWarehouseUseCase.execute(Unit) ?: throw BaseError.WarehouseNotFound
				val searchWithWarehouse = search.copy(
					warehouseId = warehouse.id,
				)
				val exists = existsWriteoffUseCase.execute(searchWithWarehouse)
				searchEmptyMutable.postValue(!exists)
				if (exists) eventsMutable.postValue(WriteOffSearchState.Search(searchWithWarehouse))
			},
			onError = {
				AppLog.logThrowableWithMessage(it, "Could not search writeoffs")
				eventsMutable.postValue(
					WriteOffSearchState.ShowMessage(
						it.toErrorMessage(R.string.could_not_execute_search),
					),
				)
			},
			finish = {
				searchLoadingMutable.setValue(false)
			},
		)
	}

	/**
	 * runBlocking blocks the caller until the use case returns; the result is cached in products
	 * before being wrapped as titled items.
	 */
	fun searchProducts(name: String) = runBlocking {
		searchCatalogProductByNameUseCase.execute(
			SearchProductsUseCase.Param(name, 50),
		).also {
			products = it
		}.map { product -> TitledValue(product, product.displayName) }
	}

	fun onQueryChanged(query: String) {
		// Empty queries bypass the debounce and clear the selected product at once. All queries
		// go through the conflated channel, which keeps only the newest query.
		if (query.isNotEmpty()) searchQuery.tryEmit(query) else {
			selectedProductMutable.postValue(null)
			// Emitting the empty query keeps the distinct filter current, so retyping the same
			// name after clearing ("abc", "", "abc") is matched again.
			searchQuery.tryEmit(query)
		}
	}

	fun setPurpose(purpose: WriteOffPurpose?) {
		selectedPurposeMutable.postValue(purpose)
	}

	fun selectPurpose(item: TitledValue<WriteOffPurpose>?) {
		// A null picker item clears the selected purpose.
		selectedPurposeMutable.postValue(item?.data)
	}

	fun setCurrentSelection(selection: DateRange?) {
		// setValue must run on the main thread, unlike the postValue setters above.
		currentSelectionMutable.setValue(selection)
	}
}
