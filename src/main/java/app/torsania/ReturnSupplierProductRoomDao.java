/*
 * Reads and writes return_supplier_product through Room with one insert and two finders. Each
 * finder returns every row paired with its catalog product, and that product carries its measure,
 * barcodes, active warehouse items and active price list items. Each finder runs its main query in
 * a transaction, walks the cursor once to collect distinct catalogProductId keys, fills them
 * through loadCatalogProducts, then walks it again to build the results. loadCatalogProducts
 * collects unit codes and product ids and passes them to the four other loaders, so each relation
 * costs one query per batch of keys rather than one per row.
 */
package app.torsania;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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
import app.measure.data.MeasureEntity;
import app.pricelist.data.PriceListItemActiveView;
import app.pricelist.data.PriceListItemEntity;
import app.warehouseitem.WarehouseItemActiveView;
import app.warehouseitem.WarehouseItemEntity;
import catalog2.CatalogProductEntity;
import catalog2.CatalogProductRow;
import kz.soldanor.trinity.common.model.CatalogItemType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The only fields are the database, the insert adapter and the converters. Each query object is
 * acquired and released within the call that uses it.
 */
public final class ReturnSupplierProductRoomDao implements ReturnSupplierProductDao {
    /**
     * Used for every transaction and every query in this class, including the relation loaders.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor. It holds the insert statement and binds one entity per insert
     * call through bind below.
     */
    private final EntityInsertionAdapter<ReturnSupplierProductEntity> insertionAdapter;

