/*
 * Same pattern as FunctionObserverImpl, in which received values go straight to the function and
 * the function alone decides equality.
 */
package app.returnsupplierproduct

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Класс реализует функциональный интерфейс слушателя [Observer]
 *
 */
class FunctionObserverWrapper(private val function: (response: Any?) -> Unit) : Observer<Any?>,
  FunctionAdapter {
  override fun onChanged(response: Any?) = function(response)
  /**
   * This delegate is what equals compares on both sides.
   */
  override fun getFunctionDelegate(): Function<*> = function
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

  /**
   * Hashing the delegate keeps equal wrappers in the same hash bucket.
   */
  override fun hashCode(): Int = functionDelegate.hashCode()
}
