/*
 * Backs a screen that creates or edits a central classifier and picks its parent. In edit mode
 * with an external id, init fetches that classifier into parentClassifier. The picker's options
 * come from classifierOptions: a placeholder entry followed by the listed classifiers. A pick
 * reaches classifier through selectParent or searchParentCentralClassifier. save checks the name,
 * then writes through the save use case, using classifier's external id as the parent. Results and
 * failures reach the UI as one-off events.
 */
package centralclassifier.ui.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.lordenix.usecase.GetCentralClassifierUseCase
import app.lordenix.usecase.ListChildCentralClassifiersUseCase
import app.lordenix.usecase.SaveCentralClassifierUseCase
import app.data.TitledValue
import kz.soldanor.trinity.R
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import app.log.Log
import app.util.toErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCentralClassifierViewModel(
    val externalId: String?,
    val isEditMode: Boolean,
    val placeHolder: String,
    getCentralClassifiersByParentExternalIdAsFlowUseCase: ListChildCentralClassifiersUseCase,
    private val getCentralClassifierUseCase: GetCentralClassifierUseCase,
    private val saveCentralClassifierUseCase: SaveCentralClassifierUseCase,
) : BaseViewModel() {

    /**
     * One-off UI events: messages, field errors and Saved, exposed read-only as events.
     */
    private val eventChannel = SingleLiveEvent<UiEvent>()
    val events = eventChannel as LiveData<UiEvent>

    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>

    /**
     * The selected parent; on save its externalId is sent as the parent, and null means no parent.
     */
    private val mutableClassifier = MutableLiveData<CentralClassifier?>()
    val classifier = mutableClassifier as LiveData<CentralClassifier?>

    /**
     * In edit mode this holds the classifier fetched by externalId itself; it stays unset in
     * create mode or when the fetch fails.
     */
    private val mutableParent = MutableLiveData<CentralClassifier?>()
    val parentClassifier = mutableParent as LiveData<CentralClassifier?>

    /**
     * The use case is called once, at construction, with a null parameter; the resulting flow is
     * collected only while the LiveData is observed.
     */
    val classifierOptions = MappedClassifiersFlow(
        source = getCentralClassifiersByParentExternalIdAsFlowUseCase(
            ListChildCentralClassifiersUseCase.Param(null)
        ),
        viewModel = this
    ).asLiveData()

    init {
        launchSafe(
            start = {
                mutableLoading.value = true
            },
            block = {
                if (externalId != null && isEditMode) {
                    // Fetches only when externalId is set and isEditMode is true; in create mode
                    // the block does nothing.
                    mutableParent.postValue(
                        getCentralClassifierUseCase.execute(
                            GetCentralClassifierUseCase.Param(
                                externalId = externalId
                            )
                        )
                    )
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't get central classifier")
                eventChannel.postValue(
                    UiEvent.ShowMessage(
                        errorMessage = it.toErrorMessage(
                            defaultResId = R.string.error_try_again
                        )
                    )
                )
            },
            finish = {
                mutableLoading.value = false
            }
        )
    }

    /**
     * Loads the classifier with the given external id into the selected classifier; clears it for null.
     */
    fun searchParentCentralClassifier(parentExternalId: String?) {
        // Unlike init and save, this launch sets no start or finish step, so loading is left
        // unchanged while the lookup runs.
        launchSafe(
            block = {
                mutableClassifier.postValue(
                    if (parentExternalId != null) {
                        getCentralClassifierUseCase.execute(GetCentralClassifierUseCase.Param(parentExternalId))
                    } else {
                        null
                    }
                )
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't get central classifier")
                eventChannel.postValue(
                    UiEvent.ShowMessage(
                        errorMessage = it.toErrorMessage(
                            defaultResId = R.string.error_try_again
                        )
                    )
                )
            }
        )
    }

    /**
     * Takes a picker option; the placeholder option carries null data, so picking it, like passing
     * null, clears the selection.
     */
    fun selectParent(parent: TitledValue<CentralClassifier?>?) {
        mutableClassifier.postValue(parent?.data)
    }

    /**
     * Only an empty name is rejected, so a name of spaces or an empty nameKk still passes. Valid
     * input starts the save; otherwise each collected field error is sent.
     */
    fun save(
        name: String,
        nameKk: String,
    ) {
        val errors = mutableListOf<UiEvent>()
        if (name.isEmpty()) {
            errors += UiEvent.ShowFieldError(
                field = InputField.NAME,
                errorMessageResId = R.string.required_field
            )
        }

        if (errors.isEmpty()) {
            // The parent id is read from classifier when the block runs; Saved is posted only if
            // execute returns without throwing.
            launchSafe(
                start = {
                    mutableLoading.value = true
                },
                block = {
                    saveCentralClassifierUseCase.execute(
                        SaveCentralClassifierUseCase.Param(
                            if (isEditMode) {
                                // Edit mode passes the existing externalId, while create mode
                                // passes null in its place.
                                externalId
                            } else {
                                null
                            },
                            name,
                            name,
                            nameKk,
                            classifier.value?.externalId
                        )
                    )
                    eventChannel.postValue(UiEvent.Saved)
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Couldn't save central classifier")
                    eventChannel.postValue(
                        UiEvent.ShowMessage(
                            errorMessage = it.toErrorMessage(R.string.error_try_again)
                        )
                    )
                },
                finish = {
                    mutableLoading.value = false
                }
            )
        } else {
            for (event in errors) {
                // Uses setValue, not postValue, so this branch must run on the main thread; each
                // error goes out as its own event.
                eventChannel.value = event
            }
        }
    }

    /**
     * Cold flow: each collector starts its own collection of source, and every list that source
     * emits is turned into picker options.
     */
    class MappedClassifiersFlow(
        private val source: Flow<List<CentralClassifier>>,
        private val viewModel: CreateCentralClassifierViewModel
    ) : Flow<List<TitledValue<CentralClassifier?>>> {

        override suspend fun collect(collector: FlowCollector<List<TitledValue<CentralClassifier?>>>) {
            source.collect(
                MappingCollector(
                    collector = collector,
                    viewModel = viewModel
                )
            )
        }

        class MappingCollector(
            private val collector: FlowCollector<List<TitledValue<CentralClassifier?>>>,
            private val viewModel: CreateCentralClassifierViewModel
        ) : FlowCollector<List<CentralClassifier>> {

            /**
             * Example: a list of two classifiers gives three options: the placeholder titled
             * viewModel.placeHolder with null data, then both classifiers titled by displayName in
             * source order. An empty list gives only the placeholder.
             */
            override suspend fun emit(value: List<CentralClassifier>) {
                val options = mutableListOf<TitledValue<CentralClassifier?>>()
                options.add(
                    TitledValue(
                        data = null,
                        title = viewModel.placeHolder
                    )
                )
                options.addAll(
                    value.map {
                        TitledValue(
                            data = it,
                            title = it.displayName
                        )
                    }
                )
                collector.emit(options)
            }
        }
    }

    /**
     * Fields that ShowFieldError can point at; save only ever reports NAME.
     */
    enum class InputField {
        NAME
    }
}
