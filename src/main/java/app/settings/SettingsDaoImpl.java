/*
 * Stores and reads application settings in the Room table `settings`, implementing SettingsDao
 * against one RoomDatabase. Writes go through an INSERT OR REPLACE adapter that binds 25 columns
 * in a fixed order. clear runs one shared DELETE statement. Both read methods run SELECT * ...
 * LIMIT 1 and rebuild a SettingsEntity column by column, or yield null when the table is empty:
 * getFirst reads once on the calling thread, while getAsFlow hands the same mapping to
 * CoroutinesRoom, which re-runs it whenever the table changes. One TypeConverters instance serves
 * both binding and reading, so enum and flag columns are encoded and decoded by the same object.
 */
package app.settings;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kz.soldanor.trinity.entity.ConnectionType;
import kz.soldanor.trinity.entity.PaperSize;
import kz.soldanor.trinity.entity.PrintEncoding;
import app.data.converter.TypeConverters;

/**
 * Holds no row cache; every read goes to the database, and all statements and transactions run on
 * the single database handed to the constructor.
 */
public final class SettingsDaoImpl implements SettingsDao {
  /**
   * Owns the transactions opened by replace, insert and clear, and is the database every query
   * cursor is opened against.
   */
  private final RoomDatabase __db;

  /**
   * Turns one SettingsEntity into the 25 placeholder values of the INSERT OR REPLACE statement
   * built in the constructor.
   */
  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;

  /**
   * One compiled DELETE reused across calls; every acquire must be paired with a release, as clear
   * does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Shared by bind and by both read paths, so whatever int a converter writes for an enum or flag
   * is read back through the matching converter on this same instance.
   */
  private final TypeConverters __converters = new TypeConverters();

