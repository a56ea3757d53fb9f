/*
 * Builds a supplier return document from an editable in-memory list of product lines and saves it
 * as one return record. `productList` is the mutable source of truth. Every change to it is pushed
 * to `productListLive`, which maps to UI items carrying count callbacks, and `totalAmount` sums
 * those items when the return is saved. An optional acceptance id, held in `acceptanceIdFlow`,
 * drives the observed acceptance and caps the quantities that can be added. Results and failures
 * reach the screen as one-shot `ViewEvent`s on `eventsLiveData`.
 */
package app.returnsupplierproduct

import android.net.Uri
import acceptance.GetAcceptanceAsFlowUseCase
import acceptance2.AcceptanceDetail
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.acceptancepdf.AcceptancePdfGenerator
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.language.AppLanguage
import app.list.item.ReturnSupplierProductItem
import app.log.Log
import app.util.DeviceIdGenerator
import app.util.isGreaterThan
import app.util.isLessOrEqual
import app.util.isLessThan
import app.util.orZeroScaled
import app.util.toErrorMessage
import catalog.product2.GetCatalogProductPriceUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.product.model.CatalogProductDetail
import outlet2.GetCurrentUserOutletUseCase
import returnsupplierdomain.ReturnSupplier
import torsania.RemainsProductCountFromAcceptanceUseCase
import torsania.ReturnSupplierPdfUseCase
import torsania.ReturnSupplierProductsUseCase
import torsania.SaveReturnSupplierUseCase
import returnsupplierproduct.ReturnSupplierProduct
import returnsupplierproduct.ReturnSupplierProductDetail
import sale.IsSaleEnabledAsFlowUseCase
import usecase.GenerateUniqueDocumentNumberUseCase
import user.GetCurrentUserUseCase
import warehouse.usecase.GetWarehouseUseCase
import warehouseitem.WarehouseItemByProductUseCase
import java.math.BigDecimal
import java.util.Date

/**
 * `isReadOnly` is handed to every list item. A non-null `returnSupplierId` makes `init` load that
 * return's existing lines. `acceptanceId` seeds `acceptanceIdFlow` and is also passed to each edit
 * dialog.
 */
