/*
 * Persists and reads sync queue rows in the SQLite table synchronization through Room, using one
 * TypeConverters instance to turn dates, enums and nested objects into integer and JSON-text
 * columns and back. The constructor prepares the INSERT and DELETE statements once, and insert and
 * deleteById borrow them inside their own transactions. The read methods each build a query, map
 * every cursor row into a SynchronizationEntity in a fixed column order, and then close the cursor
 * and release the query. observeCountByStatus returns a Flow that runs the count again whenever
 * Room reports a write to the table, while countByStatus runs it just once.
 */
package app.sync.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kz.soldanor.trinity.centralclassifier.model.CentralClassifier;
import kz.soldanor.trinity.facts.model.Facts;
import kz.soldanor.trinity.pricelist.domain.model.PriceList;
import kz.soldanor.trinity.pricelistitem.model.PriceListItem;
import kz.soldanor.trinity.product.model.CatalogProduct;
import kz.soldanor.trinity.supplier.model.Supplier;
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent;
import kz.soldanor.trinity.synchronization.model.SynchronizationPriority;
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem;

import app.sync2.SynchronizationStatus;

import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;

public final class SynchronizationDaoImpl implements SynchronizationDao {
  /**
   * Returns an empty list. The TypeConverters used here is created directly as a field, not
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The single database that every statement, cursor and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Binds one SynchronizationEntity to the 17 INSERT placeholders. insert() calls it inside a
   * transaction.
   */
  private final EntityInsertionAdapter<SynchronizationEntity> __insertionAdapterOfSynchronizationEntity;

