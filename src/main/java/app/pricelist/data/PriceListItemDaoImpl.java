/*
 * Stores and reads price list item rows in a local SQLite database through Room, mapping each row
 * to PriceListItemEntity and back with one shared TypeConverters instance for amounts, dates,
 * flags and status. Writes go through one insert adapter and three reusable update statements
 * built in the constructor, and each write runs in its own transaction. Single lookups map the
 * first matching row or return null. The search method returns a paging factory whose pages are
 * filled in two steps: price list items are read first, then their catalog products are loaded by
 * id in batches, and each product pulls its measure, barcodes, warehouse items and active price
 * list items through further batched lookups.
 */
package app.pricelist.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kz.soldanor.trinity.common.model.CatalogItemType;

import app.common.RowStatus;

import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import app.data.util.SqlUtils;

import androidx.collection.ArrayMap;

import app.data.converter.TypeConverters;

import app.barcode2.BarcodeEntity;

import app.measure.data.MeasureEntity;

import app.warehouseitem.WarehouseItemActiveView;
import app.warehouseitem.WarehouseItemEntity;

import catalog2.CatalogProductEntity;
import catalog2.CatalogProductRow;

import androidx.paging.DataSource;

import androidx.room.paging.LimitOffsetDataSource;

/**
 * The only state is the database handle, the converter and the statements built once in the
 * constructor. Each method acquires what it needs and releases it before returning, so one
 * instance can serve many calls.
 */
@SuppressWarnings("unchecked")
public final class PriceListItemDaoImpl implements PriceListItemDao {
  /**
   * Every query, statement and transaction here runs against this database. It is also handed to
   * the paging data source, which watches its tables for changes.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance serves every bind and every read. A value written with
   * bigDecimalToLong, dateToLong, booleanToInt or cashStatusToInt is read back with
   * longToBigDecimal, longToDate, intToBoolean or intToCashStatus, so each pair must stay inverse
   * for rows to round-trip.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Binds all eleven columns of one entity to the insert statement. Only save uses it.
   */
  private final EntityInsertionAdapter<PriceListItemEntity> __insertionAdapterOfPriceListItemEntity;

  /**
   * The statement is compiled once and reused. A caller must acquire it, bind, execute and then
   * release it. If another call already holds the shared copy, acquire hands back a freshly
   * compiled one instead.
   */
  private final SharedSQLiteStatement __updateStatusByExternalIdStatement;

  /**
   * Reused in the same acquire, bind, execute and release cycle as the external id update above.
   */
  private final SharedSQLiteStatement __updateStatusByCatalogProductIdStatement;

  /**
   * Reused like the other two update statements; its SQL spans several lines only for layout.
   */
  private final SharedSQLiteStatement __updatePriceListExternalIdStatement;

