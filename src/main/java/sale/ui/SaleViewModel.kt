package sale.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.inventory.ExistsInventoryByStatusUseCase
import app.list.item.SaleItemItem
import app.log.Log
import app.ticketitems.ProductLookupUseCase
import app.util.AppPreferences
import app.util.toErrorMessage
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.inventory.model.InventoryStatus
import kz.soldanor.trinity.product.model.CatalogProductDetail
import kz.soldanor.trinity.sale.model.SaleItem
import sale.CancelSaleUseCase
import sale.ReturnSalePermissionUseCase
import sale.SalePermissionUseCase
import sale.draft.SuspendSaleDraftItemsUseCase
import scales.ScalesService
import java.math.BigDecimal

/**
 * Cart of the sale screen, for a sale or a return.
 *
 * @param toTicketNo id of the sold ticket a return is made from; a return from a ticket takes
 * at most the sold count of each product.
 * @param receiptType id of a deferred receipt (draft) whose lines fill the cart at start.
 * @param initialSaleType SELL or RETURN_SELL.
 */
internal class SaleViewModel(
    private val toTicketNo: String?,
    private val receiptType: String?,
    initialSaleType: SaleType?,
    private val salePermissionUseCase: SalePermissionUseCase,
    private val returnSalePermissionUseCase: ReturnSalePermissionUseCase,
    private val scalesService: ScalesService,
    private val suspendSaleDraftItemsUseCase: SuspendSaleDraftItemsUseCase,
    private val appPreferences: AppPreferences,
    private val existsInventoryByStatusUseCase: ExistsInventoryByStatusUseCase,
    private val productLookupUseCase: ProductLookupUseCase,
    private val cancelSaleUseCase: CancelSaleUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {

    private val saleType: SaleType = initialSaleType ?: SaleType.SELL

    /** A return of a sold ticket: counts are limited by the ticket. */
    private val isReturnFromTicket: Boolean
        get() = saleType == SaleType.RETURN_SELL && !toTicketNo.isNullOrEmpty()

    // Cart lines in the order they were added, keyed by catalog product id.
    private val items = LinkedHashMap<String, SaleItem>()

    private val mutableEvents = SingleLiveEvent<UiEffect>()
    val events: LiveData<UiEffect> = mutableEvents

    private val mutableItemsUi = MutableLiveData<List<SaleItemItem>>()
    val itemsUi: LiveData<List<SaleItemItem>> = mutableItemsUi

    private val mutableTotalAmount = MutableLiveData<BigDecimal>(BigDecimal.ZERO)
    val totalAmount: LiveData<BigDecimal> = mutableTotalAmount

    private val mutableSaleEnabled = MutableLiveData<Boolean>()
    val saleEnabled: LiveData<Boolean> = mutableSaleEnabled

    init {
        mutableSaleEnabled.value = isOperationPermitted()
        publishItems()
        receiptType?.takeIf { it.isNotEmpty() }?.let { loadSaleDraft(it) }
    }

    private fun isOperationPermitted(): Boolean =
        if (saleType == SaleType.SELL) salePermissionUseCase(Unit) else returnSalePermissionUseCase(Unit)

    /** Fills the cart with the lines of a deferred receipt; lines whose product is gone are skipped. */
    private fun loadSaleDraft(draftId: String) {
        launchSafe(
            block = {
                val draftItems = suspendSaleDraftItemsUseCase(
                    SuspendSaleDraftItemsUseCase.SuspendSaleDraftItemsParams(draftId)
                )
                draftItems.forEach { model ->
                    val detail = model.catalogProduct ?: return@forEach
                    items[detail.catalogProduct.id] = SaleItem(
                        catalogProductDetail = detail,
                        count = model.saleDraftItem.count,
                        price = model.saleDraftItem.price,
                        mark = model.saleDraftItem.mark.takeIf { it.isNotEmpty() },
                        maxCount = findMaxCount(detail),
                    )
                }
                publishItems()
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't load sale draft items")
                mutableEvents.postValue(UiEffect.ShowError(it.toErrorMessage(R.string.error_try_again)))
            }
        )
    }

    /** A product picked in the search: one more unit, or a new line. */
    fun selectProduct(catalogProductDetail: CatalogProductDetail) {
        onProductSelected(catalogProductDetail, count = null)
    }

    /**
     * Adds [count] units of the product (one when null). A weighed product asks for its weight
     * first and a product without price asks for the price; the line is added when they are
     * confirmed.
     */
    fun onProductSelected(catalogProductDetail: CatalogProductDetail, count: BigDecimal?) {
        launchSafe(
            block = {
                val productId = catalogProductDetail.catalogProduct.id
                val existing = items[productId]
                if (existing != null) {
                    changeCount(existing, existing.count.add(count ?: BigDecimal.ONE))
                    return@launchSafe
                }
                val saleItem = SaleItem(
                    catalogProductDetail = catalogProductDetail,
                    count = count ?: BigDecimal.ONE,
                    price = findPrice(catalogProductDetail),
                    mark = null,
                    maxCount = findMaxCount(catalogProductDetail),
                )
                when {
                    count == null && catalogProductDetail.measure?.isWeighed == true &&
                            catalogProductDetail.catalogProduct.shouldShowWeight -> {
                        scalesService.startReading()
                        mutableEvents.postValue(UiEffect.ShowWeightDialog(saleItem))
                    }

                    saleItem.price.signum() == 0 -> mutableEvents.postValue(UiEffect.ShowPriceDialog(saleItem))
                    else -> changeCount(saleItem, saleItem.count)
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't add product to sale")
                mutableEvents.postValue(UiEffect.ShowError(it.toErrorMessage(R.string.error_try_again)))
            }
        )
    }

    /**
     * Puts the line as given (after the price or weight dialog). A weighed line still without
     * price then asks for its price.
     */
    fun updateItem(saleItem: SaleItem, isWeightChanged: Boolean = false) {
        if (isWeightChanged && saleItem.price.signum() == 0) {
            mutableEvents.value = UiEffect.ShowPriceDialog(saleItem)
            return
        }
        changeCount(saleItem, saleItem.count)
    }

    /** Result of the edit dialog: a zero count removes the line. */
    fun editProduct(catalogProductId: String, count: BigDecimal, price: BigDecimal, mark: String?) {
        val item = items[catalogProductId] ?: return
        if (count.signum() <= 0) {
            onRemoveClick(catalogProductId)
            return
        }
        changeCount(item.copy(price = price, mark = mark?.takeIf { it.isNotEmpty() }), count)
    }

    /** Asks to confirm the removal of the line. */
    fun onDeleteProduct(catalogProductId: String) {
        mutableEvents.value = UiEffect.ShowAlertDialog(
            titleResId = R.string.delete,
            messageResId = R.string.question_delete_sale_item,
            catalogProductId = catalogProductId,
        )
    }

    fun onRemoveClick(catalogProductId: String) {
        analyticsTracker.trackEvent("sale_remove_item")
        items.remove(catalogProductId)
        publishItems()
    }

    /**
     * Keeps the line with [count] units; a return from a ticket cannot take more than was sold.
     */
    private fun changeCount(saleItem: SaleItem, count: BigDecimal) {
        if (isReturnFromTicket && count > saleItem.maxCount) {
            mutableEvents.postValue(UiEffect.ShowMessage(R.string.product_count_bigger_in_sale))
            return
        }
        items[saleItem.catalogProductDetail.catalogProduct.id] = saleItem.copy(count = count)
        publishItems()
    }

    /** Price of the product in the current price list, zero when it has none. */
    private fun findPrice(catalogProductDetail: CatalogProductDetail): BigDecimal =
        catalogProductDetail.priceListItems
            .firstOrNull { it.priceListId == appPreferences.priceListId }
            ?.amount ?: BigDecimal.ZERO

    /**
     * For a return from a ticket: the count sold on the ticket; otherwise the stock of the current
     * warehouse.
     */
    private suspend fun findMaxCount(catalogProductDetail: CatalogProductDetail): BigDecimal {
        val ticketId = toTicketNo
        if (isReturnFromTicket && ticketId != null) {
            val ticketItem = productLookupUseCase(
                ProductLookupUseCase.Param(
                    ticketId = ticketId,
                    catalogProductId = catalogProductDetail.catalogProduct.id,
                )
            )
            return BigDecimal(ticketItem.count.toString())
        }
        return catalogProductDetail.warehouseItems
            .filter { it.warehouseId == appPreferences.warehouseId }
            .fold(BigDecimal.ZERO) { sum, item -> sum.add(item.amount) }
    }

    private fun publishItems() {
        val products = items.values.toList()
        mutableItemsUi.postValue(products.map { saleItem ->
            SaleItemItem(
                saleItem = saleItem,
                onIncreaseClickListener = { changeCount(saleItem, saleItem.count.add(BigDecimal.ONE)) },
                onDecreaseClickListener = {
                    val count = saleItem.count.subtract(BigDecimal.ONE)
                    if (count.signum() > 0) changeCount(saleItem, count) else onDeleteProduct(saleItem.catalogProductDetail.catalogProduct.id)
                },
                onItemClickListener = {
                    mutableEvents.value = UiEffect.ShowEditSaleItemDialog(
                        saleItem = saleItem,
                        shouldCheckMaxProductCount = isReturnFromTicket,
                        isCountFromTicket = isReturnFromTicket,
                    )
                },
            )
        })
        mutableTotalAmount.postValue(products.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.amount) })
    }

    fun onSaveClick() {
        analyticsTracker.trackEvent("sale_button_save")
        sale()
    }

    /**
     * Goes to the payment screen with the cart, unless the cart is empty, the user may not sell
     * (or return) or an unreconciled inventory blocks the warehouse.
     */
    fun sale() {
        val products = items.values.toList()
        if (products.isEmpty()) return
        if (!isOperationPermitted()) {
            mutableEvents.value = UiEffect.ShowMessage(R.string.license_not_permission)
            return
        }
        launchSafe(
            block = {
                if (existsInventoryByStatusUseCase(InventoryStatus.NOT_ALIGNED)) {
                    mutableEvents.postValue(UiEffect.ShowMessage(R.string.error_not_aligned_inventory_found))
                } else {
                    mutableEvents.postValue(
                        UiEffect.ShowSaleScreen(
                            products = products,
                            amount = products.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.amount) },
                        )
                    )
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't start payment")
                mutableEvents.postValue(UiEffect.ShowError(it.toErrorMessage(R.string.error_try_again)))
            }
        )
    }

    /**
     * Stores the cart as a cancelled ticket (when it has lines) and empties it; a return of a sold
     * ticket or a draft's cart also leaves the screen (back to where it was opened from).
     */
    fun cancelSale() {
        val products = items.values.toList()
        launchSafe(
            block = {
                if (products.isNotEmpty()) {
                    cancelSaleUseCase(
                        CancelSaleUseCase.Param(
                            products = products,
                            saleType = saleType,
                            totalAmount = products.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.amount) },
                        )
                    )
                }
                items.clear()
                publishItems()
                if (!toTicketNo.isNullOrEmpty() || !receiptType.isNullOrEmpty()) mutableEvents.postValue(UiEffect.Empty)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't cancel sale")
                mutableEvents.postValue(UiEffect.ShowError(it.toErrorMessage(R.string.error_try_again)))
            }
        )
    }

    fun logSaleScreen() = analyticsTracker.trackScreen("sale")

    fun logCancelClick() = analyticsTracker.trackEvent("sale_button_cancel")

    fun logSaleHistoryClick() = analyticsTracker.trackEvent("sale_menu_history")

    fun logSaleClick() = analyticsTracker.trackEvent("sale_menu_sale")

    fun logSaleDraftClick() = analyticsTracker.trackEvent("sale_menu_drafts")

    fun logNegativeClick() = analyticsTracker.trackEvent("sale_numpad_negative")

    fun logEnterClick() = analyticsTracker.trackEvent("sale_numpad_enter")
}
