/*
 * Keeps a list of products to write off, lets the screen add entries, step their counts up or
 * down, edit them and remove them, then saves the list with a purpose code and comment. Every
 * change goes to the one mutable list writeOffItems, and that same list object is then set on
 * writeOffItemsSource. itemDetails maps the list into rows whose plus, minus and click callbacks
 * change the same list, and totalAmount sums those rows. Messages, navigation, the remove prompt
 * and the edit screen are all sent through eventSource. A minus on a count of one only stores
 * selectedIndex and asks the UI; the entry is removed when removeSelectedItem is called
 * afterwards.
 */
package writeoffproduct.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.list.item.WriteOffItemDetailItem
import app.log.logThrowableWithMessage
import sale.IsSaleEnabledAsFlowUseCase
import app.util.DeviceIdGenerator
import app.util.formatFixed
import app.writeoff.SaveWriteOffUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.product.model.CatalogProductDetail
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItem
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail
import java.math.BigDecimal

class WriteOffCreateViewModel(
    private val saveWriteOffUseCase: SaveWriteOffUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {
    /**
     * Every one-off action for the screen is sent here, and the view reads it only through events.
     */
    private val eventSource = SingleLiveEvent<WriteOffEffect>()
    val events: LiveData<WriteOffEffect> = eventSource

    /**
     * Set to true in the start step of save and back to false in its finish step, so it is true
     * only while a save runs.
     */
    private val saleEnabledSource = MutableLiveData(false)
    private val saleEnabled: LiveData<Boolean> = saleEnabledSource

    /**
     * Holds the entries, each keyed by writeOffItem.catalogProductId, which addProduct keeps
     * unique. Entries are replaced by copies rather than changed in place.
     */
    private val writeOffItems = mutableListOf<WriteOffItemDetail>()
    private val writeOffItemsSource = MutableLiveData<List<WriteOffItemDetail>>(emptyList())
    /**
     * Rebuilt on every emission of the list. Each callback looks its entry up again by product id
     * rather than using the captured detail, because that detail may already have been replaced by
     * a copy with another count.
     */
    val itemDetails: LiveData<List<WriteOffItemDetailItem>> = writeOffItemsSource.map { details ->
        details.map { detail ->
            WriteOffItemDetailItem(
                detail,
                true,
                onPlusListener = {
                    val index =
                        writeOffItems.indexOfFirst { it.writeOffItem.catalogProductId == detail.writeOffItem.catalogProductId }
                    if (index != -1) {
                        val itemDetail = writeOffItems[index]
                        // Only the last warehouse entry counts as the stock. With no warehouse
                        // entries the stock is zero, so plus is refused for any count of zero or
                        // more.
                        val availableAmount =
                            itemDetail.catalogProductDetail.warehouseItems.lastOrNull()?.amount
                                ?: BigDecimal.ZERO
                        // Example: with 3 in stock, a count of 2 becomes 3, and a further plus at
                        // 3 shows the message instead.
                        if (itemDetail.writeOffItem.count < availableAmount) {
                            itemDetail.writeOffItem.apply {
                                writeOffItems[index] =
                                    itemDetail.copy(writeOffItem = copy(count = count + BigDecimal.ONE))
                            }
                            writeOffItemsSource.value = writeOffItems
                        } else {
                            eventSource.postValue(
                                WriteOffEffect.ShowMessage(R.string.return_count_can_be_more_more_available_in_warehouse)
                            )
                        }
                    }
                },
                onMinusListener = {
                    val index =
                        writeOffItems.indexOfFirst { it.writeOffItem.catalogProductId == detail.writeOffItem.catalogProductId }
                    if (index != -1) {
                        val itemDetail = writeOffItems[index]
                        // compareTo is used because BigDecimal equals also compares scale, so 1.0
                        // would not match ONE. A count below one, such as 0.5 from a manual edit,
                        // is removed at once without asking.
                        when {
                            itemDetail.writeOffItem.count.compareTo(BigDecimal.ONE) == 0 -> {
                                // At exactly one, nothing is removed here. The index is kept and
                                // the UI is asked, and removeSelectedItem then finishes the
                                // removal.
                                selectedIndex = index
                                eventSource.postValue(WriteOffEffect.RemoveItem)
                            }

                            itemDetail.writeOffItem.count > BigDecimal.ONE -> {
                                itemDetail.writeOffItem.apply {
                                    writeOffItems[index] =
                                        itemDetail.copy(writeOffItem = copy(count = count - BigDecimal.ONE))
                                }
                            }

                            else -> writeOffItems.removeAt(index)
                        }
                        // The list is emitted in every branch, including the count-of-one case
                        // where it did not change.
                        writeOffItemsSource.value = writeOffItems
                    }
                }
            ) {
                // Opens the editor with the detail as it was when this row was built.
                eventSource.postValue(WriteOffEffect.ShowEditScreen(detail))
            }
        }
    }

    /**
     * Adds up each row's writeOffItem.amount starting from zero, so an empty list gives zero.
     */
    val totalAmount: LiveData<BigDecimal> = itemDetails.map {
        it.fold(BigDecimal.ZERO) { acc, detail -> acc + detail.writeOffItemDetail.writeOffItem.amount }
    }

    val saleEnabledState = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    /**
     * Index of the entry waiting for remove confirmation, or -1 when none is waiting.
     */
    private var selectedIndex = -1

    /**
     * Removes the entry stored by the minus callback and clears the mark. It does nothing when no
     * removal is waiting.
     */
    fun removeSelectedItem() {
        if (selectedIndex != -1) {
            writeOffItems.removeAt(selectedIndex)
            writeOffItemsSource.value = writeOffItems
            selectedIndex = -1
        }
    }

    /**
     * Removes the entry for productId. An unknown id leaves the list unchanged and emits nothing.
     */
    fun removeProduct(productId: String) {
        val index = writeOffItems.indexOfFirst { it.writeOffItem.catalogProductId == productId }
        if (index != -1) {
            writeOffItems.removeAt(index)
            writeOffItemsSource.value = writeOffItems
        }
    }

    /**
     * Refuses an empty list with a message. Otherwise it passes the list itself to the use case
     * and navigates back on success. On failure it logs the error and shows either the error's own
     * message for a BaseError or a generic retry message for anything else.
     */
    fun save(purposeCode: String, comment: String) {
        if (writeOffItems.isEmpty()) {
            eventSource.value = WriteOffEffect.ShowMessage(R.string.empty_list)
        } else {
            launchSafe(
                start = {
                    saleEnabledSource.value = true
                },
                block = {
                    saveWriteOffUseCase.execute(
                        SaveWriteOffUseCase.Param(
                            purposeCode,
                            comment,
                            items = writeOffItems
                        )
                    )
                    eventSource.postValue(WriteOffEffect.NavigateBack)
                },
                onError = { throwable ->
                    throwable.logThrowableWithMessage("Could not save write off")
                    eventSource.postValue(
                        WriteOffEffect.ShowMessage(
                            (throwable as? BaseError)?.run { getErrorMessage(R.string.error_try_again).resId }
                                ?: R.string.error_try_again
                        )
                    )
                },
                finish = {
                    saleEnabledSource.value = false
                }
            )
        }
    }

    /**
     * Adds the product at the front with a count of one, unless an entry with the same catalog
     * product id already exists; in that case a message names the product. The device number is
     * fetched first because the externalId is built from it. The price is the last price-list
     * amount, or zero if there is none. Inserting at index 0 shifts every entry down, so a waiting
     * selectedIndex is raised by one to keep pointing at the same entry.
     */
    fun addProduct(product: CatalogProductDetail) {
        if (writeOffItems.none { it.writeOffItem.catalogProductId == product.catalogProduct.id }) {
            launchSafe(
                block = {
                    val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
                    // Checked again after the lookup: an add of the same product may have finished
                    // meanwhile.
                    if (writeOffItems.any { it.writeOffItem.catalogProductId == product.catalogProduct.id }) return@launchSafe
                    writeOffItems.add(
                        0,
                        WriteOffItemDetail(
                            writeOffItem = WriteOffItem(
                                id = DeviceIdGenerator.generateUuid(),
                                externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                                catalogProductId = product.catalogProduct.id,
                                count = BigDecimal.ONE,
                                price = product.priceListItems.lastOrNull()?.amount
                                    ?: BigDecimal.ZERO,
                            ),
                            catalogProductDetail = product
                        )
                    )
                    if (selectedIndex != -1) selectedIndex++
                    writeOffItemsSource.postValue(writeOffItems)
                },
                onError = { throwable ->
                    throwable.logThrowableWithMessage("Can't add product")
                    eventSource.postValue(WriteOffEffect.ShowMessage(R.string.could_not_add_product))
                }
            )
        } else {
            eventSource.postValue(
                WriteOffEffect.ShowMessage(
                    messageResId = R.string.product_already_added,
                    formatArgs = listOf(product.catalogProduct.displayName)
                )
            )
        }
    }

    /**
     * Empties the list and emits the empty list.
     */
    fun clearItems() {
        writeOffItems.clear()
        writeOffItemsSource.value = writeOffItems
    }

    /**
     * Changes no data. It posts a confirm dialog with the formatted total when there are entries,
     * or a message when the list is empty. The total is read from totalAmount.value, the last
     * mapped sum, and null counts as zero.
     */
    fun updateTotal() {
        eventSource.postValue(
            if (writeOffItems.isNotEmpty()) {
                WriteOffEffect.ShowConfirmDialog(
                    (totalAmount.value ?: BigDecimal.ZERO).formatFixed()
                )
            } else {
                WriteOffEffect.ShowMessage(R.string.catalog_product_empty)
            }
        )
    }

    /**
     * Sets the entry's count to the given value and keeps the rest of the entry. An unknown
     * productId is ignored.
     */
    fun updateItemCount(productId: String, count: BigDecimal) {
        val index = writeOffItems.indexOfFirst { it.writeOffItem.catalogProductId == productId }
        if (index != -1) {
            val itemDetail = writeOffItems[index]
            writeOffItems[index] = itemDetail.copy(writeOffItem = itemDetail.writeOffItem.copy(count = count))
            writeOffItemsSource.value = writeOffItems
        }
    }
}
