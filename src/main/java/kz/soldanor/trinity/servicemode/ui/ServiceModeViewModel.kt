/*
 * Checks a tenant's remote storage and, when its two folders hold matching file counts, downloads
 * one folder's files into a local directory and then deletes the remote files. checkFiles reads
 * the tenant from preferences.userName, lists both folders and sums the sizes of the files to
 * download, then hands the lists and the total to download. The phase is published through state
 * (CHECK, DOWNLOAD, NORMAL) and byte progress through totalBytes and downloadedBytes. One-off
 * messages and the screen-closing request go through events. On failure either step logs the
 * error, resets state to NORMAL and posts an error message.
 */
package kz.soldanor.trinity.servicemode.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.debt.search.NetworkContract
import app.log.Log
import app.tasks.await
import app.util.AppPreferences
import app.util.toErrorMessage
import app.util2.StorageReferences
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File
import kz.soldanor.trinity.R
import kz.soldanor.trinity.servicemode.model.ServiceModeError
import kz.soldanor.trinity.servicemode.model.ServiceModeState

class ServiceModeViewModel(
    private val networkContract: NetworkContract,
    private val preferences: AppPreferences
) : BaseViewModel() {

    private val storage = FirebaseStorage.getInstance()

    private val mutableEvents = SingleLiveEvent<ServiceModeEffect>()
    val events: LiveData<ServiceModeEffect> = mutableEvents

    private val mutableTotalBytes = MutableLiveData<Long>()
    val totalBytes: LiveData<Long> = mutableTotalBytes

    private val mutableDownloadedBytes = MutableLiveData<Long>()
    val downloadedBytes: LiveData<Long> = mutableDownloadedBytes

    private val mutableState = MutableLiveData(ServiceModeState.NORMAL)
    val state: LiveData<ServiceModeState> = mutableState

    fun checkFiles(databaseDir: File) {
        launchSafe({
            mutableState.setValue(ServiceModeState.CHECK)
        }, {

            networkContract.checkConnection()

            // A missing user name throws ReferenceNotFound, so the error handler below reports it.
            val tenantId = preferences.userName ?: throw ServiceModeError.ReferenceNotFound

            val ref1 = StorageReferences.inDatabaseReference(storage.reference, tenantId)
            val list1 = ref1.listAll().await().items
            val ref2 = StorageReferences.outDatabaseReference(storage.reference, tenantId)
            val list2 = ref2.listAll().await().items

            // every uploaded file must have a matching file to download
            if (list2.isEmpty() || list2.size != list1.size) {
                // For example, 3 uploaded files against 2 download files, or an empty download
                // folder, stops here with a message and no download.
                mutableEvents.postValue(ServiceModeEffect.ShowMessage(R.string.service_mode_could_not_ready))
                mutableState.postValue(ServiceModeState.NORMAL)
                return@launchSafe
            }

            // Metadata is awaited one file at a time; sizes of 100 and 250 bytes give a totalSize
            // of 350, which becomes totalBytes.
            var totalSize = 0L
            for (ref in list2) {
                totalSize += ref.metadata.await().sizeBytes
            }

            download(databaseDir, list1, list2, totalSize)
        }, { error ->
            Log.logThrowableWithMessage(error, "Could not get files list")
            mutableState.setValue(ServiceModeState.NORMAL)
            mutableEvents.postValue(ServiceModeEffect.ShowError(error.toErrorMessage(R.string.could_not_check_status)))
        })
    }

    private fun download(databaseDir: File, refList1: List<StorageReference>, refList2: List<StorageReference>, totalSize: Long) {

        launchSafe({
            mutableDownloadedBytes.setValue(0L)
            mutableTotalBytes.setValue(totalSize)
            mutableState.setValue(ServiceModeState.DOWNLOAD)
        }, {

            // download remote files (OUT DATA)
            for (ref in refList2) {
                val localFile = File(databaseDir, ref.name)
                // remove an existing copy before downloading
                if (localFile.exists()) localFile.delete()

                // Bytes finished by earlier files are the offset for this file's progress: with
                // 100 already done, 40 transferred here shows 140.
                val baseBytes = mutableDownloadedBytes.value ?: 0L
                val task = ref.getFile(localFile)
                task.addOnProgressListener { snapshot ->
                    mutableDownloadedBytes.setValue(baseBytes + snapshot.bytesTransferred)
                }.await()
                // Each download source is deleted as soon as its file is saved, so an error on a
                // later file leaves earlier remote files already removed.
                ref.delete().await()
            }

            // delete uploaded files (IN DATA)
            for (ref in refList1) {
                // Upload-folder files are deleted only after every download and its remote
                // deletion have finished.
                ref.delete().await()
            }

            preferences.setDarkTheme(false)
            mutableEvents.postValue(ServiceModeEffect.CloseScreen(R.string.service_mode_downloading_files_success))
        }, { error ->
            Log.logThrowableWithMessage(error, "Could not download file")
            mutableState.setValue(ServiceModeState.NORMAL)
            mutableEvents.postValue(ServiceModeEffect.ShowError(error.toErrorMessage(R.string.could_not_download_file)))
        })
    }

}
