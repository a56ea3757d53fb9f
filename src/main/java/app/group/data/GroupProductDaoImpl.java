/*
 * Reads and writes product groups and their product links in a Room database through hand-bound
 * SQL. Single writes go through insertion adapters or a shared delete statement, each wrapped in a
 * transaction that rolls back if the statement throws. The two observe methods return LiveData
 * that reruns its query through the invalidation tracker whenever a listed table changes.
 * observeGroup builds a group with its products by chaining __loadProducts, __findCatalogProduct
 * and __findPriceListItem. Every read maps cursor rows into entities through the
 * __entityCursorConverter methods, which fall back to null or zero for absent columns.
 */
package app.group.data;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.pricelist.data.PriceListItemEntity;
import catalog.product.CatalogProductWithPrice;
import catalog.product.GroupProductCrossRefEntity;
import catalog.product.GroupProductEntity;
import catalog.product.GroupProductWithPriceListEntity;
import catalog2.CatalogProductEntity;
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
import java.util.concurrent.Callable;
import kz.soldanor.trinity.common.model.CatalogItemType;

/**
 * Room implementation of GroupProductDao over the groupProduct and groupProductCrossRef tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupProductDaoImpl implements GroupProductDao {
  // The database that every query, statement and transaction in this class runs against. It is set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertProduct call.
  private final EntityInsertionAdapter<GroupProductCrossRefEntity> __insertionAdapterOfGroupProductCrossRefEntity;

  private final EntityInsertionAdapter<GroupProductEntity> __insertionAdapterOfGroupProductEntity;

  // Shared DELETE statement for removeProduct. Each acquire must be paired with a release so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveProduct;

  // One converter instance serves all row mappers in this class.
  private final TypeConverters __typeConverters = new TypeConverters();

  public GroupProductDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupProductCrossRefEntity = new EntityInsertionAdapter<GroupProductCrossRefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an insert whose key collides with an existing row overwrites that row
        // instead of failing, createdTime included.
        return "INSERT OR REPLACE INTO `groupProductCrossRef` (`groupProductId`,`catalogProductId`,`createdTime`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GroupProductCrossRefEntity entity) {
        // Bind indexes are 1-based and follow the column order in the query above: group, product,
        // time.
        statement.bindString(1, entity.getGroupProductId());
        statement.bindString(2, entity.getCatalogProductId());
        statement.bindLong(3, entity.getCreatedTime());
      }
    };
    this.__insertionAdapterOfGroupProductEntity = new EntityInsertionAdapter<GroupProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace-on-conflict rule as the link table, so one call can both create a group and
        // overwrite an existing one.
        return "INSERT OR REPLACE INTO `groupProduct` (`id`,`nameRu`,`nameKz`,`nameEn`,`outletId`,`sorting`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GroupProductEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNameRu());
        statement.bindString(3, entity.getNameKz());
        statement.bindString(4, entity.getNameEn());
        statement.bindString(5, entity.getOutletId());
        // sorting is bound as a long, and observeGroups orders by this column.
        statement.bindLong(6, entity.getSorting());
      }
    };
    this.__preparedStmtOfRemoveProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the link for the given group and product pair. The group row and the
        // catalog product row stay.
        final String _query = "DELETE FROM groupProductCrossRef WHERE groupProductId = ? AND catalogProductId = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<GroupProductWithPriceListEntity> observeGroup(final String groupId) {
    // Bound to a single id, and the callable reads at most the first matching row.
    final String _sql = "SELECT * FROM groupProduct WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    // The query reruns when any of these four tables changes, so changes to links or catalog or
    // price rows refresh the observed group, not only changes to the group row itself. The false
    // argument means the reads do not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupProduct", "groupProductCrossRef", "catalog_product", "price_list_item"}, false, new Callable<GroupProductWithPriceListEntity>() {
      @Override
      @Nullable
      public GroupProductWithPriceListEntity call() throws Exception {
        // The same _statement is queried on every rerun, which is why it is released in finalize
        // rather than here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GroupProductWithPriceListEntity _result;
          // When there is no row, the result is null, so observers get null while the group does
          // not exist.
          if (_cursor.moveToFirst()) {
            final GroupProductEntity _tmpGroup = __entityCursorConverter_catalogProductGroupProductEntity(_cursor);
            // Products are loaded by the stored group id in a second round of queries, after the
            // group row is read.
            _result = new GroupProductWithPriceListEntity(_tmpGroup, __loadProducts(_tmpGroup.getId()));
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
        // The release runs when the callable is garbage collected, once the LiveData can no longer
        // rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GroupProductEntity>> observeGroups(final String outletId) {
    // Groups come back in ascending sorting order. An outlet with no groups yields an empty list,
    // not null.
    final String _sql = "SELECT * FROM groupProduct WHERE outletId = ? ORDER BY sorting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, outletId);
    // Only groupProduct is watched, because the list carries no products or prices.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupProduct"}, false, new Callable<List<GroupProductEntity>>() {
      @Override
      @Nullable
      public List<GroupProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount pre-sizes the list to the number of rows.
          final List<GroupProductEntity> _result = new ArrayList<GroupProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupProductEntity _item;
            _item = __entityCursorConverter_catalogProductGroupProductEntity(_cursor);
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
  public GroupProductCrossRefEntity findProduct(final String groupId, final String productId) {
    // LIMIT 1 makes the result a single link, or null when the pair is not linked.
    final String _sql = "SELECT * FROM groupProductCrossRef WHERE groupProductId = ? AND catalogProductId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    _argIndex++;
    _statement.bindString(_argIndex, productId);
    // Room check that this blocking query is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupProductCrossRefEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_catalogProductGroupProductCrossRefEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is used once and released right after the
      // cursor closes.
      _statement.release();
    }
  }

  @Override
  public long countProducts(final String groupId) {
    // COUNT(*) yields one row even for a group with no links, so such a group reads 0 from the
    // query. The 0L branch covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM groupProductCrossRef WHERE groupProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Column 0 holds the count. For example, three links for the group read as 3.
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
  public void insertProduct(final GroupProductCrossRefEntity productCrossRefEntity) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupProductCrossRefEntity.insert(productCrossRefEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGroup(final GroupProductEntity groupEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertProduct.
      __insertionAdapterOfGroupProductEntity.insert(groupEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeProduct(final String groupId, final String productId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the outer try, so the release in its finally covers every
    // path once it is bound.
    final SupportSQLiteStatement _statement = __preparedStmtOfRemoveProduct.acquire();
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    _argIndex++;
    _statement.bindString(_argIndex, productId);
    try {
      __db.beginTransaction();
      try {
        // A pair that is not linked deletes zero rows and raises no error. The affected-row count
        // is not used.
        _statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next removeProduct call reuse it.
      __preparedStmtOfRemoveProduct.release(_statement);
    }
  }

  private List<CatalogProductWithPrice> __loadProducts(final String groupId) {
    // Links come back oldest first by createdTime, and that order carries into the result list.
    final String _sql = "SELECT * FROM groupProductCrossRef WHERE groupProductId = ? ORDER BY createdTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, groupId);
    // All links are read and the cursor is closed before any per-product lookup, so only one
    // cursor is open at a time.
    final List<GroupProductCrossRefEntity> _refs = new ArrayList<GroupProductCrossRefEntity>();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      while (_cursor.moveToNext()) {
        _refs.add(__entityCursorConverter_catalogProductGroupProductCrossRefEntity(_cursor));
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    final List<CatalogProductWithPrice> _result = new ArrayList<CatalogProductWithPrice>(_refs.size());
    // Each link costs two more queries, one for the product and one for its price. A group with 10
    // links runs 20 lookups.
    for (GroupProductCrossRefEntity _ref : _refs) {
      final CatalogProductEntity _product = __findCatalogProduct(_ref.getCatalogProductId());
      final PriceListItemEntity _price = __findPriceListItem(_ref.getCatalogProductId());
      // A link is dropped when either lookup finds nothing. For links A, B and C where B has no
      // price row, the result holds A and C in that order.
      if (_product != null && _price != null) {
        _result.add(new CatalogProductWithPrice(_ref, _product, _price));
      }
    }
    return _result;
  }

  private CatalogProductEntity __findCatalogProduct(final String catalogProductId) {
    // Returns the catalog row with this id, or null when catalog_product has no such row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM catalog_product WHERE id = ? LIMIT 1", 1);
    _statement.bindString(1, catalogProductId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_catalog2CatalogProductEntity(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private PriceListItemEntity __findPriceListItem(final String catalogProductId) {
    // When several rows match the product, LIMIT 1 keeps whichever row the query returns first,
    // since there is no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM price_list_item_active WHERE catalogProductId = ? LIMIT 1", 1);
    _statement.bindString(1, catalogProductId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_apppricelistdataPriceListItemEntity(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name, so the mapper works on a SELECT * row of groupProduct whatever the
  // column order. getColumnIndex gives -1 for a missing column.
  private GroupProductEntity __entityCursorConverter_catalogProductGroupProductEntity(@NonNull final Cursor cursor) {
    final GroupProductEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfNameRu = CursorUtil.getColumnIndex(cursor, "nameRu");
    final int _cursorIndexOfNameKz = CursorUtil.getColumnIndex(cursor, "nameKz");
    final int _cursorIndexOfNameEn = CursorUtil.getColumnIndex(cursor, "nameEn");
    final int _cursorIndexOfOutletId = CursorUtil.getColumnIndex(cursor, "outletId");
    final int _cursorIndexOfSorting = CursorUtil.getColumnIndex(cursor, "sorting");
    final String _tmpId;
    // A missing column and a SQL NULL both map to a null String. The same rule holds for every
    // text field below.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpNameRu;
    if (_cursorIndexOfNameRu == -1 || cursor.isNull(_cursorIndexOfNameRu)) {
      _tmpNameRu = null;
    } else {
      _tmpNameRu = cursor.getString(_cursorIndexOfNameRu);
    }
    final String _tmpNameKz;
    if (_cursorIndexOfNameKz == -1 || cursor.isNull(_cursorIndexOfNameKz)) {
      _tmpNameKz = null;
    } else {
      _tmpNameKz = cursor.getString(_cursorIndexOfNameKz);
    }
    final String _tmpNameEn;
    if (_cursorIndexOfNameEn == -1 || cursor.isNull(_cursorIndexOfNameEn)) {
      _tmpNameEn = null;
    } else {
      _tmpNameEn = cursor.getString(_cursorIndexOfNameEn);
    }
    final String _tmpOutletId;
    if (_cursorIndexOfOutletId == -1 || cursor.isNull(_cursorIndexOfOutletId)) {
      _tmpOutletId = null;
    } else {
      _tmpOutletId = cursor.getString(_cursorIndexOfOutletId);
    }
    // sorting has no null check. A missing column gives 0, and otherwise the cursor's int value is
    // taken as is.
    final int _tmpSorting = _cursorIndexOfSorting == -1 ? 0 : cursor.getInt(_cursorIndexOfSorting);
    _entity = new GroupProductEntity(_tmpId,_tmpNameRu,_tmpNameKz,_tmpNameEn,_tmpOutletId,_tmpSorting);
    return _entity;
  }

  private GroupProductCrossRefEntity __entityCursorConverter_catalogProductGroupProductCrossRefEntity(@NonNull final Cursor cursor) {
    final GroupProductCrossRefEntity _entity;
    // Same lookup by name for link rows, used by findProduct and __loadProducts.
    final int _cursorIndexOfGroupProductId = CursorUtil.getColumnIndex(cursor, "groupProductId");
    final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndex(cursor, "catalogProductId");
    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(cursor, "createdTime");
    final String _tmpGroupProductId;
    if (_cursorIndexOfGroupProductId == -1 || cursor.isNull(_cursorIndexOfGroupProductId)) {
      _tmpGroupProductId = null;
    } else {
      _tmpGroupProductId = cursor.getString(_cursorIndexOfGroupProductId);
    }
    final String _tmpCatalogProductId;
    if (_cursorIndexOfCatalogProductId == -1 || cursor.isNull(_cursorIndexOfCatalogProductId)) {
      _tmpCatalogProductId = null;
    } else {
      _tmpCatalogProductId = cursor.getString(_cursorIndexOfCatalogProductId);
    }
    // createdTime falls back to 0 when the column is absent.
    final long _tmpCreatedTime = _cursorIndexOfCreatedTime == -1 ? 0L : cursor.getLong(_cursorIndexOfCreatedTime);
    _entity = new GroupProductCrossRefEntity(_tmpGroupProductId,_tmpCatalogProductId,_tmpCreatedTime);
    return _entity;
  }

  private CatalogProductEntity __entityCursorConverter_catalog2CatalogProductEntity(@NonNull final Cursor cursor) {
    final CatalogProductEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfNameEn = CursorUtil.getColumnIndex(cursor, "nameEn");
    final int _cursorIndexOfNameKk = CursorUtil.getColumnIndex(cursor, "nameKk");
    final int _cursorIndexOfShortCode = CursorUtil.getColumnIndex(cursor, "shortCode");
    final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndex(cursor, "unitCode");
    // The value of column lordeNixId goes to the seventh constructor argument.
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
    // A missing type column passes 0 to the converter, so the type always goes through the int
    // mapping and never gets null.
    final CatalogItemType _tmpType = __typeConverters.intToCatalogItemType(_cursorIndexOfType == -1 ? 0 : cursor.getInt(_cursorIndexOfType));
    final Long _tmp_changedDate;
    if (_cursorIndexOfChangedDate == -1 || cursor.isNull(_cursorIndexOfChangedDate)) {
      _tmp_changedDate = null;
    } else {
      // changeDate is kept as a nullable Long, so a NULL reaches longToDate as null rather than as
      // 0.
      _tmp_changedDate = cursor.getLong(_cursorIndexOfChangedDate);
    }
    final Date _tmpChangedDate = __typeConverters.longToDate(_tmp_changedDate);
    // shouldShowWeight is true only when the column exists and holds a non-zero int. For example,
    // 1 gives true and 0 gives false.
    final boolean _tmpShouldShowWeight = _cursorIndexOfShouldShowWeight != -1 && cursor.getInt(_cursorIndexOfShouldShowWeight) != 0;
    final Integer _tmp_status;
    if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
      _tmp_status = null;
    } else {
      _tmp_status = cursor.getInt(_cursorIndexOfStatus);
    }
    // status stays nullable up to intToCashStatus, which decides what RowStatus a NULL becomes.
    final RowStatus _tmpStatus = __typeConverters.intToCashStatus(_tmp_status);
    final String _tmpNameSearch;
    if (_cursorIndexOfNameSearch == -1 || cursor.isNull(_cursorIndexOfNameSearch)) {
      _tmpNameSearch = null;
    } else {
      _tmpNameSearch = cursor.getString(_cursorIndexOfNameSearch);
    }
    // The argument order must match the CatalogProductEntity constructor. Swapping two String
    // arguments would still compile but would put values in the wrong fields.
    _entity = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangedDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
    return _entity;
  }

  private PriceListItemEntity __entityCursorConverter_apppricelistdataPriceListItemEntity(@NonNull final Cursor cursor) {
    final PriceListItemEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(cursor, "amount");
    final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndex(cursor, "catalogProductId");
    final int _cursorIndexOfCatalogProductExternalId = CursorUtil.getColumnIndex(cursor, "catalogProductExternalId");
    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(cursor, "externalId");
    final int _cursorIndexOfPriceListId = CursorUtil.getColumnIndex(cursor, "priceListId");
    final int _cursorIndexOfPriceListExternalId = CursorUtil.getColumnIndex(cursor, "priceListExternalId");
    final int _cursorIndexOfIsFavorites = CursorUtil.getColumnIndex(cursor, "isFavorites");
    final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndex(cursor, "changeDate");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndex(cursor, "purchasePrice");
    final String _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final Long _tmp_amount;
    if (_cursorIndexOfAmount == -1 || cursor.isNull(_cursorIndexOfAmount)) {
      _tmp_amount = null;
    } else {
      _tmp_amount = cursor.getLong(_cursorIndexOfAmount);
    }
    // amount is read as a nullable long and handed to longToBigDecimal, null included.
    final BigDecimal _tmpAmount = __typeConverters.longToBigDecimal(_tmp_amount);
    final String _tmpCatalogProductId;
    if (_cursorIndexOfCatalogProductId == -1 || cursor.isNull(_cursorIndexOfCatalogProductId)) {
      _tmpCatalogProductId = null;
    } else {
      _tmpCatalogProductId = cursor.getString(_cursorIndexOfCatalogProductId);
    }
    final String _tmpCatalogProductExternalId;
    if (_cursorIndexOfCatalogProductExternalId == -1 || cursor.isNull(_cursorIndexOfCatalogProductExternalId)) {
      _tmpCatalogProductExternalId = null;
    } else {
      _tmpCatalogProductExternalId = cursor.getString(_cursorIndexOfCatalogProductExternalId);
    }
    final String _tmpExternalId;
    if (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) {
      _tmpExternalId = null;
    } else {
      _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
    }
    final String _tmpPriceListId;
    if (_cursorIndexOfPriceListId == -1 || cursor.isNull(_cursorIndexOfPriceListId)) {
      _tmpPriceListId = null;
    } else {
      _tmpPriceListId = cursor.getString(_cursorIndexOfPriceListId);
    }
    final String _tmpPriceListExternalId;
    if (_cursorIndexOfPriceListExternalId == -1 || cursor.isNull(_cursorIndexOfPriceListExternalId)) {
      _tmpPriceListExternalId = null;
    } else {
      _tmpPriceListExternalId = cursor.getString(_cursorIndexOfPriceListExternalId);
    }
    // isFavorites follows the same rule as shouldShowWeight: a missing column or a zero value
    // gives false.
    final boolean _tmpIsFavorites = _cursorIndexOfIsFavorites != -1 && cursor.getInt(_cursorIndexOfIsFavorites) != 0;
    final Long _tmp_changedDate;
    if (_cursorIndexOfChangedDate == -1 || cursor.isNull(_cursorIndexOfChangedDate)) {
      _tmp_changedDate = null;
    } else {
      _tmp_changedDate = cursor.getLong(_cursorIndexOfChangedDate);
    }
    final Date _tmpChangedDate = __typeConverters.longToDate(_tmp_changedDate);
    final Integer _tmp_status;
    if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
      _tmp_status = null;
    } else {
      _tmp_status = cursor.getInt(_cursorIndexOfStatus);
    }
    final RowStatus _tmpStatus = __typeConverters.intToCashStatus(_tmp_status);
    final Long _tmp_purchasePrice;
    if (_cursorIndexOfPurchasePrice == -1 || cursor.isNull(_cursorIndexOfPurchasePrice)) {
      _tmp_purchasePrice = null;
    } else {
      _tmp_purchasePrice = cursor.getLong(_cursorIndexOfPurchasePrice);
    }
    // purchasePrice takes the same nullable long to BigDecimal path as amount.
    final BigDecimal _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_purchasePrice);
    _entity = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangedDate,_tmpStatus,_tmpPurchasePrice);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because TypeConverters is created directly in this class rather than
    // supplied from outside.
    return Collections.emptyList();
  }
}
