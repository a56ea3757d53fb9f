/*
 * Validates the count and price a user enters for a catalog product in a sale, optionally saves
 * the product's price list item, and reports outcomes as ScreenEvent values. Construction starts
 * loading the stored price list item so its favourite flag is known, and save compares against
 * that flag to decide whether a write is needed. Validation failures are emitted at once and stop
 * the save, while the write runs inside launchSafe with loading toggled around it. increment and
 * decrement turn the current count text into a SetCount event within the configured bounds.
 */
package sale.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.data.ErrorMessage
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProductDetail
import app.log.Log
import app.pricelistitem.GetPriceListItemByCatalogProductUseCase
import app.pricelistitem.SavePriceListItemUseCase
import app.prefs.AuthPreferences
import app.sync2.ChangeType
import app.util.DeviceIdGenerator
import app.util.formatFixed
import app.util.isGreaterThan
import app.util.isLessOrEqual
import app.util.toScaledDecimal
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceList
import validation2.InputValidators

internal class EditSaleProductViewModel(
    private val catalogProductDetail: CatalogProductDetail,
    private val shouldCheckMaxProductCount: Boolean,
    private val isCountFromTicket: Boolean,
    private val maxProductCount: BigDecimal,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getPriceListItemByProductUseCase: GetPriceListItemByCatalogProductUseCase,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
    private val savePriceListItemUseCase: SavePriceListItemUseCase,
    preferences: AuthPreferences
) : BaseViewModel() {

    /**
     * Favourite flag as last loaded from storage; it stays false until the init load finds an
     * item, and also when no price list or item exists.
     */
    private var favorite = false

    /**
     * Assigned through value from save, increment and decrement, which LiveData requires on the
     * main thread, and through postValue from launchSafe blocks.
     */
    private val mutableEvents = SingleLiveEvent<ScreenEvent>()
    val events: LiveData<ScreenEvent> = mutableEvents

    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * No reference to the mutable flow is kept, so this always holds the sync preference read at
     * construction.
     */
    val loadingFlow: StateFlow<Boolean> = MutableStateFlow(preferences.isSyncEnabled())
        .asStateFlow()

    enum class ErrorField {
        COUNT,
        PRICE
    }

    /**
     * With no current price list the load returns early and posts nothing; errors are only logged.
     */
    init {
        launchSafe(
            block = {
                val pricelist = getCurrentOrganizationPriceListUseCase.execute(Unit) ?: return@launchSafe
                val product = getPriceListItemByProductUseCase.execute(
                    GetPriceListItemByCatalogProductUseCase.Param(
                        catalogProductDetail.catalogProduct.id,
                        pricelist.id
                    )
                )
                if (product != null) {
                    favorite = product.isFavorites
                    mutableEvents.postValue(ScreenEvent.UpdateFavorites(favorite))
                }
            },
            onError = {
                Log.logThrowableWithMessage(it,"Could not get product")
            }
        )
    }

    /**
     * Count is checked first: a failed range check reports the validator's resultCode, and only a
     * count that passes it is compared with maxProductCount when that check is enabled. For
     * example, with maxProductCount 5 and count "6", a ticket-based count gets
     * product_count_bigger_in_sale, otherwise product_count_bigger_in_warehouse. Text that passes
     * the range check but does not parse as BigDecimal compares as null and adds no error. An
     * empty price skips validation.
     */
    fun save(count: String, price: String, mark: String, priceChanged: Boolean, isFavoriteChanged: Boolean) {
        val checkResults = mutableListOf<ScreenEvent>()
        val validCount = InputValidators.range.isValid(count)
        if (!validCount) {
            checkResults.add(
                ScreenEvent.ShowFieldError(
                    ErrorField.COUNT,
                    localMessage = InputValidators.range.resultCode
                )
            )
        } else if (shouldCheckMaxProductCount) {
            if (count.toBigDecimalOrNull()?.isGreaterThan(maxProductCount) == true) {
                checkResults.add(
                    ScreenEvent.ShowFieldError(
                        ErrorField.COUNT,
                        localMessage = if (isCountFromTicket) R.string.product_count_bigger_in_sale
                            else R.string.product_count_bigger_in_warehouse
                    )
                )
            }
        }

        if (price.isNotEmpty()) {
            val validPrice = InputValidators.integerRange.isValid(price)
            if (!validPrice) {
                checkResults.add(
                    ScreenEvent.ShowFieldError(
                        ErrorField.PRICE,
                        localMessage = R.string.incorrect_data_format
                    )
                )
            }
        }

        // Errors are set in collection order, count before price, and the method returns without
        // saving or closing.
        if (checkResults.isNotEmpty()) {
            checkResults.forEach {
                mutableEvents.value = it
            }
            return
        }

        // The close event with the parsed count, price and mark is posted after the optional
        // write, so it is also sent when nothing needed saving; a thrown error instead posts
        // ShowMessage, using a BaseError's own message with the acceptance-product fallback.
        launchSafe(
            start = { mutableLoading.value = true },
            block = {
                // The price list item is only stored when the price or the favourite flag differs
                if (priceChanged || favorite != isFavoriteChanged) {
                    // Each missing prerequisite throws a BaseError, so the onError handler can
                    // show its specific message.
                    val userOutlet = getCurrentUserOutletUseCase.execute(Unit)
                        ?: throw BaseError.OutletNotFound
                    val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
                        ?: throw BaseError.DeviceNumberNotFound
                    val pricelist = getCurrentOrganizationPriceListUseCase.execute(Unit)
                        ?: throw BaseError.PriceListNotFound
                    // Reuses the stored item for this product and price list, or builds a new one
                    // with a generated id and an external id derived from the device number.
                    val priceListItem = getPriceListItemByProductUseCase.execute(
                        GetPriceListItemByCatalogProductUseCase.Param(
                            catalogProductDetail.catalogProduct.id,
                            pricelist.id
                        )
                    ) ?: PriceListItem(
                        id = DeviceIdGenerator.generateUuid(),
                        catalogProductId = catalogProductDetail.catalogProduct.id,
                        catalogProductExternalId = catalogProductDetail.catalogProduct.externalId,
                        externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                        priceListId = pricelist.id,
                        priceListExternalId = pricelist.externalId
                    )
                    // The amount is replaced only when priceChanged; isFavorites always takes the
                    // isFavoriteChanged argument as the new flag value.
                    val priceListItemPage = priceListItem.copy(
                        amount = if (priceChanged) price.toScaledDecimal() else priceListItem.amount,
                        isFavorites = isFavoriteChanged
                    )
                    // Saved with ChangeType.UPDATE whether the item was loaded or newly built.
                    savePriceListItemUseCase.execute(
                        SavePriceListItemUseCase.Param(
                            priceListItem = priceListItemPage,
                            outletIdentificationNumber = userOutlet.identificationNumber,
                            deviceNumber = deviceNumber,
                            synchronizationType = ChangeType.UPDATE
                        )
                    )
                }
                mutableEvents.postValue(
                    ScreenEvent.CloseScreenSuccess(
                        count = count.toScaledDecimal(),
                        price = price.toScaledDecimal(),
                        mark = mark
                    )
                )
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save product")
                mutableEvents.postValue(
                    ScreenEvent.ShowMessage(
                        errorMessage = if (it is BaseError) it.getErrorMessage(R.string.could_not_save_acceptance_product)
                        else
                            ErrorMessage(R.string.could_not_save_acceptance_product)
                    )
                )
            },
            finish = { mutableLoading.value = false }
        )
    }

    /**
     * Lowers the count by one but never to zero or below: "3" emits SetCount for 2, while "1"
     * gives 0 and emits nothing, as does "0.5".
     */
    fun decrement(count: String) {
        val newCount = count.toScaledDecimal().dec()
        if (newCount.isLessOrEqual(BigDecimal.ZERO)) { return }
        mutableEvents.value = ScreenEvent.SetCount(newCount.formatFixed())
    }

    /**
     * Raises the count by one, capped only when shouldCheckMaxProductCount is set: with a maximum
     * of 5, "4" emits 5 while "5" emits nothing.
     */
    fun increment(count: String) {
        val newCount = count.toScaledDecimal().inc()
        if (shouldCheckMaxProductCount && newCount.isGreaterThan(maxProductCount)) { return }
        mutableEvents.value = ScreenEvent.SetCount(newCount.formatFixed())
    }
}
