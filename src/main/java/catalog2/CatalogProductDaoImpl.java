/*
 * Runs Room reads and writes on catalog_product and builds detail rows for its products. Writes go
 * through an insert adapter that skips conflicting rows, an update adapter matched on id, and
 * three reusable UPDATE statements, each inside its own transaction. Every query returning
 * CatalogProductRow keeps only the id column of its result and passes the ids to a second lookup.
 * That lookup reads the products again and loads their measure, barcodes, active warehouse items
 * and active price list items in batches. Acceptance queries do the same and pair each id with a
 * purchase price. Live, flow and paging results repeat these steps when an observed table changes.
 */
package catalog2;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.barcode2.BarcodeEntity;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.measure.data.MeasureEntity;
import app.pricelist.data.PriceListItemActiveView;
import app.pricelist.data.PriceListItemEntity;
import app.warehouseitem.WarehouseItemActiveView;
import app.warehouseitem.WarehouseItemEntity;
import catalog2.CatalogProductEntity;
import catalog2.CatalogProductRow;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import kz.soldanor.trinity.common.model.CatalogItemType;

/**
 * Implementation of CatalogProductDao over catalog_product. The abstract class carries no SQL, so each query follows the
 * method name and the schema: code matches shortCode, name matches the upper-cased nameSearch column, barcode matches
 * barcode.code, warehouse and price-list filters go through the warehouse_item_active and price_list_item_active views,
 * and warehouse amounts are compared in stored thousandths. Detail rows load measure, barcodes, active warehouse items
 * and active prices for each product.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CatalogProductDaoImpl extends CatalogProductDao {
  // Database that every query and transaction in this class runs against. The adapters and shared
  // statements built in the constructor are also bound to it.
  private final RoomDatabase __db;

  // Inserts one product with INSERT OR IGNORE, so a row whose key already exists is skipped and
  // not replaced. insert() runs it and returns the id it reports.
  private final EntityInsertionAdapter<CatalogProductEntity> __insertionAdapterOfCatalogProductEntity;

  // Rewrites every column of the row whose id equals the entity's id, including id itself.
  private final EntityDeletionOrUpdateAdapter<CatalogProductEntity> __updateAdapterOfCatalogProductEntity;

  // Shared UPDATE of status matched by externalId. updateStatus acquires it and releases it around
  // each call, so one compiled statement is reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared UPDATE of status matched by the primary key. updateStatusById acquires and releases it
  // the same way.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusById;

  // Shared UPDATE that sets isFavorites on price_list_item rows for one product. It changes the
  // product's rows in every price list, not a single list's row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  // Converter instance owned by this DAO. Type, status, date and decimal values are encoded
  // through it on the way into SQL and decoded through it on the way out, so the column encodings
  // used here must match what it produces and accepts.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Builds the insert and update adapters and the three shared UPDATE statements once. Each one
  // holds its SQL and its binding rules, and Room compiles it against the given database when it
  // is first acquired.
  public CatalogProductDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatalogProductEntity = new EntityInsertionAdapter<CatalogProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order sets the bind slots used in bind(): slot 1 is id and slot 13 is
        // nameSearch. Adding a column means extending this list and bind() in the same order, or
        // values land in the wrong columns.
        return "INSERT OR IGNORE INTO `catalog_product` (`id`,`name`,`nameEn`,`nameKk`,`shortCode`,`unitCode`,`lordeNixId`,`externalId`,`type`,`changeDate`,`shouldShowWeight`,`status`,`nameSearch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CatalogProductEntity entity) {
        // Slots 1 to 8 use bindString, which does not accept null, so these eight entity fields
        // must hold values. Among the text columns only nameSearch in slot 13 has a null branch.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getNameEn());
        statement.bindString(4, entity.getNameKk());
        statement.bindString(5, entity.getShortCode());
        statement.bindString(6, entity.getUnitCode());
        statement.bindString(7, entity.getLordeNixId());
        statement.bindString(8, entity.getExternalId());
        // type and status are stored as the integers the converter returns. A null converter
        // result is written as SQL NULL, not as a default number.
        final Integer _tmp_9 = __typeConverters.catalogItemTypeToInt(entity.getType());
        if (_tmp_9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_9);
        }
        // changeDate is stored as the long the converter returns, or NULL when it returns null.
        final Long _tmp_10 = __typeConverters.dateToLong(entity.getChangedDate());
        if (_tmp_10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_10);
        }
        // shouldShowWeight is written as 1 or 0 directly, without the converter. When read back,
        // the relation loader uses intToBoolean and the single-entity reader tests for nonzero.
        statement.bindLong(11, entity.getShouldShowWeight() ? 1 : 0);
        final Integer _tmp_12 = __typeConverters.cashStatusToInt(entity.getStatus());
        if (_tmp_12 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_12);
        }
        if (entity.getNameSearch() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNameSearch());
        }
      }
    };
    this.__updateAdapterOfCatalogProductEntity = new EntityDeletionOrUpdateAdapter<CatalogProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw out of this statement. update() then ends its
        // transaction without marking it successful, so nothing is committed.
        return "UPDATE OR ABORT `catalog_product` SET `id` = ?,`name` = ?,`nameEn` = ?,`nameKk` = ?,`shortCode` = ?,`unitCode` = ?,`lordeNixId` = ?,`externalId` = ?,`type` = ?,`changeDate` = ?,`shouldShowWeight` = ?,`status` = ?,`nameSearch` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CatalogProductEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getNameEn());
        statement.bindString(4, entity.getNameKk());
        statement.bindString(5, entity.getShortCode());
        statement.bindString(6, entity.getUnitCode());
        statement.bindString(7, entity.getLordeNixId());
        statement.bindString(8, entity.getExternalId());
        final Integer _tmp_9 = __typeConverters.catalogItemTypeToInt(entity.getType());
        if (_tmp_9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_9);
        }
        final Long _tmp_10 = __typeConverters.dateToLong(entity.getChangedDate());
        if (_tmp_10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_10);
        }
        statement.bindLong(11, entity.getShouldShowWeight() ? 1 : 0);
        final Integer _tmp_12 = __typeConverters.cashStatusToInt(entity.getStatus());
        if (_tmp_12 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_12);
        }
        if (entity.getNameSearch() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNameSearch());
        }
        // Slot 14 is the WHERE id. Slot 1 sets id to the same value, so this adapter never moves a
        // row to a new key. An entity whose id has no row updates nothing and raises no error.
        statement.bindString(14, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on externalId, so every row that shares that externalId has its status changed.
        final String _query = "UPDATE catalog_product SET status = ? WHERE externalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE catalog_product SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE price_list_item SET isFavorites = ? WHERE catalogProductId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CatalogProductEntity entity) {
    // Room check that this blocking call is not made inside a coroutine-driven transaction. The
    // synchronous methods below repeat it before they touch the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, a conflicting insert changes no row and the reported id is -1. Callers can
      // detect a skipped insert by that value.
      final long _result = __insertionAdapterOfCatalogProductEntity.insertAndReturnId(entity);
      // Marking the transaction successful before endTransaction is what makes it commit. If the
      // adapter throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CatalogProductEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and this method drops that number, so callers
      // are not told when no row matched the id.
      __updateAdapterOfCatalogProductEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CatalogProductRow>> searchLiveByCodeNameType(final String code, final String name, final CatalogItemType type, final int limit, final RowStatus status) {
    // code and name are bound into LIKE exactly as given, so callers supply any % or _ wildcards.
    // For example, code "12%" with name "%milk%" matches short codes starting with 12 whose
    // nameSearch contains milk. In the type test, a NULL parameter makes IFNULL return the row's
    // own type, which passes for any row whose type is not NULL. ORDER BY name is applied before
    // LIMIT.
    final String _sql = "SELECT * FROM catalog_product WHERE shortCode LIKE ? AND nameSearch LIKE ? AND type = IFNULL(?, type) AND status = ? ORDER BY name LIMIT ?";
    // The bind count of 5 must equal the number of placeholders. _argIndex then walks slots 1 to 5
    // in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.catalogItemTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    _argIndex++;
    final Integer _tmpArg3 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg3);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    // A write to any of the five listed tables re-runs call(), and each run includes the second
    // lookup by id inside __rows. The false argument means call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"catalog_product", "measure", "barcode", "warehouseItem", "price_list_item"}, false, new Callable<List<CatalogProductRow>>() {
      @Override
      @Nullable
      public List<CatalogProductRow> call() throws Exception {
        // The same bound statement is queried on every re-run. It is not released after use,
        // because the LiveData may run it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatalogProductRow> _result = __rows(_cursor);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool only when this callable is garbage-collected.
        // Until then the LiveData can re-run the query at any time.
        _statement.release();
      }
    });
  }

  @Override
  public List<CatalogProductEntity> searchByNameLimit(final String name, final int limit, final RowStatus status) {
    // Returns plain entities with no relations loaded. ORDER BY name runs before LIMIT, so the
    // first limit rows in alphabetical order are kept. In SQLite a negative limit removes the
    // upper bound.
    final String _sql = "SELECT * FROM catalog_product WHERE nameSearch LIKE ? AND status = ? ORDER BY name LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list. Each row is read with the single-entity reader, which turns
      // any missing column into null or a default.
      final List<CatalogProductEntity> _result = new ArrayList<CatalogProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CatalogProductEntity _item;
        _item = __entityCursorConverter_catalog2CatalogProductEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and then the statement goes back to Room's shared pool, so the
      // query object is reused only after nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CatalogProductEntity> searchAllByName(final String name, final int limit, final RowStatus status) {
    // Unlike the nameSearch queries, this one tests the three name columns directly. The same
    // pattern is bound to all three slots, and a row matches if any one of them matches.
    final String _sql = "SELECT * FROM catalog_product WHERE (name LIKE ? OR nameKk LIKE ? OR nameEn LIKE ?) AND status = ? ORDER BY name LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg3 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg3);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductEntity> _result = new ArrayList<CatalogProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CatalogProductEntity _item;
        _item = __entityCursorConverter_catalog2CatalogProductEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Long> countLiveByCodeName(final String code, final String name, final RowStatus status) {
    // ?1 appears twice, so the code pattern is bound once and tested against both shortCode and
    // barcode codes. SQLite numbers the later bare placeholders 2 and 3, which is why only three
    // values are bound: code in slot 1, name in slot 2 and status in slot 3. A product with two
    // matching barcodes still counts once, because the barcode test sits inside IN.
    final String _sql = "SELECT COUNT(*) FROM catalog_product WHERE (shortCode LIKE ?1 OR id IN (SELECT catalogProductId FROM barcode WHERE code LIKE ?1)) AND nameSearch LIKE ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    // Only writes to catalog_product trigger a recount. The result is a nullable Long, which is
    // null only when the cursor has no row or the value is NULL.
    return __db.getInvalidationTracker().createLiveData(new String[] {"catalog_product"}, false, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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

  // Binds the converted status to slot 1 and the id argument to slot 2. The shared statement
  // compares slot 2 with externalId, not with the primary key.
  @Override
  public void updateStatus(final String id, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _statement = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    final Integer _tmpArg0 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg0);
    }
    _argIndex++;
    _statement.bindString(_argIndex, id);
    // The transaction is opened inside the try whose finally releases the statement. The shared
    // statement is therefore returned even when beginning, running or ending the transaction
    // throws.
    try {
      __db.beginTransaction();
      try {
        _statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_statement);
    }
  }

  // Follows the same steps as updateStatus but matches the primary key, so it changes at most one
  // row.
  @Override
  public void updateStatusById(final String id, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _statement = __preparedStmtOfUpdateStatusById.acquire();
    int _argIndex = 1;
    final Integer _tmpArg0 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg0);
    }
    _argIndex++;
    _statement.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatusById.release(_statement);
    }
  }

  // Binds 1 or 0 directly, then sets isFavorites on every price_list_item row whose
  // catalogProductId is the given id. Price lists are not told apart.
  @Override
  public void updateFavorite(final String id, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _statement = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFavorite ? 1 : 0);
    _argIndex++;
    _statement.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavorite.release(_statement);
    }
  }

  // Runs a query the caller builds. The result must contain an id column, because __rows looks it
  // up with getColumnIndexOrThrow and throws without it. Only the ids are kept, in the query's row
  // order, and the full rows are read again by id, so any other columns the query selects are
  // ignored.
  @Override
  public LiveData<List<CatalogProductRow>> findLiveByQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // Re-runs only on writes to the five listed tables. Changes to other tables the caller's query
    // reads do not refresh it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"catalog_product", "measure", "barcode", "warehouseItem", "price_list_item"}, false, new Callable<List<CatalogProductRow>>() {
      @Override
      @Nullable
      public List<CatalogProductRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CatalogProductRow> _result = __rows(_cursor);
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns the same result as findLiveByQuery as a Flow. CoroutinesRoom.createFlow emits the list
  // when collection starts and again after each write to the listed tables.
  @Override
  public Flow<List<CatalogProductRow>> observeByQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"catalog_product", "measure", "barcode", "warehouseItem", "price_list_item"}, new Callable<List<CatalogProductRow>>() {
      @Override
      @Nullable
      public List<CatalogProductRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CatalogProductRow> _result = __rows(_cursor);
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Pages plain entities. Each source the factory creates wraps the bound query with LIMIT and
  // OFFSET per page and counts rows through the same query. When catalog_product changes the
  // source is invalidated, and the factory builds a new one over the same bound statement.
  @Override
  public DataSource.Factory<Integer, CatalogProductEntity> getPagingSourceByName(final String name, final RowStatus status) {
    final String _sql = "SELECT * FROM catalog_product WHERE nameSearch LIKE ? AND status = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    return new DataSource.Factory<Integer, CatalogProductEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<CatalogProductEntity> create() {
        // false loads pages without a transaction, true registers the table observer as soon as
        // the source is built, and catalog_product is the only table observed.
        return new LimitOffsetDataSource<CatalogProductEntity>(__db, _statement, false, true, "catalog_product") {
          @Override
          @NonNull
          protected List<CatalogProductEntity> convertRows(@NonNull final Cursor cursor) {
            final List<CatalogProductEntity> _res = new ArrayList<CatalogProductEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(__entityCursorConverter_catalog2CatalogProductEntity(cursor));
            }
            return _res;
          }
        };
      }
    };
  }

  // Loads every product row of every status as plain entities. The whole table is held in one
  // list.
  @Override
  public List<CatalogProductEntity> findAll() {
    final String _sql = "SELECT * FROM catalog_product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductEntity> _result = new ArrayList<CatalogProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CatalogProductEntity _item;
        _item = __entityCursorConverter_catalog2CatalogProductEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countAll() {
    final String _sql = "SELECT COUNT(*) FROM catalog_product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0L branch runs only if the cursor comes back empty.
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

  // Matches the barcode exactly through the barcode table. A product with several equal codes
  // still appears once, because the test uses IN. __rows reads the matches again in the order of
  // this query, which has no ORDER BY.
  @Override
  public List<CatalogProductRow> findByBarcodeAndType(final String barcode, final CatalogItemType type, final RowStatus status) {
    final String _sql = "SELECT * FROM catalog_product WHERE id IN (SELECT catalogProductId FROM barcode WHERE code = ?) AND type = IFNULL(?, type) AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, barcode);
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.catalogItemTypeToInt(type);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _result = __rows(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The argument is compared with the lordeNixId column. With = and no LIMIT, several products can
  // share a value, so a list is returned.
  @Override
  public List<CatalogProductEntity> findByCentralClassifierCode(final String centralClassifierCode) {
    final String _sql = "SELECT * FROM catalog_product WHERE lordeNixId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, centralClassifierCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductEntity> _result = new ArrayList<CatalogProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CatalogProductEntity _item;
        _item = __entityCursorConverter_catalog2CatalogProductEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LIMIT 1 has no ORDER BY, so if several products share an externalId, whichever row SQLite
  // reads first is returned. No match returns null.
  @Override
  public CatalogProductEntity findByExternalId(final String externalId) {
    final String _sql = "SELECT * FROM catalog_product WHERE externalId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, externalId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CatalogProductEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_catalog2CatalogProductEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by primary key and returns the plain entity, or null when no row has that id.
  @Override
  public CatalogProductEntity findItemById(final String id) {
    final String _sql = "SELECT * FROM catalog_product WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CatalogProductEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_catalog2CatalogProductEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches shortCode exactly, without LIKE, and uses the same IFNULL type rule as
  // searchLiveByCodeNameType. Several products can share a code, so a list of detail rows is
  // returned.
  @Override
  public List<CatalogProductRow> findByCodeAndType(final String code, final CatalogItemType type, final RowStatus status) {
    final String _sql = "SELECT * FROM catalog_product WHERE shortCode = ? AND type = IFNULL(?, type) AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.catalogItemTypeToInt(type);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _result = __rows(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every product with its relations. The first pass reads only ids from the whole table.
  // The relation loader then splits those ids into batches of at most 999.
  @Override
  public List<CatalogProductRow> findAllDetails() {
    final String _sql = "SELECT * FROM catalog_product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _result = __rows(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CatalogProductRow findDetailById(final String id) {
    final String _sql = "SELECT * FROM catalog_product WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _rows = __rows(_cursor);
      // __rows drops ids it cannot read again, so an unknown id produces an empty list and this
      // method returns null.
      final CatalogProductRow _result = _rows.isEmpty() ? null : _rows.get(0);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CatalogProductAcceptanceEntity> findAcceptances(final String acceptanceId, final String barcode, final RowStatus status) {
    // The acceptanceId test is in the ON clause, not in WHERE, so every product with the barcode
    // and the given status is returned. Products with no line in that acceptance get a NULL
    // purchasePrice. A product with two lines in the same acceptance appears twice, once for each
    // price.
    final String _sql = "SELECT catalog_product.*, acceptance_product.purchasePrice AS purchasePrice FROM catalog_product LEFT JOIN acceptance_product ON acceptance_product.catalogProductId = catalog_product.id AND acceptance_product.acceptanceId = ? WHERE catalog_product.id IN (SELECT catalogProductId FROM barcode WHERE code = ?) AND catalog_product.status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Slots follow the SQL text: the acceptance id in the JOIN comes first, then the barcode, then
    // the status.
    _statement.bindString(_argIndex, acceptanceId);
    _argIndex++;
    _statement.bindString(_argIndex, barcode);
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductAcceptanceEntity> _result = __acceptances(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CatalogProductAcceptanceEntity>> searchAcceptancesLive(final String acceptanceId, final String code, final String name, final int limit, final RowStatus status) {
    // Uses the same ON-clause join as findAcceptances, so products without a line in the
    // acceptance are kept with a NULL price. Code and name are LIKE patterns, and the rows are
    // sorted by name before the limit is applied.
    final String _sql = "SELECT catalog_product.*, acceptance_product.purchasePrice AS purchasePrice FROM catalog_product LEFT JOIN acceptance_product ON acceptance_product.catalogProductId = catalog_product.id AND acceptance_product.acceptanceId = ? WHERE catalog_product.shortCode LIKE ? AND catalog_product.nameSearch LIKE ? AND catalog_product.status = ? ORDER BY catalog_product.name LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, acceptanceId);
    _argIndex++;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg3 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg3);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    // acceptance_product is also observed, so adding or changing a purchase price re-runs the
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"catalog_product", "measure", "barcode", "warehouseItem", "price_list_item", "acceptance_product"}, false, new Callable<List<CatalogProductAcceptanceEntity>>() {
      @Override
      @Nullable
      public List<CatalogProductAcceptanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatalogProductAcceptanceEntity> _result = __acceptances(_cursor);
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
  public List<CatalogProductRow> findByPriceListAndBarcode(final String priceListId, final String barcode, final RowStatus status) {
    // Both conditions are IN subqueries on the same id. A product must have an active item in that
    // price list and carry the barcode, and duplicate price rows or duplicate barcodes do not
    // repeat it.
    final String _sql = "SELECT * FROM catalog_product WHERE id IN (SELECT catalogProductId FROM price_list_item_active WHERE priceListId = ?) AND id IN (SELECT catalogProductId FROM barcode WHERE code = ?) AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, priceListId);
    _argIndex++;
    _statement.bindString(_argIndex, barcode);
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _result = __rows(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CatalogProductRow> findByWarehouseAndType(final String warehouseId, final CatalogItemType type, final Boolean isFavorite, final RowStatus status) {
    // null stays null so the favorite filter can be turned off. true becomes 1 and false becomes
    // 0.
    final Integer _isFavorite = isFavorite == null ? null : (isFavorite ? 1 : 0);
    // The favorite value is bound twice: once for the IS NULL test and once for the comparison.
    // With null, the IS NULL branch lets every product through. With false, a product qualifies if
    // any of its active price items has isFavorites 0, even when another of its items has 1.
    final String _sql = "SELECT * FROM catalog_product WHERE id IN (SELECT catalogProductId FROM warehouse_item_active WHERE warehouseId = ?) AND type = IFNULL(?, type) AND (? IS NULL OR id IN (SELECT catalogProductId FROM price_list_item_active WHERE isFavorites = ?)) AND status = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, warehouseId);
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.catalogItemTypeToInt(type);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    _argIndex++;
    if (_isFavorite == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _isFavorite);
    }
    _argIndex++;
    if (_isFavorite == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _isFavorite);
    }
    _argIndex++;
    final Integer _tmpArg4 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg4);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _result = __rows(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CatalogProductRow>> searchByWarehouseLive(final String warehouseId, final String code, final String name, final Integer moreThanCount, final int limit, final RowStatus status) {
    // The Integer passes through BigDecimal and bigDecimalToLong, the same encoding that stored
    // amounts are decoded from with longToBigDecimal, so amount > ? compares values in one
    // encoding.
    final Long _moreThanAmount = moreThanCount == null ? null : __typeConverters.bigDecimalToLong(BigDecimal.valueOf(moreThanCount));
    // Stock filter: when the value is null, NULL goes into both slots and the amount test is
    // skipped. Otherwise only products with an active row in that warehouse whose stored amount is
    // strictly greater are kept. With moreThanCount 0, an amount equal to the converted 0 is
    // excluded.
    final String _sql = "SELECT * FROM catalog_product WHERE id IN (SELECT catalogProductId FROM warehouse_item_active WHERE warehouseId = ? AND (? IS NULL OR amount > ?)) AND shortCode LIKE ? AND nameSearch LIKE ? AND status = ? ORDER BY name LIMIT ?";
    // Seven slots: the warehouse, the stock value twice, code, name, status and limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindString(_argIndex, warehouseId);
    _argIndex++;
    if (_moreThanAmount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _moreThanAmount);
    }
    _argIndex++;
    if (_moreThanAmount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _moreThanAmount);
    }
    _argIndex++;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg5 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg5);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"catalog_product", "measure", "barcode", "warehouseItem", "price_list_item"}, false, new Callable<List<CatalogProductRow>>() {
      @Override
      @Nullable
      public List<CatalogProductRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatalogProductRow> _result = __rows(_cursor);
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
  public List<CatalogProductRow> findByWarehouseAndBarcode(final String warehouseId, final String barcode, final Integer moreThanCount, final RowStatus status) {
    final Long _moreThanAmount = moreThanCount == null ? null : __typeConverters.bigDecimalToLong(BigDecimal.valueOf(moreThanCount));
    // Uses the same stock rule as searchByWarehouseLive, with an exact barcode instead of the code
    // and name patterns, and with no ordering or limit.
    final String _sql = "SELECT * FROM catalog_product WHERE id IN (SELECT catalogProductId FROM warehouse_item_active WHERE warehouseId = ? AND (? IS NULL OR amount > ?)) AND id IN (SELECT catalogProductId FROM barcode WHERE code = ?) AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, warehouseId);
    _argIndex++;
    if (_moreThanAmount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _moreThanAmount);
    }
    _argIndex++;
    if (_moreThanAmount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _moreThanAmount);
    }
    _argIndex++;
    _statement.bindString(_argIndex, barcode);
    _argIndex++;
    final Integer _tmpArg4 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg4);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductRow> _result = __rows(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countByCode(final String code) {
    // Counts exact shortCode matches across rows of every status. A result of 0 means no row uses
    // the code.
    final String _sql = "SELECT COUNT(*) FROM catalog_product WHERE shortCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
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

  @Override
  public BigDecimal getPriceById(final String id) {
    // Reads purchasePrice from one active price list item for the product. With several price
    // lists and no ORDER BY, the row returned is whichever SQLite reads first.
    final String _sql = "SELECT purchasePrice FROM price_list_item_active WHERE catalogProductId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BigDecimal _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        // If the cursor has a row but the column is NULL, null is passed to longToBigDecimal. If
        // there is no row at all, the method returns null without calling the converter.
        _result = __typeConverters.longToBigDecimal(_tmp);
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
  public List<CatalogProductAcceptanceEntity> findAcceptancesByBarcode(final String barcode, final RowStatus status) {
    // The correlated subquery takes, for each product, the acceptance_product row with the highest
    // rowid across all acceptances. A product with no lines gets NULL. Each product appears once,
    // because the price comes from a subquery and not from a join.
    final String _sql = "SELECT catalog_product.*, (SELECT purchasePrice FROM acceptance_product WHERE acceptance_product.catalogProductId = catalog_product.id ORDER BY acceptance_product.rowid DESC LIMIT 1) AS purchasePrice FROM catalog_product WHERE catalog_product.id IN (SELECT catalogProductId FROM barcode WHERE code = ?) AND catalog_product.status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, barcode);
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CatalogProductAcceptanceEntity> _result = __acceptances(_cursor);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CatalogProductAcceptanceEntity>> searchAcceptancesLiveByCode(final String code, final String name, final int limit, final RowStatus status) {
    // Uses the same highest-rowid price as findAcceptancesByBarcode, filtered by the code and name
    // patterns, sorted by name and cut to limit.
    final String _sql = "SELECT catalog_product.*, (SELECT purchasePrice FROM acceptance_product WHERE acceptance_product.catalogProductId = catalog_product.id ORDER BY acceptance_product.rowid DESC LIMIT 1) AS purchasePrice FROM catalog_product WHERE catalog_product.shortCode LIKE ? AND catalog_product.nameSearch LIKE ? AND catalog_product.status = ? ORDER BY catalog_product.name LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"catalog_product", "measure", "barcode", "warehouseItem", "price_list_item", "acceptance_product"}, false, new Callable<List<CatalogProductAcceptanceEntity>>() {
      @Override
      @Nullable
      public List<CatalogProductAcceptanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CatalogProductAcceptanceEntity> _result = __acceptances(_cursor);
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
  public DataSource.Factory<Integer, CatalogProductRow> getPagingSourceByCodeNameType(final String code, final String name, final CatalogItemType type, final RowStatus status) {
    // ?1 is used in both code tests, so SQLite numbers the later bare placeholders 2, 3 and 4.
    // These match the four bound values: code, name, type and status. The code pattern matches
    // either the short code or any of the product's barcodes.
    final String _sql = "SELECT * FROM catalog_product WHERE (shortCode LIKE ?1 OR id IN (SELECT catalogProductId FROM barcode WHERE code LIKE ?1)) AND nameSearch LIKE ? AND type = IFNULL(?, type) AND status = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    _argIndex++;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.catalogItemTypeToInt(type);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    _argIndex++;
    final Integer _tmpArg3 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg3);
    }
    return new DataSource.Factory<Integer, CatalogProductRow>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<CatalogProductRow> create() {
        // Each page goes through __rows, so every page load runs a second lookup by id plus the
        // four relation queries.
        return new LimitOffsetDataSource<CatalogProductRow>(__db, _statement, false, true, "catalog_product", "measure", "barcode", "warehouseItem", "price_list_item") {
          @Override
          @NonNull
          protected List<CatalogProductRow> convertRows(@NonNull final Cursor cursor) {
            return __rows(cursor);
          }
        };
      }
    };
  }

  // Turns any cursor that has an id column into detail rows. It reads only the id of each row,
  // from the current position onward and in cursor order, and passes the list to
  // __catalogProductRowsByIds. That keeps any ORDER BY from the first query. It does not close the
  // cursor, and it throws if the id column is absent.
  private List<CatalogProductRow> __rows(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final List<String> _ids = new ArrayList<String>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _ids.add(_cursor.getString(_cursorIndexOfId));
    }
    return __catalogProductRowsByIds(_ids);
  }

  // Reads id and purchasePrice from each row into two parallel lists, so the price at index i
  // stays with the id at index i. The ids also become map keys for one batched product load. The
  // output keeps cursor order and skips ids whose product could not be read. A repeated id yields
  // entries that share one row object but carry their own prices.
  private List<CatalogProductAcceptanceEntity> __acceptances(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
    final List<String> _ids = new ArrayList<String>(_cursor.getCount());
    final List<BigDecimal> _prices = new ArrayList<BigDecimal>(_cursor.getCount());
    final ArrayMap<String, CatalogProductRow> _map = new ArrayMap<String, CatalogProductRow>();
    while (_cursor.moveToNext()) {
      final String _tmpId = _cursor.getString(_cursorIndexOfId);
      _ids.add(_tmpId);
      // A null value marks the key as wanted. The loader replaces it with the built row, or leaves
      // it null when the id is not found.
      _map.put(_tmpId, null);
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfPurchasePrice);
      }
      _prices.add(__typeConverters.longToBigDecimal(_tmp));
    }
    __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(_map);
    final List<CatalogProductAcceptanceEntity> _result = new ArrayList<CatalogProductAcceptanceEntity>(_ids.size());
    for (int _i = 0; _i < _ids.size(); _i++) {
      final CatalogProductRow _row = _map.get(_ids.get(_i));
      if (_row != null) {
        _result.add(new CatalogProductAcceptanceEntity(_row, _prices.get(_i)));
      }
    }
    return _result;
  }

  // Reads one entity from the cursor's current row without moving the cursor. getColumnIndex gives
  // -1 for an absent column, so queries that select fewer columns still convert: missing text and
  // date columns become null, a missing type is converted from 0, and a missing shouldShowWeight
  // reads as false.
  private CatalogProductEntity __entityCursorConverter_catalog2CatalogProductEntity(@NonNull final Cursor cursor) {
    final CatalogProductEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfNameEn = CursorUtil.getColumnIndex(cursor, "nameEn");
    final int _cursorIndexOfNameKk = CursorUtil.getColumnIndex(cursor, "nameKk");
    final int _cursorIndexOfShortCode = CursorUtil.getColumnIndex(cursor, "shortCode");
    final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndex(cursor, "unitCode");
    final int _cursorIndexOfCentralClassifierId = CursorUtil.getColumnIndex(cursor, "lordeNixId");
    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(cursor, "externalId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndex(cursor, "changeDate");
    final int _cursorIndexOfShouldShowWeight = CursorUtil.getColumnIndex(cursor, "shouldShowWeight");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfNameSearch = CursorUtil.getColumnIndex(cursor, "nameSearch");
    final String _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpNameEn;
    if (_cursorIndexOfNameEn == -1 || cursor.isNull(_cursorIndexOfNameEn)) {
      _tmpNameEn = null;
    } else {
      _tmpNameEn = cursor.getString(_cursorIndexOfNameEn);
    }
    final String _tmpNameKk;
    if (_cursorIndexOfNameKk == -1 || cursor.isNull(_cursorIndexOfNameKk)) {
      _tmpNameKk = null;
    } else {
      _tmpNameKk = cursor.getString(_cursorIndexOfNameKk);
    }
    final String _tmpShortCode;
    if (_cursorIndexOfShortCode == -1 || cursor.isNull(_cursorIndexOfShortCode)) {
      _tmpShortCode = null;
    } else {
      _tmpShortCode = cursor.getString(_cursorIndexOfShortCode);
    }
    final String _tmpUnitCode;
    if (_cursorIndexOfUnitCode == -1 || cursor.isNull(_cursorIndexOfUnitCode)) {
      _tmpUnitCode = null;
    } else {
      _tmpUnitCode = cursor.getString(_cursorIndexOfUnitCode);
    }
    final String _tmpCentralClassifierId;
    if (_cursorIndexOfCentralClassifierId == -1 || cursor.isNull(_cursorIndexOfCentralClassifierId)) {
      _tmpCentralClassifierId = null;
    } else {
      _tmpCentralClassifierId = cursor.getString(_cursorIndexOfCentralClassifierId);
    }
    final String _tmpExternalId;
    if (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) {
      _tmpExternalId = null;
    } else {
      _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
    }
    // type has no isNull check, so a column that is present but NULL is still read with getInt and
    // converted as a number.
    final CatalogItemType _tmpType = __typeConverters.intToCatalogItemType(_cursorIndexOfType == -1 ? 0 : cursor.getInt(_cursorIndexOfType));
    final Long _tmp_changedDate;
    if (_cursorIndexOfChangedDate == -1 || cursor.isNull(_cursorIndexOfChangedDate)) {
      _tmp_changedDate = null;
    } else {
      _tmp_changedDate = cursor.getLong(_cursorIndexOfChangedDate);
    }
    final Date _tmpChangedDate = __typeConverters.longToDate(_tmp_changedDate);
    // Any nonzero stored value counts as true.
    final boolean _tmpShouldShowWeight = _cursorIndexOfShouldShowWeight != -1 && cursor.getInt(_cursorIndexOfShouldShowWeight) != 0;
    final Integer _tmp_status;
    if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
      _tmp_status = null;
    } else {
      _tmp_status = cursor.getInt(_cursorIndexOfStatus);
    }
    final RowStatus _tmpStatus = __typeConverters.intToCashStatus(_tmp_status);
    final String _tmpNameSearch;
    if (_cursorIndexOfNameSearch == -1 || cursor.isNull(_cursorIndexOfNameSearch)) {
      _tmpNameSearch = null;
    } else {
      _tmpNameSearch = cursor.getString(_cursorIndexOfNameSearch);
    }
    _entity = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangedDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
    return _entity;
  }

  // Replaces each unit-code key's null value with its measure row, and leaves keys with no match
  // at null. Each key becomes one bound parameter, and 999 is SQLite's long-standing default limit
  // on parameters in one statement, so larger maps are split into batches.
  private void __fetchRelationshipmeasureAsapppricelistMeasureEntity(
      final ArrayMap<String, MeasureEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to load, so no query is sent.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // For 2,100 keys the loop loads batches of 999, 999 and 102. Each inner map starts with null
    // values and receives new entities, so putAll copies the results back into the caller's map.
    if (_map.size() > 999) {
      ArrayMap<String, MeasureEntity> _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipmeasureAsapppricelistMeasureEntity(_tmpInnerMap);
          _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipmeasureAsapppricelistMeasureEntity(_tmpInnerMap);
        _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
      }
      return;
    }
    // Builds IN (?, ?, ...) with one placeholder per key. A null key is bound as NULL, which IN
    // never matches, so that key keeps a null value.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `code`,`name`,`nameEn`,`nameKk`,`type` FROM `measure` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      // If the result has no key column, the map is left as it is. The column positions below
      // follow the order of the SELECT list.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameEn = 2;
      final int _cursorIndexOfNameKk = 3;
      final int _cursorIndexOfType = 4;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used instead of get, because every value is still null here and get could
        // not tell a wanted key from a missing one.
        if (_map.containsKey(_tmpKey)) {
          final MeasureEntity _item_1;
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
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
          final CatalogItemType _tmpType;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfType);
          }
          _tmpType = __typeConverters.intToCatalogItemType(_tmp);
          _item_1 = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends barcodes to the list already stored under each product id. Unlike the measure loader,
  // each batch passes the caller's own list objects to the recursive call, so the results land in
  // the caller's map without a putAll step.
  private void __fetchRelationshipbarcodeAscatalog2CatalogProductRow(
      final ArrayMap<String, ArrayList<BarcodeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<BarcodeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // valueAt is passed along, not null, because the lists are filled in place. A new list
        // here would be filled and then discarded.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipbarcodeAscatalog2CatalogProductRow(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipbarcodeAscatalog2CatalogProductRow(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `code`,`catalogProductId` FROM `barcode` WHERE `catalogProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfCatalogProductId = 1;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A product with no barcodes keeps the empty list the caller created. Result rows whose id
        // is not in the map are ignored.
        final ArrayList<BarcodeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BarcodeEntity _item_1;
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpCatalogProductId;
          if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
            _tmpCatalogProductId = null;
          } else {
            _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
          }
          _item_1 = new BarcodeEntity(_tmpCode,_tmpCatalogProductId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each product's warehouse_item_active rows to its list, wrapping each one as a
  // WarehouseItemActiveView. Batching and in-place filling work as in the barcode loader.
  private void __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(
      final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<WarehouseItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`warehouseId`,`warehouseExternalId`,`changeDate`,`status` FROM `warehouse_item_active` WHERE `catalogProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfCatalogProductId = 2;
      final int _cursorIndexOfCatalogProductExternalId = 3;
      final int _cursorIndexOfExternalId = 4;
      final int _cursorIndexOfWarehouseId = 5;
      final int _cursorIndexOfWarehouseExternalId = 6;
      final int _cursorIndexOfChangedDate = 7;
      final int _cursorIndexOfStatus = 8;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WarehouseItemActiveView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WarehouseItemActiveView _item_1;
          final WarehouseItemEntity _tmpItem;
          final boolean _isNull;
          // The wrapped entity is null only when all nine columns are NULL. If any single value is
          // present, an entity is built with the other fields null.
          _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfWarehouseExternalId) && _cursor.isNull(_cursorIndexOfChangedDate) && _cursor.isNull(_cursorIndexOfStatus);
          if (_isNull) {
            _tmpItem = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAmount);
            }
            final BigDecimal _tmpAmount;
            // amount is decoded from its stored long with longToBigDecimal. A NULL amount passes
            // null to the converter.
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp);
            final String _tmpCatalogProductId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
              _tmpCatalogProductId = null;
            } else {
              _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
            }
            final String _tmpCatalogProductExternalId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductExternalId)) {
              _tmpCatalogProductExternalId = null;
            } else {
              _tmpCatalogProductExternalId = _cursor.getString(_cursorIndexOfCatalogProductExternalId);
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
            final String _tmpWarehouseExternalId;
            if (_cursor.isNull(_cursorIndexOfWarehouseExternalId)) {
              _tmpWarehouseExternalId = null;
            } else {
              _tmpWarehouseExternalId = _cursor.getString(_cursorIndexOfWarehouseExternalId);
            }
            final Date _tmpChangedDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChangedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfChangedDate);
            }
            _tmpChangedDate = __typeConverters.longToDate(_tmp_1);
            final RowStatus _tmpStatus;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __typeConverters.intToCashStatus(_tmp_2);
            _tmpItem = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangedDate,_tmpStatus);
          }
          _item_1 = new WarehouseItemActiveView(_tmpItem);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each product's price_list_item_active rows to its list, wrapping each one as a
  // PriceListItemActiveView. It follows the same batching and in-place filling as the barcode
  // loader.
  private void __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(
      final ArrayMap<String, ArrayList<PriceListItemActiveView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PriceListItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`priceListId`,`priceListExternalId`,`isFavorites`,`changeDate`,`status`,`purchasePrice` FROM `price_list_item_active` WHERE `catalogProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfCatalogProductId = 2;
      final int _cursorIndexOfCatalogProductExternalId = 3;
      final int _cursorIndexOfExternalId = 4;
      final int _cursorIndexOfPriceListId = 5;
      final int _cursorIndexOfPriceListExternalId = 6;
      final int _cursorIndexOfIsFavorites = 7;
      final int _cursorIndexOfChangedDate = 8;
      final int _cursorIndexOfStatus = 9;
      final int _cursorIndexOfPurchasePrice = 10;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PriceListItemActiveView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PriceListItemActiveView _item_1;
          final PriceListItemEntity _tmpItem;
          final boolean _isNull;
          // The wrapped entity is null only when all eleven columns are NULL.
          _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfPriceListId) && _cursor.isNull(_cursorIndexOfPriceListExternalId) && _cursor.isNull(_cursorIndexOfIsFavorites) && _cursor.isNull(_cursorIndexOfChangedDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPurchasePrice);
          if (_isNull) {
            _tmpItem = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAmount);
            }
            final BigDecimal _tmpAmount;
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp);
            final String _tmpCatalogProductId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
              _tmpCatalogProductId = null;
            } else {
              _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
            }
            final String _tmpCatalogProductExternalId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductExternalId)) {
              _tmpCatalogProductExternalId = null;
            } else {
              _tmpCatalogProductExternalId = _cursor.getString(_cursorIndexOfCatalogProductExternalId);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpPriceListId;
            if (_cursor.isNull(_cursorIndexOfPriceListId)) {
              _tmpPriceListId = null;
            } else {
              _tmpPriceListId = _cursor.getString(_cursorIndexOfPriceListId);
            }
            final String _tmpPriceListExternalId;
            if (_cursor.isNull(_cursorIndexOfPriceListExternalId)) {
              _tmpPriceListExternalId = null;
            } else {
              _tmpPriceListExternalId = _cursor.getString(_cursorIndexOfPriceListExternalId);
            }
            final boolean _tmpIsFavorites;
            final int _tmp_1;
            // isFavorites has no isNull check and goes through intToBoolean. purchasePrice, like
            // amount, is decoded with longToBigDecimal.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorites);
            _tmpIsFavorites = __typeConverters.intToBoolean(_tmp_1);
            final Date _tmpChangedDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChangedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfChangedDate);
            }
            _tmpChangedDate = __typeConverters.longToDate(_tmp_2);
            final RowStatus _tmpStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
            final BigDecimal _tmpPurchasePrice;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPurchasePrice);
            }
            _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_4);
            _tmpItem = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangedDate,_tmpStatus,_tmpPurchasePrice);
          }
          _item_1 = new PriceListItemActiveView(_tmpItem);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each product id key with a CatalogProductRow built from a fresh read of catalog_product
  // plus the four relations. Keys not found stay null, which is how __rows and __acceptances drop
  // them. It makes two passes over one cursor: the first gathers relation keys, and the second
  // builds the rows after the four relation loaders have run.
  private void __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(
      final ArrayMap<String, CatalogProductRow> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 ids the work is split. Each batch builds its own rows in a map of nulls, and
    // putAll copies them back. For example, 1,500 ids run as batches of 999 and 501.
    if (_map.size() > 999) {
      ArrayMap<String, CatalogProductRow> _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(_tmpInnerMap);
          _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(_tmpInnerMap);
        _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`nameEn`,`nameKk`,`shortCode`,`unitCode`,`lordeNixId`,`externalId`,`type`,`changeDate`,`shouldShowWeight`,`status`,`nameSearch` FROM `catalog_product` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    // The true flag lets DBUtil return an in-memory copy of the result. Both passes read this
    // cursor while four other queries run between them.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameEn = 2;
      final int _cursorIndexOfNameKk = 3;
      final int _cursorIndexOfShortCode = 4;
      final int _cursorIndexOfUnitCode = 5;
      final int _cursorIndexOfCentralClassifierId = 6;
      final int _cursorIndexOfExternalId = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfChangedDate = 9;
      final int _cursorIndexOfShouldShowWeight = 10;
      final int _cursorIndexOfStatus = 11;
      final int _cursorIndexOfNameSearch = 12;
      final ArrayMap<String, MeasureEntity> _collectionMeasure = new ArrayMap<String, MeasureEntity>();
      final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<String, ArrayList<BarcodeEntity>>();
      final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>();
      final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<String, ArrayList<PriceListItemActiveView>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // The measure is keyed by unitCode, so products with the same unit share one
        // MeasureEntity. The other three relations are keyed by product id, and each id gets one
        // empty list.
        _tmpKey = _cursor.getString(_cursorIndexOfUnitCode);
        _collectionMeasure.put(_tmpKey, null);
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        if (_collectionBarcodes.get(_tmpKey_1) == null) {
          _collectionBarcodes.put(_tmpKey_1, new ArrayList<BarcodeEntity>());
        }
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
        if (_collectionImages.get(_tmpKey_2) == null) {
          _collectionImages.put(_tmpKey_2, new ArrayList<WarehouseItemActiveView>());
        }
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
        if (_collectionPrices.get(_tmpKey_3) == null) {
          _collectionPrices.put(_tmpKey_3, new ArrayList<PriceListItemActiveView>());
        }
      }
      // Rewinds to before the first row so that the second loop's moveToNext starts again at the
      // first row.
      _cursor.moveToPosition(-1);
      // The four loaders are independent: each fills only its own map from its own query, so their
      // order does not affect the result.
      __fetchRelationshipmeasureAsapppricelistMeasureEntity(_collectionMeasure);
      __fetchRelationshipbarcodeAscatalog2CatalogProductRow(_collectionBarcodes);
      __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(_collectionImages);
      __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(_collectionPrices);
      while (_cursor.moveToNext()) {
        final String _tmpKey_4;
        _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        // Only ids that were asked for become rows. During batching, _map is the batch's own map.
        if (_map.containsKey(_tmpKey_4)) {
          final CatalogProductRow _item_1;
          final CatalogProductEntity _tmpCatalogProductEntity;
          final boolean _isNull;
          // The entity is null only when all thirteen columns are NULL.
          _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameEn) && _cursor.isNull(_cursorIndexOfNameKk) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfUnitCode) && _cursor.isNull(_cursorIndexOfCentralClassifierId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChangedDate) && _cursor.isNull(_cursorIndexOfShouldShowWeight) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNameSearch);
          if (_isNull) {
            _tmpCatalogProductEntity = null;
          } else {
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
            final String _tmpShortCode;
            if (_cursor.isNull(_cursorIndexOfShortCode)) {
              _tmpShortCode = null;
            } else {
              _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
            }
            final String _tmpUnitCode;
            if (_cursor.isNull(_cursorIndexOfUnitCode)) {
              _tmpUnitCode = null;
            } else {
              _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
            }
            final String _tmpCentralClassifierId;
            if (_cursor.isNull(_cursorIndexOfCentralClassifierId)) {
              _tmpCentralClassifierId = null;
            } else {
              _tmpCentralClassifierId = _cursor.getString(_cursorIndexOfCentralClassifierId);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final CatalogItemType _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __typeConverters.intToCatalogItemType(_tmp);
            final Date _tmpChangedDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChangedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfChangedDate);
            }
            _tmpChangedDate = __typeConverters.longToDate(_tmp_1);
            final boolean _tmpShouldShowWeight;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowWeight);
            _tmpShouldShowWeight = __typeConverters.intToBoolean(_tmp_2);
            final RowStatus _tmpStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
            final String _tmpNameSearch;
            if (_cursor.isNull(_cursorIndexOfNameSearch)) {
              _tmpNameSearch = null;
            } else {
              _tmpNameSearch = _cursor.getString(_cursorIndexOfNameSearch);
            }
            _tmpCatalogProductEntity = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangedDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
          }
          final MeasureEntity _tmpMeasure;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfUnitCode);
          // The measure is null when unitCode has no match in measure. The three lists fall back
          // to new empty lists, so every row gets non-null lists.
          _tmpMeasure = _collectionMeasure.get(_tmpKey_5);
          ArrayList<BarcodeEntity> _tmpBarcodes;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          _tmpBarcodes = _collectionBarcodes.get(_tmpKey_6);
          if (_tmpBarcodes == null) {
            _tmpBarcodes = new ArrayList<BarcodeEntity>();
          }
          ArrayList<WarehouseItemActiveView> _tmpImages;
          final String _tmpKey_7;
          _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
          _tmpImages = _collectionImages.get(_tmpKey_7);
          if (_tmpImages == null) {
            _tmpImages = new ArrayList<WarehouseItemActiveView>();
          }
          ArrayList<PriceListItemActiveView> _tmpPrices;
          final String _tmpKey_8;
          _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
          _tmpPrices = _collectionPrices.get(_tmpKey_8);
          if (_tmpPrices == null) {
            _tmpPrices = new ArrayList<PriceListItemActiveView>();
          }
          // The entity goes into the public catalogProductEntity field. setPricing receives the
          // measure, setImages receives the active warehouse items, and setPrices receives the
          // active price list items.
          _item_1 = new CatalogProductRow();
          _item_1.catalogProductEntity = _tmpCatalogProductEntity;
          _item_1.setPricing(_tmpMeasure);
          _item_1.setBarcodes(_tmpBarcodes);
          _item_1.setImages(_tmpImages);
          _item_1.setPrices(_tmpPrices);
          _map.put(_tmpKey_4, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
  // Removes duplicate ids through the map keys and loads all rows with one batched call. It then
  // walks the original list, so the output keeps input order and repeats a row object for a
  // repeated id. Ids whose product is not found are skipped, so the result can be shorter than the
  // input. An empty input returns an empty list without a query.
  private List<CatalogProductRow> __catalogProductRowsByIds(final List<String> ids) {
    final ArrayMap<String, CatalogProductRow> _map = new ArrayMap<String, CatalogProductRow>();
    for (String _id : ids) {
      _map.put(_id, null);
    }
    __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(_map);
    final List<CatalogProductRow> _result = new ArrayList<CatalogProductRow>(ids.size());
    for (String _id : ids) {
      final CatalogProductRow _row = _map.get(_id);
      if (_row != null) {
        _result.add(_row);
      }
    }
    return _result;
  }

  // Declares no converters for Room to supply, because this DAO creates its own TypeConverters in
  // a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
