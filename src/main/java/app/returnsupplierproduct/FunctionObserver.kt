/*
 * Adapts a lambda into a LiveData Observer whose equality follows the wrapped function, so two
 * wrappers around one lambda count as equal.
 */
package app.returnsupplierproduct

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Класс реализует функциональный интерфейс слушателя [Observer]
 *
 */
class FunctionObserver (private val function: (t:Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  /**
   * Every value received is passed straight to the lambda.
   */
  override fun onChanged(response: Any?) = function(response)
  override fun getFunctionDelegate(): Function<*> = function
  /**
   * Compares delegates, not classes, so any Observer that is also a FunctionAdapter over the same
   * lambda is equal.
   */
  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  override fun hashCode(): Int = functionDelegate.hashCode()
}
