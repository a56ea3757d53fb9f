/*
 * Stores and reads warehouse rows in a Room database, turning each row of the `warehouse` table
 * into a WarehouseEntity and back. Writes go through two objects built once in the constructor: an
 * insert adapter that upserts a whole list inside one transaction, and a shared UPDATE statement
 * that sets the status of every row of one outlet. The blocking reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it through DBUtil.query, copy the columns of each row into an entity
 * and release the cursor and statement in finally. The two observe methods instead give their
 * query to Room's invalidation machinery, which reruns it whenever the `warehouse` table changes.
 * The shared TypeConverters instance turns the type, change date and status into stored numbers
 * and back on every path.
 */
package app.domain.warehouse;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.RowStatus;
import app.data.converter.TypeConverters;
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method takes its statement from the database or from an adapter built in the constructor
 * and hands it back when done. The only state kept between calls is the four fields below.
 */
public final class WarehouseDaoImpl implements WarehouseDao {
  /**
   * Every query, transaction and invalidation-tracker call in this class goes through this one
   * database.
   */
  private final RoomDatabase db;

  /**
   * Created once per DAO and shared by every bind and read, so the stored encodings of type, date
   * and status stay the same on both the write and the read side.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Keeps the INSERT OR REPLACE text and the per-entity binding below. insertAll hands it a whole
   * list.
   */
  private final EntityInsertionAdapter<WarehouseEntity> insertAdapter;

  /**
   * A reusable UPDATE statement. updateStatus acquires it, binds both arguments, runs it and
   * releases it, so one compiled statement serves every call.
   */
  private final SharedSQLiteStatement updateAdapter;

