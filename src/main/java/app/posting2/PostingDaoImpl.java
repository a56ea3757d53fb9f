/*
 * Stores and queries postings, which are rows of the posting table holding string ids, two dates,
 * a total sum and a warehouse id, through the RoomDatabase passed in. One TypeConverters instance
 * turns Date and BigDecimal values into longs when binding and turns them back when reading, so
 * every filter and sort on dates or sums compares those long forms. savePosting writes one row in
 * a transaction. countPostings and searchPostings apply the same date, sum and warehouse filter,
 * the first returning a count and the second a paging factory. The remaining methods return a
 * single posting or date, or null.
 */
package app.posting2;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PostingDaoImpl implements PostingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostingEntity> insertionAdapter;

  /**
   * This one instance serves the insert adapter, every query binder and every row reader, so
   * changing a converter changes both what gets stored and how existing rows are read back.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * The insert adapter is built once per DAO and reused for every savePosting call.
   */
  public PostingDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertionAdapter = new EntityInsertionAdapter<PostingEntity>(database) {
      @Override
      public String createQuery() {
        // The ten columns map to bind positions 1 to 10 in this order, and bind() below must
        // follow it. OR REPLACE overwrites a row that conflicts on a unique or primary-key
        // constraint.
        return "INSERT OR REPLACE INTO `posting` (`id`,`externalId`,`userId`,`outletId`,`inventoryId`,`createDate`,`operationDate`,`totalSum`,`operationNumber`,`warehouseId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostingEntity value) {
        // Positions 1 to 5, 9 and 10 are plain strings. A null field is stored as SQL NULL.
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
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getOutletId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOutletId());
        }
        if (value.getInventoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInventoryId());
        }
        // createDate is stored as the long produced by dateToLong, and a null result from the
        // converter is stored as SQL NULL.
        final Long _tmp;
        _tmp = converters.dateToLong(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = converters.dateToLong(value.getOperationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // totalSum is stored as the long produced by bigDecimalToLong, so the range filters on
        // totalSum compare those longs and not the BigDecimal values themselves.
        final Long _tmp_2;
        _tmp_2 = converters.bigDecimalToLong(value.getTotalSum());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getOperationNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOperationNumber());
        }
        if (value.getWarehouseId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWarehouseId());
        }
      }
    };
  }

  /**
   * No converter classes are listed here, because this DAO creates its own TypeConverters instance
   * in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void savePosting(PostingEntity posting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // endTransaction() runs even if the insert throws.
    try {
      // A posting whose key already exists replaces the old row, so this one call serves both for
      // new postings and for updates.
      insertionAdapter.insert(posting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long countPostings(Date startDate, Date endDate, BigDecimal minTotalSum,
      BigDecimal maxTotalSum, String warehouseId) {
    // createDate BETWEEN is inclusive at both ends, and a start or end bound that converts to null
    // makes the test unknown, so no row matches and the count is 0. The sum range applies only
    // when both converted bounds are non-null. The warehouse test is dropped when warehouseId is
    // null.
    final String _sql = "SELECT COUNT(*) FROM posting\n"
        + "                WHERE (createDate BETWEEN ? AND ?) AND\n"
        + "                (? IS NULL OR ? IS NULL OR totalSum between ? and ?)\n"
        + "                AND (? IS NULL OR warehouseId = ?)\n"
        + "                ";
    // The 8 is the number of placeholders in _sql, and every one must be bound below in position
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = converters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = converters.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Positions 3 and 4 feed the two IS NULL checks, and positions 5 and 6 repeat the same values
    // for BETWEEN. For example, minTotalSum 10 with maxTotalSum null puts null at position 4 if
    // the converter maps null to null, so the sum condition holds for every row.
    _argIndex = 3;
    final Long _tmp_2;
    _tmp_2 = converters.bigDecimalToLong(minTotalSum);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final Long _tmp_3;
    _tmp_3 = converters.bigDecimalToLong(maxTotalSum);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final Long _tmp_4;
    _tmp_4 = converters.bigDecimalToLong(minTotalSum);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final Long _tmp_5;
    _tmp_5 = converters.bigDecimalToLong(maxTotalSum);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_5);
    }
    // Positions 7 and 8 both take warehouseId. A null makes the first test true and disables the
    // filter; otherwise only rows of that warehouse are counted.
    _argIndex = 7;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    _argIndex = 8;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields one row, so the 0L branch covers only a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // release() hands the query back to the pool, so _statement must not be touched after this
      // line.
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, PostingEntity> searchPostings(Date startDate,
      Date endDate, BigDecimal minTotalSum, BigDecimal maxTotalSum, String warehouseId) {
    // The filter is the same as in countPostings, with the same null rules, and rows come back
    // with the largest stored createDate first.
    final String _sql = "SELECT p.* FROM posting p\n"
        + "                WHERE (p.createDate BETWEEN ? AND ?) AND\n"
        + "                      (? IS NULL OR ? IS NULL OR p.totalSum BETWEEN ? AND ?)\n"
        + "                      AND (? IS NULL OR warehouseId = ?)\n"
        + "                      ORDER BY p.createDate DESC";
    // Arguments are bound once, here. Every object built by create() reuses this same statement and its
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // The bind layout matches countPostings: positions 1 and 2 are the date bounds, 3 to 6 are the
    // sum bounds given twice, and 7 and 8 are the warehouse.
    int _argIndex = 1;
    final Long _tmp;
    _tmp = converters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = converters.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final Long _tmp_2;
    _tmp_2 = converters.bigDecimalToLong(minTotalSum);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final Long _tmp_3;
    _tmp_3 = converters.bigDecimalToLong(maxTotalSum);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final Long _tmp_4;
    _tmp_4 = converters.bigDecimalToLong(minTotalSum);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final Long _tmp_5;
    _tmp_5 = converters.bigDecimalToLong(maxTotalSum);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_5);
    }
    _argIndex = 7;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    _argIndex = 8;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // The paging library calls create() for a new data source each time the previous one is
    // invalidated, and every source built here runs the same bound query.
    return new DataSource.Factory<Integer, PostingEntity>() {
      @Override
      public LimitOffsetDataSource<PostingEntity> create() {
        // Naming the posting table makes any change to it invalidate this source. The source pages
        // through the query with LIMIT and OFFSET, so the page contents follow the ORDER BY.
        return new LimitOffsetDataSource<PostingEntity>(__db, _statement, false, true, new String[]{"posting"}) {
          @Override
          protected List<PostingEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(cursor, "outletId");
            final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(cursor, "inventoryId");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            final int _cursorIndexOfOperationDate = CursorUtil.getColumnIndexOrThrow(cursor, "operationDate");
            final int _cursorIndexOfTotalSum = CursorUtil.getColumnIndexOrThrow(cursor, "totalSum");
            final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(cursor, "operationNumber");
            final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(cursor, "warehouseId");
            // The list is sized to the number of rows in this page's cursor.
            final List<PostingEntity> _result = new ArrayList<PostingEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostingEntity _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpExternalId;
              if (cursor.isNull(_cursorIndexOfExternalId)) {
                _tmpExternalId = null;
              } else {
                _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
              }
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpOutletId;
              if (cursor.isNull(_cursorIndexOfOutletId)) {
                _tmpOutletId = null;
              } else {
                _tmpOutletId = cursor.getString(_cursorIndexOfOutletId);
              }
              final String _tmpInventoryId;
              if (cursor.isNull(_cursorIndexOfInventoryId)) {
                _tmpInventoryId = null;
              } else {
                _tmpInventoryId = cursor.getString(_cursorIndexOfInventoryId);
              }
              // Date and sum cells are read as a nullable Long first, so a NULL cell reaches
              // longToDate or longToBigDecimal as null instead of being read as a number.
              final Date _tmpCreateDate;
              final Long _tmp_6;
              if (cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getLong(_cursorIndexOfCreateDate);
              }
              _tmpCreateDate = converters.longToDate(_tmp_6);
              final Date _tmpOperationDate;
              final Long _tmp_7;
              if (cursor.isNull(_cursorIndexOfOperationDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getLong(_cursorIndexOfOperationDate);
              }
              _tmpOperationDate = converters.longToDate(_tmp_7);
              final BigDecimal _tmpTotalSum;
              final Long _tmp_8;
              if (cursor.isNull(_cursorIndexOfTotalSum)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getLong(_cursorIndexOfTotalSum);
              }
              _tmpTotalSum = converters.longToBigDecimal(_tmp_8);
              final String _tmpOperationNumber;
              if (cursor.isNull(_cursorIndexOfOperationNumber)) {
                _tmpOperationNumber = null;
              } else {
                _tmpOperationNumber = cursor.getString(_cursorIndexOfOperationNumber);
              }
              final String _tmpWarehouseId;
              if (cursor.isNull(_cursorIndexOfWarehouseId)) {
                _tmpWarehouseId = null;
              } else {
                _tmpWarehouseId = cursor.getString(_cursorIndexOfWarehouseId);
              }
              // The arguments follow the same order as the insert column list, from id through
              // warehouseId.
              _item = new PostingEntity(_tmpId,_tmpExternalId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpTotalSum,_tmpOperationNumber,_tmpWarehouseId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks up a single posting by id and maps its ten columns into a PostingEntity.
   */
  @Override
  public PostingEntity findByPostingId(String postingId) {
    // A null postingId compares as id = NULL, which matches no row, so the method returns null.
    final String _sql = "SELECT * from posting where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postingId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All indexes are resolved before the cursor moves, so a table missing any of these columns
      // throws even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDate");
      final int _cursorIndexOfTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSum");
      final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final PostingEntity _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share the id,
      // which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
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
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final String _tmpInventoryId;
        if (_cursor.isNull(_cursorIndexOfInventoryId)) {
          _tmpInventoryId = null;
        } else {
          _tmpInventoryId = _cursor.getString(_cursorIndexOfInventoryId);
        }
        // Each date is read with the same NULL check as in convertRows before it goes to
        // longToDate.
        final Date _tmpCreateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = converters.longToDate(_tmp);
        final Date _tmpOperationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOperationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
        }
        _tmpOperationDate = converters.longToDate(_tmp_1);
        final BigDecimal _tmpTotalSum;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalSum)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
        }
        _tmpTotalSum = converters.longToBigDecimal(_tmp_2);
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        _result = new PostingEntity(_tmpId,_tmpExternalId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpTotalSum,_tmpOperationNumber,_tmpWarehouseId);
      } else {
        // When no row matches, the method returns null rather than throwing, so callers must
        // handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PostingEntity findByInventoryId(String inventoryId) {
    // Uses the same mapping as findByPostingId but keyed on inventoryId. If several postings share
    // one inventory, only the first returned row is used, and nothing fixes which one that is.
    final String _sql = "SELECT * from posting where inventoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inventoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDate");
      final int _cursorIndexOfTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSum");
      final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final PostingEntity _result;
      if(_cursor.moveToFirst()) {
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
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpOutletId;
        if (_cursor.isNull(_cursorIndexOfOutletId)) {
          _tmpOutletId = null;
        } else {
          _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
        }
        final String _tmpInventoryId;
        if (_cursor.isNull(_cursorIndexOfInventoryId)) {
          _tmpInventoryId = null;
        } else {
          _tmpInventoryId = _cursor.getString(_cursorIndexOfInventoryId);
        }
        final Date _tmpCreateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = converters.longToDate(_tmp);
        final Date _tmpOperationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOperationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
        }
        _tmpOperationDate = converters.longToDate(_tmp_1);
        final BigDecimal _tmpTotalSum;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalSum)) {
          _tmp_2 = null;
        } else {
          // totalSum comes back through longToBigDecimal, reversing the conversion applied by
          // bind() in the insert adapter.
          _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
        }
        _tmpTotalSum = converters.longToBigDecimal(_tmp_2);
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        _result = new PostingEntity(_tmpId,_tmpExternalId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpTotalSum,_tmpOperationNumber,_tmpWarehouseId);
      } else {
        // The result is null when no posting has this inventoryId, which includes every call with
        // a null inventoryId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date getLastDateByWarehouse(String warehouseId) {
    // MIN picks the smallest stored createDate long for the warehouse. An aggregate always yields
    // one row, so when no posting matches, the cell is NULL and the result is whatever longToDate
    // returns for null.
    final String _sql = "SELECT MIN(createDate) FROM posting WHERE warehouseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 holds the MIN value, and a NULL there is passed on as a null Long rather than
        // read as a number.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = converters.longToDate(_tmp);
      } else {
        // This branch covers only a cursor with no rows, since MIN always produces one row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
