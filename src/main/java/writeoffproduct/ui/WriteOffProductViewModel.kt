/*
 * Backs a write-off product screen by exposing the write-off record, the inventory it links to,
 * its item rows and the sale-enabled flag as LiveData, and by writing a PDF to a chosen Uri. The
 * inventory is derived from the write-off, so each new write-off value triggers a fresh inventory
 * lookup. Item details are loaded once at construction and mapped into list rows. Load and PDF
 * failures are logged and reported as one-shot events through events.
 */
package writeoffproduct.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.inventory.GetInventoryUseCase
import app.language.AppLanguage
import app.list.item.WriteOffItemDetailItem
import app.log.Log
import app.writeoff.GetWriteoffForPdfUseCase
import app.writeoff.GetWriteoffItemDetailsUseCase
import app.writeoff.WriteOffPdfWriter
import app.writeoff5.GetWriteOffLiveDataUseCase
import inventory.pdf.Inventory
import kz.soldanor.trinity.R
import kz.soldanor.trinity.writeoff.model.WriteOff
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail
import sale.IsSaleEnabledAsFlowUseCase

class WriteOffProductViewModel(
    private val writeoffId: String,
    getWriteoffAsFlowUseCase: GetWriteOffLiveDataUseCase,
    getWriteoffItemDetailsUseCase: GetWriteoffItemDetailsUseCase,
    private val getWriteoffForPdfUseCase: GetWriteoffForPdfUseCase,
    private val generateWriteoffPdfUseCase: WriteOffPdfWriter,
    private val getInventoryUseCase: GetInventoryUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    private val mutableEvents = SingleLiveEvent<WriteOffViewEvent>()
    val events: LiveData<WriteOffViewEvent> = mutableEvents

    /**
     * The use case's LiveData is forwarded through emitSource, so updates to the write-off reach
     * observers while this LiveData is active.
     */
    val writeOff: LiveData<WriteOff?> = liveData {
        emitSource(
            getWriteoffAsFlowUseCase.execute(
                GetWriteOffLiveDataUseCase.Param(writeoffId)
            )
        )
    }
    /**
     * switchMap drops the previous lookup whenever writeOff changes; a null write-off or a null
     * inventoryId emits null without calling the use case.
     */
    val inventory: LiveData<Inventory?> = writeOff.switchMap { writeOff ->
        liveData {
            emit(writeOff?.inventoryId?.let { id ->
                getInventoryUseCase.execute(GetInventoryUseCase.Param(id))
            })
        }
    }

    private val items = mutableListOf<WriteOffItemDetail>()
    private val itemsLiveData = MutableLiveData<List<WriteOffItemDetail>>()
    /**
     * Every row is built with false as its second argument.
     */
    val itemList: LiveData<List<WriteOffItemDetailItem>> = itemsLiveData.map(ItemRowMapper)

    val saleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    init {
        // Runs once per ViewModel; on failure the list stays unset and an error event is raised
        // with true as its second argument.
        launchSafe(block = {
            items.addAll(getWriteoffItemDetailsUseCase.execute(
                GetWriteoffItemDetailsUseCase.Param(writeoffId)
            ))
            itemsLiveData.value = items
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not get writeoff products")
            mutableEvents.value = WriteOffViewEvent.ShowError(R.string.could_not_get_products, true)
        })
    }

    /**
     * Uses the writeOffId argument, not the constructor's id; the success message is sent only
     * after the writer returns without throwing.
     */
    fun generatePdf(writeOffId: String, language: AppLanguage, uri: Uri) {
        launchSafe(block = {
            val details = getWriteoffForPdfUseCase.execute(
                GetWriteoffForPdfUseCase.Param(writeOffId, language))
            generateWriteoffPdfUseCase.execute(
                WriteOffPdfWriter.Param(details, language, uri))
            mutableEvents.value = WriteOffViewEvent.ShowMessage(R.string.save_file)
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not save pdf file")
            mutableEvents.value = WriteOffViewEvent.ShowError(R.string.save_file_error)
        })
    }

    private object ItemRowMapper : (List<WriteOffItemDetail>) -> List<WriteOffItemDetailItem> {

        override fun invoke(list: List<WriteOffItemDetail>): List<WriteOffItemDetailItem> =
            list.map { WriteOffItemDetailItem(it, false) }
    }
}
