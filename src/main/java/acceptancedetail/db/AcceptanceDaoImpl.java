/*
 * Reads acceptance rows and wraps each in an AcceptanceDetailEntity together with the supplier row
 * it points to and a return_supplier row that points back to it. Every read makes two passes over
 * one cursor. The first pass collects supplierId and id keys into two ArrayMaps, and loadSuppliers
 * and loadReturnSuppliers then fill those maps with batched IN queries. The second pass rewinds
 * the cursor and builds entities whose relations are looked up in the filled maps. The single-shot
 * reads run inside a transaction through CoroutinesRoom.execute, getByIdAsFlow repeats the same
 * work whenever any of the three tables changes, and getPagedByQuery converts one page at a time.
 * All value conversions go through the one shared __typeConverters instance.
 */
package acceptancedetail.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.acceptance.model.AcceptanceEntity;
import androidx.collection.ArrayMap;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import kotlin.coroutines.Continuation;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import app.data.util.SqlUtils;
import androidx.paging.DataSource;
import app.returnsupplier.ReturnSupplierEntity;
import androidx.room.paging.LimitOffsetDataSource;
import app.supplier.SupplierEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AcceptanceDaoImpl implements AcceptanceDetailDao {
  // The only link to storage. Every statement is acquired and run through it, and both loaders
  // query it from inside the caller's callable, so they share whatever transaction the caller has
  // open.
  private final RoomDatabase __db;

  // One instance, created with the DAO and reused by every read and by both loaders. It converts
  // dates, integer-stored amounts, enum codes, booleans and row status values.
  private final TypeConverters __typeConverters = new TypeConverters();

  // No statement is prepared here. Each method acquires its own pooled statement when it is
  // called, so the DAO holds no per-query state between calls.
  public AcceptanceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Suspending lookup of one acceptance, delivered through $completion as an
  // AcceptanceDetailEntity, or null when no row matches. A null id is bound as NULL, and id = NULL
  // never holds in SQL, so it also yields null. If several rows matched, only the first would
  // become the result.
  @Override
  public Object getById(String id,
                         Continuation<? super AcceptanceDetailEntity> $completion) {
    final String _sql = "SELECT * FROM acceptance WHERE id = ?";
    // The pooled statement has one bind slot. The inner finally releases it after the cursor is
    // closed, so it must not be touched once call() has returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is passed to the query below, so cancelling the waiting coroutine can stop a long
    // read early instead of letting it run to the end.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag asks CoroutinesRoom to run the callable in a transaction context. The callable
    // also opens its own transaction, so the acceptance query and both relation queries see the
    // same database state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AcceptanceDetailEntity>() {
      @Override
      public AcceptanceDetailEntity call() throws Exception {
        // Opened before the first query, so the rows loadSuppliers and loadReturnSuppliers read
        // cannot change between the acceptance query and their own.
        __db.beginTransaction();
        try {
          // The cursor and the statement both belong to this callable. The inner finally closes
          // the cursor first and then releases the statement, and this happens on success and on
          // failure alike.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
          try {
            // Resolving every index by name up front means a result that lacks any of these
            // columns fails here with an exception, instead of later with a wrong value.
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfDateTime = CursorUtils.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfAcceptanceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceNumber");
            final int _cursorIndexOfSupplierId = CursorUtils.getColumnIndexOrThrow(_cursor, "supplierId");
            final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDayCount = CursorUtils.getColumnIndexOrThrow(_cursor, "dayCount");
            final int _cursorIndexOfIsWithoutPay = CursorUtils.getColumnIndexOrThrow(_cursor, "isWithoutPay");
            final int _cursorIndexOfPaymentStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentStatus");
            final int _cursorIndexOfProductsAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "productsAmount");
            final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
            final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
            // Keys are inserted with null values. The loaders replace each null with the loaded
            // entity, or leave it null when no related row exists, so a missing relation is simply
            // a null lookup later.
            final ArrayMap<java.lang.String, SupplierEntity> _collectionsupplier = new ArrayMap<java.lang.String, SupplierEntity>();
            final ArrayMap<java.lang.String, ReturnSupplierEntity> _collectionreturnSupplier = new ArrayMap<java.lang.String, ReturnSupplierEntity>();
            // Key pass. For a row with supplierId s1 and id a1, the maps receive s1 → null and a1
            // → null. A repeated key collapses into one entry, so each related row is fetched only
            // once however many acceptances share it.
            while (_cursor.moveToNext()) {
              final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfSupplierId);
              _collectionsupplier.put(_tmpKey, null);
              final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionreturnSupplier.put(_tmpKey_1, null);
            }
            // Rewinds to before the first row. moveToFirst below would reposition anyway, but
            // getAll and the paged path rely on this reset so that their while loop starts at row
            // one.
            _cursor.moveToPosition(-1);
            // Must run before any entity is built. The construction below only reads from the maps
            // and never queries on its own, so skipping this would leave every relation null.
            loadSuppliers(_collectionsupplier);
            loadReturnSuppliers(_collectionreturnSupplier);
            final AcceptanceDetailEntity _result;
            // An empty cursor gives a null result rather than an exception.
            if (_cursor.moveToFirst()) {
              final AcceptanceEntity _tmpAcceptance;
              // The embedded acceptance is null only when every one of its columns is null
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfAcceptanceNumber) && _cursor.isNull(_cursorIndexOfSupplierId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDayCount) && _cursor.isNull(_cursorIndexOfIsWithoutPay) && _cursor.isNull(_cursorIndexOfPaymentStatus) && _cursor.isNull(_cursorIndexOfProductsAmount) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfRowStatus))) {
                // Each nullable text column is tested with isNull first, so a SQL NULL becomes a
                // Java null before it reaches the entity constructor.
                final java.lang.String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final java.lang.String _tmpDocumentNumber;
                if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
                  _tmpDocumentNumber = null;
                } else {
                  _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
                }
                // dateTime is read as a nullable Long and handed to longToDate. A NULL column
                // therefore reaches the converter as null rather than as 0.
                final java.util.Date _tmpDateTime;
                final java.lang.Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDateTime);
                }
                _tmpDateTime = __typeConverters.longToDate(_tmp);
                final java.lang.String _tmpAcceptanceNumber;
                if (_cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
                  _tmpAcceptanceNumber = null;
                } else {
                  _tmpAcceptanceNumber = _cursor.getString(_cursorIndexOfAcceptanceNumber);
                }
                final java.lang.String _tmpSupplierId;
                if (_cursor.isNull(_cursorIndexOfSupplierId)) {
                  _tmpSupplierId = null;
                } else {
                  _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
                }
                // amount is stored as an integer and becomes a BigDecimal through
                // longToBigDecimal. A NULL column is passed on as a null Long.
                final java.math.BigDecimal _tmpAmount;
                final java.lang.Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
                }
                _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
                // status, type, isWithoutPay and paymentStatus are read with getInt and no isNull
                // test, so each converter always receives a primitive int.
                final acceptance.AcceptanceStatus _tmpStatus;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = __typeConverters.intToAcceptanceStatus(_tmp_2);
                final acceptance.AcceptanceType _tmpType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = __typeConverters.intToAcceptanceResult(_tmp_3);
                // dayCount goes straight into the entity as an int, with no converter.
                final int _tmpDayCount;
                _tmpDayCount = _cursor.getInt(_cursorIndexOfDayCount);
                final boolean _tmpIsWithoutPay;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsWithoutPay);
                _tmpIsWithoutPay = __typeConverters.intToBoolean(_tmp_4);
                final acceptance.PaymentStatus _tmpPaymentStatus;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentStatus);
                _tmpPaymentStatus = __typeConverters.intToPaymentStatus(_tmp_5);
                final java.math.BigDecimal _tmpProductsAmount;
                final java.lang.Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfProductsAmount)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfProductsAmount);
                }
                _tmpProductsAmount = __typeConverters.longToBigDecimal(_tmp_6);
                final java.lang.String _tmpWarehouseId;
                if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
                }
                // Unlike status, rowStatus is read as a nullable Integer, so intToCashStatus can
                // be given null when the column is NULL.
                final RowStatus _tmpRowStatus;
                final java.lang.Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfRowStatus);
                }
                _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_7);
                // Arguments follow the order of the column indices above. Adding a column means
                // adding it to the index list, to the all-null test and to this call, here and in
                // every other read.
                _tmpAcceptance = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
              } else {
                _tmpAcceptance = null;
              }
              // Both relations come only from the maps filled earlier. A supplierId that has no
              // supplier row, or a NULL supplierId, gives a null supplier.
              final SupplierEntity _tmpSupplier;
              final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfSupplierId);
              _tmpSupplier = _collectionsupplier.get(_tmpKey_2);
              // The return supplier is looked up by this acceptance's own id, because
              // loadReturnSuppliers stored its results under the acceptanceId column.
              final ReturnSupplierEntity _tmpReturnSupplier;
              final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpReturnSupplier = _collectionreturnSupplier.get(_tmpKey_3);
              _result = new AcceptanceDetailEntity(_tmpAcceptance,_tmpSupplier,_tmpReturnSupplier);
            } else {
              _result = null;
            }
            // Marked only after the result is fully built. An exception during mapping therefore
            // ends the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The statement goes back to the pool only after its cursor is closed. It is used for
            // exactly one execution per call.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs even when the query or the mapping throws, so the transaction opened above never
          // stays open past this callable.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a factory for page sources over a caller-supplied query. Every source converts rows as
  // the other reads do, but it resolves columns leniently, so an entity field whose column the
  // query omits takes a default instead of causing an error.
  @Override
  public DataSource.Factory<java.lang.Integer, AcceptanceDetailEntity> getPagedByQuery(
      SupportSQLiteQuery query) {
    // A factory is used rather than a single source because the paging library discards an
    // invalidated DataSource and asks this factory for a new one.
    return new DataSource.Factory<java.lang.Integer, AcceptanceDetailEntity>() {
      @Override
      public LimitOffsetDataSource<AcceptanceDetailEntity> create() {
        // The three table names are the ones watched for invalidation. A change to supplier,
        // return_supplier or acceptance invalidates the current source, and a fresh one is built
        // from this factory.
        return new LimitOffsetDataSource<AcceptanceDetailEntity>(__db, query, true, true, "supplier","return_supplier","acceptance") {
          // Converts one page's cursor with the same two-pass pattern. The loaders run once per
          // page, so the number of relation queries depends on page size, not on the size of the
          // whole result.
          @Override
          protected List<AcceptanceDetailEntity> convertRows(Cursor cursor) {
            // getColumnIndex returns -1 instead of throwing for an absent column. The entity field
            // reads below test for -1 before touching the cursor.
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtils.getColumnIndex(cursor, "externalId");
            final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndex(cursor, "documentNumber");
            final int _cursorIndexOfDateTime = CursorUtils.getColumnIndex(cursor, "dateTime");
            final int _cursorIndexOfAcceptanceNumber = CursorUtils.getColumnIndex(cursor, "acceptanceNumber");
            final int _cursorIndexOfSupplierId = CursorUtils.getColumnIndex(cursor, "supplierId");
            final int _cursorIndexOfAmount = CursorUtils.getColumnIndex(cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndex(cursor, "status");
            final int _cursorIndexOfType = CursorUtils.getColumnIndex(cursor, "type");
            final int _cursorIndexOfDayCount = CursorUtils.getColumnIndex(cursor, "dayCount");
            final int _cursorIndexOfIsWithoutPay = CursorUtils.getColumnIndex(cursor, "isWithoutPay");
            final int _cursorIndexOfPaymentStatus = CursorUtils.getColumnIndex(cursor, "paymentStatus");
            final int _cursorIndexOfProductsAmount = CursorUtils.getColumnIndex(cursor, "productsAmount");
            final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndex(cursor, "warehouseId");
            final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndex(cursor, "rowStatus");
            final ArrayMap<java.lang.String, SupplierEntity> _collectionsupplier = new ArrayMap<java.lang.String, SupplierEntity>();
            final ArrayMap<java.lang.String, ReturnSupplierEntity> _collectionreturnSupplier = new ArrayMap<java.lang.String, ReturnSupplierEntity>();
            // Key pass over this page's rows only. Duplicate keys within the page become one map
            // entry.
            while (cursor.moveToNext()) {
              final java.lang.String _tmpKey = cursor.getString(_cursorIndexOfSupplierId);
              _collectionsupplier.put(_tmpKey, null);
              final java.lang.String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
              _collectionreturnSupplier.put(_tmpKey_1, null);
            }
            // The rewind is needed here because the second pass is a moveToNext loop. Without it,
            // the loop would start after the last row and the page would come back empty.
            cursor.moveToPosition(-1);
            loadSuppliers(_collectionsupplier);
            loadReturnSuppliers(_collectionreturnSupplier);
            // Sized to the page's row count, so the list is not resized while it fills.
            final List<AcceptanceDetailEntity> _res = new ArrayList<AcceptanceDetailEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AcceptanceDetailEntity _item;
              final AcceptanceEntity _tmpAcceptance;
              // A missing column (-1) counts as null
              if (!((_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) && (_cursorIndexOfDocumentNumber == -1 || cursor.isNull(_cursorIndexOfDocumentNumber)) && (_cursorIndexOfDateTime == -1 || cursor.isNull(_cursorIndexOfDateTime)) && (_cursorIndexOfAcceptanceNumber == -1 || cursor.isNull(_cursorIndexOfAcceptanceNumber)) && (_cursorIndexOfSupplierId == -1 || cursor.isNull(_cursorIndexOfSupplierId)) && (_cursorIndexOfAmount == -1 || cursor.isNull(_cursorIndexOfAmount)) && (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) && (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfDayCount == -1 || cursor.isNull(_cursorIndexOfDayCount)) && (_cursorIndexOfIsWithoutPay == -1 || cursor.isNull(_cursorIndexOfIsWithoutPay)) && (_cursorIndexOfPaymentStatus == -1 || cursor.isNull(_cursorIndexOfPaymentStatus)) && (_cursorIndexOfProductsAmount == -1 || cursor.isNull(_cursorIndexOfProductsAmount)) && (_cursorIndexOfWarehouseId == -1 || cursor.isNull(_cursorIndexOfWarehouseId)) && (_cursorIndexOfRowStatus == -1 || cursor.isNull(_cursorIndexOfRowStatus)))) {
                final java.lang.String _tmpId;
                if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpExternalId;
                if (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
                }
                final java.lang.String _tmpDocumentNumber;
                if (_cursorIndexOfDocumentNumber == -1 || cursor.isNull(_cursorIndexOfDocumentNumber)) {
                  _tmpDocumentNumber = null;
                } else {
                  _tmpDocumentNumber = cursor.getString(_cursorIndexOfDocumentNumber);
                }
                // An absent dateTime column yields a null Date without calling the converter. A
                // present but NULL column still goes through longToDate, with a null Long.
                final java.util.Date _tmpDateTime;
                if (_cursorIndexOfDateTime == -1) {
                  _tmpDateTime = null;
                } else {
                  final java.lang.Long _tmp;
                  if (cursor.isNull(_cursorIndexOfDateTime)) {
                    _tmp = null;
                  } else {
                    _tmp = cursor.getLong(_cursorIndexOfDateTime);
                  }
                  _tmpDateTime = __typeConverters.longToDate(_tmp);
                }
                final java.lang.String _tmpAcceptanceNumber;
                if (_cursorIndexOfAcceptanceNumber == -1 || cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
                  _tmpAcceptanceNumber = null;
                } else {
                  _tmpAcceptanceNumber = cursor.getString(_cursorIndexOfAcceptanceNumber);
                }
                final java.lang.String _tmpSupplierId;
                if (_cursorIndexOfSupplierId == -1 || cursor.isNull(_cursorIndexOfSupplierId)) {
                  _tmpSupplierId = null;
                } else {
                  _tmpSupplierId = cursor.getString(_cursorIndexOfSupplierId);
                }
                final java.math.BigDecimal _tmpAmount;
                if (_cursorIndexOfAmount == -1) {
                  _tmpAmount = null;
                } else {
                  final java.lang.Long _tmp_1;
                  if (cursor.isNull(_cursorIndexOfAmount)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = cursor.getLong(_cursorIndexOfAmount);
                  }
                  _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
                }
                // An absent status column gives null. A present one is read with getInt and always
                // converted, even when the column is NULL.
                final acceptance.AcceptanceStatus _tmpStatus;
                if (_cursorIndexOfStatus == -1) {
                  _tmpStatus = null;
                } else {
                  final int _tmp_2;
                  _tmp_2 = cursor.getInt(_cursorIndexOfStatus);
                  _tmpStatus = __typeConverters.intToAcceptanceStatus(_tmp_2);
                }
                final acceptance.AcceptanceType _tmpType;
                if (_cursorIndexOfType == -1) {
                  _tmpType = null;
                } else {
                  final int _tmp_3;
                  _tmp_3 = cursor.getInt(_cursorIndexOfType);
                  _tmpType = __typeConverters.intToAcceptanceResult(_tmp_3);
                }
                // Primitive fields cannot hold null, so an absent dayCount column becomes 0 and an
                // absent isWithoutPay column becomes false.
                final int _tmpDayCount;
                if (_cursorIndexOfDayCount == -1) {
                  _tmpDayCount = 0;
                } else {
                  _tmpDayCount = cursor.getInt(_cursorIndexOfDayCount);
                }
                final boolean _tmpIsWithoutPay;
                if (_cursorIndexOfIsWithoutPay == -1) {
                  _tmpIsWithoutPay = false;
                } else {
                  final int _tmp_4;
                  _tmp_4 = cursor.getInt(_cursorIndexOfIsWithoutPay);
                  _tmpIsWithoutPay = __typeConverters.intToBoolean(_tmp_4);
                }
                final acceptance.PaymentStatus _tmpPaymentStatus;
                if (_cursorIndexOfPaymentStatus == -1) {
                  _tmpPaymentStatus = null;
                } else {
                  final int _tmp_5;
                  _tmp_5 = cursor.getInt(_cursorIndexOfPaymentStatus);
                  _tmpPaymentStatus = __typeConverters.intToPaymentStatus(_tmp_5);
                }
                final java.math.BigDecimal _tmpProductsAmount;
                if (_cursorIndexOfProductsAmount == -1) {
                  _tmpProductsAmount = null;
                } else {
                  final java.lang.Long _tmp_6;
                  if (cursor.isNull(_cursorIndexOfProductsAmount)) {
                    _tmp_6 = null;
                  } else {
                    _tmp_6 = cursor.getLong(_cursorIndexOfProductsAmount);
                  }
                  _tmpProductsAmount = __typeConverters.longToBigDecimal(_tmp_6);
                }
                final java.lang.String _tmpWarehouseId;
                if (_cursorIndexOfWarehouseId == -1 || cursor.isNull(_cursorIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = cursor.getString(_cursorIndexOfWarehouseId);
                }
                final RowStatus _tmpRowStatus;
                if (_cursorIndexOfRowStatus == -1) {
                  _tmpRowStatus = null;
                } else {
                  final java.lang.Integer _tmp_7;
                  if (cursor.isNull(_cursorIndexOfRowStatus)) {
                    _tmp_7 = null;
                  } else {
                    _tmp_7 = cursor.getInt(_cursorIndexOfRowStatus);
                  }
                  _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_7);
                }
                _tmpAcceptance = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
              } else {
                _tmpAcceptance = null;
              }
              // Relations are taken from the maps filled for this page, keyed exactly as in the
              // key pass.
              final SupplierEntity _tmpSupplier;
              final java.lang.String _tmpKey_2 = cursor.getString(_cursorIndexOfSupplierId);
              _tmpSupplier = _collectionsupplier.get(_tmpKey_2);
              final ReturnSupplierEntity _tmpReturnSupplier;
              final java.lang.String _tmpKey_3 = cursor.getString(_cursorIndexOfId);
              _tmpReturnSupplier = _collectionreturnSupplier.get(_tmpKey_3);
              _item = new AcceptanceDetailEntity(_tmpAcceptance,_tmpSupplier,_tmpReturnSupplier);
              _res.add(_item);
            }
            // One entity per cursor row, in cursor order. A row whose acceptance columns are all
            // null still adds an entry, carrying a null acceptance.
            return _res;
          }
        };
      }
    };
  }

  // Emits the detail for id, then emits again whenever supplier, return_supplier or acceptance
  // changes, re-running the whole callable each time. The statement is bound once here and reused
  // for every emission.
  @Override
  public Flow<AcceptanceDetailEntity> getByIdAsFlow(String id) {
    final String _sql = "SELECT * FROM acceptance WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // All three tables are watched because the result combines rows from each. Editing only a
    // supplier row still triggers a fresh read and a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"supplier","return_supplier","acceptance"}, new Callable<AcceptanceDetailEntity>() {
      @Override
      public AcceptanceDetailEntity call() throws Exception {
        __db.beginTransaction();
        try {
          // A null cancellation signal is passed, unlike in getById, so this query has no signal
          // to stop it early.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfDateTime = CursorUtils.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfAcceptanceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceNumber");
            final int _cursorIndexOfSupplierId = CursorUtils.getColumnIndexOrThrow(_cursor, "supplierId");
            final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDayCount = CursorUtils.getColumnIndexOrThrow(_cursor, "dayCount");
            final int _cursorIndexOfIsWithoutPay = CursorUtils.getColumnIndexOrThrow(_cursor, "isWithoutPay");
            final int _cursorIndexOfPaymentStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentStatus");
            final int _cursorIndexOfProductsAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "productsAmount");
            final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
            final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
            // Fresh maps are built on every emission, so relations loaded for an earlier emission
            // are never reused after the tables change.
            final ArrayMap<java.lang.String, SupplierEntity> _collectionsupplier = new ArrayMap<java.lang.String, SupplierEntity>();
            final ArrayMap<java.lang.String, ReturnSupplierEntity> _collectionreturnSupplier = new ArrayMap<java.lang.String, ReturnSupplierEntity>();
            while (_cursor.moveToNext()) {
              final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfSupplierId);
              _collectionsupplier.put(_tmpKey, null);
              final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionreturnSupplier.put(_tmpKey_1, null);
            }
            // Rewinds after the key pass, as in getById, before the loaders run and the entity is
            // built.
            _cursor.moveToPosition(-1);
            loadSuppliers(_collectionsupplier);
            loadReturnSuppliers(_collectionreturnSupplier);
            final AcceptanceDetailEntity _result;
            if (_cursor.moveToFirst()) {
              // Rows are converted exactly as in getById. A change to the mapping in one of them
              // has to be mirrored in the other, and in getAll and the paged path.
              final AcceptanceEntity _tmpAcceptance;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfAcceptanceNumber) && _cursor.isNull(_cursorIndexOfSupplierId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDayCount) && _cursor.isNull(_cursorIndexOfIsWithoutPay) && _cursor.isNull(_cursorIndexOfPaymentStatus) && _cursor.isNull(_cursorIndexOfProductsAmount) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfRowStatus))) {
                final java.lang.String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final java.lang.String _tmpDocumentNumber;
                if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
                  _tmpDocumentNumber = null;
                } else {
                  _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
                }
                final java.util.Date _tmpDateTime;
                final java.lang.Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDateTime);
                }
                _tmpDateTime = __typeConverters.longToDate(_tmp);
                final java.lang.String _tmpAcceptanceNumber;
                if (_cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
                  _tmpAcceptanceNumber = null;
                } else {
                  _tmpAcceptanceNumber = _cursor.getString(_cursorIndexOfAcceptanceNumber);
                }
                final java.lang.String _tmpSupplierId;
                if (_cursor.isNull(_cursorIndexOfSupplierId)) {
                  _tmpSupplierId = null;
                } else {
                  _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
                }
                final java.math.BigDecimal _tmpAmount;
                final java.lang.Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
                }
                _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
                final acceptance.AcceptanceStatus _tmpStatus;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = __typeConverters.intToAcceptanceStatus(_tmp_2);
                final acceptance.AcceptanceType _tmpType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = __typeConverters.intToAcceptanceResult(_tmp_3);
                final int _tmpDayCount;
                _tmpDayCount = _cursor.getInt(_cursorIndexOfDayCount);
                final boolean _tmpIsWithoutPay;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsWithoutPay);
                _tmpIsWithoutPay = __typeConverters.intToBoolean(_tmp_4);
                final acceptance.PaymentStatus _tmpPaymentStatus;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentStatus);
                _tmpPaymentStatus = __typeConverters.intToPaymentStatus(_tmp_5);
                final java.math.BigDecimal _tmpProductsAmount;
                final java.lang.Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfProductsAmount)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfProductsAmount);
                }
                _tmpProductsAmount = __typeConverters.longToBigDecimal(_tmp_6);
                final java.lang.String _tmpWarehouseId;
                if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
                }
                final RowStatus _tmpRowStatus;
                final java.lang.Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfRowStatus);
                }
                _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_7);
                _tmpAcceptance = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
              } else {
                _tmpAcceptance = null;
              }
              final SupplierEntity _tmpSupplier;
              final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfSupplierId);
              _tmpSupplier = _collectionsupplier.get(_tmpKey_2);
              final ReturnSupplierEntity _tmpReturnSupplier;
              final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpReturnSupplier = _collectionreturnSupplier.get(_tmpKey_3);
              _result = new AcceptanceDetailEntity(_tmpAcceptance,_tmpSupplier,_tmpReturnSupplier);
            } else {
              _result = null;
            }
            // Each emission commits and ends its own transaction. Nothing stays open between
            // emissions.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement stays acquired for the next emission
            // and is freed by finalize below.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused on every emission, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending read of every acceptance with the given row status, each paired with its supplier
  // and return supplier. Rows come back in cursor order, and no matches give an empty list rather
  // than null.
  @Override
  public Object getAll(RowStatus rowStatus,
                       Continuation<? super List<AcceptanceDetailEntity>> $completion) {
    final String _sql = "SELECT * FROM acceptance WHERE rowStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // rowStatus is turned into an Integer by cashStatusToInt. A null result is bound as NULL, and
    // rowStatus = NULL matches no row, so getAll then returns an empty list.
    final Integer _tmp = __typeConverters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is unboxed into bindLong. The null case is handled just above, so the unboxing
      // here cannot fail.
      _statement.bindLong(_argIndex, _tmp);
    }
    // As in getById, cancelling the waiting coroutine is passed on to the query through this
    // signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AcceptanceDetailEntity>>() {
      @Override
      public List<AcceptanceDetailEntity> call() throws Exception {
        // The transaction covers the acceptance query and both loaders, so the relations match the
        // acceptance rows that were read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
          try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfDocumentNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfDateTime = CursorUtils.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfAcceptanceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceNumber");
            final int _cursorIndexOfSupplierId = CursorUtils.getColumnIndexOrThrow(_cursor, "supplierId");
            final int _cursorIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDayCount = CursorUtils.getColumnIndexOrThrow(_cursor, "dayCount");
            final int _cursorIndexOfIsWithoutPay = CursorUtils.getColumnIndexOrThrow(_cursor, "isWithoutPay");
            final int _cursorIndexOfPaymentStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "paymentStatus");
            final int _cursorIndexOfProductsAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "productsAmount");
            final int _cursorIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
            final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
            final ArrayMap<java.lang.String, SupplierEntity> _collectionsupplier = new ArrayMap<java.lang.String, SupplierEntity>();
            final ArrayMap<java.lang.String, ReturnSupplierEntity> _collectionreturnSupplier = new ArrayMap<java.lang.String, ReturnSupplierEntity>();
            // Key pass over all matching rows. For three acceptances of one supplier, the supplier
            // map has one entry and the return-supplier map has three.
            while (_cursor.moveToNext()) {
              final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfSupplierId);
              _collectionsupplier.put(_tmpKey, null);
              final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionreturnSupplier.put(_tmpKey_1, null);
            }
            // Without this rewind, the second while loop would start past the last row and return
            // an empty list.
            _cursor.moveToPosition(-1);
            loadSuppliers(_collectionsupplier);
            loadReturnSuppliers(_collectionreturnSupplier);
            // Sized from the cursor's row count, so the list is not resized while it fills.
            final List<AcceptanceDetailEntity> _result = new ArrayList<AcceptanceDetailEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AcceptanceDetailEntity _item;
              final AcceptanceEntity _tmpAcceptance;
              // Rows whose acceptance columns are all null are still added, with a null acceptance
              // and whatever relations the maps hold for their keys.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfAcceptanceNumber) && _cursor.isNull(_cursorIndexOfSupplierId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDayCount) && _cursor.isNull(_cursorIndexOfIsWithoutPay) && _cursor.isNull(_cursorIndexOfPaymentStatus) && _cursor.isNull(_cursorIndexOfProductsAmount) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfRowStatus))) {
                final java.lang.String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final java.lang.String _tmpDocumentNumber;
                if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
                  _tmpDocumentNumber = null;
                } else {
                  _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
                }
                final java.util.Date _tmpDateTime;
                // The temporary names are shifted by one compared with getById, because _tmp
                // already holds the bound row-status value in this method.
                final java.lang.Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfDateTime);
                }
                _tmpDateTime = __typeConverters.longToDate(_tmp_1);
                final java.lang.String _tmpAcceptanceNumber;
                if (_cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
                  _tmpAcceptanceNumber = null;
                } else {
                  _tmpAcceptanceNumber = _cursor.getString(_cursorIndexOfAcceptanceNumber);
                }
                final java.lang.String _tmpSupplierId;
                if (_cursor.isNull(_cursorIndexOfSupplierId)) {
                  _tmpSupplierId = null;
                } else {
                  _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
                }
                final java.math.BigDecimal _tmpAmount;
                final java.lang.Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfAmount);
                }
                _tmpAmount = __typeConverters.longToBigDecimal(_tmp_2);
                final acceptance.AcceptanceStatus _tmpStatus;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = __typeConverters.intToAcceptanceStatus(_tmp_3);
                final acceptance.AcceptanceType _tmpType;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = __typeConverters.intToAcceptanceResult(_tmp_4);
                final int _tmpDayCount;
                _tmpDayCount = _cursor.getInt(_cursorIndexOfDayCount);
                final boolean _tmpIsWithoutPay;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsWithoutPay);
                _tmpIsWithoutPay = __typeConverters.intToBoolean(_tmp_5);
                final acceptance.PaymentStatus _tmpPaymentStatus;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPaymentStatus);
                _tmpPaymentStatus = __typeConverters.intToPaymentStatus(_tmp_6);
                final java.math.BigDecimal _tmpProductsAmount;
                final java.lang.Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfProductsAmount)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfProductsAmount);
                }
                _tmpProductsAmount = __typeConverters.longToBigDecimal(_tmp_7);
                final java.lang.String _tmpWarehouseId;
                if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
                }
                final RowStatus _tmpRowStatus;
                final java.lang.Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfRowStatus);
                }
                _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_8);
                _tmpAcceptance = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
              } else {
                _tmpAcceptance = null;
              }
              // Relation lookups read only the maps filled before this loop. No query runs per
              // row.
              final SupplierEntity _tmpSupplier;
              final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfSupplierId);
              _tmpSupplier = _collectionsupplier.get(_tmpKey_2);
              final ReturnSupplierEntity _tmpReturnSupplier;
              final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpReturnSupplier = _collectionreturnSupplier.get(_tmpKey_3);
              _item = new AcceptanceDetailEntity(_tmpAcceptance,_tmpSupplier,_tmpReturnSupplier);
              _result.add(_item);
            }
            // Committed only after every row has been converted, so a failure on any row ends the
            // transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released after the cursor closes. getAll owns the statement for a single execution,
            // like getById.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills _map in place. Each key is an acceptance id, and its value becomes a
  // ReturnSupplierEntity built from a return_supplier row whose acceptanceId equals that key. Keys
  // with no matching row keep their null value. When several rows share one acceptanceId, the last
  // row read replaces the earlier ones.
  private void loadReturnSuppliers(
      final ArrayMap<java.lang.String, ReturnSupplierEntity> _map) {
    // keySet is a view of _map, so the binding loop below walks exactly the keys the map holds.
    final Set<java.lang.String> _keySet = _map.keySet();
    // No keys means no query at all, which also avoids building an IN clause with zero
    // placeholders.
    if (_keySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 bind arguments
    if (_map.size() > 999) {
      // Example: 2500 keys are split into inner maps of 999, 999 and 502. Each chunk holds at most
      // 999 keys, so the recursive call takes the single-query path.
      ArrayMap<java.lang.String, ReturnSupplierEntity> _tmpInnerMap = new ArrayMap<java.lang.String, ReturnSupplierEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt walks _map by position, so the keys are copied in ArrayMap order and each key
        // lands in exactly one chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is loaded at once and a new inner map is started, so no query binds more
        // than 999 arguments.
        if (_tmpIndex == 999) {
          loadReturnSuppliers(_tmpInnerMap);
          // putAll copies the chunk's loaded values over the null placeholders. The keys already
          // exist in _map, so no new entries are added.
          _map.putAll((Map<java.lang.String, ReturnSupplierEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<java.lang.String, ReturnSupplierEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the remainder that did not fill a whole chunk. With exactly 1998 keys, _tmpIndex is
      // 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        loadReturnSuppliers(_tmpInnerMap);
        _map.putAll((Map<java.lang.String, ReturnSupplierEntity>) _tmpInnerMap);
      }
      // Returns after chunking, so the full map is never bound as a single query.
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The column list is fixed, which lets the positional indices 0 to 9 below match it.
    _stringBuilder.append("SELECT `id`,`tellaRaNumber`,`acceptanceId`,`userId`,`amount`,`createDate`,`operationDate`,`externalId`,`purposeCode`,`warehouseId` FROM `return_supplier` WHERE `acceptanceId` IN (");
    final int _inputSize = _keySet.size();
    // One placeholder per key: three keys produce IN (?,?,?). The statement is then acquired with
    // that same count.
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound in key-set order from position 1. A null key binds NULL, which never
    // matches under IN, so that key keeps its null value.
    for (java.lang.String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs on the caller's thread without a cancellation signal of its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns with every value
      // still null.
      final int _cursorIndexOfAcceptanceId = CursorUtils.getColumnIndex(_cursor, "acceptanceId");
      if (_cursorIndexOfAcceptanceId == -1) {
        return;
      }
      // These positions follow the SELECT list above. acceptanceId is read by name for the map key
      // and by position 2 for the entity field.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfReturnSupplierNumber = 1;
      final int _cursorIndexOfAcceptanceId_1 = 2;
      final int _cursorIndexOfUserId = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfOperationDate = 6;
      final int _cursorIndexOfExternalId = 7;
      final int _cursorIndexOfPurposeCode = 8;
      final int _cursorIndexOfWarehouseId = 9;
      while (_cursor.moveToNext()) {
        final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfAcceptanceId);
        // Rows whose key is not in this map are skipped. With chunking, each recursive call fills
        // only the keys of its own chunk.
        if (_map.containsKey(_tmpKey)) {
          final java.lang.String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final java.lang.String _tmpReturnSupplierNumber;
          if (_cursor.isNull(_cursorIndexOfReturnSupplierNumber)) {
            _tmpReturnSupplierNumber = null;
          } else {
            _tmpReturnSupplierNumber = _cursor.getString(_cursorIndexOfReturnSupplierNumber);
          }
          final java.lang.String _tmpAcceptanceId;
          if (_cursor.isNull(_cursorIndexOfAcceptanceId_1)) {
            _tmpAcceptanceId = null;
          } else {
            _tmpAcceptanceId = _cursor.getString(_cursorIndexOfAcceptanceId_1);
          }
          final java.lang.String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final java.math.BigDecimal _tmpAmount;
          final java.lang.Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAmount);
          }
          // amount and both dates are nullable Longs passed to the same converters the acceptance
          // reads use.
          _tmpAmount = __typeConverters.longToBigDecimal(_tmp);
          final java.util.Date _tmpCreateDate;
          final java.lang.Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = __typeConverters.longToDate(_tmp_1);
          final java.util.Date _tmpOperationDate;
          final java.lang.Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfOperationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfOperationDate);
          }
          _tmpOperationDate = __typeConverters.longToDate(_tmp_2);
          final java.lang.String _tmpExternalId;
          if (_cursor.isNull(_cursorIndexOfExternalId)) {
            _tmpExternalId = null;
          } else {
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          }
          final java.lang.String _tmpPurposeCode;
          if (_cursor.isNull(_cursorIndexOfPurposeCode)) {
            _tmpPurposeCode = null;
          } else {
            _tmpPurposeCode = _cursor.getString(_cursorIndexOfPurposeCode);
          }
          final java.lang.String _tmpWarehouseId;
          if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
            _tmpWarehouseId = null;
          } else {
            _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
          }
          final ReturnSupplierEntity _item_1 = new ReturnSupplierEntity(_tmpId,_tmpReturnSupplierNumber,_tmpAcceptanceId,_tmpUserId,_tmpAmount,_tmpCreateDate,_tmpOperationDate,_tmpExternalId,_tmpPurposeCode,_tmpWarehouseId);
          // Stored under the acceptanceId key. A later row with the same key overwrites this one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when acceptanceId is
      // absent.
      _cursor.close();
    }
  }

  // Fills _map in place with SupplierEntity values matched by supplier id. Keys with no supplier
  // row, including a null key, keep a null value. It follows the same chunk-then-query pattern as
  // loadReturnSuppliers and is called at the same points, before any entity is built.
  private void loadSuppliers(
      final ArrayMap<java.lang.String, SupplierEntity> _map) {
    final Set<java.lang.String> _keySet = _map.keySet();
    // An empty key set returns at once, so no IN clause with zero placeholders is built.
    if (_keySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 bind arguments
    if (_map.size() > 999) {
      // Same 999-key chunking as loadReturnSuppliers. For example, 1200 supplier ids are loaded as
      // one chunk of 999 and one of 201.
      ArrayMap<java.lang.String, SupplierEntity> _tmpInnerMap = new ArrayMap<java.lang.String, SupplierEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSuppliers(_tmpInnerMap);
          // Merges the chunk's loaded suppliers back over the null placeholders of the full map.
          _map.putAll((Map<java.lang.String, SupplierEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<java.lang.String, SupplierEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. It is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        loadSuppliers(_tmpInnerMap);
        _map.putAll((Map<java.lang.String, SupplierEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The column order here fixes the positional indices 0 to 10 used below.
    _stringBuilder.append("SELECT `id`,`name`,`nameKk`,`nameEn`,`bin`,`address`,`kbe`,`isOwner`,`externalId`,`changeDate`,`status` FROM `supplier` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order. A null supplier id binds NULL and so never finds a row.
    for (java.lang.String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The id column found by name gives the map key. If it is absent, the method returns and
      // every supplier stays null.
      final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      // The same id column is read again at fixed position 0 for the entity field.
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameKk = 2;
      final int _cursorIndexOfNameEn = 3;
      final int _cursorIndexOfBin = 4;
      final int _cursorIndexOfAddress = 5;
      final int _cursorIndexOfKbe = 6;
      final int _cursorIndexOfIsOwner = 7;
      final int _cursorIndexOfExternalId = 8;
      final int _cursorIndexOfChangeDate = 9;
      final int _cursorIndexOfStatus = 10;
      // Every returned row whose id is a requested key produces an entity for that key.
      while (_cursor.moveToNext()) {
        final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfId);
        if (_map.containsKey(_tmpKey)) {
          final java.lang.String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId_1);
          }
          final java.lang.String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final java.lang.String _tmpNameKk;
          if (_cursor.isNull(_cursorIndexOfNameKk)) {
            _tmpNameKk = null;
          } else {
            _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
          }
          final java.lang.String _tmpNameEn;
          if (_cursor.isNull(_cursorIndexOfNameEn)) {
            _tmpNameEn = null;
          } else {
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
          }
          final java.lang.String _tmpBin;
          if (_cursor.isNull(_cursorIndexOfBin)) {
            _tmpBin = null;
          } else {
            _tmpBin = _cursor.getString(_cursorIndexOfBin);
          }
          final java.lang.String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final java.lang.String _tmpKbe;
          if (_cursor.isNull(_cursorIndexOfKbe)) {
            _tmpKbe = null;
          } else {
            _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
          }
          final boolean _tmpIsOwner;
          final int _tmp;
          // isOwner is read with getInt and no NULL check, then converted with intToBoolean.
          _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpIsOwner = __typeConverters.intToBoolean(_tmp);
          final java.lang.String _tmpExternalId;
          if (_cursor.isNull(_cursorIndexOfExternalId)) {
            _tmpExternalId = null;
          } else {
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          }
          final java.util.Date _tmpChangeDate;
          final java.lang.Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfChangeDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
          }
          _tmpChangeDate = __typeConverters.longToDate(_tmp_1);
          // status is read as a nullable Integer and passed to intToCashStatus, the same converter
          // the acceptance rowStatus uses.
          final RowStatus _tmpStatus;
          final java.lang.Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
          }
          _tmpStatus = __typeConverters.intToCashStatus(_tmp_2);
          final SupplierEntity _item_1 = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangeDate,_tmpStatus);
          // Replaces the null placeholder for this supplier id, which is what the acceptance rows
          // look up afterwards.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when id is absent.
      _cursor.close();
    }
  }

  // Always returns an empty, immutable list. The converters this class uses come from its own
  // __typeConverters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
