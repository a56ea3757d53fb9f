/*
 * Stores and reads write_off_item rows as WriteOffItem2 objects through Room. One insertion
 * adapter handles writes, and one query lists the items belonging to a given writeoffId. The
 * count, price and average amounts cross the database as longs through a TypeConverters instance
 * shared by both directions. save wraps the insert in a transaction, and the read fills the
 * eight-argument constructor for each row.
 */
package app.writeoff4;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import writeoffentity.WriteOffItem2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the database, one insertion adapter and one converter instance, all fixed at construction
 * and shared by save and the item query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WriteOffItemDaoImpl implements WriteOffItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WriteOffItem2> __insertionAdapterOfWriteOffItem2;

  // Used by bind for bigDecimalToLong and by the query for longToBigDecimal, so both directions of
  // the three amounts share one instance.
  private final TypeConverters __typeConverters = new TypeConverters();

  public WriteOffItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWriteOffItem2 = new EntityInsertionAdapter<WriteOffItem2>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that collides on a primary key or unique constraint before
        // inserting, so saving an item again overwrites it. The column order sets bind positions 1
        // to 8.
        return "INSERT OR REPLACE INTO `write_off_item` (`id`,`externalId`,`writeoffId`,`catalogProductId`,`count`,`price`,`operationNumber`,`average`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WriteOffItem2 value) {
        // Positions follow the column list: 1 id from getId(), 2 externalId from getExternalId(), 3 writeoffId
        // from getWriteoffId(), 4 catalogProductId from getCatalogProductId(). A null value is written as SQL NULL.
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
        if (value.getWriteoffId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWriteoffId());
        }
        if (value.getCatalogProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCatalogProductId());
        }
        final Long _tmp;
        // count from getCount(), price from getPrice() and average from getAverage() go through bigDecimalToLong.
        // longToBigDecimal on read must invert it for the values to come back unchanged.
        _tmp = __typeConverters.bigDecimalToLong(value.getCount());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __typeConverters.bigDecimalToLong(value.getPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Position 7 operationNumber comes from getOperationNumber().
        if (value.getOperationNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOperationNumber());
        }
        final Long _tmp_2;
        _tmp_2 = __typeConverters.bigDecimalToLong(value.getAverage());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts inside a transaction. If insert throws, endTransaction in finally rolls back, because
  // setTransactionSuccessful was never reached.
  @Override
  public void save(final WriteOffItem2 writeOffItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWriteOffItem2.insert(writeOffItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every item whose writeoffId equals docId, in the order SQLite yields them, since there
  // is no ORDER BY. No match gives an empty list.
  @Override
  public List<WriteOffItem2> getItemsByWriteOffId(final String docId) {
    final String _sql = "SELECT * FROM write_off_item WHERE writeoffId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null docId binds NULL, and writeoffId = NULL matches nothing, so the list comes back
    // empty.
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a table that no longer matches fails before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfWriteoffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeoffId");
      final int _cursorIndexOfCardProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final List<WriteOffItem2> _result = new ArrayList<WriteOffItem2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WriteOffItem2 _item;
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
        // Holds the writeoffId column and is passed as the third constructor argument.
        final String _tmpHeaderId;
        if (_cursor.isNull(_cursorIndexOfWriteoffId)) {
          _tmpHeaderId = null;
        } else {
          _tmpHeaderId = _cursor.getString(_cursorIndexOfWriteoffId);
        }
        final String _tmpCatalogProductId;
        if (_cursor.isNull(_cursorIndexOfCardProductId)) {
          _tmpCatalogProductId = null;
        } else {
          _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCardProductId);
        }
        final BigDecimal _tmpCount;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCount);
        }
        // The stored long is turned back into a BigDecimal with longToBigDecimal, the reverse of
        // bigDecimalToLong in bind. An SQL NULL is passed through as null.
        _tmpCount = __typeConverters.longToBigDecimal(_tmp);
        final BigDecimal _tmpPrice;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPrice);
        }
        _tmpPrice = __typeConverters.longToBigDecimal(_tmp_1);
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final BigDecimal _tmpAverage;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAverage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfAverage);
        }
        _tmpAverage = __typeConverters.longToBigDecimal(_tmp_2);
        // Arguments follow the WriteOffItem2 constructor order. Positional Strings and BigDecimals
        // would compile if swapped, so keep this in step with that class.
        _item = new WriteOffItem2(_tmpId,_tmpExternalId,_tmpHeaderId,_tmpCatalogProductId,_tmpCount,_tmpPrice,_tmpOperationNumber,_tmpAverage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled statement released even when mapping throws.
      _statement.release();
    }
  }
}
