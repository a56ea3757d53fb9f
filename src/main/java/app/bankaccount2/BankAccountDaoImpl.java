/*
 * Stores and reads bank account rows in Room, grouped by supplier. The constructor builds one
 * insert adapter and one shared delete statement, and the three DAO methods reuse them on the same
 * RoomDatabase. Each write runs in its own transaction. The read looks up columns by name, then
 * copies each row into a new entity.
 */
package app.bankaccount2;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BankAccountDao over the bank_account_entity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDaoImpl implements BankAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BankAccountEntity> __insertionAdapterOfBankAccountEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySupplier;

  public BankAccountDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankAccountEntity = new EntityInsertionAdapter<BankAccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE removes any row that clashes on a key and writes the new one, so
        // inserting an existing id overwrites that row. The nine placeholders are filled by
        // position in bind, so this column list and the indexes 1..9 must change together.
        return "INSERT OR REPLACE INTO `bank_account_entity` (`id`,`bankAccountNumber`,`bankReferenceId`,`supplierId`,`bankNameRu`,`bankNameKz`,`bankNameEn`,`bankBik`,`bankCode`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BankAccountEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getBankAccountNumber());
        statement.bindString(3, entity.getBankReferenceId());
        statement.bindString(4, entity.getSupplierId());
        statement.bindString(5, entity.getBankNameRu());
        statement.bindString(6, entity.getBankNameKz());
        statement.bindString(7, entity.getBankNameEn());
        statement.bindString(8, entity.getBankBik());
        // bankCode comes from an int getter and is widened to long here. getBankAccountsBySupplier
        // reads it back with getInt.
        statement.bindLong(9, entity.getBankCode());
      }
    };
    this.__preparedStmtOfDeleteBySupplier = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bank_account_entity WHERE supplierId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BankAccountEntity entity) {
    // This is a blocking call, and Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBankAccountEntity.insert(entity);
      // If the adapter insert throws, the success flag stays unset and endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BankAccountEntity> getBankAccountsBySupplier(final String supplierId) {
    final String _sql = "SELECT * FROM bank_account_entity WHERE supplierId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null supplierId binds SQL NULL, and `supplierId = NULL` matches no row, so the result is
    // an empty list.
    if (supplierId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, supplierId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is found by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountNumber");
      final int _cursorIndexOfBankReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankReferenceId");
      final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierId");
      final int _cursorIndexOfBankNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "bankNameRu");
      final int _cursorIndexOfBankNameKz = CursorUtil.getColumnIndexOrThrow(_cursor, "bankNameKz");
      final int _cursorIndexOfBankNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "bankNameEn");
      final int _cursorIndexOfBankBik = CursorUtil.getColumnIndexOrThrow(_cursor, "bankBik");
      final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCode");
      // The list is sized from the row count, so a supplier with no accounts yields an empty list,
      // never null.
      final List<BankAccountEntity> _result = new ArrayList<BankAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BankAccountEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBankAccountNumber;
        _tmpBankAccountNumber = _cursor.getString(_cursorIndexOfBankAccountNumber);
        final String _tmpBankReferenceId;
        _tmpBankReferenceId = _cursor.getString(_cursorIndexOfBankReferenceId);
        final String _tmpSupplierId;
        _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
        final String _tmpBankNameRu;
        _tmpBankNameRu = _cursor.getString(_cursorIndexOfBankNameRu);
        final String _tmpBankNameKz;
        _tmpBankNameKz = _cursor.getString(_cursorIndexOfBankNameKz);
        final String _tmpBankNameEn;
        _tmpBankNameEn = _cursor.getString(_cursorIndexOfBankNameEn);
        final String _tmpBankBik;
        _tmpBankBik = _cursor.getString(_cursorIndexOfBankBik);
        final int _tmpBankCode;
        _tmpBankCode = _cursor.getInt(_cursorIndexOfBankCode);
        _item = new BankAccountEntity(_tmpId,_tmpBankAccountNumber,_tmpBankReferenceId,_tmpSupplierId,_tmpBankNameRu,_tmpBankNameKz,_tmpBankNameEn,_tmpBankBik,_tmpBankCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBySupplier(final String supplierId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally at the end, after the transaction
    // ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySupplier.acquire();
    if (supplierId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, supplierId);
    }
    try {
      __db.beginTransaction();
      try {
        // All rows for the supplier are removed in one statement. Zero matches is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySupplier.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No external converters are needed, because every column maps straight to a String or an int.
    return Collections.emptyList();
  }
}
