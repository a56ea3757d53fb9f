/*
 * Reads and writes the writeoff_purpose table through Room, mapping each row's code, name, nameEn
 * and nameKk columns to a WriteOffPurposeEntity. The constructor builds an insert adapter and a
 * shared delete statement on the given database. Queries are offered as LiveData that reloads when
 * the table changes, as a paging factory that loads LIMIT/OFFSET pages, and as blocking calls.
 * replaceAll writes a batch of entities inside a single transaction.
 */
package app.writeoff3;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WriteoffPurposeDaoImpl implements WriteOffPurposeDao {
	/**
	 * Database that every query, statement and transaction here runs against.
	 */
	private final RoomDatabase __db;

	/**
	 * Binds an entity's four string fields to the four placeholders of the insert query.
	 */
	private final EntityInsertionAdapter<WriteOffPurposeEntity> __insertionAdapterOfWriteOffPurposeEntity;

	/**
	 * Compiled once and reused by Room for each execution, rather than being prepared on every
	 * call.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public WriteoffPurposeDaoImpl(RoomDatabase __db) {
		super();
		this.__db = __db;
		this.__insertionAdapterOfWriteOffPurposeEntity = new EntityInsertionAdapter<WriteOffPurposeEntity>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE overwrites an existing row when the new row conflicts on a key or
				// unique column, instead of failing the insert.
				return "INSERT OR REPLACE INTO `writeoff_purpose` (`code`,`name`,`nameEn`,`nameKk`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, WriteOffPurposeEntity value) {
				// Each field is checked so that a null value is bound as SQL NULL rather than
				// passed to bindString.
				if (value.getCode() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getCode());
				}
				if (value.getName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getName());
				}
				if (value.getNameEn() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getNameEn());
				}
				if (value.getNameKk() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getNameKk());
				}
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE from writeoff_purpose";
				return _query;
			}
		};
	}

	/**
	 * Empty because every column maps straight to a String, so no type converter is needed.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public LiveData<List<WriteOffPurposeEntity>> observeAll() {
		final String _sql = "SELECT * from writeoff_purpose order by code";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The callable runs again each time the invalidation tracker reports a change to
		// writeoff_purpose, so observers always get a fresh list ordered by code.
		return this.__db.getInvalidationTracker().createLiveData(new String[]{"writeoff_purpose"}, false, new Callable<List<WriteOffPurposeEntity>>() {
			@Override
			public List<WriteOffPurposeEntity> call() {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
					final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
					// The list is sized to the row count up front, so adding rows never makes it
					// grow.
					final List<WriteOffPurposeEntity> _result = new ArrayList<WriteOffPurposeEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WriteOffPurposeEntity _item;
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
						// Constructor arguments follow column order: code, name, nameEn, nameKk.
						_item = new WriteOffPurposeEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Only the cursor is closed here; the statement must outlive this call because
					// the LiveData runs it again after each change.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// The pooled statement is returned only when the callable is garbage-collected, as
				// it may run any number of times before then.
				_statement.release();
			}
		});
	}

	@Override
	public DataSource.Factory<Integer, WriteOffPurposeEntity> getPagingSourceFactory() {
		final String _sql = "SELECT * from writeoff_purpose order by code";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return new DataSource.Factory<Integer, WriteOffPurposeEntity>() {
			@Override
			public LimitOffsetDataSource<WriteOffPurposeEntity> create() {
				// Wraps the query with LIMIT/OFFSET per page, runs it outside a transaction
				// (false), and registers the table observer at once (true), so the source is
				// invalidated when writeoff_purpose changes; ORDER BY code keeps pages in a stable
				// order.
				return new LimitOffsetDataSource<WriteOffPurposeEntity>(__db, _statement, false, true, new String[]{"writeoff_purpose"}) {
					@Override
					protected List<WriteOffPurposeEntity> convertRows(Cursor cursor) {
						// Column indexes are looked up again for each page's cursor.
						final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
						final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
						final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(cursor, "nameEn");
						final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(cursor, "nameKk");
						final List<WriteOffPurposeEntity> _result = new ArrayList<WriteOffPurposeEntity>(cursor.getCount());
						while (cursor.moveToNext()) {
							final WriteOffPurposeEntity _item;
							final String _tmpCode;
							if (cursor.isNull(_cursorIndexOfCode)) {
								_tmpCode = null;
							} else {
								_tmpCode = cursor.getString(_cursorIndexOfCode);
							}
							final String _tmpName;
							if (cursor.isNull(_cursorIndexOfName)) {
								_tmpName = null;
							} else {
								_tmpName = cursor.getString(_cursorIndexOfName);
							}
							final String _tmpNameEn;
							if (cursor.isNull(_cursorIndexOfNameEn)) {
								_tmpNameEn = null;
							} else {
								_tmpNameEn = cursor.getString(_cursorIndexOfNameEn);
							}
							final String _tmpNameKk;
							if (cursor.isNull(_cursorIndexOfNameKk)) {
								_tmpNameKk = null;
							} else {
								_tmpNameKk = cursor.getString(_cursorIndexOfNameKk);
							}
							_item = new WriteOffPurposeEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk);
							_result.add(_item);
						}
						return _result;
					}
				};
			}
		};
	}

	@Override
	public long count() {
		final String _sql = "SELECT count(*) from writeoff_purpose";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Throws if a blocking call like this one is made inside a suspending transaction.
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final long _result;
			// count(*) returns exactly one row; the 0 branch covers only a cursor that has no
			// rows.
			if (_cursor.moveToFirst()) {
				_result = _cursor.getLong(0);
			} else {
				_result = 0;
			}
			return _result;
		} finally {
			_cursor.close();
			// Returns the statement to Room's pool only after the cursor is closed, whether the
			// read succeeded or threw.
			_statement.release();
		}
	}

	@Override
	public WriteOffPurposeEntity findByCode(String code) {
		final String _sql = "SELECT * from writeoff_purpose where code = ?";
      // One bind slot; index 1 refers to the single ? in the WHERE clause.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null code binds NULL, and since code = NULL is never true in SQL, the query then finds
		// no row and the method returns null.
		if (code == null) {
         _statement.bindNull(_argIndex);
		} else {
         _statement.bindString(_argIndex, code);
		}
      __db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
			final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
			final WriteOffPurposeEntity _result;
			// Only the first matching row is read; any further rows are ignored.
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
				_result = new WriteOffPurposeEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<WriteOffPurposeEntity> getAll() {
		// Unlike observeAll and the paging query, this query has no ORDER BY, so the row order is
		// not defined.
		final String _sql = "SELECT * from writeoff_purpose";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
			final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKk");
			final List<WriteOffPurposeEntity> _result = new ArrayList<WriteOffPurposeEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final WriteOffPurposeEntity _item;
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
				_item = new WriteOffPurposeEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void replaceAll(List<WriteOffPurposeEntity> all) {
		// Must be called off any suspending transaction, because the work below blocks until it
		// finishes.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Each entity goes through the INSERT OR REPLACE adapter. Rows whose key is absent
			// from the list are not touched.
			__insertionAdapterOfWriteOffPurposeEntity.insert(all);
			// Marks the transaction for commit; if insert throws, this line is skipped and
			// endTransaction rolls the whole batch back.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

}
