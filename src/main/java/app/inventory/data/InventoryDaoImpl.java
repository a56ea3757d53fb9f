/*
 * Maps the inventory table to and from InventoryEntity objects through Room, and attaches posting
 * and writeoff rows that share an inventory id. The single-result reads (findById, getLastDate,
 * countByStatus) work the same way: they bind their arguments, run the query synchronously on the
 * calling thread, and then close the cursor and release the statement in a finally block. insert
 * runs the insertion adapter inside a transaction. findPagedByDateRange returns a paging factory
 * whose data sources read a page of inventory rows, collect their ids, fetch the related posting
 * and writeoff rows in bulk, and join them into InventoryItem2 objects. Dates, decimals and status
 * go through the shared converters, while the editable flag is stored as 1, 0 or NULL.
 */
package app.inventory.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import app.data.util.SqlUtils;
import kz.soldanor.trinity.inventory.model.InventoryStatus;
import app.posting2.PostingEntity;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import writeoffentity.ProductDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements InventoryDao against a single RoomDatabase. The unchecked suppression covers the
 * casts of ArrayMap chunks to Map in the relationship loaders.
 */
@SuppressWarnings("unchecked")
public final class InventoryDaoImpl implements InventoryDao {
  /**
   * Every query, transaction and paging source in this class runs against this database.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by each insert call. It holds the INSERT OR REPLACE
   * statement together with its binding logic.
   */
  private final EntityInsertionAdapter<InventoryEntity> insertionAdapter;

