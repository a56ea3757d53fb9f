/*
 * Reads and writes shift rows through Room, always filtered by one cashbox. Each query method
 * binds its arguments into a pooled RoomSQLiteQuery, converting ShiftType and Date values with the
 * shared converters, then reads each row column by column into a ShiftEntity. The blocking methods
 * run the query at once and release the statement in finally. The Flow methods hand the query to
 * Room, which reruns it whenever the shift table changes and releases the statement only when the
 * callable is finalized. save writes through the insertion adapter inside a transaction.
 */
package shift.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
import java.util.Date;
import kotlinx.coroutines.flow.Flow;
import kz.soldanor.trinity.shift.model.ShiftType;
import app.data.converter.TypeConverters;

/**
 * Room implementation of ShiftDao over the shift table. A shift is current while its endDate is NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShiftDaoImpl implements ShiftDao {
  // Database that every query and the insertion adapter run against; its change tracking on the
  // shift table is what makes the Flow methods emit again.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every save; it prepares the insert statement and
  // calls bind for each entity.
  private final EntityInsertionAdapter<ShiftEntity> __insertionAdapterOfShiftEntity;

  // One converter instance for both directions: Date and ShiftType become Long and Integer when
  // binding, and come back through longToDate and intToShiftType when reading.
  private final TypeConverters __converters = new TypeConverters();

  // The adapter is created here so that it binds through this DAO's own converters.
  public ShiftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShiftEntity = new EntityInsertionAdapter<ShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The six placeholders follow this column order, which the bind indexes below must match.
        // OR REPLACE means a row that conflicts on a key or unique constraint is deleted and
        // replaced, so saving an existing shift again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `shift` (`id`,`number`,`startDate`,`endDate`,`type`,`cashboxId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ShiftEntity entity) {
        // Indexes start at 1. id, number and cashboxId are bound directly; the three converted
        // values may be null and are then bound as SQL NULL.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getNumber());
        // startDate is converted the same way; a null date is bound as NULL rather than failing.
        final Long _tmp3 = __converters.dateToLong(entity.getStartDate());
        if (_tmp3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp3);
        }
        // A null endDate is stored as NULL, which is what the current-shift queries match with
        // endDate IS NULL.
        final Long _tmp4 = __converters.dateToLong(entity.getEndDate());
        if (_tmp4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp4);
        }
        // The type column takes whatever Integer the converter returns, or NULL.
        final Integer _tmp5 = __converters.shiftTypeToInt(entity.getType());
        if (_tmp5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp5);
        }
        statement.bindString(6, entity.getCashboxId());
      }
    };
  }

  @Override
  public Flow<List<ShiftEntity>> observeAllByType(final String cashboxId, final ShiftType type) {
    // The type placeholder appears twice, so the type is bound at both 2 and 3. If the converter
    // gives null, ? IS NULL is true and shifts of every type are returned; if it gives a number n,
    // the filter becomes type = n.
    final String _sql = "SELECT * FROM shift WHERE cashboxId = ? AND (? IS NULL OR type = ?) ORDER BY startDate DESC";
    // Taken from Room's statement pool with three argument slots, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null cashbox binds NULL, and cashboxId = NULL is never true in SQL, so the result is empty
    // rather than every cashbox.
    if (cashboxId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cashboxId);
    }
    final Integer _tmpArg2 = __converters.shiftTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmpArg2);
    }
    // Converting the same type a second time fills the third placeholder, so the equality test
    // sees the same value as the IS NULL test.
    final Integer _tmpArg3 = __converters.shiftTypeToInt(type);
    if (_tmpArg3 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmpArg3);
    }
    // Room reruns the callable whenever the shift table is invalidated and emits each new list;
    // false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"shift"}, new Callable<List<ShiftEntity>>() {
      @Override
      public List<ShiftEntity> call() throws Exception {
        // The same statement object is reused on every rerun, which is why it is not released
        // after the read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
          // Presized to the row count; no matching rows yield an empty list, never null.
          final List<ShiftEntity> _result = new ArrayList<ShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShiftEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final Date _tmpStartDate;
            final Long _tmp_startDate;
            // Nullable columns are checked with isNull first, since getLong cannot return null for
            // a NULL value.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_startDate = null;
            } else {
              _tmp_startDate = _cursor.getLong(_cursorIndexOfStartDate);
            }
            // A NULL column becomes a null Long before conversion, so a missing date reaches the
            // entity as whatever longToDate returns for null.
            _tmpStartDate = __converters.longToDate(_tmp_startDate);
            final Date _tmpEndDate;
            final Long _tmp_endDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_endDate = null;
            } else {
              _tmp_endDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __converters.longToDate(_tmp_endDate);
            final ShiftType _tmpType;
            final Integer _tmp_type;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_type = null;
            } else {
              _tmp_type = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __converters.intToShiftType(_tmp_type);
            final String _tmpCashboxId;
            _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
            // Arguments are passed positionally in the same order as the insert columns.
            _item = new ShiftEntity(_tmpId,_tmpNumber,_tmpStartDate,_tmpEndDate,_tmpType,_tmpCashboxId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed for each run; the statement outlives it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the flow's callable is garbage collected, since no
        // single run owns it.
        _statement.release();
      }
    });
  }

  @Override
  public List<ShiftEntity> findByNumber(final String cashboxId, final String number) {
    // Returns every matching row in no set order, since this query has no ORDER BY.
    final String _sql = "SELECT * FROM shift WHERE cashboxId = ? AND number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (cashboxId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cashboxId);
    }
    if (number == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, number);
    }
    // Room throws here if this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
      final List<ShiftEntity> _result = new ArrayList<ShiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final Date _tmpStartDate;
        final Long _tmp_startDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_startDate = null;
        } else {
          _tmp_startDate = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.longToDate(_tmp_startDate);
        final Date _tmpEndDate;
        final Long _tmp_endDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_endDate = null;
        } else {
          _tmp_endDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.longToDate(_tmp_endDate);
        final ShiftType _tmpType;
        final Integer _tmp_type;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_type = null;
        } else {
          _tmp_type = _cursor.getInt(_cursorIndexOfType);
        }
        _tmpType = __converters.intToShiftType(_tmp_type);
        final String _tmpCashboxId;
        _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        _item = new ShiftEntity(_tmpId,_tmpNumber,_tmpStartDate,_tmpEndDate,_tmpType,_tmpCashboxId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A blocking method owns its statement for one call only, so the statement goes back to the
      // pool here along with the cursor.
      _statement.release();
    }
  }

  @Override
  public Flow<ShiftEntity> observeCurrentByType(final String cashboxId, final ShiftType type) {
    // Open shifts only; if several are open for the same cashbox and type, the one with the latest
    // startDate wins. When none match, the flow emits null.
    final String _sql = "SELECT * FROM shift WHERE cashboxId = ? AND type = ? AND endDate IS NULL ORDER BY startDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (cashboxId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cashboxId);
    }
    // No null-type shortcut here: a null conversion binds NULL, and since type = NULL never
    // matches, the flow emits null.
    final Integer _tmpArg2 = __converters.shiftTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmpArg2);
    }
    // Emits a new value on every change to the shift table, even when the selected row stays the
    // same.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"shift"}, new Callable<ShiftEntity>() {
      @Override
      public ShiftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
          final ShiftEntity _result;
          // moveToFirst is false for an empty result, which becomes a null ShiftEntity rather than
          // an exception.
          if (_cursor.moveToFirst()) {
            final ShiftEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final Date _tmpStartDate;
            final Long _tmp_startDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_startDate = null;
            } else {
              _tmp_startDate = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __converters.longToDate(_tmp_startDate);
            final Date _tmpEndDate;
            final Long _tmp_endDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_endDate = null;
            } else {
              _tmp_endDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __converters.longToDate(_tmp_endDate);
            final ShiftType _tmpType;
            final Integer _tmp_type;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_type = null;
            } else {
              _tmp_type = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __converters.intToShiftType(_tmp_type);
            final String _tmpCashboxId;
            _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
            _item = new ShiftEntity(_tmpId,_tmpNumber,_tmpStartDate,_tmpEndDate,_tmpType,_tmpCashboxId);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ShiftEntity findCurrentByType(final String cashboxId, final ShiftType type) {
    // Same query as observeCurrentByType, run once on the calling thread.
    final String _sql = "SELECT * FROM shift WHERE cashboxId = ? AND type = ? AND endDate IS NULL ORDER BY startDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (cashboxId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cashboxId);
    }
    final Integer _tmpArg2 = __converters.shiftTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmpArg2);
    }
    // The check runs after binding but before the query executes, so a wrong calling context fails
    // before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
      final ShiftEntity _result;
      if (_cursor.moveToFirst()) {
        final ShiftEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final Date _tmpStartDate;
        final Long _tmp_startDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_startDate = null;
        } else {
          _tmp_startDate = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.longToDate(_tmp_startDate);
        final Date _tmpEndDate;
        final Long _tmp_endDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_endDate = null;
        } else {
          _tmp_endDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.longToDate(_tmp_endDate);
        final ShiftType _tmpType;
        final Integer _tmp_type;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_type = null;
        } else {
          _tmp_type = _cursor.getInt(_cursorIndexOfType);
        }
        _tmpType = __converters.intToShiftType(_tmp_type);
        final String _tmpCashboxId;
        _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        _item = new ShiftEntity(_tmpId,_tmpNumber,_tmpStartDate,_tmpEndDate,_tmpType,_tmpCashboxId);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the statement returns to the pool even when the read throws.
      _statement.release();
    }
  }

  @Override
  public ShiftEntity findLastByType(final String cashboxId, final ShiftType type) {
    // Newest shift of the type, open or closed. Rows with a NULL startDate come last under DESC,
    // since SQLite orders NULL below every other value.
    final String _sql = "SELECT * FROM shift WHERE cashboxId = ? AND type = ? ORDER BY startDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (cashboxId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cashboxId);
    }
    final Integer _tmpArg2 = __converters.shiftTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
      final ShiftEntity _result;
      // LIMIT 1 leaves at most one row; an empty result returns null to the caller.
      if (_cursor.moveToFirst()) {
        final ShiftEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final Date _tmpStartDate;
        final Long _tmp_startDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_startDate = null;
        } else {
          _tmp_startDate = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.longToDate(_tmp_startDate);
        final Date _tmpEndDate;
        final Long _tmp_endDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_endDate = null;
        } else {
          _tmp_endDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.longToDate(_tmp_endDate);
        final ShiftType _tmpType;
        final Integer _tmp_type;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_type = null;
        } else {
          _tmp_type = _cursor.getInt(_cursorIndexOfType);
        }
        _tmpType = __converters.intToShiftType(_tmp_type);
        final String _tmpCashboxId;
        _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        _item = new ShiftEntity(_tmpId,_tmpNumber,_tmpStartDate,_tmpEndDate,_tmpType,_tmpCashboxId);
        _result = _item;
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
  public List<ShiftEntity> getAllByType(final String cashboxId, final ShiftType type) {
    // Unlike observeAllByType, the type here is required: a null from the converter binds NULL,
    // and type = NULL matches no row, so the list comes back empty.
    final String _sql = "SELECT * FROM shift WHERE cashboxId = ? AND type = ? ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (cashboxId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cashboxId);
    }
    final Integer _tmpArg2 = __converters.shiftTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; by default Room throws if this happens on the main
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
      final List<ShiftEntity> _result = new ArrayList<ShiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final Date _tmpStartDate;
        final Long _tmp_startDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_startDate = null;
        } else {
          _tmp_startDate = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.longToDate(_tmp_startDate);
        final Date _tmpEndDate;
        final Long _tmp_endDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_endDate = null;
        } else {
          _tmp_endDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.longToDate(_tmp_endDate);
        final ShiftType _tmpType;
        final Integer _tmp_type;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_type = null;
        } else {
          _tmp_type = _cursor.getInt(_cursorIndexOfType);
        }
        _tmpType = __converters.intToShiftType(_tmp_type);
        final String _tmpCashboxId;
        _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
        _item = new ShiftEntity(_tmpId,_tmpNumber,_tmpStartDate,_tmpEndDate,_tmpType,_tmpCashboxId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void save(final ShiftEntity shift) {
    // Checked before the transaction starts, so a wrong calling context fails without opening one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE a conflicting row is replaced, so the call does not fail on a key
      // conflict.
      __insertionAdapterOfShiftEntity.insert(shift);
      // Without this mark endTransaction rolls the insert back; an exception from insert skips the
      // mark, so the finally block discards the write.
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, and ends the transaction as committed or rolled back depending on the mark
      // above.
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database supplies no converters to this DAO, since the class creates its own
    // TypeConverters instance.
    return Collections.emptyList();
  }
}
