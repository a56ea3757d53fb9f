/*
 * Holds the action string matched by the stop broadcast receiver.
 */
package kz.soldanor.trinity.synchronization.internal.domain.model

import androidx.annotation.Keep

@Keep
internal enum class Actions(val code: String) {
    STOP("stop")
}
