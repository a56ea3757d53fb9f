/*
 * Sealed hierarchy of error details; Product carries the affected external IDs.
 */
package kz.soldanor.trinity.synchronization.model

import androidx.annotation.Keep

@Keep
sealed class ErrorParameters {

    @Keep
    data class Product(
        val externalIds: List<String>
    ) : ErrorParameters()
}
