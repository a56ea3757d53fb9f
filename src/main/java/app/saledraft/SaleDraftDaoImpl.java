/*
 * Stores sale drafts in the sale_draft table through Room: single-row insert, update and delete by
 * id, a by-id read and a cashbox date-range read as Flows, and a blocking lookup of the earliest
 * create date. One TypeConverters instance turns Date, BigDecimal, SaleType and PaymentType into
 * column values when binding and back when reading cursors, so the write and read sides agree on
 * the stored form. Every write method brackets its statement in a database transaction, and each
 * query acquires its own RoomSQLiteQuery. The two Flow reads re-run their query whenever Room
 * reports a change to sale_draft.
 */
package app.saledraft;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.entity.PaymentType;

public final class SaleDraftDaoImpl extends SaleDraftDao {
    /**
     * Every adapter, statement and query in this class runs against this database, and each write
     * method opens and closes its transaction here.
     */
    private final RoomDatabase database;
    /**
     * One compiled DELETE reused by deleteById; each acquire must be paired with a release, or
     * later calls cannot reuse it.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Shared by both bind methods and both cursor readers, so a value written with dateToLong or
     * bigDecimalToLong is read back with the matching longToDate or longToBigDecimal.
     */
    private final TypeConverters converters = new TypeConverters();
    /**
     * Used only by insert; the base class's save is not routed through it here.
     */
    private final EntityInsertionAdapter<SaleDraftEntity> insertionAdapter;
    /**
     * Used only by update, and matches rows by the id in parameter 8.
     */
    private final EntityDeletionOrUpdateAdapter<SaleDraftEntity> updateAdapter;

