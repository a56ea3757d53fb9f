/*
 * Turns throwables into displayable error messages and flags connectivity failures.
 */
package app.util

import app.data.ErrorMessage
import kz.soldanor.trinity.common.model.BaseError
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Only BaseError supplies its own message; everything else gets the default resource.
 */
fun Throwable.toErrorMessage(defaultResId: Int): ErrorMessage = when (this) {
    is BaseError -> getErrorMessage(defaultResId)
    else -> ErrorMessage(defaultResId)
}

fun Throwable.isNetworkError(): Boolean = when (this) {
    is BaseError.NoInternetError, is UnknownHostException, is SocketTimeoutException -> true
    else -> false
}
