/*
 * Maps CashboxEntity objects to and from the cashbox table through Room. It offers blocking
 * readers, two readers that return a Flow, and writers that insert, replace or update rows. Each
 * blocking method first checks that it is not inside a suspending transaction, then binds its
 * arguments into a pooled RoomSQLiteQuery or a shared statement and runs it; readers release their
 * statement in finally, and writers end their transaction there. Readers find the thirteen columns
 * by name and rebuild each row with the shared TypeConverters field, which maps status, type and
 * row status between enums and integers. The Flow readers bind their arguments once and query
 * again after each write to cashbox, including writes made by insert, replaceAll and
 * updateRowStatus.
 */
package cashbox.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kz.soldanor.trinity.entity.CashboxType;

import app.common.RowStatus;

import app.data.util.SqlUtils;
import androidx.room.util.DBUtil;
import app.data.util.CursorUtils;

import app.data.converter.TypeConverters;

import app.common.CashboxStatus;

/**
 * Reads and writes the cashbox table as CashboxEntity. Every reader maps the same 13 columns by
 * name and every writer binds them by position. A new column therefore has to be added to the
 * INSERT text, to bind(), and to each CashboxEntity constructor call, in the same order.
 */
public final class CashboxDaoImpl implements CashboxDao {
  /**
   * Database that every statement here runs against; it also provides the transaction calls and
   * the table change tracking that the Flow readers rely on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement defined by createQuery() and bind(); insert and
   * replaceAll both write through it, so a row that breaks a unique or primary key constraint
   * replaces the stored row instead of making the write fail.
   */
  private final EntityInsertionAdapter<CashboxEntity> __insertionAdapterOfCashboxEntity;

  /**
   * One converter instance serves every method, turning CashboxStatus, CashboxType and RowStatus
   * into integers for binding and back into enums when reading, so stored and compared values come
   * from the same mapping.
   */
  private final TypeConverters __converters = new TypeConverters();

