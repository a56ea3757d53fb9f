/*
 * Maps rows of the ticket table to Ticket objects and back, on top of Room and Android SQLite.
 * Writes go through an insertion adapter, an update adapter and one shared UPDATE statement, each
 * binding fields through the single converters instance, and each of the four write methods runs
 * inside a transaction it begins and ends itself. Reads either go through readTicket, which
 * accepts caller-supplied queries with any subset of columns, or resolve every column up front and
 * fail if one is absent. Blocking reads on fixed SQL release their pooled statement in finally,
 * while the two Flow readers bind once and keep the statement for every re-run.
 */
package app.ticket.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.RowStatus;
import app.ticket2.Ticket;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.ticket.model.TicketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract TicketDao against one RoomDatabase. The column list of the ticket table
 * is written out in the insert SQL, the update SQL, readTicket and the mapping blocks of each
 * fixed query. A column added to or renamed in the table has to be changed in all of them, with
 * placeholder indexes and constructor argument order kept in step.
 */
public final class TicketDaoImpl extends TicketDao {
  /**
   * The database every statement, cursor and transaction in this class goes through. Adapters and
   * the shared statement are built against this same instance in the constructor, so they compile
   * their SQL on its connection and take part in transactions begun on it.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR IGNORE statement for whole Ticket rows. insert() is the only method here
   * that uses it, and it reads back the row id that the adapter returns.
   */
  private final EntityInsertionAdapter<Ticket> insertionAdapter;

  /**
   * Holds the UPDATE OR ABORT statement that rewrites every column of the row whose id matches the
   * ticket's id. update() is its only user here.
   */
  private final EntityDeletionOrUpdateAdapter<Ticket> updateAdapter;

  /**
   * One compiled statement reused across updateStatus calls. acquire() hands out the shared
   * compiled statement when it is free, and release() must follow each acquire() so the next
   * caller can reuse it.
   */
  private final SharedSQLiteStatement updateRowStatusQuery;

