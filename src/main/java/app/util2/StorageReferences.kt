package app.util2

import com.google.firebase.storage.i_2
import java.util.UUID

object StorageReferences {
    /**
     * Shared by the in and out references so both use one prefix.
     */
    private val databasePrefix = "database/"

    fun outDatabaseReference(storageReference: i_2, path: String): i_2 {
        return storageReference
            .d("out")
            .d(databasePrefix)
            .d(path)
    }

    fun createLogPath(): String {
        // A random UUID keeps separate logs from sharing a path.
        return "logs/" + UUID.randomUUID()
    }

    fun inDatabaseReference(storageReference: i_2, path: String): i_2 {
        return storageReference
            .d("in")
            .d(databasePrefix)
            .d(path)
    }

}
