/*
 * Holds the two outcomes a write-off search can report: a search to run with its parameters, or an
 * error message to show.
 */
package writeoffsearch.ui

import app.data.ErrorMessage
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch

sealed class WriteOffSearchState {

    /**
     * Holds the parameters the search runs with.
     */
    data class Search(val searchParams: WriteOffSearch) : WriteOffSearchState()

    data class ShowMessage(val errorMessage: ErrorMessage) : WriteOffSearchState()

}
