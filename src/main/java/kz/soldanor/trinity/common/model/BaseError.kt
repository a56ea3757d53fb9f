/*
 * Root of the app's error types: a Throwable carrying an optional message and an optional string
 * resource id, where 0 means no resource. Each nested object names one fixed condition through its
 * ErrorCodes resource, and UnknownError carries free text instead. getErrorMessage turns any of
 * them into an ErrorMessage.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.data.ErrorMessage
import app.debt.search.ErrorCodes

@Keep
abstract class BaseError(message: String? = null, @StringRes open val errorResId: Int = 0) :
    Throwable(message) {

    /**
     * Stores the constructor message in this property, which getErrorMessage reads.
     */
    override val message: String? = message

    /**
     * Tries three sources in order. A non-empty message wins and is paired with defaultResId.
     * Otherwise a non-zero errorResId is used on its own. Otherwise defaultResId is used.
     * UnknownError("x") gives ErrorMessage(defaultResId, "x"), while UnknownError() falls through
     * to defaultResId.
     */
    fun getErrorMessage(@StringRes defaultResId: Int = 0): ErrorMessage {
        return when {
            !this.message.isNullOrEmpty() -> ErrorMessage(defaultResId, this.message)
            errorResId != 0 -> ErrorMessage(errorResId)
            else -> ErrorMessage(defaultResId)
        }
    }

    object CashboxNotFound : BaseError(errorResId = ErrorCodes.CASHBOX_NOT_FOUND)

    object PrinterNotFound : BaseError(errorResId = ErrorCodes.PRINTER_NOT_FOUND)

    object PriceListNotFound : BaseError(errorResId = ErrorCodes.PRICE_LIST_NOT_FOUND)
    /**
     * Has neither a message nor a resource id, so getErrorMessage always returns the caller's
     * defaultResId.
     */
    object PriceListItemNotFound : BaseError()

    object SettingsNotFound : BaseError(errorResId = ErrorCodes.SETTINGS_OR_CASHLESS_PAYMENT_NOT_FOUND)

    object OutletNotFound : BaseError(errorResId = ErrorCodes.OUTLET_NOT_FOUND)

    object CatalogProductNotFound : BaseError(errorResId = ErrorCodes.CATALOG_PRODUCT_NOT_FOUND)
    object UserNotFound : BaseError(errorResId = ErrorCodes.USER_NOT_FOUND)

    object ReportNotFound : BaseError(errorResId = ErrorCodes.REPORT_NOT_FOUND)

    object CashlessPaymentTypeNotFound : BaseError(errorResId = ErrorCodes.CASHLESS_PAYMENT_TYPE_NOT_FOUND)
    object CashlessPaymentNotFound : BaseError(errorResId = ErrorCodes.SETTINGS_OR_CASHLESS_PAYMENT_NOT_FOUND)

    object SupplierNotFound : BaseError(errorResId = ErrorCodes.SUPPLIER_NOT_FOUND)

    object DebtorNotFound : BaseError(errorResId = ErrorCodes.DEBTOR_NOT_FOUND)

    object WarehouseNotFound : BaseError(errorResId = ErrorCodes.WAREHOUSE_NOT_FOUND)

    object BindDeviceNumberNotFound :
        BaseError(errorResId = ErrorCodes.BIND_DEVICE_NUMBER_NOT_FOUND)

    object NotAlignedInventoryFound :
        BaseError(errorResId = ErrorCodes.NOT_ALIGNED_INVENTORY_FOUND)

    object DeviceIdNotFound : BaseError(errorResId = ErrorCodes.DEVICE_ID_NOT_FOUND)

    object DeviceNumberNotFound : BaseError(errorResId = ErrorCodes.DEVICE_NUMBER_NOT_FOUND)

    object NoInternetError : BaseError(errorResId = ErrorCodes.NO_INTERNET)

    object NoLicensePermissions : BaseError(errorResId = ErrorCodes.NO_LICENSE_PERMISSIONS)

    /**
     * Only subclass here built from a message, so its text takes priority in getErrorMessage.
     */
    class UnknownError(message: String? = null) : BaseError(message)
}
