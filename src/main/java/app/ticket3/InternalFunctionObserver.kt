/*
 * Same adapter as FunctionObserver, but private and usable only inside this file; equality follows
 * the wrapped lambda.
 */
package app.ticket3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class InternalFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Rejects objects lacking either interface before their delegates are compared.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
