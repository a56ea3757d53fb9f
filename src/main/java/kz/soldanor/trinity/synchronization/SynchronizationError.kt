/*
 * Sealed hierarchy of synchronization failures: Data groups data-level errors, ProductNotFound
 * carries optional ErrorParameters, and UnknownContent is one shared instance with an empty
 * message.
 */
package kz.soldanor.trinity.synchronization

import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.synchronization.model.ErrorParameters

sealed class SynchronizationError(message: String) : BaseError(message) {

    sealed class Data(
        message: String,
    ) : SynchronizationError(message) {
        data class Validation(override val message: String) : Data(message)
        /**
         * The private constructors here and on OutletNotBindToDevice and MaxSendOperations keep
         * these errors from being built outside their own class; within Data, only Validation is
         * public.
         */
        data class InvalidExternalId private constructor(override val message: String = "") :
            Data(message)

        data class OutletNotBindToDevice private constructor(override val message: String = "") :
            Data(message)
    }

    data class ProductNotFound(
        override val message: String,
        val errorParameters: ErrorParameters?
    ) : SynchronizationError(message)

    data class MaxSendOperations private constructor(override val message: String = "") :
        SynchronizationError(message)

    object UnknownContent : SynchronizationError("")
}
