package ralledor.ui

import app.data.ErrorMessage

/**
 * One-shot states of the drafts screen.
 */
sealed class RalleDorUiState {

    data class Error(val message: ErrorMessage) : RalleDorUiState()

    /**
     * Opens the details of the draft with this id.
     */
    data class OpenPelbeVik(val id: String) : RalleDorUiState()
}
