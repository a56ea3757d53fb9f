package app.inventory.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; two wrappers are equal when they wrap the same function.
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter, so two wrappers of the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
    other is androidx.lifecycle.Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function so equal wrappers share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
