/*
 * Wraps a one-argument function as a LiveData Observer, calling it with every emitted value.
 */
package observer2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class FunctionObserver(
    private val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality depends only on the wrapped function, so two wrappers around the same function are
     * treated as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
