/*
 * Backs a ticket screen by exposing one ticket as LiveData, and printing and PDF sharing for it.
 * The ticket comes from a saved ticket with a debt applied by id, from a sale draft turned into a
 * preview, or is null when neither id is given. canPrint is derived from that ticket, and both
 * actions run through launchSafe and report their outcome on the events stream. printingFlag is
 * raised before a print request and cleared in its finish step, so the screen can show progress.
 */
package app.ticket3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.log.Log
import app.draft.ObserveSaleDraftUseCase
import saleshistory.GenerateTicketPdfUseCase
import app.ticket.usecase.PrintTicketUseCase
import app.ticket2.Ticket
import app.ticketdetail.ObserveTicketDetailUseCase
import app.ticketdetail.model.TicketDetail
import app.util.toErrorMessage
import app.util2.TicketDebtHelper
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.R
import kz.soldanor.trinity.ticket.model.TicketType
import printer2.PrinterManager2

internal class TicketViewModel(
    private val ticketId: String?,
    saleDraftId: String?,
    debtId: String?,
    shouldShowPrintButton: Boolean,

    getTicketDetailAsFlowUseCase: ObserveTicketDetailUseCase,
    getSaleDraftAsFlowUseCase: ObserveSaleDraftUseCase,

    private val printerManager: PrinterManager2,
    private val generatePdfUseCase: GenerateTicketPdfUseCase,
    private val printTicketUseCase: PrintTicketUseCase
) : BaseViewModel() {

    /**
     * Set to true in the start step of onPrintTicketClicked and back to false in its finish step.
     */
    private val printingFlag = MutableLiveData(false)

    val printingState: LiveData<Boolean> = printingFlag

    /**
     * Receives a share chooser, a success message or an error message from generatePdf and
     * onPrintTicketClicked.
     */
    private val eventChannel = SingleLiveEvent<UiEvent>()

    val events: LiveData<UiEvent> = eventChannel

    /**
     * ticketId wins when both ids are set. The debt matching debtId is applied to each emitted
     * detail. With no id at all, a single null is emitted, so canPrint becomes false.
     */
    val ticket: LiveData<TicketDetail?> = when {
        ticketId != null -> ticketId.let { id ->
            getTicketDetailAsFlowUseCase.invoke(ObserveTicketDetailUseCase.Param(id))
                .map { ticketDetail ->
                    TicketDebtHelper.applyDebtById(ticketDetail, debtId)
                }
        }

        // The preview has empty items, payments and debts, a zero sequence number and the draft id
        // in both id fields. A null draft yields a null ticket.
        saleDraftId != null -> saleDraftId.let { id ->
            getSaleDraftAsFlowUseCase.invoke(ObserveSaleDraftUseCase.ObserveSaleDraftParams(id)).map { saleDraft ->
                // A draft has no ticket yet, so a preview ticket is built from its data
                saleDraft?.let { draft ->
                    TicketDetail(
                        Ticket(
                            id = draft.id,
                            externalId = draft.id,
                            externalNumberGUID = "",
                            saleType = draft.saleType,
                            cashboxId = draft.cashboxId,
                            userId = draft.userId,
                            createDate = draft.createDate,
                            numberSequence = 0L,
                            fiscalAttribute = "",
                            totalAmount = draft.totalSum.toDouble()
                        ),
                        items = emptyList(),
                        payments = emptyList(),
                        user = null,
                        valvoTraOperation = null,
                        cashbox = null,
                        debts = emptyList()
                    )
                }
            }
        }

        else -> flow<TicketDetail?> { emit(null) }
    }.asLiveData()

    /**
     * Recomputed only when ticket emits, so a later printer connection change does not update it
     * alone. The && chain skips isConnected when shouldShowPrintButton is false, and a null ticket
     * or a type other than PRODUCT or FISCAL gives false.
     */
    val canPrint: LiveData<Boolean> = ticket.map {
        shouldShowPrintButton && printerManager.isConnected()
                && when (it?.ticket?.type) {
            TicketType.PRODUCT -> true
            TicketType.FISCAL -> true
            else -> false
        }
    }

    /**
     * The PDF is generated for ticketId, or an empty id when it is null. It is shared through a
     * FileProvider URI under the given authority, wrapped in a chooser and posted as an event.
     * Failures are logged and posted as an error message.
     */
    fun generatePdf(context: Context) {
        launchSafe(block = {
            val file = generatePdfUseCase.execute(
                GenerateTicketPdfUseCase.Param(ticketId ?: "")
            )
            val shareIntent = Intent(Intent.ACTION_SEND);
            shareIntent.type = "application/pdf"
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    context, "kz.soldanor.trinity.provider",
                    file
                )
            )
            val chooser = Intent
                .createChooser(shareIntent, context.getString(R.string.share_ticket))

            eventChannel.postValue(UiEvent.SharePdfFile(chooser))
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not save pdf file")
            eventChannel.postValue(UiEvent.ShowErrorMessage(it.toErrorMessage(R.string.save_file_error)))
        })
    }

    /**
     * Every request is sent with isDuplicate set to true. Success posts a confirmation, while a
     * failure sets the error event value directly after logging it.
     */
    fun onPrintTicketClicked(resources: Resources) {
        launchSafe(start = {
            printingFlag.value = true
        }, block = {
            printTicketUseCase.execute(
                PrintTicketUseCase.Param(
                    ticketId ?: "",
                    resources,
                    isDuplicate = true
                )
            )
            eventChannel.postValue(UiEvent.ShowMessage(R.string.print_send))
        }, onError = {
            Log.logThrowableWithMessage(it, "Couldn't print ticket")
            eventChannel.value =
                UiEvent.ShowErrorMessage(it.toErrorMessage(R.string.could_not_print))
        }, finish = {
            printingFlag.value = false
        })
    }
}
