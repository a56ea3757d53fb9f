/*
 * Wraps a string resource id with optional literal message text; equality and hashing compare
 * both, so equal pairs match in sets and maps.
 */
package app.data

import androidx.annotation.StringRes

class ErrorMessage(@StringRes val resId: Int, val message: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessage) return false

        if (resId != other.resId) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId
        // A null message hashes as 0.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorMessage(resId=$resId, message=$message)"
    }
}