class ReturnSupplierProductViewModel(
    isReadOnly: Boolean,
    returnSupplierId: String?,
    acceptanceId: String?,
    private val getRemainsProductCountFromAcceptanceUseCase: RemainsProductCountFromAcceptanceUseCase,
    private val saveReturnSupplierUseCase: SaveReturnSupplierUseCase,
    private val getReturnSupplierProductsUseCase: ReturnSupplierProductsUseCase,
    private val getAcceptanceAsFlowUseCase: GetAcceptanceAsFlowUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getReturnSupplierForPdfUseCase: ReturnSupplierPdfUseCase,
    private val getGenerateAcceptancePdfUseCase: AcceptancePdfGenerator,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentWarehouseItemByProductUseCase: WarehouseItemByProductUseCase,
    private val getProductPurchasePriceUseCase: GetCatalogProductPriceUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    /**
     * One-shot events for messages, errors, the edit dialog, PDF completion and `Idle` after a
     * successful save.
     */
    private val events = SingleLiveEvent<ViewEvent>()
    val eventsLiveData: LiveData<ViewEvent> = events

    /**
     * Current acceptance id. `addProduct` reads it to cap quantities, `save` writes it into the
     * header, and `resetAcceptance` replaces it.
     */
    private val acceptanceIdFlow = MutableLiveData(acceptanceId)
    /**
     * `switchMap` drops the previous acceptance source whenever the id changes. A null or empty id
     * emits null instead of querying the use case.
     */
    val acceptance: LiveData<AcceptanceDetail?> = acceptanceIdFlow.switchMap { acceptanceId ->
        liveData {
            if (acceptanceId.isNullOrEmpty()) {
                emit(null)
            } else {
                emitSource(
                    getAcceptanceAsFlowUseCase.execute(
                        GetAcceptanceAsFlowUseCase.Param(
                            acceptanceId
                        )
                    ).asLiveData()
                )
            }
        }
    }

    /**
     * True from the `start` block to the `finish` block of `save`, whether or not the save
     * succeeds.
     */
    private val isSaving = MutableLiveData<Boolean>(false)
    val isSavingLive: LiveData<Boolean> = isSaving

    /**
     * The same `ArrayList` instance is posted to `productListLive` after each change, so the
     * mapping in `items` reads its contents as they are at map time.
     */
    private val productList = ArrayList<ReturnSupplierProductDetail>()
    private val productListLive = MutableLiveData<List<ReturnSupplierProductDetail>>()
    /**
     * Each detail is wrapped with `isReadOnly` and three callbacks. The count callbacks look the
     * product up again by catalog product id when invoked, because the list may have been
     * reordered or shrunk since the item was built.
     */
    val items: LiveData<List<ReturnSupplierProductItem>> = productListLive.map { products ->
        products.map { detail ->
            ReturnSupplierProductItem(detail,
                isReadOnly,
                increaseProductCount@{
                    // Searches by catalog product id, not by line id, so it matches the entry for
                    // the same product even after that entry was replaced by a copy.
                    val productIndex =
                        productList.indexOfFirst { it.catalogProductDetail.catalogProduct.id == detail.catalogProductDetail.catalogProduct.id }
                    // The product was removed after this item was built, so the tap is ignored.
                    if (productIndex == -1) return@increaseProductCount

                    // The stock lookup runs inside `launchSafe`, so a failure there is logged and
                    // shown as the remain-count error instead of changing the list.
                    launchSafe(
                        block = {
                            val detail = productList[productIndex]
                            val remain = getCurrentWarehouseItemByProductUseCase.execute(
                                WarehouseItemByProductUseCase.Param(detail.returnSupplierProduct.catalogProductId)
                            )?.amount.orZeroScaled()
                            val newCount = detail.returnSupplierProduct.count.add(BigDecimal.ONE)

                            when {
                                // Two caps are checked in order: the return's `availableToReturn`,
                                // then warehouse stock. Example: count 2, available 3, stock 2
                                // gives `newCount` 3. The first check is false (3 < 3 fails), the
                                // second is true (2 < 3), so the warehouse message is shown and
                                // the count stays 2.
                                detail.returnSupplierProduct.availableToReturn isLessThan newCount -> {
                                    events.postValue(ViewEvent.ShowMessage(R.string.return_supplier_count_can_be_more_than_available_for_return))
                                }

                                remain isLessThan newCount -> {
                                    events.postValue(ViewEvent.ShowMessage(R.string.return_supplier_count_can_be_more_more_available_in_warehouse))
                                }

                                else -> {
                                    // Entries are copied and replaced rather than mutated, so the
                                    // new count lives in a fresh detail object.
                                    productList[productIndex] = detail.copy(
                                        returnSupplierProduct = detail.returnSupplierProduct.copy(
                                            count = newCount
                                        )
                                    )
                                    // Uses `postValue` because this runs inside the `launchSafe`
                                    // block, unlike the synchronous decrement below.
                                    productListLive.postValue(productList)
                                }
                            }
                        },
                        onError = {
                            Log.logThrowableWithMessage(it, "Can't increase product")
                            events.postValue(ViewEvent.ShowMessage(R.string.return_supplier_error_remain_count))
                        }
                    )
                },
                decreaseProductCount@{
                    // Decrement runs synchronously with no stock checks, since lowering a count
                    // cannot break either cap.
                    val productIndex =
                        productList.indexOfFirst { it.catalogProductDetail.catalogProduct.id == detail.catalogProductDetail.catalogProduct.id }
                    if (productIndex == -1) return@decreaseProductCount

                    val currentDetail = productList[productIndex]
                    val newCount = currentDetail.returnSupplierProduct.count.subtract(BigDecimal.ONE)

                    // A line at count 1 becomes 0 and is removed instead of being kept with a zero
                    // count.
                    if (newCount isGreaterThan BigDecimal.ZERO) {
                        productList[productIndex] = currentDetail.copy(
                            returnSupplierProduct = currentDetail.returnSupplierProduct.copy(
                                count = newCount
                            )
                        )
                    } else {
                        productList.removeAt(productIndex)
                    }

                    // `setValue` here, so this callback must be invoked on the main thread.
                    productListLive.value = productList
                },
                onItemClickListener = editProduct@{
                    // Passes the detail as it was when the items were built, together with the
                    // constructor's acceptance id.
                    events.postValue(ViewEvent.ShowEditDialog(detail, acceptanceId))
                }
            )
        }
    }

    /**
     * Sums `totalCost` over all lines and gives 0 for an empty list. Example: lines costing 150
     * and 250 total 400.
     */
    val totalAmount: LiveData<BigDecimal> = items.map { products ->
        products.fold(BigDecimal.ZERO) { acc, product -> acc.add(product.returnSupplierProduct.returnSupplierProduct.totalCost) }
    }

    val isSaleEnabled: LiveData<Boolean> = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    /**
     * When editing an existing return, its stored lines are loaded first. Either way the list is
     * posted, so `items` emits even for a new, empty return.
     */
    init {
        launchSafe(block = {
            if (returnSupplierId != null) {
                productList.addAll(
                    getReturnSupplierProductsUseCase.execute(
                        ReturnSupplierProductsUseCase.Param(returnSupplierId)
                    )
                )
            }
            productListLive.postValue(productList)
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not get return supplier product details")
            events.postValue(
                ViewEvent.ShowError(
                    it.toErrorMessage(R.string.return_supplier_get_list_error)
                )
            )
        })
    }

    /**
     * Checks run in order: the product is already listed, warehouse stock is zero or less, then
     * the acceptance remain is zero or less. Any hit shows a message and adds nothing. A passing
     * product is inserted at the top with count 1 and the current purchase price. Its
     * `availableToReturn` is the smaller of stock and acceptance remain, or stock alone with no
     * acceptance. Example: stock 5 and remain 3 give 3; stock 2 and remain 3 give 2.
     */
    fun addProduct(catalogProductDetail: CatalogProductDetail) {
        launchSafe(block = {
            val remain = acceptanceIdFlow.value?.let {
                getRemainsProductCountFromAcceptanceUseCase.execute(
                    RemainsProductCountFromAcceptanceUseCase.Param(
                        it,
                        catalogProductDetail.catalogProduct.id
                    )
                )
            }
            val remainProduct = getCurrentWarehouseItemByProductUseCase.execute(
                WarehouseItemByProductUseCase.Param(catalogProductDetail.catalogProduct.id)
            )
            val count = remainProduct?.amount.orZeroScaled()

            if (productList.any { it.returnSupplierProduct.catalogProductId == catalogProductDetail.catalogProduct.id }) {
                // Duplicates are detected by catalog product id, so each product appears at most
                // once in the return.
                events.postValue(
                    ViewEvent.ShowMessage(
                        R.string.product_already_added,
                        listOf(catalogProductDetail.catalogProduct.displayName)
                    )
                )
                return@launchSafe
            }
            if (count isLessOrEqual BigDecimal.ZERO) {
                // Stock of zero or less means nothing can leave the warehouse for this product.
                events.postValue(
                    ViewEvent.ShowMessage(
                        R.string.return_supplier_can_not_add_product,
                        listOf(catalogProductDetail.catalogProduct.displayName)
                    )
                )
                return@launchSafe
            }
            if (remain != null && remain isLessOrEqual BigDecimal.ZERO) {
                // The acceptance is already fully returned for this product, or never contained
                // it.
                events.postValue(
                    ViewEvent.ShowMessage(
                        R.string.return_supplier_can_not_add_product_less_than_zero,
                        listOf(catalogProductDetail.catalogProduct.displayName)
                    )
                )
                return@launchSafe
            }
            val deviceId = getCurrentDeviceNumberUseCase.execute(Unit) ?: throw BaseError.DeviceNumberNotFound
            val remainProductPrice = getProductPurchasePriceUseCase.execute(GetCatalogProductPriceUseCase.Param(catalogProductDetail.catalogProduct.id)).orZeroScaled()

            val returnSupplierProduct = ReturnSupplierProduct(
                id = DeviceIdGenerator.createDeviceId(deviceId),
                externalId = DeviceIdGenerator.createDeviceId(deviceId),
                returnSupplierId = "",
                catalogProductId = catalogProductDetail.catalogProduct.id,
                count = BigDecimal.ONE,
                purchasePrice = remainProductPrice,
                createDate = Date(),
                availableToReturn = if (remain == null || count isLessThan remain) count else remain
            )
            productList.add(
                0,
                ReturnSupplierProductDetail(returnSupplierProduct, catalogProductDetail)
            )
            productListLive.postValue(productList)
        }, onError = {
            Log.logThrowableWithMessage(it, "Can't count remain")
            events.postValue(ViewEvent.ShowMessage(R.string.return_supplier_error_remain_count))
        })
    }

    /**
     * Removes every line with this line id. The list is re-posted only if something was actually
     * removed.
     */
    fun removeProduct(id: String) {
        val removedItem = productList.removeAll { it.returnSupplierProduct.id == id }

        if (removedItem) {
            productListLive.value = productList
        }
    }

    /**
     * Loads the return's PDF data in the chosen language, then writes the rendered document to
     * `uri`. A success message is sent only after both steps finish.
     */
    fun generatePdf(returnSupplierId: String, language: AppLanguage, uri: Uri) {
        launchSafe(block = {
            getGenerateAcceptancePdfUseCase.execute(
                AcceptancePdfGenerator.Param(
                    getReturnSupplierForPdfUseCase.execute(
                        ReturnSupplierPdfUseCase.Param(returnSupplierId, language)
                    ), language, uri, true
                )
            )
            events.postValue(ViewEvent.PdfGenerate(R.string.save_file))
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not save pdf file")
            events.postValue(ViewEvent.ShowMessage(R.string.save_file_error))
        })
    }

    /**
     * An empty list never reaches the use cases and only produces a message. Outlet, warehouse,
     * device number and user are each required, and a missing one throws a `BaseError` that
     * `onError` turns into an error event. The header gets a random UUID as `id` and a
     * device-based `externalId`. Its amount comes from `totalAmount`'s current value, or zero if
     * it has none.
     */
    fun save(purposeCode: String) {
        if (productList.size > 0) {
            // `start` and `finish` bracket the whole attempt, so `isSavingLive` returns to false
            // after both success and failure.
            launchSafe(
                start = {
                    isSaving.value = true
                },
                block = {
                    val outlet = getCurrentUserOutletUseCase.execute(Unit) ?: throw BaseError.OutletNotFound
                    val warehouse = getCurrentUserWarehouseUseCase.execute(Unit) ?: throw BaseError.WarehouseNotFound
                    val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit) ?: throw BaseError.DeviceNumberNotFound
                    val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound

                    val uid = DeviceIdGenerator.generateUuid()
                    val id = DeviceIdGenerator.createDeviceId(deviceNumber)

                    val number = generateUniqueDocumentNumberUseCase.execute(
                        GenerateUniqueDocumentNumberUseCase.Param(deviceNumber)
                    )

                    val returnSupplier = ReturnSupplier(
                        id = uid,
                        returnSupplierNumber = number,
                        acceptanceId = acceptanceIdFlow.value,
                        userId = user.id,
                        amount = totalAmount.value.orZeroScaled(),
                        createDate = Date(),
                        operationDate = Date(),
                        purposeCode = purposeCode,
                        externalId = id,
                        warehouseId = warehouse.id
                    )
                    val returnSupplierProducts = productList.map {
                        // Stamps each line with the new header id, replacing the empty
                        // `returnSupplierId` set in `addProduct`. The copies are saved, while
                        // `productList` itself keeps its old ids.
                        it.copy(
                            returnSupplierProduct = it.returnSupplierProduct.copy(
                                returnSupplierId = returnSupplier.id
                            )
                        )
                    }
                    saveReturnSupplierUseCase.execute(
                        SaveReturnSupplierUseCase.Param(
                            returnSupplier = returnSupplier,
                            products = returnSupplierProducts,
                            outlet = outlet,
                            deviceNumber = deviceNumber,
                            warehouse = warehouse
                        )
                    )
                    events.postValue(ViewEvent.Idle)
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not create tellaRa")
                    events.postValue(
                        ViewEvent.ShowError(
                            it.toErrorMessage(R.string.could_not_create_return_supplier)
                        )
                    )
                },
                finish = {
                    isSaving.value = false
                }
            )
        } else {
            events.postValue(ViewEvent.ShowMessage(R.string.return_supplier_not_exist_product))
        }
    }

    /**
     * Matches by line id, so the edited detail replaces exactly the line it came from. An unknown
     * id is ignored.
     */
    fun updateProduct(productDetail: ReturnSupplierProductDetail) {
        val index =
            productList.indexOfFirst { it.returnSupplierProduct.id == productDetail.returnSupplierProduct.id }

        if (index != -1) {
            productList[index] = productDetail
            productListLive.value = productList
        }
    }

    /**
     * Lines are cleared first because their `availableToReturn` caps came from the previous
     * acceptance. The list is updated synchronously, while the new id is posted so that
     * `acceptance` re-queries through `switchMap`.
     */
    fun resetAcceptance(acceptanceId: String) {
        productList.clear()
        productListLive.value = productList
        acceptanceIdFlow.postValue(acceptanceId)
    }
}
