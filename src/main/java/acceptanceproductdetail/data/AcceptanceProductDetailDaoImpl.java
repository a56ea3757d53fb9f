/*
 * Loads the acceptance_product rows of one acceptance and attaches to each its catalog_product
 * row, together with that product's measure, barcodes, active warehouse items and active
 * price-list items. getAllByAcceptanceId reads the acceptance rows and collects their distinct
 * catalogProductId values as keys of an ArrayMap with null values. It passes that map to the
 * catalog-product fetch, which fills the values in place. That fetch gathers its own keys into
 * four maps, and a relation fetch fills each of them, so every level works by changing maps owned
 * by its caller. Every relation fetch splits inputs of more than 999 keys into chunks.
 */
package acceptanceproductdetail.data;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.acceptance4.AcceptanceProductEntity;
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
import kotlin.coroutines.Continuation;
import kz.soldanor.trinity.common.model.CatalogItemType;

/**
 * Room implementation of AcceptanceProductDetailDao: acceptance_product rows of one acceptance, each with its catalog product row
 * (measure, barcodes, active warehouse items and active prices). A row whose product is missing is left out.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AcceptanceProductDetailDaoImpl implements AcceptanceProductDetailDao {
  // The database every query and the transaction run on. It is set once by the constructor.
  private final RoomDatabase __db;

  // One converter instance, used by every row reader, turns stored longs and ints into BigDecimal,
  // Date, RowStatus, CatalogItemType and boolean values.
  private final TypeConverters __typeConverters = new TypeConverters();

  public AcceptanceProductDetailDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Suspends until the list is built. The true argument to CoroutinesRoom.execute asks for a
  // transaction, and the cancellation signal is handed only to the main acceptance_product query.
  // Example: an acceptance has rows A (product p1), B (p2) and C (p1). The catalog fetch gets the
  // two keys p1 and p2 and makes one catalog_product query. The result holds A, B and C in cursor
  // order, and A and C share the same p1 row object.
  @Override
  public Object getAllByAcceptanceId(final String acceptanceId,
      final Continuation<? super List<AcceptanceProductDetailEntity>> $completion) {
    // Selects whole rows. The cursor converter looks columns up by name, so their order in the
    // table does not matter here.
    final String _sql = "SELECT * FROM acceptance_product WHERE acceptanceId = ?";
    // The statement takes exactly one argument. It is released in the inner finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, acceptanceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AcceptanceProductDetailEntity>>() {
      @Override
      @NonNull
      public List<AcceptanceProductDetailEntity> call() throws Exception {
        // One explicit transaction covers the main query and every relation query, so the rows and
        // their relations are read from one database state. setTransactionSuccessful is reached
        // only if nothing threw before it. Otherwise endTransaction closes the transaction without
        // marking it successful.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
          try {
            final List<AcceptanceProductEntity> _products = new ArrayList<AcceptanceProductEntity>(_cursor.getCount());
            // Product ids become keys with null placeholders. An id repeated across several
            // acceptance rows is one key, so it is fetched once.
            final ArrayMap<String, CatalogProductRow> _collectionCatalogProductDetailEntity = new ArrayMap<String, CatalogProductRow>();
            while (_cursor.moveToNext()) {
              final AcceptanceProductEntity _tmpProduct = __entityCursorConverter_appacceptance4AcceptanceProductEntity(_cursor);
              _products.add(_tmpProduct);
              // A null catalogProductId becomes a null key. It is bound as NULL, which an IN list
              // never matches, so that row finds no detail later.
              _collectionCatalogProductDetailEntity.put(_tmpProduct.getCatalogProductId(), null);
            }
            // Replaces each placeholder with a CatalogProductRow. Keys with no catalog_product row
            // keep null.
            __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(_collectionCatalogProductDetailEntity);
            final List<AcceptanceProductDetailEntity> _result = new ArrayList<AcceptanceProductDetailEntity>(_products.size());
            for (AcceptanceProductEntity _tmpProduct : _products) {
              // Looked up by the same key that was put above, so rows sharing a product get the
              // same row object.
              final CatalogProductRow _tmpDetail = _collectionCatalogProductDetailEntity.get(_tmpProduct.getCatalogProductId());
              // Rows whose product was not found are dropped, so the result can be shorter than
              // the cursor. Three rows with one product absent give two entries.
              if (_tmpDetail != null) {
                _result.add(new AcceptanceProductDetailEntity(_tmpProduct, _tmpDetail));
              }
            }
            // Marked successful only once the whole result list has been built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Builds one AcceptanceProductEntity from the current cursor row without moving the cursor. A
  // column missing from the cursor (index -1) gives null, the same as a stored NULL.
  private AcceptanceProductEntity __entityCursorConverter_appacceptance4AcceptanceProductEntity(@NonNull final Cursor cursor) {
    final AcceptanceProductEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(cursor, "externalId");
    final int _cursorIndexOfAcceptanceId = CursorUtil.getColumnIndex(cursor, "acceptanceId");
    final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndex(cursor, "catalogProductId");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndex(cursor, "count");
    final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndex(cursor, "purchasePrice");
    final int _cursorIndexOfExtraPrice = CursorUtil.getColumnIndex(cursor, "extraPrice");
    final int _cursorIndexOfIsSaveSalePrice = CursorUtil.getColumnIndex(cursor, "isSaveSalePrice");
    final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndex(cursor, "salePrice");
    final String _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpExternalId;
    if (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) {
      _tmpExternalId = null;
    } else {
      _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
    }
    final String _tmpAcceptanceId;
    if (_cursorIndexOfAcceptanceId == -1 || cursor.isNull(_cursorIndexOfAcceptanceId)) {
      _tmpAcceptanceId = null;
    } else {
      _tmpAcceptanceId = cursor.getString(_cursorIndexOfAcceptanceId);
    }
    final String _tmpCatalogProductId;
    if (_cursorIndexOfCatalogProductId == -1 || cursor.isNull(_cursorIndexOfCatalogProductId)) {
      _tmpCatalogProductId = null;
    } else {
      _tmpCatalogProductId = cursor.getString(_cursorIndexOfCatalogProductId);
    }
    final Long _tmp_count;
    if (_cursorIndexOfCount == -1 || cursor.isNull(_cursorIndexOfCount)) {
      _tmp_count = null;
    } else {
      _tmp_count = cursor.getLong(_cursorIndexOfCount);
    }
    // count and the three prices are stored as integers and turned into BigDecimal by
    // longToBigDecimal. It receives null when the column is NULL or absent.
    final BigDecimal _tmpCount = __typeConverters.longToBigDecimal(_tmp_count);
    final Long _tmp_purchasePrice;
    if (_cursorIndexOfPurchasePrice == -1 || cursor.isNull(_cursorIndexOfPurchasePrice)) {
      _tmp_purchasePrice = null;
    } else {
      _tmp_purchasePrice = cursor.getLong(_cursorIndexOfPurchasePrice);
    }
    final BigDecimal _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_purchasePrice);
    final Long _tmp_extraPrice;
    if (_cursorIndexOfExtraPrice == -1 || cursor.isNull(_cursorIndexOfExtraPrice)) {
      _tmp_extraPrice = null;
    } else {
      _tmp_extraPrice = cursor.getLong(_cursorIndexOfExtraPrice);
    }
    final BigDecimal _tmpExtraPrice = __typeConverters.longToBigDecimal(_tmp_extraPrice);
    // This column has no null branch. An absent column gives false, and otherwise any non-zero int
    // gives true.
    final boolean _tmpIsSaveSalePrice = _cursorIndexOfIsSaveSalePrice != -1 && cursor.getInt(_cursorIndexOfIsSaveSalePrice) != 0;
    final Long _tmp_salePrice;
    if (_cursorIndexOfSalePrice == -1 || cursor.isNull(_cursorIndexOfSalePrice)) {
      _tmp_salePrice = null;
    } else {
      _tmp_salePrice = cursor.getLong(_cursorIndexOfSalePrice);
    }
    final BigDecimal _tmpSalePrice = __typeConverters.longToBigDecimal(_tmp_salePrice);
    // The constructor takes its arguments by position, so this order has to follow
    // AcceptanceProductEntity's parameter list.
    _entity = new AcceptanceProductEntity(_tmpId,_tmpExternalId,_tmpAcceptanceId,_tmpCatalogProductId,_tmpCount,_tmpPurchasePrice,_tmpExtraPrice,_tmpIsSaveSalePrice,_tmpSalePrice);
    return _entity;
  }

  // Fills _map, keyed by measure code, with MeasureEntity values. It is called by the
  // catalog-product fetch with unit codes as keys. Keys with no matching code keep their null
  // value, and an empty map returns at once without a query.
  private void __fetchRelationshipmeasureAsapppricelistMeasureEntity(
      final ArrayMap<String, MeasureEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys, the keys are copied into inner maps of at most 999 each. Each inner map is
    // fetched recursively, and its filled values are copied back with putAll, because the inner
    // map holds fresh null placeholders rather than the caller's values. With 2,500 keys this
    // makes three queries, of 999, 999 and 502 keys, which keeps each IN list within SQLite's
    // common limit of 999 bound arguments.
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
      // The last partial chunk. It is skipped when the key count is an exact multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipmeasureAsapppricelistMeasureEntity(_tmpInnerMap);
        _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per key. The keys are then bound in key-set order, starting at
    // index 1.
    _stringBuilder.append("SELECT `code`,`name`,`nameEn`,`nameKk`,`type` FROM `measure` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which matches no row in an IN list, so that key keeps its
      // null value.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike the main query, this one gets no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      // If the key column is missing from the result, the map is left as it came in.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above. Changing that column
      // list means changing these indexes.
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameEn = 2;
      final int _cursorIndexOfNameKk = 3;
      final int _cursorIndexOfType = 4;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only codes that were asked for are filled. put replaces the null placeholder for that
        // key.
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
          // The type int, or null for a NULL column, is turned into a CatalogItemType by the
          // shared converter.
          _tmpType = __typeConverters.intToCatalogItemType(_tmp);
          _item_1 = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends barcode rows to the lists already stored in _map under each catalogProductId. It never
  // replaces a value, so the caller must put one list per key before calling. Keys with no
  // barcodes keep their empty list.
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
        // The inner map holds the caller's own list objects, so rows added during the recursive
        // call already land in _map. That is why no putAll follows, unlike the measure fetch.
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
      // The key is the catalogProductId column, so many barcode rows can attach to one product's
      // list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfCatalogProductId = 1;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<BarcodeEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose product key has no list in the map is skipped.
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

  // Uses the same list-filling scheme as the barcode fetch, for warehouse_item_active rows keyed
  // by catalogProductId. Each row is wrapped in a WarehouseItemActiveView and appended to that
  // product's list in cursor order.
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
        // The caller's lists are shared with the inner map, so the chunk calls fill them directly.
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
      // These positions match the nine columns of the SELECT. changeDate sits at position 7 under
      // the index named _cursorIndexOfChangedDate.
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
          // Only a row with all nine columns NULL gives a view wrapping a null entity. Any
          // non-null column builds a full WarehouseItemEntity.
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
            // amount is stored as a long and becomes a BigDecimal, or comes from null when the
            // column is NULL.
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
            // changeDate is stored as a long and converted by longToDate. status is stored as an
            // int and converted by intToCashStatus.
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

  // Uses the same list-filling scheme for price_list_item_active rows, keyed by catalogProductId
  // and wrapped in PriceListItemActiveView. Each product's list grows in cursor order, and keys
  // with no price rows keep their empty list.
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
        // The caller's list objects are shared with the inner map, so no values need copying back
        // after each chunk.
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
      // purchasePrice is the eleventh SELECT column and the last constructor argument below.
      final int _cursorIndexOfPurchasePrice = 10;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PriceListItemActiveView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PriceListItemActiveView _item_1;
          final PriceListItemEntity _tmpItem;
          final boolean _isNull;
          // All eleven columns have to be NULL for the view to wrap a null entity.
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
            // isFavorites has no null check. The int read here goes straight to intToBoolean.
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
            // Stored as a long, like amount, and converted the same way.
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

  // Replaces each null placeholder in _map with a CatalogProductRow built from that id's
  // catalog_product row plus four relations; ids with no row keep null. It is the only fetch here
  // that starts other fetches. It does so between two passes over one cursor: the first pass
  // collects relation keys, the second builds rows. An empty map returns at once.
  private void __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(
      final ArrayMap<String, CatalogProductRow> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunking works as in the measure fetch: fresh null placeholders, a recursive fetch, then
    // putAll back into the caller's map. Each chunk also runs its own four relation fetches.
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
    // This is the only query here opened with true as the third argument of DBUtil.query, and its
    // cursor is read twice.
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
      // Position 6 is the lordeNixId column of the SELECT. Its value is passed to the entity as
      // _tmpCentralClassifierId.
      final int _cursorIndexOfCentralClassifierId = 6;
      final int _cursorIndexOfExternalId = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfChangedDate = 9;
      final int _cursorIndexOfShouldShowWeight = 10;
      final int _cursorIndexOfStatus = 11;
      final int _cursorIndexOfNameSearch = 12;
      // Four relation maps: measures keyed by unitCode, and barcodes, warehouse items
      // (_collectionImages) and price-list items keyed by product id.
      final ArrayMap<String, MeasureEntity> _collectionMeasure = new ArrayMap<String, MeasureEntity>();
      final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<String, ArrayList<BarcodeEntity>>();
      final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>();
      final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<String, ArrayList<PriceListItemActiveView>>();
      // The first pass only collects keys: a null placeholder per unit code and one empty list per
      // product id. A list is created only if none is present, so a repeated id reuses its list.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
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
      // Rewinds to before the first row, so the second pass starts again at row 0.
      _cursor.moveToPosition(-1);
      // All four relation fetches must finish before the second pass, which only reads their
      // results. Each one opens and closes its own cursor while this cursor stays open.
      __fetchRelationshipmeasureAsapppricelistMeasureEntity(_collectionMeasure);
      __fetchRelationshipbarcodeAscatalog2CatalogProductRow(_collectionBarcodes);
      __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(_collectionImages);
      __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(_collectionPrices);
      while (_cursor.moveToNext()) {
        final String _tmpKey_4;
        _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        // Only ids that were requested become rows. put below replaces the placeholder for that
        // id.
        if (_map.containsKey(_tmpKey_4)) {
          final CatalogProductRow _item_1;
          final CatalogProductEntity _tmpCatalogProductEntity;
          final boolean _isNull;
          // If all thirteen columns are NULL, the row gets a null entity, but its relations are
          // still attached.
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
            // shouldShowWeight has no null check. The int goes straight to intToBoolean.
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
          // The measure stays null when no measure row has this unitCode or when unitCode is NULL.
          _tmpMeasure = _collectionMeasure.get(_tmpKey_5);
          ArrayList<BarcodeEntity> _tmpBarcodes;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          _tmpBarcodes = _collectionBarcodes.get(_tmpKey_6);
          // This empty-list fallback, repeated for the other two lists, means the three list
          // setters never receive null.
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
          // The entity field is assigned directly, and the relations go through setters. The
          // measure is passed to setPricing.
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
  // Looks up catalog rows for a list of ids and returns them in the order of ids, leaving out ids
  // with no row. A repeated id appears once per occurrence, as the same row object. An empty list
  // gives an empty result without a query. This method opens no transaction of its own.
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

  // Reports that no type converters need to be supplied from outside. The TypeConverters field is
  // constructed directly instead.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
