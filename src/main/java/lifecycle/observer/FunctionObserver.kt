/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same lambda compare equal.
 */
package lifecycle.observer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) = function(value)
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
        other is FunctionAdapter &&
        function == other.getFunctionDelegate()
    override fun hashCode(): Int = function.hashCode()
}
