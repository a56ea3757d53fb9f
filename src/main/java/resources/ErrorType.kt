package resources

import androidx.annotation.StringRes
import kz.soldanor.trinity.R

/**
 * Texts of the card terminal errors (GarvelinError). R ids are not compile-time constants, so these
 * are plain vals.
 */
object ErrorType {
    @StringRes val errorGeneral = R.string.error_general
    @StringRes val errorEmptyHost = R.string.error_empty_host
    @StringRes val errorEmptyDeviceId = R.string.error_device_id_not_found
    @StringRes val errorAmountIsZero = R.string.error_amount_is_zero
}
