/*
 * Implements the purpose DAO by hand over a RoomDatabase. insertAll writes a batch through a
 * prepared INSERT OR REPLACE inside one transaction, and getCount runs a one-off COUNT query.
 * getAllLive hands the invalidation tracker a callable that re-reads the whole table whenever
 * return_supplier_purpose changes. Entities map to four text columns, code, name, nameEn and
 * nameKk, which are bound and read in that order, with SQL NULL where a value is missing.
 * insertAll and getCount first assert that they are not running inside a suspending Room
 * transaction.
 */
package app.returns.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import app.data.util.CursorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReturnSupplierPurposeDaoImpl implements ReturnSupplierPurposeDao {
  private final RoomDatabase database;

  /**
   * Binds one entity to placeholders 1 to 4 in column order; a row whose key conflicts with a
   * stored one is replaced, not rejected.
   */
  private final EntityInsertionAdapter<ReturnSupplierPurposeEntity> insertionAdapter;

  /**
   * Prepared statement that empties the whole table when run.
   */
  private final SharedSQLiteStatement deleteAdapter;

  public ReturnSupplierPurposeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ReturnSupplierPurposeEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `return_supplier_purpose` (`code`,`name`,`nameEn`,`nameKk`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReturnSupplierPurposeEntity entity) {
        // Each field is checked for null and bound as SQL NULL, because bindString does not take a
        // null value.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getNameEn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNameEn());
        }
        if (entity.getNameKk() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNameKk());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM return_supplier_purpose";
        return _query;
      }
    };
  }

  /**
   * No type converters are listed because every column is plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<ReturnSupplierPurposeEntity> purposes) {
    // Same order as a single insert. insert(purposes) handles the whole list inside one block, so setTransactionSuccessful()
    // is reached only if every row was inserted.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(purposes);
      database.setTransactionSuccessful();
    } finally {
      // If any insert threw, setTransactionSuccessful was skipped, so ending the transaction rolls
      // back the rows already written in this batch.
      database.endTransaction();
    }
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT COUNT(*) FROM return_supplier_purpose";
    // The query has no arguments, so it is acquired with zero bind slots and released in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // An aggregate query without GROUP BY returns one row even for an empty table, giving 0; the
      // else branch covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReturnSupplierPurposeEntity>> getAllLive() {
    // SQLite matches column names without regard to case, so CODE sorts by the code column.
    final String _sql = "SELECT * FROM return_supplier_purpose ORDER BY CODE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches return_supplier_purpose and re-runs the callable after each change;
    // false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"return_supplier_purpose"}, false, new Callable<List<ReturnSupplierPurposeEntity>>() {
      @Override
      public List<ReturnSupplierPurposeEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run and throw if a column is missing,
          // so the select does not depend on table column order.
          final int _cursorIndexOfCode = CursorUtils.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameEn = CursorUtils.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfNameKk = CursorUtils.getColumnIndexOrThrow(_cursor, "nameKk");
          // The list is sized to the cursor's row count up front.
          final List<ReturnSupplierPurposeEntity> _result = new ArrayList<ReturnSupplierPurposeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameEn;
            if (_cursor.isNull(_cursorIndexOfNameEn)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            }
            final String _tmpNameKk;
            if (_cursor.isNull(_cursorIndexOfNameKk)) {
              _tmpNameKk = null;
            } else {
              _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
            }
            _result.add(new ReturnSupplierPurposeEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk));
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is shared by every call() and is passed
          // to release() only in finalize.
          _cursor.close();
        }
      }

      // This runs only when the callable is garbage-collected, so the timing of release() is not
      // predictable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
