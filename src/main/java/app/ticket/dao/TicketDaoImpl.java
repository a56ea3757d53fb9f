/*
 * Reads tickets together with all their related records into TicketDetailEntity objects, and
 * offers them three ways: a Flow that re-queries whenever any of thirteen tables changes, a paging
 * DataSource factory over a caller-supplied query, and a blocking single lookup. Each entry point
 * reads the ticket rows, walks them once to collect ticket, user and cashbox ids, rewinds, and
 * hands those keys to private loaders. Each loader runs one IN query per related table and fills
 * the key maps in place. The product and user loaders call further loaders for measures, barcodes,
 * warehouse items, price-list items and organizations, so one ticket fans out into a tree of
 * queries. Every entry point asks for a transaction around this tree, and all mapping goes through
 * the one shared TypeConverters instance.
 */
package app.ticket.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.valvotra.ValvoTraOperationEntity;
import app.barcode2.BarcodeEntity;
import app.common.CashboxStatus;
import app.common.RowStatus;
import app.data.converter.TypeConverters;
import app.measure.data.MeasureEntity;
import app.pricelist.data.PriceListItemActiveView;
import app.pricelist.data.PriceListItemEntity;
import app.ticket2.Ticket;
import app.ticket5.TicketItemEntity;
import app.ticket6.TicketItemWithProduct;
import app.ticketpayment.TicketPaymentEntity;
import app.warehouseitem.WarehouseItemActiveView;
import app.warehouseitem.WarehouseItemEntity;
import cashbox.data.CashboxEntity;
import catalog2.CatalogProductEntity;
import catalog2.CatalogProductRow;
import db.user.User;
import db.user.UserAggregate;
import debt.DebtEntity;
import kotlinx.coroutines.flow.Flow;
import kz.soldanor.trinity.common.model.CatalogItemType;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.debt.model.DebtType;
import kz.soldanor.trinity.entity.CashboxType;
import kz.soldanor.trinity.entity.CashlessPaymentType;
import kz.soldanor.trinity.entity.PaymentType;
import kz.soldanor.trinity.entity.PermissionType;
import kz.soldanor.trinity.entity.RoleType;
import kz.soldanor.trinity.ticket.model.TicketType;
import androidx.collection.ArrayMap;
import organization.data.OrganizationEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements TicketDetailDao over a RoomDatabase handle. Apart from the database and converter
 * references it keeps no state, so every call works only with its own local cursors, statements
 * and key maps. Concurrent calls therefore share nothing except those two final fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDaoImpl implements TicketDetailDao {
  // Database used for every query, every transaction and every invalidation registration in this
  // class. It is assigned once in the constructor and never replaced.
  private final RoomDatabase __db;

  // One converter instance shared by every row mapper in the class. It handles dates, enums,
  // booleans, BigDecimal amounts and the list columns whose converters have json in their names.
  // Because it is created here, and not supplied from outside, getRequiredConverters can report an
  // empty list.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Stores the database that owns the ticket and related tables. This class never opens or closes
  // that database; its lifetime belongs to the caller.
  public TicketDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  // Reports that this DAO needs no type converters supplied from outside, because the converter
  // instance is built directly in the field above. The returned list is empty and immutable.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Emits the details of the ticket whose id matches, or null when no row matches, and emits again
  // after any write to one of the listed tables. A null id is bound as SQL NULL. Since `id = NULL`
  // is never true in SQL, the Flow then emits null on every run.
  @Override
  public Flow<TicketDetailEntity> observeDetailById(final String id) {
    final String _sql = "SELECT * FROM ticket WHERE id = ?";
    // Acquires a pooled statement with one argument slot. The statement lives as long as the
    // Callable below, because each re-emission runs call() again with the same bound statement. It
    // goes back to the pool only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The true argument makes Room run call() inside a transaction. The table array is the
    // invalidation set, so the Flow re-runs on a change to any of them. This covers tables such as
    // barcode or price_list_item_active, which reach the ticket only through its items' products.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"measure",
        "barcode","warehouse_item_active","price_list_item_active","catalog_product","ticket_item",
        "ticket_payment","organization","user","valvoTraOperation","cashbox","debt","ticket"},
        new Callable<TicketDetailEntity>() {
          // Returns the statement to Room's pool once the Callable is garbage-collected. Releasing
          // it at the end of call() would leave later re-runs of the Flow without a usable bound
          // statement.
          @Override
          protected void finalize() {
            _statement.release();
          }

          // Builds one complete snapshot of the ticket and all its relations. It runs once for the
          // first emission and once more for each invalidation.
          @Override
          public TicketDetailEntity call() {
            // Opens an explicit transaction, so the ticket query and every nested relation query
            // read the same committed state. Without it, another thread could write between the
            // ticket read and, for example, the payment read, and the snapshot would mix two
            // states.
            __db.beginTransaction();
            try {
              // The true flag lets DBUtil copy a windowed cursor into memory when needed. This
              // cursor is read in two passes: once to collect relation keys and once to map the
              // row.
              final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
              try {
                // Column positions are looked up by name, and the lookup throws if a column is
                // missing. SELECT * must therefore return every column the Ticket constructor
                // needs, and a schema without one of them fails here rather than later with a
                // wrong value.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfNumberSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "numberSequence");
                final int _cursorIndexOfExternalNumberGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
                final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
                final int _cursorIndexOfAcceptedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedAmount");
                final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAmount");
                final int _cursorIndexOfSaleType = CursorUtil.getColumnIndexOrThrow(_cursor, "saleType");
                final int _cursorIndexOfRowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rowStatus");
                final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                final int _cursorIndexOfFiscalShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
                final int _cursorIndexOfFiscalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalDate");
                final int _cursorIndexOfFiscalAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
                final int _cursorIndexOfKkmId = CursorUtil.getColumnIndexOrThrow(_cursor, "kkmId");
                final int _cursorIndexOfGarroroTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
                final int _cursorIndexOfCashboxAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxAddress");
                final int _cursorIndexOfCashboxRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
                final int _cursorIndexOfCashboxIdentityNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfOfdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdName");
                final int _cursorIndexOfOfdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdUrl");
                final int _cursorIndexOfBankCenterCreditRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
                final int _cursorIndexOfCustomerXin = CursorUtil.getColumnIndexOrThrow(_cursor, "customerXin");
                final int _cursorIndexOfForteBankRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "forteBankRrn");
                final int _cursorIndexOfAuthCode = CursorUtil.getColumnIndexOrThrow(_cursor, "authCode");
                // Six key maps, one per relation. The list-valued maps are seeded with empty lists
                // that the loaders append to. The single-valued maps (user, valvoTraOperation,
                // cashbox) are seeded with null placeholders that the loaders replace through put.
                final ArrayMap<String, ArrayList<TicketItemWithProduct>> _collectionItems = new ArrayMap<>();
                final ArrayMap<String, ArrayList<TicketPaymentEntity>> _collectionItems_1 = new ArrayMap<>();
                final ArrayMap<String, UserAggregate> _collectionItems_2 = new ArrayMap<>();
                final ArrayMap<String, ValvoTraOperationEntity> _collectionItems_3 = new ArrayMap<>();
                final ArrayMap<String, CashboxEntity> _collectionItems_4 = new ArrayMap<>();
                final ArrayMap<String, ArrayList<DebtEntity>> _collectionItems_5 = new ArrayMap<>();
                // First pass: it only collects keys and maps nothing. Items, payments, the
                // valvoTraOperation and debts are keyed by ticket id, the user by userId and the
                // cashbox by cashboxId. A repeated key reuses the existing list or overwrites null
                // with null, so each distinct key is bound once in each loader's IN list.
                while (_cursor.moveToNext()) {
                  final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                  ArrayList<TicketItemWithProduct> _tmpInnerList = _collectionItems.get(_tmpKey);
                  if (_tmpInnerList == null) {
                    _tmpInnerList = new ArrayList<TicketItemWithProduct>();
                    _collectionItems.put(_tmpKey, _tmpInnerList);
                  }
                  final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                  ArrayList<TicketPaymentEntity> _tmpInnerList_1 = _collectionItems_1.get(_tmpKey_1);
                  if (_tmpInnerList_1 == null) {
                    _tmpInnerList_1 = new ArrayList<TicketPaymentEntity>();
                    _collectionItems_1.put(_tmpKey_1, _tmpInnerList_1);
                  }
                  final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUserId);
                  // A NULL userId is stored under a null key. loadUsers binds that key as SQL
                  // NULL, which no IN list matches, so the placeholder stays null and the detail
                  // gets no user.
                  _collectionItems_2.put(_tmpKey_2, null);
                  final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                  _collectionItems_3.put(_tmpKey_3, null);
                  final String _tmpKey_4 = _cursor.getString(_cursorIndexOfCashboxId);
                  _collectionItems_4.put(_tmpKey_4, null);
                  final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
                  ArrayList<DebtEntity> _tmpInnerList_2 = _collectionItems_5.get(_tmpKey_5);
                  if (_tmpInnerList_2 == null) {
                    _tmpInnerList_2 = new ArrayList<DebtEntity>();
                    _collectionItems_5.put(_tmpKey_5, _tmpInnerList_2);
                  }
                }
                // Rewinds to before the first row. The moveToFirst below then starts from the top
                // again, independent of where the key loop left the cursor.
                _cursor.moveToPosition(-1);
                // Each loader runs its own IN query and writes only into the map passed here. None
                // of them touch this cursor, so the order of these six calls does not change the
                // result. They must all run before the mapping below, which reads their maps.
                loadTicketItems(_collectionItems);
                loadTicketPayments(_collectionItems_1);
                loadUsers(_collectionItems_2);
                loadAlfaPayments(_collectionItems_3);
                loadCashboxes(_collectionItems_4);
                loadDebts(_collectionItems_5);
                final TicketDetailEntity _result;
                // Only the first row is mapped. An empty result produces a null
                // TicketDetailEntity, and the Flow emits that null as it is.
                if (_cursor.moveToFirst()) {
                  final Ticket _tmpDto;
                  // The Ticket is null only when all 29 columns are NULL. One non-null column is
                  // enough to build it, and the other nullable fields then stay null.
                  if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfCashboxId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfNumberSequence) && _cursor.isNull(_cursorIndexOfExternalNumberGuid) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfAcceptedAmount) && _cursor.isNull(_cursorIndexOfReturnAmount) && _cursor.isNull(_cursorIndexOfSaleType) && _cursor.isNull(_cursorIndexOfRowStatus) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfFiscalShiftId) && _cursor.isNull(_cursorIndexOfFiscalDate) && _cursor.isNull(_cursorIndexOfFiscalAttribute) && _cursor.isNull(_cursorIndexOfKkmId) && _cursor.isNull(_cursorIndexOfGarroroTransactionId) && _cursor.isNull(_cursorIndexOfCashboxAddress) && _cursor.isNull(_cursorIndexOfCashboxRegistrationNumber) && _cursor.isNull(_cursorIndexOfCashboxIdentityNumber) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOfdName) && _cursor.isNull(_cursorIndexOfOfdUrl) && _cursor.isNull(_cursorIndexOfBankCenterCreditRrn) && _cursor.isNull(_cursorIndexOfCustomerXin) && _cursor.isNull(_cursorIndexOfForteBankRrn) && _cursor.isNull(_cursorIndexOfAuthCode)) {
                    _tmpDto = null;
                  } else {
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
                    final String _tmpCashboxId;
                    if (_cursor.isNull(_cursorIndexOfCashboxId)) {
                      _tmpCashboxId = null;
                    } else {
                      _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
                    }
                    final String _tmpUserId;
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                      _tmpUserId = null;
                    } else {
                      _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    }
                    final Date _tmpCreateDate;
                    // createDate is read as a nullable Long and passed to longToDate. A NULL
                    // column therefore reaches the converter as null, not as 0.
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
                    }
                    _tmpCreateDate = __typeConverters.longToDate(_tmp);
                    final TicketType _tmpType;
                    final int _tmp_1;
                    // type, numberSequence, the three amounts and saleType are read as primitives
                    // with no null check. The Ticket always receives a number for them, never
                    // null. type and saleType then go through their enum converters.
                    _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                    _tmpType = __typeConverters.intToTicketType(_tmp_1);
                    final long _tmpNumberSequence;
                    _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
                    final String _tmpExternalNumberGuid;
                    if (_cursor.isNull(_cursorIndexOfExternalNumberGuid)) {
                      _tmpExternalNumberGuid = null;
                    } else {
                      _tmpExternalNumberGuid = _cursor.getString(_cursorIndexOfExternalNumberGuid);
                    }
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    final double _tmpAcceptedAmount;
                    _tmpAcceptedAmount = _cursor.getDouble(_cursorIndexOfAcceptedAmount);
                    final double _tmpReturnAmount;
                    _tmpReturnAmount = _cursor.getDouble(_cursorIndexOfReturnAmount);
                    final SaleType _tmpSaleType;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfSaleType);
                    _tmpSaleType = __typeConverters.intToSaleType(_tmp_2);
                    final RowStatus _tmpRowStatus;
                    // rowStatus is nullable and goes through intToCashStatus. The catalog,
                    // warehouse and price-list loaders use the same converter for their own status
                    // columns.
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfRowStatus)) {
                      _tmp_3 = null;
                    } else {
                      _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
                    }
                    _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_3);
                    final Double _tmpDiscount;
                    if (_cursor.isNull(_cursorIndexOfDiscount)) {
                      _tmpDiscount = null;
                    } else {
                      _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    }
                    final String _tmpFiscalShiftId;
                    if (_cursor.isNull(_cursorIndexOfFiscalShiftId)) {
                      _tmpFiscalShiftId = null;
                    } else {
                      _tmpFiscalShiftId = _cursor.getString(_cursorIndexOfFiscalShiftId);
                    }
                    final Date _tmpFiscalDate;
                    final Long _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
                      _tmp_4 = null;
                    } else {
                      _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
                    }
                    _tmpFiscalDate = __typeConverters.longToDate(_tmp_4);
                    final String _tmpFiscalAttribute;
                    if (_cursor.isNull(_cursorIndexOfFiscalAttribute)) {
                      _tmpFiscalAttribute = null;
                    } else {
                      _tmpFiscalAttribute = _cursor.getString(_cursorIndexOfFiscalAttribute);
                    }
                    final String _tmpKkmId;
                    if (_cursor.isNull(_cursorIndexOfKkmId)) {
                      _tmpKkmId = null;
                    } else {
                      _tmpKkmId = _cursor.getString(_cursorIndexOfKkmId);
                    }
                    final String _tmpGarroroTransactionId;
                    if (_cursor.isNull(_cursorIndexOfGarroroTransactionId)) {
                      _tmpGarroroTransactionId = null;
                    } else {
                      _tmpGarroroTransactionId = _cursor.getString(_cursorIndexOfGarroroTransactionId);
                    }
                    final String _tmpCashboxAddress;
                    if (_cursor.isNull(_cursorIndexOfCashboxAddress)) {
                      _tmpCashboxAddress = null;
                    } else {
                      _tmpCashboxAddress = _cursor.getString(_cursorIndexOfCashboxAddress);
                    }
                    final String _tmpCashboxRegistrationNumber;
                    if (_cursor.isNull(_cursorIndexOfCashboxRegistrationNumber)) {
                      _tmpCashboxRegistrationNumber = null;
                    } else {
                      _tmpCashboxRegistrationNumber = _cursor.getString(_cursorIndexOfCashboxRegistrationNumber);
                    }
                    final String _tmpCashboxIdentityNumber;
                    if (_cursor.isNull(_cursorIndexOfCashboxIdentityNumber)) {
                      _tmpCashboxIdentityNumber = null;
                    } else {
                      _tmpCashboxIdentityNumber = _cursor.getString(_cursorIndexOfCashboxIdentityNumber);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                      _tmpUrl = null;
                    } else {
                      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpOfdName;
                    if (_cursor.isNull(_cursorIndexOfOfdName)) {
                      _tmpOfdName = null;
                    } else {
                      _tmpOfdName = _cursor.getString(_cursorIndexOfOfdName);
                    }
                    final String _tmpOfdUrl;
                    if (_cursor.isNull(_cursorIndexOfOfdUrl)) {
                      _tmpOfdUrl = null;
                    } else {
                      _tmpOfdUrl = _cursor.getString(_cursorIndexOfOfdUrl);
                    }
                    final String _tmpBankCenterCreditRrn;
                    if (_cursor.isNull(_cursorIndexOfBankCenterCreditRrn)) {
                      _tmpBankCenterCreditRrn = null;
                    } else {
                      _tmpBankCenterCreditRrn = _cursor.getString(_cursorIndexOfBankCenterCreditRrn);
                    }
                    final String _tmpCustomerXin;
                    if (_cursor.isNull(_cursorIndexOfCustomerXin)) {
                      _tmpCustomerXin = null;
                    } else {
                      _tmpCustomerXin = _cursor.getString(_cursorIndexOfCustomerXin);
                    }
                    final String _tmpForteBankRrn;
                    if (_cursor.isNull(_cursorIndexOfForteBankRrn)) {
                      _tmpForteBankRrn = null;
                    } else {
                      _tmpForteBankRrn = _cursor.getString(_cursorIndexOfForteBankRrn);
                    }
                    final String _tmpAuthCode;
                    if (_cursor.isNull(_cursorIndexOfAuthCode)) {
                      _tmpAuthCode = null;
                    } else {
                      _tmpAuthCode = _cursor.getString(_cursorIndexOfAuthCode);
                    }
                    // The arguments must follow the order of the Ticket constructor's parameters.
                    // The cursor indexes were resolved by name, so the physical column order in
                    // the table does not matter.
                    _tmpDto = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGuid,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
                  }
                  // Each relation is looked up with the same key that the first pass stored it
                  // under. A missing list becomes a new empty list, so callers never get a null
                  // collection. The user, valvoTraOperation and cashbox stay null when their
                  // loader found no row.
                  ArrayList<TicketItemWithProduct> _tmpItemsCollection = _collectionItems.get(_cursor.getString(_cursorIndexOfId));
                  if (_tmpItemsCollection == null) {
                    _tmpItemsCollection = new ArrayList<TicketItemWithProduct>();
                  }
                  ArrayList<TicketPaymentEntity> _tmpPaymentsCollection = _collectionItems_1.get(_cursor.getString(_cursorIndexOfId));
                  if (_tmpPaymentsCollection == null) {
                    _tmpPaymentsCollection = new ArrayList<TicketPaymentEntity>();
                  }
                  final UserAggregate _tmpUserAggregate = _collectionItems_2.get(_cursor.getString(_cursorIndexOfUserId));
                  final ValvoTraOperationEntity _tmpValvoTraOperation = _collectionItems_3.get(_cursor.getString(_cursorIndexOfId));
                  final CashboxEntity _tmpCashbox = _collectionItems_4.get(_cursor.getString(_cursorIndexOfCashboxId));
                  ArrayList<DebtEntity> _tmpDebtsCollection = _collectionItems_5.get(_cursor.getString(_cursorIndexOfId));
                  if (_tmpDebtsCollection == null) {
                    _tmpDebtsCollection = new ArrayList<DebtEntity>();
                  }
                  _result = new TicketDetailEntity(_tmpDto,_tmpItemsCollection,_tmpPaymentsCollection,_tmpUserAggregate,_tmpValvoTraOperation,_tmpCashbox,_tmpDebtsCollection);
                } else {
                  _result = null;
                }
                // Marks the transaction successful just before returning. If any mapping or loader
                // step throws first, endTransaction runs without this mark and the transaction is
                // rolled back. The exception then reaches the Flow's collector.
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                // Closes the cursor even when mapping throws. The statement stays open on purpose,
                // because the Flow may run call() again.
                _cursor.close();
              }
            } finally {
              __db.endTransaction();
            }
          }
        });
  }

  // Builds a paging factory over a query supplied by the caller, whose rows must be ticket rows.
  // The query text is not known here, so its set of columns is not known either; convertRows
  // therefore handles missing columns instead of throwing.
  @Override
  public DataSource.Factory<Integer, TicketDetailEntity> getPagedDetails(
      final SupportSQLiteQuery query) {
    // Each create() returns a new data source. The paging library calls it again after the
    // previous source is invalidated by a write to one of the listed tables.
    return new DataSource.Factory<Integer, TicketDetailEntity>() {
      @Override
      public LimitOffsetDataSource<TicketDetailEntity> create() {
        // Arguments: the database, the raw query, true to load each page inside a transaction,
        // true to register the invalidation observer at once, and the same thirteen tables as the
        // Flow. LimitOffsetDataSource wraps the query with LIMIT and OFFSET for each page, so
        // convertRows sees one page at a time.
        return new LimitOffsetDataSource<TicketDetailEntity>(__db, query, true, true, new String[]{"measure",
            "barcode","warehouse_item_active","price_list_item_active","catalog_product",
            "ticket_item","ticket_payment","organization","user","valvoTraOperation","cashbox",
            "debt","ticket"}) {
          // Maps one page of rows into details. It repeats the two-pass pattern of the single
          // lookup over every row of the page, so each loader runs once per page and not once per
          // ticket.
          @Override
          protected List<TicketDetailEntity> convertRows(final Cursor cursor) {
            // getColumnIndex returns -1 instead of throwing, because a custom query may select
            // only some columns. Every later read checks for -1 first.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(cursor, "externalId");
            final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndex(cursor, "cashboxId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(cursor, "createDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
            final int _cursorIndexOfNumberSequence = CursorUtil.getColumnIndex(cursor, "numberSequence");
            final int _cursorIndexOfExternalNumberGuid = CursorUtil.getColumnIndex(cursor, "externalNumberGUID");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndex(cursor, "totalAmount");
            final int _cursorIndexOfAcceptedAmount = CursorUtil.getColumnIndex(cursor, "acceptedAmount");
            final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(cursor, "returnAmount");
            final int _cursorIndexOfSaleType = CursorUtil.getColumnIndex(cursor, "saleType");
            final int _cursorIndexOfRowStatus = CursorUtil.getColumnIndex(cursor, "rowStatus");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(cursor, "discount");
            final int _cursorIndexOfFiscalShiftId = CursorUtil.getColumnIndex(cursor, "fiscalShiftId");
            final int _cursorIndexOfFiscalDate = CursorUtil.getColumnIndex(cursor, "fiscalDate");
            final int _cursorIndexOfFiscalAttribute = CursorUtil.getColumnIndex(cursor, "fiscalAttribute");
            final int _cursorIndexOfKkmId = CursorUtil.getColumnIndex(cursor, "kkmId");
            final int _cursorIndexOfGarroroTransactionId = CursorUtil.getColumnIndex(cursor, "garroroTransactionId");
            final int _cursorIndexOfCashboxAddress = CursorUtil.getColumnIndex(cursor, "cashboxAddress");
            final int _cursorIndexOfCashboxRegistrationNumber = CursorUtil.getColumnIndex(cursor, "cashboxRegistrationNumber");
            final int _cursorIndexOfCashboxIdentityNumber = CursorUtil.getColumnIndex(cursor, "cashboxIdentityNumber");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
            final int _cursorIndexOfOfdName = CursorUtil.getColumnIndex(cursor, "ofdName");
            final int _cursorIndexOfOfdUrl = CursorUtil.getColumnIndex(cursor, "ofdUrl");
            final int _cursorIndexOfBankCenterCreditRrn = CursorUtil.getColumnIndex(cursor, "bankCenterCreditRrn");
            final int _cursorIndexOfCustomerXin = CursorUtil.getColumnIndex(cursor, "customerXin");
            final int _cursorIndexOfForteBankRrn = CursorUtil.getColumnIndex(cursor, "forteBankRrn");
            final int _cursorIndexOfAuthCode = CursorUtil.getColumnIndex(cursor, "authCode");
            final ArrayMap<String, ArrayList<TicketItemWithProduct>> _collectionItems = new ArrayMap<>();
            final ArrayMap<String, ArrayList<TicketPaymentEntity>> _collectionItems_1 = new ArrayMap<>();
            final ArrayMap<String, UserAggregate> _collectionItems_2 = new ArrayMap<>();
            final ArrayMap<String, ValvoTraOperationEntity> _collectionItems_3 = new ArrayMap<>();
            final ArrayMap<String, CashboxEntity> _collectionItems_4 = new ArrayMap<>();
            final ArrayMap<String, ArrayList<DebtEntity>> _collectionItems_5 = new ArrayMap<>();
            // Collects relation keys from every row of the page. With 20 tickets sold from one
            // cashbox, the cashbox map ends up with a single key and loadCashboxes binds one
            // argument.
            while (cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = cursor.getString(_cursorIndexOfId);
              ArrayList<TicketItemWithProduct> _tmpInnerList = _collectionItems.get(_tmpKey);
              if (_tmpInnerList == null) {
                _tmpInnerList = new ArrayList<TicketItemWithProduct>();
                _collectionItems.put(_tmpKey, _tmpInnerList);
              }
              final String _tmpKey_1;
              _tmpKey_1 = cursor.getString(_cursorIndexOfId);
              ArrayList<TicketPaymentEntity> _tmpInnerList_1 = _collectionItems_1.get(_tmpKey_1);
              if (_tmpInnerList_1 == null) {
                _tmpInnerList_1 = new ArrayList<TicketPaymentEntity>();
                _collectionItems_1.put(_tmpKey_1, _tmpInnerList_1);
              }
              final String _tmpKey_2;
              _tmpKey_2 = cursor.getString(_cursorIndexOfUserId);
              _collectionItems_2.put(_tmpKey_2, null);
              final String _tmpKey_3;
              _tmpKey_3 = cursor.getString(_cursorIndexOfId);
              _collectionItems_3.put(_tmpKey_3, null);
              final String _tmpKey_4;
              _tmpKey_4 = cursor.getString(_cursorIndexOfCashboxId);
              _collectionItems_4.put(_tmpKey_4, null);
              final String _tmpKey_5;
              _tmpKey_5 = cursor.getString(_cursorIndexOfId);
              ArrayList<DebtEntity> _tmpInnerList_2 = _collectionItems_5.get(_tmpKey_5);
              if (_tmpInnerList_2 == null) {
                _tmpInnerList_2 = new ArrayList<DebtEntity>();
                _collectionItems_5.put(_tmpKey_5, _tmpInnerList_2);
              }
            }
            // Rewinds so the mapping loop below starts again from the first row of the page.
            cursor.moveToPosition(-1);
            loadTicketItems(_collectionItems);
            loadTicketPayments(_collectionItems_1);
            loadUsers(_collectionItems_2);
            loadAlfaPayments(_collectionItems_3);
            loadCashboxes(_collectionItems_4);
            loadDebts(_collectionItems_5);
            // Sized to the page's row count. One detail is added per row, so result positions line
            // up with cursor positions.
            final List<TicketDetailEntity> _result = new ArrayList<TicketDetailEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Ticket _tmpDto;
              // A column counts as empty when the query does not select it (-1) or when it is NULL
              // in this row. Only when all 29 are empty is the Ticket null.
              if ((_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) && (_cursorIndexOfCashboxId == -1 || cursor.isNull(_cursorIndexOfCashboxId)) && (_cursorIndexOfUserId == -1 || cursor.isNull(_cursorIndexOfUserId)) && (_cursorIndexOfCreateDate == -1 || cursor.isNull(_cursorIndexOfCreateDate)) && (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfNumberSequence == -1 || cursor.isNull(_cursorIndexOfNumberSequence)) && (_cursorIndexOfExternalNumberGuid == -1 || cursor.isNull(_cursorIndexOfExternalNumberGuid)) && (_cursorIndexOfTotalAmount == -1 || cursor.isNull(_cursorIndexOfTotalAmount)) && (_cursorIndexOfAcceptedAmount == -1 || cursor.isNull(_cursorIndexOfAcceptedAmount)) && (_cursorIndexOfReturnAmount == -1 || cursor.isNull(_cursorIndexOfReturnAmount)) && (_cursorIndexOfSaleType == -1 || cursor.isNull(_cursorIndexOfSaleType)) && (_cursorIndexOfRowStatus == -1 || cursor.isNull(_cursorIndexOfRowStatus)) && (_cursorIndexOfDiscount == -1 || cursor.isNull(_cursorIndexOfDiscount)) && (_cursorIndexOfFiscalShiftId == -1 || cursor.isNull(_cursorIndexOfFiscalShiftId)) && (_cursorIndexOfFiscalDate == -1 || cursor.isNull(_cursorIndexOfFiscalDate)) && (_cursorIndexOfFiscalAttribute == -1 || cursor.isNull(_cursorIndexOfFiscalAttribute)) && (_cursorIndexOfKkmId == -1 || cursor.isNull(_cursorIndexOfKkmId)) && (_cursorIndexOfGarroroTransactionId == -1 || cursor.isNull(_cursorIndexOfGarroroTransactionId)) && (_cursorIndexOfCashboxAddress == -1 || cursor.isNull(_cursorIndexOfCashboxAddress)) && (_cursorIndexOfCashboxRegistrationNumber == -1 || cursor.isNull(_cursorIndexOfCashboxRegistrationNumber)) && (_cursorIndexOfCashboxIdentityNumber == -1 || cursor.isNull(_cursorIndexOfCashboxIdentityNumber)) && (_cursorIndexOfUrl == -1 || cursor.isNull(_cursorIndexOfUrl)) && (_cursorIndexOfOfdName == -1 || cursor.isNull(_cursorIndexOfOfdName)) && (_cursorIndexOfOfdUrl == -1 || cursor.isNull(_cursorIndexOfOfdUrl)) && (_cursorIndexOfBankCenterCreditRrn == -1 || cursor.isNull(_cursorIndexOfBankCenterCreditRrn)) && (_cursorIndexOfCustomerXin == -1 || cursor.isNull(_cursorIndexOfCustomerXin)) && (_cursorIndexOfForteBankRrn == -1 || cursor.isNull(_cursorIndexOfForteBankRrn)) && (_cursorIndexOfAuthCode == -1 || cursor.isNull(_cursorIndexOfAuthCode))) {
                _tmpDto = null;
              } else {
                final String _tmpId;
                if (_cursorIndexOfId == -1) {
                  _tmpId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                  } else {
                    _tmpId = cursor.getString(_cursorIndexOfId);
                  }
                }
                final String _tmpExternalId;
                if (_cursorIndexOfExternalId == -1) {
                  _tmpExternalId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfExternalId)) {
                    _tmpExternalId = null;
                  } else {
                    _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
                  }
                }
                final String _tmpCashboxId;
                if (_cursorIndexOfCashboxId == -1) {
                  _tmpCashboxId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfCashboxId)) {
                    _tmpCashboxId = null;
                  } else {
                    _tmpCashboxId = cursor.getString(_cursorIndexOfCashboxId);
                  }
                }
                final String _tmpUserId;
                if (_cursorIndexOfUserId == -1) {
                  _tmpUserId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                  } else {
                    _tmpUserId = cursor.getString(_cursorIndexOfUserId);
                  }
                }
                final Date _tmpCreateDate;
                if (_cursorIndexOfCreateDate == -1) {
                  _tmpCreateDate = null;
                } else {
                  final Long _tmp;
                  if (cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                  } else {
                    _tmp = cursor.getLong(_cursorIndexOfCreateDate);
                  }
                  _tmpCreateDate = __typeConverters.longToDate(_tmp);
                }
                final TicketType _tmpType;
                if (_cursorIndexOfType == -1) {
                  _tmpType = null;
                } else {
                  final int _tmp_1;
                  _tmp_1 = cursor.getInt(_cursorIndexOfType);
                  _tmpType = __typeConverters.intToTicketType(_tmp_1);
                }
                final long _tmpNumberSequence;
                if (_cursorIndexOfNumberSequence == -1) {
                  // When a primitive column is absent, its field defaults to 0. When an enum
                  // column such as type or saleType is absent, the field is set to null and the
                  // converter is not called.
                  _tmpNumberSequence = 0;
                } else {
                  _tmpNumberSequence = cursor.getLong(_cursorIndexOfNumberSequence);
                }
                final String _tmpExternalNumberGuid;
                if (_cursorIndexOfExternalNumberGuid == -1) {
                  _tmpExternalNumberGuid = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfExternalNumberGuid)) {
                    _tmpExternalNumberGuid = null;
                  } else {
                    _tmpExternalNumberGuid = cursor.getString(_cursorIndexOfExternalNumberGuid);
                  }
                }
                final double _tmpTotalAmount;
                if (_cursorIndexOfTotalAmount == -1) {
                  _tmpTotalAmount = 0;
                } else {
                  _tmpTotalAmount = cursor.getDouble(_cursorIndexOfTotalAmount);
                }
                final double _tmpAcceptedAmount;
                if (_cursorIndexOfAcceptedAmount == -1) {
                  _tmpAcceptedAmount = 0;
                } else {
                  _tmpAcceptedAmount = cursor.getDouble(_cursorIndexOfAcceptedAmount);
                }
                final double _tmpReturnAmount;
                if (_cursorIndexOfReturnAmount == -1) {
                  _tmpReturnAmount = 0;
                } else {
                  _tmpReturnAmount = cursor.getDouble(_cursorIndexOfReturnAmount);
                }
                final SaleType _tmpSaleType;
                if (_cursorIndexOfSaleType == -1) {
                  _tmpSaleType = null;
                } else {
                  final int _tmp_2;
                  _tmp_2 = cursor.getInt(_cursorIndexOfSaleType);
                  _tmpSaleType = __typeConverters.intToSaleType(_tmp_2);
                }
                final RowStatus _tmpRowStatus;
                if (_cursorIndexOfRowStatus == -1) {
                  _tmpRowStatus = null;
                } else {
                  final Integer _tmp_3;
                  if (cursor.isNull(_cursorIndexOfRowStatus)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = cursor.getInt(_cursorIndexOfRowStatus);
                  }
                  _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_3);
                }
                final Double _tmpDiscount;
                if (_cursorIndexOfDiscount == -1) {
                  _tmpDiscount = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfDiscount)) {
                    _tmpDiscount = null;
                  } else {
                    _tmpDiscount = cursor.getDouble(_cursorIndexOfDiscount);
                  }
                }
                final String _tmpFiscalShiftId;
                if (_cursorIndexOfFiscalShiftId == -1) {
                  _tmpFiscalShiftId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfFiscalShiftId)) {
                    _tmpFiscalShiftId = null;
                  } else {
                    _tmpFiscalShiftId = cursor.getString(_cursorIndexOfFiscalShiftId);
                  }
                }
                final Date _tmpFiscalDate;
                if (_cursorIndexOfFiscalDate == -1) {
                  _tmpFiscalDate = null;
                } else {
                  final Long _tmp_4;
                  if (cursor.isNull(_cursorIndexOfFiscalDate)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = cursor.getLong(_cursorIndexOfFiscalDate);
                  }
                  _tmpFiscalDate = __typeConverters.longToDate(_tmp_4);
                }
                final String _tmpFiscalAttribute;
                if (_cursorIndexOfFiscalAttribute == -1) {
                  _tmpFiscalAttribute = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfFiscalAttribute)) {
                    _tmpFiscalAttribute = null;
                  } else {
                    _tmpFiscalAttribute = cursor.getString(_cursorIndexOfFiscalAttribute);
                  }
                }
                final String _tmpKkmId;
                if (_cursorIndexOfKkmId == -1) {
                  _tmpKkmId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfKkmId)) {
                    _tmpKkmId = null;
                  } else {
                    _tmpKkmId = cursor.getString(_cursorIndexOfKkmId);
                  }
                }
                final String _tmpGarroroTransactionId;
                if (_cursorIndexOfGarroroTransactionId == -1) {
                  _tmpGarroroTransactionId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfGarroroTransactionId)) {
                    _tmpGarroroTransactionId = null;
                  } else {
                    _tmpGarroroTransactionId = cursor.getString(_cursorIndexOfGarroroTransactionId);
                  }
                }
                final String _tmpCashboxAddress;
                if (_cursorIndexOfCashboxAddress == -1) {
                  _tmpCashboxAddress = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfCashboxAddress)) {
                    _tmpCashboxAddress = null;
                  } else {
                    _tmpCashboxAddress = cursor.getString(_cursorIndexOfCashboxAddress);
                  }
                }
                final String _tmpCashboxRegistrationNumber;
                if (_cursorIndexOfCashboxRegistrationNumber == -1) {
                  _tmpCashboxRegistrationNumber = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfCashboxRegistrationNumber)) {
                    _tmpCashboxRegistrationNumber = null;
                  } else {
                    _tmpCashboxRegistrationNumber = cursor.getString(_cursorIndexOfCashboxRegistrationNumber);
                  }
                }
                final String _tmpCashboxIdentityNumber;
                if (_cursorIndexOfCashboxIdentityNumber == -1) {
                  _tmpCashboxIdentityNumber = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfCashboxIdentityNumber)) {
                    _tmpCashboxIdentityNumber = null;
                  } else {
                    _tmpCashboxIdentityNumber = cursor.getString(_cursorIndexOfCashboxIdentityNumber);
                  }
                }
                final String _tmpUrl;
                if (_cursorIndexOfUrl == -1) {
                  _tmpUrl = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                  } else {
                    _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                  }
                }
                final String _tmpOfdName;
                if (_cursorIndexOfOfdName == -1) {
                  _tmpOfdName = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfOfdName)) {
                    _tmpOfdName = null;
                  } else {
                    _tmpOfdName = cursor.getString(_cursorIndexOfOfdName);
                  }
                }
                final String _tmpOfdUrl;
                if (_cursorIndexOfOfdUrl == -1) {
                  _tmpOfdUrl = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfOfdUrl)) {
                    _tmpOfdUrl = null;
                  } else {
                    _tmpOfdUrl = cursor.getString(_cursorIndexOfOfdUrl);
                  }
                }
                final String _tmpBankCenterCreditRrn;
                if (_cursorIndexOfBankCenterCreditRrn == -1) {
                  _tmpBankCenterCreditRrn = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfBankCenterCreditRrn)) {
                    _tmpBankCenterCreditRrn = null;
                  } else {
                    _tmpBankCenterCreditRrn = cursor.getString(_cursorIndexOfBankCenterCreditRrn);
                  }
                }
                final String _tmpCustomerXin;
                if (_cursorIndexOfCustomerXin == -1) {
                  _tmpCustomerXin = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfCustomerXin)) {
                    _tmpCustomerXin = null;
                  } else {
                    _tmpCustomerXin = cursor.getString(_cursorIndexOfCustomerXin);
                  }
                }
                final String _tmpForteBankRrn;
                if (_cursorIndexOfForteBankRrn == -1) {
                  _tmpForteBankRrn = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfForteBankRrn)) {
                    _tmpForteBankRrn = null;
                  } else {
                    _tmpForteBankRrn = cursor.getString(_cursorIndexOfForteBankRrn);
                  }
                }
                final String _tmpAuthCode;
                if (_cursorIndexOfAuthCode == -1) {
                  _tmpAuthCode = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfAuthCode)) {
                    _tmpAuthCode = null;
                  } else {
                    _tmpAuthCode = cursor.getString(_cursorIndexOfAuthCode);
                  }
                }
                _tmpDto = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGuid,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
              }
              // Relation lookups follow the single-row path: a missing list becomes an empty list,
              // and single values stay null when nothing was loaded for their key.
              ArrayList<TicketItemWithProduct> _tmpItemsCollection = _collectionItems.get(cursor.getString(_cursorIndexOfId));
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<TicketItemWithProduct>();
              }
              ArrayList<TicketPaymentEntity> _tmpPaymentsCollection = _collectionItems_1.get(cursor.getString(_cursorIndexOfId));
              if (_tmpPaymentsCollection == null) {
                _tmpPaymentsCollection = new ArrayList<TicketPaymentEntity>();
              }
              final UserAggregate _tmpUserAggregate = _collectionItems_2.get(cursor.getString(_cursorIndexOfUserId));
              final ValvoTraOperationEntity _tmpValvoTraOperation = _collectionItems_3.get(cursor.getString(_cursorIndexOfId));
              final CashboxEntity _tmpCashbox = _collectionItems_4.get(cursor.getString(_cursorIndexOfCashboxId));
              ArrayList<DebtEntity> _tmpDebtsCollection = _collectionItems_5.get(cursor.getString(_cursorIndexOfId));
              if (_tmpDebtsCollection == null) {
                _tmpDebtsCollection = new ArrayList<DebtEntity>();
              }
              final TicketDetailEntity _item;
              _item = new TicketDetailEntity(_tmpDto,_tmpItemsCollection,_tmpPaymentsCollection,_tmpUserAggregate,_tmpValvoTraOperation,_tmpCashbox,_tmpDebtsCollection);
              // Rows are added in cursor order, so the page keeps whatever ORDER BY the supplied
              // query uses.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking version of observeDetailById. It returns one snapshot of the matching ticket's
  // details, or null when no row matches or when id is null, and it does not watch for later
  // changes.
  @Override
  public TicketDetailEntity findDetailById(final String id) {
    final String _sql = "SELECT * FROM ticket WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room rejects the call at this point when it comes from a coroutine context that inherited a
    // suspending transaction. Opening a blocking transaction there is not allowed.
    __db.assertNotSuspendingTransaction();
    // The whole read runs in one transaction, so the relation queries see the same data as the
    // ticket row.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
        final int _cursorIndexOfCashboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfNumberSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "numberSequence");
        final int _cursorIndexOfExternalNumberGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
        final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
        final int _cursorIndexOfAcceptedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedAmount");
        final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAmount");
        final int _cursorIndexOfSaleType = CursorUtil.getColumnIndexOrThrow(_cursor, "saleType");
        final int _cursorIndexOfRowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rowStatus");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfFiscalShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
        final int _cursorIndexOfFiscalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalDate");
        final int _cursorIndexOfFiscalAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
        final int _cursorIndexOfKkmId = CursorUtil.getColumnIndexOrThrow(_cursor, "kkmId");
        final int _cursorIndexOfGarroroTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
        final int _cursorIndexOfCashboxAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxAddress");
        final int _cursorIndexOfCashboxRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
        final int _cursorIndexOfCashboxIdentityNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfOfdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdName");
        final int _cursorIndexOfOfdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdUrl");
        final int _cursorIndexOfBankCenterCreditRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
        final int _cursorIndexOfCustomerXin = CursorUtil.getColumnIndexOrThrow(_cursor, "customerXin");
        final int _cursorIndexOfForteBankRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "forteBankRrn");
        final int _cursorIndexOfAuthCode = CursorUtil.getColumnIndexOrThrow(_cursor, "authCode");
        final ArrayMap<String, ArrayList<TicketItemWithProduct>> _collectionItems = new ArrayMap<>();
        final ArrayMap<String, ArrayList<TicketPaymentEntity>> _collectionItems_1 = new ArrayMap<>();
        final ArrayMap<String, UserAggregate> _collectionItems_2 = new ArrayMap<>();
        final ArrayMap<String, ValvoTraOperationEntity> _collectionItems_3 = new ArrayMap<>();
        final ArrayMap<String, CashboxEntity> _collectionItems_4 = new ArrayMap<>();
        final ArrayMap<String, ArrayList<DebtEntity>> _collectionItems_5 = new ArrayMap<>();
        // Key-collecting pass, the same as in the Flow path. The same seeding rules apply: empty
        // lists for list relations and null placeholders for single ones.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<TicketItemWithProduct> _tmpInnerList = _collectionItems.get(_tmpKey);
          if (_tmpInnerList == null) {
            _tmpInnerList = new ArrayList<TicketItemWithProduct>();
            _collectionItems.put(_tmpKey, _tmpInnerList);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<TicketPaymentEntity> _tmpInnerList_1 = _collectionItems_1.get(_tmpKey_1);
          if (_tmpInnerList_1 == null) {
            _tmpInnerList_1 = new ArrayList<TicketPaymentEntity>();
            _collectionItems_1.put(_tmpKey_1, _tmpInnerList_1);
          }
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUserId);
          _collectionItems_2.put(_tmpKey_2, null);
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _collectionItems_3.put(_tmpKey_3, null);
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfCashboxId);
          _collectionItems_4.put(_tmpKey_4, null);
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          ArrayList<DebtEntity> _tmpInnerList_2 = _collectionItems_5.get(_tmpKey_5);
          if (_tmpInnerList_2 == null) {
            _tmpInnerList_2 = new ArrayList<DebtEntity>();
            _collectionItems_5.put(_tmpKey_5, _tmpInnerList_2);
          }
        }
        // Rewinds after the key pass, so moveToFirst re-reads the row that was already used for
        // keys.
        _cursor.moveToPosition(-1);
        loadTicketItems(_collectionItems);
        loadTicketPayments(_collectionItems_1);
        loadUsers(_collectionItems_2);
        loadAlfaPayments(_collectionItems_3);
        loadCashboxes(_collectionItems_4);
        loadDebts(_collectionItems_5);
        final TicketDetailEntity _result;
        // Only the first row is mapped. With no row the method returns null, and the loaders above
        // will have received empty key sets and returned early.
        if (_cursor.moveToFirst()) {
          final Ticket _tmpDto;
          // Same rule as in the Flow path: the Ticket is null only if all 29 columns are NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfCashboxId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfNumberSequence) && _cursor.isNull(_cursorIndexOfExternalNumberGuid) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfAcceptedAmount) && _cursor.isNull(_cursorIndexOfReturnAmount) && _cursor.isNull(_cursorIndexOfSaleType) && _cursor.isNull(_cursorIndexOfRowStatus) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfFiscalShiftId) && _cursor.isNull(_cursorIndexOfFiscalDate) && _cursor.isNull(_cursorIndexOfFiscalAttribute) && _cursor.isNull(_cursorIndexOfKkmId) && _cursor.isNull(_cursorIndexOfGarroroTransactionId) && _cursor.isNull(_cursorIndexOfCashboxAddress) && _cursor.isNull(_cursorIndexOfCashboxRegistrationNumber) && _cursor.isNull(_cursorIndexOfCashboxIdentityNumber) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOfdName) && _cursor.isNull(_cursorIndexOfOfdUrl) && _cursor.isNull(_cursorIndexOfBankCenterCreditRrn) && _cursor.isNull(_cursorIndexOfCustomerXin) && _cursor.isNull(_cursorIndexOfForteBankRrn) && _cursor.isNull(_cursorIndexOfAuthCode)) {
            _tmpDto = null;
          } else {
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
            final String _tmpCashboxId;
            if (_cursor.isNull(_cursorIndexOfCashboxId)) {
              _tmpCashboxId = null;
            } else {
              _tmpCashboxId = _cursor.getString(_cursorIndexOfCashboxId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpCreateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = __typeConverters.longToDate(_tmp);
            final TicketType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __typeConverters.intToTicketType(_tmp_1);
            final long _tmpNumberSequence;
            _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
            final String _tmpExternalNumberGuid;
            if (_cursor.isNull(_cursorIndexOfExternalNumberGuid)) {
              _tmpExternalNumberGuid = null;
            } else {
              _tmpExternalNumberGuid = _cursor.getString(_cursorIndexOfExternalNumberGuid);
            }
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            final double _tmpAcceptedAmount;
            _tmpAcceptedAmount = _cursor.getDouble(_cursorIndexOfAcceptedAmount);
            final double _tmpReturnAmount;
            _tmpReturnAmount = _cursor.getDouble(_cursorIndexOfReturnAmount);
            final SaleType _tmpSaleType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSaleType);
            _tmpSaleType = __typeConverters.intToSaleType(_tmp_2);
            final RowStatus _tmpRowStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_3);
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            final String _tmpFiscalShiftId;
            if (_cursor.isNull(_cursorIndexOfFiscalShiftId)) {
              _tmpFiscalShiftId = null;
            } else {
              _tmpFiscalShiftId = _cursor.getString(_cursorIndexOfFiscalShiftId);
            }
            final Date _tmpFiscalDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
            }
            _tmpFiscalDate = __typeConverters.longToDate(_tmp_4);
            final String _tmpFiscalAttribute;
            if (_cursor.isNull(_cursorIndexOfFiscalAttribute)) {
              _tmpFiscalAttribute = null;
            } else {
              _tmpFiscalAttribute = _cursor.getString(_cursorIndexOfFiscalAttribute);
            }
            final String _tmpKkmId;
            if (_cursor.isNull(_cursorIndexOfKkmId)) {
              _tmpKkmId = null;
            } else {
              _tmpKkmId = _cursor.getString(_cursorIndexOfKkmId);
            }
            final String _tmpGarroroTransactionId;
            if (_cursor.isNull(_cursorIndexOfGarroroTransactionId)) {
              _tmpGarroroTransactionId = null;
            } else {
              _tmpGarroroTransactionId = _cursor.getString(_cursorIndexOfGarroroTransactionId);
            }
            final String _tmpCashboxAddress;
            if (_cursor.isNull(_cursorIndexOfCashboxAddress)) {
              _tmpCashboxAddress = null;
            } else {
              _tmpCashboxAddress = _cursor.getString(_cursorIndexOfCashboxAddress);
            }
            final String _tmpCashboxRegistrationNumber;
            if (_cursor.isNull(_cursorIndexOfCashboxRegistrationNumber)) {
              _tmpCashboxRegistrationNumber = null;
            } else {
              _tmpCashboxRegistrationNumber = _cursor.getString(_cursorIndexOfCashboxRegistrationNumber);
            }
            final String _tmpCashboxIdentityNumber;
            if (_cursor.isNull(_cursorIndexOfCashboxIdentityNumber)) {
              _tmpCashboxIdentityNumber = null;
            } else {
              _tmpCashboxIdentityNumber = _cursor.getString(_cursorIndexOfCashboxIdentityNumber);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpOfdName;
            if (_cursor.isNull(_cursorIndexOfOfdName)) {
              _tmpOfdName = null;
            } else {
              _tmpOfdName = _cursor.getString(_cursorIndexOfOfdName);
            }
            final String _tmpOfdUrl;
            if (_cursor.isNull(_cursorIndexOfOfdUrl)) {
              _tmpOfdUrl = null;
            } else {
              _tmpOfdUrl = _cursor.getString(_cursorIndexOfOfdUrl);
            }
            final String _tmpBankCenterCreditRrn;
            if (_cursor.isNull(_cursorIndexOfBankCenterCreditRrn)) {
              _tmpBankCenterCreditRrn = null;
            } else {
              _tmpBankCenterCreditRrn = _cursor.getString(_cursorIndexOfBankCenterCreditRrn);
            }
            final String _tmpCustomerXin;
            if (_cursor.isNull(_cursorIndexOfCustomerXin)) {
              _tmpCustomerXin = null;
            } else {
              _tmpCustomerXin = _cursor.getString(_cursorIndexOfCustomerXin);
            }
            final String _tmpForteBankRrn;
            if (_cursor.isNull(_cursorIndexOfForteBankRrn)) {
              _tmpForteBankRrn = null;
            } else {
              _tmpForteBankRrn = _cursor.getString(_cursorIndexOfForteBankRrn);
            }
            final String _tmpAuthCode;
            if (_cursor.isNull(_cursorIndexOfAuthCode)) {
              _tmpAuthCode = null;
            } else {
              _tmpAuthCode = _cursor.getString(_cursorIndexOfAuthCode);
            }
            _tmpDto = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGuid,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
          }
          // Relations are looked up by the same ticket, user and cashbox ids collected above.
          // Lists default to empty, and single values can be null.
          ArrayList<TicketItemWithProduct> _tmpItemsCollection = _collectionItems.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpItemsCollection == null) {
            _tmpItemsCollection = new ArrayList<TicketItemWithProduct>();
          }
          ArrayList<TicketPaymentEntity> _tmpPaymentsCollection = _collectionItems_1.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpPaymentsCollection == null) {
            _tmpPaymentsCollection = new ArrayList<TicketPaymentEntity>();
          }
          final UserAggregate _tmpUserAggregate = _collectionItems_2.get(_cursor.getString(_cursorIndexOfUserId));
          final ValvoTraOperationEntity _tmpValvoTraOperation = _collectionItems_3.get(_cursor.getString(_cursorIndexOfId));
          final CashboxEntity _tmpCashbox = _collectionItems_4.get(_cursor.getString(_cursorIndexOfCashboxId));
          ArrayList<DebtEntity> _tmpDebtsCollection = _collectionItems_5.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpDebtsCollection == null) {
            _tmpDebtsCollection = new ArrayList<DebtEntity>();
          }
          _result = new TicketDetailEntity(_tmpDto,_tmpItemsCollection,_tmpPaymentsCollection,_tmpUserAggregate,_tmpValvoTraOperation,_tmpCashbox,_tmpDebtsCollection);
        } else {
          _result = null;
        }
        // Marks the transaction successful. A throw before this point ends the transaction without
        // the mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is released right after its single use. The Flow path, by contrast, keeps
        // its statement for re-runs.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Appends TicketItemWithProduct entries to the list stored under each ticket id in _map. The
  // lists are changed in place, so the caller sees the results through the lists it seeded. A
  // ticket with no items keeps its empty list.
  private void loadTicketItems(final ArrayMap<String, ArrayList<TicketItemWithProduct>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // 999 is SQLite's long-standing default limit on bound parameters per statement. The chunk
      // map takes the caller's list references through valueAt, so filling a chunk fills the
      // caller's lists directly and nothing needs copying back. Example: 2500 keys give calls with
      // 999, 999 and 502 keys. Each call is at most 999 keys, so the recursion takes the query
      // path below.
      ArrayMap<String, ArrayList<TicketItemWithProduct>> _tmpInnerMap = new ArrayMap<String, ArrayList<TicketItemWithProduct>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadTicketItems(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TicketItemWithProduct>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. With exactly 1998 keys, _tmpIndex is 0 here, and no empty
      // query is issued.
      if (_tmpIndex > 0) {
        loadTicketItems(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds `IN (?,?,...)` with one placeholder per key. The order of the selected columns fixes
    // the numeric indexes assigned below.
    _stringBuilder.append("SELECT `id`,`externalId`,`catalogProductId`,`ticketId`,`count`,`price`,`mark` FROM `ticket_item` WHERE `ticketId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, which is at most 999 here because larger maps were
    // split above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order, one to each placeholder position. A null key is bound as
    // NULL, which an IN list never matches, so that ticket's list stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true because this cursor is walked twice: first for product ids, then to
    // build the items.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If the key column cannot be found, the method returns with every list still as seeded,
      // that is, empty. The finally block still closes the cursor on this early return.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that match the SELECT list above. If that list is reordered, these
      // constants must change with it, or the wrong columns will be read.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfExternalId = 1;
      final int _cursorIndexOfCatalogProductId = 2;
      final int _cursorIndexOfTicketId = 3;
      final int _cursorIndexOfCount = 4;
      final int _cursorIndexOfPrice = 5;
      final int _cursorIndexOfMark = 6;
      // Product ids from all item rows, each seeded with a null placeholder for
      // loadCatalogProducts to replace. Items that share a product share one key, so each product
      // is queried once.
      final ArrayMap<String, CatalogProductRow> _collectionCatalogProduct = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfCatalogProductId);
        _collectionCatalogProduct.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Products must be loaded before the second pass, because each item is paired with its
      // product row as it is built.
      loadCatalogProducts(_collectionCatalogProduct);
      while (_cursor.moveToNext()) {
        // Rows whose ticketId has no list in _map are skipped, so nothing is added for tickets
        // this call was not asked about.
        final ArrayList<TicketItemWithProduct> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final CatalogProductRow _tmpCatalogProductRow;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCatalogProductId);
          // Stays null when no product row was found for the id, so a TicketItemWithProduct may
          // carry a null product next to a real item.
          _tmpCatalogProductRow = _collectionCatalogProduct.get(_tmpKey_1);
          final TicketItemEntity _tmpTicketItem;
          // The item entity is null only when all seven columns are NULL. count and price are read
          // as primitive doubles without a null check.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfMark)) {
            _tmpTicketItem = null;
          } else {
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
            final String _tmpCatalogProductId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
              _tmpCatalogProductId = null;
            } else {
              _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
            }
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final double _tmpCount;
            _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpMark;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmpMark = null;
            } else {
              _tmpMark = _cursor.getString(_cursorIndexOfMark);
            }
            _tmpTicketItem = new TicketItemEntity(_tmpId,_tmpExternalId,_tmpCatalogProductId,_tmpTicketId,_tmpCount,_tmpPrice,_tmpMark);
          }
          final TicketItemWithProduct _item_1;
          _item_1 = new TicketItemWithProduct(_tmpTicketItem,_tmpCatalogProductRow);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally covers the normal end, the early return when the key column is missing,
      // and any exception thrown while mapping.
      _cursor.close();
    }
  }

  // Appends TicketPaymentEntity rows to the per-ticket lists. Payments have no nested relation, so
  // the cursor is read in a single pass.
  private void loadTicketPayments(final ArrayMap<String, ArrayList<TicketPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunks share the caller's payment lists by reference, so results land in the caller's
      // lists without a merge step. For example, 1000 ticket ids give one call with 999 keys and
      // one with 1 key.
      ArrayMap<String, ArrayList<TicketPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TicketPaymentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadTicketPayments(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TicketPaymentEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadTicketPayments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten columns in a fixed order. The seventh is read at index 6 into the field the index
    // variable is named after, and is passed to intToCashlessPaymentType.
    _stringBuilder.append("SELECT `id`,`externalId`,`ticketId`,`paymentType`,`amount`,`amountWithoutChange`,`torroLorType`,`transactionId`,`processId`,`createDate` FROM `ticket_payment` WHERE `ticketId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor is read once, so the copy flag is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfExternalId = 1;
      final int _cursorIndexOfTicketId = 2;
      final int _cursorIndexOfPaymentType = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfAmountWithoutChange = 5;
      final int _cursorIndexOfCashlessPaymentType = 6;
      final int _cursorIndexOfTransactionId = 7;
      final int _cursorIndexOfProcessId = 8;
      final int _cursorIndexOfCreateDate = 9;
      while (_cursor.moveToNext()) {
        // Looks up the list by the row's ticketId; rows for tickets outside this call's key set
        // are ignored.
        final ArrayList<TicketPaymentEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final TicketPaymentEntity _item_1;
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
          final String _tmpTicketId;
          if (_cursor.isNull(_cursorIndexOfTicketId)) {
            _tmpTicketId = null;
          } else {
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
          }
          final PaymentType _tmpPaymentType;
          // paymentType is nullable and goes through intToPaymentType. The amount and
          // amountWithoutChange that follow are read as primitive doubles.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfPaymentType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfPaymentType);
          }
          _tmpPaymentType = __typeConverters.intToPaymentType(_tmp);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          final double _tmpAmountWithoutChange;
          _tmpAmountWithoutChange = _cursor.getDouble(_cursorIndexOfAmountWithoutChange);
          final CashlessPaymentType _tmpCashlessPaymentType;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCashlessPaymentType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfCashlessPaymentType);
          }
          _tmpCashlessPaymentType = __typeConverters.intToCashlessPaymentType(_tmp_1);
          final String _tmpTransactionId;
          if (_cursor.isNull(_cursorIndexOfTransactionId)) {
            _tmpTransactionId = null;
          } else {
            _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
          }
          final String _tmpProcessId;
          if (_cursor.isNull(_cursorIndexOfProcessId)) {
            _tmpProcessId = null;
          } else {
            _tmpProcessId = _cursor.getString(_cursorIndexOfProcessId);
          }
          final Date _tmpCreateDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = __typeConverters.longToDate(_tmp_2);
          // Each row becomes one entity appended to its ticket's list. A ticket with several
          // payments keeps them in the order the cursor returned them.
          _item_1 = new TicketPaymentEntity(_tmpId,_tmpExternalId,_tmpTicketId,_tmpPaymentType,_tmpAmount,_tmpAmountWithoutChange,_tmpCashlessPaymentType,_tmpTransactionId,_tmpProcessId,_tmpCreateDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map, keyed by user id, with a UserAggregate that holds the
  // User and its organization. Keys with no user row keep their null.
  private void loadUsers(final ArrayMap<String, UserAggregate> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // A single-valued map cannot share results by reference, so each chunk starts with null
      // values. After its recursive call, putAll copies the loaded aggregates back into _map. With
      // 1200 keys, a chunk of 999 is loaded and merged, then a chunk of 201.
      ArrayMap<String, UserAggregate> _tmpInnerMap = new ArrayMap<String, UserAggregate>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadUsers(_tmpInnerMap);
          _map.putAll((Map<String, UserAggregate>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, UserAggregate>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadUsers(_tmpInnerMap);
        _map.putAll((Map<String, UserAggregate>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nine columns in a fixed order that matches the index constants below.
    _stringBuilder.append("SELECT `id`,`login`,`organizationId`,`localHash`,`refreshToken`,`jwt`,`fullName`,`permissions`,`phoneNumber` FROM `user` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true because the cursor is walked twice: once for organization ids, once
    // for users.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are matched back by their id column. If that column is missing, the method returns
      // and all users stay null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLogin = 1;
      final int _cursorIndexOfOrganizationId = 2;
      final int _cursorIndexOfLocalHash = 3;
      final int _cursorIndexOfRefreshToken = 4;
      final int _cursorIndexOfJwt = 5;
      final int _cursorIndexOfFullName = 6;
      final int _cursorIndexOfPermissions = 7;
      final int _cursorIndexOfPhoneNumber = 8;
      // Organization ids of every user selected. They are loaded first, so each aggregate receives
      // its organization when it is built.
      final ArrayMap<String, OrganizationEntity> _collectionOrganization = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfOrganizationId);
        _collectionOrganization.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      loadOrganizations(_collectionOrganization);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // containsKey limits the work to ids that were asked for. The put below then overwrites
        // the null placeholder with the built aggregate.
        if (_map.containsKey(_tmpKey_1)) {
          final UserAggregate _item_1;
          final User _tmpUser;
          // The User is null only when all nine columns are NULL. Otherwise each nullable string
          // is copied as is.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfLocalHash) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfJwt) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpUser = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpLocalHash;
            if (_cursor.isNull(_cursorIndexOfLocalHash)) {
              _tmpLocalHash = null;
            } else {
              _tmpLocalHash = _cursor.getString(_cursorIndexOfLocalHash);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpJwt;
            if (_cursor.isNull(_cursorIndexOfJwt)) {
              _tmpJwt = null;
            } else {
              _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final List<PermissionType> _tmpPermissions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The permissions text, or null, is turned into a PermissionType list by
            // jsonToPermissionList.
            _tmpPermissions = __typeConverters.jsonToPermissionList(_tmp);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmpUser = new User(_tmpId,_tmpLogin,_tmpOrganizationId,_tmpLocalHash,_tmpRefreshToken,_tmpJwt,_tmpFullName,_tmpPermissions,_tmpPhoneNumber);
          }
          final OrganizationEntity _tmpOrganizationEntity;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfOrganizationId);
          // Null when the user's organizationId was NULL or no organization row matched it.
          _tmpOrganizationEntity = _collectionOrganization.get(_tmpKey_2);
          // The aggregate is built with its no-argument constructor. Its user field is assigned
          // directly, and its organization is set through a setter.
          _item_1 = new UserAggregate();
          _item_1.user = _tmpUser;
          _item_1.setOrganization(_tmpOrganizationEntity);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the organization placeholders keyed by id for loadUsers. Like the other single-value
  // loaders, it merges chunk results back with putAll, and ids with no row stay null.
  private void loadOrganizations(final ArrayMap<String, OrganizationEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunk values start as null. Each chunk's results are copied back into _map after its
      // recursive call, so every key ends up in the caller's map.
      ArrayMap<String, OrganizationEntity> _tmpInnerMap = new ArrayMap<String, OrganizationEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadOrganizations(_tmpInnerMap);
          _map.putAll((Map<String, OrganizationEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, OrganizationEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadOrganizations(_tmpInnerMap);
        _map.putAll((Map<String, OrganizationEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten columns in a fixed order that matches the index constants below.
    _stringBuilder.append("SELECT `id`,`xin`,`name`,`address`,`signVAT`,`seriesVAT`,`numberVAT`,`roles`,`licenseOutletNumbers`,`licenseCashboxNumbers` FROM `organization` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfXin = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfAddress = 3;
      final int _cursorIndexOfSignVat = 4;
      final int _cursorIndexOfSeriesVat = 5;
      final int _cursorIndexOfNumberVat = 6;
      final int _cursorIndexOfRoles = 7;
      final int _cursorIndexOfLicenseOutletNumbers = 8;
      final int _cursorIndexOfLicenseCashboxNumbers = 9;
      // Maps only rows whose id was asked for, and replaces that id's placeholder.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final OrganizationEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpXin;
          if (_cursor.isNull(_cursorIndexOfXin)) {
            _tmpXin = null;
          } else {
            _tmpXin = _cursor.getString(_cursorIndexOfXin);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final boolean _tmpSignVat;
          final int _tmp;
          // signVAT is read as an int without a null check and mapped by intToBoolean.
          _tmp = _cursor.getInt(_cursorIndexOfSignVat);
          _tmpSignVat = __typeConverters.intToBoolean(_tmp);
          final String _tmpSeriesVat;
          if (_cursor.isNull(_cursorIndexOfSeriesVat)) {
            _tmpSeriesVat = null;
          } else {
            _tmpSeriesVat = _cursor.getString(_cursorIndexOfSeriesVat);
          }
          final String _tmpNumberVat;
          if (_cursor.isNull(_cursorIndexOfNumberVat)) {
            _tmpNumberVat = null;
          } else {
            _tmpNumberVat = _cursor.getString(_cursorIndexOfNumberVat);
          }
          // roles and the two license columns are nullable text, turned into lists by the
          // converters with json in their names. A NULL column reaches the converter as null.
          final List<RoleType> _tmpRoles;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRoles)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
          }
          _tmpRoles = __typeConverters.jsonToRoleList(_tmp_1);
          final List<String> _tmpLicenseOutletNumbers;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLicenseOutletNumbers)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLicenseOutletNumbers);
          }
          _tmpLicenseOutletNumbers = __typeConverters.jsonToStringList(_tmp_2);
          final List<String> _tmpLicenseCashboxNumbers;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLicenseCashboxNumbers)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLicenseCashboxNumbers);
          }
          _tmpLicenseCashboxNumbers = __typeConverters.jsonToStringList(_tmp_3);
          _item_1 = new OrganizationEntity(_tmpId,_tmpXin,_tmpName,_tmpAddress,_tmpSignVat,_tmpSeriesVat,_tmpNumberVat,_tmpRoles,_tmpLicenseOutletNumbers,_tmpLicenseCashboxNumbers);
          // If two rows share an id, the one read later overwrites the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each ticket id, fills the valvoTraOperation placeholder with the matching operation row,
  // which is keyed by its ticketId column. Tickets without an operation keep null.
  private void loadAlfaPayments(final ArrayMap<String, ValvoTraOperationEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Values start as null in each chunk and are merged back with putAll after each recursive
      // call, because single values cannot be shared by reference the way lists are.
      ArrayMap<String, ValvoTraOperationEntity> _tmpInnerMap = new ArrayMap<String, ValvoTraOperationEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadAlfaPayments(_tmpInnerMap);
          _map.putAll((Map<String, ValvoTraOperationEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ValvoTraOperationEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadAlfaPayments(_tmpInnerMap);
        _map.putAll((Map<String, ValvoTraOperationEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns in a fixed order. The match back to the ticket uses ticketId, not the
    // operation's own id.
    _stringBuilder.append("SELECT `id`,`ticketId`,`terminalId`,`externalTerminalId`,`operationDay`,`transactionNumber`,`dateTime`,`merchantName`,`authorizationCode`,`rrn`,`cardholderName`,`maskedPan` FROM `valvoTraOperation` WHERE `ticketId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTicketId = 1;
      final int _cursorIndexOfTerminalId = 2;
      final int _cursorIndexOfExternalTerminalId = 3;
      final int _cursorIndexOfOperationDay = 4;
      final int _cursorIndexOfTransactionNumber = 5;
      final int _cursorIndexOfDateTime = 6;
      final int _cursorIndexOfMerchantName = 7;
      final int _cursorIndexOfAuthorizationCode = 8;
      final int _cursorIndexOfRrn = 9;
      final int _cursorIndexOfCardholderName = 10;
      final int _cursorIndexOfMaskedPan = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey and then put: if several operations share a ticketId, the last one read
        // replaces the others. A ticket's detail therefore carries at most one operation.
        if (_map.containsKey(_tmpKey)) {
          final ValvoTraOperationEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTicketId;
          if (_cursor.isNull(_cursorIndexOfTicketId)) {
            _tmpTicketId = null;
          } else {
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
          }
          final String _tmpTerminalId;
          if (_cursor.isNull(_cursorIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
          }
          final String _tmpExternalTerminalId;
          if (_cursor.isNull(_cursorIndexOfExternalTerminalId)) {
            _tmpExternalTerminalId = null;
          } else {
            _tmpExternalTerminalId = _cursor.getString(_cursorIndexOfExternalTerminalId);
          }
          final long _tmpOperationDay;
          // operationDay is a primitive long read without a null check. dateTime, below, is
          // nullable and goes through longToDate.
          _tmpOperationDay = _cursor.getLong(_cursorIndexOfOperationDay);
          final String _tmpTransactionNumber;
          if (_cursor.isNull(_cursorIndexOfTransactionNumber)) {
            _tmpTransactionNumber = null;
          } else {
            _tmpTransactionNumber = _cursor.getString(_cursorIndexOfTransactionNumber);
          }
          final Date _tmpDateTime;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDateTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDateTime);
          }
          _tmpDateTime = __typeConverters.longToDate(_tmp);
          final String _tmpMerchantName;
          if (_cursor.isNull(_cursorIndexOfMerchantName)) {
            _tmpMerchantName = null;
          } else {
            _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName);
          }
          final String _tmpAuthorizationCode;
          if (_cursor.isNull(_cursorIndexOfAuthorizationCode)) {
            _tmpAuthorizationCode = null;
          } else {
            _tmpAuthorizationCode = _cursor.getString(_cursorIndexOfAuthorizationCode);
          }
          final String _tmpRrn;
          if (_cursor.isNull(_cursorIndexOfRrn)) {
            _tmpRrn = null;
          } else {
            _tmpRrn = _cursor.getString(_cursorIndexOfRrn);
          }
          final String _tmpCardholderName;
          if (_cursor.isNull(_cursorIndexOfCardholderName)) {
            _tmpCardholderName = null;
          } else {
            _tmpCardholderName = _cursor.getString(_cursorIndexOfCardholderName);
          }
          final String _tmpMaskedPan;
          if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
            _tmpMaskedPan = null;
          } else {
            _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
          }
          // Twelve values passed in the order of the constructor's parameters; the entity then
          // replaces the ticket's placeholder.
          _item_1 = new ValvoTraOperationEntity(_tmpId,_tmpTicketId,_tmpTerminalId,_tmpExternalTerminalId,_tmpOperationDay,_tmpTransactionNumber,_tmpDateTime,_tmpMerchantName,_tmpAuthorizationCode,_tmpRrn,_tmpCardholderName,_tmpMaskedPan);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the cashbox placeholders keyed by cashbox id. When a ticket's cashboxId has no cashbox
  // row, that detail's cashbox stays null.
  private void loadCashboxes(final ArrayMap<String, CashboxEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunk values start as null, and putAll after each recursive call copies the found
      // cashboxes back into _map.
      ArrayMap<String, CashboxEntity> _tmpInnerMap = new ArrayMap<String, CashboxEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCashboxes(_tmpInnerMap);
          _map.putAll((Map<String, CashboxEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CashboxEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCashboxes(_tmpInnerMap);
        _map.putAll((Map<String, CashboxEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirteen columns in a fixed order that matches the index constants below.
    _stringBuilder.append("SELECT `id`,`localSum`,`fiscalSum`,`dayBeginningBalance`,`coming`,`consumption`,`name`,`status`,`uniqueNumber`,`outletId`,`warehouseId`,`type`,`rowStatus` FROM `cashbox` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The rows are read once, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLocalSum = 1;
      final int _cursorIndexOfFiscalSum = 2;
      final int _cursorIndexOfDayBeginningBalance = 3;
      final int _cursorIndexOfComing = 4;
      final int _cursorIndexOfConsumption = 5;
      final int _cursorIndexOfName = 6;
      final int _cursorIndexOfStatus = 7;
      final int _cursorIndexOfUniqueNumber = 8;
      final int _cursorIndexOfOutletId = 9;
      final int _cursorIndexOfWarehouseId = 10;
      final int _cursorIndexOfType = 11;
      final int _cursorIndexOfRowStatus = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final CashboxEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final double _tmpLocalSum;
          // The five sums are primitive doubles read without null checks, so the entity always
          // gets numbers for them.
          _tmpLocalSum = _cursor.getDouble(_cursorIndexOfLocalSum);
          final double _tmpFiscalSum;
          _tmpFiscalSum = _cursor.getDouble(_cursorIndexOfFiscalSum);
          final double _tmpDayBeginningBalance;
          _tmpDayBeginningBalance = _cursor.getDouble(_cursorIndexOfDayBeginningBalance);
          final double _tmpComing;
          _tmpComing = _cursor.getDouble(_cursorIndexOfComing);
          final double _tmpConsumption;
          _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final CashboxStatus _tmpStatus;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
          // status is read as a primitive int and uses intToCashboxStatus. The type read below
          // uses intToCashboxType, and the nullable rowStatus uses intToCashStatus.
          _tmpStatus = __typeConverters.intToCashboxStatus(_tmp);
          final String _tmpUniqueNumber;
          if (_cursor.isNull(_cursorIndexOfUniqueNumber)) {
            _tmpUniqueNumber = null;
          } else {
            _tmpUniqueNumber = _cursor.getString(_cursorIndexOfUniqueNumber);
          }
          final String _tmpOutletId;
          if (_cursor.isNull(_cursorIndexOfOutletId)) {
            _tmpOutletId = null;
          } else {
            _tmpOutletId = _cursor.getString(_cursorIndexOfOutletId);
          }
          final String _tmpWarehouseId;
          if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
            _tmpWarehouseId = null;
          } else {
            _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
          }
          final CashboxType _tmpType;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
          _tmpType = __typeConverters.intToCashboxType(_tmp_1);
          final RowStatus _tmpRowStatus;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfRowStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfRowStatus);
          }
          _tmpRowStatus = __typeConverters.intToCashStatus(_tmp_2);
          _item_1 = new CashboxEntity(_tmpId,_tmpLocalSum,_tmpFiscalSum,_tmpDayBeginningBalance,_tmpComing,_tmpConsumption,_tmpName,_tmpStatus,_tmpUniqueNumber,_tmpOutletId,_tmpWarehouseId,_tmpType,_tmpRowStatus);
          // Replaces the placeholder for this cashbox id. The detail later looks it up by the
          // ticket's cashboxId.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends DebtEntity rows to the per-ticket debt lists. It works like the payment loader,
  // including list sharing by reference during chunking.
  private void loadDebts(final ArrayMap<String, ArrayList<DebtEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunks share the caller's debt lists, so no merge follows the recursive calls.
      ArrayMap<String, ArrayList<DebtEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<DebtEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadDebts(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DebtEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadDebts(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eight columns in a fixed order. Rows are matched back to tickets through ticketId.
    _stringBuilder.append("SELECT `id`,`createDate`,`documentNumber`,`amount`,`debtorId`,`ticketId`,`type`,`paymentType` FROM `debt` WHERE `ticketId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCreateDate = 1;
      final int _cursorIndexOfDocumentNumber = 2;
      final int _cursorIndexOfAmount = 3;
      final int _cursorIndexOfDebtorId = 4;
      final int _cursorIndexOfTicketId = 5;
      final int _cursorIndexOfType = 6;
      final int _cursorIndexOfPaymentType = 7;
      while (_cursor.moveToNext()) {
        // Rows whose ticketId has no list in _map are skipped.
        final ArrayList<DebtEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DebtEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final Date _tmpCreateDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = __typeConverters.longToDate(_tmp);
          final String _tmpDocumentNumber;
          if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
            _tmpDocumentNumber = null;
          } else {
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
          }
          final BigDecimal _tmpAmount;
          // amount is read as a nullable long and converted by longToBigDecimal. NULL reaches the
          // converter as null.
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfAmount);
          }
          _tmpAmount = __typeConverters.longToBigDecimal(_tmp_1);
          final String _tmpDebtorId;
          if (_cursor.isNull(_cursorIndexOfDebtorId)) {
            _tmpDebtorId = null;
          } else {
            _tmpDebtorId = _cursor.getString(_cursorIndexOfDebtorId);
          }
          final String _tmpTicketId;
          if (_cursor.isNull(_cursorIndexOfTicketId)) {
            _tmpTicketId = null;
          } else {
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
          }
          final DebtType _tmpType;
          final int _tmp_2;
          // type is read as a primitive int through intToDebtType. paymentType is read as a
          // nullable Integer through intToPaymentType.
          _tmp_2 = _cursor.getInt(_cursorIndexOfType);
          _tmpType = __typeConverters.intToDebtType(_tmp_2);
          final PaymentType _tmpPaymentType;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPaymentType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentType);
          }
          _tmpPaymentType = __typeConverters.intToPaymentType(_tmp_3);
          _item_1 = new DebtEntity(_tmpId,_tmpCreateDate,_tmpDocumentNumber,_tmpAmount,_tmpDebtorId,_tmpTicketId,_tmpType,_tmpPaymentType);
          // Appended in cursor order, so a ticket's debts keep the order the query returned them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces null placeholders keyed by product id with CatalogProductRow objects. Each row
  // carries the product entity, its measure, its barcodes, its warehouse items and its price-list
  // items. Called from loadTicketItems, it runs four more loaders for each call or chunk.
  private void loadCatalogProducts(final ArrayMap<String, CatalogProductRow> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunk values start as null. After each recursive call, putAll copies the built rows back,
      // so loadTicketItems finds them in the map it passed in.
      ArrayMap<String, CatalogProductRow> _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCatalogProducts(_tmpInnerMap);
          _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CatalogProductRow>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCatalogProducts(_tmpInnerMap);
        _map.putAll((Map<String, CatalogProductRow>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirteen columns in a fixed order. Index 5 (unitCode) is the key for the measure lookup, and
    // index 0 is the key for the three list relations.
    _stringBuilder.append("SELECT `id`,`name`,`nameEn`,`nameKk`,`shortCode`,`unitCode`,`lordeNixId`,`externalId`,`type`,`changeDate`,`shouldShowWeight`,`status`,`nameSearch` FROM `catalog_product` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true because the cursor is walked twice: once for keys, once to build rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are matched back by id. If that column is missing, the method returns and every
      // product stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameEn = 2;
      final int _cursorIndexOfNameKk = 3;
      final int _cursorIndexOfShortCode = 4;
      final int _cursorIndexOfUnitCode = 5;
      // The seventh selected column is held under an index named after the entity field it feeds,
      // not after the column.
      final int _cursorIndexOfCentralClassifierId = 6;
      final int _cursorIndexOfExternalId = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfChangeDate = 9;
      final int _cursorIndexOfShouldShowWeight = 10;
      final int _cursorIndexOfStatus = 11;
      final int _cursorIndexOfNameSearch = 12;
      // Measures are keyed by the product's unitCode. Barcodes, the warehouse-item lists (kept in
      // the map named images) and price-list items are keyed by product id.
      final ArrayMap<String, MeasureEntity> _collectionMeasure = new ArrayMap<>();
      final ArrayMap<String, ArrayList<BarcodeEntity>> _collectionBarcodes = new ArrayMap<>();
      final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _collectionImages = new ArrayMap<>();
      final ArrayMap<String, ArrayList<PriceListItemActiveView>> _collectionPrices = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A NULL unitCode is collected as a null key and bound as NULL, so it never finds a
        // measure.
        _tmpKey = _cursor.getString(_cursorIndexOfUnitCode);
        _collectionMeasure.put(_tmpKey, null);
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        ArrayList<BarcodeEntity> _tmpInnerList = _collectionBarcodes.get(_tmpKey_1);
        if (_tmpInnerList == null) {
          _tmpInnerList = new ArrayList<BarcodeEntity>();
          _collectionBarcodes.put(_tmpKey_1, _tmpInnerList);
        }
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
        ArrayList<WarehouseItemActiveView> _tmpInnerList_1 = _collectionImages.get(_tmpKey_2);
        if (_tmpInnerList_1 == null) {
          _tmpInnerList_1 = new ArrayList<WarehouseItemActiveView>();
          _collectionImages.put(_tmpKey_2, _tmpInnerList_1);
        }
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
        ArrayList<PriceListItemActiveView> _tmpInnerList_2 = _collectionPrices.get(_tmpKey_3);
        if (_tmpInnerList_2 == null) {
          _tmpInnerList_2 = new ArrayList<PriceListItemActiveView>();
          _collectionPrices.put(_tmpKey_3, _tmpInnerList_2);
        }
      }
      // Rewinds so the second pass starts at the first product row.
      _cursor.moveToPosition(-1);
      // All four nested loads finish before the second pass, because each product row reads their
      // results as it is built.
      loadMeasures(_collectionMeasure);
      loadBarcodes(_collectionBarcodes);
      loadWarehouseItems(_collectionImages);
      loadPriceListItems(_collectionPrices);
      while (_cursor.moveToNext()) {
        final String _tmpKey_4;
        _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        // Only ids that were asked for are mapped, and each replaces its own placeholder.
        if (_map.containsKey(_tmpKey_4)) {
          final CatalogProductRow _item_1;
          final CatalogProductEntity _tmpProductEntity;
          // The product entity is null only when all thirteen columns are NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameEn) && _cursor.isNull(_cursorIndexOfNameKk) && _cursor.isNull(_cursorIndexOfShortCode) && _cursor.isNull(_cursorIndexOfUnitCode) && _cursor.isNull(_cursorIndexOfCentralClassifierId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfShouldShowWeight) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNameSearch)) {
            _tmpProductEntity = null;
          } else {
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
            final String _tmpShortCode;
            if (_cursor.isNull(_cursorIndexOfShortCode)) {
              _tmpShortCode = null;
            } else {
              _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
            }
            final String _tmpUnitCode;
            if (_cursor.isNull(_cursorIndexOfUnitCode)) {
              _tmpUnitCode = null;
            } else {
              _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
            }
            final String _tmpCentralClassifierId;
            if (_cursor.isNull(_cursorIndexOfCentralClassifierId)) {
              _tmpCentralClassifierId = null;
            } else {
              _tmpCentralClassifierId = _cursor.getString(_cursorIndexOfCentralClassifierId);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final CatalogItemType _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            // type is nullable and goes through intToCatalogItemType. shouldShowWeight is read as
            // a primitive int and mapped by intToBoolean. status uses intToCashStatus.
            _tmpType = __typeConverters.intToCatalogItemType(_tmp);
            final Date _tmpChangeDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
            }
            _tmpChangeDate = __typeConverters.longToDate(_tmp_1);
            final boolean _tmpShouldShowWeight;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowWeight);
            _tmpShouldShowWeight = __typeConverters.intToBoolean(_tmp_2);
            final RowStatus _tmpStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
            final String _tmpNameSearch;
            if (_cursor.isNull(_cursorIndexOfNameSearch)) {
              _tmpNameSearch = null;
            } else {
              _tmpNameSearch = _cursor.getString(_cursorIndexOfNameSearch);
            }
            _tmpProductEntity = new CatalogProductEntity(_tmpId,_tmpName,_tmpNameEn,_tmpNameKk,_tmpShortCode,_tmpUnitCode,_tmpCentralClassifierId,_tmpExternalId,_tmpType,_tmpChangeDate,_tmpShouldShowWeight,_tmpStatus,_tmpNameSearch);
          }
          final MeasureEntity _tmpMeasureEntity;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfUnitCode);
          // Null when unitCode was NULL or no measure row matched it.
          _tmpMeasureEntity = _collectionMeasure.get(_tmpKey_5);
          ArrayList<BarcodeEntity> _tmpBarcodesCollection;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          // Each list falls back to a new empty list, so the product row never receives a null
          // collection.
          _tmpBarcodesCollection = _collectionBarcodes.get(_tmpKey_6);
          if (_tmpBarcodesCollection == null) {
            _tmpBarcodesCollection = new ArrayList<BarcodeEntity>();
          }
          ArrayList<WarehouseItemActiveView> _tmpImagesCollection;
          final String _tmpKey_7;
          _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
          _tmpImagesCollection = _collectionImages.get(_tmpKey_7);
          if (_tmpImagesCollection == null) {
            _tmpImagesCollection = new ArrayList<WarehouseItemActiveView>();
          }
          ArrayList<PriceListItemActiveView> _tmpPricesCollection;
          final String _tmpKey_8;
          _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
          _tmpPricesCollection = _collectionPrices.get(_tmpKey_8);
          if (_tmpPricesCollection == null) {
            _tmpPricesCollection = new ArrayList<PriceListItemActiveView>();
          }
          // Built with its no-argument constructor and then filled. The measure goes to setPricing
          // and the warehouse items to setImages, which are the setter names the row type offers.
          _item_1 = new CatalogProductRow();
          _item_1.catalogProductEntity = _tmpProductEntity;
          _item_1.setPricing(_tmpMeasureEntity);
          _item_1.setBarcodes(_tmpBarcodesCollection);
          _item_1.setImages(_tmpImagesCollection);
          _item_1.setPrices(_tmpPricesCollection);
          // Overwrites the placeholder for this product id. The item loader then reads it by
          // catalogProductId.
          _map.put(_tmpKey_4, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the measure placeholders keyed by code for loadCatalogProducts. Codes without a row stay
  // null.
  private void loadMeasures(final ArrayMap<String, MeasureEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunk values start as null, and putAll after each recursive call merges the found measures
      // back.
      ArrayMap<String, MeasureEntity> _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadMeasures(_tmpInnerMap);
          _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MeasureEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadMeasures(_tmpInnerMap);
        _map.putAll((Map<String, MeasureEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns in a fixed order. Rows are matched back by code.
    _stringBuilder.append("SELECT `code`,`name`,`nameEn`,`nameKk`,`type` FROM `measure` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The rows are read once, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the code column cannot be found, the method returns and every measure stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNameEn = 2;
      final int _cursorIndexOfNameKk = 3;
      final int _cursorIndexOfType = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final MeasureEntity _item_1;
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
          final CatalogItemType _tmpType;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfType);
          }
          // type is nullable and goes through intToCatalogItemType, the same converter used for
          // the product's type.
          _tmpType = __typeConverters.intToCatalogItemType(_tmp);
          _item_1 = new MeasureEntity(_tmpCode,_tmpName,_tmpNameEn,_tmpNameKk,_tmpType);
          // Replaces the placeholder for this code. Products that share a unit code share the same
          // entity.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends BarcodeEntity rows to per-product lists. Products without barcodes keep the empty list
  // that loadCatalogProducts seeded.
  private void loadBarcodes(final ArrayMap<String, ArrayList<BarcodeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunks share the caller's barcode lists by reference, so no merge follows the recursive
      // calls.
      ArrayMap<String, ArrayList<BarcodeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadBarcodes(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<BarcodeEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadBarcodes(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Two columns, with the product id used both as the IN key and as the match-back key.
    _stringBuilder.append("SELECT `code`,`catalogProductId` FROM `barcode` WHERE `catalogProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfCatalogProductId = 1;
      while (_cursor.moveToNext()) {
        // Rows whose catalogProductId has no list in _map are skipped.
        final ArrayList<BarcodeEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final BarcodeEntity _item_1;
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpCatalogProductId;
          if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
            _tmpCatalogProductId = null;
          } else {
            _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
          }
          // Each barcode row becomes one entity. A product with several codes gets all of them, in
          // cursor order.
          _item_1 = new BarcodeEntity(_tmpCode,_tmpCatalogProductId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends warehouse_item_active rows, each wrapped in a WarehouseItemActiveView, to per-product
  // lists.
  private void loadWarehouseItems(final ArrayMap<String, ArrayList<WarehouseItemActiveView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunks share the caller's lists, so the results appear in the caller's map without
      // copying.
      ArrayMap<String, ArrayList<WarehouseItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadWarehouseItems(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WarehouseItemActiveView>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadWarehouseItems(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nine columns in a fixed order. Rows are matched to products through catalogProductId.
    _stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`warehouseId`,`warehouseExternalId`,`changeDate`,`status` FROM `warehouse_item_active` WHERE `catalogProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfCatalogProductId = 2;
      final int _cursorIndexOfCatalogProductExternalId = 3;
      final int _cursorIndexOfExternalId = 4;
      final int _cursorIndexOfWarehouseId = 5;
      final int _cursorIndexOfWarehouseExternalId = 6;
      final int _cursorIndexOfChangeDate = 7;
      final int _cursorIndexOfStatus = 8;
      while (_cursor.moveToNext()) {
        // Rows for products outside this call's key set are ignored.
        final ArrayList<WarehouseItemActiveView> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final WarehouseItemActiveView _item_1;
          final WarehouseItemEntity _tmpWarehouseItemEntity;
          // If all nine columns are NULL the entity is null, but a view wrapping null is still
          // appended. The list size therefore always equals the number of matching rows.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfWarehouseId) && _cursor.isNull(_cursorIndexOfWarehouseExternalId) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfStatus)) {
            _tmpWarehouseItemEntity = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final BigDecimal _tmpAmount;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAmount);
            }
            // amount is a nullable long converted by longToBigDecimal.
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp);
            final String _tmpCatalogProductId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
              _tmpCatalogProductId = null;
            } else {
              _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
            }
            final String _tmpCatalogProductExternalId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductExternalId)) {
              _tmpCatalogProductExternalId = null;
            } else {
              _tmpCatalogProductExternalId = _cursor.getString(_cursorIndexOfCatalogProductExternalId);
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
            final String _tmpWarehouseExternalId;
            if (_cursor.isNull(_cursorIndexOfWarehouseExternalId)) {
              _tmpWarehouseExternalId = null;
            } else {
              _tmpWarehouseExternalId = _cursor.getString(_cursorIndexOfWarehouseExternalId);
            }
            final Date _tmpChangeDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfChangeDate);
            }
            _tmpChangeDate = __typeConverters.longToDate(_tmp_1);
            final RowStatus _tmpStatus;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            }
            // status is nullable and goes through intToCashStatus, the same converter as the
            // ticket's rowStatus.
            _tmpStatus = __typeConverters.intToCashStatus(_tmp_2);
            _tmpWarehouseItemEntity = new WarehouseItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpWarehouseId,_tmpWarehouseExternalId,_tmpChangeDate,_tmpStatus);
          }
          // The view wraps the entity, or null, and is appended to its product's list.
          _item_1 = new WarehouseItemActiveView(_tmpWarehouseItemEntity);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends price_list_item_active rows, each wrapped in a PriceListItemActiveView, to per-product
  // lists. It is the last loader that loadCatalogProducts runs.
  private void loadPriceListItems(final ArrayMap<String, ArrayList<PriceListItemActiveView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999.
    if (_map.size() > 999) {
      // Chunks share the caller's lists by reference. With 1500 product ids, two queries run: one
      // with 999 keys and one with 501.
      ArrayMap<String, ArrayList<PriceListItemActiveView>> _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPriceListItems(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PriceListItemActiveView>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPriceListItems(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eleven columns in a fixed order. Rows are matched to products through catalogProductId.
    _stringBuilder.append("SELECT `id`,`amount`,`catalogProductId`,`catalogProductExternalId`,`externalId`,`priceListId`,`priceListExternalId`,`isFavorites`,`changeDate`,`status`,`purchasePrice` FROM `price_list_item_active` WHERE `catalogProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalogProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfCatalogProductId = 2;
      final int _cursorIndexOfCatalogProductExternalId = 3;
      final int _cursorIndexOfExternalId = 4;
      final int _cursorIndexOfPriceListId = 5;
      final int _cursorIndexOfPriceListExternalId = 6;
      final int _cursorIndexOfIsFavorites = 7;
      final int _cursorIndexOfChangeDate = 8;
      final int _cursorIndexOfStatus = 9;
      final int _cursorIndexOfPurchasePrice = 10;
      while (_cursor.moveToNext()) {
        // Rows whose product id has no list in _map are skipped.
        final ArrayList<PriceListItemActiveView> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PriceListItemActiveView _item_1;
          final PriceListItemEntity _tmpPriceListItemEntity;
          // The entity is null only when all eleven columns are NULL. The wrapping view is still
          // appended, as with warehouse items.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCatalogProductId) && _cursor.isNull(_cursorIndexOfCatalogProductExternalId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfPriceListId) && _cursor.isNull(_cursorIndexOfPriceListExternalId) && _cursor.isNull(_cursorIndexOfIsFavorites) && _cursor.isNull(_cursorIndexOfChangeDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPurchasePrice)) {
            _tmpPriceListItemEntity = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final BigDecimal _tmpAmount;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAmount);
            }
            // amount is a nullable long converted by longToBigDecimal, the same as purchasePrice
            // further down.
            _tmpAmount = __typeConverters.longToBigDecimal(_tmp);
            final String _tmpCatalogProductId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductId)) {
              _tmpCatalogProductId = null;
            } else {
              _tmpCatalogProductId = _cursor.getString(_cursorIndexOfCatalogProductId);
            }
            final String _tmpCatalogProductExternalId;
            if (_cursor.isNull(_cursorIndexOfCatalogProductExternalId)) {
              _tmpCatalogProductExternalId = null;
            } else {
              _tmpCatalogProductExternalId = _cursor.getString(_cursorIndexOfCatalogProductExternalId);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpPriceListId;
            if (_cursor.isNull(_cursorIndexOfPriceListId)) {
              _tmpPriceListId = null;
            } else {
              _tmpPriceListId = _cursor.getString(_cursorIndexOfPriceListId);
            }
            final String _tmpPriceListExternalId;
            if (_cursor.isNull(_cursorIndexOfPriceListExternalId)) {
              _tmpPriceListExternalId = null;
            } else {
              _tmpPriceListExternalId = _cursor.getString(_cursorIndexOfPriceListExternalId);
            }
            final boolean _tmpIsFavorites;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorites);
            // isFavorites is read as a primitive int without a null check and mapped by
            // intToBoolean.
            _tmpIsFavorites = __typeConverters.intToBoolean(_tmp_1);
            final Date _tmpChangeDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfChangeDate);
            }
            _tmpChangeDate = __typeConverters.longToDate(_tmp_2);
            final RowStatus _tmpStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpStatus = __typeConverters.intToCashStatus(_tmp_3);
            final BigDecimal _tmpPurchasePrice;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPurchasePrice);
            }
            // purchasePrice is read as a nullable long, so NULL reaches longToBigDecimal as null.
            _tmpPurchasePrice = __typeConverters.longToBigDecimal(_tmp_4);
            _tmpPriceListItemEntity = new PriceListItemEntity(_tmpId,_tmpAmount,_tmpCatalogProductId,_tmpCatalogProductExternalId,_tmpExternalId,_tmpPriceListId,_tmpPriceListExternalId,_tmpIsFavorites,_tmpChangeDate,_tmpStatus,_tmpPurchasePrice);
          }
          // Appended in cursor order to the product's price list. loadCatalogProducts then hands
          // that list to setPrices.
          _item_1 = new PriceListItemActiveView(_tmpPriceListItemEntity);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit path, including the early return when catalogProductId is
      // missing from the result.
      _cursor.close();
    }
  }
}
