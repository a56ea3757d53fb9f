/*
 * Stores and reads rows of the inventory_item table, whose eleven columns hold three string ids, a
 * creation date and seven BigDecimal amounts. The date and amounts pass through one TypeConverters
 * instance, which turns them into longs on the way in and back on the way out; wherever a
 * converter yields null, SQL NULL is stored. findItems returns every row for one inventoryId, and
 * findItem returns at most one row for an inventoryId and catalogProductId pair. deleteItems
 * removes all rows for an inventoryId and insertItem adds or replaces one row, each inside its own
 * transaction.
 */
package app.inventory2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryItemRoomDao implements InventoryItemDao {
  // All statements and transactions in this DAO use this database.
  private final RoomDatabase __db;

  // Reusable insert statement for insertItem. It is built in the constructor and compiled on first
  // use.
  private final EntityInsertionAdapter<InventoryItemEntity> __insertionAdapterOfInventoryItemEntity;

  // Shared DELETE keyed by inventoryId. Each acquire() must be paired with a release() around
  // every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItems;

  // One converter instance per DAO, used both when binding an entity and when mapping a cursor
  // row, so writes and reads go through the same conversions.
  private final TypeConverters __typeConverters = new TypeConverters();

  public InventoryItemRoomDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryItemEntity = new EntityInsertionAdapter<InventoryItemEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eleven placeholders in this column order; bind() below must number its arguments to
        // match. A row that collides on a unique or primary-key constraint is replaced instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `inventory_item` (`id`,`inventoryId`,`catalogProductId`,`createDate`,`averagePrice`,`countFact`,`countAccounting`,`price`,`totalFact`,`totalAccounting`,`countInMoment`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InventoryItemEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getInventoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getInventoryId());
        }
        if (entity.getCatalogProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCatalogProductId());
        }
        // From position 4 onward, each value goes through a converter: the entity's Date or
        // BigDecimal becomes a Long, and a null Long is bound as NULL. The stored INTEGER is
        // whatever the converter produces, so reading a row back depends on the matching converter
        // in the other direction.
        final Long _tmp = __typeConverters.dateToLong(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // The same pattern repeats for averagePrice, countFact, countAccounting, price, totalFact,
        // totalAccounting and countInMoment, at positions 5 to 11.
        final Long _tmp_1 = __typeConverters.bigDecimalToLong(entity.getAveragePrice());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.bigDecimalToLong(entity.getCountFact());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final Long _tmp_3 = __typeConverters.bigDecimalToLong(entity.getCountAccounting());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        final Long _tmp_4 = __typeConverters.bigDecimalToLong(entity.getPrice());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_4);
        }
        final Long _tmp_5 = __typeConverters.bigDecimalToLong(entity.getTotalFact());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        final Long _tmp_6 = __typeConverters.bigDecimalToLong(entity.getTotalAccounting());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_6);
        }
        final Long _tmp_7 = __typeConverters.bigDecimalToLong(entity.getCountInMoment());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_7);
        }
      }
    };
    this.__preparedStmtOfDeleteItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every item of one inventory. A null inventoryId matches nothing, because
        // inventoryId = NULL is never true.
        final String _query = "DELETE FROM inventory_item WHERE inventoryId = ?";
        return _query;
      }
    };
  }

  @Override
  @NonNull
  public List<InventoryItemEntity> findItems(final String inventoryId) {
    // Returns all items of the inventory in SQLite's scan order, because the query has no ORDER
    // BY.
    final String _sql = "SELECT * FROM inventory_item WHERE inventoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inventoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryId);
    }
    // Fails fast when called from a coroutine context that inherited a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied, so rows are read from the live cursor, which is closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop, and every row reuses them. A missing
      // column throws here, before any row is mapped.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInventoryId = CursorUtils.getColumnIndexOrThrow(_cursor, "inventoryId");
      final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAveragePrice = CursorUtils.getColumnIndexOrThrow(_cursor, "averagePrice");
      final int _cursorIndexOfCountFact = CursorUtils.getColumnIndexOrThrow(_cursor, "countFact");
      final int _cursorIndexOfCountAccounting = CursorUtils.getColumnIndexOrThrow(_cursor, "countAccounting");
      final int _cursorIndexOfPrice = CursorUtils.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTotalFact = CursorUtils.getColumnIndexOrThrow(_cursor, "totalFact");
      final int _cursorIndexOfTotalAccounting = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAccounting");
      final int _cursorIndexOfCountInMoment = CursorUtils.getColumnIndexOrThrow(_cursor, "countInMoment");
      // Capacity is set to the row count, so the list never resizes. With no rows the method
      // returns an empty list, never null.
      final List<InventoryItemEntity> _result = new ArrayList<InventoryItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryItemEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpInventoryId;
        if (_cursor.isNull(_cursorIndexOfInventoryId)) {
          _tmpInventoryId = null;
        } else {
          _tmpInventoryId = _cursor.getString(_cursorIndexOfInventoryId);
        }
        final String _tmpCatalogProductId;
        if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
          _tmpCatalogProductId = null;
        } else {
          _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
        }
        // Each converted column is read in two steps: a NULL cell becomes a null Long, and
        // otherwise getLong reads the cell. The Long is then handed to the converter, so the
        // converter alone decides what a NULL cell turns into.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate = __typeConverters.longToDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAveragePrice)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfAveragePrice);
        }
        final BigDecimal _tmpAveragePrice = __typeConverters.longToBigDecimal(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCountFact)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCountFact);
        }
        final BigDecimal _tmpCountFact = __typeConverters.longToBigDecimal(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCountAccounting)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCountAccounting);
        }
        final BigDecimal _tmpCountAccounting = __typeConverters.longToBigDecimal(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice = __typeConverters.longToBigDecimal(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTotalFact)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfTotalFact);
        }
        final BigDecimal _tmpTotalFact = __typeConverters.longToBigDecimal(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTotalAccounting)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTotalAccounting);
        }
        final BigDecimal _tmpTotalAccounting = __typeConverters.longToBigDecimal(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCountInMoment)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfCountInMoment);
        }
        final BigDecimal _tmpCountInMoment = __typeConverters.longToBigDecimal(_tmp_7);
        // Arguments follow the table's column order, which is also the order the insert binds: id,
        // inventoryId, catalogProductId, createDate, then the seven amounts.
        _item = new InventoryItemEntity(_tmpId,_tmpInventoryId,_tmpCatalogProductId,_tmpCreateDate,_tmpAveragePrice,_tmpCountFact,_tmpCountAccounting,_tmpPrice,_tmpTotalFact,_tmpTotalAccounting,_tmpCountInMoment);
        _result.add(_item);
      }
      // Each entity is built from a single row, so the list holds one element per row in cursor
      // order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public InventoryItemEntity findItem(final String inventoryId, final String catalogProductId) {
    // Both columns must equal their arguments. If either argument is null it binds NULL, and no
    // row is found.
    final String _sql = "SELECT * FROM inventory_item\n"
            + "                WHERE inventoryId = ? \n"
            + "                AND catalogProductId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (inventoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryId);
    }
    _argIndex = 2;
    if (catalogProductId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catalogProductId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name lookup as findItems. If a name is missing from the table, the lookup throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInventoryId = CursorUtils.getColumnIndexOrThrow(_cursor, "inventoryId");
      final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAveragePrice = CursorUtils.getColumnIndexOrThrow(_cursor, "averagePrice");
      final int _cursorIndexOfCountFact = CursorUtils.getColumnIndexOrThrow(_cursor, "countFact");
      final int _cursorIndexOfCountAccounting = CursorUtils.getColumnIndexOrThrow(_cursor, "countAccounting");
      final int _cursorIndexOfPrice = CursorUtils.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTotalFact = CursorUtils.getColumnIndexOrThrow(_cursor, "totalFact");
      final int _cursorIndexOfTotalAccounting = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAccounting");
      final int _cursorIndexOfCountInMoment = CursorUtils.getColumnIndexOrThrow(_cursor, "countInMoment");
      final InventoryItemEntity _result;
      // Only the first row is read, and with no match the result is null. If two rows share the
      // pair, which one comes back is not fixed, because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpInventoryId;
        if (_cursor.isNull(_cursorIndexOfInventoryId)) {
          _tmpInventoryId = null;
        } else {
          _tmpInventoryId = _cursor.getString(_cursorIndexOfInventoryId);
        }
        final String _tmpCatalogProductId;
        if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
          _tmpCatalogProductId = null;
        } else {
          _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate = __typeConverters.longToDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAveragePrice)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfAveragePrice);
        }
        final BigDecimal _tmpAveragePrice = __typeConverters.longToBigDecimal(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCountFact)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCountFact);
        }
        final BigDecimal _tmpCountFact = __typeConverters.longToBigDecimal(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCountAccounting)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCountAccounting);
        }
        final BigDecimal _tmpCountAccounting = __typeConverters.longToBigDecimal(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice = __typeConverters.longToBigDecimal(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTotalFact)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfTotalFact);
        }
        final BigDecimal _tmpTotalFact = __typeConverters.longToBigDecimal(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTotalAccounting)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTotalAccounting);
        }
        final BigDecimal _tmpTotalAccounting = __typeConverters.longToBigDecimal(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCountInMoment)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfCountInMoment);
        }
        final BigDecimal _tmpCountInMoment = __typeConverters.longToBigDecimal(_tmp_7);
        // Same constructor order as in findItems, so both lookups build identical entities from
        // identical rows.
        _result = new InventoryItemEntity(_tmpId,_tmpInventoryId,_tmpCatalogProductId,_tmpCreateDate,_tmpAveragePrice,_tmpCountFact,_tmpCountAccounting,_tmpPrice,_tmpTotalFact,_tmpTotalAccounting,_tmpCountInMoment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release() follows closing the cursor in the same finally, so it runs even when mapping a row
      // throws.
      _statement.release();
    }
  }

  // The delete sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when executeUpdateDelete returns
  // normally. Deleting zero rows is not an error.
  @Override
  public void deleteItems(final String inventoryId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call, overwriting the previous inventoryId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    int _argIndex = 1;
    if (inventoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, inventoryId);
    }
    __db.beginTransaction();
    try {
      // The returned row count is discarded, so callers cannot tell how many items were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release(_stmt) is in finally after endTransaction(), so it runs on every path, including a failed delete.
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  // insert(item) runs between beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
  @Override
  public void insertItem(final InventoryItemEntity item) {
    // Same guard as the other blocking methods, checked before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the eleven values using the conversions above,
      // executes the insert and releases the statement, all before setTransactionSuccessful().
      __insertionAdapterOfInventoryItemEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