  /**
   * A single converter instance is shared by binding and reading, so a value written through one
   * converter method is read back through its paired method.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Only wires up the insertion adapter. No query runs until a DAO method is called.
   */
  public InventoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<InventoryEntity>(database) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow the column list in order, and bind() must fill them in
        // that same order. OR REPLACE means a row that conflicts on a unique or primary key is
        // deleted and replaced, not rejected.
        return "INSERT OR REPLACE INTO `inventory` (`id`,`outletId`,`userId`,`externalNumberGUID`,`createDate`,`reason`,`totalFact`,`totalAccounting`,`deviation`,`status`,`isEditable`,`orderNumber`,`warehouseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each field binds NULL when it is null, because the typed bind methods take non-null
      // values. Changing the column list in createQuery requires renumbering every index here.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final InventoryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOutletId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOutletId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getExternalNumberGUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExternalNumberGUID());
        }
        final Long _tmp;
        // The date is stored as a long produced by the converter. A null date, or a null result
        // from the converter, binds NULL.
        _tmp = converters.dateToLong(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }
        final Long _tmp_1;
        // The three money fields are stored as longs through bigDecimalToLong. readers must use
        // longToBigDecimal to get the same value back.
        _tmp_1 = converters.bigDecimalToLong(value.getTotalFact());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = converters.bigDecimalToLong(value.getTotalAccounting());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = converters.bigDecimalToLong(value.getDeviation());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final String _tmp_4;
        // Status is stored as a name string, and inventoryStatusFromName is its inverse when
        // reading.
        _tmp_4 = converters.inventoryStatusToName(value.getStatus());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final Integer _tmp_5;
        // Maps a Boolean to three SQL states: true gives 1, false gives 0, and null gives NULL.
        // Readers treat any non-zero value as true.
        _tmp_5 = value.isEditable() == null ? null : (value.isEditable() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderNumber());
        }
        if (value.getWarehouseId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWarehouseId());
        }
      }
    };
  }

  /**
   * Returns the first row whose id equals the argument, or null when no row matches. A null id
   * binds NULL, and "id = NULL" is never true in SQL, so that call also returns null.
   */
  @Override
  public InventoryEntity findById(final String id) {
    final String _sql = "SELECT * FROM inventory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room's guard that rejects this blocking call when it is made from inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    // Runs synchronously and returns the whole result cursor. No cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order that SELECT * yields does not matter
      // here. A missing column throws instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfReason = CursorUtils.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfTotalFact = CursorUtils.getColumnIndexOrThrow(_cursor, "totalFact");
      final int _cursorIndexOfTotalAccounting = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAccounting");
      final int _cursorIndexOfDeviation = CursorUtils.getColumnIndexOrThrow(_cursor, "deviation");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsEditable = CursorUtils.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfOrderNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
      final InventoryEntity _result;
      // Only the first row is read. Any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpExternalNumberGUID;
        if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
          _tmpExternalNumberGUID = null;
        } else {
          _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        // The stored long, or null, is turned back into a Date by the converter paired with
        // dateToLong.
        _tmpCreateDate = converters.longToDate(_tmp);
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalFact)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTotalFact);
        }
        final BigDecimal _tmpTotalFact;
        _tmpTotalFact = converters.longToBigDecimal(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalAccounting)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTotalAccounting);
        }
        final BigDecimal _tmpTotalAccounting;
        _tmpTotalAccounting = converters.longToBigDecimal(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviation)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDeviation);
        }
        final BigDecimal _tmpDeviation;
        _tmpDeviation = converters.longToBigDecimal(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
        }
        final InventoryStatus _tmpStatus;
        _tmpStatus = converters.inventoryStatusFromName(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsEditable)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
        }
        final Boolean _tmpIsEditable;
        // Reverses the 1/0/NULL encoding. For example, a stored 2 also reads as true.
        _tmpIsEditable = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpOrderNumber;
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _tmpOrderNumber = null;
        } else {
          _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        _result = new InventoryEntity(_tmpId,_tmpOutletId,_tmpUserId,_tmpExternalNumberGUID,_tmpCreateDate,_tmpReason,_tmpTotalFact,_tmpTotalAccounting,_tmpDeviation,_tmpStatus,_tmpIsEditable,_tmpOrderNumber,_tmpWarehouseId);
      } else {
        // An empty result yields null instead of an exception, so callers must handle a missing
        // row.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including column-lookup exceptions. Releasing returns the
      // statement to Room's pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the smallest createDate among rows with the given warehouseId, which is the earliest
   * date under the stored long encoding.
   */
  @Override
  public Date getLastDate(final String warehouseId) {
    // MIN over zero rows still yields one row holding NULL. So for an unknown or null warehouse
    // the else branch is not what runs; instead the converter receives null.
    final String _sql = "SELECT MIN(createDate) FROM inventory WHERE warehouseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Date _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        // Column 0 is the only column, the MIN aggregate. Its null check passes null through to
        // longToDate.
        _result = converters.longToDate(_tmp);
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
   * Writes one entity with INSERT OR REPLACE semantics. The transaction is committed only if the
   * adapter call returns normally.
   */
  @Override
  public void insert(final InventoryEntity item) {
    database.assertNotSuspendingTransaction();
    // beginTransaction must be paired with endTransaction in the finally block. Without
    // setTransactionSuccessful beforehand, endTransaction rolls the write back, for example when
    // binding throws.
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Counts the inventories that have both the given status and the given warehouse. A null status
   * (if the converter maps it to null) or a null warehouseId binds NULL, which matches nothing,
   * giving 0.
   */
  @Override
  public long countByStatus(final InventoryStatus status, final String warehouseId) {
    final String _sql = "SELECT COUNT(id) \n"
            + "                FROM inventory \n"
            + "                WHERE status = ? AND warehouseId = ?\n"
            + "                ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // Status is compared as the same name string that bind() stores, so both sides must use
    // inventoryStatusToName.
    _tmp = converters.inventoryStatusToName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // COUNT always returns exactly one row, so getLong(0) normally supplies the result. The 0
      // fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory over inventories in one warehouse whose createDate lies in a range.
   * Each row is paired with a posting and a writeoff found by inventoryId.
   */
  @SuppressWarnings("RedundantCast")
  @Override
  public DataSource.Factory<Integer, InventoryItem2> findPagedByDateRange(final Date startDate,
                                                                                 final Date endDate, final String warehouseId) {
    // BETWEEN is inclusive at both ends and compares the converted longs, so a row created exactly
    // at startDate or endDate is included. Newest rows come first.
    final String _sql = "SELECT * FROM inventory \n"
            + "                WHERE createDate BETWEEN ? AND ? AND warehouseId = ?\n"
            + "                ORDER BY createDate DESC\n"
            + "                ";
    // The statement is acquired and bound once, here, and then shared by every data source the
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = converters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = converters.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // Each create() call builds a fresh data source over the same bound statement. Paging calls
    // create() again after an invalidation.
    return new DataSource.Factory<Integer, InventoryItem2>() {
      @Override
      public LimitOffsetDataSource<InventoryItem2> create() {
        // The two true flags make pages load inside a transaction and register an invalidation
        // observer. Writes to any of the three listed tables invalidate the source, so changes to
        // related posting or writeoff rows also trigger a reload.
        return new LimitOffsetDataSource<InventoryItem2>(database, _statement, true, true, new String[]{"posting","writeoff","inventory"}) {
          @Override
          protected List<InventoryItem2> convertRows(Cursor cursor) {
            // The cursor here holds one page of the query under LIMIT/OFFSET, and the indexes are
            // resolved by name for each page.
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfOutletId = CursorUtils.getColumnIndexOrThrow(cursor, "outletId");
            final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(cursor, "externalNumberGUID");
            final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(cursor, "createDate");
            final int _cursorIndexOfReason = CursorUtils.getColumnIndexOrThrow(cursor, "reason");
            final int _cursorIndexOfTotalFact = CursorUtils.getColumnIndexOrThrow(cursor, "totalFact");
            final int _cursorIndexOfTotalAccounting = CursorUtils.getColumnIndexOrThrow(cursor, "totalAccounting");
            final int _cursorIndexOfDeviation = CursorUtils.getColumnIndexOrThrow(cursor, "deviation");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfIsEditable = CursorUtils.getColumnIndexOrThrow(cursor, "isEditable");
            final int _cursorIndexOfOrderNumber = CursorUtils.getColumnIndexOrThrow(cursor, "orderNumber");
            final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(cursor, "warehouseId");
            // Keyed by inventory id. Values start as null and are filled by the fetch methods, and
            // keys with no related row keep null.
            final ArrayMap<String, PostingEntity> _collectionPosting = new ArrayMap<>();
            final ArrayMap<String, ProductDetails> _collectionWriteoff = new ArrayMap<>();
            // First pass collects the inventory ids so related rows can be loaded in bulk.
            while (cursor.moveToNext()) {
              // The id is read twice and inserted into both maps, so both relationships are
              // queried for exactly the same key set. A NULL id becomes a null key.
              final String _tmpKey = cursor.getString(_cursorIndexOfId);
              _collectionPosting.put(_tmpKey, null);
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
              _collectionWriteoff.put(_tmpKey_1, null);
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again from
            // row one.
            cursor.moveToPosition(-1);
            // Both fetches must finish before the second pass, because that pass only reads from
            // the filled maps.
            __fetchRelationshipPostingAsPostingEntity(_collectionPosting);
            __fetchRelationshipwriteoffAsProductDetails(_collectionWriteoff);
            // Sized to the page's row count. Every row adds exactly one item, so the list length
            // equals the page size.
            final List<InventoryItem2> _result = new ArrayList<InventoryItem2>(cursor.getCount());
            while (cursor.moveToNext()) {
              final InventoryEntity _item;
              // A row whose thirteen columns are all NULL produces a null entity, but an
              // InventoryItem2 is still added for it.
              if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfOutletId) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfExternalNumberGUID) && cursor.isNull(_cursorIndexOfCreateDate) && cursor.isNull(_cursorIndexOfReason) && cursor.isNull(_cursorIndexOfTotalFact) && cursor.isNull(_cursorIndexOfTotalAccounting) && cursor.isNull(_cursorIndexOfDeviation) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfIsEditable) && cursor.isNull(_cursorIndexOfOrderNumber) && cursor.isNull(_cursorIndexOfWarehouseId)) {
                _item = null;
              } else {
                final String _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final String _tmpOutletId;
                if (cursor.isNull(_cursorIndexOfOutletId)) {
                  _tmpOutletId = null;
                } else {
                  _tmpOutletId = cursor.getString(_cursorIndexOfOutletId);
                }
                final String _tmpUserId;
                if (cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpExternalNumberGUID;
                if (cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
                  _tmpExternalNumberGUID = null;
                } else {
                  _tmpExternalNumberGUID = cursor.getString(_cursorIndexOfExternalNumberGUID);
                }
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfCreateDate)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfCreateDate);
                }
                final Date _tmpCreateDate;
                _tmpCreateDate = converters.longToDate(_tmp);
                final String _tmpReason;
                if (cursor.isNull(_cursorIndexOfReason)) {
                  _tmpReason = null;
                } else {
                  _tmpReason = cursor.getString(_cursorIndexOfReason);
                }
                final Long _tmp_1;
                if (cursor.isNull(_cursorIndexOfTotalFact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getLong(_cursorIndexOfTotalFact);
                }
                final BigDecimal _tmpTotalFact;
                _tmpTotalFact = converters.longToBigDecimal(_tmp_1);
                final Long _tmp_2;
                if (cursor.isNull(_cursorIndexOfTotalAccounting)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getLong(_cursorIndexOfTotalAccounting);
                }
                final BigDecimal _tmpTotalAccounting;
                _tmpTotalAccounting = converters.longToBigDecimal(_tmp_2);
                final Long _tmp_3;
                if (cursor.isNull(_cursorIndexOfDeviation)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = cursor.getLong(_cursorIndexOfDeviation);
                }
                final BigDecimal _tmpDeviation;
                _tmpDeviation = converters.longToBigDecimal(_tmp_3);
                final String _tmp_4;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = cursor.getString(_cursorIndexOfStatus);
                }
                final InventoryStatus _tmpStatus;
                _tmpStatus = converters.inventoryStatusFromName(_tmp_4);
                final Integer _tmp_5;
                if (cursor.isNull(_cursorIndexOfIsEditable)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = cursor.getInt(_cursorIndexOfIsEditable);
                }
                final Boolean _tmpIsEditable;
                _tmpIsEditable = _tmp_5 == null ? null : _tmp_5 != 0;
                final String _tmpOrderNumber;
                if (cursor.isNull(_cursorIndexOfOrderNumber)) {
                  _tmpOrderNumber = null;
                } else {
                  _tmpOrderNumber = cursor.getString(_cursorIndexOfOrderNumber);
                }
                final String _tmpWarehouseId;
                if (cursor.isNull(_cursorIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = cursor.getString(_cursorIndexOfWarehouseId);
                }
                _item = new InventoryEntity(_tmpId,_tmpOutletId,_tmpUserId,_tmpExternalNumberGUID,_tmpCreateDate,_tmpReason,_tmpTotalFact,_tmpTotalAccounting,_tmpDeviation,_tmpStatus,_tmpIsEditable,_tmpOrderNumber,_tmpWarehouseId);
              }
              // The lookup uses the same id string used as the map key. Ids without a related row
              // give null, which is passed on to the setters.
              final PostingEntity _tmpPostingEntity = _collectionPosting.get(cursor.getString(_cursorIndexOfId));
              final ProductDetails _tmpWriteoff = _collectionWriteoff.get(cursor.getString(_cursorIndexOfId));
              final InventoryItem2 _entity = new InventoryItem2();
              // The casts are no-ops, since the values already have these types. The posting is
              // passed to setWarehouse and the writeoff to setDetails.
              _entity.inventoryEntity = (InventoryEntity)_item;
              _entity.setWarehouse((PostingEntity)_tmpPostingEntity);
              _entity.setDetails((ProductDetails)_tmpWriteoff);
              _result.add(_entity);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Fills the map in place with a PostingEntity for each key whose id equals a posting's
   * inventoryId. When several postings share an inventoryId, the last row the cursor returns wins.
   */
  private void __fetchRelationshipPostingAsPostingEntity(
      final ArrayMap<String, PostingEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns before any SQL is built, since "IN ()" would not be a valid query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999.
    if (_map.size() > 999) {
      // For example, 2500 keys run as chunks of 999, 999 and 502. Each chunk recurses into the
      // plain single-query path below, because its size is never above 999.
      ArrayMap<String, PostingEntity> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPostingAsPostingEntity(_tmpInnerMap);
          // Copies the chunk's filled values back into the caller's map. Its keys already exist
          // there, so only their values change.
          _map.putAll((Map<String, PostingEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, PostingEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk. When the key count is an exact multiple of 999, the
      // counter is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipPostingAsPostingEntity(_tmpInnerMap);
        _map.putAll((Map<String, PostingEntity>) _tmpInnerMap);
      }
      return;
    }
    // Builds "IN (?,?,...)" with one placeholder per key. The select list fixes the column
    // positions that the constant indexes below rely on.
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    _stringBuilder.append("SELECT `id`,`externalId`,`userId`,`outletId`,`inventoryId`,`createDate`,`operationDate`,`totalSum`,`operationNumber`,`warehouseId` FROM `posting` WHERE `inventoryId` IN (");
    final int _inputSize = __mapKeySet.size();
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, and binding starts at index 1 in key-set iteration
    // order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL. In SQL, "IN (NULL)" matches no row, so such a key always stays
      // null.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction check here, because the method is called from within convertRows of the
    // paging source.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Defends against a result without the key column. In that case every value stays null.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "inventoryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions mirror the explicit column order in the SELECT above. Reordering
      // that list without updating them reads the wrong columns.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfExternalId = 1;
      final int _cursorIndexOfUserId = 2;
      final int _cursorIndexOfOutletId = 3;
      final int _cursorIndexOfInventoryId = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfOperationDate = 6;
      final int _cursorIndexOfTotalSum = 7;
      final int _cursorIndexOfOperationNumber = 8;
      final int _cursorIndexOfWarehouseId = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Skips any row whose inventoryId is not in this batch's map.
        if (_map.containsKey(_tmpKey)) {
          final PostingEntity _item_1;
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
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpOutletId;
          if (_cursor.isNull(_cursorIndexOfOutletId)) {
            _tmpOutletId = null;
          } else {
            _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
          }
          final String _tmpInventoryId;
          if (_cursor.isNull(_cursorIndexOfInventoryId)) {
            _tmpInventoryId = null;
          } else {
            _tmpInventoryId = _cursor.getString(_cursorIndexOfInventoryId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          final Date _tmpCreateDate;
          _tmpCreateDate = converters.longToDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOperationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
          }
          final Date _tmpOperationDate;
          _tmpOperationDate = converters.longToDate(_tmp_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfTotalSum)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
          }
          final BigDecimal _tmpTotalSum;
          _tmpTotalSum = converters.longToBigDecimal(_tmp_2);
          final String _tmpOperationNumber;
          if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
            _tmpOperationNumber = null;
          } else {
            _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
          }
          final String _tmpWarehouseId;
          if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
            _tmpWarehouseId = null;
          } else {
            _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
          }
          _item_1 = new PostingEntity(_tmpId,_tmpExternalId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpTotalSum,_tmpOperationNumber,_tmpWarehouseId);
          // Overwrites the key's previous value, so only one posting per inventory survives.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The relationship statement is not released here; only the cursor is closed.
      _cursor.close();
    }
  }

  /**
   * Works the same way as the posting loader, but reads writeoff rows into ProductDetails keyed by
   * inventoryId. The same chunking, binding and last-row-wins rules apply.
   */
  private void __fetchRelationshipwriteoffAsProductDetails(
      final ArrayMap<String, ProductDetails> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999.
    if (_map.size() > 999) {
      // Chunks are filled by index through keyAt and flushed at 999 entries, followed by a final
      // flush for any remainder.
      ArrayMap<String, ProductDetails> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipwriteoffAsProductDetails(_tmpInnerMap);
          _map.putAll((Map<String, ProductDetails>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ProductDetails>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipwriteoffAsProductDetails(_tmpInnerMap);
        _map.putAll((Map<String, ProductDetails>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // Twelve columns in a fixed order, and constant indexes 0 to 11 below depend on that order.
    _stringBuilder.append("SELECT `id`,`userId`,`outletId`,`inventoryId`,`createDate`,`operationDate`,`purposeCode`,`comment`,`totalSum`,`operationNumber`,`externalId`,`warehouseId` FROM `writeoff` WHERE `inventoryId` IN (");
    final int _inputSize = __mapKeySet.size();
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // When the inventoryId column is absent, the method returns early and every entry stays
      // null.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "inventoryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions mirror the SELECT list exactly. For example, comment is at 7 and
      // externalId is at 10, unlike the order in the posting query.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfOutletId = 2;
      final int _cursorIndexOfInventoryId = 3;
      final int _cursorIndexOfCreateDate = 4;
      final int _cursorIndexOfOperationDate = 5;
      final int _cursorIndexOfPurposeCode = 6;
      final int _cursorIndexOfComment = 7;
      final int _cursorIndexOfTotalSum = 8;
      final int _cursorIndexOfOperationNumber = 9;
      final int _cursorIndexOfExternalId = 10;
      final int _cursorIndexOfWarehouseId = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows belonging to keys in this map are built. The others are skipped.
        if (_map.containsKey(_tmpKey)) {
          final ProductDetails _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpOutletId;
          if (_cursor.isNull(_cursorIndexOfOutletId)) {
            _tmpOutletId = null;
          } else {
            _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
          }
          final String _tmpInventoryId;
          if (_cursor.isNull(_cursorIndexOfInventoryId)) {
            _tmpInventoryId = null;
          } else {
            _tmpInventoryId = _cursor.getString(_cursorIndexOfInventoryId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          final Date _tmpCreateDate;
          _tmpCreateDate = converters.longToDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOperationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
          }
          final Date _tmpOperationDate;
          _tmpOperationDate = converters.longToDate(_tmp_1);
          final String _tmpPurposeCode;
          if (_cursor.isNull(_cursorIndexOfPurposeCode)) {
            _tmpPurposeCode = null;
          } else {
            _tmpPurposeCode = _cursor.getString(_cursorIndexOfPurposeCode);
          }
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfTotalSum)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
          }
          final BigDecimal _tmpTotalSum;
          _tmpTotalSum = converters.longToBigDecimal(_tmp_2);
          final String _tmpOperationNumber;
          if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
            _tmpOperationNumber = null;
          } else {
            _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
          }
          final String _tmpExternalId;
          if (_cursor.isNull(_cursorIndexOfExternalId)) {
            _tmpExternalId = null;
          } else {
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          }
          final String _tmpWarehouseId;
          if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
            _tmpWarehouseId = null;
          } else {
            _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
          }
          _item_1 = new ProductDetails(_tmpId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpPurposeCode,_tmpComment,_tmpTotalSum,_tmpOperationNumber,_tmpExternalId,_tmpWarehouseId);
          // Replaces any earlier writeoff for the same inventory id, so only the last row read is
          // kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because the converters field is created directly inside this class and
   * is not supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
