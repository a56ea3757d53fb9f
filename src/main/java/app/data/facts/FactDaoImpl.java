/*
 * Stores and reads rows of the facts table through Room for FactsEntity objects. Writes use two
 * reusable statements built in the constructor: a 25-column INSERT OR REPLACE and a status UPDATE
 * keyed by externalId, each run inside its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind its arguments, run it through DBUtil.query, and close the cursor and
 * release the query in finally. Every conversion between entity types and column values, in both
 * directions, goes through the one converters instance, so a value written by bind() is read back
 * through the matching inverse converter.
 */
package app.data.facts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fact.amount.FactAmount;

import app.common.RowStatus;

import app.data.converter.TypeConverters;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kz.soldanor.trinity.entity.PaymentType;
import kz.soldanor.trinity.synchronization.model.OperationType;

/**
 * Implements FactsDao with hand-bound statements. The column list in createQuery(), the bind
 * indices and the names passed to getColumnIndexOrThrow in findByExternalId must all agree, or
 * values land in the wrong column or reads throw.
 */
public final class FactDaoImpl implements FactsDao {
  /**
   * Shared by every method for transactions, statement compilation and queries; each method calls
   * assertNotSuspendingTransaction() on it before touching the database.
   */
  private final RoomDatabase database;

  /**
   * Compiled INSERT statement that Room reuses across insert() calls; it binds one entity at a
   * time through bind() below.
   */
  private final EntityInsertionAdapter<FactsEntity> insertionAdapter;

  /**
   * One converter instance per DAO. bind(), updateStatus() and the query filters all map status
   * with cashStatusToInt, so a stored status and a filter value match only because both pass
   * through the same mapping.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Reusable UPDATE statement; each acquire() must be paired with release() so the next
   * updateStatus() call can reuse it.
   */
  private final SharedSQLiteStatement statusUpdateAdapter;

