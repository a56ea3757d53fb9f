package debtor.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a Kotlin function and is equal to any adapter wrapping the same function.
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    /**
     * Matches any observer adapter over the same function, so removeObserver works with a fresh
     * wrapper.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    /**
     * Hashes the delegate so that equal adapters share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