  public WarehouseDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // The adapter binds fields by their 1-based position, so the order of the bind calls must
    // match the column list in createQuery exactly.
    this.insertAdapter = new EntityInsertionAdapter<WarehouseEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `warehouse` (`id`,`name`,`externalId`,`outletId`,`type`,`changeDate`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WarehouseEntity value) {
        // Each nullable string field becomes SQL NULL when it is null, because bindString is only
        // called for non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExternalId());
        }
        if (value.getOutletId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOutletId());
        }
        // The type is bound with bindLong and no null branch. Whatever warehouseTypeToInt returns
        // is stored as it is.
        stmt.bindLong(5, converters.warehouseTypeToInt(value.getType()));
        // The date goes through dateToLong first. A null result is stored as NULL, any other
        // result as a long in column 6.
        final Long _tmp = converters.dateToLong(value.getChangedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The status is converted by cashStatusToInt. A null Integer becomes NULL in column 7, so
        // the row's status can be absent.
        final Integer _tmp_1 = converters.cashStatusToInt(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    // Only the SQL text is defined here. Argument values are bound fresh on every updateStatus
    // call.
    this.updateAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the new status and argument 2 the outlet. One call can change many rows,
        // one for each warehouse with that outletId.
        final String _query = "UPDATE warehouse SET status = ? WHERE outletId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so this class asks the database for no converter instances. It builds
   * its own TypeConverters in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<WarehouseEntity> observeById(final String warehouseId) {
    // Matches on id. If several rows match, only the first row the cursor returns is used.
    final String _sql = "SELECT * FROM warehouse WHERE id = ?";
    // The statement is acquired with room for exactly one argument, matching the single `?`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null warehouseId is bound as NULL. Under SQL rules `id = NULL` is never true, so the flow
    // then emits null.
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // The flow watches only the `warehouse` table. Every change to it reruns call(), which rereads
    // the row with the same bound statement.
    return CoroutinesRoom.createFlow(db, false, new String[]{"warehouse"}, new Callable<WarehouseEntity>() {
      @Override
      public WarehouseEntity call() {
        // Only the cursor is closed in this finally. _statement is left alone because call() keeps
        // using it after observeById has returned, and it is given to release() only in finalize.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name, so `SELECT *` keeps working if the column order
          // changes. A missing column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final WarehouseEntity _result;
          // Only the first row is mapped. With no match the emitted value is null, not an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpOutletId;
            if (_cursor.isNull(_cursorIndexOfOutletId)) {
              _tmpOutletId = null;
            } else {
              _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
            }
            final WarehouseType _tmpType;
            final int _tmp;
            // The type column is read with getInt and no isNull check, unlike the other columns,
            // and that int goes straight into intToWarehouseType.
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converters.intToWarehouseType(_tmp);
            final Date _tmpChangeDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
            }
            // A NULL changeDate reaches longToDate as a null Long, so the converter decides what a
            // missing date becomes.
            _tmpChangeDate = converters.longToDate(_tmp_1);
            final RowStatus _tmpStatus;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            }
            // Status follows the same pattern: a NULL cell becomes a null Integer before
            // intToCashStatus maps it to a RowStatus.
            _tmpStatus = converters.intToCashStatus(_tmp_2);
            _result = new WarehouseEntity(_tmpId,_tmpName,_tmpExternalId,_tmpOutletId,_tmpType,_tmpChangeDate,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query here ties its return to the pool to when the callable is collected,
      // not to any single run of call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public WarehouseEntity getById(final String warehouseId) {
    // Same lookup as observeById, but it runs once on the calling thread and returns the first
    // matching row or null.
    final String _sql = "select * from warehouse where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // Runs before the query, so a call made from inside a suspending transaction fails before any
    // cursor is opened.
    db.assertNotSuspendingTransaction();
    // The `false` argument asks DBUtil for the live cursor rather than a copy. The null argument
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final WarehouseEntity _result;
      // Only the first matching row is read. With no row the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final WarehouseType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToWarehouseType(_tmp);
        final Date _tmpChangeDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChangeDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
        }
        _tmpChangeDate = converters.longToDate(_tmp_1);
        final RowStatus _tmpStatus;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = converters.intToCashStatus(_tmp_2);
        _result = new WarehouseEntity(_tmpId,_tmpName,_tmpExternalId,_tmpOutletId,_tmpType,_tmpChangeDate,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes to release(), and both run even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatus(final String outletId, final RowStatus status) {
    db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must reach release in the finally below,
    // or that statement stays marked as in use.
    final SupportSQLiteStatement _stmt = updateAdapter.acquire();
    int _argIndex = 1;
    // The status goes through the same cashStatusToInt as inserts, so stored and compared status
    // values line up. A null status sets the column to NULL.
    final Integer _tmp = converters.cashStatusToInt(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null outletId is bound as NULL. `outletId = NULL` matches no row, so nothing is updated.
    if (outletId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, outletId);
    }
    // The statement is fully bound before the transaction opens, so only the execute step runs
    // inside it.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // db.setTransactionSuccessful() is reached only when executeUpdateDelete did not throw.
      db.setTransactionSuccessful();
    } finally {
      // Both calls sit in finally, so updateAdapter.release(_stmt) runs whether or not the update threw.
      db.endTransaction();
      updateAdapter.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<WarehouseEntity> warehouses) {
    // This check comes before beginTransaction, so a call from inside a suspending transaction
    // throws before any transaction is opened.
    db.assertNotSuspendingTransaction();
    // Wrapping the list in one transaction makes the insert all-or-nothing: if any row throws,
    // endTransaction rolls back the rows already written.
    db.beginTransaction();
    try {
      // The whole list goes through insertAdapter inside a single try. db.setTransactionSuccessful() is reached only if
      // every row was written without an exception.
      insertAdapter.insert(warehouses);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public WarehouseEntity getByExternalId(final String externalId) {
    // Same mapping as getById, keyed by externalId. Several matching rows give back only the first
    // one. No match, or a null externalId, gives null.
    final String _sql = "SELECT * FROM warehouse WHERE externalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final WarehouseEntity _result;
      // Only the first row is turned into an entity. Any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final WarehouseType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToWarehouseType(_tmp);
        final Date _tmpChangeDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChangeDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
        }
        _tmpChangeDate = converters.longToDate(_tmp_1);
        final RowStatus _tmpStatus;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = converters.intToCashStatus(_tmp_2);
        _result = new WarehouseEntity(_tmpId,_tmpName,_tmpExternalId,_tmpOutletId,_tmpType,_tmpChangeDate,_tmpStatus);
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
  public int countByOutletsAndStatus(final List<String> outletIds, final RowStatus status) {
    // The SQL is built at run time because the number of `?` placeholders in the IN list depends
    // on how many outlet ids are passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT COUNT(*) FROM warehouse ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE outletId IN (");
    // outletIds must not be null, since size() is called on it directly. Its size sets both the
    // placeholder count and the argument count.
    final int _inputSize = outletIds.size();
    // Example: three outlet ids append `?,?,?`, giving `outletId IN (?,?,?)`. An empty list
    // appends no placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("            status = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // One extra argument for the status. With three outlets, _argCount is 4.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Outlet ids fill positions 1 to _inputSize in list order. A null entry is bound as NULL,
    // which matches no row.
    for (String _item : outletIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The status goes right after the last outlet id. With three outlets it lands at position 4,
    // the `?` after `status =`.
    _argIndex = 1 + _inputSize;
    final Integer _tmp = converters.cashStatusToInt(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    db.assertNotSuspendingTransaction();
    // The query is fully bound before it runs, and the assertion above has already run.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) gives back one row. The fallback 0 covers a cursor with no first row, so the
      // method returns 0 rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WarehouseEntity> getByOutletAndStatus(final String outletId, final RowStatus status) {
    // Rows are sorted by id, so the list order is stable from call to call.
    final String _sql = "\n        SELECT * FROM warehouse \n        WHERE outletId = ? AND\n            status = ?\n        ORDER BY id\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    // The status is encoded with the same converter used on writes and compared as an integer. A
    // null status binds NULL and yields an empty list.
    final Integer _tmp = converters.cashStatusToInt(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized from the cursor's row count. With no match it stays empty and is
      // returned as is, never null.
      final List<WarehouseEntity> _result = new ArrayList<WarehouseEntity>(_cursor.getCount());
      // Every row is mapped the same way as in the single-row readers, then added in cursor order,
      // which is id order.
      while(_cursor.moveToNext()) {
        final WarehouseEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final WarehouseType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToWarehouseType(_tmp_1);
        final Date _tmpChangeDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfChangeDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfChangeDate);
        }
        _tmpChangeDate = converters.longToDate(_tmp_2);
        final RowStatus _tmpStatus;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = converters.intToCashStatus(_tmp_3);
        _item = new WarehouseEntity(_tmpId,_tmpName,_tmpExternalId,_tmpOutletId,_tmpType,_tmpChangeDate,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WarehouseEntity>> observeByOutletAndStatus(final String outletId,
      final RowStatus status) {
    final String _sql = "\n        SELECT * FROM warehouse \n        WHERE outletId = ? AND\n            status = ?\n        ORDER BY id\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    final Integer _tmp = converters.cashStatusToInt(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // LiveData reruns call() whenever the `warehouse` table is invalidated. The `false` argument
    // means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"warehouse"}, false, new Callable<List<WarehouseEntity>>() {
      @Override
      public List<WarehouseEntity> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Each rerun builds a new list from the current rows. An empty result gives an empty
          // list, not null.
          final List<WarehouseEntity> _result = new ArrayList<WarehouseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WarehouseEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpOutletId;
            if (_cursor.isNull(_cursorIndexOfOutletId)) {
              _tmpOutletId = null;
            } else {
              _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
            }
            final WarehouseType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converters.intToWarehouseType(_tmp_1);
            final Date _tmpChangeDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfChangeDate);
            }
            _tmpChangeDate = converters.longToDate(_tmp_2);
            final RowStatus _tmpStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = converters.intToCashStatus(_tmp_3);
            _item = new WarehouseEntity(_tmpId,_tmpName,_tmpExternalId,_tmpOutletId,_tmpType,_tmpChangeDate,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is kept for as long as the LiveData's callable lives, since every rerun of
      // call() uses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
