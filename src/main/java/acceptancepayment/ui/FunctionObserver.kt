/*
 * Adapts a lambda into a lifecycle Observer. Equality and hashing follow the wrapped function, so
 * two wrappers around the same lambda count as the same observer.
 */
package acceptancepayment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    /**
     * Any Observer that also implements FunctionAdapter matches when its delegate equals ours, not
     * only another FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
