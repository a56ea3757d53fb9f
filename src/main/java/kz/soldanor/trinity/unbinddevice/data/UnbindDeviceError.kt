/*
 * Sealed error hierarchy for unbinding a device; Validation is its only case and forwards its
 * message to BaseError.
 */
package kz.soldanor.trinity.unbinddevice.data

import kz.soldanor.trinity.common.model.BaseError

sealed class UnbindDeviceError constructor(
    message: String
) : BaseError(message) {
    data class Validation(override val message: String) :
        UnbindDeviceError(message = message)
}
