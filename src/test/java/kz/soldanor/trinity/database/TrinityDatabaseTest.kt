/*
 * Checks the Room database through its cashbox DAO on an in-memory instance. Each test gets a
 * fresh database in open and closes it in close. Close also stops the Koin that
 * DatabaseTestApplication started, so the next application's init finds none and starts it again.
 * The test inserts the organization and outlet rows with raw SQL before the DAO writes cashboxes.
 * It then reads cashboxes back by outlet, unique number and id, and marks an outlet's cashboxes
 * deleted.
 */
package kz.soldanor.trinity.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.common.CashboxStatus
import app.common.RowStatus
import cashbox.data.CashboxEntity
import kz.soldanor.trinity.entity.CashboxType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric builds the manifest's receivers with the application, and BluetoothReceiver looks Koin
 * up when it is constructed: an empty Koin is enough to open the database on its own.
 */
class DatabaseTestApplication : Application() {
    init {
        // Starts Koin only when none is running, because startKoin throws if a Koin context
        // already exists.
        if (GlobalContext.getOrNull() == null) startKoin { }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DatabaseTestApplication::class)
class TrinityDatabaseTest {

    private lateinit var database: TrinityDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets the DAO calls below run on the test thread, and the
        // in-memory database is gone once closed, so no rows carry over between tests.
        database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(), TrinityDatabase::class.java
        ).allowMainThreadQueries().build()
    }

    @After
    fun close() {
        database.close()
        // Pairs with the guarded startKoin in DatabaseTestApplication, leaving no Koin context for
        // the next test's application to trip over.
        stopKoin()
    }

    /**
     * Builds a cashbox with fixed sums, status and ACTIVE row status, so two calls with the same
     * arguments give equal entities. That equality lets the getByUniqueNumber assertion compare
     * against a freshly built one. The unique number is "N-" plus the id; for example, id 2 gives
     * N-2.
     */
    private fun cashbox(id: String, outletId: String, type: CashboxType = CashboxType.SALE) = CashboxEntity(
        id = id, localSum = 10.5, fiscalSum = 0.0, dayBeginningBalance = 0.0, coming = 0.0,
        consumption = 0.0, name = "Cashbox $id", status = CashboxStatus.ACTIVE, uniqueNumber = "N-$id",
        outletId = outletId, warehouseId = null, type = type, rowStatus = RowStatus.ACTIVE,
    )

    @Test
    fun storesCashboxesAndReadsThemBackByOutletAndStatus() {
        // a cashbox belongs to an outlet of the organization (foreign keys are on)
        val db = database.openHelper.writableDatabase
        db.execSQL(
            "INSERT INTO organization (id, xin, name, address, signVAT, seriesVAT, numberVAT) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf("org", "123456789012", "Shop", "Street 1", 0, "", ""),
        )
        // Both outlets point at organization "org", and each outlet's id doubles as its name and
        // identification number; the status and row status columns are written as literal 0.
        for (outlet in listOf("outlet-a", "outlet-b")) db.execSQL(
            "INSERT INTO outlet (id, name, locality, street, buildingNumber, roomNumber, identificationNumber, status, " +
                "organizationId, isPermissionGranted, rowStatus) VALUES (?, ?, '', '', '', '', ?, 0, 'org', 1, 0)",
            arrayOf(outlet, outlet, outlet),
        )
        val dao = database.cashboxDao()
        // Two of the three cashboxes belong to outlet-a, one of them of WAREHOUSE type, so the
        // outlet query below returns both types.
        dao.replaceAll(listOf(cashbox("1", "outlet-a"), cashbox("2", "outlet-a", CashboxType.WAREHOUSE), cashbox("3", "outlet-b")))

        // Sorting the ids keeps the assertion independent of the order in which the query returns
        // rows.
        assertEquals(listOf("1", "2"), dao.getAllByOutletId("outlet-a", RowStatus.ACTIVE).map { it.id }.sorted())
        assertEquals(cashbox("2", "outlet-a", CashboxType.WAREHOUSE), dao.getByUniqueNumber("N-2"))

        // updateRowStatus takes an outlet id, so both outlet-a cashboxes become DELETED and drop
        // out of the ACTIVE query, while getById still finds them.
        dao.updateRowStatus("outlet-a", RowStatus.DELETED)
        assertEquals(emptyList<CashboxEntity>(), dao.getAllByOutletId("outlet-a", RowStatus.ACTIVE))
        assertEquals(RowStatus.DELETED, dao.getById("1")!!.rowStatus)
        assertNull(dao.getById("unknown"))
    }
}