  /**
   * Reusable UPDATE statement for updateRowStatus; acquire() hands it out and release() returns
   * it, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRowStatus;

  /**
   * Only sets up the two statement holders; no SQL is executed here.
   */
  public CashboxDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The column list and its thirteen placeholders fix the bind positions used in bind(). id is 1,
    // the five amounts are 2 to 6, name is 7, status 8, uniqueNumber 9, outletId 10, warehouseId
    // 11, type 12 and rowStatus 13.
    this.__insertionAdapterOfCashboxEntity = new EntityInsertionAdapter<CashboxEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cashbox` (`id`,`localSum`,`fiscalSum`,`dayBeginningBalance`,`coming`,`consumption`,`name`,`status`,`uniqueNumber`,`outletId`,`warehouseId`,`type`,`rowStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the thirteen placeholders. Each nullable string field goes to
      // bindNull when it is null, and bindString is only ever given a non-null value.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CashboxEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The five amounts are primitive doubles, so they are always bound as numbers and never as
        // NULL.
        statement.bindDouble(2, entity.getLocalSum());
        statement.bindDouble(3, entity.getFiscalSum());
        statement.bindDouble(4, entity.getDayBeginningBalance());
        statement.bindDouble(5, entity.getComing());
        statement.bindDouble(6, entity.getConsumption());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        // cashboxStatusToInt and cashboxTypeToInt return int, so status and type are never written
        // as NULL from here; only rowStatus, bound below, can be.
        statement.bindLong(8, __converters.cashboxStatusToInt(entity.getStatus()));
        if (entity.getUniqueNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueNumber());
        }
        if (entity.getOutletId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOutletId());
        }
        if (entity.getWarehouseId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWarehouseId());
        }
        statement.bindLong(12, __converters.cashboxTypeToInt(entity.getType()));
        // cashStatusToInt returns an Integer, and a null result is written as SQL NULL in position
        // 13.
        final Integer _tmp = __converters.cashStatusToInt(entity.getRowStatus());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
      }
    };
    // The only UPDATE used by updateRowStatus. Its first placeholder is the new rowStatus and its
    // second is the outletId, which is the reverse of that method's parameter order.
    this.__preparedStmtOfUpdateRowStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cashbox SET rowStatus = ? WHERE outletId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the TypeConverters instance is created in the field above, so no
   * converter has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * setTransactionSuccessful() is reached only when the insert call returns without throwing. endTransaction() runs in finally on
   * every path, whether or not setTransactionSuccessful() was reached.
   */
  @Override
  public void insert(final CashboxEntity entity) {
    // Room's check against calling this blocking method while a suspending transaction is in
    // progress; it runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCashboxEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row for the outlet with the given row status, ordered by id, or an empty list
   * when nothing matches. Both filters use =, so a null outletId, or a row status that converts to
   * null, binds NULL and matches no row.
   */
  @Override
  public List<CashboxEntity> getAllByOutletId(final String outletId, final RowStatus rowStatus) {
    // When ids are stored as text, ORDER BY id sorts them as strings, so "10" comes before "9".
    final String _sql = "SELECT * FROM cashbox WHERE outletId = ? AND rowStatus = ? ORDER BY id";
    // Takes a pooled query sized for two arguments; this count must equal the number of ? marks in
    // _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    // Uses the same cashStatusToInt as bind(), so the integer compared here is the one insert
    // stored.
    final Integer _tmp = __converters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; the null argument means no cancellation signal is
    // given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is resolved by name once, before the loop, so the physical column
      // order returned by SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "localSum");
      final int _cursorIndexOfFiscalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalSum");
      final int _cursorIndexOfDayBeginningBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "dayBeginningBalance");
      final int _cursorIndexOfComing = CursorUtils.getColumnIndexOrThrow(_cursor, "coming");
      final int _cursorIndexOfConsumption = CursorUtils.getColumnIndexOrThrow(_cursor, "consumption");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUniqueNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "uniqueNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      // getCount() sizes the list for the number of result rows up front.
      final List<CashboxEntity> _result = new ArrayList<CashboxEntity>(_cursor.getCount());
      // moveToNext starts from before the first row, so each row is read once; with no rows the
      // body never runs and the empty list is returned.
      while (_cursor.moveToNext()) {
        final CashboxEntity _item;
        final String _tmpId;
        // Text columns are checked with isNull so that SQL NULL becomes a Java null; the amounts
        // below are primitives and are read without a null check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final double _tmpLocalSum;
        _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
        final double _tmpFiscalSum;
        _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
        final double _tmpDayBeginningBalance;
        _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
        final double _tmpComing;
        _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
        final double _tmpConsumption;
        _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final CashboxStatus _tmpStatus;
        final int _tmp_1;
        // status is read as a plain int with no null check before intToCashboxStatus, unlike
        // rowStatus further down.
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __converters.intToCashboxStatus(_tmp_1);
        final String _tmpUniqueNumber;
        if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
          _tmpUniqueNumber = null;
        } else {
          _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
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
        final CashboxType _tmpType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __converters.intToCashboxType(_tmp_2);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_3;
        // rowStatus is the one enum column checked for NULL, which matches bind(), since bind()
        // can write NULL there; intToCashStatus receives null in that case.
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __converters.intToCashStatus(_tmp_3);
        _item = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement. Both calls run in finally,
      // even when a column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose uniqueNumber equals the argument, or null when none does. There is
   * no ORDER BY, so if several rows share the value SQLite decides which one is returned; a null
   * argument binds NULL, which = never matches, so the result is null.
   */
  @Override
  public CashboxEntity getByUniqueNumber(final String uniqueNumber) {
    final String _sql = "SELECT * FROM cashbox WHERE uniqueNumber = ?";
    // One argument; this pooled query is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "localSum");
      final int _cursorIndexOfFiscalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalSum");
      final int _cursorIndexOfDayBeginningBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "dayBeginningBalance");
      final int _cursorIndexOfComing = CursorUtils.getColumnIndexOrThrow(_cursor, "coming");
      final int _cursorIndexOfConsumption = CursorUtils.getColumnIndexOrThrow(_cursor, "consumption");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUniqueNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "uniqueNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final CashboxEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null returned below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final double _tmpLocalSum;
        _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
        final double _tmpFiscalSum;
        _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
        final double _tmpDayBeginningBalance;
        _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
        final double _tmpComing;
        _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
        final double _tmpConsumption;
        _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final CashboxStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // The integer passed to intToCashboxStatus was written by cashboxStatusToInt, so the two
        // converters must stay inverse to each other for a stored status to read back unchanged.
        _tmpStatus = __converters.intToCashboxStatus(_tmp);
        final String _tmpUniqueNumber;
        if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
          _tmpUniqueNumber = null;
        } else {
          _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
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
        final CashboxType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __converters.intToCashboxType(_tmp_1);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __converters.intToCashStatus(_tmp_2);
        _result = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that queries the rows for one outlet, row status and type, ordered by id, and
   * queries again after each change to cashbox. The arguments are bound once, here, so every later
   * emission uses the values passed in this call.
   */
  @Override
  public Flow<List<CashboxEntity>> getAllByOutletIdAsFlow(
      final String outletId, final CashboxType type, final RowStatus rowStatus) {
    // The line breaks and spaces inside the SQL are only whitespace and do not change the query.
    final String _sql = "\n"
            + "        SELECT * FROM cashbox \n"
            + "        WHERE outletId = ? AND \n"
            + "            rowStatus = ? AND\n"
            + "            type = ?\n"
            + "        ORDER BY id\n"
            + "        ";
    // Three placeholders, bound in SQL order: outletId first, then rowStatus, then type. This
    // differs from the parameter order, in which type comes before rowStatus.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (outletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, outletId);
    }
    _argIndex = 2;
    final Integer _tmp = __converters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    // cashboxTypeToInt returns int, so type is never bound as NULL here.
    _statement.bindLong(_argIndex, __converters.cashboxTypeToInt(type));
    // false runs each query outside a transaction, and the array names cashbox as the only table
    // whose changes start a new query. The callable can run many times over the Flow's life, each
    // time against the same bound statement.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"cashbox"}, new Callable<List<CashboxEntity>>() {
      @Override
      public List<CashboxEntity> call() {
        // Unlike the blocking readers, there is no assertNotSuspendingTransaction call here; the
        // query runs on the thread that createFlow chooses.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "localSum");
          final int _cursorIndexOfFiscalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalSum");
          final int _cursorIndexOfDayBeginningBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "dayBeginningBalance");
          final int _cursorIndexOfComing = CursorUtils.getColumnIndexOrThrow(_cursor, "coming");
          final int _cursorIndexOfConsumption = CursorUtils.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUniqueNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "uniqueNumber");
          final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
          final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          // Each call builds a new list, so a list that has already been emitted is not changed by
          // later queries.
          final List<CashboxEntity> _result = new ArrayList<CashboxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CashboxEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpLocalSum;
            _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
            final double _tmpFiscalSum;
            _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
            final double _tmpDayBeginningBalance;
            _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
            final double _tmpComing;
            _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
            final double _tmpConsumption;
            _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final CashboxStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.intToCashboxStatus(_tmp_1);
            final String _tmpUniqueNumber;
            if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
              _tmpUniqueNumber = null;
            } else {
              _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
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
            final CashboxType _tmpType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __converters.intToCashboxType(_tmp_2);
            final RowStatus _tmpRowStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            // A NULL rowStatus column reaches intToCashStatus as null, just as in the blocking
            // readers.
            _tmpRowStatus = __converters.intToCashStatus(_tmp_3);
            _item = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The only release() call for this statement is in finalize, after the callable object is no
        // longer reachable, because the statement must outlive every call().
        _statement.release();
      }
    });
  }

  /**
   * Emits the row with the given id, or null when no row has it, and queries again after each
   * change to the cashbox table. A null id binds NULL, which matches no row, so every emission is
   * null.
   */
  @Override
  public Flow<CashboxEntity> getByIdAsFlow(final String id) {
    final String _sql = "SELECT * FROM cashbox WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Uses the same table list as getAllByOutletIdAsFlow, so a write to any cashbox row, not only
    // the row with this id, reruns this single-row query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"cashbox"}, new Callable<CashboxEntity>() {
      @Override
      public CashboxEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "localSum");
          final int _cursorIndexOfFiscalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalSum");
          final int _cursorIndexOfDayBeginningBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "dayBeginningBalance");
          final int _cursorIndexOfComing = CursorUtils.getColumnIndexOrThrow(_cursor, "coming");
          final int _cursorIndexOfConsumption = CursorUtils.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUniqueNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "uniqueNumber");
          final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
          final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          final CashboxEntity _result;
          // Only the first row is read; with no row the callable returns null, and null becomes
          // the value of that emission.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpLocalSum;
            _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
            final double _tmpFiscalSum;
            _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
            final double _tmpDayBeginningBalance;
            _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
            final double _tmpComing;
            _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
            final double _tmpConsumption;
            _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final CashboxStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.intToCashboxStatus(_tmp);
            final String _tmpUniqueNumber;
            if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
              _tmpUniqueNumber = null;
            } else {
              _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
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
            final CashboxType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __converters.intToCashboxType(_tmp_1);
            final RowStatus _tmpRowStatus;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            _tmpRowStatus = __converters.intToCashStatus(_tmp_2);
            _result = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement once the callable can no longer be reached, in the same way as
      // getAllByOutletIdAsFlow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getByIdAsFlow: it runs one query, returns the first matching row or null, and
   * releases the statement in finally.
   */
  @Override
  public CashboxEntity getById(final String id) {
    final String _sql = "SELECT * FROM cashbox WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check comes after binding but before the query, as in the other blocking readers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "localSum");
      final int _cursorIndexOfFiscalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalSum");
      final int _cursorIndexOfDayBeginningBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "dayBeginningBalance");
      final int _cursorIndexOfComing = CursorUtils.getColumnIndexOrThrow(_cursor, "coming");
      final int _cursorIndexOfConsumption = CursorUtils.getColumnIndexOrThrow(_cursor, "consumption");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUniqueNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "uniqueNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final CashboxEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final double _tmpLocalSum;
        _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
        final double _tmpFiscalSum;
        _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
        final double _tmpDayBeginningBalance;
        _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
        final double _tmpComing;
        _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
        final double _tmpConsumption;
        _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final CashboxStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __converters.intToCashboxStatus(_tmp);
        final String _tmpUniqueNumber;
        if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
          _tmpUniqueNumber = null;
        } else {
          _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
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
        final CashboxType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __converters.intToCashboxType(_tmp_1);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __converters.intToCashStatus(_tmp_2);
        _result = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets rowStatus on every row with the given outletId, using one statement inside a transaction.
   * Rows whose outletId is NULL are never changed, and a null outletId argument changes nothing,
   * because = NULL is never true in SQL.
   */
  @Override
  public void updateRowStatus(final String outletId, final RowStatus rowStatus) {
    // assertNotSuspendingTransaction() comes before acquire(). The statement obtained from acquire() is passed to release() in finally, after
    // endTransaction(), so this happens even when the update throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRowStatus.acquire();
    int _argIndex = 1;
    // rowStatus fills the first placeholder because SET comes before WHERE in the SQL; binding in
    // parameter order would put the outlet id into rowStatus.
    final Integer _tmp = __converters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (outletId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, outletId);
    }
    // The arguments are bound before the transaction begins; only the execute call runs inside it.
    __db.beginTransaction();
    try {
      // The number of affected rows returned here is discarded, so callers cannot tell whether any
      // row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRowStatus.release(_stmt);
    }
  }

  /**
   * Writes each entity in the list with INSERT OR REPLACE inside one transaction, so if any write
   * throws, none of them commit. Rows in the table that are not in the list stay as they are, and
   * an empty list commits a transaction that changes nothing.
   */
  @Override
  public void replaceAll(final List<CashboxEntity> cashboxes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once for each entity, in list order; a later
      // entity whose key conflicts with an earlier one replaces it.
      __insertionAdapterOfCashboxEntity.insert(cashboxes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row that matches both warehouseId and type, or null. Without ORDER BY,
   * SQLite decides which row is returned when several match; a null warehouseId binds NULL and
   * matches no row.
   */
  @Override
  public CashboxEntity getByWarehouseIdAndType(final String warehouseId, final CashboxType type) {
    final String _sql = "SELECT * FROM cashbox WHERE warehouseId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    _argIndex = 2;
    // type goes through cashboxTypeToInt, the same converter bind() uses, so the stored and
    // compared integers agree.
    _statement.bindLong(_argIndex, __converters.cashboxTypeToInt(type));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "localSum");
      final int _cursorIndexOfFiscalSum = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalSum");
      final int _cursorIndexOfDayBeginningBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "dayBeginningBalance");
      final int _cursorIndexOfComing = CursorUtils.getColumnIndexOrThrow(_cursor, "coming");
      final int _cursorIndexOfConsumption = CursorUtils.getColumnIndexOrThrow(_cursor, "consumption");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUniqueNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "uniqueNumber");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final CashboxEntity _result;
      // Only the first matching row is mapped; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final double _tmpLocalSum;
        _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
        final double _tmpFiscalSum;
        _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
        final double _tmpDayBeginningBalance;
        _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
        final double _tmpComing;
        _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
        final double _tmpConsumption;
        _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final CashboxStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __converters.intToCashboxStatus(_tmp);
        final String _tmpUniqueNumber;
        if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
          _tmpUniqueNumber = null;
        } else {
          _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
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
        final CashboxType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        // intToCashboxType reads back the integer that cashboxTypeToInt wrote, so the type
        // filtered on above and the type returned are the same.
        _tmpType = __converters.intToCashboxType(_tmp_1);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __converters.intToCashStatus(_tmp_2);
        _result = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose outletId is in the list and whose rowStatus matches. The SQL is built on
   * each call because the number of placeholders depends on the list size; the list must not be
   * null, since size() is called on it.
   */
  @Override
  public int countByOutletIds(final List<String> outletIds, final RowStatus rowStatus) {
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM cashbox WHERE outletId IN (");
    final int _inputSize = outletIds.size();
    // appendPlaceholders receives the list size, and the binding below fills one argument per id,
    // followed by rowStatus.
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND rowStatus = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per id plus one for rowStatus: with three ids the query takes four arguments,
    // and rowStatus goes in position 4.
    final int _inputSize_1 = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize_1);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A null id binds NULL, which matches no row
    // inside IN, and duplicate ids do not make a row count twice.
    for (String _item : outletIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set from the list size rather than taken from the loop counter; both give the position just
    // after the last id.
    _argIndex = 1 + _inputSize;
    final Integer _tmp = __converters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, which gives 0; the else branch is
      // reached only if the cursor has no rows at all.
      if (_cursor.moveToFirst()) {
        // Column 0 holds the count, the only column in the result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, as in the other blocking
      // readers.
      _cursor.close();
      _statement.release();
    }
  }
}
