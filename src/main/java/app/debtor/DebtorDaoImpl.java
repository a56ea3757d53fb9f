/*
 * Stores and reads debtor rows through Room. An insertion adapter binds a DebtorEntity's seven
 * fields to an INSERT OR REPLACE statement, and each read path turns cursor rows back into
 * DebtorEntity objects. Every path passes debtAmount through the one TypeConverters instance:
 * BigDecimal to Long on write, and Long to BigDecimal on read. Fixed-SQL methods look up columns
 * with getColumnIndexOrThrow, while queries built by the caller go through readDebtor, which
 * tolerates absent columns. Blocking methods assert they are not inside a suspending transaction;
 * the two Flow methods instead re-run their query whenever Room reports that the debtor table
 * changed.
 */
package app.debtor;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class DebtorDaoImpl implements DebtorDao {
  /**
   * Used for transactions and plain queries, and as the invalidation source that the Flow methods
   * observe.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insert; Room compiles the statement from
   * createQuery.
   */
  private final EntityInsertionAdapter<DebtorEntity> insertionAdapter;

  /**
   * One converter instance serves both the insert binding and every read path, so the
   * BigDecimal/Long mapping is applied the same way in both directions.
   */
  private final TypeConverters converter = new TypeConverters();

  public DebtorDaoImpl(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<DebtorEntity>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, any existing row that conflicts on a primary key or unique constraint
        // is deleted and the new row is inserted, so insertDebtor also acts as an update. The
        // placeholder order must match the bind indices used below.
        return "INSERT OR REPLACE INTO `debtor` (`id`,`name`,`iin`,`phone`,`documentNumber`,`description`,`debtAmount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DebtorEntity entity) {
        // Bind indices are 1-based and follow the column list, from 1 for id to 7 for debtAmount.
        // Each null value is bound as SQL NULL instead of being passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getIin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIin());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhone());
        }
        if (entity.getDocumentNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDocumentNumber());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        // debtAmount is written as an integer: the converter turns the BigDecimal into a Long, and
        // a null result is bound as NULL.
        final Long _tmp = DebtorDaoImpl.this.converter.bigDecimalToLong(entity.getDebtAmount());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
      }
    };
  }

  /**
   * Maps the cursor's current row to a DebtorEntity for queries built by the caller. It uses
   * getColumnIndex, which returns -1 for an absent column, so a projection that leaves out a
   * column gives null for that field instead of throwing. For example, a query that selects only
   * id and name gives an entity whose other five fields are null. The cursor must already be
   * positioned on a row.
   */
  private DebtorEntity readDebtor(final Cursor cursor) {
    final int tmnameIndex = cursor.getColumnIndex("id");
    final int tmnameIndex1 = cursor.getColumnIndex("name");
    final int tmnameIndex2 = cursor.getColumnIndex("iin");
    final int tmnameIndex3 = cursor.getColumnIndex("phone");
    final int tmnameIndex4 = cursor.getColumnIndex("documentNumber");
    final int tmnameIndex5 = cursor.getColumnIndex("description");
    final int tmnameIndex6 = cursor.getColumnIndex("debtAmount");
    String _result;
    // A column that is missing from the result and a column that holds SQL NULL both give null.
    if ((tmnameIndex == -1) || cursor.isNull(tmnameIndex)) {
      _result = null;
    } else {
      _result = cursor.getString(tmnameIndex);
    }
    String _result_1;
    if ((tmnameIndex1 == -1) || cursor.isNull(tmnameIndex1)) {
      _result_1 = null;
    } else {
      _result_1 = cursor.getString(tmnameIndex1);
    }
    String _result_2;
    if ((tmnameIndex2 == -1) || cursor.isNull(tmnameIndex2)) {
      _result_2 = null;
    } else {
      _result_2 = cursor.getString(tmnameIndex2);
    }
    String _result_3;
    if ((tmnameIndex3 == -1) || cursor.isNull(tmnameIndex3)) {
      _result_3 = null;
    } else {
      _result_3 = cursor.getString(tmnameIndex3);
    }
    String _result_4;
    if ((tmnameIndex4 == -1) || cursor.isNull(tmnameIndex4)) {
      _result_4 = null;
    } else {
      _result_4 = cursor.getString(tmnameIndex4);
    }
    String _result_5;
    if ((tmnameIndex5 == -1) || cursor.isNull(tmnameIndex5)) {
      _result_5 = null;
    } else {
      _result_5 = cursor.getString(tmnameIndex5);
    }
    // The converter is only consulted when the column is present.
    BigDecimal _tmp;
    if (tmnameIndex6 == -1) {
      _tmp = null;
    } else {
      Long tmp;
      if (cursor.isNull(tmnameIndex6)) {
        tmp = null;
      } else {
        tmp = cursor.getLong(tmnameIndex6);
      }
      _tmp = converter.longToBigDecimal(tmp);
    }
    return new DebtorEntity(_result, _result_1, _result_2, _result_3, _result_4, _result_5, _tmp);
  }

  /**
   * Returns an empty list, so this DAO reports no converter classes as required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertDebtor(final DebtorEntity debtor) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    database.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(debtor);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DebtorEntity getDebtorById(final String id) {
    // Returns the first matching row, or null when there is none. A null id binds NULL, and id =
    // NULL matches no row in SQL, so the result is then null.
    final String _sql = "SELECT * FROM debtor WHERE id = ?";
    // acquire hands out a pooled statement sized for one argument; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These lookups throw if the result lacks a column; because the query is SELECT *, all seven
      // columns are expected.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIin = CursorUtil.getColumnIndexOrThrow(_cursor, "iin");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDebtAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debtAmount");
      final DebtorEntity _result;
      // Only the first row is read, and an empty result gives null.
      if (_cursor.moveToFirst()) {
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
        final String _tmpIin;
        if (_cursor.isNull(_cursorIndexOfIin)) {
          _tmpIin = null;
        } else {
          _tmpIin = _cursor.getString(_cursorIndexOfIin);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpDocumentNumber;
        if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
          _tmpDocumentNumber = null;
        } else {
          _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpDebtAmount;
        if (_cursor.isNull(_cursorIndexOfDebtAmount)) {
          _tmpDebtAmount = null;
        } else {
          _tmpDebtAmount = _cursor.getLong(_cursorIndexOfDebtAmount);
        }
        // The converter receives null when the column holds NULL, and its result becomes
        // debtAmount.
        final BigDecimal _tmpValue = converter.longToBigDecimal(_tmpDebtAmount);
        _result = new DebtorEntity(_tmpId,_tmpName,_tmpIin,_tmpPhone,_tmpDocumentNumber,_tmpDescription,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns both resources even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches rows whose name, phone or iin is LIKE the pattern. The pattern is used as given, so
   * the caller must add any % or _ wildcards; for example, "%77%" finds 77 anywhere in any of the
   * three columns. A null pattern makes each test LIKE NULL, which matches nothing, so the result
   * is an empty list.
   */
  @Override
  public List<DebtorEntity> searchByName(final String pattern) {
    final String _sql = "SELECT * FROM debtor \n"
            + "        WHERE name LIKE ? OR \n"
            + "        phone LIKE ? OR \n"
            + "        iin LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same pattern is bound to all three placeholders, at indices 1 to 3, in the order name,
    // phone, iin.
    int _argIndex = 1;
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pattern);
    }
    _argIndex = 2;
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pattern);
    }
    _argIndex = 3;
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pattern);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIin = CursorUtil.getColumnIndexOrThrow(_cursor, "iin");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDebtAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debtAmount");
      // The list is presized to the row count and filled in cursor order; when nothing matches, it
      // stays empty.
      final List<DebtorEntity> _result = new ArrayList<DebtorEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DebtorEntity _item;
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
        final String _tmpIin;
        if (_cursor.isNull(_cursorIndexOfIin)) {
          _tmpIin = null;
        } else {
          _tmpIin = _cursor.getString(_cursorIndexOfIin);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpDocumentNumber;
        if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
          _tmpDocumentNumber = null;
        } else {
          _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpDebtAmount;
        if (_cursor.isNull(_cursorIndexOfDebtAmount)) {
          _tmpDebtAmount = null;
        } else {
          _tmpDebtAmount = _cursor.getLong(_cursorIndexOfDebtAmount);
        }
        final BigDecimal _tmpValue = converter.longToBigDecimal(_tmpDebtAmount);
        _item = new DebtorEntity(_tmpId,_tmpName,_tmpIin,_tmpPhone,_tmpDocumentNumber,_tmpDescription,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query built by the caller and maps each row with readDebtor, so the query may select
   * any subset of the debtor columns. The query object stays with the caller: only the cursor is
   * closed here.
   */
  @Override
  public List<DebtorEntity> searchDebtors(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final List<DebtorEntity> _result = new ArrayList<DebtorEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DebtorEntity _item;
        _item = readDebtor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flow<List<DebtorEntity>> getAllDebtorsFlow() {
    final String _sql = "SELECT * FROM debtor";
    // The statement is acquired once and reused by every re-run of the Callable; it goes back to
    // the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs call when the Flow is collected and again each time Room invalidates the
    // debtor table, emitting a fresh list every time. The false argument means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"debtor"}, new Callable<List<DebtorEntity>>() {
      @Override
      public List<DebtorEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIin = CursorUtil.getColumnIndexOrThrow(_cursor, "iin");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDebtAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debtAmount");
          final List<DebtorEntity> _result = new ArrayList<DebtorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DebtorEntity _item;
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
            final String _tmpIin;
            if (_cursor.isNull(_cursorIndexOfIin)) {
              _tmpIin = null;
            } else {
              _tmpIin = _cursor.getString(_cursorIndexOfIin);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpDocumentNumber;
            if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
              _tmpDocumentNumber = null;
            } else {
              _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpDebtAmount;
            if (_cursor.isNull(_cursorIndexOfDebtAmount)) {
              _tmpDebtAmount = null;
            } else {
              _tmpDebtAmount = _cursor.getLong(_cursorIndexOfDebtAmount);
            }
            final BigDecimal _tmpValue = converter.longToBigDecimal(_tmpDebtAmount);
            _item = new DebtorEntity(_tmpId,_tmpName,_tmpIin,_tmpPhone,_tmpDocumentNumber,_tmpDescription,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is put off until this Callable is finalized, because the Flow may re-run the query
      // at any time while the Callable is still referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable form of searchDebtors: the caller's query is re-run and mapped with readDebtor each
   * time the debtor table changes. Only the tables named in the array trigger a re-run, so changes
   * to any other table a query reads do not cause a refresh.
   */
  @Override
  public Flow<List<DebtorEntity>> searchDebtorsFlow(final SupportSQLiteQuery query) {
    return CoroutinesRoom.createFlow(database, false, new String[]{"debtor"}, new Callable<List<DebtorEntity>>() {
      @Override
      public List<DebtorEntity> call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final List<DebtorEntity> _result = new ArrayList<DebtorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DebtorEntity _item;
            _item = readDebtor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Counts debtors that have the given iin, leaving out the row whose id is excludedId. For
   * example, with rows (id a, iin X) and (id b, iin X), countByIinExcluding(X, a) gives 1. A null
   * iin or a null excludedId makes its comparison NULL, so the count is 0.
   */
  @Override
  public int countByIinExcluding(final String iin, final String excludedId) {
    final String _sql = "SELECT COUNT(*) FROM debtor \n"
            + "        WHERE iin = ? AND id <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (iin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iin);
    }
    _argIndex = 2;
    if (excludedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludedId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row with the count in column 0; the else branch gives 0 if no row
      // comes back.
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
}
