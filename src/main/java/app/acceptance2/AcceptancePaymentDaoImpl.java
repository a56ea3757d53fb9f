/*
 * Persists payment rows for an acceptance and reads back their summed amount, either once through
 * a suspending call or as a Flow that recomputes when the acceptance_payment table changes. Writes
 * go through one insertion adapter whose bind step turns amount, type and date into numeric
 * columns using the shared TypeConverters instance. Both reads turn the summed long back into a
 * BigDecimal through the same instance, so amounts round-trip only as far as bigDecimalToLong and
 * longToBigDecimal agree.
 */
package app.acceptance2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;

public final class AcceptancePaymentDaoImpl implements AcceptancePaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AcceptancePaymentEntity> __insertionAdapterOfAcceptancePaymentEntity;

  /**
   * Shared by the insert binding and both read paths; amount, payment type and date reach the
   * table only as the numbers these conversions return.
   */
  private final TypeConverters __converters = new TypeConverters();

  public AcceptancePaymentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAcceptancePaymentEntity = new EntityInsertionAdapter<AcceptancePaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes saving an entity whose key matches an existing row overwrite that row
        // instead of failing; the column order here fixes bind positions 1 to 5 below.
        return "INSERT OR REPLACE INTO `acceptance_payment` (`id`,`acceptanceId`,`amount`,`type`,`createDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AcceptancePaymentEntity value) {
        // Each nullable field binds SQL NULL explicitly because bindString and bindLong take no
        // null, and every position must match the column order in the query.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAcceptanceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcceptanceId());
        }
        // Converter results are boxed, so a null result is stored as NULL instead of failing on
        // unboxing.
        final Long _tmp = __converters.bigDecimalToLong(value.getAmount());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1 = __converters.paymentTypeToInt(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToLong(value.getCreateDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getAmount(final String acceptanceId, Continuation<? super BigDecimal> continuation) {
    final String _sql = "SELECT SUM(amount) FROM acceptance_payment WHERE acceptanceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (acceptanceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acceptanceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BigDecimal>() {
      @Override
      public BigDecimal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final BigDecimal _result;
          // SUM with no GROUP BY returns one row, and SQLite gives NULL when no payment matches,
          // so an acceptance with no payments hands null to the converter rather than zero.
          if(_cursor.moveToFirst()) {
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
          // The statement is released here because this query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<BigDecimal> observeAmount(final String acceptanceId) {
    final String _sql = "SELECT SUM(amount) FROM acceptance_payment WHERE acceptanceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (acceptanceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acceptanceId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"acceptance_payment"}, new Callable<BigDecimal>() {
      @Override
      public BigDecimal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BigDecimal _result;
          if(_cursor.moveToFirst()) {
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
          // Only the cursor is closed per run: the same bound statement is executed again on each
          // table change, so it is released in finalize once the callable is collected.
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
  public Object save(final AcceptancePaymentEntity entity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAcceptancePaymentEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
