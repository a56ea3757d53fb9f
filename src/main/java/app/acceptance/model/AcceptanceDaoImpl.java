/*
 * Maps rows of the SQLite table acceptance to AcceptanceEntity objects and back, running each read
 * and write as a suspending call through CoroutinesRoom on the shared RoomDatabase. Writes go
 * through two reusable statements built once in the constructor: an upsert that binds all fifteen
 * entity fields in column order, and an update that sets rowStatus by externalId. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, open a cursor inside the callable, and close and
 * release both in a finally block. Every non-text value passes through one shared TypeConverters
 * instance in both directions, so a change to a converter changes stored and read values alike.
 */
package app.acceptance.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import acceptance.AcceptanceStatus;
import acceptance.AcceptanceType;
import acceptance.PaymentStatus;

import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements AcceptanceDao. Each public method returns Object because it takes a Continuation and
 * hands it to CoroutinesRoom.execute, which suspends the caller until the callable has finished on
 * Room's executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AcceptanceDaoImpl implements AcceptanceDao {
  // Database that every query, statement and transaction in this class runs against; it also owns
  // the pools behind acquire and release.
  private final RoomDatabase __db;

  // Upsert statement reused by each insert call; its bind order must match the column list in
  // createQuery.
  private final EntityInsertionAdapter<AcceptanceEntity> __insertionAdapterOfAcceptanceEntity;

  // One converter instance shared by the insert binder, the row readers and the parameter binding,
  // so a value is mapped the same way when written and when read back.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Reusable UPDATE of rowStatus by externalId; each acquire must be followed by a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __updateAdapterOfString;

  // Builds both reusable statements against the given database; they hold only SQL here and are
  // bound anew on each call.
  public AcceptanceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAcceptanceEntity = new EntityInsertionAdapter<AcceptanceEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with a stored row on the primary key or a
        // unique constraint deletes that row and inserts this one, so inserting an entity whose
        // key is already stored overwrites every column instead of failing.
        return "INSERT OR REPLACE INTO `acceptance` (`id`,`externalId`,`documentNumber`,`dateTime`,`acceptanceNumber`,`supplierId`,`amount`,`status`,`type`,`dayCount`,`isWithoutPay`,`paymentStatus`,`productsAmount`,`warehouseId`,`rowStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AcceptanceEntity value) {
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
        if (value.getDocumentNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocumentNumber());
        }
        final Long _tmp;
        // dateTime is stored as the integer produced by dateToLong; a null result leaves the
        // column NULL.
        _tmp = __typeConverters.dateToLong(value.getDateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getAcceptanceNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAcceptanceNumber());
        }
        if (value.getSupplierId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSupplierId());
        }
        final Long _tmp_1;
        // amount is stored as an integer, so reading it back depends on longToBigDecimal reversing
        // bigDecimalToLong; the same holds for productsAmount below.
        _tmp_1 = __typeConverters.bigDecimalToLong(value.getAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Status, type, day count, flag and payment status are bound straight as numbers with no
        // NULL branch, unlike the columns above; the type goes through the converter named
        // acceptanceResultToInt.
        stmt.bindLong(8, __typeConverters.acceptanceStatusToInt(value.getStatus()));
        stmt.bindLong(9, __typeConverters.acceptanceResultToInt(value.getType()));
        stmt.bindLong(10, value.getDayCount());
        stmt.bindLong(11, __typeConverters.booleanToInt(value.isWithoutPay()));
        stmt.bindLong(12, __typeConverters.paymentStatusToInt(value.getPaymentStatus()));
        final Long _tmp_2;
        _tmp_2 = __typeConverters.bigDecimalToLong(value.getProductsAmount());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getWarehouseId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWarehouseId());
        }
        final Integer _tmp_3;
        // rowStatus is converted to a nullable Integer and bound as NULL when the converter
        // returns null; the readers below map it back through intToCashStatus.
        _tmp_3 = __typeConverters.cashStatusToInt(value.getRowStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is rowStatus first, then externalId, and updateStatus binds in that
        // order. Every row sharing the externalId is updated.
        final String _query = "UPDATE acceptance SET rowStatus = ? WHERE externalId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list, because the TypeConverters instance is built directly in the field
  // above rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads the current row of a cursor whose column set is not known in advance, as with the
  // caller-built query in search. Any column absent from the cursor has index -1 and yields a
  // default: null for objects, 0 for dayCount and false for isWithoutPay. Example: for SELECT id,
  // amount FROM acceptance only id and amount are read, status and type stay null, and dayCount is
  // 0.
  private AcceptanceEntity __entityCursorConverter_AcceptanceEntity(final Cursor cursor) {
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfExternalId = cursor.getColumnIndex("externalId");
    final int _columnIndexOfDocumentNumber = cursor.getColumnIndex("documentNumber");
    final int _columnIndexOfDateTime = cursor.getColumnIndex("dateTime");
    final int _columnIndexOfAcceptanceNumber = cursor.getColumnIndex("acceptanceNumber");
    final int _columnIndexOfSupplierId = cursor.getColumnIndex("supplierId");
    final int _columnIndexOfAmount = cursor.getColumnIndex("amount");
    final int _columnIndexOfStatus = cursor.getColumnIndex("status");
    final int _columnIndexOfType = cursor.getColumnIndex("type");
    final int _columnIndexOfDayCount = cursor.getColumnIndex("dayCount");
    final int _columnIndexOfIsWithoutPay = cursor.getColumnIndex("isWithoutPay");
    final int _columnIndexOfPaymentStatus = cursor.getColumnIndex("paymentStatus");
    final int _columnIndexOfProductsAmount = cursor.getColumnIndex("productsAmount");
    final int _columnIndexOfWarehouseId = cursor.getColumnIndex("warehouseId");
    final int _columnIndexOfRowStatus = cursor.getColumnIndex("rowStatus");
    final String _id;
    // A missing column and an SQL NULL both end as null, so the entity alone cannot tell them
    // apart.
    if (_columnIndexOfId == -1) {
      _id = null;
    } else {
      if (cursor.isNull(_columnIndexOfId)) {
        _id = null;
      } else {
        _id = cursor.getString(_columnIndexOfId);
      }
    }
    final String _externalId;
    if (_columnIndexOfExternalId == -1) {
      _externalId = null;
    } else {
      if (cursor.isNull(_columnIndexOfExternalId)) {
        _externalId = null;
      } else {
        _externalId = cursor.getString(_columnIndexOfExternalId);
      }
    }
    final String _documentNumber;
    if (_columnIndexOfDocumentNumber == -1) {
      _documentNumber = null;
    } else {
      if (cursor.isNull(_columnIndexOfDocumentNumber)) {
        _documentNumber = null;
      } else {
        _documentNumber = cursor.getString(_columnIndexOfDocumentNumber);
      }
    }
    final Date _dateTime;
    if (_columnIndexOfDateTime == -1) {
      _dateTime = null;
    } else {
      // The NULL check runs before getLong, so a NULL reaches longToDate as null rather than being
      // read as a number.
      final Long _tmp;
      if (cursor.isNull(_columnIndexOfDateTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_columnIndexOfDateTime);
      }
      _dateTime = __typeConverters.longToDate(_tmp);
    }
    final String _acceptanceNumber;
    if (_columnIndexOfAcceptanceNumber == -1) {
      _acceptanceNumber = null;
    } else {
      if (cursor.isNull(_columnIndexOfAcceptanceNumber)) {
        _acceptanceNumber = null;
      } else {
        _acceptanceNumber = cursor.getString(_columnIndexOfAcceptanceNumber);
      }
    }
    final String _supplierId;
    if (_columnIndexOfSupplierId == -1) {
      _supplierId = null;
    } else {
      if (cursor.isNull(_columnIndexOfSupplierId)) {
        _supplierId = null;
      } else {
        _supplierId = cursor.getString(_columnIndexOfSupplierId);
      }
    }
    final BigDecimal _amount;
    if (_columnIndexOfAmount == -1) {
      _amount = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_columnIndexOfAmount)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_columnIndexOfAmount);
      }
      _amount = __typeConverters.longToBigDecimal(_tmp_1);
    }
    final AcceptanceStatus _status;
    if (_columnIndexOfStatus == -1) {
      _status = null;
    } else {
      final int _tmp_2;
      // status, type, dayCount, isWithoutPay and paymentStatus are read with getInt without a NULL
      // check, matching the insert side, which always binds a number for them.
      _tmp_2 = cursor.getInt(_columnIndexOfStatus);
      _status = __typeConverters.intToAcceptanceStatus(_tmp_2);
    }
    final AcceptanceType _type;
    if (_columnIndexOfType == -1) {
      _type = null;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_columnIndexOfType);
      _type = __typeConverters.intToAcceptanceResult(_tmp_3);
    }
    final int _dayCount;
    if (_columnIndexOfDayCount == -1) {
      _dayCount = 0;
    } else {
      _dayCount = cursor.getInt(_columnIndexOfDayCount);
    }
    final boolean _isWithoutPay;
    if (_columnIndexOfIsWithoutPay == -1) {
      _isWithoutPay = false;
    } else {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_columnIndexOfIsWithoutPay);
      _isWithoutPay = __typeConverters.intToBoolean(_tmp_4);
    }
    final PaymentStatus _paymentStatus;
    if (_columnIndexOfPaymentStatus == -1) {
      _paymentStatus = null;
    } else {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_columnIndexOfPaymentStatus);
      _paymentStatus = __typeConverters.intToPaymentStatus(_tmp_5);
    }
    final BigDecimal _productsAmount;
    if (_columnIndexOfProductsAmount == -1) {
      _productsAmount = null;
    } else {
      final Long _tmp_6;
      if (cursor.isNull(_columnIndexOfProductsAmount)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getLong(_columnIndexOfProductsAmount);
      }
      _productsAmount = __typeConverters.longToBigDecimal(_tmp_6);
    }
    final String _warehouseId;
    if (_columnIndexOfWarehouseId == -1) {
      _warehouseId = null;
    } else {
      if (cursor.isNull(_columnIndexOfWarehouseId)) {
        _warehouseId = null;
      } else {
        _warehouseId = cursor.getString(_columnIndexOfWarehouseId);
      }
    }
    final RowStatus _rowStatus;
    if (_columnIndexOfRowStatus == -1) {
      _rowStatus = null;
    } else {
      // rowStatus is read as a nullable Integer, so a NULL stored by the insert reaches
      // intToCashStatus as null.
      final Integer _tmp_7;
      if (cursor.isNull(_columnIndexOfRowStatus)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getInt(_columnIndexOfRowStatus);
      }
      _rowStatus = __typeConverters.intToCashStatus(_tmp_7);
    }
    // Argument order must match the AcceptanceEntity constructor and the column order used in
    // bind.
    final AcceptanceEntity _result = new AcceptanceEntity(_id,_externalId,_documentNumber,_dateTime,_acceptanceNumber,_supplierId,_amount,_status,_type,_dayCount,_isWithoutPay,_paymentStatus,_productsAmount,_warehouseId,_rowStatus);
    return _result;
  }

  // Suspends until the row whose id equals the argument is read, and returns null when no row
  // matches. A null id binds SQL NULL, and because id = NULL is never true in SQL, that call also
  // returns null. If several rows match, only the first is used.
  @Override
  public Object getById(final String id,
      final Continuation<? super AcceptanceEntity> $completion) {
    final String _sql = "SELECT * FROM acceptance WHERE id = ?";
    // The pooled query reserves one argument slot; it is released in the finally block inside the
    // callable, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AcceptanceEntity>() {
      @Override
      public AcceptanceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up once by name, because SELECT * fixes no order the code
          // can rely on.
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
          final int _cursorIndexOfDateTime = CursorUtils.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfAcceptanceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceNumber");
          final int _cursorIndexOfSupplierId = CursorUtils.getColumnIndexOrThrow(_cursor, "supplierId");
          final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDayCount = CursorUtils.getColumnIndexOrThrow(_cursor, "dayCount");
          final int _cursorIndexOfIsWithoutPay = CursorUtils.getColumnIndexOrThrow(_cursor, "isWithoutPay");
          final int _cursorIndexOfPaymentStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentStatus");
          final int _cursorIndexOfProductsAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "productsAmount");
          final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          final AcceptanceEntity _result;
          // moveToFirst returns false on an empty result, which selects the null result below.
          if (_cursor.moveToFirst()) {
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
            final String _tmpDocumentNumber;
            if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
              _tmpDocumentNumber = null;
            } else {
              _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateTime);
            }
            final Date _tmpDateTime;
            _tmpDateTime = __typeConverters.longToDate(_tmp);
            final String _tmpAcceptanceNumber;
            if (_cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
              _tmpAcceptanceNumber = null;
            } else {
              _tmpAcceptanceNumber = _cursor.getString(_cursorIndexOfAcceptanceNumber);
            }
            final String _tmpSupplierId;
            if (_cursor.isNull(_cursorIndexOfSupplierId)) {
              _tmpSupplierId = null;
            } else {
              _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
            }
            final BigDecimal _tmpAmount;
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
            final AcceptanceStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __typeConverters.intToAcceptanceStatus(_tmp_2);
            final AcceptanceType _tmpType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __typeConverters.intToAcceptanceResult(_tmp_3);
            final int _tmpDayCount;
            _tmpDayCount = _cursor.getInt(_cursorIndexOfDayCount);
            final boolean _tmpIsWithoutPay;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWithoutPay);
            _tmpIsWithoutPay = __typeConverters.intToBoolean(_tmp_4);
            final PaymentStatus _tmpPaymentStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentStatus);
            _tmpPaymentStatus = __typeConverters.intToPaymentStatus(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfProductsAmount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfProductsAmount);
            }
            final BigDecimal _tmpProductsAmount;
            _tmpProductsAmount = __typeConverters.longToBigDecimal(_tmp_6);
            final String _tmpWarehouseId;
            if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
              _tmpWarehouseId = null;
            } else {
              _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            final RowStatus _tmpRowStatus;
            _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_7);
            // The entity is built from the first row only; any further rows are ignored.
            _result = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success and on exception, so the cursor is closed and the pooled query
          // returned even if a converter throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads one aggregate over dateTime for rows matching both the warehouse and the row status, and
  // converts it to a Date. An aggregate without GROUP BY yields exactly one row, so when nothing
  // matches, the single value is NULL and longToDate receives null.
  @Override
  public Object findLatestDate(final String warehouseId, final RowStatus status,
      final Continuation<? super Date> $completion) {
    final String _sql = "SELECT MIN(dateTime) FROM acceptance WHERE warehouseId = ? AND rowStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    _argIndex = 2;
    final Integer _tmp;
    // The row status is bound through the same converter the insert uses, so the compared integer
    // matches the stored one; a null converter result binds NULL, and then no row matches.
    _tmp = __typeConverters.cashStatusToInt(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            // Column 0 is the only column the aggregate returns.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            _result = __typeConverters.longToDate(_tmp_1);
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

  // Sets rowStatus on every row whose externalId equals the argument, inside a write transaction.
  // No matching row is not an error: the affected-row count from executeUpdateDelete is discarded,
  // and the call completes with Unit either way.
  @Override
  public Object updateStatus(final String externalId, final RowStatus status,
      final Continuation<? super Unit> $completion) {
    // true routes the callable to the transaction executor; no cancellation signal is passed for
    // this write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire and release bracket the use, so the shared statement is returned in the finally
        // block even when the update throws.
        final SupportSQLiteStatement _stmt = __updateAdapterOfString.acquire();
        int _argIndex = 1;
        final Integer _tmp;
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
        // The transaction opens after binding. setTransactionSuccessful runs only if
        // executeUpdateDelete returns, so a failure makes endTransaction roll back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __updateAdapterOfString.release(_stmt);
        }
      }
    }, $completion);
  }

  // Performs the same read as getById but matches on externalId, with the same null handling: no
  // matching row or a null argument returns null, and only the first of several matches is used.
  @Override
  public Object getByExternalId(final String externalId,
      final Continuation<? super AcceptanceEntity> $completion) {
    final String _sql = "SELECT * FROM acceptance WHERE externalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AcceptanceEntity>() {
      @Override
      public AcceptanceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
          final int _cursorIndexOfDateTime = CursorUtils.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfAcceptanceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceNumber");
          final int _cursorIndexOfSupplierId = CursorUtils.getColumnIndexOrThrow(_cursor, "supplierId");
          final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDayCount = CursorUtils.getColumnIndexOrThrow(_cursor, "dayCount");
          final int _cursorIndexOfIsWithoutPay = CursorUtils.getColumnIndexOrThrow(_cursor, "isWithoutPay");
          final int _cursorIndexOfPaymentStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentStatus");
          final int _cursorIndexOfProductsAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "productsAmount");
          final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          final AcceptanceEntity _result;
          if (_cursor.moveToFirst()) {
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
            final String _tmpDocumentNumber;
            if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
              _tmpDocumentNumber = null;
            } else {
              _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateTime);
            }
            final Date _tmpDateTime;
            _tmpDateTime = __typeConverters.longToDate(_tmp);
            final String _tmpAcceptanceNumber;
            if (_cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
              _tmpAcceptanceNumber = null;
            } else {
              _tmpAcceptanceNumber = _cursor.getString(_cursorIndexOfAcceptanceNumber);
            }
            final String _tmpSupplierId;
            if (_cursor.isNull(_cursorIndexOfSupplierId)) {
              _tmpSupplierId = null;
            } else {
              _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
            }
            final BigDecimal _tmpAmount;
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
            final AcceptanceStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __typeConverters.intToAcceptanceStatus(_tmp_2);
            final AcceptanceType _tmpType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __typeConverters.intToAcceptanceResult(_tmp_3);
            final int _tmpDayCount;
            _tmpDayCount = _cursor.getInt(_cursorIndexOfDayCount);
            final boolean _tmpIsWithoutPay;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWithoutPay);
            _tmpIsWithoutPay = __typeConverters.intToBoolean(_tmp_4);
            final PaymentStatus _tmpPaymentStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentStatus);
            _tmpPaymentStatus = __typeConverters.intToPaymentStatus(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfProductsAmount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfProductsAmount);
            }
            final BigDecimal _tmpProductsAmount;
            _tmpProductsAmount = __typeConverters.longToBigDecimal(_tmp_6);
            final String _tmpWarehouseId;
            if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
              _tmpWarehouseId = null;
            } else {
              _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            final RowStatus _tmpRowStatus;
            _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_7);
            _result = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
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

  // Runs a caller-built query and maps every row through the column-tolerant reader, so the query
  // may select any subset of columns. The list is never null; an empty result gives an empty list.
  @Override
  public Object search(final SupportSQLiteQuery query,
      final Continuation<? super List<AcceptanceEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true together with the explicit beginTransaction makes all rows be read within one
    // transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AcceptanceEntity>>() {
      @Override
      public List<AcceptanceEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, query, false, _cancellationSignal);
          try {
            // Sized from getCount, so the list does not have to grow while rows are added.
            final List<AcceptanceEntity> _result = new ArrayList<AcceptanceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AcceptanceEntity _item;
              _item = __entityCursorConverter_AcceptanceEntity(_cursor);
              _result.add(_item);
            }
            // Marked successful only after every row is mapped. The cursor closes in the inner
            // finally before endTransaction runs in the outer one.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts one entity inside a write transaction; the conflict rule of the insert statement
  // decides whether a stored row is replaced.
  @Override
  public Object insert(final AcceptanceEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds all fifteen fields through bind above and executes the INSERT OR REPLACE.
          __insertionAdapterOfAcceptanceEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If setTransactionSuccessful has not run, endTransaction rolls back, so an exception
          // from the insert leaves the table unchanged.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
