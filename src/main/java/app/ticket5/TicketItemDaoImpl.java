/*
 * Implements TicketItemDao on a Room database for the ticket_item table, with each public method
 * delivering its result through a coroutine Continuation. The constructor builds three reusable
 * statement holders: an insert adapter, a delete-by-id adapter and a shared delete-by-ticket
 * statement. The writing methods wrap these in a database transaction, and the lookup reads a
 * pooled query through a cursor. replaceItems instead runs the interface's default body inside a
 * Room transaction.
 */
package app.ticket5;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

public final class TicketItemDaoImpl implements TicketItemDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<TicketItemEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<TicketItemEntity> deleteAdapter;
    /**
     * Compiled once and handed out through acquire and release, so each use must release it, even
     * on failure.
     */
    private final SharedSQLiteStatement deleteStatement;

    public TicketItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TicketItemEntity>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on a unique
                // constraint replaces it instead of failing. The seven placeholders follow the
                // column order listed here.
                return "INSERT OR REPLACE INTO `ticket_item` (`id`,`externalId`,`catalogProductId`,`ticketId`,`count`,`price`,`mark`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketItemEntity value) {
                // Bind positions start at 1 and must match the column list. Null strings become
                // SQL NULL, while count and price are bound as doubles with no null branch.
                if (value.getId() == null) stmt.bindNull(1); else stmt.bindString(1, value.getId());
                if (value.getExternalId() == null) stmt.bindNull(2); else stmt.bindString(2, value.getExternalId());
                if (value.getCatalogProductId() == null) stmt.bindNull(3); else stmt.bindString(3, value.getCatalogProductId());
                if (value.getTicketId() == null) stmt.bindNull(4); else stmt.bindString(4, value.getTicketId());
                stmt.bindDouble(5, value.getCount());
                stmt.bindDouble(6, value.getPrice());
                if (value.getMark() == null) stmt.bindNull(7); else stmt.bindString(7, value.getMark());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TicketItemEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ticket_item` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketItemEntity value) {
                // Only the id is bound, so deletion matches on id alone. A null id binds NULL, and
                // since id = NULL is never true in SQL, nothing is deleted.
                if (value.getId() == null) stmt.bindNull(1); else stmt.bindString(1, value.getId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ticket_item WHERE ticketId = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // Every bound column is a string or a double, so no type converters are declared.
        return Collections.emptyList();
    }

    private Object runInTransaction(String ticketId, List items, Continuation continuation) {
        // Delegates to the interface's default replaceItems body and is called only from the
        // transaction block below, passing that block's continuation.
        return TicketItemDao.DefaultImpls.replaceItems(this, ticketId, items, continuation);
    }

    @Override
    public Object replaceItems(String ticketId, List<TicketItemEntity> items, Continuation<? super Unit> continuation) {
        // withTransaction runs the default body in one transaction, so database work it does
        // commits together, or rolls back together if it throws.
        return RoomDatabaseKt.withTransaction(database, cont -> runInTransaction(ticketId, items, cont), continuation);
    }

    @Override
    public Object insertAll(List<TicketItemEntity> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(items);
                    // This is reached only if insert returns normally. Without this mark,
                    // endTransaction rolls back the whole batch: with three items and a failure on
                    // the third, none of the three stays.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByTicketId(String ticketId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement goes back even when the delete throws.
                SupportSQLiteStatement stmt = deleteStatement.acquire();
                // A null ticketId binds NULL, and ticketId = NULL matches no row, so nothing is
                // deleted.
                if (ticketId == null) stmt.bindNull(1); else stmt.bindString(1, ticketId);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByTicketAndProduct(String ticketId, String catalogProductId, Continuation<? super TicketItemEntity> continuation) {
        // Taken from Room's query pool with room for two arguments; the bind order below must
        // follow the two placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ticket_item WHERE ticketId = ? AND catalogProductId = ?", 2);
        if (ticketId == null) query.bindNull(1); else query.bindString(1, ticketId);
        if (catalogProductId == null) query.bindNull(2); else query.bindString(2, catalogProductId);

        // Passed both to the executor and to the query, so that cancelling the coroutine can abort
        // a running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<TicketItemEntity>() {
            @Override
            public TicketItemEntity call() {
                TicketItemEntity result = null;
                Cursor cursor = DBUtil.query(database, query, false, cancellationSignal);
                try {
                    // Column positions are looked up by name and throw if a column is missing, so
                    // the SELECT * result may list its columns in any order.
                    int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int externalIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
                    int productIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "catalogProductId");
                    int ticketIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "ticketId");
                    int countCol = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int priceCol = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int markCol = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
                    // Only the first matching row is read. With no rows, result stays null; a null
                    // ticketId or catalogProductId also yields null, because = NULL matches
                    // nothing.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idCol) ? null : cursor.getString(idCol);
                        String externalId = cursor.isNull(externalIdCol) ? null : cursor.getString(externalIdCol);
                        String productId = cursor.isNull(productIdCol) ? null : cursor.getString(productIdCol);
                        String ticketId = cursor.isNull(ticketIdCol) ? null : cursor.getString(ticketIdCol);
                        double count = cursor.getDouble(countCol);
                        double price = cursor.getDouble(priceCol);
                        String mark = cursor.isNull(markCol) ? null : cursor.getString(markCol);
                        result = new TicketItemEntity(id, externalId, productId, ticketId, count, price, mark);
                    }
                } finally {
                    cursor.close();
                    // Released inside call, so the query goes back to the pool after its single
                    // run and must not be used again.
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteItem(TicketItemEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Deletes by the item's id only. If this throws, the success mark is skipped
                    // and endTransaction rolls back.
                    deleteAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
