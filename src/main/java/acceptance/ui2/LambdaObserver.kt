package acceptance.ui2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData [Observer]; two wrappers are equal when they wrap the same function.
 */
class LambdaObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) = function.invoke(t)

    override fun getFunctionDelegate() = function

    /**
     * Compares the wrapped functions, so two wrappers around one function count as equal.
     */
    override fun equals(other: Any?) =
        (other is Observer<*>) && (other is FunctionAdapter) && functionDelegate == other.functionDelegate

    /**
     * Hashes the same delegate that equals compares, keeping both consistent.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
