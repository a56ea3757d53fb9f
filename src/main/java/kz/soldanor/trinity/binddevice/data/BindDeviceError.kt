/*
 * Device-binding errors; the single case, Validation, passes its message to BaseError.
 */
package kz.soldanor.trinity.binddevice.data

import kz.soldanor.trinity.common.model.BaseError

sealed class BindDeviceError(message: String) : BaseError(message) {

    data class Validation(override val message: String) : BindDeviceError(message)
}
