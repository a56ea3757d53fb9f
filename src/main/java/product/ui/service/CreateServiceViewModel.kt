/*
 * Backs a form that creates or edits a service catalog item and sends results to the UI as one-off
 * events through singleEvents. In edit mode with an id, the init block loads the existing detail
 * once. The user then picks a classifier, a measure and barcodes. Barcodes live in a mutable list,
 * and each change is republished through barcodeCodes, which rebuilds barcodeItems. save checks
 * every field first. In create mode it also makes sure the short code is not already taken, then
 * passes the collected state to SaveProductUseCase.
 */
package product.ui.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.barcode3.BarcodeExistsUseCase
import app.catalog.mapping.ShopConstants
import app.lordenix.usecase.GetCentralClassifierPathUseCase
import app.data.TitledValue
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
import kz.soldanor.trinity.R
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.measure.domain.model.Measure
import kz.soldanor.trinity.product.model.CatalogProductDetail
import measure.usecase.GetMeasuresByTypeUseCase

class CreateServiceViewModel(
    private val catalogProductId: String?,
    private val isEditMode: Boolean,
    private val saveProductUseCase: SaveProductUseCase,
    private val getCountByCatalogProductShortCodeUseCase: GetProductIdByShortCodeUseCase,
    private val existsBarcodeUseCase: BarcodeExistsUseCase,
    getMeasuresAsFlowUseCase: GetMeasuresByTypeUseCase,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase,
    private val getCentralClassifierPathUseCase: GetCentralClassifierPathUseCase
) : BaseViewModel() {

    /**
     * Raw text from the form; save checks the fields, and price is converted to a scaled decimal
     * only after that check passes.
     */
    data class CreateCommand(
        val name: String,
        val shortCode: String,
        val price: String
    )
    //region events

    private val singleEvents = SingleLiveEvent<UiEvent>()
    /**
     * Read-only view for observers; only singleEvents is written to inside this class.
     */
    val events: LiveData<UiEvent> = singleEvents


    //endregion

    //region category

    private val selectedClassifierCode = MutableLiveData("")

    /**
     * Each new classifier code runs the path lookup, and the result becomes the displayed value.
     * The initial empty code also triggers a lookup once this LiveData is observed.
     */
    val selectedCentralClassifier: LiveData<String> = selectedClassifierCode.switchMap {
        liveData {
            emit(getCentralClassifierPathUseCase.execute(GetCentralClassifierPathUseCase.Param(it)))
        }
    }

    //endregion

    //region barcode

    private val barcodes = mutableListOf<String>()

    /**
     * Each update assigns the barcodes list instance itself, so observers receive the same mutable
     * list that later calls change.
     */
    private val barcodeCodes = MutableLiveData<List<String>>()

    val barcodeItems: LiveData<List<BaseContentItem<RowType>>> = barcodeCodes.switchMap { list ->
        liveData {
            // Each row gets its own callback bound to its code, so a removal action on the row
            // calls removeBarcode for that exact code.
            emit(list.map { code -> BarcodeCatalogProductItem(code, { removeBarcode(code) }) })
        }
    }

    fun removeBarcode(code: String) {
        // remove returns false for an unknown code, in which case nothing is republished.
        if (barcodes.remove(code))
            barcodeCodes.value = barcodes
    }

    //endregion

    //region measures

    private val measureInput = MutableLiveData<Measure>()
    val measure = measureInput as LiveData<Measure>

    /**
     * Only SERVICE measures are loaded. Each is wrapped with its display name as the title for a
     * picker, and selectMeasureItem reads the measure back from that wrapper.
     */
    val measures = getMeasuresAsFlowUseCase.execute(GetMeasuresByTypeUseCase.Param(CatalogItemType.SERVICE))
        .map { list -> list.map { TitledValue(it, it.displayName) } }.asLiveData()
    private val catalogProductDetailInput = MutableLiveData<CatalogProductDetail>()

    val catalogProductDetail = catalogProductDetailInput as LiveData<CatalogProductDetail>

    //endregion

    private val loading = MutableLiveData(false)
    val isLoading = loading as LiveData<Boolean>

    /**
     * The detail is loaded only when both an id is given and edit mode is on. Otherwise the block
     * does nothing apart from toggling loading. A failure is logged and a retry message is
     * emitted.
     */
    init {
        launchSafe(
            { loading.postValue(true) },
            {
                if (catalogProductId != null && isEditMode)
                    catalogProductDetailInput.value = getCatalogProductDetailUseCase.execute(
                        GetCatalogProductDetailUseCase.Param(catalogProductId)
                    )

            },
            {
                Log.logThrowableWithMessage(it, "Couldn't get catalog product")
                singleEvents.value = UiEvent.ShowMessage(R.string.error_try_again)
            },
            finish = { loading.postValue(false) }
        )
    }


    fun selectClassifier(code: String) {
        selectedClassifierCode.value = code
    }

    fun selectMeasure(measure: Measure?) {
        // A null measure is ignored, so the previous selection stays.
        measure?.let { measureInput.value = measure }
    }

    /**
     * Both a null item and an item with null data leave the current measure unchanged.
     */
    fun selectMeasureItem(item: TitledValue<Measure>?) {
        item ?: return
        item.data?.let {
            measureInput.value = it
        }
    }

    fun addBarcode(code: String) {
        launchSafe(
            block = {
                when {
                    // A blank code produces a required-value error on the barcode field, and no
                    // lookup runs.
                    code.isBlank() -> {
                        singleEvents.value = UiEvent.ShowFieldError(OperationTypeMapper.BARCODE,
                            messageRes = R.string.required_input_value)
                    }
                    // The local list is checked first and && short-circuits, so the exists use
                    // case runs only for codes not yet added. For example, adding "123" twice hits
                    // the else branch the second time.
                    !barcodes.contains(code) && !existsBarcodeUseCase.execute(BarcodeExistsUseCase.Param(code)) -> {
                        barcodes.add(code)
                        barcodeCodes.value = barcodes
                    }
                    else -> singleEvents.value =
                        UiEvent.ShowFieldError(OperationTypeMapper.BARCODE,
                            messageRes = R.string.required_barcode_exist)
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not add barcode")
                singleEvents.value = UiEvent.ShowMessage(R.string.error)
            }
        )
    }

    /**
     * Replaces the whole selection, for example with barcodes taken from a loaded product, and
     * publishes it in one update.
     */
    fun replaceBarcodes(codes: List<Barcode>) {
        barcodes.clear()
        barcodes.addAll(codes.map { it.code })
        barcodeCodes.value = barcodes
    }

    /**
     * Collects every field error before any I/O, so the user sees all problems at once instead of
     * one at a time.
     */
    fun save(command: CreateCommand) {
        val errors = mutableListOf<UiEvent>()
        if (command.name.isBlank())
            errors.add(UiEvent.ShowFieldError(OperationTypeMapper.NAME,
                messageRes = R.string.required_field))

        // A non-blank short code must pass the precision check, while a blank one counts as a
        // missing required field.
        if (command.shortCode.isNotBlank()) {
            if (!ShopConstants.precision.isValid(command.shortCode))
                errors.add(
                    UiEvent.ShowFieldError(OperationTypeMapper.SHORT_CODE,
                        messageRes = R.string.short_code_error))
        } else
            errors.add(UiEvent.ShowFieldError(OperationTypeMapper.SHORT_CODE,
                messageRes = R.string.required_field))
        if (command.price.isBlank())
            errors.add(UiEvent.ShowFieldError(OperationTypeMapper.PRICE,
                messageRes = R.string.required_field))

        // Reads the currently selected measure from the LiveData, which is null until
        // selectMeasure or selectMeasureItem has set one.
        if (measure.value == null)
            errors.add(UiEvent.ShowFieldError(OperationTypeMapper.MEASURE,
                messageRes = R.string.required_field))
        if (selectedClassifierCode.value.isNullOrBlank())
            errors.add(UiEvent.ShowFieldError(OperationTypeMapper.CLASSIFIER_ID,
                messageRes = R.string.required_field))

        // Saving starts only when no errors were collected; otherwise the else branch emits them.
        if (errors.isEmpty())
            launchSafe(
                block = {
                    if (!isEditMode && command.shortCode.isNotBlank()) {
                        // Runs only when creating. A null result counts as 0, and any positive
                        // value means the short code is already used.
                        if ((getCountByCatalogProductShortCodeUseCase.execute(GetProductIdByShortCodeUseCase.Param(command.shortCode)) ?: 0L) > 0L) {
                            singleEvents.value =
                                UiEvent.ShowFieldError(
                                    OperationTypeMapper.SHORT_CODE,
                                    messageRes = R.string.required_shortcode_exist
                                )
                            // Leaves the block before saving, so nothing is persisted and no None
                            // event is sent.
                            return@launchSafe
                        }
                    }
                    saveProductUseCase.execute(
                        SaveProductUseCase.Param(
                            catalogProductId = catalogProductId,
                            name = command.name,
                            // a random numeric short code when none was entered
                            shortCode = command.shortCode.ifEmpty {
                                DeviceIdGenerator.generateDigits()
                            },
                            lordeNixId = selectedClassifierCode.value ?: "",
                            barcodes = barcodes,
                            measureCode = measure.value?.code ?: "",
                            price = command.price.toScaledDecimal(),
                            type = CatalogItemType.SERVICE,
                            shouldShowWeight = false
                        )
                    )
                    singleEvents.value = UiEvent.None
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not create product")
                    singleEvents.postValue(UiEvent.ShowMessage(R.string.could_not_create_product))
                }
            )
        else {
            // The generic failure message is added after the field errors, so it is emitted last.
            errors.add(UiEvent.ShowMessage(R.string.could_not_create_product))
            // setValue, as postValue would hand on only the last of them.
            errors.forEach {
                singleEvents.value = it
            }
        }
    }

    /**
     * Tells the UI which form field a ShowFieldError refers to.
     */
    enum class OperationTypeMapper {
        NAME,
        SHORT_CODE,
        PRICE,
        MEASURE,
        BARCODE,
        CLASSIFIER_ID

    }
}
