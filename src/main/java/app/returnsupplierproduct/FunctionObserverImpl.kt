/*
 * Forwards each observed value to the wrapped function, like FunctionObserver, and bases equality
 * and hash code on that function alone.
 */
package app.returnsupplierproduct

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Класс реализует функциональный интерфейс слушателя [Observer].
 */
class FunctionObserverImpl(private val function: (response: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(response: Any?) = function(response)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * The other object needs only to be an Observer and a FunctionAdapter, so wrapper classes with
     * the same delegate compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hash agrees with equals, since both use the delegate.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
