/*
 * Maps the debt table to DebtEntity objects with Room. It inserts rows with INSERT OR REPLACE,
 * lists rows for a debtor, ticket and type, runs caller-built queries, sums amounts, and exposes
 * two queries as coroutine Flows that rerun when the table changes. Each read binds its arguments,
 * runs through DBUtil.query and turns every cursor row into a DebtEntity. Dates, amounts, debt
 * type and payment type are stored as numbers and are converted in both directions by the shared
 * TypeConverters instance. Blocking methods first check that they are not inside a suspending
 * transaction.
 */
package debt;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import kz.soldanor.trinity.debt.model.DebtType;
import kz.soldanor.trinity.entity.PaymentType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements DebtDao on top of one RoomDatabase. All fields are fixed at construction and shared
 * by every method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DebtDaoImpl implements DebtDao {
  private final RoomDatabase __db;

  // Binds a DebtEntity's eight fields to the insert placeholders. It is built once per DAO and
  // reused for every insert.
  private final EntityInsertionAdapter<DebtEntity> __insertionAdapterOfDebtEntity;

  // Pre-built delete by debtorId and ticketId. SharedSQLiteStatement lets Room reuse one compiled
  // statement across calls.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One converter object serves the insert binding and every reader, so stored values are read
  // back through the same instance that wrote them.
  private final TypeConverters __typeConverters = new TypeConverters();

  public DebtDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDebtEntity = new EntityInsertionAdapter<DebtEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a primary key or unique constraint, SQLite's OR REPLACE deletes the
        // old row and inserts the new one instead of failing. The column order here fixes the
        // placeholder positions 1 to 8 used by bind.
        return "INSERT OR REPLACE INTO `debt` (`id`,`createDate`,`documentNumber`,`amount`,`debtorId`,`ticketId`,`type`,`paymentType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DebtEntity value) {
        // Nullable fields bind SQL NULL explicitly, because bindString and bindLong need a
        // non-null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp;
        // createDate is stored as whatever Long dateToLong returns. A null result is stored as
        // NULL.
        _tmp = __typeConverters.dateToLong(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getDocumentNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocumentNumber());
        }
        final Long _tmp_1;
        // amount is stored as the long produced by bigDecimalToLong and read back with
        // longToBigDecimal, so the two converters together decide the precision kept.
        _tmp_1 = __typeConverters.bigDecimalToLong(value.getAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getDebtorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDebtorId());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTicketId());
        }
        // type has no NULL branch, so a number is always bound here. The readers likewise read it
        // with getInt and no isNull check.
        stmt.bindLong(7, __typeConverters.debtTypeToInt(value.getType()));
        final Integer _tmp_2;
        // paymentType is optional: a null conversion result is stored as NULL.
        _tmp_2 = __typeConverters.paymentTypeToInt(value.getPaymentType());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows where both ids are equal to the bound values. In SQL, `= NULL` is
        // never true, so a NULL argument deletes nothing.
        final String _query = "DELETE FROM debt WHERE debtorId = ? AND ticketId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DebtEntity debt) {
    // Room throws here if called inside a suspending transaction. The single insert is then
    // wrapped in a transaction. endTransaction in finally rolls back when setTransactionSuccessful
    // was never reached, for example when the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDebtEntity.insert(debt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DebtEntity> findByDebtorAndTicket(final String debtorId, final String ticketId,
      final DebtType type) {
    // Results are sorted oldest first by createDate. The placeholder order is debtorId, type,
    // ticketId.
    final String _sql = "\n        SELECT * FROM debt \n        WHERE debtorId = ? AND type = ? AND ticketId = ?\n        ORDER BY createDate\n        ";
    // The argument count 3 matches the three placeholders. The statement comes from a pool and is
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null debtorId binds NULL. Because `debtorId = NULL` is never true, the query then returns
    // an empty list rather than all rows.
    if (debtorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, debtorId);
    }
    _argIndex = 2;
    // Slot 2 is type, not ticketId, because type comes second in the WHERE clause.
    _statement.bindLong(_argIndex, __typeConverters.debtTypeToInt(type));
    _argIndex = 3;
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, unlike search, which looks them up
      // per row.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
      final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDebtorId = CursorUtils.getColumnIndexOrThrow(_cursor, "debtorId");
      final int _cursorIndexOfTicketId = CursorUtils.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPaymentType = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentType");
      // The list is presized to the row count so that adding rows does not regrow it.
      final List<DebtEntity> _result = new ArrayList<DebtEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        // Every nullable column is checked with isNull before it is read. getLong on a NULL column
        // can return 0, which would turn a missing date or amount into a real value instead of
        // null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Date _tmpCreateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        // The raw Long, or null, is turned into a Date by the same converter that wrote it.
        _tmpCreateDate = __typeConverters.longToDate(_tmp);
        final String _tmpDocumentNumber;
        if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
          _tmpDocumentNumber = null;
        } else {
          _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
        }
        final BigDecimal _tmpAmount;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
        }
        _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
        final String _tmpDebtorId;
        if (_cursor.isNull(_cursorIndexOfDebtorId)) {
          _tmpDebtorId = null;
        } else {
          _tmpDebtorId = _cursor.getString(_cursorIndexOfDebtorId);
        }
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        final DebtType _tmpType;
        final int _tmp_2;
        // type is read without an isNull check, so a NULL in that column reaches intToDebtType as
        // whatever getInt returns for NULL.
        _tmp_2 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __typeConverters.intToDebtType(_tmp_2);
        final PaymentType _tmpPaymentType;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentType);
        }
        _tmpPaymentType = __typeConverters.intToPaymentType(_tmp_3);
        // The constructor arguments follow the table's column order, from id through paymentType.
        final DebtEntity _item = new DebtEntity(_tmpId,_tmpCreateDate,_tmpDocumentNumber,_tmpAmount,_tmpDebtorId,_tmpTicketId,_tmpType,_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so a failure while
      // mapping a row still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DebtEntity> search(final SupportSQLiteQuery query) {
    // Refuses to run inside a suspending transaction, as the other blocking reads do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DebtEntity> _result = new ArrayList<DebtEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DebtEntity _item;
        final String _tmpId;
        // getColumnIndex returns -1 for a column the query did not select, and that case is mapped
        // to null here.
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        if (_cursorIndexOfId == -1) {
          _tmpId = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
        }
        final Date _tmpCreateDate;
        final int _cursorIndexOfCreateDate = _cursor.getColumnIndex("createDate");
        if (_cursorIndexOfCreateDate == -1) {
          _tmpCreateDate = null;
        } else {
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = __typeConverters.longToDate(_tmp);
        }
        final String _tmpDocumentNumber;
        final int _cursorIndexOfDocumentNumber = _cursor.getColumnIndex("documentNumber");
        if (_cursorIndexOfDocumentNumber == -1) {
          _tmpDocumentNumber = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
            _tmpDocumentNumber = null;
          } else {
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
          }
        }
        final BigDecimal _tmpAmount;
        final int _cursorIndexOfAmount = _cursor.getColumnIndex("amount");
        if (_cursorIndexOfAmount == -1) {
          _tmpAmount = null;
        } else {
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
          }
          _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
        }
        final String _tmpDebtorId;
        final int _cursorIndexOfDebtorId = _cursor.getColumnIndex("debtorId");
        if (_cursorIndexOfDebtorId == -1) {
          _tmpDebtorId = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfDebtorId)) {
            _tmpDebtorId = null;
          } else {
            _tmpDebtorId = _cursor.getString(_cursorIndexOfDebtorId);
          }
        }
        final String _tmpTicketId;
        final int _cursorIndexOfTicketId = _cursor.getColumnIndex("ticketId");
        if (_cursorIndexOfTicketId == -1) {
          _tmpTicketId = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfTicketId)) {
            _tmpTicketId = null;
          } else {
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
          }
        }
        final DebtType _tmpType;
        final int _cursorIndexOfType = _cursor.getColumnIndex("type");
        // A missing type column gives a null type. A present one is always converted, even when it
        // holds NULL.
        if (_cursorIndexOfType == -1) {
          _tmpType = null;
        } else {
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfType);
          _tmpType = __typeConverters.intToDebtType(_tmp_2);
        }
        final PaymentType _tmpPaymentType;
        final int _cursorIndexOfPaymentType = _cursor.getColumnIndex("paymentType");
        if (_cursorIndexOfPaymentType == -1) {
          _tmpPaymentType = null;
        } else {
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPaymentType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentType);
          }
          _tmpPaymentType = __typeConverters.intToPaymentType(_tmp_3);
        }
        _item = new DebtEntity(_tmpId,_tmpCreateDate,_tmpDocumentNumber,_tmpAmount,_tmpDebtorId,_tmpTicketId,_tmpType,_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The query object belongs to the caller, so only the cursor is closed here.
      _cursor.close();
    }
  }

  @Override
  public Flow<List<DebtEntity>> searchAsFlow(final SupportSQLiteQuery query) {
    // Room reruns the Callable and emits a fresh list each time the debt table is invalidated.
    // false means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"debt"}, new Callable<List<DebtEntity>>() {
      @Override
      public List<DebtEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<DebtEntity> _result = new ArrayList<DebtEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DebtEntity _item;
            final String _tmpId;
            // This uses the same per-row, by-name lookup as search, so a partial projection gives
            // entities with null fields.
            final int _cursorIndexOfId = _cursor.getColumnIndex("id");
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
            }
            final Date _tmpCreateDate;
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndex("createDate");
            if (_cursorIndexOfCreateDate == -1) {
              _tmpCreateDate = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
              }
              _tmpCreateDate = __typeConverters.longToDate(_tmp);
            }
            final String _tmpDocumentNumber;
            final int _cursorIndexOfDocumentNumber = _cursor.getColumnIndex("documentNumber");
            if (_cursorIndexOfDocumentNumber == -1) {
              _tmpDocumentNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
                _tmpDocumentNumber = null;
              } else {
                _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
              }
            }
            final BigDecimal _tmpAmount;
            final int _cursorIndexOfAmount = _cursor.getColumnIndex("amount");
            if (_cursorIndexOfAmount == -1) {
              _tmpAmount = null;
            } else {
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
              }
              _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
            }
            final String _tmpDebtorId;
            final int _cursorIndexOfDebtorId = _cursor.getColumnIndex("debtorId");
            if (_cursorIndexOfDebtorId == -1) {
              _tmpDebtorId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDebtorId)) {
                _tmpDebtorId = null;
              } else {
                _tmpDebtorId = _cursor.getString(_cursorIndexOfDebtorId);
              }
            }
            final String _tmpTicketId;
            final int _cursorIndexOfTicketId = _cursor.getColumnIndex("ticketId");
            if (_cursorIndexOfTicketId == -1) {
              _tmpTicketId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTicketId)) {
                _tmpTicketId = null;
              } else {
                _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
              }
            }
            final DebtType _tmpType;
            final int _cursorIndexOfType = _cursor.getColumnIndex("type");
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = __typeConverters.intToDebtType(_tmp_2);
            }
            final PaymentType _tmpPaymentType;
            final int _cursorIndexOfPaymentType = _cursor.getColumnIndex("paymentType");
            if (_cursorIndexOfPaymentType == -1) {
              _tmpPaymentType = null;
            } else {
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentType);
              }
              _tmpPaymentType = __typeConverters.intToPaymentType(_tmp_3);
            }
            _item = new DebtEntity(_tmpId,_tmpCreateDate,_tmpDocumentNumber,_tmpAmount,_tmpDebtorId,_tmpTicketId,_tmpType,_tmpPaymentType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<List<DebtEntity>> getAllByDebtorIdAsFlow(final String debtorId, final DebtType type) {
    // Results are sorted newest first, the reverse of findByDebtorAndTicket's order.
    final String _sql = "\n        SELECT * FROM debt \n        WHERE debtorId = ? AND type = ? \n        ORDER BY createDate DESC\n        ";
    // The statement is acquired and bound once, outside the Callable, so every re-emission of the
    // Flow reruns the same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null debtorId binds NULL, which matches no rows, so the Flow emits empty lists.
    if (debtorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, debtorId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverters.debtTypeToInt(type));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"debt"}, new Callable<List<DebtEntity>>() {
      @Override
      public List<DebtEntity> call() {
        // Each emission opens a new cursor on the shared statement and closes it in finally. The
        // statement itself stays acquired for later reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per emission, before the row loop.
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
          final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDebtorId = CursorUtils.getColumnIndexOrThrow(_cursor, "debtorId");
          final int _cursorIndexOfTicketId = CursorUtils.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPaymentType = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentType");
          final List<DebtEntity> _result = new ArrayList<DebtEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = __typeConverters.longToDate(_tmp);
            final String _tmpDocumentNumber;
            if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
              _tmpDocumentNumber = null;
            } else {
              _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            }
            final BigDecimal _tmpAmount;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
            }
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
            final String _tmpDebtorId;
            if (_cursor.isNull(_cursorIndexOfDebtorId)) {
              _tmpDebtorId = null;
            } else {
              _tmpDebtorId = _cursor.getString(_cursorIndexOfDebtorId);
            }
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final DebtType _tmpType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __typeConverters.intToDebtType(_tmp_2);
            final PaymentType _tmpPaymentType;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentType);
            }
            _tmpPaymentType = __typeConverters.intToPaymentType(_tmp_3);
            final DebtEntity _item = new DebtEntity(_tmpId,_tmpCreateDate,_tmpDocumentNumber,_tmpAmount,_tmpDebtorId,_tmpTicketId,_tmpType,_tmpPaymentType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable object is finalized, not after each run,
      // because the Flow may run the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BigDecimal sumAmount(final String debtorId, final String ticketId) {
    // SUM returns one row even when nothing matches, with NULL as its value. In that case the
    // result is longToBigDecimal(null), not the else branch below.
    final String _sql = "SELECT SUM(amount) FROM debt WHERE debtorId = ? AND ticketId = ?";
    // The two placeholders are debtorId and then ticketId. A NULL for either matches no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (debtorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, debtorId);
    }
    _argIndex = 2;
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BigDecimal _result;
      // Column 0 is the SUM value. The null result in the else branch only covers a cursor with no
      // rows at all.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // The sum is read as a long, matching the integer form in which bigDecimalToLong stores
          // each amount.
          _tmp = _cursor.getLong(0);
        }
        _result = __typeConverters.longToBigDecimal(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released after the cursor is closed, even if the conversion
      // throws.
      _statement.release();
    }
  }

  // Returns an empty list: no converter classes are reported for outside supply, since
  // __typeConverters is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
