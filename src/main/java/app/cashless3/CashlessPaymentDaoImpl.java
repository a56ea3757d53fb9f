/*
 * Stores cashless payment terminal settings in the cashless_payment table of a Room database. It
 * offers an insert-or-replace, an update of the active flag, a delete by id, one-shot reads by
 * active flag and by id, a count of rows that share a search name, and two flows that rerun their
 * query whenever the table changes. Every read maps a row to a CashlessPaymentEntity in the same
 * way. The enum, boolean and date columns go to and from numbers through one shared TypeConverters
 * instance, and the two token columns fold into one nested AccessTokenEntity.
 */
package app.cashless3;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kz.soldanor.trinity.entity.CashlessPaymentType;
import kz.soldanor.trinity.entity.GarvelinConnectionType;
import kz.soldanor.trinity.entity.M4BankConnectionType;

public final class CashlessPaymentDaoImpl implements CashlessPaymentDao {
  /**
   * The database every statement runs against. It also owns the transactions and the table
   * invalidation that the two flows listen to.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with the fifteen-column statement built in the constructor, binding each
   * field by position.
   */
  private final EntityInsertionAdapter<CashlessPaymentEntity> __insertionAdapterOfCashlessPaymentEntity;

  /**
   * One converter instance serves both the insert binding and every row read, so written and read
   * values pass through the same mapping.
   */
  private final TypeConverters __converters = new TypeConverters();

