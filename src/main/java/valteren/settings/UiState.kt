/*
 * Holds the settings form's name and IP text as observable flows, plus optional error-message
 * resource ids and a loading flag.
 */
package valteren.settings

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.StateFlow

data class UiState(
    val name: StateFlow<String?>,
    val ipAddress: StateFlow<String?>,
    @StringRes val nameError: Int? = null,
    @StringRes val ipAddressError: Int? = null,
    val isLoading: Boolean = false,
)
