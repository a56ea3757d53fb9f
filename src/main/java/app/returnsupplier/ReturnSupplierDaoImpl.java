/*
 * Reads return_supplier rows as ReturnSupplierDetailEntity values and inserts single
 * ReturnSupplierEntity rows. Every read takes the same path. A first pass over the cursor collects
 * acceptanceIds, and loadAcceptances fills them in one batch, itself filling suppliers and return
 * records through loadSuppliers and loadReturnSuppliers. The cursor is then rewound and each row
 * is built from those maps. The loaders share one shape: skip an empty key set, split an oversized
 * one into recursive chunks, and write results into the caller's map. They are only called inside
 * the transaction each read opens. The Flow reads re-run when supplier, return_supplier or
 * acceptance change.
 */
package app.returnsupplier;

import android.database.Cursor;

import acceptance.AcceptanceStatus;
import acceptance.AcceptanceType;
import acceptance.PaymentStatus;
import acceptancedetail.db.AcceptanceDetailEntity;
import app.acceptance.model.AcceptanceEntity;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.supplier.SupplierEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.collection.ArrayMap;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import app.data.util.SqlUtils;

/**
 * Room DAO for the return_supplier table. Each read returns return records together with their
 * acceptance detail. That detail carries the acceptance row, its supplier and its return record,
 * all fetched with batched IN queries rather than one query per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReturnSupplierDaoImpl implements ReturnSupplierDao {
  // The one database this DAO uses for every statement, transaction and invalidation-tracked Flow.
  // It is fixed at construction.
  private final RoomDatabase __db;

  // Used only by insert. It binds every column of return_supplier in the order given by its query.
  private final EntityInsertionAdapter<ReturnSupplierEntity> __insertionAdapterOfReturnSupplierEntity;

  // The converters are created by this class itself and used for every amount, date, status and
  // boolean column.
  private final TypeConverters __converters = new TypeConverters();

  // Only the insertion adapter is prepared here. Read statements are acquired inside each read
  // method when it runs.
  public ReturnSupplierDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReturnSupplierEntity = new EntityInsertionAdapter<ReturnSupplierEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes bind indices 1 to 10 in bind() below, so adding or reordering a
        // column means changing both together. OR REPLACE removes the conflicting row and writes
        // the new one in its place.
        return "INSERT OR REPLACE INTO `return_supplier` (`id`,`tellaRaNumber`,`acceptanceId`,`userId`,`amount`,`createDate`,`operationDate`,`externalId`,`purposeCode`,`warehouseId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs for each entity the adapter inserts. Every string column is bound the same way: NULL
      // for a null value, otherwise the string, at the index its column has in createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnSupplierEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The returnSupplierNumber property is written to the tellaRaNumber column, and every read
        // in this class maps that column back to the same property.
        if (value.getReturnSupplierNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReturnSupplierNumber());
        }
        // acceptanceId is what the reads later use to look up the acceptance detail. A null here
        // means the record is read back with a null acceptance detail.
        if (value.getAcceptanceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcceptanceId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        // The amount and both dates are stored as integers through the converters. A null result
        // from a converter is bound as NULL.
        final Long _tmp = __converters.bigDecimalToLong(value.getAmount());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(value.getCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // operationDate goes through the same dateToLong as createDate, so both columns are stored
        // in the same integer form.
        final Long _tmp_2 = __converters.dateToLong(value.getOperationDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExternalId());
        }
        // purposeCode is stored as given. Nothing here ties it to a row in another table.
        if (value.getPurposeCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPurposeCode());
        }
        if (value.getWarehouseId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWarehouseId());
        }
      }
    };
  }

  // Takes a map whose keys are acceptance ids and whose values are null placeholders. It replaces
  // each value with the AcceptanceDetailEntity built from that id's acceptance row, its supplier
  // and its return record. Keys with no acceptance row keep null. The map is both input and
  // output, so the caller reads the results from the same instance it passed in.
  @SuppressWarnings({"unchecked", "deprecation"})
  private void loadAcceptances(ArrayMap<String, AcceptanceDetailEntity> _map) {
    final Set<String> _keySet = _map.keySet();
    // An empty map needs no query; the caller's map is left as it is.
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks that fit the bind-argument limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Runs only when there are more keys than the limit. Keys are copied into the inner map in
      // the caller's order, and the inner map is sized for one full chunk.
      ArrayMap<String, AcceptanceDetailEntity> _tmpInnerMap = new ArrayMap<String, AcceptanceDetailEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts keys in the current chunk and resets after each flush. _mapIndex is the
      // position in the caller's map and only grows.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The size is read once. This holds because putAll below only sets values for keys the map
      // already has, so the map neither grows nor reorders while the loop walks it by position.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt reads by position, so each key of the caller's map goes into exactly one chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When the inner map reaches the limit, it is loaded on its own, its results are merged
        // into the caller's map, and a fresh inner map is started. With Room's limit of 999 and
        // 2500 keys, this runs chunks of 999, 999 and 502.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The chunk holds exactly the limit, so this recursive call takes the single-query path
          // and never recurses further.
          loadAcceptances(_tmpInnerMap);
          // Copies the chunk's filled values back. Keys whose acceptance was not found carry null
          // and simply overwrite the caller's null.
          _map.putAll((Map<String, AcceptanceDetailEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AcceptanceDetailEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last, partial chunk is loaded here. Without this step, keys after the final full chunk
      // would keep a null value.
      if (_tmpIndex > 0) {
        // The partial chunk is below the limit too, so it is also loaded with a single query.
        loadAcceptances(_tmpInnerMap);
        _map.putAll((Map<String, AcceptanceDetailEntity>) _tmpInnerMap);
      }
      // The chunked branch has already filled the map through recursion. Falling through would
      // build one query with more arguments than the limit allows.
      return;
    }
    // Direct path, for one key up to the limit: a single SELECT with one placeholder per key.
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The column list is explicit, and the fixed indices 0 to 14 further down rely on exactly this
    // order. A change to the list must be mirrored there.
    _stringBuilder.append("SELECT `id`,`externalId`,`documentNumber`,`dateTime`,`acceptanceNumber`,`supplierId`,`amount`,`status`,`type`,`dayCount`,`isWithoutPay`,`paymentStatus`,`productsAmount`,`warehouseId`,`rowStatus` FROM `acceptance` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    // Must add exactly _inputSize placeholders so that the SQL matches the argument count acquired
    // below.
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of keys bound in the loop below, one per key, with
    // SQLite bind indices starting at 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _keySet) {
      // A null key is bound as NULL. Under SQL an IN test against NULL matches no row, so such a
      // key keeps a null value.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The true argument lets DBUtil copy the result before use. This cursor is read twice, with
    // the supplier and return-record queries run in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "id");
      // If the key column is reported as -1, the method returns early. Every value in the map then
      // stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions work here because this method wrote the SELECT list itself. The raw-query
      // readers further down look their columns up by name instead.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfExternalId = 1;
      final int _cursorIndexOfDocumentNumber = 2;
      final int _cursorIndexOfDateTime = 3;
      final int _cursorIndexOfAcceptanceNumber = 4;
      final int _cursorIndexOfSupplierId = 5;
      final int _cursorIndexOfAmount = 6;
      final int _cursorIndexOfStatus = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfDayCount = 9;
      final int _cursorIndexOfIsWithoutPay = 10;
      final int _cursorIndexOfPaymentStatus = 11;
      final int _cursorIndexOfProductsAmount = 12;
      final int _cursorIndexOfWarehouseId = 13;
      final int _cursorIndexOfRowStatus = 14;
      final int _cursorIndexOfId_1 = 0;
      // Both maps start with keys only and null values. loadSuppliers and loadReturnSuppliers
      // replace the values, and the second pass only reads them.
      final ArrayMap<String, SupplierEntity> _collectionSupplier = new ArrayMap<String, SupplierEntity>();
      final ArrayMap<String, ReturnSupplierEntity> _collectionReturnSupplier = new ArrayMap<String, ReturnSupplierEntity>();
      while (_cursor.moveToNext()) {
        // First pass: gather every supplier id and every acceptance id in this result. Suppliers
        // and return records then load in two batched calls rather than one query per row.
        _collectionSupplier.put(_cursor.getString(_cursorIndexOfSupplierId), null);
        _collectionReturnSupplier.put(_cursor.getString(_cursorIndexOfId_1), null);
      }
      // Rewind to before the first row. The second pass relies on moveToNext starting again from
      // row zero.
      _cursor.moveToPosition(-1);
      // Neither loader reads the other's map, so their order does not matter. Both must finish
      // before the second pass, which only looks results up.
      loadSuppliers(_collectionSupplier);
      // Return records are keyed by acceptance id (column 0 here), matching the acceptanceId key
      // that loadReturnSuppliers fills. If an acceptance has several return records, the last row
      // read wins.
      loadReturnSuppliers(_collectionReturnSupplier);
      while (_cursor.moveToNext()) {
        // A row with a NULL id cannot match a requested key, so it is skipped without building
        // anything.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows whose key was not requested are skipped. Requested keys with no matching row keep
          // their null value.
          if (_map.containsKey(_tmpKey)) {
            final AcceptanceEntity _tmpRelation;
            // An acceptance row with every column NULL gives a null AcceptanceEntity, but an
            // AcceptanceDetail is still built and stored for the key.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfAcceptanceNumber) && _cursor.isNull(_cursorIndexOfSupplierId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDayCount) && _cursor.isNull(_cursorIndexOfIsWithoutPay) && _cursor.isNull(_cursorIndexOfPaymentStatus) && _cursor.isNull(_cursorIndexOfProductsAmount) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmpRelation = null;
            } else {
              final String _tmpId;
              // Every string column follows the same rule: NULL stays null, and anything else is
              // taken with getString.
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
              final String _tmpDocumentNumber;
              if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
                _tmpDocumentNumber = null;
              } else {
                _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
              }
              final Date _tmpDateTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDateTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDateTime);
              }
              // dateTime is stored as an integer and turned back into a Date by longToDate. A NULL
              // column hands the converter null.
              _tmpDateTime = __converters.longToDate(_tmp);
              final String _tmpAcceptanceNumber;
              if (_cursor.isNull(_cursorIndexOfAcceptanceNumber)) {
                _tmpAcceptanceNumber = null;
              } else {
                _tmpAcceptanceNumber = _cursor.getString(_cursorIndexOfAcceptanceNumber);
              }
              final String _tmpSupplierId;
              if (_cursor.isNull(_cursorIndexOfSupplierId)) {
                _tmpSupplierId = null;
              } else {
                _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
              }
              final BigDecimal _tmpAmount;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
              }
              // amount is stored as an integer and rebuilt as a BigDecimal by longToBigDecimal.
              // productsAmount below goes through the same converter.
              _tmpAmount = __converters.longToBigDecimal(_tmp_1);
              final AcceptanceStatus _tmpStatus;
              final int _tmp_2;
              // Status, type, day count, isWithoutPay and payment status are read without a null
              // check. SQLite reports NULL as 0 through getInt, so a NULL is converted as 0.
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = __converters.intToAcceptanceStatus(_tmp_2);
              final AcceptanceType _tmpType;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = __converters.intToAcceptanceResult(_tmp_3);
              final int _tmpDayCount;
              // dayCount has no converter. The plain getInt value goes into the entity as it is.
              _tmpDayCount = _cursor.getInt(_cursorIndexOfDayCount);
              final boolean _tmpIsWithoutPay;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsWithoutPay);
              // isWithoutPay is held as an integer in the column and becomes a boolean only
              // through intToBoolean.
              _tmpIsWithoutPay = __converters.intToBoolean(_tmp_4);
              final PaymentStatus _tmpPaymentStatus;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentStatus);
              _tmpPaymentStatus = __converters.intToPaymentStatus(_tmp_5);
              final BigDecimal _tmpProductsAmount;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfProductsAmount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfProductsAmount);
              }
              _tmpProductsAmount = __converters.longToBigDecimal(_tmp_6);
              final String _tmpWarehouseId;
              if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
                _tmpWarehouseId = null;
              } else {
                _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
              }
              final RowStatus _tmpRowStatus;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfRowStatus);
              }
              // Unlike status above, rowStatus is read with a null check, so a NULL column reaches
              // intToCashStatus as a null Integer rather than 0.
              _tmpRowStatus = __converters.intToCashStatus(_tmp_7);
              // Arguments follow the SELECT list order from id to rowStatus. The constructor's
              // parameter order must stay in step with that list.
              _tmpRelation = new AcceptanceEntity(_tmpId,_tmpExternalId,_tmpDocumentNumber,_tmpDateTime,_tmpAcceptanceNumber,_tmpSupplierId,_tmpAmount,_tmpStatus,_tmpType,_tmpDayCount,_tmpIsWithoutPay,_tmpPaymentStatus,_tmpProductsAmount,_tmpWarehouseId,_tmpRowStatus);
            }
            // Both lookups use the maps filled before this pass. A supplier id or acceptance id
            // with no matching row gives null here.
            final SupplierEntity _tmpSupplierCollection = _collectionSupplier.get(_cursor.getString(_cursorIndexOfSupplierId));
            final ReturnSupplierEntity _tmpAcceptanceReturnSupplier = _collectionReturnSupplier.get(_cursor.getString(_cursorIndexOfId_1));
            // Built even when the acceptance itself is null. The key then still gets a non-null
            // detail that carries only the supplier and return record, where they were found.
            final AcceptanceDetailEntity _item_1 = new AcceptanceDetailEntity(_tmpRelation,_tmpSupplierCollection,_tmpAcceptanceReturnSupplier);
            // Replaces the null placeholder. If two rows carried the same id, the later one would
            // be the one kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The finally block also runs on the early return when the id column is missing, so the
      // cursor is closed on every path.
      _cursor.close();
    }
  }

  // Fills a map keyed by acceptance id with the return_supplier row whose acceptanceId equals that
  // key. It follows the same empty check, chunking and write-back steps as loadAcceptances but
  // loads no further relations. Keys with no return record keep null.
  @SuppressWarnings({"unchecked", "deprecation"})
  private void loadReturnSuppliers(ArrayMap<String, ReturnSupplierEntity> _map) {
    final Set<String> _keySet = _map.keySet();
    // The key set is empty when the acceptance query found no rows. No statement is built then.
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks that fit the bind-argument limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Reached only above the limit. Exactly 999 keys still use the single query below, while
      // 1000 keys take this path.
      ArrayMap<String, ReturnSupplierEntity> _tmpInnerMap = new ArrayMap<String, ReturnSupplierEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // With 1000 keys this fires once, at 999. The final step below then loads the one key left
        // over.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadReturnSuppliers(_tmpInnerMap);
          // Only keys already in the caller's map are written, so its positions stay valid for
          // keyAt as the loop goes on.
          _map.putAll((Map<String, ReturnSupplierEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ReturnSupplierEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadReturnSuppliers(_tmpInnerMap);
        _map.putAll((Map<String, ReturnSupplierEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The ten columns are listed in the same order as in the insertion query, and the fixed
    // indices 0 to 9 below depend on that order.
    _stringBuilder.append("SELECT `id`,`tellaRaNumber`,`acceptanceId`,`userId`,`amount`,`createDate`,`operationDate`,`externalId`,`purposeCode`,`warehouseId` FROM `return_supplier` WHERE `acceptanceId` IN (");
    final int _inputSize = _keySet.size();
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false: this cursor is read in one forward pass, and no other query runs while it is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name, while the entity fields use fixed indices. If
      // acceptanceId were absent, every value would stay null.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "acceptanceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfReturnSupplierNumber = 1;
      final int _cursorIndexOfAcceptanceId = 2;
      final int _cursorIndexOfUserId = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfOperationDate = 6;
      final int _cursorIndexOfExternalId = 7;
      final int _cursorIndexOfPurposeCode = 8;
      final int _cursorIndexOfWarehouseId = 9;
      while (_cursor.moveToNext()) {
        // The key comes from acceptanceId, not from the record's own id. This is what links an
        // acceptance to its return record.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey skips rows that no key in the map asked for, so the map only ever holds the
        // keys it was given.
        if (_map.containsKey(_tmpKey)) {
          final ReturnSupplierEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpReturnSupplierNumber;
          if (_cursor.isNull(_cursorIndexOfReturnSupplierNumber)) {
            _tmpReturnSupplierNumber = null;
          } else {
            _tmpReturnSupplierNumber = _cursor.getString(_cursorIndexOfReturnSupplierNumber);
          }
          final String _tmpAcceptanceId;
          if (_cursor.isNull(_cursorIndexOfAcceptanceId)) {
            _tmpAcceptanceId = null;
          } else {
            _tmpAcceptanceId = _cursor.getString(_cursorIndexOfAcceptanceId);
          }
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final BigDecimal _tmpAmount;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAmount);
          }
          // amount comes back through longToBigDecimal, and both dates below through longToDate.
          // These are the columns insert writes through bigDecimalToLong and dateToLong.
          _tmpAmount = __converters.longToBigDecimal(_tmp);
          final Date _tmpCreateDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = __converters.longToDate(_tmp_1);
          final Date _tmpOperationDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfOperationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfOperationDate);
          }
          _tmpOperationDate = __converters.longToDate(_tmp_2);
          final String _tmpExternalId;
          if (_cursor.isNull(_cursorIndexOfExternalId)) {
            _tmpExternalId = null;
          } else {
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          }
          final String _tmpPurposeCode;
          if (_cursor.isNull(_cursorIndexOfPurposeCode)) {
            _tmpPurposeCode = null;
          } else {
            _tmpPurposeCode = _cursor.getString(_cursorIndexOfPurposeCode);
          }
          final String _tmpWarehouseId;
          if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
            _tmpWarehouseId = null;
          } else {
            _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
          }
          // The constructor gets the ten fields in the column order listed above, the same order
          // that findById, search and getById use.
          _item_1 = new ReturnSupplierEntity(_tmpId,_tmpReturnSupplierNumber,_tmpAcceptanceId,_tmpUserId,_tmpAmount,_tmpCreateDate,_tmpOperationDate,_tmpExternalId,_tmpPurposeCode,_tmpWarehouseId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when acceptanceId is
      // missing.
      _cursor.close();
    }
  }

  // Fills a map keyed by supplier id with the supplier row of that id. It is the last link of the
  // chain: it is only called from loadAcceptances and from its own chunking, and it loads no
  // relations of its own. Keys with no supplier row keep null, and the acceptance detail is then
  // built with a null supplier.
  @SuppressWarnings({"unchecked", "deprecation"})
  private void loadSuppliers(ArrayMap<String, SupplierEntity> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks that fit the bind-argument limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking as the other loaders. A new inner map is created for each chunk, with room
      // for the limit.
      ArrayMap<String, SupplierEntity> _tmpInnerMap = new ArrayMap<String, SupplierEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadSuppliers(_tmpInnerMap);
          _map.putAll((Map<String, SupplierEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, SupplierEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // With exactly 1998 keys, both chunks are full and _tmpIndex ends at 0, so this step is
      // skipped.
      if (_tmpIndex > 0) {
        loadSuppliers(_tmpInnerMap);
        _map.putAll((Map<String, SupplierEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // Eleven columns in a fixed order. The indices 0 to 10 below follow it, with changeDate at 9
    // and status at 10.
    _stringBuilder.append("SELECT `id`,`name`,`nameKk`,`nameEn`,`bin`,`address`,`kbe`,`isOwner`,`externalId`,`changeDate`,`status` FROM `supplier` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false: one forward pass, with no nested query while the cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the id column were missing, every supplier would stay null and each acceptance detail
      // would carry no supplier.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameKk = 2;
      final int _cursorIndexOfNameEn = 3;
      final int _cursorIndexOfBin = 4;
      final int _cursorIndexOfAddress = 5;
      final int _cursorIndexOfKbe = 6;
      final int _cursorIndexOfIsOwner = 7;
      final int _cursorIndexOfExternalId = 8;
      final int _cursorIndexOfChangedDate = 9;
      final int _cursorIndexOfStatus = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final SupplierEntity _item_1;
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
          final String _tmpNameKk;
          if (_cursor.isNull(_cursorIndexOfNameKk)) {
            _tmpNameKk = null;
          } else {
            _tmpNameKk = _cursor.getString(_cursorIndexOfNameKk);
          }
          final String _tmpNameEn;
          if (_cursor.isNull(_cursorIndexOfNameEn)) {
            _tmpNameEn = null;
          } else {
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
          }
          final String _tmpBin;
          if (_cursor.isNull(_cursorIndexOfBin)) {
            _tmpBin = null;
          } else {
            _tmpBin = _cursor.getString(_cursorIndexOfBin);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpKbe;
          if (_cursor.isNull(_cursorIndexOfKbe)) {
            _tmpKbe = null;
          } else {
            _tmpKbe = _cursor.getString(_cursorIndexOfKbe);
          }
          final boolean _tmpIsOwner;
          final int _tmp;
          // isOwner is read with getInt, so a NULL becomes 0 before intToBoolean.
          _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpIsOwner = __converters.intToBoolean(_tmp);
          final String _tmpExternalId;
          if (_cursor.isNull(_cursorIndexOfExternalId)) {
            _tmpExternalId = null;
          } else {
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          }
          final Date _tmpChangedDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfChangedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfChangedDate);
          }
          // changeDate is stored as an integer and becomes a Date through longToDate, as the other
          // date columns do.
          _tmpChangedDate = __converters.longToDate(_tmp_1);
          final RowStatus _tmpStatus;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
          }
          // status keeps NULL as a null Integer before intToCashStatus. isOwner, by contrast, is
          // read with getInt.
          _tmpStatus = __converters.intToCashStatus(_tmp_2);
          // Eleven values in the SELECT order. SupplierEntity's parameter order has to stay in
          // step with that list.
          _item_1 = new SupplierEntity(_tmpId,_tmpName,_tmpNameKk,_tmpNameEn,_tmpBin,_tmpAddress,_tmpKbe,_tmpIsOwner,_tmpExternalId,_tmpChangedDate,_tmpStatus);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports no converters to be supplied from outside, since this class creates its own
  // TypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Blocking single-record read. The row and every relation are read inside one transaction, so
  // the return record, its acceptance, supplier and return data all come from one database state.
  @Override
  public ReturnSupplierDetailEntity findById(String id) {
    final String _sql = "SELECT * FROM return_supplier WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. id = NULL matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room rejects this blocking call while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true lets DBUtil copy the result. The cursor is read in two passes, with the acceptance
      // loads run in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow: SELECT * must yield all ten columns, and a missing one throws
        // rather than producing a partly filled entity. The raw-query readers behave differently.
        final int _columnIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfReturnSupplierNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "tellaRaNumber");
        final int _columnIndexOfAcceptanceId = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceId");
        final int _columnIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
        final int _columnIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
        final int _columnIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
        final int _columnIndexOfOperationDate = CursorUtils.getColumnIndexOrThrow(_cursor, "operationDate");
        final int _columnIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
        final int _columnIndexOfPurposeCode = CursorUtils.getColumnIndexOrThrow(_cursor, "purposeCode");
        final int _columnIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
        // Collects acceptance ids from every row, even though only the first row becomes the
        // result.
        final ArrayMap<String, AcceptanceDetailEntity> _collectionAcceptanceDetail = new ArrayMap<String, AcceptanceDetailEntity>();
        // First pass: collect the non-null acceptance ids so all related acceptances load in one
        // batched call before any result is built.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
            final String _tmpKey = _cursor.getString(_columnIndexOfAcceptanceId);
            _collectionAcceptanceDetail.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        // An empty map, as when no row matched or the row's acceptanceId is NULL, returns at once
        // without a query.
        loadAcceptances(_collectionAcceptanceDetail);
        final ReturnSupplierDetailEntity _result;
        // Only the first row is read; any further rows are ignored.
        if (_cursor.moveToFirst()) {
          final ReturnSupplierEntity _tmpReturnSupplierEntity;
          // A row with every column NULL gives a null entity, yet a ReturnSupplierDetail is still
          // returned around it.
          if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfReturnSupplierNumber) && _cursor.isNull(_columnIndexOfAcceptanceId) && _cursor.isNull(_columnIndexOfUserId) && _cursor.isNull(_columnIndexOfAmount) && _cursor.isNull(_columnIndexOfCreateDate) && _cursor.isNull(_columnIndexOfOperationDate) && _cursor.isNull(_columnIndexOfExternalId) && _cursor.isNull(_columnIndexOfPurposeCode) && _cursor.isNull(_columnIndexOfWarehouseId)) {
            _tmpReturnSupplierEntity = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId);
            }
            final String _tmpReturnSupplierNumber;
            if (_cursor.isNull(_columnIndexOfReturnSupplierNumber)) {
              _tmpReturnSupplierNumber = null;
            } else {
              _tmpReturnSupplierNumber = _cursor.getString(_columnIndexOfReturnSupplierNumber);
            }
            final String _tmpAcceptanceId;
            if (_cursor.isNull(_columnIndexOfAcceptanceId)) {
              _tmpAcceptanceId = null;
            } else {
              _tmpAcceptanceId = _cursor.getString(_columnIndexOfAcceptanceId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_columnIndexOfUserId);
            }
            final BigDecimal _tmpAmount;
            final Long _tmp;
            if (_cursor.isNull(_columnIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_columnIndexOfAmount);
            }
            // amount and both dates come back through the converters, matching the columns insert
            // wrote through bigDecimalToLong and dateToLong.
            _tmpAmount = __converters.longToBigDecimal(_tmp);
            final Date _tmpCreateDate;
            final Long _tmp_1;
            if (_cursor.isNull(_columnIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_columnIndexOfCreateDate);
            }
            _tmpCreateDate = __converters.longToDate(_tmp_1);
            final Date _tmpOperationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_columnIndexOfOperationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfOperationDate);
            }
            _tmpOperationDate = __converters.longToDate(_tmp_2);
            final String _tmpExternalId;
            if (_cursor.isNull(_columnIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_columnIndexOfExternalId);
            }
            final String _tmpPurposeCode;
            if (_cursor.isNull(_columnIndexOfPurposeCode)) {
              _tmpPurposeCode = null;
            } else {
              _tmpPurposeCode = _cursor.getString(_columnIndexOfPurposeCode);
            }
            final String _tmpWarehouseId;
            if (_cursor.isNull(_columnIndexOfWarehouseId)) {
              _tmpWarehouseId = null;
            } else {
              _tmpWarehouseId = _cursor.getString(_columnIndexOfWarehouseId);
            }
            // Same constructor order as every other read of this table in the class.
            _tmpReturnSupplierEntity = new ReturnSupplierEntity(_tmpId,_tmpReturnSupplierNumber,_tmpAcceptanceId,_tmpUserId,_tmpAmount,_tmpCreateDate,_tmpOperationDate,_tmpExternalId,_tmpPurposeCode,_tmpWarehouseId);
          }
          final AcceptanceDetailEntity _tmpAcceptanceDetail;
          // The acceptance detail is taken from the preloaded map. A NULL acceptanceId, or an id
          // with no acceptance row, gives null.
          if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
            final String _tmpKey_1 = _cursor.getString(_columnIndexOfAcceptanceId);
            _tmpAcceptanceDetail = _collectionAcceptanceDetail.get(_tmpKey_1);
          } else {
            _tmpAcceptanceDetail = null;
          }
          // The detail pairs the row's entity with its acceptance detail. Either part may be null
          // on its own.
          _result = new ReturnSupplierDetailEntity(_tmpReturnSupplierEntity,_tmpAcceptanceDetail);
        } else {
          // No row for the id gives null, which the Kotlin interface declares as a nullable
          // return.
          _result = null;
        }
        // Marked successful only after the result is fully built. If anything above throws,
        // endTransaction in the finally ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before endTransaction runs in the outer
        // finally.
        _cursor.close();
        // The acquired statement goes back to Room's shared pool here, so it must not be used
        // after this point.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Observable form of search. The caller-built query runs again inside a transaction each time
  // one of supplier, return_supplier or acceptance changes, and every run emits a freshly built
  // list.
  @Override
  public Flow<List<ReturnSupplierDetailEntity>> searchAsFlow(final SupportSQLiteQuery query) {
    // These table names decide when the Flow re-runs, and the true flag asks Room to run each
    // query in a transaction. A change to any other table does not produce a new list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"supplier","return_supplier","acceptance"}, new Callable<List<ReturnSupplierDetailEntity>>() {
      @Override
      public List<ReturnSupplierDetailEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // The caller's query object is used as it is and runs again on every re-run of the Flow.
          final Cursor _cursor = DBUtil.query(__db, query, true, null);
          try {
            // A raw query may leave out columns. A lookup of -1 marks a column as absent, and the
            // matching field below then becomes null.
            final int _columnIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            final int _columnIndexOfReturnSupplierNumber = CursorUtils.getColumnIndex(_cursor, "tellaRaNumber");
            final int _columnIndexOfAcceptanceId = CursorUtils.getColumnIndex(_cursor, "acceptanceId");
            final int _columnIndexOfUserId = CursorUtils.getColumnIndex(_cursor, "userId");
            final int _columnIndexOfAmount = CursorUtils.getColumnIndex(_cursor, "amount");
            final int _columnIndexOfCreateDate = CursorUtils.getColumnIndex(_cursor, "createDate");
            final int _columnIndexOfOperationDate = CursorUtils.getColumnIndex(_cursor, "operationDate");
            final int _columnIndexOfExternalId = CursorUtils.getColumnIndex(_cursor, "externalId");
            final int _columnIndexOfPurposeCode = CursorUtils.getColumnIndex(_cursor, "purposeCode");
            final int _columnIndexOfWarehouseId = CursorUtils.getColumnIndex(_cursor, "warehouseId");
            final ArrayMap<String, AcceptanceDetailEntity> _collectionAcceptanceDetail = new ArrayMap<String, AcceptanceDetailEntity>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
                final String _tmpKey = _cursor.getString(_columnIndexOfAcceptanceId);
                _collectionAcceptanceDetail.put(_tmpKey, null);
              }
            }
            // Needed here: the build loop below uses moveToNext, which would otherwise start after
            // the last row and produce an empty list.
            _cursor.moveToPosition(-1);
            // All acceptance details load once per run, before any row is built, however many rows
            // there are.
            loadAcceptances(_collectionAcceptanceDetail);
            // Sized from the row count, because every row adds exactly one item, including rows
            // whose entity is null.
            final List<ReturnSupplierDetailEntity> _result = new ArrayList<ReturnSupplierDetailEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReturnSupplierDetailEntity _item;
              final ReturnSupplierEntity _tmpReturnSupplierEntity;
              // An entity is built only if at least one present column is non-null. A row where
              // every column is absent or NULL gives a null entity but still adds a
              // ReturnSupplierDetail to the list.
              if (_columnIndexOfId != -1 && !_cursor.isNull(_columnIndexOfId) || _columnIndexOfReturnSupplierNumber != -1 && !_cursor.isNull(_columnIndexOfReturnSupplierNumber) || _columnIndexOfAcceptanceId != -1 && !_cursor.isNull(_columnIndexOfAcceptanceId) || _columnIndexOfUserId != -1 && !_cursor.isNull(_columnIndexOfUserId) || _columnIndexOfAmount != -1 && !_cursor.isNull(_columnIndexOfAmount) || _columnIndexOfCreateDate != -1 && !_cursor.isNull(_columnIndexOfCreateDate) || _columnIndexOfOperationDate != -1 && !_cursor.isNull(_columnIndexOfOperationDate) || _columnIndexOfExternalId != -1 && !_cursor.isNull(_columnIndexOfExternalId) || _columnIndexOfPurposeCode != -1 && !_cursor.isNull(_columnIndexOfPurposeCode) || _columnIndexOfWarehouseId != -1 && !_cursor.isNull(_columnIndexOfWarehouseId)) {
                final String _tmpId;
                if (_columnIndexOfId == -1 || _cursor.isNull(_columnIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_columnIndexOfId);
                }
                final String _tmpReturnSupplierNumber;
                if (_columnIndexOfReturnSupplierNumber == -1 || _cursor.isNull(_columnIndexOfReturnSupplierNumber)) {
                  _tmpReturnSupplierNumber = null;
                } else {
                  _tmpReturnSupplierNumber = _cursor.getString(_columnIndexOfReturnSupplierNumber);
                }
                final String _tmpAcceptanceId;
                if (_columnIndexOfAcceptanceId == -1 || _cursor.isNull(_columnIndexOfAcceptanceId)) {
                  _tmpAcceptanceId = null;
                } else {
                  _tmpAcceptanceId = _cursor.getString(_columnIndexOfAcceptanceId);
                }
                final String _tmpUserId;
                if (_columnIndexOfUserId == -1 || _cursor.isNull(_columnIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                }
                final BigDecimal _tmpAmount;
                // An absent column skips the converter and gives null. A present but NULL column
                // still passes null through longToBigDecimal.
                if (_columnIndexOfAmount == -1) {
                  _tmpAmount = null;
                } else {
                  final Long _tmp;
                  if (_cursor.isNull(_columnIndexOfAmount)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_columnIndexOfAmount);
                  }
                  _tmpAmount = __converters.longToBigDecimal(_tmp);
                }
                final Date _tmpCreateDate;
                // Dates follow the same rule as amount: an absent column gives null without
                // calling longToDate.
                if (_columnIndexOfCreateDate == -1) {
                  _tmpCreateDate = null;
                } else {
                  final Long _tmp_1;
                  if (_cursor.isNull(_columnIndexOfCreateDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getLong(_columnIndexOfCreateDate);
                  }
                  _tmpCreateDate = __converters.longToDate(_tmp_1);
                }
                final Date _tmpOperationDate;
                if (_columnIndexOfOperationDate == -1) {
                  _tmpOperationDate = null;
                } else {
                  final Long _tmp_2;
                  if (_cursor.isNull(_columnIndexOfOperationDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getLong(_columnIndexOfOperationDate);
                  }
                  _tmpOperationDate = __converters.longToDate(_tmp_2);
                }
                final String _tmpExternalId;
                if (_columnIndexOfExternalId == -1 || _cursor.isNull(_columnIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_columnIndexOfExternalId);
                }
                final String _tmpPurposeCode;
                if (_columnIndexOfPurposeCode == -1 || _cursor.isNull(_columnIndexOfPurposeCode)) {
                  _tmpPurposeCode = null;
                } else {
                  _tmpPurposeCode = _cursor.getString(_columnIndexOfPurposeCode);
                }
                final String _tmpWarehouseId;
                if (_columnIndexOfWarehouseId == -1 || _cursor.isNull(_columnIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = _cursor.getString(_columnIndexOfWarehouseId);
                }
                // All ten fields go in the table's column order, with absent columns as null.
                _tmpReturnSupplierEntity = new ReturnSupplierEntity(_tmpId,_tmpReturnSupplierNumber,_tmpAcceptanceId,_tmpUserId,_tmpAmount,_tmpCreateDate,_tmpOperationDate,_tmpExternalId,_tmpPurposeCode,_tmpWarehouseId);
              } else {
                _tmpReturnSupplierEntity = null;
              }
              final AcceptanceDetailEntity _tmpAcceptanceDetail;
              // The acceptance detail comes from the map filled before this loop; no query runs
              // per row.
              if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
                final String _tmpKey_1 = _cursor.getString(_columnIndexOfAcceptanceId);
                _tmpAcceptanceDetail = _collectionAcceptanceDetail.get(_tmpKey_1);
              } else {
                _tmpAcceptanceDetail = null;
              }
              // One item per row in cursor order, so the list keeps whatever ordering the caller's
              // SQL produced.
              _item = new ReturnSupplierDetailEntity(_tmpReturnSupplierEntity,_tmpAcceptanceDetail);
              _result.add(_item);
            }
            // Reached only after every row is built. An exception from any row reaches the Flow's
            // collector instead of a partial list.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking single-value read for one warehouse. The value is converted back to a Date through
  // longToDate.
  @Override
  public Date getOperationDate(String warehouseId) {
    final String _sql = "SELECT MIN(createDate) FROM return_supplier WHERE warehouseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null warehouseId is bound as NULL. Under SQL, equality with NULL matches nothing, so the
    // result is then null.
    if (warehouseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseId);
    }
    __db.assertNotSuspendingTransaction();
    // false: one row, read once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // An aggregate query returns one row even when nothing matches. That row holds NULL, which
      // reaches longToDate as null.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __converters.longToDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after each call because, unlike in getById, this statement is not kept for later
      // runs.
      _statement.release();
    }
  }

  // Blocking one-shot form of searchAsFlow with the same row handling: absent columns are
  // tolerated and there is one detail per row, all inside one transaction.
  @Override
  public List<ReturnSupplierDetailEntity> search(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true: two passes with acceptance loads between them, as in the other readers.
      final Cursor _cursor = DBUtil.query(__db, query, true, null);
      try {
        // Names must match the return_supplier columns exactly, tellaRaNumber included, for the
        // caller's SQL to fill the matching fields.
        final int _columnIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
        final int _columnIndexOfReturnSupplierNumber = CursorUtils.getColumnIndex(_cursor, "tellaRaNumber");
        final int _columnIndexOfAcceptanceId = CursorUtils.getColumnIndex(_cursor, "acceptanceId");
        final int _columnIndexOfUserId = CursorUtils.getColumnIndex(_cursor, "userId");
        final int _columnIndexOfAmount = CursorUtils.getColumnIndex(_cursor, "amount");
        final int _columnIndexOfCreateDate = CursorUtils.getColumnIndex(_cursor, "createDate");
        final int _columnIndexOfOperationDate = CursorUtils.getColumnIndex(_cursor, "operationDate");
        final int _columnIndexOfExternalId = CursorUtils.getColumnIndex(_cursor, "externalId");
        final int _columnIndexOfPurposeCode = CursorUtils.getColumnIndex(_cursor, "purposeCode");
        final int _columnIndexOfWarehouseId = CursorUtils.getColumnIndex(_cursor, "warehouseId");
        final ArrayMap<String, AcceptanceDetailEntity> _collectionAcceptanceDetail = new ArrayMap<String, AcceptanceDetailEntity>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
            final String _tmpKey = _cursor.getString(_columnIndexOfAcceptanceId);
            _collectionAcceptanceDetail.put(_tmpKey, null);
          }
        }
        // Rewind before the build loop, which walks the rows with moveToNext.
        _cursor.moveToPosition(-1);
        loadAcceptances(_collectionAcceptanceDetail);
        final List<ReturnSupplierDetailEntity> _result = new ArrayList<ReturnSupplierDetailEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ReturnSupplierDetailEntity _item;
          final ReturnSupplierEntity _tmpReturnSupplierEntity;
          // Example: a query returning only id and amount, with both NULL in some row, fails every
          // test here and yields a detail whose entity is null.
          if (_columnIndexOfId != -1 && !_cursor.isNull(_columnIndexOfId) || _columnIndexOfReturnSupplierNumber != -1 && !_cursor.isNull(_columnIndexOfReturnSupplierNumber) || _columnIndexOfAcceptanceId != -1 && !_cursor.isNull(_columnIndexOfAcceptanceId) || _columnIndexOfUserId != -1 && !_cursor.isNull(_columnIndexOfUserId) || _columnIndexOfAmount != -1 && !_cursor.isNull(_columnIndexOfAmount) || _columnIndexOfCreateDate != -1 && !_cursor.isNull(_columnIndexOfCreateDate) || _columnIndexOfOperationDate != -1 && !_cursor.isNull(_columnIndexOfOperationDate) || _columnIndexOfExternalId != -1 && !_cursor.isNull(_columnIndexOfExternalId) || _columnIndexOfPurposeCode != -1 && !_cursor.isNull(_columnIndexOfPurposeCode) || _columnIndexOfWarehouseId != -1 && !_cursor.isNull(_columnIndexOfWarehouseId)) {
            final String _tmpId;
            if (_columnIndexOfId == -1 || _cursor.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId);
            }
            final String _tmpReturnSupplierNumber;
            if (_columnIndexOfReturnSupplierNumber == -1 || _cursor.isNull(_columnIndexOfReturnSupplierNumber)) {
              _tmpReturnSupplierNumber = null;
            } else {
              _tmpReturnSupplierNumber = _cursor.getString(_columnIndexOfReturnSupplierNumber);
            }
            final String _tmpAcceptanceId;
            if (_columnIndexOfAcceptanceId == -1 || _cursor.isNull(_columnIndexOfAcceptanceId)) {
              _tmpAcceptanceId = null;
            } else {
              _tmpAcceptanceId = _cursor.getString(_columnIndexOfAcceptanceId);
            }
            final String _tmpUserId;
            if (_columnIndexOfUserId == -1 || _cursor.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_columnIndexOfUserId);
            }
            final BigDecimal _tmpAmount;
            // An absent amount column gives null without the converter, as in searchAsFlow.
            if (_columnIndexOfAmount == -1) {
              _tmpAmount = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_columnIndexOfAmount)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_columnIndexOfAmount);
              }
              _tmpAmount = __converters.longToBigDecimal(_tmp);
            }
            final Date _tmpCreateDate;
            if (_columnIndexOfCreateDate == -1) {
              _tmpCreateDate = null;
            } else {
              final Long _tmp_1;
              if (_cursor.isNull(_columnIndexOfCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_columnIndexOfCreateDate);
              }
              _tmpCreateDate = __converters.longToDate(_tmp_1);
            }
            final Date _tmpOperationDate;
            if (_columnIndexOfOperationDate == -1) {
              _tmpOperationDate = null;
            } else {
              final Long _tmp_2;
              if (_cursor.isNull(_columnIndexOfOperationDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_columnIndexOfOperationDate);
              }
              _tmpOperationDate = __converters.longToDate(_tmp_2);
            }
            final String _tmpExternalId;
            if (_columnIndexOfExternalId == -1 || _cursor.isNull(_columnIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_columnIndexOfExternalId);
            }
            final String _tmpPurposeCode;
            if (_columnIndexOfPurposeCode == -1 || _cursor.isNull(_columnIndexOfPurposeCode)) {
              _tmpPurposeCode = null;
            } else {
              _tmpPurposeCode = _cursor.getString(_columnIndexOfPurposeCode);
            }
            final String _tmpWarehouseId;
            if (_columnIndexOfWarehouseId == -1 || _cursor.isNull(_columnIndexOfWarehouseId)) {
              _tmpWarehouseId = null;
            } else {
              _tmpWarehouseId = _cursor.getString(_columnIndexOfWarehouseId);
            }
            _tmpReturnSupplierEntity = new ReturnSupplierEntity(_tmpId,_tmpReturnSupplierNumber,_tmpAcceptanceId,_tmpUserId,_tmpAmount,_tmpCreateDate,_tmpOperationDate,_tmpExternalId,_tmpPurposeCode,_tmpWarehouseId);
          } else {
            _tmpReturnSupplierEntity = null;
          }
          final AcceptanceDetailEntity _tmpAcceptanceDetail;
          if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
            final String _tmpKey_1 = _cursor.getString(_columnIndexOfAcceptanceId);
            // An acceptance id that the batch load did not find gives null here.
            _tmpAcceptanceDetail = _collectionAcceptanceDetail.get(_tmpKey_1);
          } else {
            _tmpAcceptanceDetail = null;
          }
          // The detail is added even when both of its parts are null.
          _item = new ReturnSupplierDetailEntity(_tmpReturnSupplierEntity,_tmpAcceptanceDetail);
          _result.add(_item);
        }
        // Marked successful only after the full list is built. If anything throws, endTransaction
        // ends the transaction without a commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Observable read of one record by id, built as in findById. The statement is prepared once, and
  // the Flow re-runs it whenever supplier, return_supplier or acceptance change.
  @Override
  public Flow<ReturnSupplierDetailEntity> getById(String returnSupplierId) {
    final String _sql = "SELECT * FROM return_supplier WHERE id = ?";
    // The statement is bound once here and reused on every re-run of the Flow, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row.
    if (returnSupplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, returnSupplierId);
    }
    // Related tables are listed too, so a changed supplier or acceptance also produces a new
    // emission for this record.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"supplier","return_supplier","acceptance"}, new Callable<ReturnSupplierDetailEntity>() {
      @Override
      public ReturnSupplierDetailEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // OrThrow lookups: a missing column throws inside the Flow, and the error reaches the
            // collector.
            final int _columnIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfReturnSupplierNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "tellaRaNumber");
            final int _columnIndexOfAcceptanceId = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptanceId");
            final int _columnIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
            final int _columnIndexOfAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "amount");
            final int _columnIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
            final int _columnIndexOfOperationDate = CursorUtils.getColumnIndexOrThrow(_cursor, "operationDate");
            final int _columnIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
            final int _columnIndexOfPurposeCode = CursorUtils.getColumnIndexOrThrow(_cursor, "purposeCode");
            final int _columnIndexOfWarehouseId = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseId");
            final ArrayMap<String, AcceptanceDetailEntity> _collectionAcceptanceDetail = new ArrayMap<String, AcceptanceDetailEntity>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
                final String _tmpKey = _cursor.getString(_columnIndexOfAcceptanceId);
                _collectionAcceptanceDetail.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // Acceptance details load once per run, from the ids gathered in the first pass.
            loadAcceptances(_collectionAcceptanceDetail);
            final ReturnSupplierDetailEntity _result;
            // Only the first row is read; a row with every column NULL gives a null entity inside
            // a non-null detail.
            if (_cursor.moveToFirst()) {
              final ReturnSupplierEntity _tmpReturnSupplierEntity;
              if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfReturnSupplierNumber) && _cursor.isNull(_columnIndexOfAcceptanceId) && _cursor.isNull(_columnIndexOfUserId) && _cursor.isNull(_columnIndexOfAmount) && _cursor.isNull(_columnIndexOfCreateDate) && _cursor.isNull(_columnIndexOfOperationDate) && _cursor.isNull(_columnIndexOfExternalId) && _cursor.isNull(_columnIndexOfPurposeCode) && _cursor.isNull(_columnIndexOfWarehouseId)) {
                _tmpReturnSupplierEntity = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_columnIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_columnIndexOfId);
                }
                final String _tmpReturnSupplierNumber;
                if (_cursor.isNull(_columnIndexOfReturnSupplierNumber)) {
                  _tmpReturnSupplierNumber = null;
                } else {
                  _tmpReturnSupplierNumber = _cursor.getString(_columnIndexOfReturnSupplierNumber);
                }
                final String _tmpAcceptanceId;
                if (_cursor.isNull(_columnIndexOfAcceptanceId)) {
                  _tmpAcceptanceId = null;
                } else {
                  _tmpAcceptanceId = _cursor.getString(_columnIndexOfAcceptanceId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_columnIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                }
                final BigDecimal _tmpAmount;
                final Long _tmp;
                if (_cursor.isNull(_columnIndexOfAmount)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_columnIndexOfAmount);
                }
                _tmpAmount = __converters.longToBigDecimal(_tmp);
                final Date _tmpCreateDate;
                final Long _tmp_1;
                if (_cursor.isNull(_columnIndexOfCreateDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_columnIndexOfCreateDate);
                }
                _tmpCreateDate = __converters.longToDate(_tmp_1);
                final Date _tmpOperationDate;
                final Long _tmp_2;
                if (_cursor.isNull(_columnIndexOfOperationDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_columnIndexOfOperationDate);
                }
                _tmpOperationDate = __converters.longToDate(_tmp_2);
                final String _tmpExternalId;
                if (_cursor.isNull(_columnIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_columnIndexOfExternalId);
                }
                final String _tmpPurposeCode;
                if (_cursor.isNull(_columnIndexOfPurposeCode)) {
                  _tmpPurposeCode = null;
                } else {
                  _tmpPurposeCode = _cursor.getString(_columnIndexOfPurposeCode);
                }
                final String _tmpWarehouseId;
                if (_cursor.isNull(_columnIndexOfWarehouseId)) {
                  _tmpWarehouseId = null;
                } else {
                  _tmpWarehouseId = _cursor.getString(_columnIndexOfWarehouseId);
                }
                _tmpReturnSupplierEntity = new ReturnSupplierEntity(_tmpId,_tmpReturnSupplierNumber,_tmpAcceptanceId,_tmpUserId,_tmpAmount,_tmpCreateDate,_tmpOperationDate,_tmpExternalId,_tmpPurposeCode,_tmpWarehouseId);
              }
              final AcceptanceDetailEntity _tmpAcceptanceDetail;
              if (!_cursor.isNull(_columnIndexOfAcceptanceId)) {
                final String _tmpKey_1 = _cursor.getString(_columnIndexOfAcceptanceId);
                // The acceptance detail is looked up in this run's map, so it reflects the
                // database state that this run read.
                _tmpAcceptanceDetail = _collectionAcceptanceDetail.get(_tmpKey_1);
              } else {
                _tmpAcceptanceDetail = null;
              }
              _result = new ReturnSupplierDetailEntity(_tmpReturnSupplierEntity,_tmpAcceptanceDetail);
            } else {
              _result = null;
            }
            // Each run ends its own transaction before returning the value the Flow emits.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is finalized, once the Flow can no
        // longer run it.
        _statement.release();
      }
    });
  }

  // Blocking single-row write in its own transaction. The assert rejects a call made from inside a
  // suspending transaction.
  @Override
  public void insert(ReturnSupplierEntity returnSupplierEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity through bind() above and executes the query. If it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      __insertionAdapterOfReturnSupplierEntity.insert(returnSupplierEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
