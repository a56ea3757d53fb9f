package app.deposit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer backed by a function; two instances are equal when they wrap the same function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(parameter: T) {
        function.invoke(parameter)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so a
     * fresh wrapper around the same function matches.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the delegate so equal wrappers share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
