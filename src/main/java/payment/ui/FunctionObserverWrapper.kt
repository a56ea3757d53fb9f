/*
 * Wraps a lambda as a LiveData Observer that forwards every changed value to it, taking its
 * equality and hash from that lambda.
 */
package payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverWrapper(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function
    override fun onChanged(t: Any?) = function.invoke(t)

    /**
     * Two wrappers around the same lambda compare equal, and hashCode below agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
