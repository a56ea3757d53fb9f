package acceptance4

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Обозреватель, позволяющий использовать анонимную функцию в качестве обсервера для LiveData
 * Сравнивает функции для определения подписан анонимный обсервер или нет
 *
 */

internal class FunctionObserverImpl<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter compares by delegate. So this can equal a
     * FunctionObserver wrapping the same function.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Derived from the same delegate as equals, keeping the two consistent.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