  public SettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // The position of each column in this list fixes its placeholder index in bind, so adding
        // or reordering a column means renumbering every bind call after it. OR REPLACE makes
        // SQLite delete a row that clashes on a unique or primary key and insert the new one
        // instead of failing.
        return "INSERT OR REPLACE INTO `settings` (`id`,`deviceId`,`printerDeviceIdReceipt`,`paperSizeReceipt`,`encodingReceipt`,`pruningPrinterReceipt`,`lineSpacingReceipt`,`scrollingLinesReceipt`,`codePageRuReceipt`,`codePageKzReceipt`,`printerConnectionTypeReceipt`,`printerDeviceIdLabel`,`paperSizeLabel`,`encodingLabel`,`pruningPrinterLabel`,`scrollingLinesLabel`,`codePageRuLabel`,`codePageKzLabel`,`printerConnectionTypeLabel`,`isEnabledDebtors`,`isCanceledChineseMode`,`printerIdReceipt`,`printerIdLabel`,`isDisplayCombinedPayment`,`isWithdrawCloseShift`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingsEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getPrinterDeviceIdReceipt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPrinterDeviceIdReceipt());
        }
        // Paper size, encoding and the two receipt flags go through the converters and are bound
        // with no null branch, unlike the connection type at index 11.
        stmt.bindLong(4, __converters.paperSizeToInt(value.getPaperSizeReceipt()));
        stmt.bindLong(5, __converters.printEncodingToInt(value.getEncodingReceipt()));
        stmt.bindLong(6, __converters.booleanToInt(value.getPruningPrinterReceipt()));
        stmt.bindLong(7, __converters.booleanToInt(value.getLineSpacingReceipt()));
        // Plain int fields widen to long directly; they have no null case to handle.
        stmt.bindLong(8, value.getScrollingLinesReceipt());
        stmt.bindLong(9, value.getCodePageRuReceipt());
        stmt.bindLong(10, value.getCodePageKzReceipt());
        // The connection type converter returns an Integer that may be null, so the column is
        // bound as NULL in that case; the read side at the isNull check restores it by passing
        // null back to intToConnectionType.
        final Integer _tmp = __converters.connectionTypeToInt(value.getPrinterConnectionTypeReceipt());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // The label group mirrors the receipt group but has no line-spacing column, which shifts
        // indices by one: label paper size sits at 13 while receipt paper size sits at 4, and
        // label scrolling lines at 16.
        if (value.getPrinterDeviceIdLabel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPrinterDeviceIdLabel());
        }
        stmt.bindLong(13, __converters.paperSizeToInt(value.getPaperSizeLabel()));
        stmt.bindLong(14, __converters.printEncodingToInt(value.getEncodingLabel()));
        stmt.bindLong(15, __converters.booleanToInt(value.getPruningPrinterLabel()));
        stmt.bindLong(16, value.getScrollingLinesLabel());
        stmt.bindLong(17, value.getCodePageRuLabel());
        stmt.bindLong(18, value.getCodePageKzLabel());
        final Integer _tmp_1 = __converters.connectionTypeToInt(value.getPrinterConnectionTypeLabel());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_1);
        }
        // Indices 20 and 21 are settings that belong to neither printer group and sit between the
        // label group and the string printer ids.
        stmt.bindLong(20, __converters.booleanToInt(value.isEnabledDebtors()));
        stmt.bindLong(21, __converters.booleanToInt(value.isCanceledChineseMode()));
        // The string printer ids come after those flags (22 and 23), not beside their receipt or
        // label groups, matching their place in the column list.
        if (value.getPrinterIdReceipt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPrinterIdReceipt());
        }
        if (value.getPrinterIdLabel() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPrinterIdLabel());
        }
        // The last two flags close the statement at 24 and 25; the count of bound indices must
        // equal the 25 question marks.
        stmt.bindLong(24, __converters.booleanToInt(value.isDisplayCombinedPayment()));
        stmt.bindLong(25, __converters.booleanToInt(value.isWithdrawCloseShift()));
      }
    };
    // Removes every row of the table; since no WHERE clause is used, the statement takes no
    // arguments and needs no binding before it runs.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM settings";
      }
    };
  }

  /**
   * Returns an empty list, so no converter classes are reported for outside supply; the converters
   * used here come from the field created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void replace(final SettingsEntity entity) {
    // Whatever the default replace does runs inside one transaction: if it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every change it made.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a transaction
      SettingsDao.DefaultImpls.replace(this, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SettingsEntity entity) {
    // Guards this blocking method against being called from inside a coroutine-based transaction
    // on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the adapter's INSERT OR REPLACE for this one entity; the surrounding transaction
      // commits only after the row is written.
      __insertionAdapterOfSettingsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded; an empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public SettingsEntity getFirst() {
    // LIMIT 1 without ORDER BY leaves the choice of row to SQLite if the table holds more than
    // one.
    final String _sql = "SELECT * FROM settings LIMIT 1";
    // Takes a pooled query object with zero bind arguments; it must be released, which the finally
    // block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false for the copy flag keeps the live cursor rather than an in-memory copy; no
    // cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once before reading; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so renaming a column in the schema breaks
      // this read immediately.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfPrinterDeviceIdReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDeviceIdReceipt");
      final int _cursorIndexOfPaperSizeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "paperSizeReceipt");
      final int _cursorIndexOfEncodingReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "encodingReceipt");
      final int _cursorIndexOfPruningPrinterReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningPrinterReceipt");
      final int _cursorIndexOfLineSpacingReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "lineSpacingReceipt");
      final int _cursorIndexOfScrollingLinesReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollingLinesReceipt");
      final int _cursorIndexOfCodePageRuReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageRuReceipt");
      final int _cursorIndexOfCodePageKzReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageKzReceipt");
      final int _cursorIndexOfPrinterConnectionTypeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printerConnectionTypeReceipt");
      final int _cursorIndexOfPrinterDeviceIdLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDeviceIdLabel");
      final int _cursorIndexOfPaperSizeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paperSizeLabel");
      final int _cursorIndexOfEncodingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "encodingLabel");
      final int _cursorIndexOfPruningPrinterLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningPrinterLabel");
      final int _cursorIndexOfScrollingLinesLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollingLinesLabel");
      final int _cursorIndexOfCodePageRuLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageRuLabel");
      final int _cursorIndexOfCodePageKzLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageKzLabel");
      final int _cursorIndexOfPrinterConnectionTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "printerConnectionTypeLabel");
      final int _cursorIndexOfIsEnabledDebtors = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledDebtors");
      final int _cursorIndexOfIsCanceledChineseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceledChineseMode");
      final int _cursorIndexOfPrinterIdReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printerIdReceipt");
      final int _cursorIndexOfPrinterIdLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "printerIdLabel");
      final int _cursorIndexOfIsDisplayCombinedPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayCombinedPayment");
      final int _cursorIndexOfIsWithdrawCloseShift = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdrawCloseShift");
      final SettingsEntity _result;
      // On an empty table moveToFirst returns false and the method returns null instead of
      // building an entity.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Nullable columns are checked with isNull first because getInt on a NULL column returns
        // 0, so a missing printerDeviceIdReceipt would otherwise come back as device 0 rather than
        // null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final Integer _tmpPrinterDeviceIdReceipt;
        if (_cursor.isNull(_cursorIndexOfPrinterDeviceIdReceipt)) {
          _tmpPrinterDeviceIdReceipt = null;
        } else {
          _tmpPrinterDeviceIdReceipt = _cursor.getInt(_cursorIndexOfPrinterDeviceIdReceipt);
        }
        // Columns read with getInt and no null check turn a stored NULL into 0, and that 0 is what
        // reaches intToPaperSize.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaperSizeReceipt);
        final PaperSize _tmpPaperSizeReceipt;
        _tmpPaperSizeReceipt = __converters.intToPaperSize(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEncodingReceipt);
        final PrintEncoding _tmpEncodingReceipt;
        _tmpEncodingReceipt = __converters.intToPrintEncoding(_tmp_1);
        final int _tmp_2;
        // Flags are stored as integers and rebuilt through intToBoolean, the counterpart of
        // booleanToInt used in bind.
        _tmp_2 = _cursor.getInt(_cursorIndexOfPruningPrinterReceipt);
        final boolean _tmpPruningPrinterReceipt;
        _tmpPruningPrinterReceipt = __converters.intToBoolean(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLineSpacingReceipt);
        final boolean _tmpLineSpacingReceipt;
        _tmpLineSpacingReceipt = __converters.intToBoolean(_tmp_3);
        final int _tmpScrollingLinesReceipt;
        _tmpScrollingLinesReceipt = _cursor.getInt(_cursorIndexOfScrollingLinesReceipt);
        final int _tmpCodePageRuReceipt;
        _tmpCodePageRuReceipt = _cursor.getInt(_cursorIndexOfCodePageRuReceipt);
        final int _tmpCodePageKzReceipt;
        _tmpCodePageKzReceipt = _cursor.getInt(_cursorIndexOfCodePageKzReceipt);
        // A NULL connection type stays null here and is passed as null to intToConnectionType,
        // mirroring the null binding at index 11.
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPrinterConnectionTypeReceipt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPrinterConnectionTypeReceipt);
        }
        final ConnectionType _tmpPrinterConnectionTypeReceipt;
        _tmpPrinterConnectionTypeReceipt = __converters.intToConnectionType(_tmp_4);
        final Integer _tmpPrinterDeviceIdLabel;
        if (_cursor.isNull(_cursorIndexOfPrinterDeviceIdLabel)) {
          _tmpPrinterDeviceIdLabel = null;
        } else {
          _tmpPrinterDeviceIdLabel = _cursor.getInt(_cursorIndexOfPrinterDeviceIdLabel);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPaperSizeLabel);
        final PaperSize _tmpPaperSizeLabel;
        _tmpPaperSizeLabel = __converters.intToPaperSize(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEncodingLabel);
        final PrintEncoding _tmpEncodingLabel;
        _tmpEncodingLabel = __converters.intToPrintEncoding(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfPruningPrinterLabel);
        final boolean _tmpPruningPrinterLabel;
        _tmpPruningPrinterLabel = __converters.intToBoolean(_tmp_7);
        final int _tmpScrollingLinesLabel;
        _tmpScrollingLinesLabel = _cursor.getInt(_cursorIndexOfScrollingLinesLabel);
        final int _tmpCodePageRuLabel;
        _tmpCodePageRuLabel = _cursor.getInt(_cursorIndexOfCodePageRuLabel);
        final int _tmpCodePageKzLabel;
        _tmpCodePageKzLabel = _cursor.getInt(_cursorIndexOfCodePageKzLabel);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPrinterConnectionTypeLabel)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfPrinterConnectionTypeLabel);
        }
        final ConnectionType _tmpPrinterConnectionTypeLabel;
        _tmpPrinterConnectionTypeLabel = __converters.intToConnectionType(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabledDebtors);
        final boolean _tmpIsEnabledDebtors;
        _tmpIsEnabledDebtors = __converters.intToBoolean(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsCanceledChineseMode);
        final boolean _tmpIsCanceledChineseMode;
        _tmpIsCanceledChineseMode = __converters.intToBoolean(_tmp_10);
        final String _tmpPrinterIdReceipt;
        if (_cursor.isNull(_cursorIndexOfPrinterIdReceipt)) {
          _tmpPrinterIdReceipt = null;
        } else {
          _tmpPrinterIdReceipt = _cursor.getString(_cursorIndexOfPrinterIdReceipt);
        }
        final String _tmpPrinterIdLabel;
        if (_cursor.isNull(_cursorIndexOfPrinterIdLabel)) {
          _tmpPrinterIdLabel = null;
        } else {
          _tmpPrinterIdLabel = _cursor.getString(_cursorIndexOfPrinterIdLabel);
        }
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDisplayCombinedPayment);
        final boolean _tmpIsDisplayCombinedPayment;
        _tmpIsDisplayCombinedPayment = __converters.intToBoolean(_tmp_11);
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsWithdrawCloseShift);
        final boolean _tmpIsWithdrawCloseShift;
        _tmpIsWithdrawCloseShift = __converters.intToBoolean(_tmp_12);
        // Arguments are positional and must follow SettingsEntity's constructor order; swapping
        // two values of the same type, such as the Ru and Kz code pages, still compiles but
        // silently exchanges the settings.
        _result = new SettingsEntity(_tmpId,_tmpDeviceId,_tmpPrinterDeviceIdReceipt,_tmpPaperSizeReceipt,_tmpEncodingReceipt,_tmpPruningPrinterReceipt,_tmpLineSpacingReceipt,_tmpScrollingLinesReceipt,_tmpCodePageRuReceipt,_tmpCodePageKzReceipt,_tmpPrinterConnectionTypeReceipt,_tmpPrinterDeviceIdLabel,_tmpPaperSizeLabel,_tmpEncodingLabel,_tmpPruningPrinterLabel,_tmpScrollingLinesLabel,_tmpCodePageRuLabel,_tmpCodePageKzLabel,_tmpPrinterConnectionTypeLabel,_tmpIsEnabledDebtors,_tmpIsCanceledChineseMode,_tmpPrinterIdReceipt,_tmpPrinterIdLabel,_tmpIsDisplayCombinedPayment,_tmpIsWithdrawCloseShift);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<SettingsEntity> getAsFlow() {
    // Same query as getFirst, but the statement is kept for the life of the flow rather than
    // released after one read.
    final String _sql = "SELECT * FROM settings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom reruns the Callable each time the `settings` table is invalidated, so every
    // insert, replace or clear produces a new emission; false means the read is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"settings"}, new Callable<SettingsEntity>() {
      @Override
      public SettingsEntity call() throws Exception {
        // Each run opens a new cursor over the same statement object; with no bind arguments there
        // is nothing to rebind between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPrinterDeviceIdReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDeviceIdReceipt");
          final int _cursorIndexOfPaperSizeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "paperSizeReceipt");
          final int _cursorIndexOfEncodingReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "encodingReceipt");
          final int _cursorIndexOfPruningPrinterReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningPrinterReceipt");
          final int _cursorIndexOfLineSpacingReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "lineSpacingReceipt");
          final int _cursorIndexOfScrollingLinesReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollingLinesReceipt");
          final int _cursorIndexOfCodePageRuReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageRuReceipt");
          final int _cursorIndexOfCodePageKzReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageKzReceipt");
          final int _cursorIndexOfPrinterConnectionTypeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printerConnectionTypeReceipt");
          final int _cursorIndexOfPrinterDeviceIdLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDeviceIdLabel");
          final int _cursorIndexOfPaperSizeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paperSizeLabel");
          final int _cursorIndexOfEncodingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "encodingLabel");
          final int _cursorIndexOfPruningPrinterLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningPrinterLabel");
          final int _cursorIndexOfScrollingLinesLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollingLinesLabel");
          final int _cursorIndexOfCodePageRuLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageRuLabel");
          final int _cursorIndexOfCodePageKzLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codePageKzLabel");
          final int _cursorIndexOfPrinterConnectionTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "printerConnectionTypeLabel");
          final int _cursorIndexOfIsEnabledDebtors = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledDebtors");
          final int _cursorIndexOfIsCanceledChineseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceledChineseMode");
          final int _cursorIndexOfPrinterIdReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printerIdReceipt");
          final int _cursorIndexOfPrinterIdLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "printerIdLabel");
          final int _cursorIndexOfIsDisplayCombinedPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayCombinedPayment");
          final int _cursorIndexOfIsWithdrawCloseShift = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdrawCloseShift");
          final SettingsEntity _result;
          // As in getFirst, an empty table yields null, which the flow emits as its value.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Integer _tmpPrinterDeviceIdReceipt;
            if (_cursor.isNull(_cursorIndexOfPrinterDeviceIdReceipt)) {
              _tmpPrinterDeviceIdReceipt = null;
            } else {
              _tmpPrinterDeviceIdReceipt = _cursor.getInt(_cursorIndexOfPrinterDeviceIdReceipt);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPaperSizeReceipt);
            final PaperSize _tmpPaperSizeReceipt;
            _tmpPaperSizeReceipt = __converters.intToPaperSize(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEncodingReceipt);
            final PrintEncoding _tmpEncodingReceipt;
            _tmpEncodingReceipt = __converters.intToPrintEncoding(_tmp_1);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPruningPrinterReceipt);
            final boolean _tmpPruningPrinterReceipt;
            _tmpPruningPrinterReceipt = __converters.intToBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLineSpacingReceipt);
            final boolean _tmpLineSpacingReceipt;
            _tmpLineSpacingReceipt = __converters.intToBoolean(_tmp_3);
            final int _tmpScrollingLinesReceipt;
            _tmpScrollingLinesReceipt = _cursor.getInt(_cursorIndexOfScrollingLinesReceipt);
            final int _tmpCodePageRuReceipt;
            _tmpCodePageRuReceipt = _cursor.getInt(_cursorIndexOfCodePageRuReceipt);
            final int _tmpCodePageKzReceipt;
            _tmpCodePageKzReceipt = _cursor.getInt(_cursorIndexOfCodePageKzReceipt);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPrinterConnectionTypeReceipt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPrinterConnectionTypeReceipt);
            }
            final ConnectionType _tmpPrinterConnectionTypeReceipt;
            _tmpPrinterConnectionTypeReceipt = __converters.intToConnectionType(_tmp_4);
            final Integer _tmpPrinterDeviceIdLabel;
            if (_cursor.isNull(_cursorIndexOfPrinterDeviceIdLabel)) {
              _tmpPrinterDeviceIdLabel = null;
            } else {
              _tmpPrinterDeviceIdLabel = _cursor.getInt(_cursorIndexOfPrinterDeviceIdLabel);
            }
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaperSizeLabel);
            final PaperSize _tmpPaperSizeLabel;
            _tmpPaperSizeLabel = __converters.intToPaperSize(_tmp_5);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEncodingLabel);
            final PrintEncoding _tmpEncodingLabel;
            _tmpEncodingLabel = __converters.intToPrintEncoding(_tmp_6);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPruningPrinterLabel);
            final boolean _tmpPruningPrinterLabel;
            _tmpPruningPrinterLabel = __converters.intToBoolean(_tmp_7);
            final int _tmpScrollingLinesLabel;
            _tmpScrollingLinesLabel = _cursor.getInt(_cursorIndexOfScrollingLinesLabel);
            final int _tmpCodePageRuLabel;
            _tmpCodePageRuLabel = _cursor.getInt(_cursorIndexOfCodePageRuLabel);
            final int _tmpCodePageKzLabel;
            _tmpCodePageKzLabel = _cursor.getInt(_cursorIndexOfCodePageKzLabel);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPrinterConnectionTypeLabel)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPrinterConnectionTypeLabel);
            }
            final ConnectionType _tmpPrinterConnectionTypeLabel;
            _tmpPrinterConnectionTypeLabel = __converters.intToConnectionType(_tmp_8);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabledDebtors);
            final boolean _tmpIsEnabledDebtors;
            _tmpIsEnabledDebtors = __converters.intToBoolean(_tmp_9);
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsCanceledChineseMode);
            final boolean _tmpIsCanceledChineseMode;
            _tmpIsCanceledChineseMode = __converters.intToBoolean(_tmp_10);
            final String _tmpPrinterIdReceipt;
            if (_cursor.isNull(_cursorIndexOfPrinterIdReceipt)) {
              _tmpPrinterIdReceipt = null;
            } else {
              _tmpPrinterIdReceipt = _cursor.getString(_cursorIndexOfPrinterIdReceipt);
            }
            final String _tmpPrinterIdLabel;
            if (_cursor.isNull(_cursorIndexOfPrinterIdLabel)) {
              _tmpPrinterIdLabel = null;
            } else {
              _tmpPrinterIdLabel = _cursor.getString(_cursorIndexOfPrinterIdLabel);
            }
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDisplayCombinedPayment);
            final boolean _tmpIsDisplayCombinedPayment;
            _tmpIsDisplayCombinedPayment = __converters.intToBoolean(_tmp_11);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWithdrawCloseShift);
            final boolean _tmpIsWithdrawCloseShift;
            _tmpIsWithdrawCloseShift = __converters.intToBoolean(_tmp_12);
            _result = new SettingsEntity(_tmpId,_tmpDeviceId,_tmpPrinterDeviceIdReceipt,_tmpPaperSizeReceipt,_tmpEncodingReceipt,_tmpPruningPrinterReceipt,_tmpLineSpacingReceipt,_tmpScrollingLinesReceipt,_tmpCodePageRuReceipt,_tmpCodePageKzReceipt,_tmpPrinterConnectionTypeReceipt,_tmpPrinterDeviceIdLabel,_tmpPaperSizeLabel,_tmpEncodingLabel,_tmpPruningPrinterLabel,_tmpScrollingLinesLabel,_tmpCodePageRuLabel,_tmpCodePageKzLabel,_tmpPrinterConnectionTypeLabel,_tmpIsEnabledDebtors,_tmpIsCanceledChineseMode,_tmpPrinterIdReceipt,_tmpPrinterIdLabel,_tmpIsDisplayCombinedPayment,_tmpIsWithdrawCloseShift);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays open because later emissions
          // query it again.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this Callable is finalized by the
      // garbage collector, not when a collector stops collecting the flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
