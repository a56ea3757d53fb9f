/*
 * Stores and reads acceptance product rows through Room, converting BigDecimal amounts to integer
 * columns with TypeConverters on write and back on read. The two writes, insertAll and
 * deleteByAcceptanceId, each run inside an explicit transaction on Room's transaction path. The
 * two reads, getPrice and getCount, each build a one-shot query, run it with a cancellation signal
 * and release it in a finally block. replace hands the interface's default body to
 * withTransaction, so whatever that body does through this DAO commits or rolls back as one unit.
 */
package app.acceptance4;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabaseKt;
import java.math.BigDecimal;
import app.data.converter.TypeConverters;

/**
 * Room implementation of AcceptanceProductDao over the acceptance_product table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AcceptanceProductDaoImpl implements AcceptanceProductDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertAll call.
  private final EntityInsertionAdapter<AcceptanceProductEntity> __insertionAdapterOfAcceptanceProductEntity;

  // One compiled DELETE shared across calls; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAcceptanceId;

  private final TypeConverters __converters = new TypeConverters();

  public AcceptanceProductDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAcceptanceProductEntity = new EntityInsertionAdapter<AcceptanceProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that collides on a unique key replaces the stored row, so
        // inserting a product already present overwrites it rather than failing the batch.
        return "INSERT OR REPLACE INTO `acceptance_product` (`id`,`externalId`,`acceptanceId`,`catalogProductId`,`count`,`purchasePrice`,`extraPrice`,`isSaveSalePrice`,`salePrice`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AcceptanceProductEntity entity) {
        // Indexes 1 to 9 follow the column order in createQuery, so adding or moving a column
        // means renumbering every bind after it.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getExternalId());
        statement.bindString(3, entity.getAcceptanceId());
        statement.bindString(4, entity.getCatalogProductId());
        final Long _tmp5 = __converters.bigDecimalToLong(entity.getCount());
        if (_tmp5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp5);
        }
        final Long _tmp6 = __converters.bigDecimalToLong(entity.getPurchasePrice());
        if (_tmp6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp6);
        }
        final Long _tmp7 = __converters.bigDecimalToLong(entity.getExtraPrice());
        if (_tmp7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp7);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp8 = entity.isSaveSalePrice() ? 1 : 0;
        statement.bindLong(8, _tmp8);
        final Long _tmp9 = __converters.bigDecimalToLong(entity.getSalePrice());
        if (_tmp9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp9);
        }
      }
    };
    this.__preparedStmtOfDeleteByAcceptanceId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM acceptance_product WHERE acceptanceId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<AcceptanceProductEntity> acceptanceProducts, final Continuation<? super Unit> $completion) {
    // Passing true routes the call through Room's transaction context, so the explicit transaction
    // below is not interleaved with other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted inside one transaction, so if any row throws,
          // setTransactionSuccessful is skipped and every row from this call is rolled back.
          __insertionAdapterOfAcceptanceProductEntity.insert(acceptanceProducts);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object deleteByAcceptanceId(final String acceptanceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired per call, and the outer finally hands it back even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAcceptanceId.acquire();
        if (acceptanceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, acceptanceId);
        }
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is ignored, so an acceptance with no products finishes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByAcceptanceId.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getPrice(final String acceptanceId, final String productId, final Continuation<? super BigDecimal> $completion) {
    // LIMIT 1 returns a single purchasePrice when several rows share the same acceptance and
    // product; with no ORDER BY, SQLite does not specify which of those rows it is.
    final String _sql = "SELECT purchasePrice FROM acceptance_product WHERE acceptanceId = ? AND catalogProductId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (acceptanceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, acceptanceId);
    }
    if (productId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, productId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BigDecimal>() {
      @Override
      public BigDecimal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final BigDecimal _result;
          // When nothing matches, the cursor has no row and the result is null. A matching row
          // whose purchasePrice is NULL instead passes null to longToBigDecimal.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = __converters.longToBigDecimal(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is single-use, so it goes back to the pool here and must not be touched
          // afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCount(final String acceptanceId, final String productId, final Continuation<? super BigDecimal> $completion) {
    // SUM adds count across every matching row, so stored counts of 2 and 3 give 5 before
    // conversion. With no match, SQLite still returns one row holding NULL.
    final String _sql = "SELECT SUM(count) FROM acceptance_product WHERE acceptanceId = ? AND catalogProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (acceptanceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, acceptanceId);
    }
    if (productId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, productId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BigDecimal>() {
      @Override
      public BigDecimal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final BigDecimal _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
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
    }, $completion);
  }

  @Override
  public Object replace(final String acceptanceId, final List<AcceptanceProductEntity> acceptanceProducts, final Continuation<? super Unit> $completion) {
    // withTransaction runs the interface's default replace with this DAO as its receiver, so every
    // DAO call inside it joins the same transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AcceptanceProductDao.DefaultImpls.replace(AcceptanceProductDaoImpl.this, acceptanceId, acceptanceProducts, __cont), $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are reported here, because TypeConverters is created directly as a
    // field.
    return Collections.emptyList();
  }
}
