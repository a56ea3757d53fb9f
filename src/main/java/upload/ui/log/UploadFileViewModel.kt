/*
 * Uploads files one after another to Firebase Storage under a given path. The total and running
 * uploaded byte counts are exposed as state flows. Results and cancel requests go to the dialog as
 * events. upload returns early while job is set, and finish clears it.
 */
package upload.ui.log

import android.net.Uri
import app.base.BaseViewModel
import app.log.Log
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.tasks.await
import kz.soldanor.trinity.R

internal class UploadFileViewModel : BaseViewModel() {
    private val storage = FirebaseStorage.getInstance()
    private var job: Job? = null
    /**
     * The buffer keeps events sent while no one is collecting. receiveAsFlow delivers each event
     * once, to a single collector.
     */
    private val events = Channel<UploadState>(Channel.BUFFERED)
    val uiEvents = events.receiveAsFlow()

    private val totalBytes = MutableStateFlow(0)
    val totalBytesFlow = totalBytes.asStateFlow()

    private val uploadedBytes = MutableStateFlow(0)
    val uploadedBytesFlow = uploadedBytes.asStateFlow()

    /**
     * This only asks the dialog to confirm. The running job is not touched here.
     */
    fun requestCancel() {
        events.trySend(UploadState.CancelUpload)
    }

    fun upload(files: List<File>, reference: String) {
        if (job != null) {
            return
        }

        job = launchSafe(start = {
            totalBytes.value = files.sumOf { it.length() }.toInt()
        }, block = {
            files.forEach { file ->
                // bytesTransferred is cumulative per file, so only the increase is added
                var previousBytes = 0L
                // await makes each file finish before the next one starts. A failed upload throws,
                // which ends the loop.
                storage.reference
                    .child(reference)
                    .child(file.name)
                    .putFile(Uri.fromFile(file))
                    .addOnProgressListener {
                        // For example, progress reports of 100 and then 250 bytes for one file add
                        // 100 and then 150.
                        uploadedBytes.value = uploadedBytesFlow.value
                            .plus((it.bytesTransferred - previousBytes).toInt())
                        previousBytes = it.bytesTransferred
                    }
                    .await()
            }
            events.send(UploadState.CloseScreen(R.string.submit_logs_success))
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not upload file")
            events.trySend(UploadState.CloseScreen(R.string.could_not_submit_logs))
        }, finish = {
            job = null
        })
    }
}