    /**
     * Reports no converter classes for Room to supply; this class creates its own converters
     * instance in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds the insert, update and delete statements once per DAO instance; each holds only the
     * database and its SQL text.
     */
    public SaleDraftDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<SaleDraftEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose id already exists is left as it is rather than
                // replaced or failing.
                return "INSERT OR IGNORE INTO `sale_draft` (`id`,`createDate`,`totalSum`,`saleType`,`userId`,`paymentType`,`cashboxId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SaleDraftEntity saleDraftEntity) {
                // Bind indices 1..7 must follow the column order in the INSERT text; nullable
                // fields take an explicit NULL.
                if (saleDraftEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, saleDraftEntity.getId());
                }
                // If the converter returns null for the date, the column gets NULL rather than a
                // number.
                Long dateToLong = SaleDraftDaoImpl.this.converters.dateToLong(saleDraftEntity.getCreateDate());
                if (dateToLong == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, dateToLong.longValue());
                }
                // totalSum is stored as a long through the converter, and getById and
                // getAllBetween turn it back into a BigDecimal with longToBigDecimal.
                Long bigDecimalToLong = SaleDraftDaoImpl.this.converters.bigDecimalToLong(saleDraftEntity.getTotalSum());
                if (bigDecimalToLong == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, bigDecimalToLong.longValue());
                }
                // saleType is bound without a null branch, unlike the other converted columns.
                supportSQLiteStatement.bindLong(4, (long) SaleDraftDaoImpl.this.converters.saleTypeToInt(saleDraftEntity.getSaleType()));
                if (saleDraftEntity.getUserId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, saleDraftEntity.getUserId());
                }
                // A null payment type, or one the converter maps to null, is stored as NULL.
                Integer paymentTypeToInt = SaleDraftDaoImpl.this.converters.paymentTypeToInt(saleDraftEntity.getPaymentType());
                if (paymentTypeToInt == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, (long) paymentTypeToInt.intValue());
                }
                if (saleDraftEntity.getCashboxId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, saleDraftEntity.getCashboxId());
                }
            }
        };
        // Binds the same seven columns in the same order as the insert, then the id again for the
        // WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SaleDraftEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Parameter 8 is the WHERE id; the same id goes into 1 and 8, so the key is
                // rewritten to itself. OR ABORT makes a constraint violation fail the statement.
                return "UPDATE OR ABORT `sale_draft` SET `id` = ?,`createDate` = ?,`totalSum` = ?,`saleType` = ?,`userId` = ?,`paymentType` = ?,`cashboxId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SaleDraftEntity saleDraftEntity) {
                if (saleDraftEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, saleDraftEntity.getId());
                }
                Long dateToLong = SaleDraftDaoImpl.this.converters.dateToLong(saleDraftEntity.getCreateDate());
                if (dateToLong == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, dateToLong.longValue());
                }
                Long bigDecimalToLong = SaleDraftDaoImpl.this.converters.bigDecimalToLong(saleDraftEntity.getTotalSum());
                if (bigDecimalToLong == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, bigDecimalToLong.longValue());
                }
                // As in the insert, saleType is always bound as a number.
                supportSQLiteStatement.bindLong(4, (long) SaleDraftDaoImpl.this.converters.saleTypeToInt(saleDraftEntity.getSaleType()));
                if (saleDraftEntity.getUserId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, saleDraftEntity.getUserId());
                }
                Integer paymentTypeToInt = SaleDraftDaoImpl.this.converters.paymentTypeToInt(saleDraftEntity.getPaymentType());
                if (paymentTypeToInt == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, (long) paymentTypeToInt.intValue());
                }
                if (saleDraftEntity.getCashboxId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, saleDraftEntity.getCashboxId());
                }
                // WHERE `id` = NULL is never true in SQL, so a draft with a null id updates no
                // row.
                if (saleDraftEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, saleDraftEntity.getId());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM sale_draft WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(SaleDraftEntity saleDraftEntity) {
        // This call blocks, so Room refuses to run it while a coroutine-based transaction is in
        // progress.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // setTransactionSuccessful() is reached only if the insert doesn't throw; endTransaction() in the finally runs either way.
        try {
            // insertAndReturnId gives the rowid of the new row; when OR IGNORE skips a row because
            // its id already exists, the value is -1 and nothing is written.
            long j = this.insertionAdapter.insertAndReturnId(saleDraftEntity);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void save(SaleDraftEntity saleDraftEntity) {
        // Runs the base implementation inside one transaction.
        this.database.beginTransaction();
        try {
            // If the base save throws, setTransactionSuccessful is skipped and nothing it wrote in
            // this transaction is committed.
            super.save(saleDraftEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(SaleDraftEntity saleDraftEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns how many rows changed, which is dropped here; an id with no stored
            // row changes nothing and raises no error.
            this.updateAdapter.handle(saleDraftEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(String str) {
        this.database.assertNotSuspendingTransaction();
        // The statement goes back through release(statement) in the finally, after endTransaction(), so it is
        // returned even when the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The id is bound before the transaction opens, so the transaction covers only the DELETE
        // itself.
        this.database.beginTransaction();
        try {
            // The count of deleted rows is ignored, so callers cannot tell whether a row existed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public Flow<SaleDraftEntity> getById(String str) {
        // The query is bound once here and captured by the Callable; every call() reuses the same
        // parameters.
        final RoomSQLiteQuery l = RoomSQLiteQuery.acquire("SELECT * FROM sale_draft WHERE id = ?", 1);
        if (str == null) {
            l.bindNull(1);
        } else {
            l.bindString(1, str);
        }
        // Room runs the Callable when the Flow is collected and again after each change to
        // sale_draft, emitting the fresh result every time; false means the read is not wrapped in
        // a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"sale_draft"}, new Callable<SaleDraftEntity>() {
            @Override
            public SaleDraftEntity call() {
                SaleDraftEntity saleDraftEntity;
                // Runs the bound query on each call; the cursor is closed in the finally below,
                // whether reading succeeds or throws.
                Cursor query = DBUtil.query(SaleDraftDaoImpl.this.database, l, false, null);
                try {
                    // Columns are looked up by name, so the order of SELECT * does not matter; a
                    // missing column throws instead of reading the wrong field.
                    int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(query, "createDate");
                    int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(query, "totalSum");
                    int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(query, "saleType");
                    int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(query, "paymentType");
                    int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(query, "cashboxId");
                    // Only the first row is read; no match yields null.
                    if (query.moveToFirst()) {
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        Long l = query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2));
                        Date longToDate = SaleDraftDaoImpl.this.converters.longToDate(l);
                        Long l2 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                        BigDecimal longToBigDecimal = SaleDraftDaoImpl.this.converters.longToBigDecimal(l2);
                        // saleType is read with getInt and no null check, matching the write side
                        // that always binds a number.
                        SaleType intToSaleType = SaleDraftDaoImpl.this.converters.intToSaleType(query.getInt(columnIndexOrThrow4));
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        PaymentType intToPaymentType = SaleDraftDaoImpl.this.converters.intToPaymentType(valueOf);
                        if (!query.isNull(columnIndexOrThrow7)) {
                            str = query.getString(columnIndexOrThrow7);
                        }
                        // The arguments follow the constructor order id, createDate, totalSum,
                        // saleType, userId, paymentType, cashboxId; reordering the columns here
                        // would swap fields silently.
                        saleDraftEntity = new SaleDraftEntity(string, longToDate, longToBigDecimal, intToSaleType, string2, intToPaymentType, str);
                    } else {
                        saleDraftEntity = null;
                    }
                    return saleDraftEntity;
                } finally {
                    query.close();
                }
            }

            // l.release() is deferred to finalization rather than placed after call(), since every
            // call() reads l.
            @Override
            protected void finalize() {
                l.release();
            }
        });
    }

    @Override
    public Date getLastCreateDate(String str) {
        // Returns the smallest createDate among drafts for the cashbox.
        RoomSQLiteQuery l2 = RoomSQLiteQuery.acquire("SELECT min(createDate) FROM sale_draft WHERE cashboxId = ?", 1);
        if (str == null) {
            l2.bindNull(1);
        } else {
            l2.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Date date2 = null;
        // The query runs synchronously here after the transaction check, rather than inside a
        // Flow.
        Cursor query = DBUtil.query(this.database, l2, false, null);
        try {
            // The aggregate without GROUP BY yields one row even when no draft matches, with NULL
            // as its value, which reaches longToDate as null.
            if (query.moveToFirst()) {
                // Column 0 is the single aggregate value; for example, drafts stored at 100 and
                // 250 for the cashbox give 100, which longToDate turns into a Date.
                Long l = query.isNull(0) ? null : Long.valueOf(query.getLong(0));
                date2 = this.converters.longToDate(l);
            }
            return date2;
        } finally {
            query.close();
            // l2.release() runs only after the cursor is closed, on both the normal and the throwing
            // path.
            l2.release();
        }
    }

    @Override
    public Flow<List<SaleDraftEntity>> getAllBetween(Date date, Date date2, String str) {
        // BETWEEN includes both bounds and compares the longs from dateToLong, so both dates
        // convert as stored values do. A null bound or a null cashbox id matches no row and gives
        // an empty list.
        final RoomSQLiteQuery l = RoomSQLiteQuery.acquire("\n        SELECT * FROM sale_draft \n        WHERE createDate between ? and ? and\n        cashboxId = ? \n        ORDER BY createDate DESC\n        ", 3);
        // Both bounds pass through the same converter as stored dates, so a draft created exactly
        // at either bound is included.
        Long dateToLong = this.converters.dateToLong(date);
        if (dateToLong == null) {
            l.bindNull(1);
        } else {
            l.bindLong(1, dateToLong.longValue());
        }
        Long dateToLong2 = this.converters.dateToLong(date2);
        if (dateToLong2 == null) {
            l.bindNull(2);
        } else {
            l.bindLong(2, dateToLong2.longValue());
        }
        if (str == null) {
            l.bindNull(3);
        } else {
            l.bindString(3, str);
        }
        // Like getById, this Flow re-queries and emits the whole list after each change to
        // sale_draft, including rows outside the date range.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"sale_draft"}, new Callable<List<SaleDraftEntity>>() {
            @Override
            public List<SaleDraftEntity> call() {
                ArrayList arrayList;
                // Each emission reads a new cursor with the same three bound values, so the range
                // and cashbox cannot change after the Flow is created.
                Cursor query = DBUtil.query(SaleDraftDaoImpl.this.database, l, false, null);
                try {
                    int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(query, "createDate");
                    int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(query, "totalSum");
                    int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(query, "saleType");
                    int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(query, "paymentType");
                    int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(query, "cashboxId");
                    // Sized from the row count so the list doesn't grow while filling.
                    arrayList = new ArrayList(query.getCount());
                    // Rows arrive newest first per ORDER BY createDate DESC.
                    while (query.moveToNext()) {
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        Long l = query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2));
                        Date longToDate = SaleDraftDaoImpl.this.converters.longToDate(l);
                        Long l2 = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                        BigDecimal longToBigDecimal = SaleDraftDaoImpl.this.converters.longToBigDecimal(l2);
                        // As in getById, saleType is read without a null check.
                        SaleType intToSaleType = SaleDraftDaoImpl.this.converters.intToSaleType(query.getInt(columnIndexOrThrow4));
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        PaymentType intToPaymentType = SaleDraftDaoImpl.this.converters.intToPaymentType(valueOf);
                        if (!query.isNull(columnIndexOrThrow7)) {
                            str = query.getString(columnIndexOrThrow7);
                        }
                        // Rows are added in cursor order, so the returned list keeps the
                        // newest-first order from the query.
                        arrayList.add(new SaleDraftEntity(string, longToDate, longToBigDecimal, intToSaleType, string2, intToPaymentType, str));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The query holding the three bound values is released only when this Callable is
                // finalized, because every re-run of call() reads it.
                l.release();
            }
        });
    }
}
