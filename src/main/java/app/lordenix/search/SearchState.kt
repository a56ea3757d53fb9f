package app.lordenix.search

import kz.soldanor.trinity.centralclassifier.model.CentralClassifier

/**
 * One-off events emitted by the search view model for the search dialog to react to.
 */
sealed class SearchState {
    object Dismiss : SearchState()
    object ClearText : SearchState()
    /**
     * Carries the chosen leaf classifier; the dialog forwards it and closes.
     */
    data class Success(val centralClassifier : CentralClassifier) : SearchState()
}
