/*
 * Room data access for the bank_reference table, offering a suspending row count, a bulk
 * insert-or-replace in one transaction, and a LiveData list of every row. The constructor builds
 * the insertion adapter once, and insertAll reuses its statement and binding logic for each
 * entity. Each query acquires a RoomSQLiteQuery that must be released after its last use. count
 * releases it as soon as its single run finishes. getAll keeps it until the LiveData callable is
 * finalized, because that callable reruns on every table change.
 */
package bankreference;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankReferenceDaoImpl implements BankReferenceDao {
    private final RoomDatabase database;

    // Built once per DAO. EntityInsertionAdapter compiles its statement from createQuery and calls
    // bind once for each entity it inserts.
    private final EntityInsertionAdapter<BankReferenceEntity> insertionAdapter;

    public BankReferenceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BankReferenceEntity>(database){
            @Override
            public String createQuery() {
                // OR REPLACE means an entity that conflicts with a uniqueness constraint
                // overwrites the existing row instead of failing the insert.
                return "INSERT OR REPLACE INTO `bank_reference` (`id`,`bik`,`code`,`nameRu`,`nameKz`,`nameEn`) VALUES (?,?,?,?,?,?)";            }

            // Placeholders are 1-based and follow the column order in createQuery: 1 id, 2 bik, 3
            // code, 4 nameRu, 5 nameKz, 6 nameEn. A null String is bound as SQL NULL rather than
            // passed to bindString. code is a primitive and is always bound as a long.
            @Override
            public void bind(SupportSQLiteStatement stmt, BankReferenceEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getBik() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBik());
                }
                stmt.bindLong(3, value.getCode());
                if (value.getNameRu() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNameRu());
                }
                if (value.getNameKz() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNameKz());
                }
                if (value.getNameEn() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNameEn());
                }
            }
        };
    }

    // Reports no extra type converter classes, since every column here maps directly to a String
    // or an int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    // Suspending row count that CoroutinesRoom runs outside a transaction. The same cancellation
    // signal goes to both execute and the query, so cancelling the coroutine can abort the running
    // SQLite query.
    @Override
    public Object count(Continuation<? super Long> continuation) {
        final String _sql = "SELECT count(*) FROM bank_reference";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final Long _result;
                    // An empty cursor or a NULL in the first column gives a null result instead of
                    // throwing.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result ;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Writes all entities in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row. An empty list simply commits an empty
    // transaction.
    @Override
    public Object insertAll(List<BankReferenceEntity> entities,
                            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // The LiveData's callable reruns whenever the invalidation tracker reports a change to
    // bank_reference, and each run maps the cursor to a fresh list. The false argument means the
    // query runs outside a transaction.
    @Override
    public LiveData<List<BankReferenceEntity>> getAll() {
        final String _sql = "SELECT * FROM bank_reference";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"bank_reference"}, false, new Callable<List<BankReferenceEntity>>() {
            @Override
            public List<BankReferenceEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are resolved by name rather than position because SELECT * fixes no
                    // order in this code. A missing column throws instead of reading the wrong
                    // field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBik = CursorUtil.getColumnIndexOrThrow(_cursor, "bik");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRu");
                    final int _cursorIndexOfNameKz = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKz");
                    final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
                    // The list is presized to the row count, so adding the rows never regrows it.
                    final List<BankReferenceEntity> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final BankReferenceEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpBik;
                        if (_cursor.isNull(_cursorIndexOfBik)) {
                            _tmpBik = null;
                        } else {
                            _tmpBik = _cursor.getString(_cursorIndexOfBik);
                        }
                        final int _tmpCode;
                        // code is read without a null check because the entity constructor takes a
                        // primitive int here.
                        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                        final String _tmpNameRu;
                        if (_cursor.isNull(_cursorIndexOfNameRu)) {
                            _tmpNameRu = null;
                        } else {
                            _tmpNameRu = _cursor.getString(_cursorIndexOfNameRu);
                        }
                        final String _tmpNameKz;
                        if (_cursor.isNull(_cursorIndexOfNameKz)) {
                            _tmpNameKz = null;
                        } else {
                            _tmpNameKz = _cursor.getString(_cursorIndexOfNameKz);
                        }
                        final String _tmpNameEn;
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmpNameEn = null;
                        } else {
                            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        _item = new BankReferenceEntity(_tmpId,_tmpBik,_tmpCode,_tmpNameRu,_tmpNameKz,_tmpNameEn);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing in finalize rather than after each call keeps the statement alive for
            // every rerun of the callable. It is released only once the callable itself is garbage
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
