/*
 * Declares the Koin bindings for the local Room database and its manager. A factory definition
 * builds a new TrinityDatabase on every request. It encrypts the database with SQLCipher unless
 * the endpoint is in demo mode, and it registers the full list of schema migrations. A single
 * DatabaseManager2 sits on top of it and resolves that factory each time it meets a new session
 * database name. That manager is bound to every DAO provider interface, so all of them are
 * answered by the same object. Nothing here opens the database file; Room does that on first use
 * of an instance.
 */
package app.data.converter

import androidx.room.Room
import app.acceptance2.AcceptancePaymentDaoProvider
import app.acceptance4.AcceptanceProductDaoProvider
import app.valvotra.ValvoTraOperationDaoProvider
import app.bankaccount2.BankAccountDaoProvider
import app.data.movement.MovementDaoProvider
import app.data.pricelist.PriceListDaoProvider
import app.data.facts.FactsDaoProvider
import app.db.migration.*
import app.debt.search.TransactionRunner
import app.endpoint.EndpointConfig
import app.movement.db.MovementProductDaoProvider
import app.supplier.SupplierDaoProvider
import app.writeoff3.WriteOffPurposeDaoProvider
import app.writeoff4.WriteOffDaoProvider
import app.writeoff4.WriteOffItemDaoProvider
import app.domain.outlet.OutletDaoProvider
import app.domain.warehouse.WarehouseDaoProvider
import app.group.data.GroupProductDaoProvider
import app.inventory.data.InventoryDaoProvider
import app.inventory2.InventoryItemDaoProvider
import app.outlet.dao.OutletDetailsDaoProvider
import app.posting.data.PostingItemDaoProvider
import app.posting2.PostingDaoProvider
import app.pricelist.data.PriceListItemDaoProvider
import app.returns.db.ReturnSupplierPurposeDaoProvider
import app.returnsupplier.ReturnSupplierDaoProvider
import app.saledraft.SaleDraftDaoProvider
import app.saledraftitem.SaleDraftItemDaoProvider
import app.settings.SettingsDaoProvider
import app.sync.dao.SynchronizationDaoProvider
import app.ticket.dao.TicketDetailDaoProvider
import app.ticket.data.TicketDaoProvider
import app.ticket5.TicketItemDaoProvider
import app.ticket6.TicketItemDetailDaoProvider
import app.ticketpayment.TicketPaymentDaoProvider
import app.device.BindDeviceDaoProvider
import app.acceptance.model.AcceptanceDaoProvider
import app.barcode2.BarcodeDaoProvider
import app.debtor.DebtorDaoProvider
import app.measure.data.MeasureDaoProvider
import app.torsania.ReturnSupplierProductDaoProvider
import catalog2.CatalogProductDaoProvider
import bankreference.BankReferenceDaoProvider
import devicebinding.db.DeviceBindingDaoProvider
import cashbox.data.CashboxDaoProvider
import centralclassifier.CentralClassifierDatabase
import db.user.UserDaoProvider
import debt.DebtDaoProvider
import organization.data.OrganizationDaoProvider
import shift.dao.ShiftDaoProvider
import app.warehouseitem.WarehouseItemDaoProvider
import kz.soldanor.trinity.database.TrinityDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The module must be loaded into a Koin start that supplies androidContext, because the factory
 * below calls androidContext() each time it runs.
 */
