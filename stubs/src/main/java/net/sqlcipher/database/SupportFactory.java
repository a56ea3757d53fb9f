// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher): no encryption. SQLCipher ships
// native code for Android devices only; this stand-in keeps its API over plain SQLite
// (androidx.sqlite framework helper).
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Room open-helper factory taking SQLCipher's arguments. The passphrase and hook are kept but not
 * used: databases are opened through the platform SQLite helper, unencrypted.
 */
public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    private final SQLiteDatabaseHook hook;

    private final boolean clearPassphrase;

    public SupportFactory(byte[] passphrase) {
        this(passphrase, null);
    }

    public SupportFactory(byte[] passphrase, SQLiteDatabaseHook hook) {
        this(passphrase, hook, true);
    }

    public SupportFactory(byte[] passphrase, SQLiteDatabaseHook hook, boolean clearPassphrase) {
        this.passphrase = passphrase;
        this.hook = hook;
        this.clearPassphrase = clearPassphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
