/*
 * Writes card operation records for a ticket into the valvoTraOperation table through a blocking
 * call. The constructor builds one insertion adapter whose bind step maps the entity's twelve
 * fields onto the insert's placeholders, converting the date to a long with TypeConverters. insert
 * then runs that adapter inside a transaction.
 */
package app.valvotra;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.TypeConverters;

import java.util.Collections;
import java.util.List;

public final class ValvoTraOperationDao implements ValvoTraOperationRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ValvoTraOperationEntity> __insertionAdapterOfValvoTraOperationEntity;

  private final TypeConverters __converters = new TypeConverters();

  public ValvoTraOperationDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValvoTraOperationEntity = new EntityInsertionAdapter<ValvoTraOperationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose key collides instead of throwing; placeholder order
        // here fixes bind positions 1 to 12.
        return "INSERT OR REPLACE INTO `valvoTraOperation` (`id`,`ticketId`,`terminalId`,`externalTerminalId`,`operationDay`,`transactionNumber`,`dateTime`,`merchantName`,`authorizationCode`,`rrn`,`cardholderName`,`maskedPan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValvoTraOperationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketId());
        }
        if (value.getTerminalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTerminalId());
        }
        if (value.getExternalTerminalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExternalTerminalId());
        }
        // operationDay is bound directly as a long with no null branch, so this adapter never
        // writes NULL to that column.
        stmt.bindLong(5, value.getOperationDay());
        if (value.getTransactionNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransactionNumber());
        }
        // The date is stored as the converter's long, and a null result from the converter becomes
        // NULL.
        final Long _tmp = __converters.dateToLong(value.getDateTime());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getMerchantName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMerchantName());
        }
        if (value.getAuthorizationCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthorizationCode());
        }
        if (value.getRrn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRrn());
        }
        if (value.getCardholderName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCardholderName());
        }
        if (value.getMaskedPan() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaskedPan());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ValvoTraOperationEntity valvoTraOperation) {
    // Rejects this blocking call when it runs inside a suspending transaction, where waiting for
    // the database lock could deadlock.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic: if insert throws, endTransaction rolls back because
    // setTransactionSuccessful was skipped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfValvoTraOperationEntity.insert(valvoTraOperation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
