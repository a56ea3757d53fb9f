// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher): no encryption. SQLCipher ships
// native code for Android devices only; this stand-in keeps its API over plain SQLite.
package net.sqlcipher.database;

/**
 * Callbacks SQLCipher runs around keying a connection. The stand-in keys nothing, so the hook is
 * called with the plain database before and after opening.
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
