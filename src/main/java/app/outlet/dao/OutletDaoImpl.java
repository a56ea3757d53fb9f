/*
 * Stores outlet rows and exposes a LiveData list of outlets, each paired with one bound device.
 * Inserts run in a transaction through an INSERT OR REPLACE adapter that binds the eleven outlet
 * columns. The observe query reads matching outlets, collects their ids as keys of a map, and
 * fillBindDevices fills that map from bind_device before each OutletWithStock is built. One
 * TypeConverters instance maps status enums and booleans to integers in both directions.
 */
package app.outlet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import app.common.OutletStatus;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import app.data.util.SqlUtils;
import app.device.BindDeviceEntity;
import app.domain.outlet.OutletEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OutletDaoImpl implements OutletDetailsDao {
  private final RoomDatabase database;

  // Built in the constructor; its INSERT OR REPLACE query overwrites any existing row whose key
  // conflicts with an inserted one.
  private final EntityInsertionAdapter<OutletEntity> insertionAdapter;

  // Shared by the adapter and the query so writes and reads use the same mapping of statuses and
  // booleans to integers.
  private final TypeConverters converters = new TypeConverters();

  public OutletDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<OutletEntity>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indexes used in bind, so adding a column means
        // changing the list, the placeholder count and bind together.
        return "INSERT OR REPLACE INTO `outlet` (`id`,`name`,`locality`,`street`,`buildingNumber`,`roomNumber`,`identificationNumber`,`status`,`organizationId`,`isPermissionGranted`,`rowStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OutletEntity entity) {
        // Nullable text columns get bindNull instead of bindString, so every index from 1 to 11 is
        // always bound.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocality());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStreet());
        }
        if (entity.getBuildingNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBuildingNumber());
        }
        if (entity.getRoomNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRoomNumber());
        }
        if (entity.getIdentificationNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIdentificationNumber());
        }
        // Status and the permission flag go through converters with no null branch; only the row
        // status converter result is checked for null.
        statement.bindLong(8, converters.outletStatusToInt(entity.getStatus()));
        if (entity.getOrganizationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOrganizationId());
        }
        statement.bindLong(10, converters.booleanToInt(entity.isPermissionGranted()));
        final Integer tmp = converters.cashStatusToInt(entity.getRowStatus());
        if (tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, tmp);
        }
      }
    };
  }

  // Replaces the values of a map keyed by outlet id with BindDeviceEntity objects read from
  // bind_device. Keys with no matching device keep their null value. If several device rows share
  // an outletId, the last row read overwrites the earlier ones.
  private void fillBindDevices(final ArrayMap<String, BindDeviceEntity> map) {
    final Set<String> keySet = map.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // Large key sets are resolved in batches of 999 keys per query
    if (map.size() > 999) {
      // Batching keeps the bound parameter count per query within SQLite's default limit. Example:
      // 2500 keys run as batches of 999, 999 and 502; each batch is filled recursively and its
      // results copied back into the full map with putAll.
      ArrayMap<String, BindDeviceEntity> tmpInnerMap = new ArrayMap<>(999);
      int tmpIndex = 0;
      int mapIndex = 0;
      final int limit = map.size();
      while (mapIndex < limit) {
        tmpInnerMap.put(map.keyAt(mapIndex), null);
        mapIndex++;
        tmpIndex++;
        if (tmpIndex == 999) {
          fillBindDevices(tmpInnerMap);
          map.putAll((Map<String, BindDeviceEntity>) tmpInnerMap);
          tmpInnerMap = new ArrayMap<>(999);
          tmpIndex = 0;
        }
      }
      // Sends the final partial batch that never reached 999 keys.
      if (tmpIndex > 0) {
        fillBindDevices(tmpInnerMap);
        map.putAll((Map<String, BindDeviceEntity>) tmpInnerMap);
      }
      return;
    }
    final StringBuilder sql = SqlUtils.createBuilder();
    sql.append("SELECT `id`,`deviceNumber`,`outletId`,`warehouseId`,`cashboxId` FROM `bind_device` WHERE `outletId` IN (");
    final int inputSize = keySet.size();
    // One placeholder is appended per key, so argCount below equals the key count.
    SqlUtils.appendPlaceholders(sql, inputSize);
    sql.append(")");
    final String sqlQuery = sql.toString();
    final int argCount = 0 + inputSize;
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sqlQuery, argCount);
    int stmtIndex = 1;
    for (final String item : keySet) {
      // A null key is bound as NULL, and since SQL IN never matches NULL, that key stays unfilled.
      if (item == null) {
        stmt.bindNull(stmtIndex);
      } else {
        stmt.bindString(stmtIndex, item);
      }
      stmtIndex++;
    }
    final Cursor cursor = DBUtil.query(database, stmt, false, null);
    try {
      final int itemKeyIndex = CursorUtils.getColumnIndex(cursor, "outletId");
      // Without an outletId column rows cannot be matched to keys, so the map is left unchanged;
      // the finally still closes the cursor.
      if (itemKeyIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        final String tmpKey = cursor.getString(itemKeyIndex);
        // Rows whose outletId is not a requested key are ignored.
        if (map.containsKey(tmpKey)) {
          final String _tmpId;
          // Columns are read by position 0 to 4, which must match the column order of the SELECT
          // above.
          if (cursor.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(0);
          }
          final String _tmpDeviceNumber;
          if (cursor.isNull(1)) {
            _tmpDeviceNumber = null;
          } else {
            _tmpDeviceNumber = cursor.getString(1);
          }
          final String _tmpOutletId;
          if (cursor.isNull(2)) {
            _tmpOutletId = null;
          } else {
            _tmpOutletId = cursor.getString(2);
          }
          final String _tmpWarehouseId;
          if (cursor.isNull(3)) {
            _tmpWarehouseId = null;
          } else {
            _tmpWarehouseId = cursor.getString(3);
          }
          final String _tmpCashboxId;
          if (cursor.isNull(4)) {
            _tmpCashboxId = null;
          } else {
            _tmpCashboxId = cursor.getString(4);
          }
          final BindDeviceEntity _item = new BindDeviceEntity(_tmpId,_tmpDeviceNumber,_tmpOutletId,_tmpWarehouseId,_tmpCashboxId);
          map.put(tmpKey, _item);
        }
      }
    } finally {
      cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<OutletWithStock>> observeOutletDetails(final String organizationId,
      final OutletStatus status, final boolean isPermissionGranted,
      final RowStatus rowStatus) {
    // The four placeholders take organizationId, status, the permission flag and row status, in
    // that order.
    final String _sql = "\n"
            + "        SELECT * FROM outlet\n"
            + "        WHERE organizationId = ? AND \n"
            + "            status = ? AND \n"
            + "            isPermissionGranted = ? AND\n"
            + "            rowStatus = ?\n"
            + "        ";
    final int _argCount = 4;
    // The statement is bound once here and reused by every rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, converters.outletStatusToInt(status));
    _argIndex = 3;
    _statement.bindLong(_argIndex, converters.booleanToInt(isPermissionGranted));
    _argIndex = 4;
    // A null converted row status is bound as NULL, and rowStatus = NULL never matches in SQL, so
    // such a query returns no rows.
    final Integer _tmp = converters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Listing both tables makes the LiveData rerun the callable whenever outlets or bound devices
    // change.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"bind_device","outlet"}, true, new Callable<List<OutletWithStock>>() {
      @Override
      public List<OutletWithStock> call() {
        // The outlet read and the device lookup run in one transaction, so both see the same
        // database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
            final ArrayMap<String, BindDeviceEntity> _collectionStock = new ArrayMap<String, BindDeviceEntity>();
            // The first pass only gathers outlet ids as map keys; the cursor is then rewound to -1
            // so the second pass starts again at the first row.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              _collectionStock.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fillBindDevices(_collectionStock);
            final List<OutletWithStock> _result = new ArrayList<OutletWithStock>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OutletEntity _tmpOutlet;
              // An OutletEntity is built unless every column of the row is null, in which case the
              // outlet field is set to null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfBuildingNumber) && _cursor.isNull(_cursorIndexOfRoomNumber) && _cursor.isNull(_cursorIndexOfIdentificationNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfIsPermissionGranted) && _cursor.isNull(_cursorIndexOfRowStatus))) {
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
                // Status and the permission flag are read with getInt without a null check, unlike
                // the text columns and rowStatus.
                _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = converters.intToOutletStatus(_tmp_1);
                final String _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                  _tmpOrganizationId = null;
                } else {
                  _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                }
                final boolean _tmpIsPermissionGranted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPermissionGranted);
                _tmpIsPermissionGranted = converters.intToBoolean(_tmp_2);
                final RowStatus _tmpRowStatus;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
                }
                _tmpRowStatus = converters.intToCashStatus(_tmp_3);
                _tmpOutlet = new OutletEntity(_tmpId,_tmpName,_tmpLocality,_tmpStreet,_tmpBuildingNumber,_tmpRoomNumber,_tmpIdentificationNumber,_tmpStatus,_tmpOrganizationId,_tmpIsPermissionGranted,_tmpRowStatus);
              } else  {
                _tmpOutlet = null;
              }
              // Looks the device up by the same id used as the key in the first pass; an id
              // without a device yields a null stock.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final BindDeviceEntity _tmpStockEntity = _collectionStock.get(_tmpKey_1);
              final OutletWithStock _item_1 = new OutletWithStock();
              _item_1.outlet = _tmpOutlet;
              _item_1.setStock(_tmpStockEntity);
              _result.add(_item_1);
            }
            // setTransactionSuccessful() is reached only when the whole list was built without throwing. endTransaction() in the
            // finally runs either way.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only when the callable itself is garbage collected, so
        // it stays usable for every rerun.
        _statement.release();
      }
    });
  }

  @Override
  public void insertOutlets(final List<OutletEntity> outlets) {
    // setTransactionSuccessful() is reached only if every row was inserted. endTransaction() in the finally runs even when the insert
    // throws.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and executes its statement once per list element, in list order.
      insertionAdapter.insert(outlets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
