package app.payment.ui2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to the wrapped function; two observers are equal when they wrap the same function.
class FunctionObserver<T>(private val function: Function1<T, Unit>) :
    Observer<T>, FunctionAdapter
{

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Equal to any Observer that is also a FunctionAdapter wrapping an equal function, whatever
    // its class.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    // Follows the function so it agrees with equals.
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
