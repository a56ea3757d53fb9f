/*
 * Adapts a lambda to a LiveData Observer; wrappers around the same function instance are equal and
 * have the same hash code.
 */
package product.ui.service

import androidx.lifecycle.Observer

class FunctionObserver<T : Any?>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = function(t)
    override fun equals(other: Any?): Boolean = other is FunctionObserver<*> && function == other.function
    override fun hashCode(): Int = function.hashCode()
}
