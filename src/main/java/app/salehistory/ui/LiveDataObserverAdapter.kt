/*
 * Wraps a lambda as a LiveData Observer; equality and hash come from the wrapped function, so two
 * adapters around the same function instance count as one observer.
 */
package app.salehistory.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A simple callback that can receive from [LiveData].
 */
class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        // Only objects that are both an Observer and a FunctionAdapter can be equal to this one.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
