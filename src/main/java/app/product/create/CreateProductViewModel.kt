/*
 * Drives a product create/edit form by keeping the chosen classifier code, measure and barcode
 * list as LiveData state and checking the typed fields on save. A valid save builds a
 * SaveProductUseCase.Param from that state and the command. In edit mode with a non-null id, init
 * loads the stored product detail for the screen to show. One-shot outcomes such as field errors,
 * messages, a generated short code and dismiss all go out through the single events stream. The
 * barcodes list is shared: load, add and remove edit it in place and repost that same instance,
 * and saveProduct passes it into the save parameters.
 */
package app.product.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.barcode3.BarcodeExistsUseCase
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.catalog.mapping.ShopConstants
import app.lordenix.usecase.GetCentralClassifierPathUseCase
import app.data.TitledValue
import kz.soldanor.trinity.R
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.measure.domain.model.Measure
import kz.soldanor.trinity.product.model.CatalogProductDetail
import app.list.item.BarcodeCatalogProductItem
import app.log.Log
import app.recycler.RowType
import app.util.DeviceIdGenerator
import app.util.toScaledDecimal
import catalog.product2.GetCatalogProductDetailUseCase
import catalog.product2.GetProductIdByShortCodeUseCase
import catalog.product2.SaveProductUseCase
import content.adapter.BaseContentItem
import kotlinx.coroutines.flow.map
import measure.usecase.GetMeasuresByTypeUseCase

