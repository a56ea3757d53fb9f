/*
 * Stores posting item rows through Room and reads them back by posting id. The insertion adapter
 * built in the constructor binds an entity's nine fields to a prepared INSERT OR REPLACE
 * statement, turning the date and the three BigDecimal amounts into longs through the shared
 * converters. findByPostingId applies the reverse conversions to each cursor row. A null field is
 * stored as SQL NULL, and a NULL column is read back as null.
 */
package app.posting.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PostingItemDaoImpl implements PostingItemDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PostingItemEntity> insertionAdapter;

  /**
   * A single instance serves both bind() and findByPostingId, so values are written and read back
   * through the same conversions.
   */
  private final TypeConverters converters = new TypeConverters();

  public PostingItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PostingItemEntity>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that conflicts on a key constraint instead of failing
        // the insert. The nine placeholders are filled by position in bind(), so their order must
        // match the column list.
        return "INSERT OR REPLACE INTO `posting_item` (`id`,`externalId`,`operationNumber`,`createDate`,`postingId`,`catalogProductId`,`count`,`sum`,`average`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PostingItemEntity entity) {
        // Each nullable value is checked first: null is bound as SQL NULL, and any other value is
        // bound with the typed method.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getExternalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExternalId());
        }
        if (entity.getOperationNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOperationNumber());
        }
        // The date is converted to a Long before binding. A null result from the converter is
        // stored as NULL in createDate.
        final Long _tmp = converters.dateToLong(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getPostingId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPostingId());
        }
        if (entity.getCatalogProductId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCatalogProductId());
        }
        final Long _tmp_1 = converters.bigDecimalToLong(entity.getCount());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        // The entity's total is written to column 8, named sum. findByPostingId reads that column
        // back into the same constructor position.
        final Long _tmp_2 = converters.bigDecimalToLong(entity.getTotal());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Long _tmp_3 = converters.bigDecimalToLong(entity.getAverage());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
      }
    };
  }

  /**
   * This DAO asks the caller to supply no converter classes, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PostingItemEntity item) {
    // The call in finally runs whether the insert succeeds or throws. setTransactionSuccessful() is reached only if the
    // insert returned normally.
    database.assertNotSuspendingTransaction();
    // Even one insert runs inside its own transaction, and it starts only after the
    // suspending-transaction check passes.
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PostingItemEntity> findByPostingId(final String postingId) {
    final String _sql = "SELECT * FROM posting_item WHERE postingId = ?";
    // The argument count of 1 matches the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null postingId binds NULL, but the condition postingId = NULL is never true in SQL. So a
    // null argument returns an empty list, not the rows whose postingId is NULL.
    if (postingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postingId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name instead of being assumed from SELECT *. If a
      // column is missing, the lookup throws before any row is mapped.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfOperationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPostingId = CursorUtils.getColumnIndexOrThrow(_cursor, "postingId");
      final int _cursorIndexOfCatalogProductId = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProductId");
      final int _cursorIndexOfCount = CursorUtils.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfSum = CursorUtils.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfAverage = CursorUtils.getColumnIndexOrThrow(_cursor, "average");
      // The list is sized to the cursor's row count so it does not grow while rows are added.
      final List<PostingItemEntity> _result = new ArrayList<PostingItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final Long _tmp;
        // isNull is checked before getLong so that a NULL column reaches the converter as null
        // rather than as a number.
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate = converters.longToDate(_tmp);
        final String _tmpPostingId;
        if (_cursor.isNull(_cursorIndexOfPostingId)) {
          _tmpPostingId = null;
        } else {
          _tmpPostingId = _cursor.getString(_cursorIndexOfPostingId);
        }
        final String _tmpCatalogProductId;
        if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
          _tmpCatalogProductId = null;
        } else {
          _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCount);
        }
        final BigDecimal _tmpCount = converters.longToBigDecimal(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSum)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfSum);
        }
        final BigDecimal _tmpSum = converters.longToBigDecimal(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAverage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfAverage);
        }
        final BigDecimal _tmpAverage = converters.longToBigDecimal(_tmp_3);
        // The arguments follow the entity constructor's order: id, externalId, operationNumber,
        // createDate, postingId, catalogProductId, count, sum, average.
        _result.add(new PostingItemEntity(_tmpId,_tmpExternalId,_tmpOperationNumber,_tmpCreateDate,_tmpPostingId,_tmpCatalogProductId,_tmpCount,_tmpSum,_tmpAverage));
      }
      // If no row matches, the loop never runs and the result is an empty list, not null.
      return _result;
    } finally {
      // Runs even if mapping a row throws. The cursor is closed before the statement is passed to
      // release().
      _cursor.close();
      _statement.release();
    }
  }
}
