/*
 * Stores and loads PriceListEntity rows in the price_list table through a RoomDatabase. Writes go
 * through objects built once in the constructor. An insertion adapter serves upsert, and two
 * shared UPDATE statements serve the status changes; each write runs inside a begin,
 * setTransactionSuccessful, end sequence. Reads build a RoomSQLiteQuery, bind its arguments and
 * run it with DBUtil.query. They map each cursor row into a PriceListEntity by column name, then
 * close the cursor and release the query in finally. Dates and RowStatus values pass through one
 * TypeConverters instance as longs and ints in both directions. Each read and write method checks
 * that it is not inside a suspending transaction before running SQL.
 */
package app.data.pricelist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PriceListDaoImpl implements PriceListDao {
  /**
   * The database that runs every statement and query here, and that owns the transactions begun in
   * this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by upsert. Its statement binds all eight columns of a PriceListEntity.
   */
  private final EntityInsertionAdapter<PriceListEntity> __insertionAdapterOfPriceListEntity;

  /**
   * One converter instance shared by every bind and row mapping below. Writes use dateToLong and
   * cashStatusToInt; reads use longToDate and intToCashStatus.
   */
  private final TypeConverters __converters = new TypeConverters();

  /**
   * A reusable UPDATE statement. Callers acquire it, bind the status first and the key second,
   * execute it, and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetStatusByExternalId;

  private final SharedSQLiteStatement __preparedStmtOfSetStatusByOrganization;

  public PriceListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceListEntity = new EntityInsertionAdapter<PriceListEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that hits a unique or primary key constraint deletes the
        // conflicting row and inserts this one. Calling upsert twice with the same key therefore
        // leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `price_list` (`id`,`externalId`,`name`,`nameEn`,`nameKk`,`organizationId`,`changeDate`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 8 follow the column order in createQuery, so changing one list without the
      // other binds values to the wrong columns. Each null field is bound as SQL NULL instead of
      // being passed to bindString or bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, PriceListEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExternalId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameEn());
        }
        if (value.getNameKk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameKk());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrganizationId());
        }
        // The entity's changedDate is stored in the changeDate column as the long returned by
        // dateToLong; a null from the converter stores NULL.
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getChangedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // The status is stored as the Integer from cashStatusToInt, or as NULL when that returns
        // null.
        final Integer _tmp_1;
        _tmp_1 = __converters.cashStatusToInt(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfSetStatusByExternalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status binds to the first ? and the external id to the second, the order that
        // setStatusByExternalId binds them in.
        final String _query = "UPDATE price_list SET status = ? WHERE externalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetStatusByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As above: the status goes in position 1 and the organization id in position 2.
        final String _query = "UPDATE price_list SET status = ? WHERE organizationId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty, unmodifiable list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void upsert(final PriceListEntity item) {
    // The check runs before beginTransaction, so misuse is reported before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // endTransaction() in the finally block runs even when the insert throws. setTransactionSuccessful() is reached only if the insert
    // returns normally.
    try {
      __insertionAdapterOfPriceListEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the status on every row whose externalId equals the argument. The count of changed rows
   * is ignored, so an unknown id changes nothing and raises no error.
   */
  @Override
  public void setStatusByExternalId(final String externalId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    // The statement taken here is handed back through release in the finally block, after endTransaction(), whether
    // or not the update succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatusByExternalId.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __converters.cashStatusToInt(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null externalId binds NULL. Because "externalId = NULL" is never true in SQL, the update
    // then touches no rows.
    if (externalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalId);
    }
    // Binding is finished before the transaction opens, so only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStatusByExternalId.release(_stmt);
    }
  }

  /**
   * Same flow as setStatusByExternalId, keyed on organizationId. For example, organization "A"
   * with status S sets S on every row of A, whatever status each row held before.
   */
  @Override
  public void setStatusForOrganization(final String organizationId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatusByOrganization.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __converters.cashStatusToInt(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null organizationId binds NULL, which matches no row, so nothing is updated.
    if (organizationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // As in setStatusByExternalId, endTransaction runs before the statement is released,
      // including when the update throws.
      __db.endTransaction();
      __preparedStmtOfSetStatusByOrganization.release(_stmt);
    }
  }

  /**
   * Returns every row of one organization that has the given status, sorted by id. No match gives
   * an empty list, not null; a null organizationId or a null converted status also gives an empty
   * list.
   */
  @Override
  public List<PriceListEntity> getByOrganizationAndStatus(final String organizationId,
      final RowStatus status) {
    final String _sql = "\n"
            + "        SELECT * FROM price_list \n"
            + "        WHERE organizationId = ? AND status = ?\n"
            + "        ORDER BY id\n"
            + "        ";
    // Acquired with room for 2 arguments, one per ? in the SQL; it is released in finally after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    final Integer _tmp;
    _tmp = __converters.cashStatusToInt(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Here the suspending-transaction check comes after binding, but it still runs before the
    // query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order of columns from
      // SELECT * does not matter. The entity's changedDate is read from the changeDate column.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameEn = CursorUtils.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameKk = CursorUtils.getColumnIndexOrThrow(_cursor, "nameKk");
      final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      // Pre-sized to the row count, so the list does not grow while it fills.
      final List<PriceListEntity> _result = new ArrayList<PriceListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceListEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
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
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        // isNull is checked first, so a NULL changeDate reaches longToDate as null rather than as
        // a number read by getLong.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        final Date _tmpChangedDate;
        _tmpChangedDate = __converters.longToDate(_tmp_1);
        final Integer _tmp_2;
        // Likewise, a NULL status reaches intToCashStatus as null, not as an int.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        }
        final RowStatus _tmpStatus;
        _tmpStatus = __converters.intToCashStatus(_tmp_2);
        _item = new PriceListEntity(_tmpId,_tmpExternalId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpOrganizationId,_tmpChangedDate,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the query object is handed back only
      // after its cursor is done.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by id. With no match it returns null; if several rows match, only the first
   * row the cursor yields is used.
   */
  @Override
  public PriceListEntity getById(final String id) {
    final String _sql = "SELECT * FROM price_list WHERE id = ?";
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
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameEn = CursorUtils.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameKk = CursorUtils.getColumnIndexOrThrow(_cursor, "nameKk");
      final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final PriceListEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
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
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        final Date _tmpChangedDate;
        _tmpChangedDate = __converters.longToDate(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        }
        final RowStatus _tmpStatus;
        _tmpStatus = __converters.intToCashStatus(_tmp_1);
        _result = new PriceListEntity(_tmpId,_tmpExternalId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpOrganizationId,_tmpChangedDate,_tmpStatus);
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
   * Same mapping as getById, but matched on externalId. The query has no ORDER BY, so when several
   * rows share an externalId, the one returned is whichever SQLite yields first.
   */
  @Override
  public PriceListEntity getByExternalId(final String externalId) {
    final String _sql = "SELECT * FROM price_list WHERE externalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null externalId binds NULL, which matches no row, so the method then returns null.
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameEn = CursorUtils.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameKk = CursorUtils.getColumnIndexOrThrow(_cursor, "nameKk");
      final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final PriceListEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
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
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        final Date _tmpChangedDate;
        _tmpChangedDate = __converters.longToDate(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        }
        final RowStatus _tmpStatus;
        _tmpStatus = __converters.intToCashStatus(_tmp_1);
        _result = new PriceListEntity(_tmpId,_tmpExternalId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpOrganizationId,_tmpChangedDate,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