class CreateProductViewModel(
    private val catalogProductId: String?,
    private val isEditMode: Boolean,
    private val getCentralClassifierPathUseCase: GetCentralClassifierPathUseCase,
    private val saveProductUseCase: SaveProductUseCase,
    getMeasuresAsFlowUseCase: GetMeasuresByTypeUseCase,
    private val existsBarcodeUseCase: BarcodeExistsUseCase,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase,
    private val getCountByCatalogProductShortCodeUseCase: GetProductIdByShortCodeUseCase,
) : BaseViewModel() {

//region Outputs

    private val eventChannel = SingleLiveEvent<SaleUiEvent>()
    /**
     * Read-only view of the event channel, which carries field errors, general messages,
     * SetShortCode and Dismiss.
     */
    val events: LiveData<SaleUiEvent> = eventChannel

//endregion

//region Selected Central Classifier

    private val classifierId = MutableLiveData("")
    /**
     * Each posted code starts a new liveData block that resolves the classifier path through the
     * use case. switchMap stops following the previous block once the code changes, and no lookup
     * runs until something observes this.
     */
    val selectedCentralClassifier = classifierId.switchMap { code ->
        liveData {
            val params = GetCentralClassifierPathUseCase.Param(code)
            val buffer = getCentralClassifierPathUseCase.execute(params)
            emit(buffer)
        }
    }

    /**
     * postValue is asynchronous, so classifierId.value, which saveProduct reads, shows the new
     * code only after the main thread handles the post.
     */
    fun selectClassifier(code: String) = classifierId.postValue(code)

//endregion

//region Selected Measure

    private val measureState = MutableLiveData<Measure?>()
    val selectedMeasure: LiveData<Measure?> = measureState

    /**
     * A null argument is ignored, so this method cannot clear a measure once one is chosen.
     */
    fun selectMeasure(item: Measure?) {
        item?.also {
            measureState.postValue(it)
        }
    }

    /**
     * Both the wrapper and its data must be non-null, otherwise the current measure stays as it
     * is.
     */
    fun selectMeasureItem(item: TitledValue<Measure>?) {
        item?.also {
            it.data?.also { safeMeasure -> measureState.postValue(safeMeasure) }
        }
    }

    /**
     * Wraps each emitted list of product measures as TitledValue pairs titled by displayName.
     * asLiveData collects the flow only while observed.
     */
    val measureItems = getMeasuresAsFlowUseCase.execute(GetMeasuresByTypeUseCase.Param(CatalogItemType.PRODUCT))
        .map { list -> list.map { TitledValue(it, it.displayName) } }
        .asLiveData()

//endregion

//region Barcodes

    private val barcodes = ArrayList<String>()
    /**
     * Holds the same list object as barcodes, so any later in-place edit is also visible through
     * the last posted value.
     */
    private val barcodesState = MutableLiveData<MutableList<String>>()

    /**
     * Rebuilds every row on each post. Each row's callback captures its own code and calls
     * removeBarcode with it.
     */
    val barcodeItems: LiveData<List<BaseContentItem<RowType>>> = barcodesState.switchMap {
        liveData {
            val list = it.map { code ->
                BarcodeCatalogProductItem(code, {
                    removeBarcode(code)
                })
            }

            emit(list)
        }
    }

    /**
     * Replaces the current codes with those of the given models and keeps duplicates found in the
     * input.
     */
    fun loadBarcodes(codes: List<Barcode>){
        this.barcodes.clear()
        this.barcodes.addAll(codes.map { it.code })

        barcodesState.postValue(this.barcodes)
    }

    /**
     * The existence check runs inside launchSafe. Any failure there is logged and shown as a
     * generic error message instead of adding the code.
     */
    fun addBarcode(code: String) {
        launchSafe(block = {
            when {
                code.isBlank() -> {
                    eventChannel.postValue(
                        SaleUiEvent.ShowFieldError(
                            Field.BARCODE,
                            error = R.string.required_input_value
                        )
                    )
                    return@launchSafe // Invalid inputs
                }
                // The local contains check runs first, so the use case is queried only for codes
                // not already in the list.
                barcodes.contains(code) || existsBarcodeUseCase.execute(BarcodeExistsUseCase.Param(code)) -> {
                    eventChannel.postValue(
                        SaleUiEvent.ShowFieldError(
                            Field.BARCODE,
                            error = R.string.required_barcode_exist
                        )
                    )
                    return@launchSafe // Invalid inputs
                }
                else -> {}
            }

            barcodes.add(code)

            barcodesState.postValue(barcodes)
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not add barcode")
            eventChannel.postValue(SaleUiEvent.ShowMessage(R.string.error))
        })
    }

    /**
     * remove returns false when the code is absent, so no repost happens then. Only the first
     * matching entry is removed.
     */
    fun removeBarcode(code: String) {
        if (barcodes.remove(code)) {
            barcodesState.postValue(barcodes)
        }
    }

//endregion

//region Loading

    private val savingState = MutableLiveData<Boolean>(false)
    /**
     * Only the init load switches this on and off, around fetching the product detail.
     */
    val isSaving: LiveData<Boolean> = savingState

//endregion

//region Product detail

    private val productDetailState = MutableLiveData<CatalogProductDetail>()
    /**
     * Filled only by the init load in edit mode, and stays empty otherwise.
     */
    val productDetail: LiveData<CatalogProductDetail> = productDetailState

//endregion

    enum class Field {
        NAME,
        SHORT_CODE,
        CLASSIFIER_ID,
        PRICE,
        MEASURE,
        BARCODE,
    }

    /**
     * Called from UI to insert product data
     */
    fun saveProduct(command: CreateCommand) {
        // Gathers all failures first, so every invalid field is reported at once rather than only
        // the first.
        val errors = mutableListOf<SaleUiEvent>()
        if (command.name.isBlank()) {
            errors.add(SaleUiEvent.ShowFieldError(Field.NAME, error = R.string.required_field))
        }

        if (command.shortCode.isBlank()) {
            errors.add(SaleUiEvent.ShowFieldError(Field.SHORT_CODE, error = R.string.required_field))
        } else if (!ShopConstants.precision.isValid(command.shortCode)) {
            errors.add(SaleUiEvent.ShowFieldError(Field.SHORT_CODE, error = R.string.short_code_error))
        }

        if (command.price.isBlank()) {
            errors.add(SaleUiEvent.ShowFieldError(Field.PRICE, error = R.string.required_field))
        }

        // Reads the current value directly, so a measure posted but not yet dispatched still
        // counts as missing.
        if (measureState.value == null) {
            errors.add(SaleUiEvent.ShowFieldError(Field.MEASURE, error = R.string.required_field))
        }

        if(classifierId.value.isNullOrBlank()) errors.add(SaleUiEvent.ShowFieldError(Field.CLASSIFIER_ID, error = R.string.required_field))

        if (errors.isEmpty()) {
            launchSafe(block = {

                if (!isEditMode && command.shortCode.isNotBlank()) {
                    // Check if shortcode exist on database
                    val items = getCountByCatalogProductShortCodeUseCase.execute(GetProductIdByShortCodeUseCase.Param(command.shortCode))

                    // A null count is treated as zero, so only a positive count blocks the save.
                    // This check is skipped in edit mode.
                    if ((items ?: 0L) > 0L) {
                        // If shortcode exist give error
                        eventChannel.postValue(SaleUiEvent.ShowFieldError(Field.SHORT_CODE, error = R.string.required_shortcode_exist))
                        return@launchSafe
                    }

                    // If shortcode doesnt exist continue
                }

                val isWeighed = measureState.value?.isWeighed == true && command.isWeightChecked
                val shortCode = command.shortCode.ifEmpty { DeviceIdGenerator.generateDigits() }
                val saveCentralClassifierId = classifierId.value.orEmpty()
                val saveMeasureId = measureState.value?.code.orEmpty()
                val saveAmount = command.price.toScaledDecimal()
                val params = SaveProductUseCase.Param(
                    catalogProductId = catalogProductId,
                    name = command.name,
                    shortCode = shortCode,
                    lordeNixId = saveCentralClassifierId,
                    barcodes = barcodes,
                    measureCode = saveMeasureId,
                    price = saveAmount,
                    type = CatalogItemType.PRODUCT,
                    shouldShowWeight = isWeighed
                )

                saveProductUseCase.execute(params)

                eventChannel.postValue(SaleUiEvent.Dismiss)
            }, onError = {
                Log.logThrowableWithMessage(it, "Could not create product")
                eventChannel.value = SaleUiEvent.ShowMessage(R.string.could_not_create_product)
            })
        } else {
            // A general failure message is added after the field errors, so it is delivered last.
            errors.add(SaleUiEvent.ShowMessage(R.string.could_not_create_product))
            // setValue delivers each event synchronously in order, which requires this call to run
            // on the main thread.
            errors.forEach { eventChannel.value = it }
        }
    }

    init {
        // The start and finish callbacks use setValue, so isSaving is true from before the load
        // until it ends, whether it succeeds or fails.
        launchSafe(start = { savingState.value = true }, block = {
            if (catalogProductId != null && isEditMode) {
                val param = GetCatalogProductDetailUseCase.Param(catalogProductId)
                val buffer = getCatalogProductDetailUseCase.execute(param)

                productDetailState.postValue(buffer)
            }
        }, onError = {
            Log.logThrowableWithMessage(it, "Couldn't get catalog product")
            eventChannel.postValue(SaleUiEvent.ShowMessage(R.string.error_try_again))
        }, finish = { savingState.value = false })
    }

    /**
     * Raw form input. The price is converted with toScaledDecimal only after it passes the blank
     * check.
     */
    data class CreateCommand(
        val name: String,
        val shortCode: String,
        val price: String,
        val isWeightChecked: Boolean,
    )

    /**
     * Only posts a fresh digit string for the UI to fill in. The value itself is not stored in
     * this view model.
     */
    fun generateShortCode() {
        val newValue = DeviceIdGenerator.generateDigits()
        eventChannel.postValue(SaleUiEvent.SetShortCode(newValue))
    }
}
