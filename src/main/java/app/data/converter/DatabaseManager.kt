package app.data.converter

import android.content.Context
import app.debt.search.DebtSearchState
import app.endpoint.EndpointConfig
import app.util.AppPreferences
import app.util.HashUtil
import app.util2.DatabaseDirs
import java.io.File
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.sqlcipher.database.SQLiteDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Manages database file resolution, rename migration, encryption, and plaintext-to-SQLCipher migration.
 */
object DatabaseManager : KoinComponent {

  private val settings: AppPreferences by inject()
  private val configStore: DebtSearchState by inject()
  private val appContext: Context by inject()

  fun listDatabaseNames(): List<String> {
    // Returns each file's prefix: "demo.trinity.db" gives "demo." and an unprefixed "trinity.db"
    // gives "". The -shm and -wal files do not end in "trinity.db" and are left out. A missing
    // directory gives an empty list.
    return DatabaseDirs.getDatabaseDir(appContext).listFiles()
      ?.filter { it.name.endsWith("trinity.db") }
      ?.map { it.name.removeSuffix("trinity.db") }
      ?: emptyList()
  }

  /**
   * Returns the database file to use, moving an unprefixed database file (and its -shm/-wal files)
   * to the prefixed name outside of demo mode.
   */
  fun getPriceListDao(): File {
    val dbDir = DatabaseDirs.getDatabaseDir(appContext)

    // When isLoggedIn is true, the fixed demo file is returned and no files are moved.
    val dbFile = if (settings.isLoggedIn) {
      File(dbDir, "demo." + "trinity.db")
    } else {
      // A null databaseName becomes an empty prefix, making the target the same "trinity.db" the
      // moves read from.
      val companyId = configStore.databaseName ?: ""
      val dbName = "$companyId" + "trinity.db"

      val dbFile = File(dbDir, dbName)

      // All three files move together because SQLite finds the -shm and -wal files by the main
      // file's name. Moving only the main file would split it from its journal. This must run
      // before the database is opened.
      DatabaseDirs.moveFile(File(dbDir, "trinity.db"), dbFile)
      DatabaseDirs.moveFile(File(dbDir, "trinity.db-shm"), File(dbDir, dbName + "-shm"))
      DatabaseDirs.moveFile(File(dbDir, "trinity.db-wal"), File(dbDir, dbName + "-wal"))

      dbFile
    }

    return dbFile
  }

  /**
   * The key has to be the same on every call: migrateToEncrypted encrypts with it, and every later
   * open must pass the same value.
   */
  fun buildEncryptionKey(): String {
    val key = "DB_KEY_PLACEHOLDER"
    val password = "DB_PASSWORD_PLACEHOLDER"
    val iv = "Trinity!"
    val spec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
    val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding").also {
      it.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
    }

    return HashUtil.md5(cipher.doFinal(password.toByteArray(Charsets.UTF_8)))
  }

  /** True if the marker file exists in the database directory. */
  fun hasMigrationMarker(context: Context): Boolean {
    val markerFile = File(DatabaseDirs.getDatabaseDir(context), "759c4676-6693-4cc9-92c6-7ff423c06b55")
    return markerFile.exists()
  }

  fun isLegacyMode(): Boolean {
    return false
  }

  /**
   * Migrates a single plaintext database file to SQLCipher encrypted format.
   * Creates a new encrypted file, preserves the database version, then replaces the original.
   */
  fun migrateToEncrypted() {
    // In demo mode no file is encrypted, so buildEncryptionKey is never applied here.
    if (EndpointConfig.isDemoMode()) {
      return
    }

    val primary = getPriceListDao()
    if (!primary.exists()) {
      return
    }

    // 1. Read the version of the plaintext database; stop if it cannot be opened.
    val version = runCatching {
      // The native libraries must be loaded before any SQLCipher call, including the opens below.
      SQLiteDatabase.loadLibs(appContext)
      SQLiteDatabase.openDatabase(
        primary.absolutePath, "", null,
        SQLiteDatabase.OPEN_READONLY
      ).run {
        val v = this.version
        close()
        v
      }
    }.onFailure { return }
      .getOrThrow()

    // 2. Create encrypted copy via ATTACH/sqlcipher_export
    val tempFile = File(DatabaseDirs.getDatabaseDir(appContext), UUID.randomUUID().toString())

    SQLiteDatabase.openOrCreateDatabase(tempFile, buildEncryptionKey(), null).run {
      rawExecSQL("ATTACH DATABASE '${primary.absoluteFile}' AS plaintext KEY ''")
      rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
      rawExecSQL("DETACH DATABASE plaintext")
      // The version is set by hand so Room sees the same schema version after the swap. Without
      // it, Room would treat the file as a different schema.
      this.version = version
      close()
    }

    // The original is deleted before the rename, so the encrypted copy takes over its exact path.
    primary.delete()

    tempFile.renameTo(primary)
  }
}
