// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher): no encryption. SQLCipher ships
// native code for Android devices only; this stand-in keeps its API over plain SQLite
// (android.database.sqlite). Passwords are accepted and ignored, and files stay unencrypted.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The members of SQLCipher's SQLiteDatabase that the app calls, each passed on to a plain
 * android.database.sqlite.SQLiteDatabase.
 */
public final class SQLiteDatabase {
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

    private final android.database.sqlite.SQLiteDatabase delegate;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /** SQLCipher loads its native libraries here; plain SQLite is part of the platform. */
    public static void loadLibs(Context context) {
    }

    /** SQLCipher's form of the passphrase: the UTF-8 bytes of the characters. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
    }

    /** Opens the file at path; the password is ignored. */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
    }

    /** Opens or creates the file; the password is ignored. */
    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
    }

    /** Runs one statement; SQLCipher-only statements (KEY clauses, sqlcipher_export) are not understood by plain SQLite. */
    public void rawExecSQL(String sql) {
        android.database.Cursor cursor = delegate.rawQuery(sql, null);
        try {
            // A raw query runs only when its cursor is first moved.
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    public int getVersion() {
        return delegate.getVersion();
    }

    public void setVersion(int version) {
        delegate.setVersion(version);
    }

    public boolean isOpen() {
        return delegate.isOpen();
    }

    public void close() {
        delegate.close();
    }
}
