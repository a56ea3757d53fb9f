/*
 * Reads and writes rows of the barcode table, which pairs a code string with a catalogProductId,
 * through the RoomDatabase given to the constructor. The constructor builds two reusable
 * statements: an INSERT OR REPLACE adapter for batches and a shared DELETE keyed on
 * catalogProductId. Each write runs inside its own transaction. Each read takes a pooled query,
 * binds its one argument, reads the cursor, and hands the query back once the cursor is closed.
 */
package app.barcode2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BarcodeDaoImpl implements BarcodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BarcodeEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public BarcodeDaoImpl(RoomDatabase database) {
    this.__db = database;
    // The INSERT column order fixes the bind positions, with code at position 1 and
    // catalogProductId at position 2, so bind() must keep that same order.
    this.insertionAdapter = new EntityInsertionAdapter<BarcodeEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row hitting a unique or primary-key constraint overwrites the
        // stored row instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `barcode` (`code`,`catalogProductId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeEntity value) {
        // An absent field is stored as SQL NULL, so the column keeps no value rather than a text
        // placeholder.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getCatalogProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCatalogProductId());
        }
      }
    };
    // The DELETE statement is compiled once and shared, and deleteByCatalogProductId borrows it
    // with acquire() and returns it with release() around each use.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM barcode WHERE catalogProductId = ?";
        return query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<BarcodeEntity> barcodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The finally block runs endTransaction() even when an insert throws, so every beginTransaction() here is matched.
    try {
      // The whole list goes into the one transaction, so either every row is committed or, if any
      // insert throws, none is. An empty list commits an empty transaction.
      insertionAdapter.insert(barcodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCatalogProductId(String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement __stmt = deleteStatement.acquire();
    // A null productId binds NULL, and catalogProductId = NULL is never true in SQL, so such a
    // call deletes nothing.
    if (productId == null) {
      __stmt.bindNull(1);
    } else {
      __stmt.bindString(1, productId);
    }
    __db.beginTransaction();
    try {
      __stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement taken from acquire() is handed back here even if the delete throws.
      deleteStatement.release(__stmt);
    }
  }

  @Override
  public long countByCode(String barcode) {
    final String _sql = "SELECT count(*) from barcode where code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) always yields exactly one row, so the 0L branch only covers a cursor that has no
      // rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed and release() runs even if reading the row fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BarcodeEntity> findByCatalogProductId(String productId) {
    // Rows come back sorted by code, and a null productId matches no row, which yields an empty
    // list.
    final String _sql = "SELECT * FROM barcode WHERE catalogProductId = ? ORDER BY code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name before the loop runs, so the SELECT * column order
      // does not matter, but a missing column throws even when no row matches.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
      // The list is sized up front from the cursor's row count.
      final List<BarcodeEntity> _result = new ArrayList<BarcodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarcodeEntity _item;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpCatalogProductId;
        if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
          _tmpCatalogProductId = null;
        } else {
          _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
        }
        _item = new BarcodeEntity(_tmpCode,_tmpCatalogProductId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
