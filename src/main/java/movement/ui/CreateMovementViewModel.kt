/*
 * Collects the source and destination outlet and warehouse plus the document header fields,
 * validates them, and on success builds a Movement that is sent as an event to open the product
 * screen. The outlet list drives both warehouse lists through switchMap, and the destination list
 * leaves out the chosen source warehouse. The select methods write the chosen values into
 * MutableLiveData holders, and save reads those holders, so it always uses the latest selection.
 * Field errors, the failure message and the navigation result all go out through one event stream.
 */
package movement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.Outlet
import app.common.OutletStatus
import kz.soldanor.trinity.R
import kz.soldanor.trinity.movement.model.Movement
import app.licence.DocumentDateValidation
import app.log.Log
import app.util.DeviceIdGenerator
import app.warehouse.Warehouse
import movement.ui.UiAction.ShowFieldError
import movement.ui.UiAction.ShowMessage
import movement.ui.UiAction.ShowMovementProductScreen
import sale.IsSaleEnabledAsFlowUseCase
import usecase.GenerateUniqueDocumentNumberUseCase
import outletdetails.CurrentUserOutletDetailsUseCase
import warehouse.usecase.ObserveOutletWarehousesUseCase
import java.util.Date

/**
 * ViewModel для управления действием создания документа перемещения.
 *
 * @param getCurrentUserOutletDetailsAsFlowUseCase Сценарий использования, возвращающий список доступных торговых точек для пользователя.
 * @param getWarehousesByOutletAsFlowUseCase Сценарий использования, возвращающий список складов торговой точки.
 * @property generateUniqueDocumentNumberUseCase Сценарий использования для генерации номера документа.
 * @property getCurrentDeviceNumberUseCase Сценарий использования, возвращающий номер текущего устройства.
 */
