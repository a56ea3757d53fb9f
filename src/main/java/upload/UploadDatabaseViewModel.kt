/*
 * Closes the databases and uploads the given files one after another to cloud storage, under a
 * folder named by a fresh random UUID. It reports progress through two counters and one outcome
 * event. The upload method runs at most one job at a time, and on success it saves the generated
 * name to preferences.
 */
package upload

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.converter.DatabaseManager2
import kz.soldanor.trinity.R
import app.log.Log
import app.util.AppPreferences
import app.util2.StorageReferences
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.tasks.await
import java.io.File
import java.util.UUID

class UploadDatabaseViewModel(
    private val preferences: AppPreferences,
    private val databaseManager: DatabaseManager2,
) : BaseViewModel() {

    /**
     * Non-null while an upload is running; upload returns early then.
     */
    private var job: Job? = null

    private val submitResult = SingleLiveEvent<UploadState>()
    val submitResultData: LiveData<UploadState> = submitResult

    private val uploadedBytes = MutableLiveData<Long>()
    val uploadedBytesData: LiveData<Long> = uploadedBytes

    private val totalBytes = MutableLiveData<Long>()
    val totalBytesData: LiveData<Long> = totalBytes

    private val storage: FirebaseStorage = FirebaseStorage.getInstance()

    fun upload(files: Array<File>) {
        if (job != null) return
        job = launchSafe({
            // Total of all given lengths; a file that no longer exists reports length 0, so it
            // adds nothing.
            uploadedBytes.value = files.sumOf { it.length() }
        }, {
            databaseManager.closeAll()
            val userName = UUID.randomUUID().toString()
            // Closing removes the -wal and -shm files listed while the databases were open.
            var uploadedSoFar = 0L
            files.filter { it.exists() }.forEach {
                val uploadBackupReference = StorageReferences
                    .inDatabaseReference(storage.reference, userName).child(it.name)
                val fileUri = Uri.fromFile(it)
                // Captured per file so the listener adds this file's bytesTransferred to what
                // earlier files sent: with files of 100 and 50 bytes, 20 bytes into the second
                // file the counter reads 120.
                val uploadedBefore = uploadedSoFar
                val uploadTask = uploadBackupReference.putFile(fileUri).addOnProgressListener {
                    totalBytes.value = uploadedBefore + it.bytesTransferred
                }
                // await suspends until this file finishes, so uploads run strictly in order; a
                // failed upload throws and reaches the error block instead of the success message.
                uploadTask.await()
                uploadedSoFar += it.length()
            }

            preferences.setDarkTheme(true)
            preferences.setUserName(userName)
            submitResult.postValue(UploadState.CloseScreen(R.string.submit_logs_success))
        }, {
            Log.logThrowableWithMessage(it, "Could not upload file")
            submitResult.postValue(UploadState.CloseScreen(R.string.could_not_submit_logs))
        }, {
            // Clearing job lets a later upload call start again.
            job = null
        })
    }

}
