/*
 * Contract for receiving a single failure as a Throwable.
 */
package common.callback

interface ErrorCallback {
    fun onError(throwable: Throwable)
}