  /**
   * One converter instance shared by every binder and reader in this class. Values only round-trip
   * when writes and reads use matching pairs: dateToLong with longToDate, ticketTypeToInt with
   * intToTicketType, saleTypeToInt with intToSaleType and cashStatusToInt with intToCashStatus.
   * Changing one side of a pair without the other changes how stored rows are read back.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Builds the three write statements but runs no SQL. Each anonymous class only supplies its SQL
   * text and binder, and Room compiles that text on first use, so a typo in the SQL surfaces on
   * the first write rather than here.
   */
  public TicketDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Ticket>(database) {
      @Override
      public String createQuery() {
        // Lists 29 columns and 29 placeholders; bind() below fills slot n with the nth column in
        // this list, so the two must stay aligned. With OR IGNORE, a row that breaks a UNIQUE, NOT
        // NULL, CHECK or PRIMARY KEY constraint of the table is skipped without an error, so
        // inserting a ticket whose id already exists leaves the stored row untouched.
        return "INSERT OR IGNORE INTO `ticket` (`id`,`externalId`,`cashboxId`,`userId`,`createDate`,`type`,`numberSequence`,`externalNumberGUID`,`totalAmount`,`acceptedAmount`,`returnAmount`,`saleType`,`rowStatus`,`discount`,`fiscalShiftId`,`fiscalDate`,`fiscalAttribute`,`kkmId`,`garroroTransactionId`,`cashboxAddress`,`cashboxRegistrationNumber`,`cashboxIdentityNumber`,`url`,`ofdName`,`ofdUrl`,`bankCenterCreditRrn`,`customerXin`,`forteBankRrn`,`authCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 29 placeholders of the insert SQL from one Ticket. Nullable getters go to
      // bindNull when null and to the typed bind call otherwise, because the typed bind calls take
      // primitives or non-null strings; the numeric fields with no null check are bound directly.
      @Override
      public void bind(SupportSQLiteStatement statement, Ticket entity) {
        // Slot 1 is id; a null id is written as NULL, and whether that is accepted depends on the
        // table's constraints, with OR IGNORE skipping the row if they reject it.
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
        if (entity.getCashboxId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCashboxId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        // The converter's Long result, not the Date itself, decides between NULL and a value: if
        // dateToLong returns null the column stores NULL, otherwise the returned number.
        final Long _tmp = converters.dateToLong(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // Both enum-like fields go through their converters and are bound as integers with no null
        // branch, so slots 6 and 12 always receive a number from the converter.
        statement.bindLong(6, converters.ticketTypeToInt(entity.getType()));
        // numberSequence and the three amounts in slots 9 to 11 are bound without null checks, so
        // these four columns never receive NULL from this binder.
        statement.bindLong(7, entity.getNumberSequence());
        if (entity.getExternalNumberGUID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExternalNumberGUID());
        }
        statement.bindDouble(9, entity.getTotalAmount());
        statement.bindDouble(10, entity.getAcceptedAmount());
        statement.bindDouble(11, entity.getReturnAmount());
        statement.bindLong(12, converters.saleTypeToInt(entity.getSaleType()));
        // rowStatus is converted to a nullable Integer first; only a null from cashStatusToInt
        // produces NULL in slot 13.
        final Integer _tmp_1 = converters.cashStatusToInt(entity.getRowStatus());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        // discount is the one nullable numeric field; a null Double is stored as NULL rather than
        // 0.0, so readers can tell "no discount" from a zero discount.
        if (entity.getDiscount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDiscount());
        }
        // The getter getFiscalShiftsId feeds the column fiscalShiftId in slot 15; the two
        // spellings differ, and this line is the link between them on the write side.
        if (entity.getFiscalShiftsId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFiscalShiftsId());
        }
        // fiscalDate follows the same rule as createDate: NULL only when dateToLong returns null.
        final Long _tmp_2 = converters.dateToLong(entity.getFiscalDate());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        // Slots 17 to 29 are all nullable strings bound with the same null-or-string pattern, in
        // the order the insert SQL lists their columns.
        if (entity.getFiscalAttribute() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFiscalAttribute());
        }
        if (entity.getKkmId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getKkmId());
        }
        if (entity.getGarroroTransactionId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getGarroroTransactionId());
        }
        if (entity.getCashboxAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCashboxAddress());
        }
        if (entity.getCashboxRegistrationNumber() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCashboxRegistrationNumber());
        }
        if (entity.getCashboxIdentityNumber() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCashboxIdentityNumber());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUrl());
        }
        if (entity.getOfdName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOfdName());
        }
        if (entity.getOfdUrl() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getOfdUrl());
        }
        if (entity.getBankCenterCreditRrn() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBankCenterCreditRrn());
        }
        if (entity.getCustomerXin() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCustomerXin());
        }
        if (entity.getForteBankRrn() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getForteBankRrn());
        }
        // authCode is the last of the 29 columns; any column appended to the SQL needs a slot 30
        // binding here, or the statement runs with that placeholder unbound.
        if (entity.getAuthCode() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAuthCode());
        }
      }
    };
    // The update adapter binds the same 29 values as the insert adapter in the same order, then
    // adds one more slot for the WHERE clause, so bind() here has 30 slots.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Ticket>(database) {
      @Override
      public String createQuery() {
        // SET id = ? rewrites the key with the same value bound again in the WHERE slot, so the
        // row keeps its id. OR ABORT makes a constraint failure undo this statement's change and
        // throw, which in update() skips setTransactionSuccessful so the surrounding transaction
        // rolls back. A ticket whose id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `ticket` SET `id` = ?,`externalId` = ?,`cashboxId` = ?,`userId` = ?,`createDate` = ?,`type` = ?,`numberSequence` = ?,`externalNumberGUID` = ?,`totalAmount` = ?,`acceptedAmount` = ?,`returnAmount` = ?,`saleType` = ?,`rowStatus` = ?,`discount` = ?,`fiscalShiftId` = ?,`fiscalDate` = ?,`fiscalAttribute` = ?,`kkmId` = ?,`garroroTransactionId` = ?,`cashboxAddress` = ?,`cashboxRegistrationNumber` = ?,`cashboxIdentityNumber` = ?,`url` = ?,`ofdName` = ?,`ofdUrl` = ?,`bankCenterCreditRrn` = ?,`customerXin` = ?,`forteBankRrn` = ?,`authCode` = ? WHERE `id` = ?";
      }

      // Slots 1 to 29 mirror the insert binder field for field; only slot 30 is extra. The two
      // bind methods must be changed together when a column changes.
      @Override
      public void bind(SupportSQLiteStatement statement, Ticket entity) {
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
        if (entity.getCashboxId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCashboxId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        final Long _tmp = converters.dateToLong(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // As in the insert binder, type and saleType are bound through their converters with no
        // NULL branch.
        statement.bindLong(6, converters.ticketTypeToInt(entity.getType()));
        statement.bindLong(7, entity.getNumberSequence());
        if (entity.getExternalNumberGUID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExternalNumberGUID());
        }
        statement.bindDouble(9, entity.getTotalAmount());
        statement.bindDouble(10, entity.getAcceptedAmount());
        statement.bindDouble(11, entity.getReturnAmount());
        statement.bindLong(12, converters.saleTypeToInt(entity.getSaleType()));
        final Integer _tmp_1 = converters.cashStatusToInt(entity.getRowStatus());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDiscount());
        }
        if (entity.getFiscalShiftsId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFiscalShiftsId());
        }
        final Long _tmp_2 = converters.dateToLong(entity.getFiscalDate());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        if (entity.getFiscalAttribute() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFiscalAttribute());
        }
        if (entity.getKkmId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getKkmId());
        }
        if (entity.getGarroroTransactionId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getGarroroTransactionId());
        }
        if (entity.getCashboxAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCashboxAddress());
        }
        if (entity.getCashboxRegistrationNumber() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCashboxRegistrationNumber());
        }
        if (entity.getCashboxIdentityNumber() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCashboxIdentityNumber());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUrl());
        }
        if (entity.getOfdName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOfdName());
        }
        if (entity.getOfdUrl() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getOfdUrl());
        }
        if (entity.getBankCenterCreditRrn() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBankCenterCreditRrn());
        }
        if (entity.getCustomerXin() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCustomerXin());
        }
        if (entity.getForteBankRrn() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getForteBankRrn());
        }
        if (entity.getAuthCode() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAuthCode());
        }
        // Slot 30 is the WHERE id = ? parameter and takes the same id as slot 1. Example: a ticket
        // with id "a1" binds "a1" to both slots, so the row keyed "a1" is updated in place. If the
        // id is null, slot 30 is NULL, and since id = NULL is never true in SQL, no row is
        // changed.
        if (entity.getId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getId());
        }
      }
    };
    // A shared statement that changes only rowStatus, so callers can change a ticket's status
    // without loading and rewriting the whole row.
    this.updateRowStatusQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on externalId, not id, so every row with that externalId gets the new status.
        // The first placeholder is the status and the second the externalId, which is the order
        // updateStatus binds them in.
        final String _query = "UPDATE ticket SET rowStatus = ? WHERE externalId = ?";
        return _query;
      }
    };
  }

  // Columns missing from an arbitrary query result fall back to null or zero.
  private Ticket readTicket(final Cursor cursor) {
    // getColumnIndex returns -1 for a column the cursor does not have, unlike the
    // getColumnIndexOrThrow calls in the fixed queries; every read below checks for -1 before
    // touching the cursor. Indexes are looked up again on each call, that is, once per row in the
    // list readers.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfExternalId = cursor.getColumnIndex("externalId");
    final int _cursorIndexOfCashboxId = cursor.getColumnIndex("cashboxId");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfCreateDate = cursor.getColumnIndex("createDate");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfNumberSequence = cursor.getColumnIndex("numberSequence");
    final int _cursorIndexOfExternalNumberGUID = cursor.getColumnIndex("externalNumberGUID");
    final int _cursorIndexOfTotalAmount = cursor.getColumnIndex("totalAmount");
    final int _cursorIndexOfAcceptedAmount = cursor.getColumnIndex("acceptedAmount");
    final int _cursorIndexOfReturnAmount = cursor.getColumnIndex("returnAmount");
    final int _cursorIndexOfSaleType = cursor.getColumnIndex("saleType");
    final int _cursorIndexOfRowStatus = cursor.getColumnIndex("rowStatus");
    final int _cursorIndexOfDiscount = cursor.getColumnIndex("discount");
    final int _cursorIndexOfFiscalShiftId = cursor.getColumnIndex("fiscalShiftId");
    final int _cursorIndexOfFiscalDate = cursor.getColumnIndex("fiscalDate");
    final int _cursorIndexOfFiscalAttribute = cursor.getColumnIndex("fiscalAttribute");
    final int _cursorIndexOfKkmId = cursor.getColumnIndex("kkmId");
    final int _cursorIndexOfGarroroTransactionId = cursor.getColumnIndex("garroroTransactionId");
    final int _cursorIndexOfCashboxAddress = cursor.getColumnIndex("cashboxAddress");
    final int _cursorIndexOfCashboxRegistrationNumber = cursor.getColumnIndex("cashboxRegistrationNumber");
    final int _cursorIndexOfCashboxIdentityNumber = cursor.getColumnIndex("cashboxIdentityNumber");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfOfdName = cursor.getColumnIndex("ofdName");
    final int _cursorIndexOfOfdUrl = cursor.getColumnIndex("ofdUrl");
    final int _cursorIndexOfBankCenterCreditRrn = cursor.getColumnIndex("bankCenterCreditRrn");
    final int _cursorIndexOfCustomerXin = cursor.getColumnIndex("customerXin");
    final int _cursorIndexOfForteBankRrn = cursor.getColumnIndex("forteBankRrn");
    final int _cursorIndexOfAuthCode = cursor.getColumnIndex("authCode");
    final String _tmpId;
    // Each nullable string checks -1 first and isNull second, so a missing column and a NULL cell
    // both give null; the order matters because isNull(-1) would be called on an invalid index.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpExternalId;
    if (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) {
      _tmpExternalId = null;
    } else {
      _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
    }
    final String _tmpCashboxId;
    if (_cursorIndexOfCashboxId == -1 || cursor.isNull(_cursorIndexOfCashboxId)) {
      _tmpCashboxId = null;
    } else {
      _tmpCashboxId = cursor.getString(_cursorIndexOfCashboxId);
    }
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1 || cursor.isNull(_cursorIndexOfUserId)) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    final Date _tmpCreateDate;
    // The date columns separate the two cases: a missing column yields null without calling the
    // converter, while a present column, NULL or not, goes through longToDate with a nullable
    // Long. A NULL cell therefore reaches longToDate as null.
    if (_cursorIndexOfCreateDate == -1) {
      _tmpCreateDate = null;
    } else {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfCreateDate)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfCreateDate);
      }
      _tmpCreateDate = converters.longToDate(_tmp);
    }
    final TicketType _tmpType;
    // type has no isNull check when the column is present; the cell is read with getInt and passed
    // to intToTicketType as a primitive. Only a missing column gives a null TicketType here.
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfType);
      _tmpType = converters.intToTicketType(_tmp_1);
    }
    // Primitive fields cannot hold null, so a missing numberSequence column becomes 0L, and a
    // query that omits it yields tickets whose sequence reads as zero.
    final long _tmpNumberSequence;
    if (_cursorIndexOfNumberSequence == -1) {
      _tmpNumberSequence = 0L;
    } else {
      _tmpNumberSequence = cursor.getLong(_cursorIndexOfNumberSequence);
    }
    final String _tmpExternalNumberGUID;
    if (_cursorIndexOfExternalNumberGUID == -1 || cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
      _tmpExternalNumberGUID = null;
    } else {
      _tmpExternalNumberGUID = cursor.getString(_cursorIndexOfExternalNumberGUID);
    }
    // The three amounts default to 0.0 when their column is absent, which is indistinguishable
    // from a stored zero amount.
    final double _tmpTotalAmount;
    if (_cursorIndexOfTotalAmount == -1) {
      _tmpTotalAmount = 0.0d;
    } else {
      _tmpTotalAmount = cursor.getDouble(_cursorIndexOfTotalAmount);
    }
    final double _tmpAcceptedAmount;
    if (_cursorIndexOfAcceptedAmount == -1) {
      _tmpAcceptedAmount = 0.0d;
    } else {
      _tmpAcceptedAmount = cursor.getDouble(_cursorIndexOfAcceptedAmount);
    }
    final double _tmpReturnAmount;
    if (_cursorIndexOfReturnAmount == -1) {
      _tmpReturnAmount = 0.0d;
    } else {
      _tmpReturnAmount = cursor.getDouble(_cursorIndexOfReturnAmount);
    }
    // saleType follows the type pattern: null only for a missing column, otherwise getInt passed
    // straight into intToSaleType.
    final SaleType _tmpSaleType;
    if (_cursorIndexOfSaleType == -1) {
      _tmpSaleType = null;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfSaleType);
      _tmpSaleType = converters.intToSaleType(_tmp_2);
    }
    // rowStatus is read as a nullable Integer, so both a missing column and a NULL cell can be
    // told apart only by the converter's input: a missing column skips intToCashStatus, a NULL
    // cell calls it with null.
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
      _tmpRowStatus = converters.intToCashStatus(_tmp_3);
    }
    // discount keeps null for both a missing column and a NULL cell, matching how the binders
    // store a null Double as NULL.
    final Double _tmpDiscount;
    if (_cursorIndexOfDiscount == -1 || cursor.isNull(_cursorIndexOfDiscount)) {
      _tmpDiscount = null;
    } else {
      _tmpDiscount = cursor.getDouble(_cursorIndexOfDiscount);
    }
    final String _tmpFiscalShiftId;
    if (_cursorIndexOfFiscalShiftId == -1 || cursor.isNull(_cursorIndexOfFiscalShiftId)) {
      _tmpFiscalShiftId = null;
    } else {
      _tmpFiscalShiftId = cursor.getString(_cursorIndexOfFiscalShiftId);
    }
    // fiscalDate uses the same two-level check as createDate.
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
      _tmpFiscalDate = converters.longToDate(_tmp_4);
    }
    final String _tmpFiscalAttribute;
    if (_cursorIndexOfFiscalAttribute == -1 || cursor.isNull(_cursorIndexOfFiscalAttribute)) {
      _tmpFiscalAttribute = null;
    } else {
      _tmpFiscalAttribute = cursor.getString(_cursorIndexOfFiscalAttribute);
    }
    final String _tmpKkmId;
    if (_cursorIndexOfKkmId == -1 || cursor.isNull(_cursorIndexOfKkmId)) {
      _tmpKkmId = null;
    } else {
      _tmpKkmId = cursor.getString(_cursorIndexOfKkmId);
    }
    final String _tmpGarroroTransactionId;
    if (_cursorIndexOfGarroroTransactionId == -1 || cursor.isNull(_cursorIndexOfGarroroTransactionId)) {
      _tmpGarroroTransactionId = null;
    } else {
      _tmpGarroroTransactionId = cursor.getString(_cursorIndexOfGarroroTransactionId);
    }
    final String _tmpCashboxAddress;
    if (_cursorIndexOfCashboxAddress == -1 || cursor.isNull(_cursorIndexOfCashboxAddress)) {
      _tmpCashboxAddress = null;
    } else {
      _tmpCashboxAddress = cursor.getString(_cursorIndexOfCashboxAddress);
    }
    final String _tmpCashboxRegistrationNumber;
    if (_cursorIndexOfCashboxRegistrationNumber == -1 || cursor.isNull(_cursorIndexOfCashboxRegistrationNumber)) {
      _tmpCashboxRegistrationNumber = null;
    } else {
      _tmpCashboxRegistrationNumber = cursor.getString(_cursorIndexOfCashboxRegistrationNumber);
    }
    final String _tmpCashboxIdentityNumber;
    if (_cursorIndexOfCashboxIdentityNumber == -1 || cursor.isNull(_cursorIndexOfCashboxIdentityNumber)) {
      _tmpCashboxIdentityNumber = null;
    } else {
      _tmpCashboxIdentityNumber = cursor.getString(_cursorIndexOfCashboxIdentityNumber);
    }
    final String _tmpUrl;
    if (_cursorIndexOfUrl == -1 || cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    }
    final String _tmpOfdName;
    if (_cursorIndexOfOfdName == -1 || cursor.isNull(_cursorIndexOfOfdName)) {
      _tmpOfdName = null;
    } else {
      _tmpOfdName = cursor.getString(_cursorIndexOfOfdName);
    }
    final String _tmpOfdUrl;
    if (_cursorIndexOfOfdUrl == -1 || cursor.isNull(_cursorIndexOfOfdUrl)) {
      _tmpOfdUrl = null;
    } else {
      _tmpOfdUrl = cursor.getString(_cursorIndexOfOfdUrl);
    }
    final String _tmpBankCenterCreditRrn;
    if (_cursorIndexOfBankCenterCreditRrn == -1 || cursor.isNull(_cursorIndexOfBankCenterCreditRrn)) {
      _tmpBankCenterCreditRrn = null;
    } else {
      _tmpBankCenterCreditRrn = cursor.getString(_cursorIndexOfBankCenterCreditRrn);
    }
    final String _tmpCustomerXin;
    if (_cursorIndexOfCustomerXin == -1 || cursor.isNull(_cursorIndexOfCustomerXin)) {
      _tmpCustomerXin = null;
    } else {
      _tmpCustomerXin = cursor.getString(_cursorIndexOfCustomerXin);
    }
    final String _tmpForteBankRrn;
    if (_cursorIndexOfForteBankRrn == -1 || cursor.isNull(_cursorIndexOfForteBankRrn)) {
      _tmpForteBankRrn = null;
    } else {
      _tmpForteBankRrn = cursor.getString(_cursorIndexOfForteBankRrn);
    }
    final String _tmpAuthCode;
    if (_cursorIndexOfAuthCode == -1 || cursor.isNull(_cursorIndexOfAuthCode)) {
      _tmpAuthCode = null;
    } else {
      _tmpAuthCode = cursor.getString(_cursorIndexOfAuthCode);
    }
    // Arguments are passed positionally in the order the Ticket constructor declares them, which
    // is also the column order of the insert SQL; swapping two same-typed arguments, such as two
    // strings, would compile and silently move values between fields.
    final Ticket _result = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
    return _result;
  }

  /**
   * Returns an empty list: the converters this class needs are created directly in its converters
   * field rather than supplied through the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Rows are read through readTicket, so the query may select any subset of columns. The cursor is
   * closed in finally on every path. The query object passed in is never given to release(), unlike the
   * statements this class builds itself.
   */
  @Override
  public List<Ticket> getByQuery(final SupportSQLiteQuery query) {
    // Room check that throws if this blocking read is made on a thread inside a suspending
    // transaction, where it could block that transaction.
    database.assertNotSuspendingTransaction();
    // Runs the caller's query as given, with no cancellation signal; the caller is responsible for
    // its SQL and arguments, and only columns readTicket knows are mapped.
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // The list is sized from the cursor's row count; an empty result returns an empty list,
      // never null.
      final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited once
      // and mapped through readTicket.
      while(_cursor.moveToNext()) {
        final Ticket _item;
        _item = readTicket(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Wraps the caller's query in a Flow that re-runs it whenever Room reports a change to the
   * ticket table. Only "ticket" is registered, so if the query also reads other tables, changes
   * there alone do not trigger a new list. The false argument means each re-run is not wrapped in
   * a transaction, and the same query object is executed on every re-run.
   */
  @Override
  public Flow<List<Ticket>> observeByQuery(final SupportSQLiteQuery query) {
    return CoroutinesRoom.createFlow(database, false, new String[] {"ticket"}, new Callable<List<Ticket>>() {
      @Override
      public List<Ticket> call() {
        // No assertNotSuspendingTransaction here: the Callable runs where the Flow machinery
        // schedules it, not on the collector's call, and the cursor is closed on every path by the
        // finally below.
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ticket _item;
            _item = readTicket(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Looks up one ticket by id and returns it or null. The SQL and row mapping are the same as
   * getById; both methods open, read and release their own statement.
   */
  @Override
  public Ticket findById(final String ticketId) {
    // acquire takes a pooled query object sized for one argument and binds the SQL; it must be
    // matched by release() in the finally below or the pooled object is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE id = ?", 1);
    int _argIndex = 1;
    // A null id is bound as NULL; since id = NULL matches no row, findById(null) returns null
    // rather than throwing.
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved once before the row is read. Unlike readTicket, a missing column
      // throws here, which is acceptable because SELECT * returns every column of the table.
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberSequence = CursorUtils.getColumnIndexOrThrow(_cursor, "numberSequence");
      final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
      final int _cursorIndexOfTotalAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfAcceptedAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptedAmount");
      final int _cursorIndexOfReturnAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "returnAmount");
      final int _cursorIndexOfSaleType = CursorUtils.getColumnIndexOrThrow(_cursor, "saleType");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final int _cursorIndexOfDiscount = CursorUtils.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfFiscalShiftId = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
      final int _cursorIndexOfFiscalDate = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalDate");
      final int _cursorIndexOfFiscalAttribute = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
      final int _cursorIndexOfKkmId = CursorUtils.getColumnIndexOrThrow(_cursor, "kkmId");
      final int _cursorIndexOfGarroroTransactionId = CursorUtils.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
      final int _cursorIndexOfCashboxAddress = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxAddress");
      final int _cursorIndexOfCashboxRegistrationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
      final int _cursorIndexOfCashboxIdentityNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
      final int _cursorIndexOfUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOfdName = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdName");
      final int _cursorIndexOfOfdUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdUrl");
      final int _cursorIndexOfBankCenterCreditRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
      final int _cursorIndexOfCustomerXin = CursorUtils.getColumnIndexOrThrow(_cursor, "customerXin");
      final int _cursorIndexOfForteBankRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "forteBankRrn");
      final int _cursorIndexOfAuthCode = CursorUtils.getColumnIndexOrThrow(_cursor, "authCode");
      final Ticket _result;
      // moveToFirst is false on an empty result, giving null. If several rows matched, only the
      // first is mapped.
      if (_cursor.moveToFirst()) {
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        _tmpCreateDate = converters.longToDate(_tmp);
        final TicketType _tmpType;
        final int _tmp_1;
        // The integer columns type and saleType are read without an isNull check, so a NULL cell
        // reaches the converter as whatever getInt yields for it.
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToTicketType(_tmp_1);
        final long _tmpNumberSequence;
        _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
        final String _tmpExternalNumberGUID;
        if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
          _tmpExternalNumberGUID = null;
        } else {
          _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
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
        _tmpSaleType = converters.intToSaleType(_tmp_2);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = converters.intToCashStatus(_tmp_3);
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
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
        }
        final Date _tmpFiscalDate;
        _tmpFiscalDate = converters.longToDate(_tmp_4);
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
        _result = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled query object is only
      // returned once nothing reads through it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every ticket row with no filter or ORDER BY, so list order is whatever SQLite returns.
   * The whole table is materialized in memory in one call.
   */
  @Override
  public List<Ticket> getAll() {
    final String _sql = "SELECT * FROM ticket";
    // Zero bound arguments: the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberSequence = CursorUtils.getColumnIndexOrThrow(_cursor, "numberSequence");
      final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
      final int _cursorIndexOfTotalAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfAcceptedAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptedAmount");
      final int _cursorIndexOfReturnAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "returnAmount");
      final int _cursorIndexOfSaleType = CursorUtils.getColumnIndexOrThrow(_cursor, "saleType");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final int _cursorIndexOfDiscount = CursorUtils.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfFiscalShiftId = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
      final int _cursorIndexOfFiscalDate = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalDate");
      final int _cursorIndexOfFiscalAttribute = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
      final int _cursorIndexOfKkmId = CursorUtils.getColumnIndexOrThrow(_cursor, "kkmId");
      final int _cursorIndexOfGarroroTransactionId = CursorUtils.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
      final int _cursorIndexOfCashboxAddress = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxAddress");
      final int _cursorIndexOfCashboxRegistrationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
      final int _cursorIndexOfCashboxIdentityNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
      final int _cursorIndexOfUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOfdName = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdName");
      final int _cursorIndexOfOfdUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdUrl");
      final int _cursorIndexOfBankCenterCreditRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
      final int _cursorIndexOfCustomerXin = CursorUtils.getColumnIndexOrThrow(_cursor, "customerXin");
      final int _cursorIndexOfForteBankRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "forteBankRrn");
      final int _cursorIndexOfAuthCode = CursorUtils.getColumnIndexOrThrow(_cursor, "authCode");
      // Sized from the row count; an empty table gives an empty list.
      final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ticket _item;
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        _tmpCreateDate = converters.longToDate(_tmp);
        final TicketType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToTicketType(_tmp_1);
        final long _tmpNumberSequence;
        _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
        final String _tmpExternalNumberGUID;
        if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
          _tmpExternalNumberGUID = null;
        } else {
          _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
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
        _tmpSaleType = converters.intToSaleType(_tmp_2);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = converters.intToCashStatus(_tmp_3);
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
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
        }
        final Date _tmpFiscalDate;
        _tmpFiscalDate = converters.longToDate(_tmp_4);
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
        _item = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams tickets of one type created within a period for one cashbox, newest first. The four
   * arguments are converted and bound once, when this method is called, not when the Flow is
   * collected; a new period needs a new call. The list is re-queried each time the ticket table
   * changes.
   */
  @Override
  public Flow<List<Ticket>> observeByTypeAndPeriod(final TicketType type, final Date startDate,
      final Date endDate, final String cashboxId) {
    // BETWEEN includes both ends: with converted bounds 1000 and 2000, rows at createDate 1000 and
    // 2000 are both returned. If the start converts to more than the end, no rows match. A NULL
    // bound or NULL createDate makes the comparison unknown, so those rows are left out.
    final String _sql = "\n"
            + "        SELECT * FROM ticket  \n"
            + "        WHERE type = ? AND createDate BETWEEN ? AND ?\n"
            + "        AND cashboxId = ?\n"
            + "        ORDER BY createDate DESC\n"
            + "        ";
    // The statement is acquired and bound here, outside the Callable; every re-run of call()
    // executes this same bound object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Placeholder 1 is the type, bound through ticketTypeToInt with no NULL branch.
    _statement.bindLong(_argIndex, converters.ticketTypeToInt(type));
    _argIndex = 2;
    // Each date bound is converted separately; a null converter result binds NULL, and because
    // BETWEEN against NULL is never true, the Flow then emits empty lists.
    final Long _tmp = converters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1 = converters.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // A null cashboxId binds NULL, and cashboxId = NULL matches no row, so the Flow emits empty
    // lists rather than tickets from every cashbox.
    if (cashboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cashboxId);
    }
    // createFlow re-runs the Callable on each invalidation of the ticket table; the false argument
    // means the re-runs are not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"ticket"}, new Callable<List<Ticket>>() {
      @Override
      public List<Ticket> call() {
        // Each emission opens a fresh cursor on the shared bound statement and closes it in
        // finally, so no cursor outlives one emission.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
          final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNumberSequence = CursorUtils.getColumnIndexOrThrow(_cursor, "numberSequence");
          final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
          final int _cursorIndexOfTotalAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAmount");
          final int _cursorIndexOfAcceptedAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptedAmount");
          final int _cursorIndexOfReturnAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "returnAmount");
          final int _cursorIndexOfSaleType = CursorUtils.getColumnIndexOrThrow(_cursor, "saleType");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          final int _cursorIndexOfDiscount = CursorUtils.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfFiscalShiftId = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
          final int _cursorIndexOfFiscalDate = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalDate");
          final int _cursorIndexOfFiscalAttribute = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
          final int _cursorIndexOfKkmId = CursorUtils.getColumnIndexOrThrow(_cursor, "kkmId");
          final int _cursorIndexOfGarroroTransactionId = CursorUtils.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
          final int _cursorIndexOfCashboxAddress = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxAddress");
          final int _cursorIndexOfCashboxRegistrationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
          final int _cursorIndexOfCashboxIdentityNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
          final int _cursorIndexOfUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfOfdName = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdName");
          final int _cursorIndexOfOfdUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdUrl");
          final int _cursorIndexOfBankCenterCreditRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
          final int _cursorIndexOfCustomerXin = CursorUtils.getColumnIndexOrThrow(_cursor, "customerXin");
          final int _cursorIndexOfForteBankRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "forteBankRrn");
          final int _cursorIndexOfAuthCode = CursorUtils.getColumnIndexOrThrow(_cursor, "authCode");
          // Sized from the row count; a period with no tickets emits an empty list.
          final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ticket _item;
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
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            _tmpCreateDate = converters.longToDate(_tmp_2);
            final TicketType _tmpType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converters.intToTicketType(_tmp_3);
            final long _tmpNumberSequence;
            _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
            final String _tmpExternalNumberGUID;
            if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
              _tmpExternalNumberGUID = null;
            } else {
              _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
            }
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            final double _tmpAcceptedAmount;
            _tmpAcceptedAmount = _cursor.getDouble(_cursorIndexOfAcceptedAmount);
            final double _tmpReturnAmount;
            _tmpReturnAmount = _cursor.getDouble(_cursorIndexOfReturnAmount);
            final SaleType _tmpSaleType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSaleType);
            _tmpSaleType = converters.intToSaleType(_tmp_4);
            final RowStatus _tmpRowStatus;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            _tmpRowStatus = converters.intToCashStatus(_tmp_5);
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
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFiscalDate);
            }
            final Date _tmpFiscalDate;
            _tmpFiscalDate = converters.longToDate(_tmp_6);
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
            _item = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release() is not called in the finally block of call(), because the same bound statement is
      // reused by every later call() of this Callable. It runs only here, when the Callable itself
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a ticket by externalId, the key updateStatus also matches on. Returns null when no
   * row matches.
   */
  @Override
  public Ticket getByExternalId(final String ticketExternalId) {
    // acquire must be paired with the release() in finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE externalId = ?", 1);
    int _argIndex = 1;
    // A null externalId binds NULL, which matches no row, so the result is null.
    if (ticketExternalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketExternalId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberSequence = CursorUtils.getColumnIndexOrThrow(_cursor, "numberSequence");
      final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
      final int _cursorIndexOfTotalAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfAcceptedAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptedAmount");
      final int _cursorIndexOfReturnAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "returnAmount");
      final int _cursorIndexOfSaleType = CursorUtils.getColumnIndexOrThrow(_cursor, "saleType");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final int _cursorIndexOfDiscount = CursorUtils.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfFiscalShiftId = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
      final int _cursorIndexOfFiscalDate = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalDate");
      final int _cursorIndexOfFiscalAttribute = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
      final int _cursorIndexOfKkmId = CursorUtils.getColumnIndexOrThrow(_cursor, "kkmId");
      final int _cursorIndexOfGarroroTransactionId = CursorUtils.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
      final int _cursorIndexOfCashboxAddress = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxAddress");
      final int _cursorIndexOfCashboxRegistrationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
      final int _cursorIndexOfCashboxIdentityNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
      final int _cursorIndexOfUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOfdName = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdName");
      final int _cursorIndexOfOfdUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdUrl");
      final int _cursorIndexOfBankCenterCreditRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
      final int _cursorIndexOfCustomerXin = CursorUtils.getColumnIndexOrThrow(_cursor, "customerXin");
      final int _cursorIndexOfForteBankRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "forteBankRrn");
      final int _cursorIndexOfAuthCode = CursorUtils.getColumnIndexOrThrow(_cursor, "authCode");
      final Ticket _result;
      // Only the first row is mapped; with no ORDER BY, which row is first is not fixed if several
      // share an externalId.
      if (_cursor.moveToFirst()) {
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        _tmpCreateDate = converters.longToDate(_tmp);
        final TicketType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToTicketType(_tmp_1);
        final long _tmpNumberSequence;
        _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
        final String _tmpExternalNumberGUID;
        if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
          _tmpExternalNumberGUID = null;
        } else {
          _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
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
        _tmpSaleType = converters.intToSaleType(_tmp_2);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = converters.intToCashStatus(_tmp_3);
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
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
        }
        final Date _tmpFiscalDate;
        _tmpFiscalDate = converters.longToDate(_tmp_4);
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
        _result = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one ticket by id; same SQL, mapping, null-on-miss and release order as findById.
   */
  @Override
  public Ticket getById(final String ticketId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE id = ?", 1);
    int _argIndex = 1;
    // Null ids bind NULL and match nothing, so getById(null) returns null.
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
      final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberSequence = CursorUtils.getColumnIndexOrThrow(_cursor, "numberSequence");
      final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
      final int _cursorIndexOfTotalAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfAcceptedAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptedAmount");
      final int _cursorIndexOfReturnAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "returnAmount");
      final int _cursorIndexOfSaleType = CursorUtils.getColumnIndexOrThrow(_cursor, "saleType");
      final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
      final int _cursorIndexOfDiscount = CursorUtils.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfFiscalShiftId = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
      final int _cursorIndexOfFiscalDate = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalDate");
      final int _cursorIndexOfFiscalAttribute = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
      final int _cursorIndexOfKkmId = CursorUtils.getColumnIndexOrThrow(_cursor, "kkmId");
      final int _cursorIndexOfGarroroTransactionId = CursorUtils.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
      final int _cursorIndexOfCashboxAddress = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxAddress");
      final int _cursorIndexOfCashboxRegistrationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
      final int _cursorIndexOfCashboxIdentityNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
      final int _cursorIndexOfUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOfdName = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdName");
      final int _cursorIndexOfOfdUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdUrl");
      final int _cursorIndexOfBankCenterCreditRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
      final int _cursorIndexOfCustomerXin = CursorUtils.getColumnIndexOrThrow(_cursor, "customerXin");
      final int _cursorIndexOfForteBankRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "forteBankRrn");
      final int _cursorIndexOfAuthCode = CursorUtils.getColumnIndexOrThrow(_cursor, "authCode");
      final Ticket _result;
      // An empty cursor gives null; otherwise the first row is mapped.
      if (_cursor.moveToFirst()) {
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        _tmpCreateDate = converters.longToDate(_tmp);
        final TicketType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToTicketType(_tmp_1);
        final long _tmpNumberSequence;
        _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
        final String _tmpExternalNumberGUID;
        if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
          _tmpExternalNumberGUID = null;
        } else {
          _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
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
        _tmpSaleType = converters.intToSaleType(_tmp_2);
        final RowStatus _tmpRowStatus;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRowStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
        }
        _tmpRowStatus = converters.intToCashStatus(_tmp_3);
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
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
        }
        final Date _tmpFiscalDate;
        _tmpFiscalDate = converters.longToDate(_tmp_4);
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
        _result = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams the ticket with the given id, or null when no such row exists. Because the Flow
   * re-runs on any change to the ticket table, it emits again even for changes to other rows, and
   * emits null after the row is deleted.
   */
  @Override
  public Flow<Ticket> observeById(final String ticketId) {
    // Acquired and bound once, outside the Callable, so the id cannot change for the life of the
    // Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE id = ?", 1);
    int _argIndex = 1;
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    // The false argument keeps each re-run outside a transaction; the registered table list
    // contains only "ticket".
    return CoroutinesRoom.createFlow(database, false, new String[] {"ticket"}, new Callable<Ticket>() {
      @Override
      public Ticket call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtils.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfCashboxId = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxId");
          final int _cursorIndexOfUserId = CursorUtils.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreateDate = CursorUtils.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNumberSequence = CursorUtils.getColumnIndexOrThrow(_cursor, "numberSequence");
          final int _cursorIndexOfExternalNumberGUID = CursorUtils.getColumnIndexOrThrow(_cursor, "externalNumberGUID");
          final int _cursorIndexOfTotalAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "totalAmount");
          final int _cursorIndexOfAcceptedAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "acceptedAmount");
          final int _cursorIndexOfReturnAmount = CursorUtils.getColumnIndexOrThrow(_cursor, "returnAmount");
          final int _cursorIndexOfSaleType = CursorUtils.getColumnIndexOrThrow(_cursor, "saleType");
          final int _cursorIndexOfRowStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "rowStatus");
          final int _cursorIndexOfDiscount = CursorUtils.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfFiscalShiftId = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalShiftId");
          final int _cursorIndexOfFiscalDate = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalDate");
          final int _cursorIndexOfFiscalAttribute = CursorUtils.getColumnIndexOrThrow(_cursor, "fiscalAttribute");
          final int _cursorIndexOfKkmId = CursorUtils.getColumnIndexOrThrow(_cursor, "kkmId");
          final int _cursorIndexOfGarroroTransactionId = CursorUtils.getColumnIndexOrThrow(_cursor, "garroroTransactionId");
          final int _cursorIndexOfCashboxAddress = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxAddress");
          final int _cursorIndexOfCashboxRegistrationNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxRegistrationNumber");
          final int _cursorIndexOfCashboxIdentityNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "cashboxIdentityNumber");
          final int _cursorIndexOfUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfOfdName = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdName");
          final int _cursorIndexOfOfdUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "ofdUrl");
          final int _cursorIndexOfBankCenterCreditRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "bankCenterCreditRrn");
          final int _cursorIndexOfCustomerXin = CursorUtils.getColumnIndexOrThrow(_cursor, "customerXin");
          final int _cursorIndexOfForteBankRrn = CursorUtils.getColumnIndexOrThrow(_cursor, "forteBankRrn");
          final int _cursorIndexOfAuthCode = CursorUtils.getColumnIndexOrThrow(_cursor, "authCode");
          final Ticket _result;
          // moveToFirst is false when the row is absent, which sets the emitted value to null
          // below.
          if (_cursor.moveToFirst()) {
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
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            _tmpCreateDate = converters.longToDate(_tmp);
            final TicketType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converters.intToTicketType(_tmp_1);
            final long _tmpNumberSequence;
            _tmpNumberSequence = _cursor.getLong(_cursorIndexOfNumberSequence);
            final String _tmpExternalNumberGUID;
            if (_cursor.isNull(_cursorIndexOfExternalNumberGUID)) {
              _tmpExternalNumberGUID = null;
            } else {
              _tmpExternalNumberGUID = _cursor.getString(_cursorIndexOfExternalNumberGUID);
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
            _tmpSaleType = converters.intToSaleType(_tmp_2);
            final RowStatus _tmpRowStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRowStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfRowStatus);
            }
            _tmpRowStatus = converters.intToCashStatus(_tmp_3);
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
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFiscalDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFiscalDate);
            }
            final Date _tmpFiscalDate;
            _tmpFiscalDate = converters.longToDate(_tmp_4);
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
            _result = new Ticket(_tmpId,_tmpExternalId,_tmpCashboxId,_tmpUserId,_tmpCreateDate,_tmpType,_tmpNumberSequence,_tmpExternalNumberGUID,_tmpTotalAmount,_tmpAcceptedAmount,_tmpReturnAmount,_tmpSaleType,_tmpRowStatus,_tmpDiscount,_tmpFiscalShiftId,_tmpFiscalDate,_tmpFiscalAttribute,_tmpKkmId,_tmpGarroroTransactionId,_tmpCashboxAddress,_tmpCashboxRegistrationNumber,_tmpCashboxIdentityNumber,_tmpUrl,_tmpOfdName,_tmpOfdUrl,_tmpBankCenterCreditRrn,_tmpCustomerXin,_tmpForteBankRrn,_tmpAuthCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeByTypeAndPeriod, the statement is reused across calls of call(), so release() is
      // left to finalize rather than the finally block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts rows of one type. COUNT(*) always yields one row, even for zero matches, so the 0L
   * branch below is a fallback for an empty cursor.
   */
  @Override
  public long countByType(final TicketType type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ticket WHERE type = ?", 1);
    int _argIndex = 1;
    // The type is bound through ticketTypeToInt, the same converter the binders use, so the count
    // compares against the stored integer form.
    _statement.bindLong(_argIndex, converters.ticketTypeToInt(type));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of the COUNT(*) result.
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

  /**
   * Returns the earliest createDate among a cashbox's tickets. MIN skips NULL createDate values:
   * stored values 300, 100 and NULL give 100, which is passed to longToDate.
   */
  @Override
  public Date getCashboxDate(final String cashboxId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MIN(createDate) FROM ticket WHERE cashboxId = ?", 1);
    int _argIndex = 1;
    // A null cashboxId binds NULL, which matches no row.
    if (cashboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cashboxId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Date _result;
      // An aggregate over zero rows still returns one row whose value is NULL, so for a cashbox
      // with no tickets the isNull branch runs and longToDate receives null.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = converters.longToDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets rowStatus on every row with the given externalId; the number of changed rows is not
   * returned, and an externalId that matches nothing changes nothing without error.
   */
  @Override
  public void updateStatus(final String externalId, final RowStatus rowStatus) {
    database.assertNotSuspendingTransaction();
    // acquire must be paired with the release below; it is released only after endTransaction, so
    // the shared statement is not handed to another caller mid-transaction.
    final SupportSQLiteStatement _stmt = updateRowStatusQuery.acquire();
    int _argIndex = 1;
    // The status goes to placeholder 1 through cashStatusToInt, the writer that readers pair with
    // intToCashStatus; a null converter result stores NULL.
    final Integer _tmp = converters.cashStatusToInt(rowStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Placeholder 2 is externalId; a null value binds NULL and updates no row.
    if (externalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalId);
    }
    // setTransactionSuccessful() is reached only when executeUpdateDelete does not throw. endTransaction() runs in finally on every
    // path, and only after it is the statement from acquire() passed to release().
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateRowStatusQuery.release(_stmt);
    }
  }

  /**
   * insertTicket returns whatever insertionAdapter.insertAndReturnId returns for this ticket. setTransactionSuccessful() is reached only
   * if that call does not throw, and endTransaction() runs in finally on every path. Because of OR IGNORE, a
   * skipped row does not throw.
   */
  @Override
  public long insert(final Ticket ticket) {
    // Blocking write, so it uses the same suspending-transaction check as the blocking reads.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The insert and the setTransactionSuccessful() call sit in one try, so setTransactionSuccessful() is skipped when the insert throws.
      final long _result = insertionAdapter.insertAndReturnId(ticket);
      database.setTransactionSuccessful();
      // The id is returned only after setTransactionSuccessful; endTransaction in finally then
      // commits. On Android SQLite, a row skipped by OR IGNORE yields -1 here instead of a row id,
      // so callers can detect the skip.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Runs the base implementation inside a transaction.
  @Override
  public void save(final Ticket ticket) {
    // Whatever super.save runs commits or rolls back as one unit. Transactions begun inside it
    // nest in this one; on Android SQLite, a nested one ended without setTransactionSuccessful
    // makes this outer transaction roll back when it ends.
    database.beginTransaction();
    try {
      super.save(ticket);
      // Reached only if super.save returns normally; an exception skips it, and the finally rolls
      // back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Rows are matched by the ticket's own id, and any value from h is not passed back to the
   * caller. setTransactionSuccessful() is reached only if handle does not throw, and endTransaction() runs in finally either way.
   */
  @Override
  public void update(final Ticket ticket) {
    // Blocking write; it passes the same suspending-transaction check as the other blocking calls
    // before opening its transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds all 30 slots from the ticket and runs the UPDATE OR ABORT; a constraint
      // failure throws out of this try, leaving setTransactionSuccessful unreached so the
      // transaction rolls back.
      updateAdapter.handle(ticket);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
