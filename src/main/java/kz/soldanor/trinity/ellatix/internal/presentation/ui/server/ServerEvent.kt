/*
 * Lists the one-off actions the server view model can ask its activity for: launch an operation,
 * show an error, or finish.
 */
package kz.soldanor.trinity.ellatix.internal.presentation.ui.server

import app.softposoperation.PelneLinOperation
import app.data.ErrorMessage

internal sealed class ServerEvent {

    data class SendOperation(val pelneLinOperation: PelneLinOperation) : ServerEvent()

    data class ShowError(val errorMessage: ErrorMessage) : ServerEvent()

    object Finish : ServerEvent()
}
