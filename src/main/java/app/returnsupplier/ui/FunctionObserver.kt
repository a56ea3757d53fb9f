/*
 * Adapts a lambda to a LiveData Observer. Equality and hash use the wrapped function, so two
 * wrappers around the same function compare equal.
 */
package app.returnsupplier.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: T) =
        function(value)

    override fun equals(other: Any?): Boolean {
        // Only another observer that also exposes a function delegate can be equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
