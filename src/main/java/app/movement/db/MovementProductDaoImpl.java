/*
 * Reads and writes movement_product rows through Room, turning each row of one movement into a
 * MovementProductRelation that carries its catalog product. Each product in turn carries its
 * measure, barcodes, warehouse items and price list items. getProductsByMovementId returns
 * LiveData whose callback runs the main query, gathers the distinct catalogProductId values and
 * hands them to loadCatalogProducts. That loader fills keyed maps through loadMeasures,
 * loadBarcodes, loadWarehouseItems and loadPriceListItems. Every loader takes an ArrayMap whose
 * keys are the ids to look up and fills its values in place, so callers build the map, call the
 * loader, then read results back by key. insertAll writes entities through one shared insertion
 * adapter inside a single transaction.
 */
package app.movement.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.barcode2.BarcodeEntity;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import kz.soldanor.trinity.common.model.CatalogItemType;
import app.measure.data.MeasureEntity;
import app.pricelist.data.PriceListItemActiveView;
import app.pricelist.data.PriceListItemEntity;
import app.warehouseitem.WarehouseItemActiveView;
import app.warehouseitem.WarehouseItemEntity;

import catalog2.CatalogProductEntity;
import catalog2.CatalogProductRow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class MovementProductDaoImpl implements MovementProductDao {

    /**
     * Database used for every query and transaction in this class; the insertion adapter built in
     * the constructor is bound to the same instance.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insertAll call; it takes its INSERT text
     * from createQuery and fills the statement for each entity through bind.
     */
    private final EntityInsertionAdapter<MovementProductEntity> __insertionAdapterOfMovementProductEntity;

    /**
     * One shared converter for every read and write here: BigDecimal counts and amounts to and
     * from Long, Long to Date, and integer codes to CatalogItemType, RowStatus and boolean.
     */
    private final TypeConverters __converter = new TypeConverters();

    public MovementProductDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMovementProductEntity = new EntityInsertionAdapter<MovementProductEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a unique or
                // primary key removes the old row and inserts this one, so inserting an entity
                // again updates it instead of failing. The placeholders are numbered 1 to 5 in the
                // listed column order, and bind relies on that order.
                return "INSERT OR REPLACE INTO `movement_product` (`id`,`externalId`,`catalogProductId`,`count`,`movementId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    MovementProductEntity entity) {
                // Each nullable field binds NULL explicitly and calls bindString only with a
                // non-null value. All five indices are set for every entity, so no value carries
                // over from the previous entity when the adapter reuses the statement across a
                // list.
                if (entity.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEntityId());
                }
                if (entity.getExternalId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getExternalId());
                }
                if (entity.getCatalogProductId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCatalogProductId());
                }
                final Long _tmp;
                // count is stored in an integer column: bigDecimalToLong turns the BigDecimal into
                // a Long, and a null result is written as NULL; the exact scaling is the
                // converter's.
                _tmp = __converter.bigDecimalToLong(entity.getCount());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (entity.getMovementId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMovementId());
                }
            }
        };
    }

    @Override
    public LiveData<List<MovementProductRelation>> getProductsByMovementId(String movementId) {
        // Every column of movement_product is selected, and the column indices are looked up by
        // name below, so the physical column order of the table does not matter here.
        final String _sql = "select * from movement_product where movementId = ?";
        // Taken from Room's statement pool with one argument slot and released only in finalize
        // below, because the LiveData may run the same statement again each time an observed table
        // changes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (movementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, movementId);
        }
        // The result holds data from all six listed tables, so a change to any of them invalidates
        // the LiveData and re-runs the callable, not just a change to movement_product. The true
        // flag makes Room run the callable on its transaction executor.
        return __db.getInvalidationTracker().createLiveData(new String[]{"measure",
                    "barcode",
                    "warehouse_item_active",
                    "price_list_item_active",
                    "catalog_product",
                    "movement_product"}, true, new Callable<List<MovementProductRelation>>() {
            @Override
            public List<MovementProductRelation> call() {
                // The transaction spans the main query and every nested loader query, so all of
                // them read the same state. If anything throws, setTransactionSuccessful is
                // skipped and the transaction ends without being marked successful.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow raises an exception when a column is missing. The
                        // loaders below instead use getColumnIndex and simply return on -1.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                        final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
                        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                        final int _cursorIndexOfMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "movementId");
                        // Keyed by catalogProductId, with null values as placeholders until
                        // loadCatalogProducts fills them. Duplicate ids collapse into one key, so
                        // each product is loaded once. Example: rows whose catalogProductId values
                        // are A, B, A give keys {A, B} and one IN query with two arguments.
                        final ArrayMap<String, CatalogProductRow> _collectionProduct = new ArrayMap<String, CatalogProductRow>();
                        while (_cursor.moveToNext()) {
                            // getString returns null for a NULL catalogProductId, and ArrayMap
                            // accepts a null key, so all such rows share one null key.
                            final String _tmpKey = _cursor.getString(_cursorIndexOfCatalogProductId);
                            _collectionProduct.put(_tmpKey, null);
                        }
                        // Rewinds to before the first row so the second pass can walk the same
                        // rows again once the products are loaded.
                        _cursor.moveToPosition(-1);
                        // Fills the placeholder values in place. A key with no matching
                        // catalog_product row keeps its null value, and so does a null key,
                        // because a bound NULL never matches in SQL IN. Such relations get a null
                        // product.
                        loadCatalogProducts(_collectionProduct);
                        // Presized to the row count. The result order is the cursor order, which
                        // this query does not fix with ORDER BY.
                        final List<MovementProductRelation> _result = new ArrayList<MovementProductRelation>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final MovementProductEntity _item;
                            final boolean _isNull;
                            // The entity is null only when all five columns are NULL; a row with
                            // any non-null column becomes an entity whose other fields may still
                            // be null.
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfMovementId);
                            if (_isNull) {
                                _item = null;
                            } else {
                                final String _tmpEntityId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpEntityId = null;
                                } else {
                                    _tmpEntityId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpExternalId;
                                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                                    _tmpExternalId = null;
                                } else {
                                    _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                                }
                                final String _tmpCatalogProductId;
                                if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
                                    _tmpCatalogProductId = null;
                                } else {
                                    _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
                                }
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfCount)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfCount);
                                }
                                final BigDecimal _tmpCount;
                                // The stored Long, or null for a NULL count, is handed to the
                                // converter to rebuild the BigDecimal count.
                                _tmpCount = __converter.longToBigDecimal(_tmp);
                                final String _tmpMovementId;
                                if (_cursor.isNull(_cursorIndexOfMovementId)) {
                                    _tmpMovementId = null;
                                } else {
                                    _tmpMovementId = _cursor.getString(_cursorIndexOfMovementId);
                                }
                                // Arguments follow MovementProductEntity's constructor order: id,
                                // externalId, catalogProductId, count, movementId.
                                _item = new MovementProductEntity(_tmpEntityId,_tmpExternalId,_tmpCatalogProductId,_tmpCount,_tmpMovementId);
                            }
                            // A relation is created for every cursor row, even when _item is null,
                            // so the result has exactly one element per row.
                            final MovementProductRelation _relationEntity = new MovementProductRelation();
                            _relationEntity.movementProductEntity = _item;
                            // The key is read again from the same column and looked up in the map
                            // filled by loadCatalogProducts. Relations with the same
                            // catalogProductId therefore receive the very same CatalogProductRow
                            // object.
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCatalogProductId);
                            final CatalogProductRow _tmpProductRow = _collectionProduct.get(_tmpKey_1);
                            _relationEntity.setProduct(_tmpProductRow);
                            _result.add(_relationEntity);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the pooled statement only when this callable is finalized rather than after
            // each run, because every re-query of the LiveData reuses the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(List<MovementProductEntity> products) {
        // Room's check that this blocking call is not made from inside a suspending transaction
        // context.
        __db.assertNotSuspendingTransaction();
        // All entities are written in one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An
        // empty list opens and commits a transaction with no writes.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMovementProductEntity.insert(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Appends a BarcodeEntity for each barcode row to the list already stored under that row's
     * catalogProductId. The caller must put a non-null list under every key first, because rows
     * whose key maps to null are skipped. Lists are filled in place and never replaced, which is
     * why the batching branch needs no copy-back.
     */
    private void loadBarcodes(ArrayMap<String, ArrayList<BarcodeEntity>> _map) {
        {
            final Set<String> __mapKeySet = _map.keySet();
            if (__mapKeySet.isEmpty()) {
                return;
            }
            // Large key sets are queried in batches of 999 bind parameters.
            if (_map.size() > 999) {
                // Example: 2500 keys run as batches of 999, 999 and 502; the last batch is sent by
                // the check after the loop.
                ArrayMap<String, ArrayList<BarcodeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                    // keyAt and valueAt walk the map by index and put the caller's own list
                    // objects into the batch, so the recursive call appends straight into them.
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    _mapIndex++;
                    _tmpIndex++;
                    if (_tmpIndex == 999) {
                        loadBarcodes(_tmpInnerMap);
                        _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
                        _tmpIndex = 0;
                    }
                }
                // Sends the final partial batch. When the size is an exact multiple of 999, such
                // as 1998, the counter is already 0 here and nothing extra runs.
                if (_tmpIndex > 0) {
                    loadBarcodes(_tmpInnerMap);
                }
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // Builds an IN list with one placeholder per key; appendPlaceholders writes the
            // comma-separated question marks. Example: 3 keys give IN (?,?,?) and _argCount 3.
            _stringBuilder.append("SELECT `code`,`catalogProductId` FROM `barcode` WHERE `catalogProductId` IN (");
            final int _inputSize = __mapKeySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            // Placeholders are bound from index 1 in key-set iteration order; the IN match does
            // not depend on that order.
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
                // If the key column is missing from the result, the method returns and leaves
                // every list unchanged.
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
                if (_itemKeyIndex == -1) {
                    return;
                }
                // The fixed indices follow the SELECT column order: code first, then
                // catalogProductId.
                final int _cursorIndexOfCode = 0;
                final int _cursorIndexOfCatalogProductId = 1;
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A row whose key maps to no list is ignored. Several barcodes for one product
                    // are all appended, in cursor order.
                    ArrayList<BarcodeEntity> _tmpRelation = _map.get(_tmpKey);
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

    /**
     * Replaces each key's value with a CatalogProductRow built from the catalog_product row whose
     * id equals that key, together with its measure and its barcode, warehouse item and price list
     * item lists. Unlike the list loaders, it puts new objects into the map, so keys with no
     * matching row stay null. Nested data comes in two cursor passes: the first collects lookup
     * keys, the nested loaders run, and the second builds the rows.
     */
    private void loadCatalogProducts(ArrayMap<String, CatalogProductRow> _map) {
        {
            final Set<String> __mapKeySet = _map.keySet();
            // An empty map returns before any query, so a movement with no product rows costs only
            // the main query.
            if (__mapKeySet.isEmpty()) {
                return;
            }
            // Large key sets are queried in batches of 999 bind parameters.
            if (_map.size() > 999) {
                ArrayMap<String, CatalogProductRow> _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                    // Only keys go into each batch, with null values, because this loader writes
                    // new objects rather than filling shared lists.
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                    _mapIndex++;
                    _tmpIndex++;
                    if (_tmpIndex == 999) {
                        loadCatalogProducts(_tmpInnerMap);
                        // Copies the batch's filled values back into the caller's map. Without
                        // this step the loaded rows would stay in the discarded batch map and the
                        // caller would see only nulls.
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
            // Thirteen columns in a fixed order; the hard-coded indices 0 to 12 below depend on
            // it, so adding or reordering a column here means renumbering them.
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
            final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
            try {
                // A missing id column makes the method return with every value still null.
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
                final int _cursorIndexOfChangeDate = 9;
                final int _cursorIndexOfShouldShowWeight = 10;
                final int _cursorIndexOfStatus = 11;
                final int _cursorIndexOfNameSearch = 12;
                // Keyed by unitCode, not by product id, so products sharing a unit code share one
                // entry; loadMeasures fills the values, and the result is passed to setPricing.
                final ArrayMap<String, MeasureEntity> _collectionPricing = new ArrayMap<String, MeasureEntity>();
                // The three list maps are keyed by product id. The first pass gives each product
                // an empty list that the nested loaders append to, so a product with no matches
                // keeps an empty list rather than null.
                final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<String, ArrayList<BarcodeEntity>>();
                // Holds rows from warehouse_item_active, which are later passed to setImages.
                final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>();
                final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<String, ArrayList<PriceListItemActiveView>>();
                while (_cursor.moveToNext()) {
                    // A null unitCode becomes a null key. loadMeasures binds it as NULL, which IN
                    // never matches, so such a product gets a null pricing value.
                    final String _tmpKey = _cursor.getString(_cursorIndexOfUnitCode);
                    _collectionPricing.put(_tmpKey, null);
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    // Get-then-put creates each product's list only once, so an id read more than
                    // once still maps to one shared list.
                    ArrayList<BarcodeEntity> _tmpBarcodeGroup = _collectionBarcodes.get(_tmpKey_1);
                    if (_tmpBarcodeGroup == null) {
                        _tmpBarcodeGroup = new ArrayList<BarcodeEntity>();
                        _collectionBarcodes.put(_tmpKey_1, _tmpBarcodeGroup);
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<WarehouseItemActiveView> _tmpItemGroup = _collectionImages.get(_tmpKey_2);
                    if (_tmpItemGroup == null) {
                        _tmpItemGroup = new ArrayList<WarehouseItemActiveView>();
                        _collectionImages.put(_tmpKey_2, _tmpItemGroup);
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<PriceListItemActiveView> _tmpItemGroup_1 = _collectionPrices.get(_tmpKey_3);
                    if (_tmpItemGroup_1 == null) {
                        _tmpItemGroup_1 = new ArrayList<PriceListItemActiveView>();
                        _collectionPrices.put(_tmpKey_3, _tmpItemGroup_1);
                    }
                }
                // Rewinds for the second pass. All nested loads must finish before any row is
                // built, because each row takes its measure and lists from these maps.
                _cursor.moveToPosition(-1);
                // The four loads do not depend on each other and each issues its own query or
                // batches. When reached from getProductsByMovementId, they run inside that
                // method's transaction.
                loadMeasures(_collectionPricing);
                loadBarcodes(_collectionBarcodes);
                loadWarehouseItems(_collectionImages);
                loadPriceListItems(_collectionPrices);
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Rows whose id is not a key are skipped, so the map never gains keys the
                    // caller did not ask for.
                    if (_map.containsKey(_tmpKey)) {
                        final CatalogProductEntity _tmpCatalogProduct;
                        final boolean _isNull;
                        // The product entity is null only when all thirteen columns are NULL.
                        _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameEn) && _cursor.isNull(_cursorIndexOfNameKk) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfUnitCode) && _cursor.isNull(_cursorIndexOfCentralClassifierId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfShouldShowWeight) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNameSearch);
                        if (_isNull) {
                            _tmpCatalogProduct = null;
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
                            // type and status are stored as integers and mapped to CatalogItemType
                            // and RowStatus by the converter; changeDate is stored as a Long and
                            // mapped to a Date.
                            _tmpType = __converter.intToCatalogItemType(_tmp);
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
                            }
                            final Date _tmpChangeDate;
                            _tmpChangeDate = __converter.longToDate(_tmp_1);
                            final boolean _tmpShouldShowWeight;
                            final int _tmp_2;
                            // Read as an int and turned into the primitive boolean field through
                            // intToBoolean.
                            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowWeight);
                            _tmpShouldShowWeight = __converter.intToBoolean(_tmp_2);
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                            }
                            final RowStatus _tmpStatus;
                            _tmpStatus = __converter.intToCashStatus(_tmp_3);
                            final String _tmpNameSearch;
                            if (_cursor.isNull(_cursorIndexOfNameSearch)) {
                                _tmpNameSearch = null;
                            } else {
                                _tmpNameSearch = _cursor.getString(_cursorIndexOfNameSearch);
                            }
                            _tmpCatalogProduct = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangeDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
                        }
                        final MeasureEntity _pricingRow;
                        final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUnitCode);
                        _pricingRow = _collectionPricing.get(_tmpKey_4);
                        final ArrayList<BarcodeEntity> _barcodesCollection;
                        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
                        // Falls back to a fresh empty list when no list is stored under this id,
                        // so setBarcodes, setImages and setPrices each receive a non-null list.
                        final ArrayList<BarcodeEntity> _tmpInnerArrayList = _collectionBarcodes.get(_tmpKey_5);
                        if (_tmpInnerArrayList != null) {
                            _barcodesCollection = _tmpInnerArrayList;
                        } else {
                            _barcodesCollection = new ArrayList<BarcodeEntity>();
                        }
                        final ArrayList<WarehouseItemActiveView> _imagesCollection;
                        final String _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
                        final ArrayList<WarehouseItemActiveView> _tmpInnerArrayList_1 = _collectionImages.get(_tmpKey_6);
                        if (_tmpInnerArrayList_1 != null) {
                            _imagesCollection = _tmpInnerArrayList_1;
                        } else {
                            _imagesCollection = new ArrayList<WarehouseItemActiveView>();
                        }
                        final ArrayList<PriceListItemActiveView> _pricesCollection;
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
                        final ArrayList<PriceListItemActiveView> _tmpInnerArrayList_2 = _collectionPrices.get(_tmpKey_7);
                        if (_tmpInnerArrayList_2 != null) {
                            _pricesCollection = _tmpInnerArrayList_2;
                        } else {
                            _pricesCollection = new ArrayList<PriceListItemActiveView>();
                        }
                        // _pricingRow may be null when no measure matched the unit code, while the
                        // three lists set below are never null.
                        final CatalogProductRow _item = new CatalogProductRow();
                        _item.catalogProductEntity = _tmpCatalogProduct;
                        _item.setPricing(_pricingRow);
                        _item.setBarcodes(_barcodesCollection);
                        _item.setImages(_imagesCollection);
                        _item.setPrices(_pricesCollection);
                        // Overwrites the placeholder null under the requested key; callers read
                        // the result back with get on the same key.
                        _map.put(_tmpKey, _item);
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }

    /**
     * Replaces each unit-code key's null value with the MeasureEntity whose code equals that key;
     * codes with no measure row stay null. Like loadCatalogProducts, it puts new objects into the
     * map, so its batching copies each batch back into the caller's map with putAll.
     */
    private void loadMeasures(ArrayMap<String, MeasureEntity> _map) {
        {
            final Set<String> __mapKeySet = _map.keySet();
            if (__mapKeySet.isEmpty()) {
                return;
            }
            // Large key sets are queried in batches of 999 bind parameters.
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
                        // Copies this batch's loaded measures back into the caller's map before
                        // the batch map is replaced.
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
            // The fixed indices 0 to 4 below follow this column order.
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
                if (_itemKeyIndex == -1) {
                    return;
                }
                final int _cursorIndexOfCode = 0;
                final int _cursorIndexOfName = 1;
                final int _cursorIndexOfNameEn = 2;
                final int _cursorIndexOfNameKk = 3;
                final int _cursorIndexOfType = 4;
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Entries are stored under the value of the key column, which is the same
                    // column as _cursorIndexOfCode. If two rows share a code, put keeps the later
                    // one.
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
                        _tmpType = __converter.intToCatalogItemType(_tmp);
                        _item_1 = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }

    /**
     * Appends a PriceListItemActiveView for each price_list_item_active row whose catalogProductId
     * is a key, into the list the caller stored there. It works like loadBarcodes: lists are
     * shared with the batch maps and filled in place, and a missing key column or a null list
     * leaves things unchanged.
     */
    private void loadPriceListItems(ArrayMap<String, ArrayList<PriceListItemActiveView>> _map) {
        {
            final Set<String> __mapKeySet = _map.keySet();
            if (__mapKeySet.isEmpty()) {
                return;
            }
            // Large key sets are queried in batches of 999 bind parameters.
            if (_map.size() > 999) {
                ArrayMap<String, ArrayList<PriceListItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                    // The caller's own lists go into each batch, so the recursive call fills them
                    // directly and no copy-back is needed.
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
            // Eleven columns; the fixed indices 0 to 10 below follow this order.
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
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    ArrayList<PriceListItemActiveView> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PriceListItemActiveView _item_1;
                        final PriceListItemEntity _tmpPriceListItem;
                        final boolean _isNull;
                        // When all eleven columns are NULL, a view is still created and added to
                        // the list, but it wraps a null PriceListItemEntity.
                        _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfPriceListId) && _cursor.isNull(_cursorIndexOfPriceListExternalId) && _cursor.isNull(_cursorIndexOfIsFavorites) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPurchasePrice);
                        if (_isNull) {
                            _tmpPriceListItem = null;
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
                            // amount and purchasePrice are stored as Long and converted to
                            // BigDecimal; isFavorites goes through intToBoolean into a primitive
                            // boolean.
                            _tmpAmount = __converter.longToBigDecimal(_tmp);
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
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorites);
                            _tmpIsFavorites = __converter.intToBoolean(_tmp_1);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfChangeDate);
                            }
                            final Date _tmpChangeDate;
                            _tmpChangeDate = __converter.longToDate(_tmp_2);
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                            }
                            final RowStatus _tmpStatus;
                            _tmpStatus = __converter.intToCashStatus(_tmp_3);
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfPurchasePrice);
                            }
                            final BigDecimal _tmpPurchasePrice;
                            _tmpPurchasePrice = __converter.longToBigDecimal(_tmp_4);
                            _tmpPriceListItem = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangeDate,_tmpStatus,_tmpPurchasePrice);
                        }
                        _item_1 = new PriceListItemActiveView(_tmpPriceListItem);
                        _tmpRelation.add(_item_1);
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }

    /**
     * Appends a WarehouseItemActiveView for each warehouse_item_active row whose catalogProductId
     * is a key, into the caller's list for that product, in cursor order. Batching and early
     * returns match loadBarcodes; in loadCatalogProducts these are the lists passed to setImages.
     */
    private void loadWarehouseItems(ArrayMap<String, ArrayList<WarehouseItemActiveView>> _map) {
        {
            final Set<String> __mapKeySet = _map.keySet();
            if (__mapKeySet.isEmpty()) {
                return;
            }
            // Large key sets are queried in batches of 999 bind parameters.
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
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    ArrayList<WarehouseItemActiveView> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final WarehouseItemActiveView _item_1;
                        final WarehouseItemEntity _tmpWarehouseItem;
                        final boolean _isNull;
                        // When all nine columns are NULL, a view wrapping a null
                        // WarehouseItemEntity is still added to the list.
                        _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfWarehouseExternalId) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfStatus);
                        if (_isNull) {
                            _tmpWarehouseItem = null;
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
                            _tmpAmount = __converter.longToBigDecimal(_tmp);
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
                            _tmpChangeDate = __converter.longToDate(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                            }
                            final RowStatus _tmpStatus;
                            _tmpStatus = __converter.intToCashStatus(_tmp_2);
                            _tmpWarehouseItem = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangeDate,_tmpStatus);
                        }
                        _item_1 = new WarehouseItemActiveView(_tmpWarehouseItem);
                        _tmpRelation.add(_item_1);
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }

    /**
     * Returns an empty list, so this DAO asks Room to supply no extra type-converter instances;
     * its TypeConverters object is created in a field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