internal class CreateMovementViewModel(
    getCurrentUserOutletDetailsAsFlowUseCase: CurrentUserOutletDetailsUseCase,
    getWarehousesByOutletAsFlowUseCase: ObserveOutletWarehousesUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
) : BaseViewModel() {

    /**
     * Every UiAction is posted here: field errors, the failure message and the navigation event.
     * The events property exposes it to the view as read-only LiveData.
     */
    private val mutableEvents = SingleLiveEvent<UiAction>()
    val events: LiveData<UiAction> = mutableEvents

    /** Список активных торговых точек, из которых можно создать перемещение. */
    val outlets: LiveData<List<OutletItem>> = liveData {
        // The liveData block runs once outlets has an active observer. The use case returns a
        // LiveData, which is passed through LiveData.map and not collected as a Flow.
        val item = getCurrentUserOutletDetailsAsFlowUseCase.execute(
            param = CurrentUserOutletDetailsUseCase.Param(
                status = OutletStatus.ACTIVE,
                isPermissionGranted = true
            )
        )
        // Only outlets whose bindDevice has a non-null, non-empty deviceNumber are kept. An outlet
        // with no bound device, or with a blank number, never shows up as a choice.
        emitSource(
            item.map { outletDetails ->
                outletDetails
                    .filter { !it.bindDevice?.deviceNumber.isNullOrEmpty() }
                    .map { OutletItem(it.outlet) }
            }
        )
    }

    /** Выбранная торговая точка "ОТ КОГО" */
    private val outletFromData: MutableLiveData<Outlet?> = MutableLiveData()

    /** Выбранная торговая точка "КОМУ" */
    private val outletToData: MutableLiveData<Outlet?> = MutableLiveData()

    /** Выбранный склад "ОТ КОГО" */
    private val warehouseFromData: MutableLiveData<Warehouse?> = MutableLiveData()

    /** Список складов из которых можно создать перемещение. */
    val warehousesFrom: LiveData<List<WarehouseItem2>> = outletFromData.switchMap { outlet ->
        liveData {
            // Each new value of outletFromData makes switchMap drop the old source and start a new
            // query for that outlet. Until selectOutletFrom has been called once, the holder has
            // no value and this list emits nothing.
            emitSource(
                getWarehousesByOutletAsFlowUseCase.execute(
                    ObserveOutletWarehousesUseCase.Param(outlet?.id.orEmpty())
                ).map {
                    it.map { warehouse ->
                        WarehouseItem2(warehouse)
                    }
                }
            )
        }
    }

    /** Выбранный склад "КУДА" */
    private val warehouseToData: MutableLiveData<Warehouse?> = MutableLiveData()

    /** Список складов в которые можно создать перемещение. */
    val warehousesTo: LiveData<List<WarehouseItem2>> = outletToData.switchMap { outlet ->
        warehouseFromData.switchMap { warehouseFrom ->
            liveData {
                // Both the outer and inner switchMap must see a value before anything is emitted.
                // This list therefore stays silent until selectOutletTo and selectWarehouseFrom
                // have each been called at least once. A later change to either one rebuilds the
                // query.
                emitSource(
                    getWarehousesByOutletAsFlowUseCase.execute(
                        ObserveOutletWarehousesUseCase.Param(
                            outlet?.id.orEmpty(),
                        )
                    ).map {
                        // The chosen source warehouse is removed by id, so the same warehouse
                        // cannot be both ends of the move. For example, with source w1 and
                        // destination list [w1, w2], only [w2] is offered.
                        it
                            .filter { warehouse -> warehouse.id != warehouseFrom?.id.orEmpty() }
                            .map { warehouse -> WarehouseItem2(warehouse) }
                    }
                )
            }
        }
    }

    /** Признак включения режима продажи. */
    val isSaleEnabled: LiveData<Boolean> =
        isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    /** Выбрать торговую точку "ОТ КОГО". */
    fun selectOutletFrom(item: OutletItem?) {
        // This does not clear warehouseFromData. A warehouse picked for the previous outlet stays
        // selected until selectWarehouseFrom is called again.
        outletFromData.value = item?.outlet
    }

    /** Выбрать торговую точку "КОМУ". */
    fun selectOutletTo(item: OutletItem?) {
        outletToData.value = item?.outlet
    }

    /** Выбрать склад "ОТ КОГО". */
    fun selectWarehouseFrom(item: WarehouseItem2?) {
        warehouseFromData.value = item?.warehouse
    }

    /** Выбрать склад "КУДА". */
    fun selectWarehouseTo(item: WarehouseItem2?) {
        warehouseToData.value = item?.warehouse
    }

    /**
     * Инициировать проверку данных и в случае успеха сформировать и отдать документ перемещения
     * на экран добавления товаров в перемещение.
     */
    fun save(
        date: Date?,
        documentName: String,
        documentNumber: String,
        responsible: String
    ) {
        // Every check runs and each failing field adds its own error, so the user sees all
        // problems at once rather than only the first.
        val actions = mutableListOf<UiAction>().apply {
            if (outletFromData.value == null) {
                add(ShowFieldError(ValidationField.OUTLET_FROM, R.string.required_field))
            }
            if (outletToData.value == null) {
                add(ShowFieldError(ValidationField.OUTLET_TO, R.string.required_field))
            }
            if (warehouseFromData.value == null) {
                add(ShowFieldError(ValidationField.WAREHOUSE_FROM, R.string.required_field))
            }
            if (warehouseToData.value == null) {
                add(ShowFieldError(ValidationField.WAREHOUSE_TO, R.string.required_field))
            }
            // Unlike the other checks, the error shown here is the validator's own errorCode
            // rather than required_field. The date is passed as nullable, so the validator decides
            // whether a missing date is allowed.
            if (!DocumentDateValidation.dateValidator.validate(date)) {
                add(ShowFieldError(ValidationField.DOCUMENT_DATE, DocumentDateValidation.dateValidator.errorCode))
            }
            // The name, number and responsible fields use shortRange, mediumRange and longRange in
            // turn. Any failure, whatever its cause, is shown as required_field.
            if (!DocumentDateValidation.shortRange.isValid(documentName)) {
                add(ShowFieldError(ValidationField.DOCUMENT_NAME, R.string.required_field))
            }
            if (!DocumentDateValidation.mediumRange.isValid(documentNumber)) {
                add(ShowFieldError(ValidationField.DOCUMENT_NUMBER, R.string.required_field))
            }
            if (!DocumentDateValidation.longRange.isValid(responsible)) {
                add(ShowFieldError(ValidationField.RESPONSIBLE, R.string.required_field))
            }
        }
        if (actions.isEmpty()) {
            // The block reads the selection holders again when it runs. The orEmpty fallbacks only
            // apply if a holder is cleared between validation and this point. A null date that
            // passed validation becomes the current time. Any exception from the device-number or
            // document-number use cases is logged and replaced by a ShowMessage.
            launchSafe(
                block = {
                    val movement = Movement(
                        id = DeviceIdGenerator.generateUuid(),
                        outletIdFrom = outletFromData.value?.id.orEmpty(),
                        outletIdTo = outletToData.value?.id.orEmpty(),
                        warehouseIdFrom = warehouseFromData.value?.id.orEmpty(),
                        warehouseIdTo = warehouseToData.value?.id.orEmpty(),
                        documentDate = date ?: Date(),
                        dateTime = Date(),
                        documentName = documentName,
                        documentNumber = documentNumber,
                        responsible = responsible,
                        externalId = DeviceIdGenerator.createDeviceId(
                            getCurrentDeviceNumberUseCase.execute(Unit)
                        ),
                        number = generateUniqueDocumentNumberUseCase.execute(
                            GenerateUniqueDocumentNumberUseCase.Param()
                        )
                    )
                    mutableEvents.value = ShowMovementProductScreen(
                        movement = movement,
                        outletToName = outletToData.value?.name.orEmpty(),
                        warehouseToName = warehouseToData.value?.name.orEmpty()
                    )
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not create movement")
                    mutableEvents.value = ShowMessage(R.string.could_not_create_acceptance)
                }
            )
        } else {
            // Errors are posted one after another, in check order, to the same event LiveData, one
            // for each failing field.
            actions.forEach { mutableEvents.value = it }
        }
    }

    /** Список полей, которые нуждаются в валидации. */
    enum class ValidationField {
        /**
         * Each value tells the view which input a ShowFieldError belongs to. The order matches the
         * order of checks in save.
         */
        OUTLET_FROM,
        OUTLET_TO,
        WAREHOUSE_FROM,
        WAREHOUSE_TO,
        DOCUMENT_DATE,
        DOCUMENT_NAME,
        DOCUMENT_NUMBER,
        RESPONSIBLE
    }

    /** Модель списка выбора торговой точки. */
    data class OutletItem(val outlet: Outlet) {
        /**
         * Any list that renders items through toString shows the outlet name. Equality still
         * compares the whole Outlet, because this is a data class.
         */
        override fun toString(): String = outlet.name
    }

    /** Модель списка выбора склада. */
    data class WarehouseItem2(val warehouse: Warehouse) {
        /**
         * Warehouses are shown by name in the same way. The 2 suffix is part of the type name that
         * both warehouse lists use.
         */
        override fun toString(): String = warehouse.name
    }
}
