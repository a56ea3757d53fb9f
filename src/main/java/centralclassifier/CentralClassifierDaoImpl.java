/*
 * Runs the classifier DAO's queries against Room's database by binding each argument by hand and
 * mapping rows through one shared cursor-to-entity converter. Status values pass through the
 * TypeConverters instance in both directions and are stored as integers in the status column. The
 * two paged methods return factories whose data sources re-run a query built by the caller, page
 * by page with limit and offset. The detail variant then loads child rows for the whole page in
 * one batched IN query keyed by each parent's externalId. Both writes open their own transaction,
 * and the blocking reads assert they are not inside a suspending transaction.
 */
package centralclassifier;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CentralClassifierDao over the central_classifier table. The children of a detail row are read from the
 * central_classifier_with_product_count view, which carries each child's productCount.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CentralClassifierDaoImpl implements CentralClassifierDao {
  private final RoomDatabase __db;

  // Binds one entity into an INSERT OR REPLACE, so a row that conflicts on a key is replaced
  // rather than rejected.
  private final EntityInsertionAdapter<CentralClassifierEntity> __insertionAdapterOfCentralClassifierEntity;

  // Reusable UPDATE statement shared by all updateStatus calls; each acquire must be paired with a
  // release so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Turns RowStatus into the integer stored in the status column and back; when the converter
  // returns null, the code binds SQL NULL.
  private final TypeConverters __typeConverters = new TypeConverters();

  public CentralClassifierDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCentralClassifierEntity = new EntityInsertionAdapter<CentralClassifierEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `central_classifier` (`externalId`,`name`,`nameEn`,`nameKk`,`parentExternalId`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CentralClassifierEntity entity) {
        // The four name and id columns are bound with no null branch, unlike parentExternalId.
        // Bind positions 1 to 6 must follow the column order written in createQuery.
        statement.bindString(1, entity.getExternalId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getNameEn());
        statement.bindString(4, entity.getNameKk());
        // A null parentExternalId marks a top-level classifier and is stored as SQL NULL, which
        // the parent queries below select with IS NULL or IS.
        if (entity.getParentExternalId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParentExternalId());
        }
        final Integer _tmp_6 = __typeConverters.cashStatusToInt(entity.getStatus());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Status is placeholder 1 and externalId is placeholder 2, and updateStatus binds them in
        // that order.
        final String _query = "UPDATE central_classifier SET status = ? WHERE externalId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CentralClassifierEntity item) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Because the single insert sits in a transaction, endTransaction in finally rolls it back if
    // the adapter throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCentralClassifierEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, CentralClassifierDetailEntity> getDetailPaged(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return new DataSource.Factory<Integer, CentralClassifierDetailEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<CentralClassifierDetailEntity> create() {
        // The two true flags run each page load in a transaction and register the invalidation
        // observer at once. The source watches only the central_classifier table.
        return new LimitOffsetDataSource<CentralClassifierDetailEntity>(__db, _internalQuery, true, true, "central_classifier") {
          @Override
          @NonNull
          protected List<CentralClassifierDetailEntity> convertRows(@NonNull final Cursor cursor) {
            // If productCount or childSumProductCount is absent from the query, every row gets 0
            // for it instead of an error.
            final int _cursorIndexOfProductCount = CursorUtil.getColumnIndex(cursor, "productCount");
            final int _cursorIndexOfChildSumProductCount = CursorUtil.getColumnIndex(cursor, "childSumProductCount");
            final List<CentralClassifierEntity> _entities = new ArrayList<CentralClassifierEntity>(cursor.getCount());
            final List<Integer> _productCounts = new ArrayList<Integer>(cursor.getCount());
            final List<Integer> _childSums = new ArrayList<Integer>(cursor.getCount());
            // Keys are parent externalIds. Each parent gets an empty list up front, so one with no
            // children ends with an empty list, not null. Rows on a page that share an externalId
            // share one list.
            final ArrayMap<String, ArrayList<CentralClassifierWithProductCountView>> _collectionChildCentralClassifiers = new ArrayMap<String, ArrayList<CentralClassifierWithProductCountView>>();
            while (cursor.moveToNext()) {
              final CentralClassifierEntity _tmpEntity = __entityCursorConverter_centralclassifierCentralClassifierEntity(cursor);
              _entities.add(_tmpEntity);
              _productCounts.add(_cursorIndexOfProductCount == -1 ? 0 : cursor.getInt(_cursorIndexOfProductCount));
              _childSums.add(_cursorIndexOfChildSumProductCount == -1 ? 0 : cursor.getInt(_cursorIndexOfChildSumProductCount));
              if (_collectionChildCentralClassifiers.get(_tmpEntity.getExternalId()) == null) {
                _collectionChildCentralClassifiers.put(_tmpEntity.getExternalId(), new ArrayList<CentralClassifierWithProductCountView>());
              }
            }
            // One batched query fills every list in the map. It must run after the loop so that
            // every parent on the page is already a key.
            __fetchRelationshipcentralClassifierAscentralclassifierCentralClassifierWithProductCountView(_collectionChildCentralClassifiers);
            final List<CentralClassifierDetailEntity> _res = new ArrayList<CentralClassifierDetailEntity>(_entities.size());
            // The three parallel lists share index _i, which keeps each entity lined up with its
            // counts and children. Example: a page with parents A and B, where only A has children
            // X and Y, gives [Detail(A, …, [X, Y]), Detail(B, …, [])].
            for (int _i = 0; _i < _entities.size(); _i++) {
              final CentralClassifierEntity _tmpEntity = _entities.get(_i);
              _res.add(new CentralClassifierDetailEntity(_tmpEntity, _productCounts.get(_i), _childSums.get(_i), _collectionChildCentralClassifiers.get(_tmpEntity.getExternalId())));
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CentralClassifierWithChildCountEntity> getChildCountPaged(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return new DataSource.Factory<Integer, CentralClassifierWithChildCountEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<CentralClassifierWithChildCountEntity> create() {
        // Has the same paging shape as getDetailPaged, but no child relation is fetched, so each
        // page costs one query.
        return new LimitOffsetDataSource<CentralClassifierWithChildCountEntity>(__db, _internalQuery, true, true, "central_classifier") {
          @Override
          @NonNull
          protected List<CentralClassifierWithChildCountEntity> convertRows(@NonNull final Cursor cursor) {
            // If the caller's query has no childCount column, every row gets 0.
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndex(cursor, "childCount");
            final List<CentralClassifierWithChildCountEntity> _res = new ArrayList<CentralClassifierWithChildCountEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CentralClassifierEntity _tmpCentralClassifierEntity = __entityCursorConverter_centralclassifierCentralClassifierEntity(cursor);
              final int _tmpChildCount = _cursorIndexOfChildCount == -1 ? 0 : cursor.getInt(_cursorIndexOfChildCount);
              _res.add(new CentralClassifierWithChildCountEntity(_tmpCentralClassifierEntity, _tmpChildCount));
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public CentralClassifierEntity findByExternalId(final String externalId) {
    // LIMIT 1 with moveToFirst gives the first matching row, or null when nothing matches.
    final String _sql = "SELECT * FROM central_classifier WHERE externalId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, externalId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CentralClassifierEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_centralclassifierCentralClassifierEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The pooled query goes back to RoomSQLiteQuery's pool in finally, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<CentralClassifierEntity>> getAllByParentExternalIdAsFlow(final String parentExternalId, final RowStatus status) {
    // IS compares with NULL handled: binding NULL matches rows whose parentExternalId is NULL, the
    // top-level rows, and binding a string acts like =.
    final String _sql = "SELECT * FROM central_classifier WHERE parentExternalId IS ? AND status = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentExternalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentExternalId);
    }
    _argIndex++;
    final Integer _tmpArg1 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg1);
    }
    // The flow runs call() again each time central_classifier changes, reusing the same bound
    // statement. That is why the statement is released in finalize rather than after each run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"central_classifier"}, new Callable<List<CentralClassifierEntity>>() {
      @Override
      @Nullable
      public List<CentralClassifierEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CentralClassifierEntity> _result = new ArrayList<CentralClassifierEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CentralClassifierEntity _item;
            _item = __entityCursorConverter_centralclassifierCentralClassifierEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CentralClassifierEntity> getAllByParentExternalId(final String parentExternalId, final RowStatus status) {
    // The parent value fills placeholders 1 and 2. For "A", ('A' IS NULL AND …) is false and
    // parentExternalId = 'A' decides the match. For null, the first branch selects rows whose
    // parentExternalId IS NULL, while = NULL matches nothing.
    final String _sql = "SELECT * FROM central_classifier WHERE ((? IS NULL AND parentExternalId IS NULL) OR parentExternalId = ?) AND status = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (parentExternalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentExternalId);
    }
    _argIndex++;
    if (parentExternalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentExternalId);
    }
    // The index now points past both parent placeholders, so status goes into placeholder 3.
    _argIndex++;
    final Integer _tmpArg2 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CentralClassifierEntity> _result = new ArrayList<CentralClassifierEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CentralClassifierEntity _item;
        _item = __entityCursorConverter_centralclassifierCentralClassifierEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatus(final String externalId, final RowStatus status) {
    // The update runs in its own transaction. The outer finally returns the shared statement even
    // if beginTransaction or the update throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _statement = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    final Integer _tmpArg0 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg0);
    }
    _argIndex++;
    _statement.bindString(_argIndex, externalId);
    try {
      __db.beginTransaction();
      try {
        _statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_statement);
    }
  }

  @Override
  public long countByStatus(final RowStatus status) {
    final String _sql = "SELECT COUNT(*) FROM central_classifier WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmpArg0 = __typeConverters.cashStatusToInt(status);
    if (_tmpArg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends every child of every key in _map from the central_classifier_with_product_count view,
  // using one IN query with one placeholder per key. An empty map returns at once, so no IN ()
  // with zero placeholders is ever built.
  private void __fetchRelationshipcentralClassifierAscentralclassifierCentralClassifierWithProductCountView(
      @NonNull final ArrayMap<String, ArrayList<CentralClassifierWithProductCountView>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `central_classifier_with_product_count` WHERE `parentExternalId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in ArrayMap index order, one per placeholder, matching the count passed to
    // acquire.
    for (int _i = 0; _i < _inputSize; _i++) {
      _stmt.bindString(_argIndex, _map.keyAt(_i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a parentExternalId column, no row can be matched to a parent, so every list stays
      // as the caller left it.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentExternalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndex(_cursor, "productCount");
      while (_cursor.moveToNext()) {
        // A NULL parent cannot equal any key, and a parent missing from the map gives a null list.
        // Both are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final ArrayList<CentralClassifierWithProductCountView> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          // Children go through the same entity converter, so the view's columns are read by their
          // central_classifier names, and a missing productCount gives 0.
          final CentralClassifierEntity _tmpEntity = __entityCursorConverter_centralclassifierCentralClassifierEntity(_cursor);
          final int _tmpProductCount = _cursorIndexOfProductCount == -1 ? 0 : _cursor.getInt(_cursorIndexOfProductCount);
          _tmpRelation.add(new CentralClassifierWithProductCountView(_tmpEntity, _tmpProductCount));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Looks up columns by name rather than by position, so one converter serves SELECT * on the
  // table, the view and the paged queries built by callers. Any column that is missing or NULL
  // becomes null, including status, which reaches intToCashStatus as null.
  private CentralClassifierEntity __entityCursorConverter_centralclassifierCentralClassifierEntity(@NonNull final Cursor cursor) {
    final CentralClassifierEntity _entity;
    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(cursor, "externalId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfNameEn = CursorUtil.getColumnIndex(cursor, "nameEn");
    final int _cursorIndexOfNameKk = CursorUtil.getColumnIndex(cursor, "nameKk");
    final int _cursorIndexOfParentExternalId = CursorUtil.getColumnIndex(cursor, "parentExternalId");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final String _tmpExternalId;
    if (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) {
      _tmpExternalId = null;
    } else {
      _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpNameEn;
    if (_cursorIndexOfNameEn == -1 || cursor.isNull(_cursorIndexOfNameEn)) {
      _tmpNameEn = null;
    } else {
      _tmpNameEn = cursor.getString(_cursorIndexOfNameEn);
    }
    final String _tmpNameKk;
    if (_cursorIndexOfNameKk == -1 || cursor.isNull(_cursorIndexOfNameKk)) {
      _tmpNameKk = null;
    } else {
      _tmpNameKk = cursor.getString(_cursorIndexOfNameKk);
    }
    final String _tmpParentExternalId;
    if (_cursorIndexOfParentExternalId == -1 || cursor.isNull(_cursorIndexOfParentExternalId)) {
      _tmpParentExternalId = null;
    } else {
      _tmpParentExternalId = cursor.getString(_cursorIndexOfParentExternalId);
    }
    final Integer _tmp_status;
    if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
      _tmp_status = null;
    } else {
      _tmp_status = cursor.getInt(_cursorIndexOfStatus);
    }
    final RowStatus _tmpStatus = __typeConverters.intToCashStatus(_tmp_status);
    _entity = new CentralClassifierEntity(_tmpExternalId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpParentExternalId,_tmpStatus);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
