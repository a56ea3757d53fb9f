/*
 * Reads and writes rows of the warehouseItem table through Room: whole-row insert-or-replace,
 * status updates keyed by catalog product or external id, single-row lookups, and a summed amount
 * per lordeNixId. The constructor prepares the insertion adapter and the two reusable update
 * statements against __db. Each method then asserts it is not inside a suspending transaction,
 * binds its arguments and runs its SQL. Amount, changeDate and status pass through the one shared
 * TypeConverters instance in both directions, so the stored columns hold the converters' Long and
 * Integer forms. Writes run in their own transaction, and reads close the cursor and release the
 * query in finally.
 */
package app.warehouseitem;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import app.common.RowStatus;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import app.data.converter.TypeConverters;

/**
 * Room implementation of WarehouseItemDao over the warehouseItem table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WarehouseItemDaoImpl implements WarehouseItemDao {
  // The database every statement here runs against and whose transactions wrap the writes.
  private final RoomDatabase __db;

  // A single update statement reused across calls: each call acquires it, binds fresh values and
  // must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByCatalogProductId;

  // Binds all nine columns of one entity and runs the insert given by createQuery below.
  private final EntityInsertionAdapter<WarehouseItemEntity> __insertionAdapterOfWarehouseItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByExternalId;

  // One converter instance per DAO, used for every BigDecimal, Date and RowStatus column and
  // argument.
  private final TypeConverters __converters = new TypeConverters();

  public WarehouseItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateStatusByCatalogProductId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the status and 2 the catalogProductId, the order
        // updateStatusByCatalogProductId binds them in.
        final String _query = "UPDATE warehouseItem SET status = ? WHERE catalogProductId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfWarehouseItemEntity = new EntityInsertionAdapter<WarehouseItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique key, such as an existing id, and
        // writes the new one, so insert overwrites instead of failing. The column list fixes bind
        // indexes 1 to 9 below; the column is changeDate while the entity property is changedDate.
        return "INSERT OR REPLACE INTO `warehouseItem` (`id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`warehouseId`,`warehouseExternalId`,`changeDate`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WarehouseItemEntity entity) {
        // The five string columns are bound directly with no null branch, unlike the three
        // converted columns, which bind NULL when the converter returns null.
        statement.bindString(1, entity.getId());
        // Amount is stored as whatever Long bigDecimalToLong produces; a null result becomes SQL
        // NULL.
        final Long _tmp2 = __converters.bigDecimalToLong(entity.getAmount());
        if (_tmp2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp2);
        }
        statement.bindString(3, entity.getCatalogProductId());
        statement.bindString(4, entity.getCatalogProductExternalId());
        statement.bindString(5, entity.getExternalId());
        statement.bindString(6, entity.getWarehouseId());
        statement.bindString(7, entity.getWarehouseExternalId());
        final Long _tmp8 = __converters.dateToLong(entity.getChangedDate());
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp8);
        }
        // Status is stored as the Integer from cashStatusToInt, the same conversion the update and
        // sum methods apply to their status argument, so comparisons match.
        final Integer _tmp9 = __converters.cashStatusToInt(entity.getStatus());
        if (_tmp9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp9);
        }
      }
    };
    this.__preparedStmtOfUpdateStatusByExternalId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the status and 2 the externalId.
        final String _query = "UPDATE warehouseItem SET status = ? WHERE externalId = ?";
        return _query;
      }
    };
  }

  // Returns the row for this warehouse and catalog product, or null when none matches; if several
  // match, only the first the cursor yields is mapped.
  @Override
  public WarehouseItemEntity findByWarehouseAndCatalogProductId(final String warehouseId, final String catalogProductId) {
    final String _sql = "SELECT * FROM warehouseItem WHERE warehouseId = ? AND catalogProductId = ?";
    // A pooled query with two arguments; it goes back to the pool in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds SQL NULL, and = NULL matches no row, so a null warehouseId always
    // gives a null result.
    if (warehouseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, warehouseId);
    }
    if (catalogProductId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, catalogProductId);
    }
    // Fails when called inside a suspending transaction, since this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once before reading; a column missing from the result throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCatalogProductExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductExternalId");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseExternalId");
      final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final WarehouseItemEntity _result;
      // An empty result leaves the cursor unmoved and yields null.
      if (_cursor.moveToFirst()) {
        final WarehouseItemEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final BigDecimal _tmpAmount;
        final Long _tmp_amount;
        // A NULL amount hands null to longToBigDecimal, and its result becomes the amount;
        // changeDate and status follow the same pattern.
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmp_amount = null;
        } else {
          _tmp_amount = _cursor.getLong(_cursorIndexOfAmount);
        }
        _tmpAmount = __converters.longToBigDecimal(_tmp_amount);
        final String _tmpCatalogProductId;
        _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
        final String _tmpCatalogProductExternalId;
        _tmpCatalogProductExternalId = _cursor.getString(_cursorIndexOfCatalogProductExternalId);
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        final String _tmpWarehouseId;
        _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        final String _tmpWarehouseExternalId;
        _tmpWarehouseExternalId = _cursor.getString(_cursorIndexOfWarehouseExternalId);
        final Date _tmpChangedDate;
        final Long _tmp_changedDate;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_changedDate = null;
        } else {
          _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
        final RowStatus _tmpStatus;
        final Integer _tmp_status;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_status = null;
        } else {
          _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = __converters.intToCashStatus(_tmp_status);
        // Arguments go in the entity constructor's order: id, amount, the two catalog product ids,
        // externalId, the two warehouse ids, date and status.
        _item = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangedDate,_tmpStatus);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Sets the status of every row with this catalogProductId; zero matching rows is not an error,
  // and a null id matches nothing.
  @Override
  public void updateStatusByCatalogProductId(final String catalogProductId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByCatalogProductId.acquire();
    final Integer _tmpArg1 = __converters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmpArg1);
    }
    if (catalogProductId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, catalogProductId);
    }
    try {
      // Success is marked only after the update ran, so if executeUpdateDelete throws,
      // endTransaction rolls the change back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is free for the next call even after
      // a failure.
      __preparedStmtOfUpdateStatusByCatalogProductId.release(_stmt);
    }
  }

  // Runs the single insert in its own transaction; a clashing row is replaced, per the adapter's
  // query.
  @Override
  public void insert(final WarehouseItemEntity warehouseItemEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouseItemEntity.insert(warehouseItemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BigDecimal sumAmountByCentralClassifierAndStatus(final String lordeNixId, final RowStatus status) {
    // Reads from warehouse_item_active, not warehouseItem, and picks rows whose catalogProductId
    // belongs to a catalog_product with this lordeNixId and whose status matches.
    final String _sql = "SELECT sum(amount) FROM warehouse_item_active WHERE catalogProductId IN (SELECT id FROM catalog_product WHERE lordeNixId = ?) AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (lordeNixId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lordeNixId);
    }
    final Integer _tmpArg2 = __converters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BigDecimal _result;
      // SQL sum over zero rows still returns one row holding NULL, so with no match the cursor
      // moves and null goes to longToBigDecimal; the else branch covers only a result with no row
      // at all.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // Amounts are summed in their stored Long form and converted once: stored values 150 and
          // 250 give 400, which is then passed to longToBigDecimal.
          _tmp = _cursor.getLong(0);
        }
        _result = __converters.longToBigDecimal(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets the status of every row with this externalId; zero matches is not an error, and a null
  // externalId matches nothing.
  @Override
  public void updateStatusByExternalId(final String externalId, final RowStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByExternalId.acquire();
    final Integer _tmpArg1 = __converters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmpArg1);
    }
    if (externalId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, externalId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatusByExternalId.release(_stmt);
    }
  }

  // Returns the first row with this externalId, or null when there is none or the argument is
  // null.
  @Override
  public WarehouseItemEntity findByExternalId(final String externalId) {
    final String _sql = "SELECT * FROM warehouseItem WHERE externalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (externalId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, externalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCatalogProductExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductExternalId");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseExternalId");
      final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final WarehouseItemEntity _result;
      if (_cursor.moveToFirst()) {
        final WarehouseItemEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final BigDecimal _tmpAmount;
        final Long _tmp_amount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmp_amount = null;
        } else {
          _tmp_amount = _cursor.getLong(_cursorIndexOfAmount);
        }
        _tmpAmount = __converters.longToBigDecimal(_tmp_amount);
        final String _tmpCatalogProductId;
        _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
        final String _tmpCatalogProductExternalId;
        _tmpCatalogProductExternalId = _cursor.getString(_cursorIndexOfCatalogProductExternalId);
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        final String _tmpWarehouseId;
        _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        final String _tmpWarehouseExternalId;
        _tmpWarehouseExternalId = _cursor.getString(_cursorIndexOfWarehouseExternalId);
        final Date _tmpChangedDate;
        final Long _tmp_changedDate;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_changedDate = null;
        } else {
          _tmp_changedDate = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        _tmpChangedDate = __converters.longToDate(_tmp_changedDate);
        final RowStatus _tmpStatus;
        final Integer _tmp_status;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_status = null;
        } else {
          _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = __converters.intToCashStatus(_tmp_status);
        _item = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangedDate,_tmpStatus);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because no converter has to be provided to the database: __converters is created by this
  // class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
