/*
 * Holds the payment screen's display state as an immutable value, where a transactionError of zero
 * means no error, which hasTransactionError checks.
 */
package app.payment.ui

import kz.soldanor.trinity.R

internal data class UiState(
    val isTransactionVisible: Boolean = false,
    val isRetryVisible: Boolean = false,
    val retryTitle: Int = R.string.retry_payment,
    val amountText: String = "",
    val transactionError: Int = 0,
    val progressLoading: Boolean = false,
) {
    val hasTransactionError get() = transactionError != 0
}
