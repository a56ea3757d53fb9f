/*
 * Holds the form's field flows, a nullable error id for each field (null means no error) and a
 * loading flag.
 */
package app.pridavo.ui

import kotlinx.coroutines.flow.StateFlow

data class UiState(
    val name: StateFlow<String?>,
    val ipAddress: StateFlow<String?>,
    val cashier: StateFlow<String?>,
    val nameError: Int? = null,
    val ipAddressError: Int? = null,
    val isLoading: Boolean = false,
    val cashierError: Int? = null,
)
