/*
 * Room data access that reads every bind_device row together with the outlet, warehouse and
 * cashbox rows it references, emitted as a Flow of DeviceBindingHolder lists. getAll makes two
 * passes over one cursor. The first pass gathers the referenced ids as keys of three ArrayMaps,
 * and loadOutlets, loadWarehouses and loadCashboxes then fill in those keys' values. The second
 * pass builds one holder per row by looking its ids up in the maps. Everything runs inside one
 * transaction, so the related lookups see the same database state as the bind_device rows. The
 * shared converters instance turns stored ints, nullable Integers and Longs into enum, boolean and
 * Date fields.
 */
package devicebinding.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import cashbox.data.CashboxEntity;
import app.common.CashboxStatus;
import app.common.OutletStatus;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.device.BindDeviceEntity;
import app.domain.outlet.OutletEntity;
import app.domain.warehouse.WarehouseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kz.soldanor.trinity.entity.CashboxType;
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType;

@SuppressWarnings("unchecked")
public final class DeviceBindingDaoImpl implements DeviceBindingDao {
    private final RoomDatabase database;

    /**
     * One TypeConverters instance, created here, decodes the status, type, boolean and date
     * columns for all three load methods.
     */
    private final TypeConverters converters = new TypeConverters();

    public DeviceBindingDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Fills the values of map in place. Keys are outlet ids; afterwards each key that matches an
     * outlet row maps to an OutletEntity, and unmatched keys keep their existing value (null when
     * getAll built the map). The method never adds or removes keys: it only puts entities for keys
     * already present, so the caller keeps ownership of the key set.
     */
    private void loadOutlets(ArrayMap<String, OutletEntity> map) {
        final Set<String> idSet = map.keySet();
        if (idSet.isEmpty()) {
            return ;
        }
        // More than 999 ids are split so that no single query binds more than 999 parameters. For
        // example, 2500 ids run two chunks of 999 inside the loop and the last 502 after it, and
        // putAll copies each chunk's results back into map.
        if (map.size() > 999) {
            // size > limit. Load by chunk
            ArrayMap<String, OutletEntity> tmpMap = new ArrayMap<>(999);
            int tmpIndex = 0;
            int idx = 0;
            final int limit = map.size();
            while (idx < limit) {
                // keyAt walks map by position. The putAll below only overwrites values for keys
                // already in map, so the map's size and key order stay fixed and idx remains valid
                // across chunks.
                tmpMap.put(map.keyAt(idx), null);
                ++tmpIndex;
                // Load chunk if exceed
                if (tmpIndex == 999) {
                    loadOutlets(tmpMap);
                    map.putAll((Map<String, OutletEntity>) tmpMap);
                    // A fresh map is needed because the previous one still holds the finished
                    // chunk's keys.
                    tmpMap = new ArrayMap<>(999);
                    tmpIndex = 0;
                }
                ++idx;
            }
            // Load reminding items
            if (tmpIndex > 0) {
                loadOutlets(tmpMap);
                map.putAll((Map<String, OutletEntity>) tmpMap);
            }
            return ;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`locality`,`street`,`buildingNumber`,`roomNumber`,`identificationNumber`,`status`,`organizationId`,`isPermissionGranted`,`rowStatus` FROM `outlet` WHERE `id` IN (");
        final int _inputSize = idSet.size();
        // Appends one ? per id, so the SQL placeholders and the bind count both equal _inputSize;
        // three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (String _item : idSet) {
            // A null key is bound as SQL NULL. Because NULL equals nothing in SQL, no row matches
            // it and that key keeps its null value.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key is read from the id column. If the cursor has no such column, the method
            // returns with map unchanged, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indices follow the column order written in the SELECT above, so adding
            // or reordering selected columns means updating them too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfLocality = 2;
            final int _cursorIndexOfStreet = 3;
            final int _cursorIndexOfBuildingNumber = 4;
            final int _cursorIndexOfRoomNumber = 5;
            final int _cursorIndexOfIdentificationNumber = 6;
            final int _cursorIndexOfStatus = 7;
            final int _cursorIndexOfOrganizationId = 8;
            final int _cursorIndexOfIsPermissionGranted = 9;
            final int _cursorIndexOfRowStatus = 10;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only keys already in map receive a value, so a returned row can never add a key.
                if (!map.containsKey(_tmpKey)) {
                    continue;
                }
                final OutletEntity _item_1;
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
                // status is read as a primitive int before decoding. rowStatus, below, is read as
                // a nullable Integer, so a NULL column reaches intToCashStatus as null.
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = converters.intToOutletStatus(_tmp);
                final String _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                }
                final boolean _tmpIsPermissionGranted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPermissionGranted);
                _tmpIsPermissionGranted = converters.intToBoolean(_tmp_1);
                final RowStatus _tmpRowStatus;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
                }
                _tmpRowStatus = converters.intToCashStatus(_tmp_2);
                _item_1 = new OutletEntity(_tmpId,_tmpName,_tmpLocality,_tmpStreet,_tmpBuildingNumber,_tmpRoomNumber,_tmpIdentificationNumber,_tmpStatus,_tmpOrganizationId,_tmpIsPermissionGranted,_tmpRowStatus);
                map.put(_tmpKey, _item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same chunked in-place fill as loadOutlets, applied to cashbox ids and CashboxEntity values.
     * It differs in one step: a row whose id column is NULL is skipped before its key is read.
     */
    private void loadCashboxes(ArrayMap<String, CashboxEntity> map) {
        final Set<String> idSet = map.keySet();
        if (idSet.isEmpty()) {
            return ;
        }
        if (map.size() > 999) {
            // size > limit. Load by chunk
            ArrayMap<String, CashboxEntity> tmpMap = new ArrayMap<>(999);
            int tmpIndex = 0;
            int idx = 0;
            final int limit = map.size();
            while (idx < limit) {
                tmpMap.put(map.keyAt(idx), null);
                ++tmpIndex;
                // Load chunk if exceed
                if (tmpIndex == 999) {
                    loadCashboxes(tmpMap);
                    map.putAll((Map<String, CashboxEntity>) tmpMap);
                    tmpMap = new ArrayMap<>(999);
                    tmpIndex = 0;
                }
                ++idx;
            }
            // Load reminding items
            if (tmpIndex > 0) {
                loadCashboxes(tmpMap);
                map.putAll((Map<String, CashboxEntity>) tmpMap);
            }
            return ;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`localSum`,`fiscalSum`,`dayBeginningBalance`,`coming`,`consumption`,`name`,`status`,`uniqueNumber`,`outletId`,`warehouseId`,`type`,`rowStatus` FROM `cashbox` WHERE `id` IN (");
        final int _inputSize = idSet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (String _item : idSet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Indices 0 to 12 mirror the thirteen columns of the SELECT above, in the same order.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfLocalSum = 1;
            final int _cursorIndexOfFiscalSum = 2;
            final int _cursorIndexOfDayBeginningBalance = 3;
            final int _cursorIndexOfComing = 4;
            final int _cursorIndexOfConsumption = 5;
            final int _cursorIndexOfName = 6;
            final int _cursorIndexOfStatus = 7;
            final int _cursorIndexOfUniqueNumber = 8;
            final int _cursorIndexOfOutletId = 9;
            final int _cursorIndexOfWarehouseId = 10;
            final int _cursorIndexOfType = 11;
            final int _cursorIndexOfRowStatus = 12;
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                if (!map.containsKey(_tmpKey)) {
                    continue;
                }
                final CashboxEntity _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final double _tmpLocalSum;
                // The sum and balance columns are read into primitive doubles with no null check.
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
                _tmpStatus = converters.intToCashboxStatus(_tmp);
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
                // type is read as a primitive int, while rowStatus below allows NULL, matching how
                // the converters are fed in loadOutlets.
                _tmpType = converters.intToCashboxType(_tmp_1);
                final RowStatus _tmpRowStatus;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
                }
                _tmpRowStatus = converters.intToCashStatus(_tmp_2);
                _item_1 = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
                map.put(_tmpKey, _item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same chunked in-place fill for warehouse ids and WarehouseEntity values. Like loadOutlets,
     * it reads each row's key without first checking the id column for NULL.
     */
    private void loadWarehouses(ArrayMap<String, WarehouseEntity> map) {
        final Set<String> idSet = map.keySet();
        if (idSet.isEmpty()) {
            return ;
        }
        if (map.size() > 999) {
            // size > limit. Load by chunk
            ArrayMap<String, WarehouseEntity> tmpMap = new ArrayMap<>(999);
            int tmpIndex = 0;
            int idx = 0;
            final int limit = map.size();
            while (idx < limit) {
                tmpMap.put(map.keyAt(idx), null);
                ++tmpIndex;
                // Load chunk if exceed
                if (tmpIndex == 999) {
                    loadWarehouses(tmpMap);
                    map.putAll((Map<String, WarehouseEntity>) tmpMap);
                    tmpMap = new ArrayMap<>(999);
                    tmpIndex = 0;
                }
                ++idx;
            }
            // Load reminding items
            if (tmpIndex > 0) {
                loadWarehouses(tmpMap);
                map.putAll((Map<String, WarehouseEntity>) tmpMap);
            }
            return ;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`externalId`,`outletId`,`type`,`changeDate`,`status` FROM `warehouse` WHERE `id` IN (");
        final int _inputSize = idSet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (String _item : idSet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfExternalId = 2;
            final int _cursorIndexOfOutletId = 3;
            final int _cursorIndexOfType = 4;
            final int _cursorIndexOfChangeDate = 5;
            final int _cursorIndexOfStatus = 6;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                if (!map.containsKey(_tmpKey)) {
                    continue;
                }
                final WarehouseEntity _item_1;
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
                // changeDate is read as a nullable Long and turned into a Date by longToDate, so a
                // NULL column reaches the converter as null.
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
                // The status column is decoded by the same intToCashStatus converter that the
                // other two loaders use for rowStatus.
                _tmpStatus = converters.intToCashStatus(_tmp_2);
                _item_1 = new WarehouseEntity(_tmpId,_tmpName,_tmpExternalId,_tmpOutletId,_tmpType,_tmpChangeDate,_tmpStatus);
                map.put(_tmpKey, _item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reports no converter classes to be supplied from outside; this DAO constructs its own
     * TypeConverters instance instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Returns a Flow that runs the callable inside a transaction and reruns it when any of the
     * four listed tables changes. An edit to an outlet, warehouse or cashbox therefore re-emits
     * the bindings that reference it. One statement serves every rerun and is released only when
     * the callable is finalized.
     */
    @Override
    public Flow<List<DeviceBindingHolder>> getAll() {
        final String _sql = "SELECT * FROM bind_device ORDER BY outletId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, true, new String[]{"outlet", "warehouse", "cashbox", "bind_device"}, new Callable<List<DeviceBindingHolder>>() {
            @Override
            public List<DeviceBindingHolder> call() {
                // One explicit transaction covers the bind_device query and the three related
                // loads. setTransactionSuccessful runs only after the result list is complete, so
                // any exception ends the transaction without marking it successful.
                database.beginTransaction();

                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        // column indices of bind_device
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNumber");
                        final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
                        final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
                        final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");

                        // Keys are related ids, and their values stay null until the load methods
                        // fill them. Repeated ids collapse into one key, so each related row is
                        // queried only once.
                        final ArrayMap<String, OutletEntity> outletMap = new ArrayMap<>();
                        final ArrayMap<String, WarehouseEntity> warehouseMap = new ArrayMap<>();
                        final ArrayMap<String, CashboxEntity> cashboxMap = new ArrayMap<>();

                        // Collect the keys of the related outlets, warehouses and cashboxes
                        while (_cursor.moveToNext()) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfOutletId);
                            outletMap.put(_tmpKey, null);

                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfWarehouseId);
                            warehouseMap.put(_tmpKey_1, null);

                            // a device may be not bound to a cashbox
                            if (!_cursor.isNull(_cursorIndexOfCashboxId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCashboxId);
                                cashboxMap.put(_tmpKey_2, null);
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again at row 0. Without it, the second loop would see no rows.
                        _cursor.moveToPosition(-1);

                        // Load data base on the exist keys
                        loadOutlets(outletMap);
                        loadWarehouses(warehouseMap);
                        loadCashboxes(cashboxMap);

                        // Presized to the row count of the same cursor, since each bind_device row
                        // yields one holder.
                        final List<DeviceBindingHolder> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final DeviceBindingHolder _item_16;
                            final BindDeviceEntity _tmpBindDeviceEntity;
                            // If we got all null it means no object inside this cursor
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfDeviceNumber) || !_cursor.isNull(_cursorIndexOfOutletId) || !_cursor.isNull(_cursorIndexOfWarehouseId) || !_cursor.isNull(_cursorIndexOfCashboxId)) {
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
                                _tmpBindDeviceEntity = new BindDeviceEntity(_tmpId, _tmpDeviceNumber, _tmpOutletId, _tmpWarehouseId, _tmpCashboxId);
                            } else {
                                // A row with every column NULL still produces a holder, just with
                                // a null bindDeviceEntity.
                                _tmpBindDeviceEntity = null;
                            }

                            // Lookups reuse this row's ids. An id with no matching row in its
                            // table maps to null.
                            final OutletEntity _outletInfo = outletMap.get(_cursor.getString(_cursorIndexOfOutletId));
                            final WarehouseEntity _warehouseInfo = warehouseMap.get(_cursor.getString(_cursorIndexOfWarehouseId));
                            final CashboxEntity _cashboxInfo;
                            // A NULL cashboxId skips the map lookup, because the first pass never
                            // added such a key to cashboxMap.
                            if (!_cursor.isNull(_cursorIndexOfCashboxId)) {
                                _cashboxInfo = cashboxMap.get(_cursor.getString(_cursorIndexOfCashboxId));
                            } else {
                                _cashboxInfo = null;
                            }

                            // The outlet goes to setDeviceSettings, the warehouse to
                            // setDeviceMetadata and the cashbox to setDeviceHistory, while
                            // bindDeviceEntity is assigned directly as a field.
                            _item_16 = new DeviceBindingHolder();
                            _item_16.bindDeviceEntity = _tmpBindDeviceEntity;
                            _item_16.setDeviceSettings(_outletInfo);
                            _item_16.setDeviceMetadata(_warehouseInfo);
                            _item_16.setDeviceHistory(_cashboxInfo);

                            _result.add(_item_16);
                        }

                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor closes before the outer finally calls endTransaction, on both
                        // the normal and the exception path.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
