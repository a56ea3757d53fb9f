/*
 * Holds a string resource id plus an optional parameter list, compared by value so equal
 * id-and-parameter pairs count as the same.
 */
package app.data

import androidx.annotation.StringRes

class StringResource(@StringRes val resId: Int, val params: List<Any>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringResource) return false

        if (resId != other.resId) return false
        // Lists compare element by element, so the parameters must define their own equals.
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StringResWrapper(resId=$resId, params=$params)"
    }
}