object DatabaseModule {
    fun createModule() = module {
        // This is a factory, not a single, so each get() returns a separate Room instance with its
        // own connections. Repeated direct injection would therefore open several instances;
        // DatabaseManager2 keeps one per name.
        factory<TrinityDatabase> {
            // The file path is the absolutePath of the object returned by
            // DatabaseManager.getPriceListDao(), and Room opens the database at that path.
            val builder = Room.databaseBuilder(
                androidContext(),
                TrinityDatabase::class.java, DatabaseManager.getPriceListDao().absolutePath
            )
            // In demo mode no open helper factory is set, so Room uses its default helper and the
            // file is plain, unencrypted SQLite. A file created in one mode cannot be opened in
            // the other.
            if (!EndpointConfig.isDemoMode()) {
                // The key string is turned into a char array and then into the byte passphrase
                // that SupportFactory takes. The same key must be produced on every launch, or the
                // existing file cannot be opened.
                val key = DatabaseManager.buildEncryptionKey()
                val passphrase: ByteArray = net.sqlcipher.database.SQLiteDatabase.getBytes(key.toCharArray())
                builder.openHelperFactory(
                    net.sqlcipher.database.SupportFactory(
                        passphrase,
                        object : net.sqlcipher.database.SQLiteDatabaseHook {
                            // The hook interface requires postKey, but there is nothing to do
                            // after keying.
                            override fun postKey(database: net.sqlcipher.database.SQLiteDatabase) {}
                            override fun preKey(database: net.sqlcipher.database.SQLiteDatabase) {
                                database.rawExecSQL("PRAGMA cipher_memory_security = OFF;")
                            }
                        }
                    )
                )
            }
            // allowMainThreadQueries stops Room from throwing when a query runs on the main
            // thread. Room chains the migrations by each one's start and end version, not by its
            // place in this list. On opening, it picks a path from the stored version to the
            // current one. No destructive fallback is configured, so a missing step makes opening
            // fail with an exception instead of recreating the tables.
            builder
                .allowMainThreadQueries()
                .addMigrations(
                    DatabaseMigrations.getMigration9To10(),
                    DatabaseMigrations.getMigration10To11(),
                    DatabaseMigrations.getMigration11To12(),
                    DatabaseMigrations.getMigration12To13(),
                    DatabaseMigrations.getMigration13To14(),
                    DatabaseMigrations.getMigration14To15(),
                    DatabaseMigrations.getMigration15To16(),
                    DatabaseMigrations.getMigration16To17(),
                    DatabaseMigrations.getMigration17To18(),
                    DatabaseMigrations.getMigration18To19(),
                    DatabaseMigrations.getMigration19To20(),
                    DatabaseMigrations.getMigration20To21(),
                    DatabaseMigrations.getMigration21To22(),
                    DatabaseMigrations.getMigration22To23(),
                    DatabaseMigrations.getMigration23To24(),
                    DatabaseMigrations.getMigration24To25(),
                    DatabaseMigrations.getMigration25To26(),
                    DatabaseMigrations.getMigration26To27(),
                    DatabaseMigrations.getMigration27To28(),
                    DatabaseMigrations.getMigration28To29(),
                    DatabaseMigrations.getMigration29To30(),
                    DatabaseMigrations.getMigration30To31(),
                    DatabaseMigrations.getMigration31To32(),
                    DatabaseMigrations.getMigration32To33(),
                    app.db.migration.Migration33To34.migration,
                    CatalogProductCleanupMigration.getMigration(),
                    TicketTableMigration.getMigration(),
                    BindDeviceMigration.getMigration(),
                    ProductTypeMigration.getMigration(),
                    SynchronizationStatusMigration.getMigration(),
                    ShiftTableMigration.getMigration(),
                    ShortCodeResetMigration.getMigration(),
                    StatusColumnsMigration.getMigration(),
                    OutletWarehouseCashboxStatusMigration.migration,
                    CentralClassifierStatusMigration.migration,
                    TicketPaymentAlfaMigration.migration,
                    ShiftSettingsMigration.migration,
                    CentralClassifierCatalogMigration.migration,
                    EmptyMigration.migration,
                    MeasureMigrations.migration,
                    SaleDraftMigrations.migration,
                    ReturnSupplierMigration.returnSupplierMigration,
                    TicketMigration.ticketMigration,
                    PostingMigration.postingMigration,
                    WriteoffMigration.migration,
                    InventoryMigration.migration,
                    AcceptanceMigration.migration,
                    MeasureMigration.migration,
                    AppDatabaseMigrations.migration,
                    Migration58To59.migration,
                    Migration59To60.migration,
                    Migration60To61.migration,
                    PriceListItemIndexMigration.getMigration(),
                    WarehouseItemDedupMigration.getMigration(),
                    app.db.migration.ActiveViewsMigration.getMigration(),
                    app.db.migration.TicketBankCreditMigration.getMigration(),
                    app.db.migration.TicketCustomerXinMigration.getMigration(),
                    app.db.migration.AcceptancePaymentMigration.getMigration(),
                    app.db.migration.DebtPaymentTypeMigration.getMigration(),
                    app.db.migration.CatalogNameSearchMigration.migration,
                    app.db.migration.GarvelinSettingsMigration.migration,
                    app.db.migration.M4BankSettingsMigration.migration,
                    app.db.migration.TicketPaymentCashlessMigration.migration,
                    app.db.migration.PridaVoSettingsMigration.migration,
                    app.db.migration.ForteBankMigration.migration,
                    app.db.migration.CashlessMigrations.migration,
                    app.db.migration.PrinterIdMigrations.migration,
                    app.db.migration.DisplayCombinedPaymentMigration.displayCombinedPaymentMigration,
                    app.db.migration.WithdrawCloseShiftMigration.withdrawCloseShiftMigration
                ).build()
        }
        // Registered once, so every injection site shares one cache of databases. binds adds each
        // listed interface as another key for this same instance. An interface that
        // DatabaseManager2 implements but that is absent from this list cannot be injected by that
        // type. DaoProvider is written with its package because that name is not imported in this
        // file.
        single {
            // get() resolves the DebtSearchState whose databaseName later picks the database.
            DatabaseManager2(get())
        } binds arrayOf(
            UserDaoProvider::class, OrganizationDaoProvider::class, OutletDaoProvider::class,
            TransactionRunner::class, InventoryDaoProvider::class, ValvoTraOperationDaoProvider::class,
            WriteOffPurposeDaoProvider::class, WriteOffDaoProvider::class, WriteOffItemDaoProvider::class,
            MovementDaoProvider::class, MovementProductDaoProvider::class, BankAccountDaoProvider::class,
            ReturnSupplierDaoProvider::class, SupplierDaoProvider::class, WarehouseItemDaoProvider::class,
            CentralClassifierDatabase::class, AcceptanceProductDaoProvider::class, SynchronizationDaoProvider::class,
            SaleDraftItemDaoProvider::class, SaleDraftDaoProvider::class, BankReferenceDaoProvider::class,
            SettingsDaoProvider::class, FactsDaoProvider::class, BindDeviceDaoProvider::class,
            DeviceBindingDaoProvider::class, TicketDaoProvider::class, TicketDetailDaoProvider::class,
            PriceListDaoProvider::class, AcceptanceDaoProvider::class, MeasureDaoProvider::class,
            BarcodeDaoProvider::class, CatalogProductDaoProvider::class, PriceListItemDaoProvider::class,
            TicketItemDaoProvider::class, TicketItemDetailDaoProvider::class, TicketPaymentDaoProvider::class,
            InventoryItemDaoProvider::class, PostingDaoProvider::class, PostingItemDaoProvider::class,
            OutletDetailsDaoProvider::class, GroupProductDaoProvider::class, CashboxDaoProvider::class,
            DebtorDaoProvider::class, DebtDaoProvider::class, ReturnSupplierPurposeDaoProvider::class,
            ShiftDaoProvider::class, WarehouseDaoProvider::class, ReturnSupplierProductDaoProvider::class,
            AcceptancePaymentDaoProvider::class, app.cashless3.DaoProvider::class
        )
    }
}