  /**
   * Builds the insert adapter and the three update statements against the given database. None of
   * them reaches the database yet, because createQuery runs only when a statement is first
   * compiled.
   */
  public PriceListItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceListItemEntity = new EntityInsertionAdapter<PriceListItemEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with an existing one on the primary key
        // or a unique constraint deletes the old row first, so save also serves as an update. The
        // column order fixes the bind indexes 1 to 11 used below.
        return "INSERT OR REPLACE INTO `price_list_item` (`id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`priceListId`,`priceListExternalId`,`isFavorites`,`changeDate`,`status`,`purchasePrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceListItemEntity value) {
        // Each nullable field is bound as SQL NULL when absent. The index must match the column's
        // place in the list above; for example, amount is the second column, so it is bound at 2.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp;
        // The amount is stored as an integer produced by the converter, which decides the scale. A
        // null result is bound as NULL.
        _tmp = __typeConverters.bigDecimalToLong(value.getAmount());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getCatalogProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCatalogProductId());
        }
        if (value.getCatalogProductExternalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCatalogProductExternalId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExternalId());
        }
        if (value.getPriceListId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPriceListId());
        }
        if (value.getPriceListExternalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPriceListExternalId());
        }
        final int _tmp_1;
        // isFavorites is a primitive boolean, so this slot always receives a value and never NULL.
        _tmp_1 = __typeConverters.booleanToInt(value.isFavorites());
        stmt.bindLong(8, _tmp_1);
        final Long _tmp_2;
        // The change date is stored as a long from the converter. A missing date becomes NULL.
        _tmp_2 = __typeConverters.dateToLong(value.getChangedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3;
        // Status is converted with cashStatusToInt, the same call used by the update and search
        // methods, so a given RowStatus is stored as the same number everywhere.
        _tmp_3 = __typeConverters.cashStatusToInt(value.getStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final Long _tmp_4;
        // The purchase price goes through the same BigDecimal-to-long conversion as the amount in
        // slot 2.
        _tmp_4 = __typeConverters.bigDecimalToLong(value.getPurchasePrice());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
      }
    };
    this.__updateStatusByExternalIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The update touches every row that shares the external id, not just one. Status fills the
        // first placeholder and the external id the second.
        final String _query = "UPDATE price_list_item SET status = ? WHERE externalId = ?";
        return _query;
      }
    };
    this.__updateStatusByCatalogProductIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The update changes every row for that catalog product, across all price lists.
        final String _query = "UPDATE price_list_item SET status = ? WHERE catalogProductId = ?";
        return _query;
      }
    };
    this.__updatePriceListExternalIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row pointing at one price list external id to another. The SET value is the
        // first placeholder and the WHERE value the second, which is why the method binds the new
        // id before the old one.
        final String _query = "\n"
            + "            UPDATE price_list_item SET priceListExternalId = ?\n"
            + "            WHERE priceListExternalId = ?\n"
            + "            ";
        return _query;
      }
    };
  }

  @Override
  public void save(final PriceListItemEntity priceListItem) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPriceListItemEntity.insert(priceListItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PriceListItemEntity findById(final String uid) {
    // Only the first row of the result is mapped, and an empty result yields null.
    final String _sql = "SELECT * FROM price_list_item WHERE id = ?";
    // The query object comes from a pool. It must be released in the finally block below, after
    // the cursor is closed, or the pool slot is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL. Because id = NULL is never true in SQL, the lookup then finds
    // nothing and returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag tells Room not to copy the cursor into memory, since it is read once and
    // closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name, so the order of SELECT * does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCatalogProductExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductExternalId");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfPriceListId = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListId");
      final int _cursorIndexOfPriceListExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListExternalId");
      final int _cursorIndexOfIsFavorites = CursorUtils.getColumnIndexOrThrow(_cursor, "isFavorites");
      final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPurchasePrice = CursorUtils.getColumnIndexOrThrow(_cursor, "purchasePrice");
      final PriceListItemEntity _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Long _tmp;
        // Each nullable column is checked before it is read, because getLong on a NULL column
        // yields 0 rather than null. The converter then turns the raw long into a BigDecimal.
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
        // isFavorites is read without a null check, to match the primitive boolean in the entity.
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
        // intToCashStatus maps the stored number back to a RowStatus. A NULL column passes null to
        // it.
        _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
        final BigDecimal _tmpPurchasePrice;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPurchasePrice);
        }
        _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_4);
        // The arguments must follow the entity constructor's order. Swapping two of the String ids
        // would still compile but would store them crossed.
        _result = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangedDate,_tmpStatus,_tmpPurchasePrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatusByExternalId(final String externalId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatusByExternalIdStatement.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    // The status is converted first because its bind slot takes an integer. A null status binds
    // NULL, and the matched rows then get a NULL status.
    _tmp = __typeConverters.cashStatusToInt(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (externalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalId);
    }
    // Binding happens before the transaction, which wraps only the execution. On failure the
    // transaction rolls back, and the statement is still released in finally.
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is not used, so a caller cannot tell whether any
      // row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatusByExternalIdStatement.release(_stmt);
    }
  }

  @Override
  public PriceListItemEntity findByExternalId(final String externalId) {
    // The row mapping is the same as in findById, but keyed on externalId. When several rows share
    // the external id, only the first one returned is mapped.
    final String _sql = "SELECT * FROM price_list_item WHERE externalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null externalId binds NULL, which matches no row, so the result is null.
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCatalogProductExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductExternalId");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfPriceListId = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListId");
      final int _cursorIndexOfPriceListExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListExternalId");
      final int _cursorIndexOfIsFavorites = CursorUtils.getColumnIndexOrThrow(_cursor, "isFavorites");
      final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPurchasePrice = CursorUtils.getColumnIndexOrThrow(_cursor, "purchasePrice");
      final PriceListItemEntity _result;
      if (_cursor.moveToFirst()) {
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
        _result = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangedDate,_tmpStatus,_tmpPurchasePrice);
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
  public PriceListItemEntity findByCatalogProductAndPriceList(final String catalogProductId,
      final String priceListId) {
    // Both conditions must hold. A null for either argument matches no row, and the method returns
    // null.
    final String _sql = "SELECT * FROM price_list_item WHERE catalogProductId = ? AND priceListId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (catalogProductId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catalogProductId);
    }
    _argIndex = 2;
    if (priceListId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, priceListId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCatalogProductExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductExternalId");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfPriceListId = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListId");
      final int _cursorIndexOfPriceListExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListExternalId");
      final int _cursorIndexOfIsFavorites = CursorUtils.getColumnIndexOrThrow(_cursor, "isFavorites");
      final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPurchasePrice = CursorUtils.getColumnIndexOrThrow(_cursor, "purchasePrice");
      final PriceListItemEntity _result;
      // Rows after the first are ignored.
      if (_cursor.moveToFirst()) {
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
        _result = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangedDate,_tmpStatus,_tmpPurchasePrice);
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
  public void updateStatusByCatalogProductId(final String productId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatusByCatalogProductIdStatement.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    // The bind order matches the external id update: status first, product id second.
    _tmp = __typeConverters.cashStatusToInt(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    __db.beginTransaction();
    try {
      // A product present in several price lists has its status changed in all of them by this
      // single statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatusByCatalogProductIdStatement.release(_stmt);
    }
  }

  @Override
  public void updatePriceListExternalId(final String oldExternalId, final String newExternalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updatePriceListExternalIdStatement.acquire();
    int _argIndex = 1;
    // newExternalId fills the SET slot and oldExternalId fills the WHERE slot, the reverse of the
    // parameter order. Swapping them would move rows in the opposite direction.
    if (newExternalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newExternalId);
    }
    _argIndex = 2;
    if (oldExternalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldExternalId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updatePriceListExternalIdStatement.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, PriceListItemWithDetails> searchPriceListItems(
      final String priceListExternalId, final String shortCode, final String barcode,
      final String name, final RowStatus status) {
    // Each price list item is joined to its catalog product with an inner join, so items without a
    // product drop out, and to its barcodes with a left join, so products without a barcode stay.
    // Each optional filter has the form "? IS NULL OR column LIKE ?", so a null argument switches
    // that filter off. Rows whose stored isFavorites value is larger come first.
    final String _sql = "\n"
        + "        SELECT p.* FROM price_list_item p\n"
        + "        JOIN catalog_product c on c.id = p.catalogProductId\n"
        + "        LEFT JOIN barcode b on b.catalogProductId = p.catalogProductId\n"
        + "        WHERE p.priceListId = ? AND\n"
        + "            ((? IS NULL OR c.shortCode LIKE ?) OR \n"
        + "            (? IS NULL OR b.code LIKE ?)) AND\n"
        + "            (? IS NULL OR c.nameSearch LIKE ? OR c.nameEn LIKE ? OR c.nameKk LIKE ?) AND\n"
        + "            p.status = ?\n"
        + "        ORDER BY p.isFavorites DESC\n"
        + "        ";
    // The query has ten placeholders: the price list value at 1, shortCode at 2 and 3, barcode at
    // 4 and 5, name at 6 to 9, and status at 10. Each filter value is bound once for every
    // placeholder it fills.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    // The first argument is compared with the priceListId column of price_list_item.
    if (priceListExternalId == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, priceListExternalId);
    }
    _argIndex = 2;
    // The shortCode and barcode groups are joined with OR. With shortCode null, the first group is
    // true, so every row passes this clause whatever the barcode is. With shortCode 'A%' and
    // barcode '46%', a row matching either pattern passes.
    if (shortCode == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, shortCode);
    }
    _argIndex = 3;
    if (shortCode == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, shortCode);
    }
    _argIndex = 4;
    if (barcode == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, barcode);
    }
    _argIndex = 5;
    if (barcode == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, barcode);
    }
    _argIndex = 6;
    // The name is matched against nameSearch, nameEn and nameKk, and a match on any one is enough.
    // No wildcards are added here, so any % must come from the caller; without one, LIKE behaves
    // as an equality test that ignores ASCII case.
    if (name == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, name);
    }
    _argIndex = 7;
    if (name == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, name);
    }
    _argIndex = 8;
    if (name == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, name);
    }
    _argIndex = 9;
    if (name == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, name);
    }
    _argIndex = 10;
    final Integer _tmp;
    // A null status binds NULL, and p.status = NULL is never true, so the search then returns no
    // rows.
    _tmp = __typeConverters.cashStatusToInt(status);
    if (_tmp == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, _tmp);
    }
    // The query is bound once and shared by every data source this factory creates. Each call to
    // create builds a new LimitOffsetDataSource over it, as happens again after every
    // invalidation.
    return new DataSource.Factory<Integer, PriceListItemWithDetails>() {
      @Override
      public LimitOffsetDataSource<PriceListItemWithDetails> create() {
        // The listed tables are watched, so a write to any of them invalidates the data source and
        // the pager asks the factory for a new one. The first true runs each page load inside a
        // transaction, so the item rows and the related rows fetched for them come from one state.
        // The second true registers the table observer at once.
        return new LimitOffsetDataSource<PriceListItemWithDetails>(__db, query, true, true, "measure","barcode","warehouse_item_active","price_list_item_active","catalog_product","price_list_item") {
          @Override
          protected List<PriceListItemWithDetails> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(cursor, "catalogProductId");
            final int _cursorIndexOfCatalogProductExternalId = CursorUtils.getColumnIndexOrThrow(cursor, "catalogProductExternalId");
            final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(cursor, "externalId");
            final int _cursorIndexOfPriceListId = CursorUtils.getColumnIndexOrThrow(cursor, "priceListId");
            final int _cursorIndexOfPriceListExternalId = CursorUtils.getColumnIndexOrThrow(cursor, "priceListExternalId");
            final int _cursorIndexOfIsFavorites = CursorUtils.getColumnIndexOrThrow(cursor, "isFavorites");
            final int _cursorIndexOfChangedDate = CursorUtils.getColumnIndexOrThrow(cursor, "changeDate");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfPurchasePrice = CursorUtils.getColumnIndexOrThrow(cursor, "purchasePrice");
            // The keys are the distinct catalog product ids on this page, with values starting as
            // null until the relationship fetch fills them. Repeated ids collapse into one key;
            // for example, ten rows covering three products produce three keys and one lookup.
            final ArrayMap<String, CatalogProductRow> _rows = new ArrayMap<String, CatalogProductRow>();
            while (cursor.moveToNext()) {
              final String _item;
              _item = cursor.getString(_cursorIndexOfCatalogProductId);
              _rows.put(_item, null);
            }
            // Rewinds to before the first row so the second loop starts at row one. Without this
            // step the second loop would see no rows.
            cursor.moveToPosition(-1);
            // Fills _rows in place. Each key whose product exists gets a CatalogProductRow, and
            // keys with no product keep null.
            __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(_rows);
            // The list is sized from the page's row count, since each row yields exactly one
            // result.
            final List<PriceListItemWithDetails> _result = new ArrayList<PriceListItemWithDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PriceListItemEntity _item_1;
              final boolean _isNull;
              // The entity is null only when every one of the eleven columns is NULL. A row with
              // any value set is mapped in full.
              _isNull = cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfAmount) && cursor.isNull(_cursorIndexOfCatalogProductId) && cursor.isNull(_cursorIndexOfCatalogProductExternalId) && cursor.isNull(_cursorIndexOfExternalId) && cursor.isNull(_cursorIndexOfPriceListId) && cursor.isNull(_cursorIndexOfPriceListExternalId) && cursor.isNull(_cursorIndexOfIsFavorites) && cursor.isNull(_cursorIndexOfChangedDate) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfPurchasePrice);
              if (_isNull) {
                _item_1 = null;
              } else {
                final String _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final Long _tmp_1;
                if (cursor.isNull(_cursorIndexOfAmount)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getLong(_cursorIndexOfAmount);
                }
                final BigDecimal _tmpAmount;
                _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
                final String _tmpCatalogProductId;
                if (cursor.isNull(_cursorIndexOfCatalogProductId)) {
                  _tmpCatalogProductId = null;
                } else {
                  _tmpCatalogProductId = cursor.getString(_cursorIndexOfCatalogProductId);
                }
                final String _tmpCatalogProductExternalId;
                if (cursor.isNull(_cursorIndexOfCatalogProductExternalId)) {
                  _tmpCatalogProductExternalId = null;
                } else {
                  _tmpCatalogProductExternalId = cursor.getString(_cursorIndexOfCatalogProductExternalId);
                }
                final String _tmpExternalId;
                if (cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
                }
                final String _tmpPriceListId;
                if (cursor.isNull(_cursorIndexOfPriceListId)) {
                  _tmpPriceListId = null;
                } else {
                  _tmpPriceListId = cursor.getString(_cursorIndexOfPriceListId);
                }
                final String _tmpPriceListExternalId;
                if (cursor.isNull(_cursorIndexOfPriceListExternalId)) {
                  _tmpPriceListExternalId = null;
                } else {
                  _tmpPriceListExternalId = cursor.getString(_cursorIndexOfPriceListExternalId);
                }
                final boolean _tmpIsFavorites;
                final int _tmp_2;
                // Read without a null check, as in the single-row lookups.
                _tmp_2 = cursor.getInt(_cursorIndexOfIsFavorites);
                _tmpIsFavorites = __typeConverters.intToBoolean(_tmp_2);
                final Date _tmpChangedDate;
                final Long _tmp_3;
                if (cursor.isNull(_cursorIndexOfChangedDate)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = cursor.getLong(_cursorIndexOfChangedDate);
                }
                _tmpChangedDate = __typeConverters.longToDate(_tmp_3);
                final RowStatus _tmpStatus;
                final Integer _tmp_4;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpStatus = __typeConverters.intToCashStatus(_tmp_4);
                final BigDecimal _tmpPurchasePrice;
                final Long _tmp_5;
                if (cursor.isNull(_cursorIndexOfPurchasePrice)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = cursor.getLong(_cursorIndexOfPurchasePrice);
                }
                _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_5);
                _item_1 = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangedDate,_tmpStatus,_tmpPurchasePrice);
              }
              final CatalogProductRow _tmpDetails;
              final String _tmp_6;
              // Looks up the product using the same id that served as the key in the first pass. A
              // missing product leaves the details null.
              _tmp_6 = cursor.getString(_cursorIndexOfCatalogProductId);
              _tmpDetails = _rows.get(_tmp_6);
              final PriceListItemWithDetails _item_2 = new PriceListItemWithDetails();
              // priceListItem is assigned directly, while the product row goes through setDetails.
              _item_2.priceListItem = _item_1;
              _item_2.setDetails(_tmpDetails);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }

  private void __fetchRelationshipmeasureAsapppricelistMeasureEntity(
      final ArrayMap<String, MeasureEntity> _map) {
    // Replaces each key's null placeholder with the measure whose code equals that key. Keys with
    // no matching measure stay null. An empty map returns at once, so no empty IN () query is ever
    // built.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so keys are queried in batches of 999.
    if (_map.size() > 999) {
      ArrayMap<String, MeasureEntity> _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys are copied into the batch map. Their values are null placeholders, so the
        // results land in the batch map and must be copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipmeasureAsapppricelistMeasureEntity(_tmpInnerMap);
          // Copies the batch's filled values back into the caller's map; without this the caller
          // would see only nulls. For example, 2500 keys run as batches of 999, 999 and 502, and
          // each batch is merged back after its call.
          _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Runs the last partial batch. When the size is an exact multiple of 999, this batch is
      // empty and skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipmeasureAsapppricelistMeasureEntity(_tmpInnerMap);
        _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    _stringBuilder.append("SELECT `code`,`name`,`nameEn`,`nameKk`,`type` FROM `measure` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder is appended per key, so the argument count equals the key count; for
    // example, three codes give three placeholders in the IN list.
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key set order. Any order works, because results are matched back by the
    // code column rather than by position.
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
      // The key column is found by name. If it is absent, the method returns with the map
      // unchanged, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above, so changing that list
      // means changing these indexes too.
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameEn = 2;
      final int _cursorIndexOfNameKk = 3;
      final int _cursorIndexOfType = 4;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows for codes that were not requested are skipped. If two rows shared a code, the later
        // one would overwrite the earlier entry.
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

  private void __fetchRelationshipbarcodeAscatalog2CatalogProductRow(
      final ArrayMap<String, ArrayList<BarcodeEntity>> _map) {
    // Appends each barcode whose catalogProductId equals a key to that key's list. The caller must
    // supply a non-null list for every key, because rows whose key maps to null are skipped.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so keys are queried in batches of 999.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<BarcodeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the caller's own list objects, so barcodes added during the
        // recursive call already appear in the caller's lists. Nothing needs copying back, unlike
        // the measure and product fetches.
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
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    _stringBuilder.append("SELECT `code`,`catalogProductId` FROM `barcode` WHERE `catalogProductId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key is read from the catalogProductId column, and that value links each barcode to its
      // product's list.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfCatalogProductId = 1;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A product with several barcodes gets one list entry per barcode row, in cursor order.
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

  private void __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(
      final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _map) {
    // Works like the barcode fetch, but reads rows of warehouse_item_active and wraps each one in
    // a WarehouseItemActiveView. The caller's lists are filled in place.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so keys are queried in batches of 999.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<WarehouseItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The caller's list objects are shared with the batch, so no merge step follows the
        // recursive call.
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
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The nine columns appear in this order, and the fixed indexes 0 to 8 below depend on it.
    _stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`warehouseId`,`warehouseExternalId`,`changeDate`,`status` FROM `warehouse_item_active` WHERE `catalogProductId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "catalogProductId");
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
          // The wrapped entity is null only when all nine columns are NULL. Even then, a view
          // holding null is still created and added to the list.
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
            // The arguments follow the column order of the SELECT, with warehouse fields taking
            // the place that price list fields hold in the price list entity.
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

  private void __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(
      final ArrayMap<String, ArrayList<PriceListItemActiveView>> _map) {
    // For each catalog product id, collects the rows of price_list_item_active, each wrapped in a
    // PriceListItemActiveView. The lists come from the caller and are filled in place, with
    // batching as in the barcode fetch.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so keys are queried in batches of 999.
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
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The columns match those of price_list_item, so the mapping follows findById, except that it
    // uses fixed indexes 0 to 10 instead of name lookups.
    _stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`priceListId`,`priceListExternalId`,`isFavorites`,`changeDate`,`status`,`purchasePrice` FROM `price_list_item_active` WHERE `catalogProductId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "catalogProductId");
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
          // As elsewhere, the inner entity is null only when every column is NULL, and the view is
          // added either way.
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
          // Each view wraps one entity, and a product may gain several of them across price lists.
          _item_1 = new PriceListItemActiveView(_tmpItem);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipcatalogProductAscatalog2CatalogProductRow(
      final ArrayMap<String, CatalogProductRow> _map) {
    // Replaces each id key's null placeholder with a CatalogProductRow built from the
    // catalog_product row with that id, plus its measure, barcodes, warehouse items and active
    // prices. This fetch is the one that calls the other four.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so keys are queried in batches of 999.
    if (_map.size() > 999) {
      ArrayMap<String, CatalogProductRow> _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As in the measure fetch, the values are placeholders, and each batch's results are
        // merged back with putAll.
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
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The fixed indexes below follow this thirteen-column order. The seventh column is read into
    // the variable named for the central classifier id.
    _stringBuilder.append("SELECT `id`,`name`,`nameEn`,`nameKk`,`shortCode`,`unitCode`,`lordeNixId`,`externalId`,`type`,`changeDate`,`shouldShowWeight`,`status`,`nameSearch` FROM `catalog_product` WHERE `id` IN (");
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
    // The true flag lets Room copy the result into an in-memory cursor. This cursor is walked
    // twice: once to gather keys and once to build rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "id");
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
      // Four key maps feed the child lookups. The measure map is keyed by unitCode, and the other
      // three by product id.
      final ArrayMap<String, MeasureEntity> _collectionMeasure = new ArrayMap<String, MeasureEntity>();
      final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<String, ArrayList<BarcodeEntity>>();
      final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>();
      final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<String, ArrayList<PriceListItemActiveView>>();
      // The first pass gathers keys and gives each product id one empty list per relation before
      // any fetch runs. This is needed because the list-based fetches skip keys whose list is
      // null.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfUnitCode);
        // A NULL unitCode gives a null key. ArrayMap accepts it, and the measure lookup then binds
        // NULL, which matches no code.
        _collectionMeasure.put(_tmpKey, null);
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        // The null check stops a second row with the same id from replacing a list that was
        // already created.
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
      // Rewinds so the second pass reads the rows again from the start.
      _cursor.moveToPosition(-1);
      // The child fetches run before the second pass, so every list and measure is complete when
      // the rows are built. Each fetch batches its own keys.
      __fetchRelationshipmeasureAsapppricelistMeasureEntity(_collectionMeasure);
      __fetchRelationshipbarcodeAscatalog2CatalogProductRow(_collectionBarcodes);
      __fetchRelationshipwarehouseItemActiveAscatalog2CatalogProductRow(_collectionImages);
      __fetchRelationshippriceListItemActiveAsapppricelistPriceListItemActiveView(_collectionPrices);
      while (_cursor.moveToNext()) {
        final String _tmpKey_4;
        _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        // Only ids the caller asked for are stored, and other rows are passed over.
        if (_map.containsKey(_tmpKey_4)) {
          final CatalogProductRow _item_1;
          final CatalogProductEntity _tmpCatalogProductEntity;
          final boolean _isNull;
          // The entity is null only when all thirteen columns are NULL. The row wrapper is still
          // built and stored.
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
            // shouldShowWeight is read without a null check, to match its primitive boolean.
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
          // The measure is looked up by the same unitCode used as the key in the first pass. No
          // matching measure leaves it null.
          _tmpKey_5 = _cursor.getString(_cursorIndexOfUnitCode);
          _tmpMeasure = _collectionMeasure.get(_tmpKey_5);
          ArrayList<BarcodeEntity> _tmpBarcodes;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          _tmpBarcodes = _collectionBarcodes.get(_tmpKey_6);
          // Falls back to an empty list so the row never holds a null barcode list. The same holds
          // for warehouse items and prices below.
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
          _item_1 = new CatalogProductRow();
          _item_1.catalogProductEntity = _tmpCatalogProductEntity;
          // The measure is passed to setPricing and the warehouse item views to setImages,
          // matching how these setters are named.
          _item_1.setPricing(_tmpMeasure);
          _item_1.setBarcodes(_tmpBarcodes);
          _item_1.setImages(_tmpImages);
          _item_1.setPrices(_tmpPrices);
          // Stores the row under the key read from the id column, replacing the null placeholder
          // the caller put there.
          _map.put(_tmpKey_4, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No converters have to be supplied from outside, because the TypeConverters instance is created
   * in a field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