    /**
     * One converter instance serves both writes and reads. It turns BigDecimal and Date into Long
     * and back, and turns ints into CatalogItemType, RowStatus and booleans.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * The database must hold return_supplier_product and every table queried below:
     * return_supplier, catalog_product, measure, barcode, warehouse_item_active and
     * price_list_item_active.
     */
    public ReturnSupplierProductRoomDao(final RoomDatabase database) {
        this.database = database;
        // EntityInsertionAdapter prepares the statement from createQuery and calls bind for each
        // entity passed to insert.
        this.insertionAdapter = new EntityInsertionAdapter<ReturnSupplierProductEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing one on a unique constraint
                // replaces it instead of failing, so saving an entity again overwrites the stored
                // row. The nine column names fix the placeholder order that bind must follow. The
                // entity's returnSupplierId goes into tellaRaId.
                return "INSERT OR REPLACE INTO `return_supplier_product` (`id`,`externalId`,`tellaRaId`,`catalogProductId`,`count`,`purchasePrice`,`amount`,`createDate`,`availableToReturn`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list above: 1 id, 2 externalId, 3
            // tellaRaId, 4 catalogProductId, 5 count, 6 purchasePrice, 7 amount, 8 createDate, 9
            // availableToReturn. Adding a column means changing both the query and this numbering.
            @Override
            public void bind(SupportSQLiteStatement stmt, ReturnSupplierProductEntity value) {
                // Each string field is bound as text, or as SQL NULL when it is absent.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getExternalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getExternalId());
                }
                if (value.getReturnSupplierId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getReturnSupplierId());
                }
                if (value.getCatalogProductId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCatalogProductId());
                }
                final Long _tmp;
                // Numbers are stored as integers: the converter turns the BigDecimal into a Long,
                // and a null Long binds NULL. The finders read these columns back with
                // longToBigDecimal, so the two converter methods must stay inverse for a value to
                // round-trip.
                _tmp = converters.bigDecimalToLong(value.getCount());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = converters.bigDecimalToLong(value.getPurchasePrice());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                final Long _tmp_2;
                _tmp_2 = converters.bigDecimalToLong(value.getAmount());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }
                final Long _tmp_3;
                // createDate is written with dateToLong and read back with longToDate.
                _tmp_3 = converters.dateToLong(value.getCreateDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_3);
                }
                final Long _tmp_4;
                // availableToReturn is the last placeholder and goes through the same BigDecimal
                // conversion as count.
                _tmp_4 = converters.bigDecimalToLong(value.getAvailableToReturn());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_4);
                }
            }
        };
    }

    /**
     * The converters are created in a field above, so the database builder has to supply none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ReturnSupplierProductEntity product) {
        // Throws when the calling thread is inside a suspending transaction of this database.
        // These DAO methods block and must be called outside one.
        database.assertNotSuspendingTransaction();
        // The single insert gets its own transaction. setTransactionSuccessful runs only if insert
        // returns, so an exception skips it and endTransaction in finally rolls back.
        database.beginTransaction();
        try {
            // Binds the entity through bind above and executes the prepared statement.
            insertionAdapter.insert(product);
            database.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful, otherwise rolls back.
            database.endTransaction();
        }
    }

    @Override
    public List<ReturnSupplierProductDetail> findByReturnSupplier(final String supplierId) {
        // Filters on tellaRaId, the column that holds the entity's returnSupplierId.
        final String _sql = "SELECT * FROM return_supplier_product WHERE tellaRaId = ?";
        // Takes a pooled query object sized for one argument. It must be released, which the inner
        // finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null supplierId binds NULL. Because = NULL is never true in SQL, it matches no row and
        // the result is an empty list.
        if (supplierId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, supplierId);
        }
        database.assertNotSuspendingTransaction();
        // Keeps the main query and the catalog, measure, barcode, warehouse and price list queries
        // on one consistent view of the data.
        database.beginTransaction();
        try {
            // The cursor over all nine columns is read twice: first for keys, then for values.
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                // Column indexes are looked up by name once. getColumnIndexOrThrow fails if the
                // result lacks a column. tellaRaId fills the entity's returnSupplierId.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                final int _cursorIndexOfReturnSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "tellaRaId");
                final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
                final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                final int _cursorIndexOfAvailableToReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "availableToReturn");
                // Keys are the catalogProductId values, and the map drops duplicates. For example,
                // rows with products A, B, A give keys {A, B}. That means two placeholders in the
                // catalog query, and both A rows share one CatalogProductRow instance.
                final ArrayMap<String, CatalogProductRow> _collectionCatalogProduct = new ArrayMap<String, CatalogProductRow>();
                // First pass: register each product id with a null value, which marks it as
                // wanted.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfCatalogProductId);
                    _collectionCatalogProduct.put(_tmpKey, null);
                }
                // Rewinds to before the first row so the second loop starts at row 0. Without it
                // the result list would stay empty.
                _cursor.moveToPosition(-1);
                // Replaces each null value with the loaded row. Ids with no catalog_product row
                // keep null.
                loadCatalogProducts(_collectionCatalogProduct);
                // getCount gives the exact row count, so the list is sized once.
                final List<ReturnSupplierProductDetail> _result = new ArrayList<ReturnSupplierProductDetail>(_cursor.getCount());
                // Second pass: builds one detail per cursor row in cursor order, so duplicates of
                // a product each get their own detail.
                while (_cursor.moveToNext()) {
                    final ReturnSupplierProductEntity _tmpReturnSupplierProductEntity;
                    // The entity is null only when all nine columns are null. Otherwise each
                    // column is read on its own, and a null column gives a null value.
                    final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfReturnSupplierId) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfPurchasePrice) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAvailableToReturn);
                    if (_tmpIsNull) {
                        _tmpReturnSupplierProductEntity = null;
                    } else {
                        // Text columns are read with getString after an isNull check.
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
                        final String _tmpReturnSupplierId;
                        if (_cursor.isNull(_cursorIndexOfReturnSupplierId)) {
                            _tmpReturnSupplierId = null;
                        } else {
                            _tmpReturnSupplierId = _cursor.getString(_cursorIndexOfReturnSupplierId);
                        }
                        final String _tmpCatalogProductId;
                        if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
                            _tmpCatalogProductId = null;
                        } else {
                            _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
                        }
                        final BigDecimal _tmpCount;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCount);
                        }
                        // Integer columns become BigDecimal through longToBigDecimal. A null
                        // column passes null to the converter.
                        _tmpCount = converters.longToBigDecimal(_tmp);
                        final BigDecimal _tmpPurchasePrice;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfPurchasePrice);
                        }
                        _tmpPurchasePrice = converters.longToBigDecimal(_tmp_1);
                        final BigDecimal _tmpAmount;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfAmount);
                        }
                        _tmpAmount = converters.longToBigDecimal(_tmp_2);
                        final Date _tmpCreateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
                        }
                        // createDate is read as a Long and turned into a Date.
                        _tmpCreateDate = converters.longToDate(_tmp_3);
                        final BigDecimal _tmpAvailableToReturn;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfAvailableToReturn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfAvailableToReturn);
                        }
                        _tmpAvailableToReturn = converters.longToBigDecimal(_tmp_4);
                        // Constructor arguments follow the entity's declared field order, which
                        // matches the column order of the insert.
                        _tmpReturnSupplierProductEntity = new ReturnSupplierProductEntity(_tmpId,_tmpExternalId,_tmpReturnSupplierId,_tmpCatalogProductId,_tmpCount,_tmpPurchasePrice,_tmpAmount,_tmpCreateDate,_tmpAvailableToReturn);
                    }
                    final CatalogProductRow _tmpCatalogProductRow;
                    final String _tmpKey_1;
                    // Reads catalogProductId again from the current row. This is the same key used
                    // when filling the map, so a product that was loaded is found here.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfCatalogProductId);
                    _tmpCatalogProductRow = _collectionCatalogProduct.get(_tmpKey_1);
                    final ReturnSupplierProductDetail _item;
                    // The catalog row in the detail is null when the product had no
                    // catalog_product row.
                    _item = new ReturnSupplierProductDetail(_tmpReturnSupplierProductEntity,_tmpCatalogProductRow);
                    _result.add(_item);
                }
                // Reached only after every row is built. An exception before it leaves the
                // transaction unmarked, so endTransaction rolls back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor and returns the query object to the pool on success or
                // failure, before the transaction ends in the outer finally.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction after the cursor is closed.
            database.endTransaction();
        }
    }

    @Override
    public List<ReturnSupplierProductDetail> findByAcceptanceAndProduct(final String acceptanceId,
            final String productId) {
        // Joins each product to its return on tellaRaId = r.id and keeps rows whose return has the
        // given acceptanceId and whose product is productId. For example, two returns of
        // acceptance X that both hold product P give two details. rp.* keeps only
        // return_supplier_product columns, so the row mapping matches findByReturnSupplier.
        final String _sql = "\n"
                + "        SELECT rp.* FROM return_supplier_product rp \n"
                + "        JOIN return_supplier r ON rp.tellaRaId = r.id \n"
                + "        WHERE r.acceptanceId = ? AND rp.catalogProductId = ?\n"
                + "        ";
        // Two arguments, in the order of the ? marks in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (acceptanceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, acceptanceId);
        }
        // The second placeholder is productId. A null acceptanceId or productId matches nothing
        // and gives an empty list.
        _argIndex = 2;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        // Same threading check and transaction as the other finder. All queries below read one
        // consistent view.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The cursor holds only return_supplier_product columns because of rp.*, so the name
            // lookups below match the other finder.
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                final int _cursorIndexOfReturnSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "tellaRaId");
                final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
                final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                final int _cursorIndexOfAvailableToReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "availableToReturn");
                // Every row here passed the filter rp.catalogProductId = ?, so this map holds at
                // most one key. The catalog load therefore needs at most one placeholder.
                final ArrayMap<String, CatalogProductRow> _collectionCatalogProduct = new ArrayMap<String, CatalogProductRow>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfCatalogProductId);
                    _collectionCatalogProduct.put(_tmpKey, null);
                }
                // Rewinds for the second pass. Without it no detail would be built.
                _cursor.moveToPosition(-1);
                loadCatalogProducts(_collectionCatalogProduct);
                // All details in the result point to the same CatalogProductRow, or to null when
                // the product is missing from catalog_product.
                final List<ReturnSupplierProductDetail> _result = new ArrayList<ReturnSupplierProductDetail>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ReturnSupplierProductEntity _tmpReturnSupplierProductEntity;
                    // Same all-null rule as in findByReturnSupplier: only a fully null row gives a
                    // null entity.
                    final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfReturnSupplierId) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfPurchasePrice) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAvailableToReturn);
                    if (_tmpIsNull) {
                        _tmpReturnSupplierProductEntity = null;
                    } else {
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
                        final String _tmpReturnSupplierId;
                        if (_cursor.isNull(_cursorIndexOfReturnSupplierId)) {
                            _tmpReturnSupplierId = null;
                        } else {
                            _tmpReturnSupplierId = _cursor.getString(_cursorIndexOfReturnSupplierId);
                        }
                        final String _tmpCatalogProductId;
                        if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
                            _tmpCatalogProductId = null;
                        } else {
                            _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
                        }
                        final BigDecimal _tmpCount;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCount);
                        }
                        _tmpCount = converters.longToBigDecimal(_tmp);
                        final BigDecimal _tmpPurchasePrice;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfPurchasePrice);
                        }
                        _tmpPurchasePrice = converters.longToBigDecimal(_tmp_1);
                        final BigDecimal _tmpAmount;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfAmount);
                        }
                        _tmpAmount = converters.longToBigDecimal(_tmp_2);
                        final Date _tmpCreateDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
                        }
                        _tmpCreateDate = converters.longToDate(_tmp_3);
                        final BigDecimal _tmpAvailableToReturn;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfAvailableToReturn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfAvailableToReturn);
                        }
                        _tmpAvailableToReturn = converters.longToBigDecimal(_tmp_4);
                        // Builds the entity from the nine converted columns in field order.
                        _tmpReturnSupplierProductEntity = new ReturnSupplierProductEntity(_tmpId,_tmpExternalId,_tmpReturnSupplierId,_tmpCatalogProductId,_tmpCount,_tmpPurchasePrice,_tmpAmount,_tmpCreateDate,_tmpAvailableToReturn);
                    }
                    final CatalogProductRow _tmpCatalogProductRow;
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfCatalogProductId);
                    // The lookup uses the row's own catalogProductId, which equals productId for
                    // every row returned.
                    _tmpCatalogProductRow = _collectionCatalogProduct.get(_tmpKey_1);
                    final ReturnSupplierProductDetail _item;
                    _item = new ReturnSupplierProductDetail(_tmpReturnSupplierProductEntity,_tmpCatalogProductRow);
                    _result.add(_item);
                }
                // Marked successful only after the whole list is built. An exception leaves it
                // unmarked and the transaction rolls back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction after the cursor is closed and the query object released.
            database.endTransaction();
        }
    }

    /**
     * Fills _map in place. For each key found in catalog_product, the null value is replaced by a
     * CatalogProductRow with its measure and lists, and keys without a row stay null. Callers
     * pre-fill the keys with null values and call this within their transaction.
     */
    private void loadCatalogProducts(final ArrayMap<String, CatalogProductRow> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, so no query runs and the map is left as it is.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large key sets are loaded in batches
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Keys are sent in batches of at most MAX_BIND_PARAMETER_CNT, each loaded by
            // recursion. With a limit of N and 2N+3 keys, this runs three queries with N, N and 3
            // placeholders. Each batch map holds at most N keys, so the recursive call takes the
            // direct path below.
            ArrayMap<String, CatalogProductRow> _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            // putAll only overwrites values of keys already in _map, so its size and keyAt
            // positions stay stable while this loop runs.
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadCatalogProducts(_tmpInnerMap);
                    // The batch map holds its own null values, so the loaded rows must be copied
                    // back. Without putAll they would be lost.
                    _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch. When the key count is an exact multiple of the limit,
            // _tmpIndex is 0 here and nothing more runs.
            if (_tmpIndex > 0) {
                loadCatalogProducts(_tmpInnerMap);
                _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
        // Positions below depend on this column list: 0 id, 1 name, 2 nameEn, 3 nameKk, 4
        // shortCode, 5 unitCode, 6 lordeNixId, 7 externalId, 8 type, 9 changeDate, 10
        // shouldShowWeight, 11 status, 12 nameSearch. Reordering it breaks every getString(n) and
        // isNull(n) in this method.
        __stringBuilder.append("SELECT `id`,`name`,`nameEn`,`nameKk`,`shortCode`,`unitCode`,`lordeNixId`,`externalId`,`type`,`changeDate`,`shouldShowWeight`,`status`,`nameSearch` FROM `catalog_product` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one ? per key, separated by commas. Three keys give IN (?,?,?), matching
        // _argCount.
        StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
        __stringBuilder.append(")");
        final String _sql = __stringBuilder.toString();
        // The query has no parameters besides the keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key set order starting at index 1. A null key binds NULL, which
        // matches no id under IN.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This cursor is also walked twice: once to collect sub keys, once to build rows.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // If the result has no id column nothing can be matched, so every value in _map stays
            // null.
            if (_itemKeyIndex == -1) {
                return;
            }
            // build sub maps for collection fields
            final ArrayMap<String, MeasureEntity> _collectionPricing = new ArrayMap<String, MeasureEntity>();
            // Barcodes, warehouse items and price list items are keyed by product id, each with an
            // empty list created in advance. The loaders only add to these lists, and a product
            // with no entries still ends up with an empty list. Measures are keyed by unitCode
            // with a null value instead.
            final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<String, ArrayList<BarcodeEntity>>();
            final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>();
            final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<String, ArrayList<PriceListItemActiveView>>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                // Column 5 is unitCode. Each distinct unit code becomes one key, matched against
                // the code column of measure.
                _tmpKey = _cursor.getString(5);
                _collectionPricing.put(_tmpKey, null);
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(0);
                // Get-or-create gives each product id exactly one list, even if the id appears in
                // several result rows.
                ArrayList<BarcodeEntity> _tmpBarcodeEntityCollection = _collectionBarcodes.get(_tmpKey_1);
                if (_tmpBarcodeEntityCollection == null) {
                    _tmpBarcodeEntityCollection = new ArrayList<BarcodeEntity>();
                    _collectionBarcodes.put(_tmpKey_1, _tmpBarcodeEntityCollection);
                }
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(0);
                ArrayList<WarehouseItemActiveView> _tmpWarehouseItemActiveViewCollection = _collectionImages.get(_tmpKey_2);
                if (_tmpWarehouseItemActiveViewCollection == null) {
                    _tmpWarehouseItemActiveViewCollection = new ArrayList<WarehouseItemActiveView>();
                    _collectionImages.put(_tmpKey_2, _tmpWarehouseItemActiveViewCollection);
                }
                final String _tmpKey_3;
                _tmpKey_3 = _cursor.getString(0);
                ArrayList<PriceListItemActiveView> _tmpPriceListItemActiveViewCollection = _collectionPrices.get(_tmpKey_3);
                if (_tmpPriceListItemActiveViewCollection == null) {
                    _tmpPriceListItemActiveViewCollection = new ArrayList<PriceListItemActiveView>();
                    _collectionPrices.put(_tmpKey_3, _tmpPriceListItemActiveViewCollection);
                }
            }
            // move back
            _cursor.moveToPosition(-1);
            // load sub collections
            loadMeasures(_collectionPricing);
            // The three list loaders append into the lists already held by these maps, so the
            // lists read below are filled in place. loadMeasures replaces the null values instead.
            loadBarcodes(_collectionBarcodes);
            loadWarehouseItems(_collectionImages);
            loadPriceListItems(_collectionPrices);
            // Second pass over the same rows, after every relation has been loaded.
            while (_cursor.moveToNext()) {
                final String _tmpKey_4;
                _tmpKey_4 = _cursor.getString(_itemKeyIndex);
                // Only ids that were asked for are stored. Any other id in the result is skipped.
                if (_map.containsKey(_tmpKey_4)) {
                    final CatalogProductRow _item_1;
                    final CatalogProductEntity _tmpCatalogProductEntity;
                    // The entity is null only when all thirteen columns are null. Otherwise each
                    // nullable column is read separately.
                    final boolean _tmpIsNull = _cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12);
                    if (_tmpIsNull) {
                        _tmpCatalogProductEntity = null;
                    } else {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        final String _tmpNameEn;
                        if (_cursor.isNull(2)) {
                            _tmpNameEn = null;
                        } else {
                            _tmpNameEn = _cursor.getString(2);
                        }
                        final String _tmpNameKk;
                        if (_cursor.isNull(3)) {
                            _tmpNameKk = null;
                        } else {
                            _tmpNameKk = _cursor.getString(3);
                        }
                        final String _tmpShortCode;
                        if (_cursor.isNull(4)) {
                            _tmpShortCode = null;
                        } else {
                            _tmpShortCode = _cursor.getString(4);
                        }
                        final String _tmpUnitCode;
                        if (_cursor.isNull(5)) {
                            _tmpUnitCode = null;
                        } else {
                            _tmpUnitCode = _cursor.getString(5);
                        }
                        final String _tmpCentralClassifierId;
                        if (_cursor.isNull(6)) {
                            _tmpCentralClassifierId = null;
                        } else {
                            _tmpCentralClassifierId = _cursor.getString(6);
                        }
                        final String _tmpExternalId;
                        if (_cursor.isNull(7)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getString(7);
                        }
                        final CatalogItemType _tmpType;
                        final Integer _tmp;
                        if (_cursor.isNull(8)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(8);
                        }
                        // The type column goes through intToCatalogItemType. A null column passes
                        // null to the converter.
                        _tmpType = converters.intToCatalogItemType(_tmp);
                        final Date _tmpChangeDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(9)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(9);
                        }
                        _tmpChangeDate = converters.longToDate(_tmp_1);
                        final boolean _tmpShouldShowWeight;
                        final int _tmp_2;
                        // shouldShowWeight is read with getInt without an isNull check and handed
                        // to intToBoolean as a plain int.
                        _tmp_2 = _cursor.getInt(10);
                        _tmpShouldShowWeight = converters.intToBoolean(_tmp_2);
                        final RowStatus _tmpStatus;
                        final Integer _tmp_3;
                        if (_cursor.isNull(11)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(11);
                        }
                        // status is read as a nullable int and converted to RowStatus.
                        _tmpStatus = converters.intToCashStatus(_tmp_3);
                        final String _tmpNameSearch;
                        if (_cursor.isNull(12)) {
                            _tmpNameSearch = null;
                        } else {
                            _tmpNameSearch = _cursor.getString(12);
                        }
                        // Arguments follow the column order of the select. Column 6, lordeNixId,
                        // fills the seventh argument.
                        _tmpCatalogProductEntity = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangeDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
                    }
                    final MeasureEntity _tmpDefaultMeasure;
                    final String _tmpKey_1;
                    // The measure is looked up by this row's unitCode. A product whose unit code
                    // matches no measure code gets null.
                    _tmpKey_1 = _cursor.getString(5);
                    _tmpDefaultMeasure = _collectionPricing.get(_tmpKey_1);
                    final ArrayList<BarcodeEntity> _tmpAvailableBarcodes;
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(0);
                    final ArrayList<BarcodeEntity> _tmpOptional = _collectionBarcodes.get(_tmpKey_2);
                    // If no list is found, a new empty list is used, so the row never gets null
                    // collections.
                    _tmpAvailableBarcodes = _tmpOptional != null ? _tmpOptional : new ArrayList<BarcodeEntity>();
                    final ArrayList<WarehouseItemActiveView> _tmpAwailableImages;
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(0);
                    final ArrayList<WarehouseItemActiveView> _tmpOptional_1 = _collectionImages.get(_tmpKey_3);
                    _tmpAwailableImages = _tmpOptional_1 != null ? _tmpOptional_1 : new ArrayList<WarehouseItemActiveView>();
                    final ArrayList<PriceListItemActiveView> _tmpAvailablePrices;
                    final String _tmpKey_4_1;
                    _tmpKey_4_1 = _cursor.getString(0);
                    final ArrayList<PriceListItemActiveView> _tmpOptional_2 = _collectionPrices.get(_tmpKey_4_1);
                    _tmpAvailablePrices = _tmpOptional_2 != null ? _tmpOptional_2 : new ArrayList<PriceListItemActiveView>();
                    // The entity is set as a field and the relations through setters. The finished
                    // row then replaces the null value under its id in _map.
                    _item_1 = new CatalogProductRow();
                    _item_1.catalogProductEntity = _tmpCatalogProductEntity;
                    _item_1.setPricing(_tmpDefaultMeasure);
                    _item_1.setBarcodes(_tmpAvailableBarcodes);
                    _item_1.setImages(_tmpAwailableImages);
                    _item_1.setPrices(_tmpAvailablePrices);
                    _map.put(_tmpKey_4, _item_1);
                }
            }
        } finally {
            // Closing in finally also covers the early return taken when the id column is missing.
            _cursor.close();
        }
    }

    /**
     * Replaces the null value of each unit code with the measure whose code equals it. Codes with
     * no measure stay null. It uses the same batching and putAll copy-back as loadCatalogProducts.
     */
    private void loadMeasures(final ArrayMap<String, MeasureEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large key sets are loaded in batches
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, MeasureEntity> _tmpInnerMap = new ArrayMap<String, MeasureEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadMeasures(_tmpInnerMap);
                    // Batch values are separate from _map, so the loaded measures are copied back
                    // here.
                    _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, MeasureEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadMeasures(_tmpInnerMap);
                _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
        // Columns are read by position: 0 code, 1 name, 2 nameEn, 3 nameKk, 4 type.
        __stringBuilder.append("SELECT `code`,`name`,`nameEn`,`nameKk`,`type` FROM `measure` WHERE `code` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
        __stringBuilder.append(")");
        final String _sql = __stringBuilder.toString();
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
        // Read in a single pass: each row is matched to its requested code.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
            // A result without a code column leaves every value null.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Skips codes that were not requested. If two measure rows share a code, the one
                // read later overwrites the earlier.
                if (_map.containsKey(_tmpKey)) {
                    final MeasureEntity _item_1;
                    final String _tmpCode;
                    if (_cursor.isNull(0)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(0);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(1)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(1);
                    }
                    final String _tmpNameEn;
                    if (_cursor.isNull(2)) {
                        _tmpNameEn = null;
                    } else {
                        _tmpNameEn = _cursor.getString(2);
                    }
                    final String _tmpNameKk;
                    if (_cursor.isNull(3)) {
                        _tmpNameKk = null;
                    } else {
                        _tmpNameKk = _cursor.getString(3);
                    }
                    final CatalogItemType _tmpType;
                    final Integer _tmp;
                    if (_cursor.isNull(4)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(4);
                    }
                    // The measure type reuses the catalog type converter, and a null column stays
                    // null.
                    _tmpType = converters.intToCatalogItemType(_tmp);
                    _item_1 = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // Closing in finally also covers the early return above.
            _cursor.close();
        }
    }

    /**
     * Appends one BarcodeEntity per barcode row to the list of its catalogProductId. The lists
     * must already exist in _map, because rows whose product has no list are skipped. A product
     * with three barcodes ends with a list of three, in cursor order.
     */
    private void loadBarcodes(final ArrayMap<String, ArrayList<BarcodeEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large key sets are loaded in batches
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<BarcodeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Batches share the list objects with _map through valueAt, so the recursive call
                // fills the original lists. Unlike loadCatalogProducts, no copy-back is needed.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadBarcodes(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the remaining keys when the count is not a multiple of the limit.
            if (_tmpIndex > 0) {
                loadBarcodes(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
        // Column 0 is code and column 1 is catalogProductId, read by position below.
        __stringBuilder.append("SELECT `code`,`catalogProductId` FROM `barcode` WHERE `catalogProductId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
        __stringBuilder.append(")");
        final String _sql = __stringBuilder.toString();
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
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // A null list means the barcode's product was not requested, so the row is
                // ignored.
                final ArrayList<BarcodeEntity> _tmpBarodes = _map.get(_tmpKey);
                if (_tmpBarodes != null) {
                    final BarcodeEntity _item_1;
                    final String _tmpCode;
                    if (_cursor.isNull(0)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(0);
                    }
                    final String _tmpCatalogProductId;
                    if (_cursor.isNull(1)) {
                        _tmpCatalogProductId = null;
                    } else {
                        _tmpCatalogProductId = _cursor.getString(1);
                    }
                    // A null code or product id column is passed through as null.
                    _item_1 = new BarcodeEntity(_tmpCode,_tmpCatalogProductId);
                    _tmpBarodes.add(_item_1);
                }
            }
        } finally {
            // Closing in finally also covers the early return when catalogProductId is missing
            // from the result.
            _cursor.close();
        }
    }

    /**
     * Appends one WarehouseItemActiveView per row of warehouse_item_active to the list of its
     * catalogProductId. It follows the same rules as loadBarcodes: lists are created in advance
     * and batches share them.
     */
    private void loadWarehouseItems(final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large key sets are loaded in batches
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<WarehouseItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch reuses the original lists, so results land in _map without a
                // copy-back.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadWarehouseItems(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadWarehouseItems(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
        // Nine columns are read by position 0 to 8 into WarehouseItemEntity in the same order.
        // Column 1, amount, is an integer converted with longToBigDecimal.
        __stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`warehouseId`,`warehouseExternalId`,`changeDate`,`status` FROM `warehouse_item_active` WHERE `catalogProductId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
        __stringBuilder.append(")");
        final String _sql = __stringBuilder.toString();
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
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows for products that were not requested have no list and are skipped.
                final ArrayList<WarehouseItemActiveView> _tmpImages = _map.get(_tmpKey);
                if (_tmpImages != null) {
                    final WarehouseItemActiveView _item_1;
                    final WarehouseItemEntity _tmpWarehouseItemEntity;
                    // An all-null row wraps a null entity. Otherwise each column is read with its
                    // own null check.
                    final boolean _tmpIsNull = _cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8);
                    if (_tmpIsNull) {
                        _tmpWarehouseItemEntity = null;
                    } else {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final BigDecimal _tmpAmount;
                        final Long _tmp;
                        if (_cursor.isNull(1)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(1);
                        }
                        _tmpAmount = converters.longToBigDecimal(_tmp);
                        final String _tmpCatalogProductId;
                        if (_cursor.isNull(2)) {
                            _tmpCatalogProductId = null;
                        } else {
                            _tmpCatalogProductId = _cursor.getString(2);
                        }
                        final String _tmpCatalogProductExternalId;
                        if (_cursor.isNull(3)) {
                            _tmpCatalogProductExternalId = null;
                        } else {
                            _tmpCatalogProductExternalId = _cursor.getString(3);
                        }
                        final String _tmpExternalId;
                        if (_cursor.isNull(4)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getString(4);
                        }
                        final String _tmpWarehouseId;
                        if (_cursor.isNull(5)) {
                            _tmpWarehouseId = null;
                        } else {
                            _tmpWarehouseId = _cursor.getString(5);
                        }
                        final String _tmpWarehouseExternalId;
                        if (_cursor.isNull(6)) {
                            _tmpWarehouseExternalId = null;
                        } else {
                            _tmpWarehouseExternalId = _cursor.getString(6);
                        }
                        final Date _tmpChangeDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(7)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(7);
                        }
                        // changeDate becomes a Date and status becomes a RowStatus through the
                        // shared converters.
                        _tmpChangeDate = converters.longToDate(_tmp_1);
                        final RowStatus _tmpStatus;
                        final Integer _tmp_2;
                        if (_cursor.isNull(8)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(8);
                        }
                        _tmpStatus = converters.intToCashStatus(_tmp_2);
                        _tmpWarehouseItemEntity = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangeDate,_tmpStatus);
                    }
                    // Each row is wrapped and appended, so two rows for one product give a list of
                    // two.
                    _item_1 = new WarehouseItemActiveView(_tmpWarehouseItemEntity);
                    _tmpImages.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends one PriceListItemActiveView per row of price_list_item_active to the list of its
     * catalogProductId. It uses the same pre-created lists and shared-list batching as
     * loadBarcodes.
     */
    private void loadPriceListItems(final ArrayMap<String, ArrayList<PriceListItemActiveView>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large key sets are loaded in batches
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<PriceListItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch shares the original lists through valueAt, so no copy-back follows.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPriceListItems(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadPriceListItems(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
        // Columns are read by position. 1 amount and 10 purchasePrice go through longToBigDecimal,
        // 7 isFavorites through intToBoolean, 8 changeDate through longToDate, and 9 status
        // through intToCashStatus.
        __stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`priceListId`,`priceListExternalId`,`isFavorites`,`changeDate`,`status`,`purchasePrice` FROM `price_list_item_active` WHERE `catalogProductId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
        __stringBuilder.append(")");
        final String _sql = __stringBuilder.toString();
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
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows for products that were not requested have no list and are skipped.
                final ArrayList<PriceListItemActiveView> _tmpPrices = _map.get(_tmpKey);
                if (_tmpPrices != null) {
                    final PriceListItemActiveView _item_1;
                    final PriceListItemEntity _tmpPriceListItemEntity;
                    // The entity is null only when all eleven columns are null.
                    final boolean _tmpIsNull = _cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10);
                    if (_tmpIsNull) {
                        _tmpPriceListItemEntity = null;
                    } else {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final BigDecimal _tmpAmount;
                        final Long _tmp;
                        if (_cursor.isNull(1)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(1);
                        }
                        _tmpAmount = converters.longToBigDecimal(_tmp);
                        final String _tmpCatalogProductId;
                        if (_cursor.isNull(2)) {
                            _tmpCatalogProductId = null;
                        } else {
                            _tmpCatalogProductId = _cursor.getString(2);
                        }
                        final String _tmpCatalogProductExternalId;
                        if (_cursor.isNull(3)) {
                            _tmpCatalogProductExternalId = null;
                        } else {
                            _tmpCatalogProductExternalId = _cursor.getString(3);
                        }
                        final String _tmpExternalId;
                        if (_cursor.isNull(4)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getString(4);
                        }
                        final String _tmpPriceListId;
                        if (_cursor.isNull(5)) {
                            _tmpPriceListId = null;
                        } else {
                            _tmpPriceListId = _cursor.getString(5);
                        }
                        final String _tmpPriceListExternalId;
                        if (_cursor.isNull(6)) {
                            _tmpPriceListExternalId = null;
                        } else {
                            _tmpPriceListExternalId = _cursor.getString(6);
                        }
                        final boolean _tmpIsFavorites;
                        final int _tmp_1;
                        // isFavorites is read with getInt without an isNull check and passed to
                        // intToBoolean.
                        _tmp_1 = _cursor.getInt(7);
                        _tmpIsFavorites = converters.intToBoolean(_tmp_1);
                        final Date _tmpChangeDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(8)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(8);
                        }
                        _tmpChangeDate = converters.longToDate(_tmp_2);
                        final RowStatus _tmpStatus;
                        final Integer _tmp_3;
                        if (_cursor.isNull(9)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(9);
                        }
                        _tmpStatus = converters.intToCashStatus(_tmp_3);
                        final BigDecimal _tmpPurchasePrice;
                        final Long _tmp_4;
                        if (_cursor.isNull(10)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(10);
                        }
                        _tmpPurchasePrice = converters.longToBigDecimal(_tmp_4);
                        // Arguments follow the column order of the select.
                        _tmpPriceListItemEntity = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangeDate,_tmpStatus,_tmpPurchasePrice);
                    }
                    // Each row is wrapped and appended in cursor order.
                    _item_1 = new PriceListItemActiveView(_tmpPriceListItemEntity);
                    _tmpPrices.add(_item_1);
                }
            }
        } finally {
            // Closing in finally also covers the early return when catalogProductId is missing
            // from the result.
            _cursor.close();
        }
    }
}
