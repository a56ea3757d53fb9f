/*
 * Builds Firebase Storage references under "out" or "in", then the database prefix, then the given
 * path. It also creates paths for logs.
 */
package app.util2

import com.google.firebase.storage.StorageReference
import java.util.UUID

object StorageReferences {
    private val databasePrefix = "database/"

    fun outDatabaseReference(storageReference: StorageReference, path: String): StorageReference {
        return storageReference
            .child("out")
            .child(databasePrefix)
            .child(path)
    }

    fun createLogPath(): String {
        // The random UUID gives each call its own log path.
        return "logs/" + UUID.randomUUID()
    }

    fun inDatabaseReference(storageReference: StorageReference, path: String): StorageReference {
        return storageReference
            .child("in")
            .child(databasePrefix)
            .child(path)
    }

}
