/*
 * Reads and writes rows of the bind_device table, which has five string columns: id, deviceNumber,
 * outletId, warehouseId and cashboxId. All access goes through the Room database passed to the
 * constructor. Writes use a reusable insert adapter and a shared delete statement, and each runs
 * in its own transaction. The blocking lookups bind their arguments into a pooled query, map at
 * most the first row to a BindDeviceEntity, and return null when nothing matches.
 * observeBindDevice uses the same filter as findByOutletWarehouseAndCashbox, but returns a Flow
 * that re-runs the query whenever bind_device is written.
 */
package app.device;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BindDeviceRoomDao implements BindDeviceDao {
  // Every statement here is compiled against this database, and every transaction is opened on it.
  // Its invalidation tracker also drives the Flow returned by observeBindDevice.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertBindDevice call. It compiles the INSERT
  // OR REPLACE text on first use and binds one entity per call.
  private final EntityInsertionAdapter<BindDeviceEntity> __insertionAdapterOfBindDeviceEntity;

  // One compiled DELETE shared across calls. Each acquire() must be matched by a release() so that
  // the next call can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBindDevice;

  // Only builds the two statement holders. No SQL is compiled or run until the first insert or
  // delete.
  public BindDeviceRoomDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBindDeviceEntity = new EntityInsertionAdapter<BindDeviceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that a row which collides with an existing one on a unique or
        // primary-key constraint replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `bind_device` (`id`,`deviceNumber`,`outletId`,`warehouseId`,`cashboxId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BindDeviceEntity entity) {
        // Placeholders are 1-based and follow the column list in the query: 1 id, 2 deviceNumber,
        // 3 outletId, 4 warehouseId, 5 cashboxId. A null field is bound explicitly as SQL NULL
        // rather than passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDeviceNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceNumber());
        }
        if (entity.getOutletId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOutletId());
        }
        if (entity.getWarehouseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getWarehouseId());
        }
        if (entity.getCashboxId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCashboxId());
        }
      }
    };
    this.__preparedStmtOfDeleteBindDevice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by id. With a null id the test id = NULL is never true, so nothing is deleted.
        final String _query = "DELETE FROM bind_device WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Flow<BindDeviceEntity> observeBindDevice(final String outletId,
      final String warehouseId, final String cashboxId) {
    // AND binds tighter than OR, so the last clause reads (? IS NULL AND cashboxId IS NULL) OR
    // cashboxId = ?. With cashboxId null, both placeholders are NULL: the left side matches rows
    // whose cashboxId is NULL, and cashboxId = NULL matches nothing. With cashboxId "C1", ? IS
    // NULL is false, so only rows whose cashboxId is "C1" match. A null outletId or warehouseId
    // never matches, because = NULL is never true.
    final String _sql = "\n"
            + "        SELECT * FROM bind_device \n"
            + "        WHERE outletId = ? AND warehouseId = ? AND \n"
            + "        (? IS NULL AND cashboxId IS NULL OR cashboxId = ?)\n"
            + "        ";
    // Four placeholders: outletId, warehouseId, then cashboxId twice. The query object comes from
    // Room's pool, which is sized by this argument count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // cashboxId is bound twice: for the IS NULL check and for the equality check
    _argIndex = 3;
    if (cashboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cashboxId);
    }
    _argIndex = 4;
    if (cashboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cashboxId);
    }
    // createFlow runs the Callable, emits its result, and runs it again each time the invalidation
    // tracker reports a write to bind_device. The false argument means the query is not wrapped in
    // a transaction. Each emission is a freshly built entity or null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bind_device"}, new Callable<BindDeviceEntity>() {
      @Override
      @Nullable
      public BindDeviceEntity call() {
        // The same bound statement is re-run on every invalidation, so the outlet, warehouse and
        // cashbox arguments stay fixed for the life of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name because the query is SELECT *. If the table lacks one of
          // these columns, the lookup throws before any row is read.
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceNumber");
          final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
          final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
          final BindDeviceEntity _result;
          // Only the first row is read. If several rows pass the filter, which one comes back
          // depends on SQLite's scan order, because the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDeviceNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
              _tmpDeviceNumber = null;
            } else {
              _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
            }
            final String _tmpOutletId;
            if (_cursor.isNull(_cursorIndexOfOutletId)) {
              _tmpOutletId = null;
            } else {
              _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
            }
            final String _tmpWarehouseId;
            if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
              _tmpWarehouseId = null;
            } else {
              _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
            }
            final String _tmpCashboxId;
            if (_cursor.isNull(_cursorIndexOfCashboxId)) {
              _tmpCashboxId = null;
            } else {
              _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
            }
            // Constructor arguments are in the same order the insert adapter binds the columns:
            // id, deviceNumber, outletId, warehouseId, cashboxId.
            _result = new BindDeviceEntity(_tmpId,_tmpDeviceNumber,_tmpOutletId,_tmpWarehouseId,_tmpCashboxId);
          } else {
            // When no row matches, the Flow emits null rather than completing. A collector
            // therefore sees the binding disappear after deleteBindDevice and reappear after a
            // later insert.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is bound once, outside call(), and call() reuses it each time it runs. For
      // that reason release() is left to finalize instead of a finally block as in the one-shot lookups.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteBindDevice(final String id) {
    // Fails fast when called from a coroutine context that inherited a suspending transaction but
    // is not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled DELETE, so the bind below overwrites any argument
    // left from a previous call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBindDevice.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The delete runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when executeUpdateDelete returns
    // normally, while endTransaction() runs on every path.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That count is ignored here, so an
      // id with no row is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // release(_stmt) comes after endTransaction() and sits in finally, so it runs whether or not the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteBindDevice.release(_stmt);
    }
  }

  // Uses the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket as the delete. If insert(entity) throws, setTransactionSuccessful() is skipped and endTransaction()
  // still runs.
  @Override
  public void insertBindDevice(final BindDeviceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the entity's five fields, executes the insert
      // and releases the statement, all before the transaction is marked successful.
      __insertionAdapterOfBindDeviceEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public BindDeviceEntity findByOutletAndWarehouse(final String outletId, final String warehouseId) {
    // Unlike the cashbox lookups, this filter ignores cashboxId, so a row with any cashbox value,
    // including NULL, can match.
    final String _sql = "SELECT * from bind_device WHERE outletId = ? AND warehouseId = ?";
    // Two placeholders, bound in order: outletId, then warehouseId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // The check runs after binding but before a cursor is opened, so a rejected call leaves no
    // cursor to close.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory, so it must stay open while the row is read. It is
    // closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final BindDeviceEntity _result;
      // Returns null when the outlet and warehouse have no row. Otherwise only the first row is
      // read, and its order is not fixed because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDeviceNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null;
        } else {
          _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpCashboxId;
        if (_cursor.isNull(_cursorIndexOfCashboxId)) {
          _tmpCashboxId = null;
        } else {
          _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        }
        _result = new BindDeviceEntity(_tmpId,_tmpDeviceNumber,_tmpOutletId,_tmpWarehouseId,_tmpCashboxId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement serves a single query, so release() follows closing the cursor in the same
      // finally and runs even if reading a row throws.
      _statement.release();
    }
  }

  @Override
  @Nullable
  public BindDeviceEntity findById(final String id) {
    // A null id binds NULL, and id = NULL matches nothing, so findById(null) returns null.
    final String _sql = "SELECT * FROM bind_device WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final BindDeviceEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDeviceNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null;
        } else {
          _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpCashboxId;
        if (_cursor.isNull(_cursorIndexOfCashboxId)) {
          _tmpCashboxId = null;
        } else {
          _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        }
        _result = new BindDeviceEntity(_tmpId,_tmpDeviceNumber,_tmpOutletId,_tmpWarehouseId,_tmpCashboxId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public BindDeviceEntity findByOutletWarehouseAndCashbox(final String outletId,
      final String warehouseId, final String cashboxId) {
    // Same predicate as observeBindDevice. A null cashboxId finds a row stored without a cashbox;
    // a non-null one finds the row with that exact cashbox.
    final String _sql = "\n"
            + "        SELECT * FROM bind_device \n"
            + "        WHERE outletId = ? AND warehouseId = ? AND \n"
            + "        (? IS NULL AND cashboxId IS NULL OR cashboxId = ?)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // cashboxId is bound twice: for the IS NULL check and for the equality check
    _argIndex = 3;
    if (cashboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cashboxId);
    }
    _argIndex = 4;
    if (cashboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cashboxId);
    }
    // Same guard as the other blocking methods, checked after all four arguments are bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final BindDeviceEntity _result;
      // Returns the first matching row, or null when none matches.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDeviceNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null;
        } else {
          _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpCashboxId;
        if (_cursor.isNull(_cursorIndexOfCashboxId)) {
          _tmpCashboxId = null;
        } else {
          _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        }
        _result = new BindDeviceEntity(_tmpId,_tmpDeviceNumber,_tmpOutletId,_tmpWarehouseId,_tmpCashboxId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All five columns are strings, so this table needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
