package app.debt.search

import androidx.annotation.StringRes
import kz.soldanor.trinity.R

/**
 * String resources for error, validation and title texts, read by BaseError, the validators and the
 * shared error views. R ids are not compile-time constants, so these are plain vals.
 */
object ErrorCodes {
    @StringRes val CASHBOX_NOT_FOUND = R.string.error_active_cashbox_not_found
    @StringRes val PRINTER_NOT_FOUND = R.string.error_printer_not_found
    @StringRes val PRICE_LIST_NOT_FOUND = R.string.error_price_list_not_found
    @StringRes val SETTINGS_OR_CASHLESS_PAYMENT_NOT_FOUND = R.string.error_settings_or_cashless_payment_not_found
    @StringRes val OUTLET_NOT_FOUND = R.string.error_outlet_not_found
    @StringRes val CATALOG_PRODUCT_NOT_FOUND = R.string.error_catalog_product_not_found
    @StringRes val USER_NOT_FOUND = R.string.error_user_not_found
    @StringRes val REPORT_NOT_FOUND = R.string.error_report_not_found
    @StringRes val CASHLESS_PAYMENT_TYPE_NOT_FOUND = R.string.error_cashless_payment_type_not_found
    @StringRes val SUPPLIER_NOT_FOUND = R.string.supplier_not_found
    @StringRes val DEBTOR_NOT_FOUND = R.string.error_debtor_not_found
    @StringRes val WAREHOUSE_NOT_FOUND = R.string.error_warehouse_not_found
    @StringRes val BIND_DEVICE_NUMBER_NOT_FOUND = R.string.error_bind_device_number_not_found
    @StringRes val NOT_ALIGNED_INVENTORY_FOUND = R.string.error_not_aligned_inventory_found
    @StringRes val DEVICE_ID_NOT_FOUND = R.string.error_device_id_not_found
    @StringRes val DEVICE_NUMBER_NOT_FOUND = R.string.error_device_number_not_found
    @StringRes val NO_INTERNET = R.string.internet_not_connected
    @StringRes val NO_LICENSE_PERMISSIONS = R.string.license_not_permission

    /** Fallback text of the error state view when an error carries no text of its own. */
    @StringRes val unknownErrorRes = R.string.error_try_again

    /** Button that closes an error dialog. */
    @StringRes val DISMISS = R.string.dialog_ok

    @StringRes val REQUIRED_FIELD = R.string.required_field
    @StringRes val INVALID_VALUE = R.string.error_invalid_value
    @StringRes val ZERO_VALUE = R.string.error_zero_value
    @StringRes val NEGATIVE_VALUE = R.string.error_negative_value

    /** Formats take the length as their first argument. */
    @StringRes val EXACT_LENGTH = R.string.error_exact_length
    @StringRes val TOO_LONG = R.string.error_too_long
    @StringRes val TOO_SHORT = R.string.error_too_short

    @StringRes val SELL_TITLE = R.string.menu_action_sale
    @StringRes val RETURN_SELL_TITLE = R.string.menu_return_sell
}
