/*
 * Stores and reads measure rows through Room. The constructor prepares one insertion adapter,
 * whose bind() maps a MeasureEntity onto the five INSERT placeholders, and insertAll runs it over
 * a whole list inside one transaction. getByTypeAsFlow returns a Flow that re-queries whenever the
 * measure table changes, count returns the row count and getByCode returns the first matching row
 * or null. A single TypeConverters instance turns CatalogItemType to and from the integer type
 * column on both write and read paths. The suspend-style methods return through the given
 * Continuation.
 */
package app.measure.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kz.soldanor.trinity.common.model.CatalogItemType;

import kotlin.Unit;

public final class MeasureDao_Impl implements MeasureDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every insertAll call. Its bind positions must match the
   * column order in createQuery.
   */
  private final EntityInsertionAdapter<MeasureEntity> __insertionAdapterOfMeasureEntity;

  private final TypeConverters __typeConverters = new TypeConverters();

  public MeasureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeasureEntity = new EntityInsertionAdapter<MeasureEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint replaces the stored row
        // instead of aborting the insert.
        return "INSERT OR REPLACE INTO `measure` (`code`,`name`,`nameEn`,`nameKk`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MeasureEntity value) {
        // Each nullable String goes to bindNull explicitly. Positions 1 to 4 follow the column
        // list: code, name, nameEn, nameKk.
        if (value.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getNameEn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getNameEn());
        }
        if (value.getNameKk() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNameKk());
        }
        // The converter yields a boxed Integer for column 5, and a null result is written as SQL
        // NULL.
        final Integer _tmp = __typeConverters.catalogItemTypeToInt(value.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
  }

  /**
   * Empty because TypeConverters is created directly in the field above rather than supplied by
   * the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<MeasureEntity> measure,
      final Continuation<? super Unit> resultContinuation) {
    // The true flag makes Room run the callable as a transaction, and the result reaches the
    // caller through resultContinuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // setTransactionSuccessful() is reached only when insert() returns normally, while endTransaction() runs in every case, including a
        // throw from insert().
        try {
          // All elements of the list go in under one transaction, so a failure on any row rolls
          // back every row of the call. An empty list commits with nothing written.
          __insertionAdapterOfMeasureEntity.insert(measure);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, resultContinuation);
  }

  @Override
  public Flow<List<MeasureEntity>> getByTypeAsFlow(CatalogItemType type) {
    final String _sql = "SELECT * FROM measure WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = __typeConverters.catalogItemTypeToInt(type);
    // A null type binds NULL, and type = NULL is never true in SQL, so that flow emits only empty
    // lists.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Room re-runs call() each time the measure table is invalidated and emits a new list. The
    // false flag means no transaction wraps the read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"measure"}, new Callable<List<MeasureEntity>>() {
      @Override
      public List<MeasureEntity> call() throws Exception {
        // The same _statement is executed on every re-run, which is why call() closes only the
        // cursor and not the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per query run rather than once per row.
          final int _cursorIndexOfCode = CursorUtils.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameEn = CursorUtils.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfNameKk = CursorUtils.getColumnIndexOrThrow(_cursor, "nameKk");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          // Capacity is preset to the row count, so 12 rows fill a list of 12 without regrowing.
          final List<MeasureEntity> _result = new ArrayList<MeasureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeasureEntity _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameEn;
            if (_cursor.isNull(_cursorIndexOfNameEn)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            }
            final String _tmpNameKk;
            if (_cursor.isNull(_cursorIndexOfNameKk)) {
              _tmpNameKk = null;
            } else {
              _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
            }
            // Read as a boxed Integer so that a NULL column reaches intToCatalogItemType as null,
            // not as the 0 getInt would give.
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final CatalogItemType _tmpType_1 = __typeConverters.intToCatalogItemType(_tmpType);
            _item = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, because the flow may
        // reuse it until then.
        _statement.release();
      }
    });
  }

  @Override
  public Object count(final Continuation<? super Long> p0) {
    // count(*) returns one row even on an empty table, holding 0 in that case.
    final String _sql = "SELECT count(*) FROM measure";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal ties the query to coroutine cancellation, so a cancelled caller can abort the
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This callable runs once, so the statement is released right after use, unlike in the
          // flow query.
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object getByCode(final String code,
      final Continuation<? super MeasureEntity> resultContinuation) {
    final String _sql = "SELECT * FROM measure WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and code = NULL matches no row, so the result is null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MeasureEntity>() {
      @Override
      public MeasureEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfCode = CursorUtils.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameEn = CursorUtils.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfNameKk = CursorUtils.getColumnIndexOrThrow(_cursor, "nameKk");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final MeasureEntity _result;
          // Only the first row is read; with no match the method yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameEn;
            if (_cursor.isNull(_cursorIndexOfNameEn)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            }
            final String _tmpNameKk;
            if (_cursor.isNull(_cursorIndexOfNameKk)) {
              _tmpNameKk = null;
            } else {
              _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final CatalogItemType _tmpType_1 = __typeConverters.intToCatalogItemType(_tmpType);
            _result = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, resultContinuation);
  }
}