  /**
   * One converter instance serves both directions: dateToLong and the *ToJson methods on write,
   * longToDate and the jsonTo* methods on read. Each pair must round-trip, or a stored row will
   * not read back as the entity that was written.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  private final SharedSQLiteStatement __updateAdapterOfSynchronizationEntity;

  /**
   * Shared DELETE statement. deleteById acquires it, binds the id, runs it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SynchronizationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each createQuery only supplies SQL text; nothing is executed while the DAO is being built.
    this.__insertionAdapterOfSynchronizationEntity = new EntityInsertionAdapter<SynchronizationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete a row that conflicts on a unique or primary key
        // constraint and insert the new one, so saving an entity whose key already exists
        // overwrites all 17 columns instead of failing. The placeholder positions follow this
        // column list, and bind() must use the same 1-based indexes; for example, position 15 is
        // lordeNix.
        return "INSERT OR REPLACE INTO `synchronization` (`id`,`outletIdentificationNumber`,`changeDate`,`status`,`type`,`priority`,`deviceNumber`,`userLogin`,`contractor`,`catalogProduct`,`priceList`,`priceListItem`,`fact`,`warehouseItem`,`lordeNix`,`acceptance`,`ticket`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynchronizationEntity entity) {
        // Every nullable value is sent to bindNull, so null never reaches bindString or bindLong.
        // A null id is stored as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOutletIdentificationNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOutletIdentificationNumber());
        }
        // changeDate is stored as the Long that dateToLong returns. A null result becomes NULL,
        // and longToDate turns it back on read.
        final Long _tmp = __typeConverters.dateToLong(entity.getChangeDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Status, type and priority always get an integer here, with no null branch. The read
        // paths match this by using getInt with no isNull check. Changing the enum-to-int mapping
        // in the converters changes what the rows already stored mean, and it changes the priority
        // sort order in getByStatusWithLimit.
        statement.bindLong(4, __typeConverters.orderStatusToInt(entity.getStatus()));
        statement.bindLong(5, __typeConverters.orderTypeToInt(entity.getType()));
        statement.bindLong(6, __typeConverters.synchronizationPriorityToInt(entity.getPriority()));
        if (entity.getDeviceNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDeviceNumber());
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUserLogin());
        }
        // Nested objects are stored as JSON text produced by the converter, and a null result
        // leaves the column NULL. Columns 9 to 17 all follow this pattern.
        final String _tmp_1 = __typeConverters.supplierToJson(entity.getContractor());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __typeConverters.catalogProductToJson(entity.getCatalogProduct());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __typeConverters.priceListToJson(entity.getPriceList());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __typeConverters.priceListItemToJson(entity.getPriceListItem());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __typeConverters.factsToJson(entity.getFact());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __typeConverters.warehouseItemToJson(entity.getWarehouseItem());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        // The lordeNix column gets getLordeNix() through centralClassifierToJson. On read, the
        // same column goes through jsonToCentralClassifier into the CentralClassifier argument.
        final String _tmp_7 = __typeConverters.centralClassifierToJson(entity.getLordeNix());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_7);
        }
        final String _tmp_8 = __typeConverters.acceptanceToJson(entity.getAcceptance());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        final String _tmp_9 = __typeConverters.ticketToJson(entity.getTicket());
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_9);
        }
      }
    };
    this.__updateAdapterOfSynchronizationEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE synchronization SET status = ? WHERE id = ?";
      }
    };
    // Binds a single id argument. deleteById fills it on each call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM synchronization WHERE id = ?";
      }
    };
  }

  @Override
  public Flow<Long> observeCountByStatus(SynchronizationStatus status) {
    // The status is bound only once, here, as its integer code, and every later emission of the
    // Flow reuses that binding.
    final String _sql = "SELECT COUNT(*) FROM synchronization WHERE STATUS = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverters.orderStatusToInt(status));
    // false means the callable does not run inside a transaction. Naming the synchronization table
    // makes Room rerun call() after any write to that table, so the same count can be emitted
    // twice in a row when a write leaves it unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"synchronization"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Each emission opens a new cursor and closes it before returning, so no cursor lives
        // between emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) with no GROUP BY yields one row, so moveToFirst succeeds and the value is the
          // number of matching rows, e.g. 3 pending rows emit 3. The null branches only keep the
          // Long type.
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
        }
      }

      // _statement is bound once and reused by every emission, so call() leaves it alone. It is
      // handed to release() only here, when the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(SynchronizationEntity order) {
    // The try/finally runs setTransactionSuccessful() only after the insert succeeds, while endTransaction() runs on both paths. If
    // the insert throws, setTransactionSuccessful() is skipped and the exception still propagates after endTransaction().
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires the shared INSERT statement, fills it through bind() above and
      // executes it for this one entity.
      __insertionAdapterOfSynchronizationEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SynchronizationEntity> getByStatusWithLimit(SynchronizationStatus status,
      int limit) {
    // Rows are sorted by the stored integer priority and then by changeDate, both ascending, so
    // equal priorities come out oldest first. In SQLite, NULL dates sort before all others, a
    // LIMIT of 0 returns nothing and a negative LIMIT returns every match. Example: rows (p1,t5),
    // (p0,t9) and (p0,t3) with limit 2 give (p0,t3), (p0,t9).
    final String _sql = "SELECT * FROM synchronization\n"
            + "             WHERE status = ? \n"
            + "             ORDER BY priority, changeDate\n"
            + "             LIMIT ?";
    // Two arguments: index 1 gets the status code and index 2 gets the limit, in the order of the
    // ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverters.orderStatusToInt(status));
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Checks that this blocking read is not issued while the thread holds a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once the query starts it runs to the end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so every row is read at fixed
      // positions whatever order SELECT * returns. The lordeNix column index goes into
      // _cursorIndexOfCentralClassifier.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOutletIdentificationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "outletIdentificationNumber");
      final int _cursorIndexOfChangeDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPriority = CursorUtils.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDeviceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceNumber");
      final int _cursorIndexOfUserLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "userLogin");
      final int _cursorIndexOfContractor = CursorUtils.getColumnIndexOrThrow(_cursor, "contractor");
      final int _cursorIndexOfCatalogProduct = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProduct");
      final int _cursorIndexOfPriceList = CursorUtils.getColumnIndexOrThrow(_cursor, "priceList");
      final int _cursorIndexOfPriceListItem = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListItem");
      final int _cursorIndexOfFact = CursorUtils.getColumnIndexOrThrow(_cursor, "fact");
      final int _cursorIndexOfWarehouseItem = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseItem");
      final int _cursorIndexOfCentralClassifier = CursorUtils.getColumnIndexOrThrow(_cursor, "lordeNix");
      final int _cursorIndexOfAcceptance = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptance");
      final int _cursorIndexOfTicket = CursorUtils.getColumnIndexOrThrow(_cursor, "ticket");
      // The row count only sets the list's starting capacity. The list keeps the cursor's order,
      // which is the ORDER BY above.
      final List<SynchronizationEntity> _result = new ArrayList<SynchronizationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SynchronizationEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOutletIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfOutletIdentificationNumber)) {
          _tmpOutletIdentificationNumber = null;
        } else {
          _tmpOutletIdentificationNumber = _cursor.getString(_cursorIndexOfOutletIdentificationNumber);
        }
        // A NULL changeDate becomes a null Long, and longToDate receives that null.
        final Date _tmpChangeDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfChangeDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfChangeDate);
        }
        _tmpChangeDate = __typeConverters.longToDate(_tmp);
        final SynchronizationStatus _tmpStatus;
        final int _tmp_1;
        // Status, type and priority are read as plain ints and passed to the int-to-enum
        // converters. insert always writes a value to these three columns.
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __typeConverters.intToOrderStatus(_tmp_1);
        final app.sync2.ChangeType _tmpType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __typeConverters.intToOrderType(_tmp_3);
        final SynchronizationPriority _tmpPriority;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPriority);
        _tmpPriority = __typeConverters.intToSynchronizationPriority(_tmp_5);
        final String _tmpDeviceNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null;
        } else {
          _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
        }
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // A NULL JSON column gives its jsonTo* converter a null string; what comes back for null
        // is up to the converter. The same step repeats for each object column up to ticket.
        final Supplier _tmpContractor;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfContractor)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfContractor);
        }
        _tmpContractor = __typeConverters.jsonToSupplier(_tmp_7);
        final CatalogProduct _tmpCatalogProduct;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCatalogProduct)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCatalogProduct);
        }
        _tmpCatalogProduct = __typeConverters.jsonToCatalogProduct(_tmp_8);
        final PriceList _tmpPriceList;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPriceList)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPriceList);
        }
        _tmpPriceList = __typeConverters.jsonToPriceList(_tmp_9);
        final PriceListItem _tmpPriceListItem;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfPriceListItem)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfPriceListItem);
        }
        _tmpPriceListItem = __typeConverters.jsonToPriceListItem(_tmp_10);
        final Facts _tmpFact;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfFact)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfFact);
        }
        _tmpFact = __typeConverters.jsonToFacts(_tmp_11);
        final WarehouseItem _tmpWarehouseItem;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfWarehouseItem)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfWarehouseItem);
        }
        _tmpWarehouseItem = __typeConverters.jsonToWarehouseItem(_tmp_12);
        final CentralClassifier _tmpCentralClassifier;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCentralClassifier)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCentralClassifier);
        }
        _tmpCentralClassifier = __typeConverters.jsonToCentralClassifier(_tmp_13);
        final SynchronizationItemContent.Acceptance _tmpAcceptance;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAcceptance)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAcceptance);
        }
        _tmpAcceptance = __typeConverters.jsonToAcceptance(_tmp_14);
        final SynchronizationItemContent.Ticket _tmpTicket;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfTicket)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfTicket);
        }
        _tmpTicket = __typeConverters.jsonToTicket(_tmp_15);
        // The arguments follow the 17-column order of the INSERT list, so adding or moving a
        // column means updating the INSERT, bind(), both read loops and this call together.
        _item = new SynchronizationEntity(_tmpId,_tmpOutletIdentificationNumber,_tmpChangeDate,_tmpStatus,_tmpType,_tmpPriority,_tmpDeviceNumber,_tmpUserLogin,_tmpContractor,_tmpCatalogProduct,_tmpPriceList,_tmpPriceListItem,_tmpFact,_tmpWarehouseItem,_tmpCentralClassifier,_tmpAcceptance,_tmpTicket);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and _statement passed to release() in finally. Both happen even if a JSON
      // converter throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired and bound before the transaction begins. The finally
    // block gives it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since "id = NULL" is never true in SQL, the call then deletes no
    // rows. A non-null id deletes every row with that id, or none if there is no match.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The delete runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() follows only when the delete returns
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // _stmt goes back to the shared prepared statement after endTransaction(), on success and on failure
      // alike. A later deleteById can then reuse it.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public long countByStatus(SynchronizationStatus status) {
    // This runs the same count query as observeCountByStatus, but only once, returning the count
    // at the moment of the call.
    final String _sql = "SELECT COUNT(*) FROM synchronization WHERE STATUS = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverters.orderStatusToInt(status));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one non-null row, so getLong(0) needs no null check. 0L is returned
      // only if the cursor is somehow empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SynchronizationEntity> getAll() {
    // There is no WHERE or ORDER BY: every row is loaded into memory, in whatever order SQLite
    // returns it.
    final String _sql = "SELECT * FROM synchronization";
    // No arguments to bind, so the query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping below matches getByStatusWithLimit line for line, so any column change has to
      // be made in both places.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOutletIdentificationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "outletIdentificationNumber");
      final int _cursorIndexOfChangeDate = CursorUtils.getColumnIndexOrThrow(_cursor, "changeDate");
      final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPriority = CursorUtils.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDeviceNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "deviceNumber");
      final int _cursorIndexOfUserLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "userLogin");
      final int _cursorIndexOfContractor = CursorUtils.getColumnIndexOrThrow(_cursor, "contractor");
      final int _cursorIndexOfCatalogProduct = CursorUtils.getColumnIndexOrThrow(_cursor, "catalogProduct");
      final int _cursorIndexOfPriceList = CursorUtils.getColumnIndexOrThrow(_cursor, "priceList");
      final int _cursorIndexOfPriceListItem = CursorUtils.getColumnIndexOrThrow(_cursor, "priceListItem");
      final int _cursorIndexOfFact = CursorUtils.getColumnIndexOrThrow(_cursor, "fact");
      final int _cursorIndexOfWarehouseItem = CursorUtils.getColumnIndexOrThrow(_cursor, "warehouseItem");
      final int _cursorIndexOfCentralClassifier = CursorUtils.getColumnIndexOrThrow(_cursor, "lordeNix");
      final int _cursorIndexOfAcceptance = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptance");
      final int _cursorIndexOfTicket = CursorUtils.getColumnIndexOrThrow(_cursor, "ticket");
      final List<SynchronizationEntity> _result = new ArrayList<SynchronizationEntity>(_cursor.getCount());
      // One entity per row. Any converter that throws stops the loop, and the finally block still
      // closes the cursor.
      while (_cursor.moveToNext()) {
        final SynchronizationEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOutletIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfOutletIdentificationNumber)) {
          _tmpOutletIdentificationNumber = null;
        } else {
          _tmpOutletIdentificationNumber = _cursor.getString(_cursorIndexOfOutletIdentificationNumber);
        }
        final Date _tmpChangeDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfChangeDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfChangeDate);
        }
        _tmpChangeDate = __typeConverters.longToDate(_tmp);
        final SynchronizationStatus _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __typeConverters.intToOrderStatus(_tmp_1);
        final app.sync2.ChangeType _tmpType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __typeConverters.intToOrderType(_tmp_3);
        final SynchronizationPriority _tmpPriority;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPriority);
        _tmpPriority = __typeConverters.intToSynchronizationPriority(_tmp_5);
        final String _tmpDeviceNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null;
        } else {
          _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
        }
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final Supplier _tmpContractor;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfContractor)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfContractor);
        }
        _tmpContractor = __typeConverters.jsonToSupplier(_tmp_7);
        final CatalogProduct _tmpCatalogProduct;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCatalogProduct)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCatalogProduct);
        }
        _tmpCatalogProduct = __typeConverters.jsonToCatalogProduct(_tmp_8);
        final PriceList _tmpPriceList;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPriceList)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPriceList);
        }
        _tmpPriceList = __typeConverters.jsonToPriceList(_tmp_9);
        final PriceListItem _tmpPriceListItem;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfPriceListItem)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfPriceListItem);
        }
        _tmpPriceListItem = __typeConverters.jsonToPriceListItem(_tmp_10);
        final Facts _tmpFact;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfFact)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfFact);
        }
        _tmpFact = __typeConverters.jsonToFacts(_tmp_11);
        final WarehouseItem _tmpWarehouseItem;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfWarehouseItem)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfWarehouseItem);
        }
        _tmpWarehouseItem = __typeConverters.jsonToWarehouseItem(_tmp_12);
        final CentralClassifier _tmpCentralClassifier;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCentralClassifier)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCentralClassifier);
        }
        _tmpCentralClassifier = __typeConverters.jsonToCentralClassifier(_tmp_13);
        final SynchronizationItemContent.Acceptance _tmpAcceptance;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAcceptance)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAcceptance);
        }
        _tmpAcceptance = __typeConverters.jsonToAcceptance(_tmp_14);
        final SynchronizationItemContent.Ticket _tmpTicket;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfTicket)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfTicket);
        }
        _tmpTicket = __typeConverters.jsonToTicket(_tmp_15);
        _item = new SynchronizationEntity(_tmpId,_tmpOutletIdentificationNumber,_tmpChangeDate,_tmpStatus,_tmpType,_tmpPriority,_tmpDeviceNumber,_tmpUserLogin,_tmpContractor,_tmpCatalogProduct,_tmpPriceList,_tmpPriceListItem,_tmpFact,_tmpWarehouseItem,_tmpCentralClassifier,_tmpAcceptance,_tmpTicket);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed first, then the query goes back through release(), on success and on
      // failure alike.
      _cursor.close();
      _statement.release();
    }
  }
}
