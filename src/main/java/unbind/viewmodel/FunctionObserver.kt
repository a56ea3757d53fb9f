/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and forwards each changed value to
 * it.
 */
package unbind.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of an equal function compare equal, so a fresh wrapper can match an earlier one
     * in equality lookups.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter
            && function == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
