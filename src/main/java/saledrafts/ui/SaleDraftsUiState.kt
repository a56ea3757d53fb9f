package saledrafts.ui

import app.data.ErrorMessage

/**
 * One-shot states of the drafts screen.
 */
sealed class SaleDraftsUiState {

    data class Error(val message: ErrorMessage) : SaleDraftsUiState()

    /**
     * Opens the details of the draft with this id.
     */
    data class OpenSaleDraft(val id: String) : SaleDraftsUiState()
}
