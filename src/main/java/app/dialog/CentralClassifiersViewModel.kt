/*
 * Backs a dialog that lists central classifiers as a paged, name-filtered list and turns row, add
 * and delete actions into one-off DialogEvent values. Search text goes through queryInput, is
 * debounced into searchQueryMutable, and each new SearchQuery makes items build a fresh paged
 * source through switchMap. Row listeners and onAddClicked check license permissions before
 * emitting an event, falling back to a license_not_permission message. deleteCentralClassifier
 * runs the delete check and delete in launchSafe, flips deleteInProgress around the work and posts
 * a result message. The screen reads all state through the four getters.
 */
package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.lordenix.usecase.CheckCanCreateCentralClassifierUseCase
import app.lordenix.usecase.CheckCanUpdateCentralClassifierUseCase
import app.lordenix.usecase.DeleteCentralClassifierUseCase
import app.lordenix.usecase.GetCentralClassifierDetailUseCase
import app.lordenix.usecase.IsCanDeleteCentralClassifierUseCase
import app.data.ErrorMessage
import app.list.item.CentralClassifierDetailItem
import app.log.Log
import app.recycler.RowType
import app.util.toErrorMessage
import content.adapter.BaseContentItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import sale.IsSaleEnabledAsFlowUseCase

class CentralClassifiersViewModel(
    searchCentralClassifierDetailAsDataSourceUseCase: GetCentralClassifierDetailUseCase,
    private val isCanCreateCentralClassifierUseCase: CheckCanCreateCentralClassifierUseCase,
    private val isCanEditCentralClassifierUseCase: CheckCanUpdateCentralClassifierUseCase,
    private val isCanDeleteCentralClassifierUseCase: IsCanDeleteCentralClassifierUseCase,
    private val deleteCentralClassifierUseCase: DeleteCentralClassifierUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    /**
     * Filter passed to the detail query; a null or empty name is sent to the use case as null.
     */
    data class SearchQuery(
        val name: String? = null
    )

    private val actionEvents = SingleLiveEvent<DialogEvent>()
    private val actions: LiveData<DialogEvent> = actionEvents

    /**
     * Starts false so the screen shows no progress before any delete is requested.
     */
    private val deleteInProgress = MutableLiveData(false)
    private val deleteInProgressState: LiveData<Boolean> = deleteInProgress

    private val searchQueryMutable = MutableLiveData(SearchQuery())
    private val searchQuery: LiveData<SearchQuery> = searchQueryMutable

    /**
     * Keeps only the latest text: replay = 1 hands the last value to a new collector, and
     * DROP_OLDEST drops older text instead of suspending the emitter.
     */
    private val queryInput = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Each new SearchQuery builds a new data source factory and paged list, and switchMap stops
     * forwarding the previous one, so the list always matches the latest query.
     */
    private val items: LiveData<PagedList<BaseContentItem<RowType>>> = searchQuery.switchMap { query ->
        liveData {
            // An empty name means no name filter
            val dataSourceFactory = searchCentralClassifierDetailAsDataSourceUseCase.execute(
                GetCentralClassifierDetailUseCase.Param(
                    name = query.name.takeIf { !it.isNullOrEmpty() }
                )
            ).map<BaseContentItem<RowType>> { centralClassifierDetail ->
                CentralClassifierDetailItem(
                    centralClassifierDetail = centralClassifierDetail,
                    onEditListener = { externalId ->
                        actionEvents.postValue(
                            if (isCanEditCentralClassifierUseCase.execute(Unit)) {
                                // Carries the row's externalId so the edit screen opens for that
                                // classifier.
                                DialogEvent.ShowEditScreen(externalId)
                            } else {
                                DialogEvent.ShowMessage(
                                    ErrorMessage(resId = R.string.license_not_permission)
                                )
                            }
                        )
                    },
                    onDeleteListener = {
                        actionEvents.value = if (isCanEditCentralClassifierUseCase.execute(Unit)) {
                            // Title and content strings follow isParent, so a parent gets the
                            // delete_parent pair and a child the delete_child pair.
                            DialogEvent.ShowDeleteDialog(
                                externalId = it,
                                titleResId = if (centralClassifierDetail.centralClassifier.isParent) {
                                    R.string.delete_parent_central_classifier_title
                                } else {
                                    R.string.delete_child_central_classifier_title
                                },
                                contentResId = if (centralClassifierDetail.centralClassifier.isParent) {
                                    R.string.delete_parent_central_classifier_content
                                } else {
                                    R.string.delete_child_central_classifier_content
                                }
                            )
                        } else {
                            DialogEvent.ShowMessage(
                                ErrorMessage(resId = R.string.license_not_permission)
                            )
                        }
                    }
                )
            }
            // Pages of 50 rows, the next page requested within 50 rows of the end, a first load
            // hint of 100 rows (two pages), and no placeholders, so the list size covers only
            // loaded rows.
            val config = PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(50)
                .setInitialLoadSizeHint(100)
                .setEnablePlaceholders(false)
                .build()
            val detailsLiveData = LivePagedListBuilder(dataSourceFactory, config).build()
            // The liveData builder keeps forwarding every new PagedList from this source until
            // switchMap replaces it.
            emitSource(detailsLiveData)
        }
    }

    /**
     * The sale flag flow is collected only while the LiveData has active observers.
     */
    private val saleEnabled = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    init {
        // Debounced search input updates the query that drives the paged list
        launch {
            queryInput
                .debounce(300)
                .distinctUntilChanged()
                .collectLatest {
                    // SearchQuery(it) sets name, so an empty string here clears the filter once
                    // items maps it to null. distinctUntilChanged skips text equal to the last,
                    // and collectLatest drops a pending update if newer text arrives.
                    searchQueryMutable.postValue(SearchQuery(it))
                }
        }
    }

    /**
     * Create permission yields Dismiss, and the lack of it yields the license message instead.
     */
    fun onAddClicked() {
        actionEvents.postValue(
            if (isCanCreateCentralClassifierUseCase.execute(Unit)) {
                DialogEvent.Dismiss
            } else {
                DialogEvent.ShowMessage(
                    ErrorMessage(resId = R.string.license_not_permission)
                )
            }
        )
    }

    /**
     * start sets deleteInProgress to true and finish sets it back to false. onError logs the
     * throwable and posts a message built from it with error_try_again as the fallback resource.
     */
    fun deleteCentralClassifier(externalId: String) {
        launchSafe(
            block = {
                val canDelete = isCanDeleteCentralClassifierUseCase.execute(
                    IsCanDeleteCentralClassifierUseCase.Param(
                        externalId = externalId
                    )
                )
                if (!canDelete) {
                    // A false check posts the warehouse error and returns without deleting.
                    actionEvents.postValue(
                        DialogEvent.ShowMessage(
                            ErrorMessage(resId = R.string.error_delete_central_classifier_in_warehouse)
                        )
                    )
                    return@launchSafe
                } else {
                    // The success message is posted only after this call returns; a throw from it
                    // goes to onError instead.
                    deleteCentralClassifierUseCase.execute(
                        DeleteCentralClassifierUseCase.Param(externalId)
                    )
                    actionEvents.postValue(
                        DialogEvent.ShowMessage(
                            ErrorMessage(resId = R.string.success)
                        )
                    )
                }
            },
            start = {
                deleteInProgress.value = true
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't check to delete central classifier")
                actionEvents.postValue(
                    DialogEvent.ShowMessage(
                        it.toErrorMessage(R.string.error_try_again)
                    )
                )
            },
            finish = {
                deleteInProgress.value = false
            }
        )
    }

    /**
     * The getters return the backing fields typed as LiveData, so the screen observes state but
     * cannot set it.
     */
    fun getActionsLiveData(): LiveData<DialogEvent> = actions

    fun getItemsLiveData(): LiveData<PagedList<BaseContentItem<RowType>>> = items

    fun getDeleteInProgressStateLiveData(): LiveData<Boolean> = deleteInProgressState

    fun getSaleEnabledLiveData(): LiveData<Boolean> = saleEnabled
}
