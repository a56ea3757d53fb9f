/*
 * Maps rows of the writeoff table to ProductDetails objects through Room. A single insertion
 * adapter writes all twelve columns, and the query methods read them back into the twelve-argument
 * ProductDetails constructor. Dates and the total sum cross the database as longs through one
 * shared TypeConverters instance: dateToLong and bigDecimalToLong on write, longToDate and
 * longToBigDecimal on read. Fixed-SQL reads locate columns with getColumnIndexOrThrow, while
 * caller-supplied queries go through mapProductDetails, which accepts result sets that lack
 * columns. The blocking methods assert that no suspending transaction is active, while the
 * LiveData and paging reads re-run whenever the writeoff table is invalidated.
 */
package app.writeoff4;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import writeoffentity.ProductDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method goes through the RoomDatabase passed to the constructor. The insertion adapter and
 * the converter instance are created once per DAO and reused by all calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WriteOffDaoImpl implements WriteOffDao {
  // Set once in the constructor. Each query, transaction, insertion and invalidation hook in this
  // class runs against it.
  private final RoomDatabase __db;

  // Built in the constructor against __db. Each insert call runs the statement text from
  // createQuery after bind has filled the twelve positions for the given entity.
  private final EntityInsertionAdapter<ProductDetails> __insertionAdapterOfProductDetails;

  // Shared by the insert binding and by every read path, so a value written with one conversion is
  // read back with the matching inverse from the same instance.
  private final TypeConverters __typeConverters = new TypeConverters();

  // The adapter is an anonymous subclass. Its createQuery and bind must agree on column order,
  // because bind addresses parameters by position rather than by name.
  public WriteOffDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductDetails = new EntityInsertionAdapter<ProductDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that collides on a primary key or unique constraint and
        // inserts the new one, so save also acts as an update. The column order here fixes bind
        // positions 1 to 12.
        return "INSERT OR REPLACE INTO `writeoff` (`id`,`userId`,`outletId`,`inventoryId`,`createDate`,`operationDate`,`purposeCode`,`comment`,`totalSum`,`operationNumber`,`externalId`,`warehouseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDetails value) {
        // Positions follow the column list: 1 id from getId(), 2 userId from getUserId(), 3 outletId from getOutletId(),
        // 4 inventoryId from getInventoryId(). A null value is written as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getOutletId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOutletId());
        }
        if (value.getInventoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInventoryId());
        }
        final Long _tmp;
        // Position 5 createDate comes from getCreateDate() and position 6 operationDate from getOperationDate(), both as
        // longs. A null from the converter is bound as NULL, not as a number.
        _tmp = __typeConverters.dateToLong(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __typeConverters.dateToLong(value.getOperationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Position 7 purposeCode comes from getPurposeCode() and position 8 comment from getComment().
        if (value.getPurposeCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPurposeCode());
        }
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        final Long _tmp_2;
        // Position 9 totalSum comes from getTotalSum() through bigDecimalToLong. Reads rebuild it with
        // longToBigDecimal, so the two conversions must stay inverses for the sum to come back
        // unchanged.
        _tmp_2 = __typeConverters.bigDecimalToLong(value.getTotalSum());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Positions 10 operationNumber from getOperationNumber(), 11 externalId from getExternalId(), and 12 warehouseId from
        // l().
        if (value.getOperationNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOperationNumber());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExternalId());
        }
        if (value.getWarehouseId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWarehouseId());
        }
      }
    };
  }

  // Reports no converters for the database to supply. The TypeConverters used here is created
  // directly by the field initializer above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Wraps the insert in its own transaction. If insert throws, setTransactionSuccessful is
  // skipped, and endTransaction in the finally block rolls the write back.
  @Override
  public void save(final ProductDetails productDetails) {
    // Throws if a suspending Room transaction is active, because this blocking write would not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductDetails.insert(productDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData that runs the SELECT whenever it becomes active and again each time the
  // writeoff table is invalidated, for example after save. It emits null while no row has the id.
  @Override
  public LiveData<ProductDetails> getLiveById(final String id) {
    final String _sql = "SELECT * FROM writeoff WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because id = NULL is never true in SQL, the LiveData then emits
    // null on every run.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means the query runs outside a transaction. The one-element table array is the set the
    // invalidation tracker watches to trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"writeoff"}, false, new Callable<ProductDetails>() {
      @Override
      public ProductDetails call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement, so the statement must stay
        // alive between runs and is not released in this finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks the named column. Since the query is
          // SELECT *, that would mean the table and this mapping have drifted apart.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
          final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDate");
          final int _cursorIndexOfPurposeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "purposeCode");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSum");
          final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final ProductDetails _result;
          // Only the first row is read. The id match is expected to select at most one row, and an
          // empty result yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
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
            // The raw long, or null for an SQL NULL, goes through longToDate, which is the inverse
            // direction of the dateToLong used in bind.
            _tmpCreateDate = __typeConverters.longToDate(_tmp);
            final Date _tmpOperationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOperationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
            }
            _tmpOperationDate = __typeConverters.longToDate(_tmp_1);
            final String _tmpPurposeCode;
            if (_cursor.isNull(_cursorIndexOfPurposeCode)) {
              _tmpPurposeCode = null;
            } else {
              _tmpPurposeCode = _cursor.getString(_cursorIndexOfPurposeCode);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final BigDecimal _tmpTotalSum;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTotalSum)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
            }
            // totalSum is rebuilt from the stored long. Any precision lost when bigDecimalToLong
            // converted the original value is not restored here.
            _tmpTotalSum = __typeConverters.longToBigDecimal(_tmp_2);
            final String _tmpOperationNumber;
            if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
              _tmpOperationNumber = null;
            } else {
              _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpWarehouseId;
            if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
              _tmpWarehouseId = null;
            } else {
              _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
            }
            // All twelve values are passed by position. Swapping two String arguments would still
            // compile but would silently mix fields, so this order must follow the ProductDetails
            // constructor.
            _result = new ProductDetails(_tmpId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpPurposeCode,_tmpComment,_tmpTotalSum,_tmpOperationNumber,_tmpExternalId,_tmpWarehouseId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of call() uses the same statement, so it is returned to Room's pool only when
      // this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Raw queries may omit columns, so missing ones map to null.
  @NonNull
  private ProductDetails mapProductDetails(@NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a column the cursor lacks, unlike the getColumnIndexOrThrow
    // used by the fixed queries. Each field below checks for -1 before reading.
    final int idIdx = cursor.getColumnIndex("id");
    final int userIdIdx = cursor.getColumnIndex("userId");
    final int outletIdIdx = cursor.getColumnIndex("outletId");
    final int inventoryIdIdx = cursor.getColumnIndex("inventoryId");
    final int createDateIdx = cursor.getColumnIndex("createDate");
    final int operationDateIdx = cursor.getColumnIndex("operationDate");
    final int purposeCodeIdx = cursor.getColumnIndex("purposeCode");
    final int commentIdx = cursor.getColumnIndex("comment");
    final int totalSumIdx = cursor.getColumnIndex("totalSum");
    final int operationNumberIdx = cursor.getColumnIndex("operationNumber");
    final int externalIdIdx = cursor.getColumnIndex("externalId");
    final int warehouseIdIdx = cursor.getColumnIndex("warehouseId");
    final String id;
    // For String fields, an absent column and an SQL NULL value are treated alike: both produce
    // null.
    if (idIdx == -1 || cursor.isNull(idIdx)) {
      id = null;
    } else {
      id = cursor.getString(idIdx);
    }
    final String userId;
    if (userIdIdx == -1 || cursor.isNull(userIdIdx)) {
      userId = null;
    } else {
      userId = cursor.getString(userIdIdx);
    }
    final String outletId;
    if (outletIdIdx == -1 || cursor.isNull(outletIdIdx)) {
      outletId = null;
    } else {
      outletId = cursor.getString(outletIdIdx);
    }
    final String inventoryId;
    if (inventoryIdIdx == -1 || cursor.isNull(inventoryIdIdx)) {
      inventoryId = null;
    } else {
      inventoryId = cursor.getString(inventoryIdIdx);
    }
    final Date createDate;
    // For converted fields, an absent column yields null without calling the converter. A present
    // column holding NULL still passes null to longToDate, so the two cases differ if the
    // converter maps null to something else.
    if (createDateIdx == -1) {
      createDate = null;
    } else {
      final Long _tmp;
      if (cursor.isNull(createDateIdx)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(createDateIdx);
      }
      createDate = __typeConverters.longToDate(_tmp);
    }
    final Date operationDate;
    if (operationDateIdx == -1) {
      operationDate = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(operationDateIdx)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(operationDateIdx);
      }
      operationDate = __typeConverters.longToDate(_tmp_1);
    }
    final String purposeCode;
    if (purposeCodeIdx == -1 || cursor.isNull(purposeCodeIdx)) {
      purposeCode = null;
    } else {
      purposeCode = cursor.getString(purposeCodeIdx);
    }
    final String comment;
    if (commentIdx == -1 || cursor.isNull(commentIdx)) {
      comment = null;
    } else {
      comment = cursor.getString(commentIdx);
    }
    final BigDecimal totalSum;
    // Same split as for the dates: a missing totalSum column skips longToBigDecimal, and a NULL
    // value is still handed to it.
    if (totalSumIdx == -1) {
      totalSum = null;
    } else {
      final Long _tmp_2;
      if (cursor.isNull(totalSumIdx)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(totalSumIdx);
      }
      totalSum = __typeConverters.longToBigDecimal(_tmp_2);
    }
    final String operationNumber;
    if (operationNumberIdx == -1 || cursor.isNull(operationNumberIdx)) {
      operationNumber = null;
    } else {
      operationNumber = cursor.getString(operationNumberIdx);
    }
    final String externalId;
    if (externalIdIdx == -1 || cursor.isNull(externalIdIdx)) {
      externalId = null;
    } else {
      externalId = cursor.getString(externalIdIdx);
    }
    final String warehouseId;
    if (warehouseIdIdx == -1 || cursor.isNull(warehouseIdIdx)) {
      warehouseId = null;
    } else {
      warehouseId = cursor.getString(warehouseIdIdx);
    }
    // The cursor is neither moved nor closed here. Callers position it on a row and keep ownership
    // of it.
    return new ProductDetails(id, userId, outletId, inventoryId, createDate, operationDate, purposeCode, comment, totalSum, operationNumber, externalId, warehouseId);
  }

  // Each create() call builds a new data source over the caller's query. After an invalidation,
  // the paging library asks the factory again and receives a fresh source.
  @Override
  public DataSource.Factory<Integer, ProductDetails> getPagingByQuery(
      final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, ProductDetails>() {
      @Override
      public LimitOffsetDataSource<ProductDetails> create() {
        // The arguments mean: no transaction, register the invalidation observer at once, and
        // watch the writeoff table, so any write there invalidates the current source.
        return new LimitOffsetDataSource<ProductDetails>(__db, query, false, true, new String[]{"writeoff"}) {
          @Override
          @NonNull
          protected List<ProductDetails> convertRows(@NonNull final Cursor cursor) {
            // getCount sizes the list up front. The loop then maps each row of the page that
            // LimitOffsetDataSource loaded, using mapProductDetails so that projections lacking
            // columns still work.
            final int count = cursor.getCount();
            final List<ProductDetails> list = new ArrayList<ProductDetails>(count);
            while(cursor.moveToNext()) {
              list.add(mapProductDetails(cursor));
            }
            return list;
          }
        };
      }
    };
  }

  // Returns the smallest stored createDate among rows with the given warehouseId. MIN compares the
  // longs written by dateToLong, and the winner is converted back by longToDate.
  @Override
  public Date getLastCreateDate(final String warehouseId) {
    // An aggregate over zero matching rows still returns one row holding NULL. With no match or a
    // null warehouseId, the result is therefore longToDate(null), not the else branch.
    final String _sql = "SELECT MIN(createDate) FROM writeoff WHERE warehouseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    // The assertion runs after binding but before the query, so a call made inside a suspending
    // transaction throws before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // An aggregate always yields a row in SQLite. The else branch covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __typeConverters.longToDate(_tmp);
      } else {
        _result=null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's pool even if conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a caller-built query synchronously and maps every row with mapProductDetails. No rows
  // gives an empty list, never null. The query object stays owned by the caller.
  @Override
  public List<ProductDetails> getByQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized from getCount before iterating. moveToNext starts from before the first
      // row, so each row is visited once.
      final List<ProductDetails> _result = new ArrayList<ProductDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDetails _item;
        _item = mapProductDetails(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns the first row whose inventoryId matches. The SQL has no ORDER BY, so if several rows
  // share an inventoryId, SQLite decides which one comes first. A null argument or no match gives
  // null.
  @Override
  public ProductDetails getByInventoryId(final String inventoryId) {
    final String _sql = "SELECT * FROM writeoff WHERE inventoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes inventoryId = NULL false for every row, so a null argument always returns
    // null.
    if (inventoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDate");
      final int _cursorIndexOfPurposeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "purposeCode");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSum");
      final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final ProductDetails _result;
      // Columns were already resolved above, so a reshaped table fails at lookup even when no row
      // matches.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        _tmpCreateDate = __typeConverters.longToDate(_tmp);
        final Date _tmpOperationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOperationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
        }
        _tmpOperationDate = __typeConverters.longToDate(_tmp_1);
        final String _tmpPurposeCode;
        if (_cursor.isNull(_cursorIndexOfPurposeCode)) {
          _tmpPurposeCode = null;
        } else {
          _tmpPurposeCode = _cursor.getString(_cursorIndexOfPurposeCode);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final BigDecimal _tmpTotalSum;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalSum)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
        }
        // Like the other reads, totalSum is rebuilt with longToBigDecimal from the long that
        // bigDecimalToLong stored.
        _tmpTotalSum = __typeConverters.longToBigDecimal(_tmp_2);
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        _result = new ProductDetails(_tmpId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpPurposeCode,_tmpComment,_tmpTotalSum,_tmpOperationNumber,_tmpExternalId,_tmpWarehouseId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement came from RoomSQLiteQuery.acquire and goes back to the shared pool here. It
      // must not be used after release.
      _statement.release();
    }
  }

  // Blocking counterpart of getLiveById with the same SQL. It reads one row at call time and does
  // not follow later changes.
  @Override
  public ProductDetails getById(final String docId) {
    final String _sql = "SELECT * FROM writeoff WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null docId binds NULL, which matches no row, so the method returns null.
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOutletId = CursorUtil.getColumnIndexOrThrow(_cursor, "outletId");
      final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDate");
      final int _cursorIndexOfPurposeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "purposeCode");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSum");
      final int _cursorIndexOfOperationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNumber");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final ProductDetails _result;
      // A missing row gives null rather than an exception, so callers must handle null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        _tmpCreateDate = __typeConverters.longToDate(_tmp);
        final Date _tmpOperationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOperationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOperationDate);
        }
        _tmpOperationDate = __typeConverters.longToDate(_tmp_1);
        final String _tmpPurposeCode;
        if (_cursor.isNull(_cursorIndexOfPurposeCode)) {
          _tmpPurposeCode = null;
        } else {
          _tmpPurposeCode = _cursor.getString(_cursorIndexOfPurposeCode);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final BigDecimal _tmpTotalSum;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalSum)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSum);
        }
        _tmpTotalSum = __typeConverters.longToBigDecimal(_tmp_2);
        final String _tmpOperationNumber;
        if (_cursor.isNull(_cursorIndexOfOperationNumber)) {
          _tmpOperationNumber = null;
        } else {
          _tmpOperationNumber = _cursor.getString(_cursorIndexOfOperationNumber);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        // Same positional constructor call as in the other fixed-SQL reads. A change to
        // ProductDetails' parameter order has to be made in all three places.
        _result = new ProductDetails(_tmpId,_tmpUserId,_tmpOutletId,_tmpInventoryId,_tmpCreateDate,_tmpOperationDate,_tmpPurposeCode,_tmpComment,_tmpTotalSum,_tmpOperationNumber,_tmpExternalId,_tmpWarehouseId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Release happens after close so the pooled statement is not reused while its cursor is
      // still open.
      _statement.release();
    }
  }
}
