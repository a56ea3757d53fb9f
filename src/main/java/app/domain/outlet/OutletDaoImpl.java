/*
 * Reads and updates rows of the outlet table through Room. The two update methods reuse
 * SharedSQLiteStatement objects built in the constructor: each call acquires the statement, binds
 * its values, runs it in a transaction and releases it. The three one-shot queries and the
 * LiveData query bind their filters the same way, then turn every cursor row into an OutletEntity
 * with identical column-by-column mapping. Enum and boolean values pass through the one shared
 * __typeConverters instance both when written and when read, so stored integers only make sense to
 * these converters. Synchronous methods must run off the main thread, while observeOutlets leaves
 * execution to Room's LiveData.
 */
package app.domain.outlet;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.common.OutletStatus;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

@SuppressWarnings("all")
public final class OutletDaoImpl implements OutletDao {
  /**
   * Database every statement and query here runs against; it also supplies transactions, the
   * main-thread assertion and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * One reusable compiled UPDATE; setPermissionGranted must pair each acquire with a release,
   * which its finally block does.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePermission;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRowStatus;

  /**
   * Shared by every method for int, boolean and status conversions in both directions; writes and
   * reads must go through the same converter pairs.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Only defines the SQL text for the two shared statements; nothing touches the database until a
   * method acquires one.
   */
  public OutletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdatePermission = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by organizationId, so one call changes the permission flag of every outlet in
        // that organization, not of a single outlet.
        final String _query = "UPDATE outlet SET isPermissionGranted = ? WHERE organizationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRowStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE outlet SET rowStatus = ? WHERE organizationId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so the database is asked to supply no converter classes for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the flag for all outlets of an organization. Placeholders are 1-based: index 1 is the
   * new flag value, index 2 the organizationId in the WHERE clause.
   */
  @Override
  public void setPermissionGranted(final String organizationId, final boolean isPermissionGranted) {
    // Room throws here when called on the main thread unless the database allows main-thread
    // queries, so callers need a background thread.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePermission.acquire();
    int _argIndex = 1;
    // The column stores an int, so the boolean goes through booleanToInt; reads use intToBoolean,
    // and the two must stay inverse for a written flag to read back unchanged.
    final int _tmp = __typeConverters.booleanToInt(isPermissionGranted);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null organizationId binds SQL NULL, and organizationId = NULL is never true in SQLite, so
    // the update then changes no rows.
    if (organizationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationId);
    }
    // The update runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction and releasing the statement both sit in finally, so a failed update
      // still frees the shared statement for the next caller.
      __db.endTransaction();
      __preparedStmtOfUpdatePermission.release(_stmt);
    }
  }

  /**
   * Returns outlets of one organization that match both the given status and row status, as a new
   * list that is empty when nothing matches.
   */
  @Override
  public List<OutletEntity> getOutlets(final String organizationId, final OutletStatus status,
      final RowStatus rowStatus) {
    final String _sql = "\n"
            + "        SELECT * FROM outlet \n"
            + "        WHERE organizationId = ? AND \n"
            + "            status = ? AND\n"
            + "            rowStatus = ?\n"
            + "        ";
    // Takes a pooled query sized for three arguments; the finally block releases it back to the
    // pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    // Status is bound as a plain int with no null branch, unlike rowStatus, whose converter
    // returns a nullable Integer.
    final int _tmp = __typeConverters.outletStatusToInt(status);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // When cashStatusToInt yields null, NULL is bound; since = NULL matches nothing, the query
    // then returns an empty list.
    final Integer _tmp_1 = __typeConverters.cashStatusToInt(rowStatus);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Checked only after binding, just before the database is touched.
    __db.assertNotMainThread();
    // The false flag asks DBUtil not to copy the cursor, and the null means no cancellation
    // signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row, so
      // the mapping does not depend on the order in which SELECT * returns columns.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocality = CursorUtils.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfStreet = CursorUtils.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfBuildingNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "buildingNumber");
      final int _cursorIndexOfRoomNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "roomNumber");
      final int _cursorIndexOfIdentificationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "identificationNumber");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfIsPermissionGranted = CursorUtils.getColumnIndexOrThrow(_cursor, "isPermissionGranted");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      // Sized to the row count so adding rows needs no regrowth; zero rows give an empty list,
      // never null.
      final List<OutletEntity> _result = new ArrayList<OutletEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OutletEntity _item;
        final String _tmpId;
        // Each text column is null-checked first, so an SQL NULL becomes a Java null rather than
        // whatever getString would return for it.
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
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpBuildingNumber;
        if (_cursor.isNull(_cursorIndexOfBuildingNumber)) {
          _tmpBuildingNumber = null;
        } else {
          _tmpBuildingNumber = _cursor.getString(_cursorIndexOfBuildingNumber);
        }
        final String _tmpRoomNumber;
        if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
          _tmpRoomNumber = null;
        } else {
          _tmpRoomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
        }
        final String _tmpIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
          _tmpIdentificationNumber = null;
        } else {
          _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
        }
        final OutletStatus _tmpStatus;
        final int _tmp_2;
        // Status and the permission flag are read with getInt without a null check, then mapped
        // back through the converters.
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __typeConverters.intToOutletStatus(_tmp_2);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        final boolean _tmpIsPermissionGranted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermissionGranted);
        _tmpIsPermissionGranted = __typeConverters.intToBoolean(_tmp_3);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_4;
        // Row status is the one numeric column read as a nullable Integer, so a NULL cell reaches
        // intToCashStatus as null.
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_4);
        // Arguments are positional and must follow the OutletEntity constructor's parameter order;
        // since most are Strings, swapping two of them would still compile but put values in the
        // wrong fields.
        _item = new OutletEntity(_tmpId,_tmpName,_tmpLocality,_tmpStreet,_tmpBuildingNumber,_tmpRoomNumber,_tmpIdentificationNumber,_tmpStatus,_tmpOrganizationId,_tmpIsPermissionGranted,_tmpRowStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filters as getOutlets plus the permission flag. Values are bound once, now, so the
   * returned LiveData always re-runs this exact filter; a different filter needs a new call.
   */
  @Override
  public LiveData<List<OutletEntity>> observeOutlets(final String organizationId,
      final OutletStatus status, final boolean isPermissionGranted, final RowStatus rowStatus) {
    final String _sql = "\n"
            + "        SELECT * FROM outlet \n"
            + "        WHERE organizationId = ? AND \n"
            + "            status = ? AND \n"
            + "            isPermissionGranted = ? AND\n"
            + "            rowStatus = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    final int _tmp = __typeConverters.outletStatusToInt(status);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = __typeConverters.booleanToInt(isPermissionGranted);
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    final Integer _tmp_2 = __typeConverters.cashStatusToInt(rowStatus);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    // Watches the outlet table: while the LiveData is active, Room runs the callable again after
    // each change to that table and posts the new list. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"outlet"}, false, new Callable<List<OutletEntity>>() {
      @Override
      public List<OutletEntity> call() {
        // No main-thread assertion here, since Room runs this callable on its own query executor
        // rather than on the observer's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocality = CursorUtils.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfStreet = CursorUtils.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfBuildingNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "buildingNumber");
          final int _cursorIndexOfRoomNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "roomNumber");
          final int _cursorIndexOfIdentificationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "identificationNumber");
          final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfIsPermissionGranted = CursorUtils.getColumnIndexOrThrow(_cursor, "isPermissionGranted");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          final List<OutletEntity> _result = new ArrayList<OutletEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutletEntity _item;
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
            final String _tmpLocality;
            if (_cursor.isNull(_cursorIndexOfLocality)) {
              _tmpLocality = null;
            } else {
              _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpBuildingNumber;
            if (_cursor.isNull(_cursorIndexOfBuildingNumber)) {
              _tmpBuildingNumber = null;
            } else {
              _tmpBuildingNumber = _cursor.getString(_cursorIndexOfBuildingNumber);
            }
            final String _tmpRoomNumber;
            if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
              _tmpRoomNumber = null;
            } else {
              _tmpRoomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
            }
            final String _tmpIdentificationNumber;
            if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
              _tmpIdentificationNumber = null;
            } else {
              _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
            }
            final OutletStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __typeConverters.intToOutletStatus(_tmp_1);
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final boolean _tmpIsPermissionGranted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPermissionGranted);
            _tmpIsPermissionGranted = __typeConverters.intToBoolean(_tmp_2);
            final RowStatus _tmpRowStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_3);
            _item = new OutletEntity(_tmpId,_tmpName,_tmpLocality,_tmpStreet,_tmpBuildingNumber,_tmpRoomNumber,_tmpIdentificationNumber,_tmpStatus,_tmpOrganizationId,_tmpIsPermissionGranted,_tmpRowStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement must stay bound for later re-runs, so it is
          // not released here.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this callable is garbage-collected, tying the
      // statement's lifetime to the LiveData that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getOutlets, but filters on the permission flag instead of status, so outlets of every
   * status are returned.
   */
  @Override
  public List<OutletEntity> getOutletsWithPermission(final String organizationId,
      final boolean isPermissionGranted, final RowStatus rowStatus) {
    final String _sql = "\n"
            + "        SELECT * FROM outlet \n"
            + "        WHERE organizationId = ? AND \n"
            + "            isPermissionGranted = ? AND\n"
            + "            rowStatus = ?\n"
            + "        ";
    // Three placeholders: organizationId, the flag converted by booleanToInt, and the nullable
    // row-status integer.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    final int _tmp = __typeConverters.booleanToInt(isPermissionGranted);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final Integer _tmp_1 = __typeConverters.cashStatusToInt(rowStatus);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocality = CursorUtils.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfStreet = CursorUtils.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfBuildingNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "buildingNumber");
      final int _cursorIndexOfRoomNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "roomNumber");
      final int _cursorIndexOfIdentificationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "identificationNumber");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfIsPermissionGranted = CursorUtils.getColumnIndexOrThrow(_cursor, "isPermissionGranted");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final List<OutletEntity> _result = new ArrayList<OutletEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OutletEntity _item;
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
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpBuildingNumber;
        if (_cursor.isNull(_cursorIndexOfBuildingNumber)) {
          _tmpBuildingNumber = null;
        } else {
          _tmpBuildingNumber = _cursor.getString(_cursorIndexOfBuildingNumber);
        }
        final String _tmpRoomNumber;
        if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
          _tmpRoomNumber = null;
        } else {
          _tmpRoomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
        }
        final String _tmpIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
          _tmpIdentificationNumber = null;
        } else {
          _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
        }
        final OutletStatus _tmpStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __typeConverters.intToOutletStatus(_tmp_2);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        final boolean _tmpIsPermissionGranted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermissionGranted);
        _tmpIsPermissionGranted = __typeConverters.intToBoolean(_tmp_3);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_4);
        _item = new OutletEntity(_tmpId,_tmpName,_tmpLocality,_tmpStreet,_tmpBuildingNumber,_tmpRoomNumber,_tmpIdentificationNumber,_tmpStatus,_tmpOrganizationId,_tmpIsPermissionGranted,_tmpRowStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one outlet by id. Only the first row is read, so if several rows shared an id the
   * rest would be ignored; an id not in the table yields null.
   */
  @Override
  public OutletEntity getOutletById(final String id) {
    final String _sql = "SELECT * FROM outlet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row's id equals under =, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocality = CursorUtils.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfStreet = CursorUtils.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfBuildingNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "buildingNumber");
      final int _cursorIndexOfRoomNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "roomNumber");
      final int _cursorIndexOfIdentificationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "identificationNumber");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfIsPermissionGranted = CursorUtils.getColumnIndexOrThrow(_cursor, "isPermissionGranted");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final OutletEntity _result;
      // moveToFirst returns false on an empty cursor, which selects the null result below.
      if(_cursor.moveToFirst()) {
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
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpBuildingNumber;
        if (_cursor.isNull(_cursorIndexOfBuildingNumber)) {
          _tmpBuildingNumber = null;
        } else {
          _tmpBuildingNumber = _cursor.getString(_cursorIndexOfBuildingNumber);
        }
        final String _tmpRoomNumber;
        if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
          _tmpRoomNumber = null;
        } else {
          _tmpRoomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
        }
        final String _tmpIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
          _tmpIdentificationNumber = null;
        } else {
          _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
        }
        final OutletStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __typeConverters.intToOutletStatus(_tmp);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        final boolean _tmpIsPermissionGranted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPermissionGranted);
        _tmpIsPermissionGranted = __typeConverters.intToBoolean(_tmp_1);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_2);
        _result = new OutletEntity(_tmpId,_tmpName,_tmpLocality,_tmpStreet,_tmpBuildingNumber,_tmpRoomNumber,_tmpIdentificationNumber,_tmpStatus,_tmpOrganizationId,_tmpIsPermissionGranted,_tmpRowStatus);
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
   * Sets the row status of every outlet in the organization at once: index 1 binds the converted
   * status, index 2 the organizationId.
   */
  @Override
  public void updateRowStatus(final String organizationId, final RowStatus rowStatus) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRowStatus.acquire();
    int _argIndex = 1;
    // If the converter yields null, the column becomes SQL NULL for all matched rows, and the
    // queries above, which compare rowStatus with =, can then no longer match those rows.
    final Integer _tmp = __typeConverters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (organizationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationId);
    }
    // Same transaction and release pattern as setPermissionGranted: a failure rolls back and still
    // returns the shared statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRowStatus.release(_stmt);
    }
  }
}
