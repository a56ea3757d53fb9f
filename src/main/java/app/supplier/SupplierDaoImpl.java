/*
 * Maps the supplier table to and from SupplierEntity through Room, with one TypeConverters
 * instance for the date and status columns. Lookups by external id or id, the filtered list query
 * and the counts read directly on the caller's thread. observeByStatus and observeByBinAndName use
 * the same row mapping inside LiveData, which runs the query again whenever the supplier table
 * changes. Writes go through insert, which replaces conflicting rows, and updateStatus, which
 * changes status by external id. Each write runs in its own transaction, so observers see it as a
 * single change.
 */
package app.supplier;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
import java.util.concurrent.Callable;
import androidx.lifecycle.LiveData;
import app.common.RowStatus;
import java.util.Date;
import app.data.converter.TypeConverters;

/**
 * Room implementation of SupplierDao over the supplier table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupplierDaoImpl implements SupplierDao {
  // Every query and write runs against this database, and its invalidation tracker drives the two
  // LiveData methods.
  private final RoomDatabase __db;

  // Compiled once per DAO and handed out again on each updateStatus call, so every acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Writes whole SupplierEntity rows; the column list in its INSERT must stay in step with bind
  // indexes 1 to 11 below.
  private final EntityInsertionAdapter<SupplierEntity> __insertionAdapterOfSupplierEntity;

  // Values are written with dateToLong and cashStatusToInt and read back with longToDate and
  // intToCashStatus, so a row survives a round trip unchanged only if each pair undoes the other.
  private final TypeConverters __converters = new TypeConverters();

  public SupplierDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Status binds to placeholder 1 and externalId to placeholder 2, which is the order
    // updateStatus uses.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE supplier SET status = ? WHERE externalId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfSupplierEntity = new EntityInsertionAdapter<SupplierEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that collides on a unique key is deleted and the new row is
        // inserted, so insert also serves as a full-row update; no column keeps its old value.
        return "INSERT OR REPLACE INTO `supplier` (`id`,`name`,`nameKk`,`nameEn`,`bin`,`address`,`kbe`,`isOwner`,`externalId`,`changeDate`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SupplierEntity entity) {
        // Columns 1 to 7 and 9 go through bindString with no null check, so the entity's string
        // getters must return non-null values.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getNameKk());
        statement.bindString(4, entity.getNameEn());
        statement.bindString(5, entity.getBin());
        statement.bindString(6, entity.getAddress());
        statement.bindString(7, entity.getKbe());
        // isOwner is stored as an integer, 1 for true and 0 for false.
        final int _tmp8 = entity.isOwner() ? 1 : 0;
        statement.bindLong(8, _tmp8);
        statement.bindString(9, entity.getExternalId());
        // The property is changedDate but the column is changeDate. A null from the converter is
        // stored as SQL NULL, not as a number.
        final Long _tmp10 = __converters.dateToLong(entity.getChangedDate());
        if (_tmp10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp10);
        }
        // Status follows the same rule: a null converter result becomes NULL in column 11.
        final Integer _tmp11 = __converters.cashStatusToInt(entity.getStatus());
        if (_tmp11 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp11);
        }
      }
    };
  }

  @Override
  public SupplierEntity findByExternalId(final String externalId) {
    // LIMIT 1 keeps at most one row. The query has no ORDER BY, so if several rows share an
    // external id, it does not fix which one comes back.
    final String _sql = "SELECT * FROM supplier WHERE externalId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null externalId binds NULL, and "= NULL" is never true in SQL, so the lookup then returns
    // null.
    if (externalId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, externalId);
    }
    // Room check that this blocking read is not made while a coroutine-based transaction is open.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a column missing from the table throws here before any
      // row is read. Extra columns do not break SELECT *.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfKbe = CursorUtil.getColumnIndexOrThrow(_cursor, "kbe");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final SupplierEntity _result;
      // When nothing matches, the cursor is empty and the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final SupplierEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKk;
        _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpBin;
        _tmpBin = _cursor.getString(_cursorIndexOfBin);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpKbe;
        _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
        final boolean _tmpIsOwner;
        final int _tmp_isOwner;
        _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        // A stored 0 reads as false; 1, or any other non-zero value, reads as true.
        _tmpIsOwner = _tmp_isOwner != 0;
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        final Date _tmpChangedDate;
        final Long _tmp_changedDate;
        // isNull is checked first because getLong cannot report NULL. A NULL column reaches
        // longToDate as a null Long.
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_changedDate = null;
        } else {
          _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
        final RowStatus _tmpStatus;
        final Integer _tmp_status;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_status = null;
        } else {
          _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
        }
        // A NULL status column reaches intToCashStatus as null in the same way.
        _tmpStatus = __converters.intToCashStatus(_tmp_status);
        // Arguments are positional, so reordering SupplierEntity's constructor parameters would
        // silently swap same-typed string fields here.
        _item = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangedDate,_tmpStatus);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally happens even if mapping throws,
      // which returns the query object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SupplierEntity findById(final String id) {
    // Same mapping as findByExternalId but keyed on id; a null or unknown id returns null.
    final String _sql = "SELECT * FROM supplier WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfKbe = CursorUtil.getColumnIndexOrThrow(_cursor, "kbe");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final SupplierEntity _result;
      if (_cursor.moveToFirst()) {
        final SupplierEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKk;
        _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpBin;
        _tmpBin = _cursor.getString(_cursorIndexOfBin);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpKbe;
        _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
        final boolean _tmpIsOwner;
        final int _tmp_isOwner;
        _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_isOwner != 0;
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        final Date _tmpChangedDate;
        final Long _tmp_changedDate;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_changedDate = null;
        } else {
          _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
        final RowStatus _tmpStatus;
        final Integer _tmp_status;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_status = null;
        } else {
          _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = __converters.intToCashStatus(_tmp_status);
        _item = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangedDate,_tmpStatus);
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
  public LiveData<List<SupplierEntity>> observeByStatus(final RowStatus status) {
    // IN with a single placeholder acts as status = ?. If the converter returns null, NULL is
    // bound and no row matches.
    final String _sql = "SELECT * FROM supplier WHERE status IN (?) ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmpArg1 = __converters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpArg1);
    }
    // The LiveData runs call() on Room's background executor each time the supplier table is
    // invalidated, which includes insert and updateStatus here. The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"supplier"}, false, new Callable<List<SupplierEntity>>() {
      @Override
      public List<SupplierEntity> call() throws Exception {
        // No assertNotSuspendingTransaction here, because this runs on Room's query executor, not
        // on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfKbe = CursorUtil.getColumnIndexOrThrow(_cursor, "kbe");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Sized from the cursor's row count. An empty result gives an empty list, not null.
          final List<SupplierEntity> _result = new ArrayList<SupplierEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupplierEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameKk;
            _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
            final String _tmpNameEn;
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            final String _tmpBin;
            _tmpBin = _cursor.getString(_cursorIndexOfBin);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpKbe;
            _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            final Date _tmpChangedDate;
            final Long _tmp_changedDate;
            if (_cursor.isNull(_cursorIndexOfChangedDate)) {
              _tmp_changedDate = null;
            } else {
              _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
            }
            _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
            final RowStatus _tmpStatus;
            final Integer _tmp_status;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_status = null;
            } else {
              _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.intToCashStatus(_tmp_status);
            _item = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangedDate,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes only its cursor. The bound statement has to stay alive for the next
          // re-query.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, so its life is
      // tied to the LiveData that holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SupplierEntity> findByBinAndName(final String bin, final String name) {
    // LIKE gets the arguments exactly as passed, with no wildcards added. "123" matches only a bin
    // equal to "123", ignoring ASCII case, while "123%" matches any bin that starts with it. A row
    // is returned if either the bin or the name matches, sorted by name.
    final String _sql = "SELECT * FROM supplier WHERE bin LIKE ? OR name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds NULL, so that side of the OR never matches; with both null the list is
    // empty.
    if (bin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bin);
    }
    if (name == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfKbe = CursorUtil.getColumnIndexOrThrow(_cursor, "kbe");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // One entity per matching row, in name order, and an empty list when nothing matches.
      final List<SupplierEntity> _result = new ArrayList<SupplierEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SupplierEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKk;
        _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpBin;
        _tmpBin = _cursor.getString(_cursorIndexOfBin);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpKbe;
        _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
        final boolean _tmpIsOwner;
        final int _tmp_isOwner;
        _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_isOwner != 0;
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        final Date _tmpChangedDate;
        final Long _tmp_changedDate;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_changedDate = null;
        } else {
          _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
        final RowStatus _tmpStatus;
        final Integer _tmp_status;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_status = null;
        } else {
          _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = __converters.intToCashStatus(_tmp_status);
        _item = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangedDate,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SupplierEntity>> observeByBinAndName(final String bin, final String name) {
    final String _sql = "SELECT * FROM supplier WHERE bin LIKE ? OR name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (bin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bin);
    }
    if (name == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, name);
    }
    // Re-queries with the same bound pattern after every change to the supplier table, so the list
    // follows inserts and status updates.
    return __db.getInvalidationTracker().createLiveData(new String[] {"supplier"}, false, new Callable<List<SupplierEntity>>() {
      @Override
      public List<SupplierEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfKbe = CursorUtil.getColumnIndexOrThrow(_cursor, "kbe");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<SupplierEntity> _result = new ArrayList<SupplierEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupplierEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameKk;
            _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
            final String _tmpNameEn;
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            final String _tmpBin;
            _tmpBin = _cursor.getString(_cursorIndexOfBin);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpKbe;
            _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            final Date _tmpChangedDate;
            final Long _tmp_changedDate;
            if (_cursor.isNull(_cursorIndexOfChangedDate)) {
              _tmp_changedDate = null;
            } else {
              _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
            }
            _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
            final RowStatus _tmpStatus;
            final Integer _tmp_status;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_status = null;
            } else {
              _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.intToCashStatus(_tmp_status);
            _item = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangedDate,_tmpStatus);
            _result.add(_item);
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
  public long countByBinExcluding(final String bin, final String ignoreId) {
    // Counts rows with the same bin but a different id. Example: with rows (id "a", bin "X") and
    // (id "b", bin "X"), bin "X" with ignoreId "a" gives 1, and with an id not in the table gives
    // 2. Because COUNT returns one row, LIMIT 1 changes nothing.
    final String _sql = "SELECT COUNT(*) FROM supplier WHERE bin = ? AND id <> ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (bin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bin);
    }
    // A null ignoreId binds NULL, and "id <> NULL" is never true, so the count is then 0 whatever
    // the bin.
    if (ignoreId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, ignoreId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The 0L branch covers only a cursor with no rows. A COUNT query yields one row even for an
      // empty table.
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
  public void updateStatus(final String externalId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Uses the same converter as insert, so stored status values match those written by insert.
    final Integer _tmpArg1 = __converters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmpArg1);
    }
    if (externalId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, externalId);
    }
    // The outer finally returns the shared statement to __preparedStmtOfUpdateStatus even if
    // beginTransaction throws.
    try {
      // The update runs inside a transaction, so the invalidation tracker notifies the LiveData
      // observers only after commit.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this call, endTransaction would roll the update back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void insert(final SupplierEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds through the adapter's bind method. An entity that shares a unique key with an
      // existing row replaces that row.
      __insertionAdapterOfSupplierEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getCount() {
    // Total row count whatever the status; 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM supplier LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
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

  // An empty list, because this DAO builds its own TypeConverters in a field instead of getting
  // one from the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