  public FactDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FactsEntity>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a unique or primary key and writes
        // the new one. A repeated id therefore overwrites every column rather than merging. The 25
        // placeholders map by position to bind indices 1 to 25 in bind().
        return "INSERT OR REPLACE INTO `facts` (`id`,`operationNumber`,`createDate`,`operationCreateDate`,`operationType`,`operationId`,`operationIdExternalId`,`price`,`count`,`total`,`average`,`countInWarehouse`,`userId`,`catalogProductId`,`catalogProductExternalId`,`positionId`,`positionExternalId`,`supplierId`,`supplierExternalId`,`externalId`,`warehouseId`,`warehouseExternalId`,`changeDate`,`status`,`paymentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Index n here must be the n-th column named in createQuery(). Each null value is bound with bindNull,
      // so the column stores SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, FactsEntity entity) {
        // Strings are bound as text. The dates, decimals and enums below go through converters
        // first and are bound as integers.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOperationNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOperationNumber());
        }
        // createDate becomes a Long through dateToLong; a null result binds NULL rather than a
        // number.
        final Long _tmp = converters.dateToLong(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = converters.dateToLong(entity.getOperationCreateDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        // operationType has no null branch, unlike every other column. findByExternalId reads it
        // back with getInt and no isNull check, so both sides treat column 5 as always holding a
        // number.
        statement.bindLong(5, converters.operationTypeToInt(entity.getOperationType()));
        if (entity.getOperationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOperationId());
        }
        if (entity.getOperationIdExternalId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOperationIdExternalId());
        }
        // Columns 8 to 12 hold BigDecimal values as integers via bigDecimalToLong, and
        // findByExternalId turns them back with longToBigDecimal. sumQuantity and observeTotals
        // add these stored integers in SQL before any conversion back.
        final Long _tmp_2 = converters.bigDecimalToLong(entity.getPrice());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Long _tmp_3 = converters.bigDecimalToLong(entity.getCount());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        final Long _tmp_4 = converters.bigDecimalToLong(entity.getTotal());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final Long _tmp_5 = converters.bigDecimalToLong(entity.getAverage());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_5);
        }
        final Long _tmp_6 = converters.bigDecimalToLong(entity.getCountInWarehouse());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_6);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUserId());
        }
        if (entity.getCatalogProductId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCatalogProductId());
        }
        if (entity.getCatalogProductExternalId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCatalogProductExternalId());
        }
        if (entity.getPositionId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPositionId());
        }
        if (entity.getPositionExternalId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPositionExternalId());
        }
        if (entity.getSupplierId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSupplierId());
        }
        if (entity.getSupplierExternalId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getSupplierExternalId());
        }
        if (entity.getExternalId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getExternalId());
        }
        if (entity.getWarehouseId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getWarehouseId());
        }
        if (entity.getWarehouseExternalId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWarehouseExternalId());
        }
        // The getter is getChangedDate but the column is changeDate; findByExternalId reads the
        // same column name.
        final Long _tmp_7 = converters.dateToLong(entity.getChangedDate());
        if (_tmp_7 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_7);
        }
        // status is written with the same cashStatusToInt mapping that updateStatus() and the
        // WHERE filters in the sum queries use.
        final Integer _tmp_8 = converters.cashStatusToInt(entity.getStatus());
        if (_tmp_8 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_8);
        }
        final Integer _tmp_9 = converters.paymentTypeToInt(entity.getPaymentType());
        if (_tmp_9 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_9);
        }
      }
    };
    // Built once per DAO; acquire() hands out the compiled statement and release() returns it for
    // reuse.
    this.statusUpdateAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Changes every row whose externalId matches, not just one. With a NULL externalId nothing
        // matches, because in SQL a comparison with NULL is never true.
        return "UPDATE facts SET status = ? WHERE externalId = ?";
      }
    };
  }

  /**
   * Returns an empty immutable list, so Room supplies no converter classes to this DAO; it builds
   * its own TypeConverters in the converters field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one entity. The insert and setTransactionSuccessful() sit inside try, so setTransactionSuccessful() runs only if the insert returns
   * normally. endTransaction() in finally runs on every path, including when the insert throws.
   */
  @Override
  public void insert(FactsEntity fact) {
    // Room throws here if the caller is inside a suspending transaction. The same check opens
    // every method in this class.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds this entity through bind() and runs it
      // within the open transaction.
      insertionAdapter.insert(fact);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateStatus(String externalId, RowStatus status) {
    database.assertNotSuspendingTransaction();
    // Parameters are bound before beginTransaction() and the write. The statement from acquire() goes back through release()
    // in finally, after endTransaction(), so it is handed back even when the update throws.
    final SupportSQLiteStatement _stmt = statusUpdateAdapter.acquire();
    // A null status binds NULL, which sets the status column to NULL on each matched row.
    final Integer _tmp = converters.cashStatusToInt(status);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    if (externalId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, externalId);
    }
    // Only the execution runs inside the transaction. If it fails, setTransactionSuccessful() is
    // never reached, so endTransaction() rolls back.
    database.beginTransaction();
    try {
      // The returned count of changed rows is discarded. A call whose externalId matches no row
      // therefore ends normally and changes nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      statusUpdateAdapter.release(_stmt);
    }
  }

  @Override
  public FactsEntity findByExternalId(String externalId) {
    // Takes a pooled query object sized for one argument. It must be handed back with release(),
    // which the finally below does.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM facts WHERE externalId = ?", 1);
    int _argIndex = 1;
    if (externalId == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, externalId);
    }
    database.assertNotSuspendingTransaction();
    // The extra arguments are Room's copy flag and cancellation signal. Here no copy is requested
    // and no cancellation is possible.
    final Cursor _cursor = DBUtil.query(database, _sql, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a name is absent from the result, so renaming a table column needs the same
      // rename here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOperationCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operationCreateDate");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
      final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "operationId");
      final int _cursorIndexOfOperationIdExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "operationIdExternalId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfCountInWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "countInWarehouse");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCatalogProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCatalogProductExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductExternalId");
      final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
      final int _cursorIndexOfPositionExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionExternalId");
      final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierId");
      final int _cursorIndexOfSupplierExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierExternalId");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseExternalId");
      final int _cursorIndexOfChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final FactsEntity _result;
      // Only the first row is read. If several rows share this externalId, SQLite decides which
      // comes first, since there is no ORDER BY; if none match, the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        // A NULL column reaches longToDate as null; the converter decides what a null Long
        // becomes.
        final Date _tmpCreateDate = converters.longToDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOperationCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOperationCreateDate);
        }
        final Date _tmpOperationCreateDate = converters.longToDate(_tmp_1);
        final int _tmp_2;
        // Read with getInt and no isNull check, matching bind(), which always writes a number for
        // operationType.
        _tmp_2 = _cursor.getInt(_cursorIndexOfOperationType);
        final OperationType _tmpOperationType = converters.intToOperationType(_tmp_2);
        final String _tmpOperationId;
        if (_cursor.isNull(_cursorIndexOfOperationId)) {
          _tmpOperationId = null;
        } else {
          _tmpOperationId = _cursor.getString(_cursorIndexOfOperationId);
        }
        final String _tmpOperationIdExternalId;
        if (_cursor.isNull(_cursorIndexOfOperationIdExternalId)) {
          _tmpOperationIdExternalId = null;
        } else {
          _tmpOperationIdExternalId = _cursor.getString(_cursorIndexOfOperationIdExternalId);
        }
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice = converters.longToBigDecimal(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCount);
        }
        final BigDecimal _tmpCount = converters.longToBigDecimal(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfTotal);
        }
        final BigDecimal _tmpTotal = converters.longToBigDecimal(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAverage)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfAverage);
        }
        final BigDecimal _tmpAverage = converters.longToBigDecimal(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCountInWarehouse)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfCountInWarehouse);
        }
        final BigDecimal _tmpCountInWarehouse = converters.longToBigDecimal(_tmp_7);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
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
        final String _tmpPositionId;
        if (_cursor.isNull(_cursorIndexOfPositionId)) {
          _tmpPositionId = null;
        } else {
          _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
        }
        final String _tmpPositionExternalId;
        if (_cursor.isNull(_cursorIndexOfPositionExternalId)) {
          _tmpPositionExternalId = null;
        } else {
          _tmpPositionExternalId = _cursor.getString(_cursorIndexOfPositionExternalId);
        }
        final String _tmpSupplierId;
        if (_cursor.isNull(_cursorIndexOfSupplierId)) {
          _tmpSupplierId = null;
        } else {
          _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
        }
        final String _tmpSupplierExternalId;
        if (_cursor.isNull(_cursorIndexOfSupplierExternalId)) {
          _tmpSupplierExternalId = null;
        } else {
          _tmpSupplierExternalId = _cursor.getString(_cursorIndexOfSupplierExternalId);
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
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfChangedDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfChangedDate);
        }
        final Date _tmpChangedDate = converters.longToDate(_tmp_8);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfStatus);
        }
        // status and paymentType are read as Integer, so a NULL column reaches the converter as
        // null instead of 0.
        final RowStatus _tmpStatus = converters.intToCashStatus(_tmp_9);
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfPaymentType);
        }
        final PaymentType _tmpPaymentType = converters.intToPaymentType(_tmp_10);
        // Constructor arguments follow the same 25-column order as the INSERT statement.
        _result = new FactsEntity(_tmpId, _tmpOperationNumber, _tmpCreateDate, _tmpOperationCreateDate, _tmpOperationType, _tmpOperationId, _tmpOperationIdExternalId, _tmpPrice, _tmpCount, _tmpTotal, _tmpAverage, _tmpCountInWarehouse, _tmpUserId, _tmpCatalogProductId, _tmpCatalogProductExternalId, _tmpPositionId, _tmpPositionExternalId, _tmpSupplierId, _tmpSupplierExternalId, _tmpExternalId, _tmpWarehouseId, _tmpWarehouseExternalId, _tmpChangedDate, _tmpStatus, _tmpPaymentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query goes back only
      // after the result is no longer read. This runs on both the return path and the exception
      // path.
      _cursor.close();
      _sql.release();
    }
  }

  @Override
  public BigDecimal sumQuantity(String warehouseId, String catalogProductId, RowStatus cashStatus) {
    // Adds the raw stored count integers with their signs, so stored values 5, -2 and 3 give 6;
    // observeTotals sums absolute values instead. Any NULL argument matches no row.
    final String _sql = "\n        SELECT SUM(count) FROM facts \n        WHERE warehouseId = ? AND \n            catalogProductId = ? AND\n            status = ?\n        ";
    // Sized for the three arguments bound at indexes 1 to 3 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    _argIndex = 2;
    if (catalogProductId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catalogProductId);
    }
    _argIndex = 3;
    // The status filter uses the same mapping as bind(), so only rows written with this status
    // value are counted.
    final Integer _tmp = converters.cashStatusToInt(cashStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final BigDecimal _result;
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // An aggregate with no GROUP BY returns exactly one row even when no fact matches. In that
      // case SUM is NULL, so null reaches longToBigDecimal through the isNull branch rather than
      // through the else branch.
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(0);
        }
        _result = converters.longToBigDecimal(_tmp_1);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // Average of the most recently created fact for the product with the given status.
  @Override
  public BigDecimal sumTotal(String catalogProductId, RowStatus cashStatus) {
    // Unlike the sums, this query has no aggregate, so no match gives no row and the method
    // returns null. Rows with a NULL createDate sort last under DESC in SQLite, and ties on
    // createDate leave the chosen row unspecified.
    final String _sql = "\n        SELECT average FROM facts \n        WHERE catalogProductId = ? AND status = ?\n        ORDER BY createDate DESC \n        LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (catalogProductId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catalogProductId);
    }
    _argIndex = 2;
    final Integer _tmp = converters.cashStatusToInt(cashStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final BigDecimal _result;
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(0);
        }
        _result = converters.longToBigDecimal(_tmp_1);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public FactAmount observeTotals(String productId, RowStatus cashStatus) {
    // ABS is applied before summing, so stored totals 100 and -40 add to 140, not 60. Both sums
    // come from one row: column 0 is total and column 1 is count, matching the getLong indexes
    // below.
    final String _sql = "\n        SELECT SUM(ABS(total)) as total, SUM(ABS(count)) as count FROM facts \n        WHERE catalogProductId = ? AND status = ?  \n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    final Integer _tmp = converters.cashStatusToInt(cashStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final FactAmount _result;
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // As in sumQuantity, the aggregate always yields one row, so a FactAmount is built even when
      // no fact matches, from the converted NULL sums.
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(0);
        }
        final BigDecimal _tmp_2;
        _tmp_2 = converters.longToBigDecimal(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(1)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(1);
        }
        final BigDecimal _tmp_4;
        _tmp_4 = converters.longToBigDecimal(_tmp_3);
        // FactAmount takes the total first and the count second.
        _result = new FactAmount(_tmp_2, _tmp_4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