  /**
   * A compiled UPDATE that is lent out by acquire and given back by release, so repeated calls
   * reuse it instead of compiling it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateActive;

  /**
   * A compiled DELETE, reused between calls in the same acquire and release manner.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only builds the statement holders; no SQL runs until one of the methods is called.
   */
  public CashlessPaymentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCashlessPaymentEntity = new EntityInsertionAdapter<CashlessPaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, when the new row clashes with a primary key or unique constraint,
        // SQLite deletes the clashing row and writes this one, so insert also serves as a full
        // overwrite. The fifteen placeholders follow this column order and are filled by position
        // in bind.
        return "INSERT OR REPLACE INTO `cashless_payment` (`id`,`type`,`terminalIpAddress`,`terminalId`,`garvelinConnectionType`,`deviceName`,`m4BankConnectionType`,`isActive`,`terminalName`,`searchTerminalName`,`deviceId`,`create_date`,`cashier`,`accessToken_accessToken`,`accessToken_refreshToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CashlessPaymentEntity entity) {
        // A nullable text column binds NULL explicitly when the field is null. The same
        // null-or-value branch repeats for each nullable column that follows.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The payment type is stored as an integer. A null from the converter is written as NULL
        // rather than as a number.
        final Integer _tmp = __converters.cashlessPaymentTypeToInt(entity.getCashlessPaymentType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getTerminalIpAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTerminalIpAddress());
        }
        if (entity.getTerminalId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTerminalId());
        }
        // The two connection types are stored as integers in the same way as the payment type, in
        // columns 5 and 7.
        final Integer _tmp_1 = __converters.garvelinConnectionTypeToInt(entity.getGarvelinConnectionType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceName());
        }
        final Integer _tmp_2 = __converters.m4BankConnectionTypeToInt(entity.getM4BankConnectionType());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // isActive is a primitive boolean, so it always has a value and is bound without a null
        // branch.
        final int _tmp_3 = __converters.booleanToInt(entity.isActive());
        statement.bindLong(8, _tmp_3);
        if (entity.getTerminalName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTerminalName());
        }
        if (entity.getSearchTerminalName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSearchTerminalName());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(11);
        } else {
          // deviceId is an Integer, so it is unboxed and widened to long for bindLong.
          statement.bindLong(11, entity.getDeviceId());
        }
        // The creation date is stored as the Long that the converter gives for the Date. getAll
        // sorts by this column.
        final Long _tmp_4 = __converters.dateToLong(entity.getCreateDate());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (entity.getCashier() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCashier());
        }
        // The token is one nested object spread over columns 14 and 15. Each part binds on its
        // own, so a token with only an access part stores NULL in column 15.
        final AccessTokenEntity _tmpAccessToken = entity.getAccessToken();
        if (_tmpAccessToken != null) {
          if (_tmpAccessToken.getAccessToken() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAccessToken.getAccessToken());
          }
          if (_tmpAccessToken.getRefreshToken() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAccessToken.getRefreshToken());
          }
        } else {
          // A missing token puts NULL in both columns; the readers turn that pair back into a null
          // token.
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__preparedStmtOfUpdateActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new flag and parameter 2 is the id, matching the bind order in
        // updateActive.
        final String _query = "UPDATE cashless_payment SET isActive = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cashless_payment WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * No converter classes are listed for the database to supply; this class creates its own
   * TypeConverters in the __converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CashlessPaymentEntity entity) {
    // Room fails fast when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCashlessPaymentEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Being in a finally block, endTransaction always closes the transaction, committing only
      // when it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Sets the active flag of the row with this id. An unknown id changes no rows and raises
   * nothing, because the count returned by executeUpdateDelete is ignored.
   */
  @Override
  public void updateActive(final String id, final boolean value) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement. It must be handed back through release,
    // which the finally block does after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActive.acquire();
    int _argIndex = 1;
    // The flag goes through booleanToInt, the same conversion used by insert and by the
    // active-flag queries, so stored and compared values match.
    final int _tmp = __converters.booleanToInt(value);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, and id = NULL is never true in SQL, so no row is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not lent out again while the
      // transaction is still open.
      __preparedStmtOfUpdateActive.release(_stmt);
    }
  }

  /**
   * Deletes the row with this id. An unknown or null id deletes nothing, since neither matches id
   * = ?.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned, so callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * A blocking, one-shot read of all rows whose isActive matches the given flag. The query has no
   * ORDER BY, so the list order is whatever SQLite returns.
   */
  @Override
  public List<CashlessPaymentEntity> findByActive(final boolean value) {
    final String _sql = "SELECT * FROM cashless_payment WHERE isActive = ?";
    // Takes a pooled query object with one argument slot. The release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = __converters.booleanToInt(value);
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. false and null mean the cursor is not copied and no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so each row is read by index.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCashlessPaymentType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTerminalMask = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalIpAddress");
      final int _cursorIndexOfTerminalId = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalId");
      final int _cursorIndexOfGarvelinConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "garvelinConnectionType");
      final int _cursorIndexOfDeviceName = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfM4BankConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "m4BankConnectionType");
      final int _cursorIndexOfIsActive = CursorUtils.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalName");
      final int _cursorIndexOfName2 = CursorUtils.getColumnIndexOrThrow(_cursor, "searchTerminalName");
      final int _cursorIndexOfDbId = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCashier = CursorUtils.getColumnIndexOrThrow(_cursor, "cashier");
      final int _cursorIndexOfAccessToken = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_accessToken");
      final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_refreshToken");
      // The list is sized to the row count, so no matching rows gives an empty list, not null.
      final List<CashlessPaymentEntity> _result = new ArrayList<CashlessPaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CashlessPaymentEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
        }
        // A NULL type column reaches the converter as null, and the converter decides which value
        // the entity gets.
        final CashlessPaymentType _tmpCashlessPaymentType = __converters.intToCashlessPaymentType(_tmp_1);
        final String _tmpTerminalIpAddress;
        if (_cursor.isNull(_cursorIndexOfTerminalMask)) {
          _tmpTerminalIpAddress = null;
        } else {
          _tmpTerminalIpAddress = _cursor.getString(_cursorIndexOfTerminalMask);
        }
        final String _tmpTerminalId;
        if (_cursor.isNull(_cursorIndexOfTerminalId)) {
          _tmpTerminalId = null;
        } else {
          _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGarvelinConnectionType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGarvelinConnectionType);
        }
        final GarvelinConnectionType _tmpGarvelinConnectionType = __converters.intToGarvelinConnectionType(_tmp_2);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfM4BankConnectionType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfM4BankConnectionType);
        }
        final M4BankConnectionType _tmpM4BankConnectionType = __converters.intToM4BankConnectionType(_tmp_3);
        final boolean _tmpIsActive;
        final int _tmp_4;
        // isActive is read with no NULL check, because it fills a primitive field.
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = __converters.intToBoolean(_tmp_4);
        final String _tmpTerminalName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpTerminalName = null;
        } else {
          _tmpTerminalName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSearchTerminalName;
        if (_cursor.isNull(_cursorIndexOfName2)) {
          _tmpSearchTerminalName = null;
        } else {
          _tmpSearchTerminalName = _cursor.getString(_cursorIndexOfName2);
        }
        final Integer _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDeviceId = null;
        } else {
          // deviceId is read as an int and boxed, keeping null for a NULL column as the field
          // allows.
          _tmpDeviceId = _cursor.getInt(_cursorIndexOfDbId);
        }
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        // The stored Long goes back through longToDate, the inverse of the dateToLong used on
        // insert.
        final Date _tmpCreateDate = __converters.longToDate(_tmp_5);
        final String _tmpCashier;
        if (_cursor.isNull(_cursorIndexOfCashier)) {
          _tmpCashier = null;
        } else {
          _tmpCashier = _cursor.getString(_cursorIndexOfCashier);
        }
        final AccessTokenEntity _tmpAccessToken;
        // The token is null only when both token columns are NULL. If either holds a value, a
        // token is built with the other part possibly null; for example, a stored access part with
        // a NULL refresh part gives a token whose refresh part is null.
        if (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfLogin)) {
          _tmpAccessToken = null;
        } else {
          final String _tmpAccessToken1;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken1 = null;
          } else {
            _tmpAccessToken1 = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpRefreshToken;
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpRefreshToken = null;
          } else {
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfLogin);
          }
          _tmpAccessToken = new AccessTokenEntity(_tmpAccessToken1,_tmpRefreshToken);
        }
        // The constructor order differs from the column order: the token comes before cashier
        // here, while the insert writes cashier before the two token columns.
        _item = new CashlessPaymentEntity(_tmpId,_tmpCashlessPaymentType,_tmpTerminalIpAddress,_tmpTerminalId,_tmpGarvelinConnectionType,_tmpDeviceName,_tmpM4BankConnectionType,_tmpIsActive,_tmpTerminalName,_tmpSearchTerminalName,_tmpDeviceId,_tmpCreateDate,_tmpAccessToken,_tmpCashier);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released in finally, so an exception while mapping
      // still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and row mapping as findByActive, but returned as a Flow. Room runs the callable
   * when the flow is collected and again each time a write invalidates cashless_payment, so each
   * emission is the full current list.
   */
  @Override
  public Flow<List<CashlessPaymentEntity>> observeByActive(final boolean value) {
    final String _sql = "SELECT * FROM cashless_payment WHERE isActive = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = __converters.booleanToInt(value);
    // The argument is bound once here, before the flow exists, and every rerun of call reuses this
    // bound statement.
    _statement.bindLong(_argIndex, _tmp);
    // false means the query is not wrapped in a transaction. The table array names the table whose
    // changes trigger a requery.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cashless_payment"}, new Callable<List<CashlessPaymentEntity>>() {
      @Override
      public List<CashlessPaymentEntity> call() {
        // Each emission opens a new cursor on the bound statement and closes it in finally, while
        // the statement itself stays alive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCashlessPaymentType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTerminalMask = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalIpAddress");
          final int _cursorIndexOfTerminalId = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalId");
          final int _cursorIndexOfGarvelinConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "garvelinConnectionType");
          final int _cursorIndexOfDeviceName = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfM4BankConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "m4BankConnectionType");
          final int _cursorIndexOfIsActive = CursorUtils.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalName");
          final int _cursorIndexOfName2 = CursorUtils.getColumnIndexOrThrow(_cursor, "searchTerminalName");
          final int _cursorIndexOfDbId = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCashier = CursorUtils.getColumnIndexOrThrow(_cursor, "cashier");
          final int _cursorIndexOfAccessToken = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_accessToken");
          final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_refreshToken");
          // Each run builds a new list, so an earlier emission is never changed by a later one.
          final List<CashlessPaymentEntity> _result = new ArrayList<CashlessPaymentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CashlessPaymentEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
            }
            final CashlessPaymentType _tmpCashlessPaymentType = __converters.intToCashlessPaymentType(_tmp_1);
            final String _tmpTerminalIpAddress;
            if (_cursor.isNull(_cursorIndexOfTerminalMask)) {
              _tmpTerminalIpAddress = null;
            } else {
              _tmpTerminalIpAddress = _cursor.getString(_cursorIndexOfTerminalMask);
            }
            final String _tmpTerminalId;
            if (_cursor.isNull(_cursorIndexOfTerminalId)) {
              _tmpTerminalId = null;
            } else {
              _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGarvelinConnectionType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGarvelinConnectionType);
            }
            final GarvelinConnectionType _tmpGarvelinConnectionType = __converters.intToGarvelinConnectionType(_tmp_2);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfM4BankConnectionType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfM4BankConnectionType);
            }
            final M4BankConnectionType _tmpM4BankConnectionType = __converters.intToM4BankConnectionType(_tmp_3);
            final boolean _tmpIsActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = __converters.intToBoolean(_tmp_4);
            final String _tmpTerminalName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpTerminalName = null;
            } else {
              _tmpTerminalName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSearchTerminalName;
            if (_cursor.isNull(_cursorIndexOfName2)) {
              _tmpSearchTerminalName = null;
            } else {
              _tmpSearchTerminalName = _cursor.getString(_cursorIndexOfName2);
            }
            final Integer _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getInt(_cursorIndexOfDbId);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate = __converters.longToDate(_tmp_5);
            final String _tmpCashier;
            if (_cursor.isNull(_cursorIndexOfCashier)) {
              _tmpCashier = null;
            } else {
              _tmpCashier = _cursor.getString(_cursorIndexOfCashier);
            }
            final AccessTokenEntity _tmpAccessToken;
            // Token reconstruction follows the same both-NULL rule as in findByActive.
            if (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfLogin)) {
              _tmpAccessToken = null;
            } else {
              final String _tmpAccessToken1;
              if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                _tmpAccessToken1 = null;
              } else {
                _tmpAccessToken1 = _cursor.getString(_cursorIndexOfAccessToken);
              }
              final String _tmpRefreshToken;
              if (_cursor.isNull(_cursorIndexOfLogin)) {
                _tmpRefreshToken = null;
              } else {
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfLogin);
              }
              _tmpAccessToken = new AccessTokenEntity(_tmpAccessToken1,_tmpRefreshToken);
            }
            // Any change to cashless_payment reruns this mapping, even one that leaves the
            // matching rows unchanged.
            _item = new CashlessPaymentEntity(_tmpId,_tmpCashlessPaymentType,_tmpTerminalIpAddress,_tmpTerminalId,_tmpGarvelinConnectionType,_tmpDeviceName,_tmpM4BankConnectionType,_tmpIsActive,_tmpTerminalName,_tmpSearchTerminalName,_tmpDeviceId,_tmpCreateDate,_tmpAccessToken,_tmpCashier);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is finalized, because call may run
      // any number of times while the flow is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A blocking lookup by id that returns the mapped row, or null when no row matches or id is
   * null.
   */
  @Override
  public CashlessPaymentEntity findById(final String id) {
    final String _sql = "SELECT * FROM cashless_payment WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCashlessPaymentType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTerminalMask = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalIpAddress");
      final int _cursorIndexOfTerminalId = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalId");
      final int _cursorIndexOfGarvelinConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "garvelinConnectionType");
      final int _cursorIndexOfDeviceName = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfM4BankConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "m4BankConnectionType");
      final int _cursorIndexOfIsActive = CursorUtils.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalName");
      final int _cursorIndexOfName2 = CursorUtils.getColumnIndexOrThrow(_cursor, "searchTerminalName");
      final int _cursorIndexOfDbId = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCashier = CursorUtils.getColumnIndexOrThrow(_cursor, "cashier");
      final int _cursorIndexOfAccessToken = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_accessToken");
      final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_refreshToken");
      final CashlessPaymentEntity _result;
      // Only the first row is mapped; an empty cursor gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
        }
        final CashlessPaymentType _tmpCashlessPaymentType = __converters.intToCashlessPaymentType(_tmp);
        final String _tmpTerminalIpAddress;
        if (_cursor.isNull(_cursorIndexOfTerminalMask)) {
          _tmpTerminalIpAddress = null;
        } else {
          _tmpTerminalIpAddress = _cursor.getString(_cursorIndexOfTerminalMask);
        }
        final String _tmpTerminalId;
        if (_cursor.isNull(_cursorIndexOfTerminalId)) {
          _tmpTerminalId = null;
        } else {
          _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGarvelinConnectionType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGarvelinConnectionType);
        }
        final GarvelinConnectionType _tmpGarvelinConnectionType = __converters.intToGarvelinConnectionType(_tmp_1);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfM4BankConnectionType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfM4BankConnectionType);
        }
        final M4BankConnectionType _tmpM4BankConnectionType = __converters.intToM4BankConnectionType(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = __converters.intToBoolean(_tmp_3);
        final String _tmpTerminalName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpTerminalName = null;
        } else {
          _tmpTerminalName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSearchTerminalName;
        if (_cursor.isNull(_cursorIndexOfName2)) {
          _tmpSearchTerminalName = null;
        } else {
          _tmpSearchTerminalName = _cursor.getString(_cursorIndexOfName2);
        }
        final Integer _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getInt(_cursorIndexOfDbId);
        }
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate = __converters.longToDate(_tmp_4);
        final String _tmpCashier;
        if (_cursor.isNull(_cursorIndexOfCashier)) {
          _tmpCashier = null;
        } else {
          _tmpCashier = _cursor.getString(_cursorIndexOfCashier);
        }
        final AccessTokenEntity _tmpAccessToken;
        // An entity built here has a null token only when neither token column holds a value,
        // matching what insert writes for a null token.
        if (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfLogin)) {
          _tmpAccessToken = null;
        } else {
          final String _tmpAccessToken1;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken1 = null;
          } else {
            _tmpAccessToken1 = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpRefreshToken;
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpRefreshToken = null;
          } else {
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfLogin);
          }
          _tmpAccessToken = new AccessTokenEntity(_tmpAccessToken1,_tmpRefreshToken);
        }
        _result = new CashlessPaymentEntity(_tmpId,_tmpCashlessPaymentType,_tmpTerminalIpAddress,_tmpTerminalId,_tmpGarvelinConnectionType,_tmpDeviceName,_tmpM4BankConnectionType,_tmpIsActive,_tmpTerminalName,_tmpSearchTerminalName,_tmpDeviceId,_tmpCreateDate,_tmpAccessToken,_tmpCashier);
      } else {
        _result = null;
      }
      // The caller must handle a null result; the Java signature carries no nullability mark.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose searchTerminalName equals name, leaving out the row with excludeId. For
   * example, with two rows that share the same search name, passing one row's id as excludeId
   * gives 1. A null name or null excludeId turns its comparison into NULL, so the count is 0.
   */
  @Override
  public int countByName(final String name, final String excludeId) {
    // The match is on searchTerminalName, not terminalName, so the caller must pass the same form
    // of the name that insert stored in that column.
    final String _sql = "SELECT COUNT(*) FROM cashless_payment WHERE searchTerminalName = ? AND id <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (excludeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row; the fallback of 0 only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A Flow of every row, ordered by create_date ascending; SQLite sorts rows with a NULL date
   * first. It requeries on each change to cashless_payment.
   */
  @Override
  public Flow<List<CashlessPaymentEntity>> getAll() {
    final String _sql = "SELECT * FROM cashless_payment ORDER BY create_date";
    // There are no arguments, so nothing is bound. The statement is shared by every run of the
    // callable and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cashless_payment"}, new Callable<List<CashlessPaymentEntity>>() {
      @Override
      public List<CashlessPaymentEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCashlessPaymentType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTerminalMask = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalIpAddress");
          final int _cursorIndexOfTerminalId = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalId");
          final int _cursorIndexOfGarvelinConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "garvelinConnectionType");
          final int _cursorIndexOfDeviceName = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfM4BankConnectionType = CursorUtils.getColumnIndexOrThrow(_cursor, "m4BankConnectionType");
          final int _cursorIndexOfIsActive = CursorUtils.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "terminalName");
          final int _cursorIndexOfName2 = CursorUtils.getColumnIndexOrThrow(_cursor, "searchTerminalName");
          final int _cursorIndexOfDbId = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCashier = CursorUtils.getColumnIndexOrThrow(_cursor, "cashier");
          final int _cursorIndexOfAccessToken = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_accessToken");
          final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "accessToken_refreshToken");
          // With no rows, each emission is an empty list rather than nothing, so collectors also
          // see the table become empty.
          final List<CashlessPaymentEntity> _result = new ArrayList<CashlessPaymentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CashlessPaymentEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
            }
            final CashlessPaymentType _tmpCashlessPaymentType = __converters.intToCashlessPaymentType(_tmp);
            final String _tmpTerminalIpAddress;
            if (_cursor.isNull(_cursorIndexOfTerminalMask)) {
              _tmpTerminalIpAddress = null;
            } else {
              _tmpTerminalIpAddress = _cursor.getString(_cursorIndexOfTerminalMask);
            }
            final String _tmpTerminalId;
            if (_cursor.isNull(_cursorIndexOfTerminalId)) {
              _tmpTerminalId = null;
            } else {
              _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGarvelinConnectionType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfGarvelinConnectionType);
            }
            final GarvelinConnectionType _tmpGarvelinConnectionType = __converters.intToGarvelinConnectionType(_tmp_1);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfM4BankConnectionType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfM4BankConnectionType);
            }
            final M4BankConnectionType _tmpM4BankConnectionType = __converters.intToM4BankConnectionType(_tmp_2);
            final boolean _tmpIsActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            // isActive converts through intToBoolean, matching the booleanToInt used on writes.
            _tmpIsActive = __converters.intToBoolean(_tmp_3);
            final String _tmpTerminalName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpTerminalName = null;
            } else {
              _tmpTerminalName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSearchTerminalName;
            if (_cursor.isNull(_cursorIndexOfName2)) {
              _tmpSearchTerminalName = null;
            } else {
              _tmpSearchTerminalName = _cursor.getString(_cursorIndexOfName2);
            }
            final Integer _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getInt(_cursorIndexOfDbId);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate = __converters.longToDate(_tmp_4);
            final String _tmpCashier;
            if (_cursor.isNull(_cursorIndexOfCashier)) {
              _tmpCashier = null;
            } else {
              _tmpCashier = _cursor.getString(_cursorIndexOfCashier);
            }
            final AccessTokenEntity _tmpAccessToken;
            // A row written with a null token reads back with a null token here as well.
            if (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfLogin)) {
              _tmpAccessToken = null;
            } else {
              final String _tmpAccessToken1;
              if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                _tmpAccessToken1 = null;
              } else {
                _tmpAccessToken1 = _cursor.getString(_cursorIndexOfAccessToken);
              }
              final String _tmpRefreshToken;
              if (_cursor.isNull(_cursorIndexOfLogin)) {
                _tmpRefreshToken = null;
              } else {
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfLogin);
              }
              _tmpAccessToken = new AccessTokenEntity(_tmpAccessToken1,_tmpRefreshToken);
            }
            // Rows are added in query order, so the emitted list keeps the create_date order.
            _item = new CashlessPaymentEntity(_tmpId,_tmpCashlessPaymentType,_tmpTerminalIpAddress,_tmpTerminalId,_tmpGarvelinConnectionType,_tmpDeviceName,_tmpM4BankConnectionType,_tmpIsActive,_tmpTerminalName,_tmpSearchTerminalName,_tmpDeviceId,_tmpCreateDate,_tmpAccessToken,_tmpCashier);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared statement must outlive it for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here ties the pooled statement's lifetime to the flow's callable rather than
        // to any single query run.
        _statement.release();
      }
    });
  }
}
