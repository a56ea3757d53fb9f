/*
 * Wraps a lambda as a LiveData Observer that passes each changed value straight to it.
 */
package payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function
    override fun onChanged(t: Any?) = function.invoke(t)

    /**
     * Matches any Observer that also implements FunctionAdapter over an equal lambda, in line with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
