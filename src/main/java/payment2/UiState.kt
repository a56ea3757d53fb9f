/*
 * Immutable screen snapshot; transactionError is a string resource id, where 0 means no error, as
 * hasError checks.
 */
package payment2

import kz.soldanor.trinity.R

data class UiState(
    val isTransactionVisible: Boolean = false,
    val isRetryVisible: Boolean = false,
    val retryTitle: Int = R.string.retry_payment,
    val amountText: String? = null,
    val transactionError: Int = 0,
    val isLoading: Boolean = false,
) {
    val hasError: Boolean
        get() = transactionError != 0
}
