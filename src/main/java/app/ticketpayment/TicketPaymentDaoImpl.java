/*
 * Stores and reads ticket payment rows in the ticket_payment table through Room, turning
 * payment-type enums and dates into integer and long columns with one TypeConverters instance.
 * Writes go through a cached insert-or-replace adapter or a shared delete statement, and each
 * write runs inside its own database transaction. Reads bind a single id, walk a cursor and build
 * a TicketPaymentEntity for each row, column by column. Every suspending method hands its work to
 * CoroutinesRoom.execute, which resumes the given continuation with the result, while replace runs
 * the interface's default body inside withTransaction.
 */
package app.ticketpayment;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabaseKt;
import java.util.Date;
import kz.soldanor.trinity.entity.PaymentType;
import kz.soldanor.trinity.entity.CashlessPaymentType;
import app.data.converter.TypeConverters;

/**
 * Room implementation of TicketPaymentDao over the ticket_payment table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketPaymentDaoImpl implements TicketPaymentDao {
  // The database shared by every query here, used for transactions, cursors and the coroutine
  // executor.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert and insertAll, so the insert SQL is
  // prepared once per adapter rather than per call.
  private final EntityInsertionAdapter<TicketPaymentEntity> __insertionAdapterOfTicketPaymentEntity;

  // One reusable DELETE statement; callers must acquire it and then release it after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTicketId;

  // Converts between enums or Date and the nullable Integer or Long stored in the columns, in both
  // directions.
  private final TypeConverters __converters = new TypeConverters();

  public TicketPaymentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL below fixes the bind positions 1 to 10 used in bind. Adding a
    // column means changing both places together.
    this.__insertionAdapterOfTicketPaymentEntity = new EntityInsertionAdapter<TicketPaymentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that a row clashing with an existing one on a unique key deletes the
        // old row and writes the new one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `ticket_payment` (`id`,`externalId`,`ticketId`,`paymentType`,`amount`,`amountWithoutChange`,`torroLorType`,`transactionId`,`processId`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TicketPaymentEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getExternalId());
        statement.bindString(3, entity.getTicketId());
        // For example, a payment whose type converts to null gets bindNull(4), so the column
        // stores NULL instead of a number.
        final Integer _tmp4 = __converters.paymentTypeToInt(entity.getPaymentType());
        if (_tmp4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp4);
        }
        // Both amounts are primitive doubles, so a value is always bound, even 0.0.
        statement.bindDouble(5, entity.getAmount());
        statement.bindDouble(6, entity.getAmountWithoutChange());
        // The cashless payment type is written into the torroLorType column. The reads below map
        // that same column back to this field.
        final Integer _tmp7 = __converters.cashlessPaymentTypeToInt(entity.getCashlessPaymentType());
        if (_tmp7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp7);
        }
        if (entity.getTransactionId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTransactionId());
        }
        if (entity.getProcessId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getProcessId());
        }
        // The create date is stored as a long from the converter. A null date, or a null result
        // from the converter, is stored as NULL.
        final Long _tmp10 = __converters.dateToLong(entity.getCreateDate());
        if (_tmp10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp10);
        }
      }
    };
    this.__preparedStmtOfDeleteByTicketId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every payment row of one ticket. It is bound to a ticket id on each use by
        // deleteByTicketId.
        final String _query = "DELETE FROM ticket_payment WHERE ticketId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getAllByTicketId(final String ticketId, final Continuation<? super List<TicketPaymentEntity>> $completion) {
    final String _sql = "SELECT * FROM ticket_payment WHERE ticketId = ?";
    // Takes a query object from Room's pool with room for one argument. The finally block releases
    // it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and in SQL "ticketId = NULL" is never true, so getAllByTicketId(null)
    // returns an empty list.
    if (ticketId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ticketId);
    }
    // Lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs this read outside a transaction. The Callable runs on Room's
    // executor, and its result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketPaymentEntity>>() {
      @Override
      public List<TicketPaymentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Each column is looked up by name, and the lookup throws if the column is missing from
          // the result, so schema drift fails loudly before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountWithoutChange = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWithoutChange");
          // The value in torroLorType fills the entity's cashless payment type, matching position
          // 7 in the insert.
          final int _cursorIndexOfCashlessPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "torroLorType");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor, "processId");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          // Sized to the row count up front, so the list does not grow while rows are added.
          final List<TicketPaymentEntity> _result = new ArrayList<TicketPaymentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketPaymentEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            final String _tmpTicketId;
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            final PaymentType _tmpPaymentType;
            final Integer _tmp_paymentType;
            // Both NULL and a stored value go through the converter, so the converter decides what
            // a missing type turns into.
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmp_paymentType = null;
            } else {
              _tmp_paymentType = _cursor.getInt(_cursorIndexOfPaymentType);
            }
            _tmpPaymentType = __converters.intToPaymentType(_tmp_paymentType);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpAmountWithoutChange;
            _tmpAmountWithoutChange = _cursor.getDouble(_cursorIndexOfAmountWithoutChange);
            final CashlessPaymentType _tmpCashlessPaymentType;
            final Integer _tmp_cashlessPaymentType;
            if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
              _tmp_cashlessPaymentType = null;
            } else {
              _tmp_cashlessPaymentType = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
            }
            _tmpCashlessPaymentType = __converters.intToCashlessPaymentType(_tmp_cashlessPaymentType);
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpProcessId;
            if (_cursor.isNull(_cursorIndexOfProcessId)) {
              _tmpProcessId = null;
            } else {
              _tmpProcessId = _cursor.getString(_cursorIndexOfProcessId);
            }
            final Date _tmpCreateDate;
            final Long _tmp_createDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_createDate = null;
            } else {
              _tmp_createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = __converters.longToDate(_tmp_createDate);
            // The arguments follow the entity constructor's order, and changing that order would
            // silently swap fields of the same type.
            _item = new TicketPaymentEntity(_tmpId,_tmpExternalId,_tmpTicketId,_tmpPaymentType,_tmpAmount,_tmpAmountWithoutChange,_tmpCashlessPaymentType,_tmpTransactionId,_tmpProcessId,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement happen even when mapping throws.
          // The statement must not be used after its release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByProcessId(final String processId, final Continuation<? super List<TicketPaymentEntity>> $completion) {
    final String _sql = "SELECT * FROM ticket_payment WHERE processId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (processId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, processId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketPaymentEntity>>() {
      @Override
      public List<TicketPaymentEntity> call() throws Exception {
        // Uses the same cancellation signal, so cancelling the caller stops this query too.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountWithoutChange = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWithoutChange");
          final int _cursorIndexOfCashlessPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "torroLorType");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor, "processId");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final List<TicketPaymentEntity> _result = new ArrayList<TicketPaymentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketPaymentEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            final String _tmpTicketId;
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            final PaymentType _tmpPaymentType;
            final Integer _tmp_paymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmp_paymentType = null;
            } else {
              _tmp_paymentType = _cursor.getInt(_cursorIndexOfPaymentType);
            }
            _tmpPaymentType = __converters.intToPaymentType(_tmp_paymentType);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpAmountWithoutChange;
            _tmpAmountWithoutChange = _cursor.getDouble(_cursorIndexOfAmountWithoutChange);
            final CashlessPaymentType _tmpCashlessPaymentType;
            final Integer _tmp_cashlessPaymentType;
            if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
              _tmp_cashlessPaymentType = null;
            } else {
              _tmp_cashlessPaymentType = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
            }
            _tmpCashlessPaymentType = __converters.intToCashlessPaymentType(_tmp_cashlessPaymentType);
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpProcessId;
            if (_cursor.isNull(_cursorIndexOfProcessId)) {
              _tmpProcessId = null;
            } else {
              _tmpProcessId = _cursor.getString(_cursorIndexOfProcessId);
            }
            final Date _tmpCreateDate;
            final Long _tmp_createDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_createDate = null;
            } else {
              _tmp_createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = __converters.longToDate(_tmp_createDate);
            _item = new TicketPaymentEntity(_tmpId,_tmpExternalId,_tmpTicketId,_tmpPaymentType,_tmpAmount,_tmpAmountWithoutChange,_tmpCashlessPaymentType,_tmpTransactionId,_tmpProcessId,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Writes a single payment. The true argument asks CoroutinesRoom to treat the work as a
  // transaction, and the body also opens its own transaction around the insert.
  @Override
  public Object insert(final TicketPaymentEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketPaymentEntity.insert(entity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Removes all payments of a ticket in one transaction. A null id binds NULL and deletes nothing.
  @Override
  public Object deleteByTicketId(final String ticketId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The acquired statement is released in the outer finally, so it goes back to the pool
        // even if the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTicketId.acquire();
        if (ticketId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, ticketId);
        }
        try {
          __db.beginTransaction();
          try {
            // Any number of matching rows is deleted, including none. The count of deleted rows is
            // not returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByTicketId.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<TicketPaymentEntity> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketPaymentEntity.insert(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object replace(final String ticketId, final List<TicketPaymentEntity> items, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketPaymentDao.DefaultImpls.replace(TicketPaymentDaoImpl.this, ticketId, items, __cont), $completion);
  }

  // Returns an empty list, because the TypeConverters used here is created directly in this class
  // rather than supplied by the database builder.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
