/*
 * Service mode errors; the single case marks a missing reference.
 */
package kz.soldanor.trinity.servicemode.model

import kz.soldanor.trinity.common.model.BaseError

sealed class ServiceModeError : BaseError() {
    object ReferenceNotFound : ServiceModeError()
}
