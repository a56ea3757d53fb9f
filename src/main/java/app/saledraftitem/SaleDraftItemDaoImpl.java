/*
 * Implements SaleDraftItemDao against the Room database: a replacing batch insert for draft lines,
 * plus a one-shot read and an observed read that return each line with its catalog product. Both
 * reads walk the line rows twice. The first pass gathers product ids, loadCatalogProducts fills
 * them, and the second pass builds SaleDraftItemRecord objects. loadCatalogProducts in turn
 * gathers unit codes and product ids and fills measures, barcodes, warehouse items and price list
 * items through the other loaders, each of which splits more than 999 keys into chunks. Every read
 * runs inside one transaction, so all of these queries see the same data.
 */
package app.saledraftitem;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.barcode2.BarcodeEntity;
import catalog2.CatalogProductEntity;
import catalog2.CatalogProductRow;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import kz.soldanor.trinity.common.model.CatalogItemType;
import app.measure.data.MeasureEntity;
import app.pricelist.data.PriceListItemActiveView;
import app.pricelist.data.PriceListItemEntity;
import app.warehouseitem.WarehouseItemActiveView;
import app.warehouseitem.WarehouseItemEntity;

import kotlinx.coroutines.flow.Flow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleDraftItemDaoImpl implements SaleDraftItemDao {
  // Database that runs every statement here. The loaders open no transaction of their own and are
  // only called from inside the read transactions of fetchSaleDraftItems and
  // observeSaleDraftItems, so they see the same snapshot as the line query.
  private final RoomDatabase __db;

  // Created once in the constructor and shared by every saveSaleDraftItems call. It prepares the
  // INSERT statement and binds one SaleDraftItemEntity per row through bind below.
  private final EntityInsertionAdapter<SaleDraftItemEntity> __insertionAdapterOfSaleDraftItemEntity;

  // One converter instance serves both writing and reading. bigDecimalToLong handles count and
  // price on insert. longToBigDecimal, longToDate, intToBoolean, intToCatalogItemType and
  // intToCashStatus are used when the loaders rebuild entities.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Only stores the database and builds the insertion adapter; no query runs until a method is
  // called.
  public SaleDraftItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleDraftItemEntity = new EntityInsertionAdapter<SaleDraftItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a clash on a unique or primary key delete the stored row and write this
        // one, so saving a line again with the same key overwrites it instead of throwing. The
        // column order here fixes the placeholder numbers that bind uses.
        return "INSERT OR REPLACE INTO `sale_draft_item` (`id`,`catalogProductId`,`draftId`,`count`,`price`,`mark`) VALUES (?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 6 in the column order above. Each nullable value is checked first
      // because bindString rejects null, and SQL NULL is bound instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, SaleDraftItemEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCatalogProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCatalogProductId());
        }
        if (value.getDraftId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDraftId());
        }
        // count and price are stored as integers through bigDecimalToLong. When the converter
        // returns null, the column gets NULL; passing that null Long to bindLong would fail on
        // unboxing.
        final Long _tmp = __typeConverters.bigDecimalToLong(value.getCount());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = __typeConverters.bigDecimalToLong(value.getPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getMark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMark());
        }
      }
    };
  }

  @Override
  public void saveSaleDraftItems(final List<SaleDraftItemEntity> items) {
    // Throws if this blocking call runs on a coroutine context inherited from a suspending Room
    // transaction, where work on this thread would not belong to that transaction.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and rolls back the whole batch, so a list is never half saved. If
    // two entities in the list share a key, the later one is what remains stored. An empty list
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleDraftItemEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<SaleDraftItemRecord>> observeSaleDraftItems(final String draftId) {
    final String _sql = "SELECT * FROM sale_draft_item WHERE draftId = ?";
    // Taken from Room's shared statement pool with one argument slot. Every re-run of the flow
    // reuses it, so it is released in finalize below rather than after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null draftId is bound as NULL. Since draftId = NULL is never true in SQL, such a flow only
    // emits empty lists.
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    // The flow queries once when collected and again after any write to one of the six named
    // tables. A change to a product, its measure, barcode, warehouse item or price list item
    // therefore also re-emits the lines. The true argument marks the query as one that runs in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"measure","barcode","warehouse_item_active","price_list_item_active","catalog_product","sale_draft_item"}, new Callable<List<SaleDraftItemRecord>>() {
      @Override
      public List<SaleDraftItemRecord> call() {
        // Runs once per emission. The transaction it opens keeps the line query and every loader
        // query on one consistent state of the database.
        __db.beginTransaction();
        try {
          // The true argument lets Room copy the result into memory when it does not fit a single
          // cursor window, so the cursor can safely be walked twice below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are found by name here, and the lookup throws if a column is
            // missing, because SELECT * fixes no order. The loaders instead use fixed positions
            // from their explicit column lists.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
            final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
            // First pass: one key per distinct catalogProductId, each set to null until
            // loadCatalogProducts fills it. Duplicates collapse, so lines pointing at products A,
            // A and B produce the two keys A and B and only two product lookups.
            final ArrayMap<String, CatalogProductRow> _collectionCatalogProduct = new ArrayMap<String, CatalogProductRow>();
            while (_cursor.moveToNext()) {
              final String _key = _cursor.getString(_cursorIndexOfCatalogProductId);
              _collectionCatalogProduct.put(_key, null);
            }
            // Rewinds to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the map in place; an id with no catalog_product row keeps its null value.
            loadCatalogProducts(_collectionCatalogProduct);
            // Sized to the row count, since exactly one record is added per line row, whatever its
            // product lookup returned.
            final List<SaleDraftItemRecord> _result = new ArrayList<SaleDraftItemRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SaleDraftItemEntity _item;
              final boolean _tmpIsNull;
              // The entity is null only when all six columns are null. A row with any non-null
              // column yields an entity whose other fields can still be null.
              _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfDraftId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfMark);
              if (_tmpIsNull) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCatalogProductId;
                if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
                  _tmpCatalogProductId = null;
                } else {
                  _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
                }
                final String _tmpDraftId;
                if (_cursor.isNull(_cursorIndexOfDraftId)) {
                  _tmpDraftId = null;
                } else {
                  _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCount)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfCount);
                }
                final BigDecimal _tmpCount;
                // count is read as a nullable Long and handed to longToBigDecimal, so a NULL
                // column reaches the converter as null.
                _tmpCount = __typeConverters.longToBigDecimal(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfPrice);
                }
                final BigDecimal _tmpPrice;
                _tmpPrice = __typeConverters.longToBigDecimal(_tmp_1);
                final String _tmpMark;
                if (_cursor.isNull(_cursorIndexOfMark)) {
                  _tmpMark = null;
                } else {
                  _tmpMark = _cursor.getString(_cursorIndexOfMark);
                }
                _item = new SaleDraftItemEntity(_tmpId,_tmpCatalogProductId,_tmpDraftId,_tmpCount,_tmpPrice,_tmpMark);
              }
              final CatalogProductRow _tmpValue;
              // Uses the line's raw catalogProductId as the key. A null id, or one with no catalog
              // row, yields a null storedEntity, which SaleDraftItemMapper.toItemModels turns into
              // a null catalogProduct.
              _tmpValue = _collectionCatalogProduct.get(_cursor.getString(_cursorIndexOfCatalogProductId));
              final SaleDraftItemRecord _item_1 = new SaleDraftItemRecord();
              _item_1.saleDraftItemEntity = _item;
              _item_1.setStoredEntity(_tmpValue);
              _result.add(_item_1);
            }
            // Marked successful only after every record is built. An exception earlier ends the
            // transaction without this mark, which for a read only discards the snapshot.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the statement to Room's pool when the Callable is garbage collected, the only
      // point at which no further re-query can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SaleDraftItemRecord> fetchSaleDraftItems(final String draftId) {
    // Same query and two-pass build as observeSaleDraftItems, but blocking and run once on the
    // caller's thread, so the statement can be released as soon as the cursor closes.
    final String _sql = "SELECT * FROM sale_draft_item WHERE draftId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    // Same check as in saveSaleDraftItems: refuses to run on a context inherited from a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the line query and the catalog loaders on one snapshot, so the data
    // cannot change between the two passes.
    __db.beginTransaction();
    try {
      // Same copy option as in observeSaleDraftItems, needed because this cursor is also read
      // twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
        final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
        // Keys are gathered exactly as in the observed read: one null-valued entry per distinct
        // product id.
        final ArrayMap<String, CatalogProductRow> _collectionCatalogProduct = new ArrayMap<String, CatalogProductRow>();
        while (_cursor.moveToNext()) {
          final String _key = _cursor.getString(_cursorIndexOfCatalogProductId);
          _collectionCatalogProduct.put(_key, null);
        }
        _cursor.moveToPosition(-1);
        // Each distinct product is loaded once, however many lines refer to it.
        loadCatalogProducts(_collectionCatalogProduct);
        final List<SaleDraftItemRecord> _result = new ArrayList<SaleDraftItemRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleDraftItemEntity _item;
          final boolean _tmpIsNull;
          _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfDraftId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfMark);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCatalogProductId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
              _tmpCatalogProductId = null;
            } else {
              _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
            }
            final String _tmpDraftId;
            if (_cursor.isNull(_cursorIndexOfDraftId)) {
              _tmpDraftId = null;
            } else {
              _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCount);
            }
            final BigDecimal _tmpCount;
            _tmpCount = __typeConverters.longToBigDecimal(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPrice);
            }
            final BigDecimal _tmpPrice;
            _tmpPrice = __typeConverters.longToBigDecimal(_tmp_1);
            final String _tmpMark;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmpMark = null;
            } else {
              _tmpMark = _cursor.getString(_cursorIndexOfMark);
            }
            _item = new SaleDraftItemEntity(_tmpId,_tmpCatalogProductId,_tmpDraftId,_tmpCount,_tmpPrice,_tmpMark);
          }
          final CatalogProductRow _tmpValue;
          // A line whose product was not found still gets a record, with a null storedEntity. The
          // result therefore has one record per line row, in cursor order.
          _tmpValue = _collectionCatalogProduct.get(_cursor.getString(_cursorIndexOfCatalogProductId));
          final SaleDraftItemRecord _item_1 = new SaleDraftItemRecord();
          _item_1.saleDraftItemEntity = _item;
          _item_1.setStoredEntity(_tmpValue);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released here because nothing re-runs this statement once the method returns. It is
        // released even when building a record throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Appends to each list in _map every barcode row whose catalogProductId equals the list's key.
  // The lists are the same objects that loadCatalogProducts later attaches to products, so results
  // reach them in place and nothing is returned. A product with no barcode keeps an empty list.
  private void loadBarcodes(ArrayMap<String, ArrayList<BarcodeEntity>> _map) {
    boolean _retry = true;
    while (_retry) {
      _retry = false;
      final Set<String> __mapKeySet = _map.keySet();
      // An empty key set means nothing to query, and every list stays as it is.
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in chunks of at most 999 keys
      if (_map.size() > 999) {
        // The 999 cap keeps each IN list within SQLite's long-standing default limit of 999 bound
        // parameters per statement. For 2500 keys, the recursive calls run on chunks of 999, 999
        // and 502.
        ArrayMap<String, ArrayList<BarcodeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
        int _tmpIndex = 0;
        int _mapIndex = 0;
        final int _limit = _map.size();
        while (_mapIndex < _limit) {
          // Chunks hold the outer map's own list objects, so rows added by the recursive call land
          // in _map's lists and no copy back is needed.
          _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
          _mapIndex++;
          _tmpIndex++;
          if (_tmpIndex == 999) {
            // The recursive call gets at most 999 keys, so its size check fails and it runs the
            // direct query.
            loadBarcodes(_tmpInnerMap);
            _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
            _tmpIndex = 0;
          }
        }
        // Flushes the final partial chunk. When the size is an exact multiple of 999, the counter
        // is 0 here and nothing remains.
        if (_tmpIndex > 0) {
          loadBarcodes(_tmpInnerMap);
        }
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `code`,`catalogProductId` FROM `barcode` WHERE `catalogProductId` IN (");
      final int _inputSize = __mapKeySet.size();
      // Appends one ? per key, comma-separated, so the placeholder count matches the bindings made
      // below in key-set order.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        // A null key is bound as NULL, which matches no row in an IN list, so the list under the
        // null key stays empty.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      // false: the cursor is read in one pass, so no in-memory copy is requested.
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        // The key column is located by name; if it were missing, the method would return with
        // every list unchanged.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
        if (_itemKeyIndex == -1) {
          return;
        }
        // These fixed positions follow the SELECT column order above; changing that column list
        // means changing these numbers.
        final int _cursorIndexOfCode = 0;
        final int _cursorIndexOfCatalogProductId = 1;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows are grouped by key: a product with three barcode rows ends with a list of three
          // BarcodeEntity values, in cursor order.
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
  }

  // Replaces each null value in _map with a CatalogProductRow for the catalog_product row of that
  // id, together with its measure, barcodes, warehouse items and price list items. Ids with no row
  // keep null. Unlike the list loaders, it writes new values into _map, so when chunking the
  // results must be copied back.
  private void loadCatalogProducts(ArrayMap<String, CatalogProductRow> _map) {
    boolean _retry = true;
    while (_retry) {
      _retry = false;
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in chunks of at most 999 keys
      if (_map.size() > 999) {
        ArrayMap<String, CatalogProductRow> _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
        int _tmpIndex = 0;
        int _mapIndex = 0;
        final int _limit = _map.size();
        while (_mapIndex < _limit) {
          // Chunk keys start with null values, and putAll copies the filled rows back into _map.
          // For 1500 keys, the first 999 are loaded and merged, then the remaining 501.
          _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
          _mapIndex++;
          _tmpIndex++;
          if (_tmpIndex == 999) {
            loadCatalogProducts(_tmpInnerMap);
            _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
            _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
            _tmpIndex = 0;
          }
        }
        if (_tmpIndex > 0) {
          loadCatalogProducts(_tmpInnerMap);
          _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
        }
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Thirteen columns, from id at position 0 to nameSearch at 12; the fixed positions below
      // depend on this order.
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
      // true: this cursor is walked twice, first to gather relation keys and then to build rows,
      // so Room may copy it into memory.
      final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
        if (_itemKeyIndex == -1) {
          return;
        }
        // Positions 0 to 12 follow the SELECT list; _cursorIndexOfCentralClassifierId is position
        // 6, the seventh selected column.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfName = 1;
        final int _cursorIndexOfNameEn = 2;
        final int _cursorIndexOfNameKk = 3;
        final int _cursorIndexOfShortCode = 4;
        final int _cursorIndexOfUnitCode = 5;
        final int _cursorIndexOfCentralClassifierId = 6;
        final int _cursorIndexOfExternalId = 7;
        final int _cursorIndexOfType = 8;
        final int _cursorIndexOfChangeDate = 9;
        final int _cursorIndexOfShouldShowWeight = 10;
        final int _cursorIndexOfStatus = 11;
        final int _cursorIndexOfNameSearch = 12;
        // _collectionPricing maps unitCode to MeasureEntity. _collectionBarcodes,
        // _collectionImages and _collectionPrices map product id to lists of BarcodeEntity,
        // WarehouseItemActiveView and PriceListItemActiveView rows respectively.
        final ArrayMap<String, MeasureEntity> _collectionPricing = new ArrayMap<String, MeasureEntity>();
        final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<String, ArrayList<BarcodeEntity>>();
        final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>();
        final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<String, ArrayList<PriceListItemActiveView>>();
        while (_cursor.moveToNext()) {
          // Products sharing a unit code share one key, so each measure is looked up once. A null
          // unitCode becomes a null key that the IN query cannot match.
          _collectionPricing.put(_cursor.getString(_cursorIndexOfUnitCode), null);
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          ArrayList<BarcodeEntity> _tmpBarcodesCollection = _collectionBarcodes.get(_tmpKey_2);
          // An empty list is created for each product id before loading, so a product with no
          // related rows still ends with an empty list rather than null.
          if (_tmpBarcodesCollection == null) {
            _tmpBarcodesCollection = new ArrayList<BarcodeEntity>();
            _collectionBarcodes.put(_tmpKey_2, _tmpBarcodesCollection);
          }
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          ArrayList<WarehouseItemActiveView> _tmpImagesCollection = _collectionImages.get(_tmpKey_3);
          if (_tmpImagesCollection == null) {
            _tmpImagesCollection = new ArrayList<WarehouseItemActiveView>();
            _collectionImages.put(_tmpKey_3, _tmpImagesCollection);
          }
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PriceListItemActiveView> _tmpPricesCollection = _collectionPrices.get(_tmpKey_4);
          if (_tmpPricesCollection == null) {
            _tmpPricesCollection = new ArrayList<PriceListItemActiveView>();
            _collectionPrices.put(_tmpKey_4, _tmpPricesCollection);
          }
        }
        // Rewinds, then fills all four relation maps; they must be complete before the second pass
        // reads them.
        _cursor.moveToPosition(-1);
        loadMeasures(_collectionPricing);
        // loadBarcodes, loadWarehouseItems and loadPriceListItems fill the lists created above in
        // place, while loadMeasures replaces the null measure values.
        loadBarcodes(_collectionBarcodes);
        loadWarehouseItems(_collectionImages);
        loadPriceListItems(_collectionPrices);
        while (_cursor.moveToNext()) {
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_itemKeyIndex);
          // Only requested ids receive a row, and the value written replaces the null placeholder
          // for that key.
          if (_map.containsKey(_tmpKey_5)) {
            final CatalogProductEntity _item_1;
            final boolean _tmpIsNull;
            // The entity is null only when all thirteen columns are null.
            _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameEn) && _cursor.isNull(_cursorIndexOfNameKk) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfUnitCode) && _cursor.isNull(_cursorIndexOfCentralClassifierId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfShouldShowWeight) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNameSearch);
            if (_tmpIsNull) {
              _item_1 = null;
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
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfType);
              }
              final CatalogItemType _tmpType;
              // type, changeDate and status are read as nullable numbers and then converted, so a
              // NULL column reaches each converter as null.
              _tmpType = __typeConverters.intToCatalogItemType(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfChangeDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
              }
              final Date _tmpChangeDate;
              _tmpChangeDate = __typeConverters.longToDate(_tmp_1);
              final boolean _tmpShouldShowWeight;
              final int _tmp_2;
              // Unlike the other columns, shouldShowWeight is read with getInt and no null check,
              // then converted through intToBoolean.
              _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowWeight);
              _tmpShouldShowWeight = __typeConverters.intToBoolean(_tmp_2);
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final RowStatus _tmpStatus;
              _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
              final String _tmpNameSearch;
              if (_cursor.isNull(_cursorIndexOfNameSearch)) {
                _tmpNameSearch = null;
              } else {
                _tmpNameSearch = _cursor.getString(_cursorIndexOfNameSearch);
              }
              _item_1 = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangeDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
            }
            final MeasureEntity _tmpMeasureEntity;
            // Null when the product's unit code was null or matched no measure row.
            _tmpMeasureEntity = _collectionPricing.get(_cursor.getString(_cursorIndexOfUnitCode));
            ArrayList<BarcodeEntity> _tmpBarcodesCollection_1 = _collectionBarcodes.get(_cursor.getString(_cursorIndexOfId));
            // Fallback for an id the first pass did not see; every id seen there already has a
            // list, possibly empty.
            if (_tmpBarcodesCollection_1 == null) {
              _tmpBarcodesCollection_1 = new ArrayList<BarcodeEntity>();
            }
            ArrayList<WarehouseItemActiveView> _tmpImagesCollection_1 = _collectionImages.get(_cursor.getString(_cursorIndexOfId));
            if (_tmpImagesCollection_1 == null) {
              _tmpImagesCollection_1 = new ArrayList<WarehouseItemActiveView>();
            }
            ArrayList<PriceListItemActiveView> _tmpPricesCollection_1 = _collectionPrices.get(_cursor.getString(_cursorIndexOfId));
            if (_tmpPricesCollection_1 == null) {
              _tmpPricesCollection_1 = new ArrayList<PriceListItemActiveView>();
            }
            // Each product row bundles its entity with the measure and three lists; the same list
            // objects the loaders filled are attached here.
            final CatalogProductRow _item_2 = new CatalogProductRow();
            _item_2.catalogProductEntity = _item_1;
            _item_2.setPricing(_tmpMeasureEntity);
            _item_2.setBarcodes(_tmpBarcodesCollection_1);
            _item_2.setImages(_tmpImagesCollection_1);
            _item_2.setPrices(_tmpPricesCollection_1);
            _map.put(_tmpKey_5, _item_2);
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Replaces each null value in _map, keyed by measure code, with the MeasureEntity of that code;
  // codes with no row keep null. Chunks are merged back with putAll, as in loadCatalogProducts.
  private void loadMeasures(ArrayMap<String, MeasureEntity> _map) {
    boolean _retry = true;
    while (_retry) {
      _retry = false;
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in chunks of at most 999 keys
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
            loadMeasures(_tmpInnerMap);
            _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
            _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
            _tmpIndex = 0;
          }
        }
        if (_tmpIndex > 0) {
          loadMeasures(_tmpInnerMap);
          _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
        }
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Five columns, from code at position 0 to type at 4; the fixed positions below follow this
      // order.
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
      // false: one pass only, so no in-memory copy is requested.
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfCode = 0;
        final int _cursorIndexOfName = 1;
        final int _cursorIndexOfNameEn = 2;
        final int _cursorIndexOfNameKk = 3;
        final int _cursorIndexOfType = 4;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only codes present in _map are written, each replacing its null placeholder.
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
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            final CatalogItemType _tmpType;
            // type goes through the same intToCatalogItemType converter used for catalog products.
            _tmpType = __typeConverters.intToCatalogItemType(_tmp);
            _item_1 = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType);
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Appends to each product's list one PriceListItemActiveView per price_list_item_active row with
  // that catalogProductId; a product with several rows gets several entries, in cursor order. The
  // lists are shared with the caller's map, so chunking needs no copy back.
  private void loadPriceListItems(ArrayMap<String, ArrayList<PriceListItemActiveView>> _map) {
    boolean _retry = true;
    while (_retry) {
      _retry = false;
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in chunks of at most 999 keys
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
            loadPriceListItems(_tmpInnerMap);
            _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(999);
            _tmpIndex = 0;
          }
        }
        if (_tmpIndex > 0) {
          loadPriceListItems(_tmpInnerMap);
        }
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Eleven columns; the fixed positions 0 to 10 below follow this order.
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
        final int _cursorIndexOfChangeDate = 8;
        final int _cursorIndexOfStatus = 9;
        final int _cursorIndexOfPurchasePrice = 10;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<PriceListItemActiveView> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PriceListItemEntity _tmpEntity;
            final boolean _tmpIsNull;
            // The entity is null only when all eleven columns are null; the view is added either
            // way, wrapping that null.
            _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfPriceListId) && _cursor.isNull(_cursorIndexOfPriceListExternalId) && _cursor.isNull(_cursorIndexOfIsFavorites) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPurchasePrice);
            if (_tmpIsNull) {
              _tmpEntity = null;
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
              // amount and purchasePrice are stored as integers and rebuilt with longToBigDecimal,
              // the same path that count and price take in the line query.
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
              // isFavorites is read with getInt and no null check, then converted with
              // intToBoolean.
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorites);
              _tmpIsFavorites = __typeConverters.intToBoolean(_tmp_1);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfChangeDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfChangeDate);
              }
              final Date _tmpChangeDate;
              _tmpChangeDate = __typeConverters.longToDate(_tmp_2);
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final RowStatus _tmpStatus;
              _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfPurchasePrice);
              }
              final BigDecimal _tmpPurchasePrice;
              _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_4);
              _tmpEntity = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangeDate,_tmpStatus,_tmpPurchasePrice);
            }
            // Every matching row adds one view, so a list's length equals the number of rows for
            // that product.
            final PriceListItemActiveView _item_1 = new PriceListItemActiveView(_tmpEntity);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Same pattern as loadPriceListItems over warehouse_item_active: each matching row becomes a
  // WarehouseItemActiveView appended to its product's list, which loadCatalogProducts then passes
  // to setImages.
  private void loadWarehouseItems(ArrayMap<String, ArrayList<WarehouseItemActiveView>> _map) {
    boolean _retry = true;
    while (_retry) {
      _retry = false;
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in chunks of at most 999 keys
      if (_map.size() > 999) {
        ArrayMap<String, ArrayList<WarehouseItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
        int _tmpIndex = 0;
        int _mapIndex = 0;
        final int _limit = _map.size();
        while (_mapIndex < _limit) {
          // As in loadBarcodes, chunks share the outer lists, so no copy back follows the
          // recursive calls.
          _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
          _mapIndex++;
          _tmpIndex++;
          if (_tmpIndex == 999) {
            loadWarehouseItems(_tmpInnerMap);
            _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
            _tmpIndex = 0;
          }
        }
        if (_tmpIndex > 0) {
          loadWarehouseItems(_tmpInnerMap);
        }
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Nine columns; the fixed positions 0 to 8 below follow this order.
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
        final int _cursorIndexOfChangeDate = 7;
        final int _cursorIndexOfStatus = 8;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<WarehouseItemActiveView> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final WarehouseItemEntity _tmpEntity;
            final boolean _tmpIsNull;
            // The entity is null only when all nine columns are null; the view is still added.
            _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfWarehouseExternalId) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfStatus);
            if (_tmpIsNull) {
              _tmpEntity = null;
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
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfChangeDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
              }
              final Date _tmpChangeDate;
              _tmpChangeDate = __typeConverters.longToDate(_tmp_1);
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final RowStatus _tmpStatus;
              // status uses the same intToCashStatus converter as catalog products and price list
              // rows.
              _tmpStatus = __typeConverters.intToCashStatus(_tmp_2);
              _tmpEntity = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangeDate,_tmpStatus);
            }
            final WarehouseItemActiveView _item_1 = new WarehouseItemActiveView(_tmpEntity);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Lists converters that must be supplied to the database from outside. It is empty because this
  // class creates its own TypeConverters in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
