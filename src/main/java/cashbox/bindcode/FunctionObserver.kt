package cashbox.bindcode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
 * Adapts a Kotlin function to a LiveData observer; two adapters are equal when they wrap the same function.
 */

class FunctionObserver<T : Any>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * uses that same function to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
