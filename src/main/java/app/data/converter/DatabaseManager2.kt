/*
 * Hands out the app's DAOs through its many provider interfaces, and runs transactional blocks,
 * against a Room database chosen by the session's current database name. Each getter and the
 * transaction runner read the currentDatabase property. That property looks the name up in a
 * shared map and, on a miss, asks Koin for a new database instance and stores it. The map is
 * guarded by its own lock, so a lookup, a creation and closeAll never interleave. After closeAll
 * empties the map, the next getter call builds a fresh instance for whatever name the session then
 * holds.
 */
package app.data.converter

import androidx.room.withTransaction
import app.acceptance.model.AcceptanceDao
import app.acceptance.model.AcceptanceDaoProvider
import app.acceptance2.AcceptancePaymentDao
import app.acceptance2.AcceptancePaymentDaoProvider
import app.acceptance4.AcceptanceProductDao
import app.acceptance4.AcceptanceProductDaoProvider
import app.valvotra.ValvoTraOperationRepository
import app.valvotra.ValvoTraOperationDaoProvider
import app.bankaccount2.BankAccountDao
import app.bankaccount2.BankAccountDaoProvider
import app.barcode2.BarcodeDao
import app.barcode2.BarcodeDaoProvider
import app.cashless3.CashlessPaymentDao
import app.cashless3.DaoProvider
import app.data.facts.FactsDao
import app.data.facts.FactsDaoProvider
import app.data.movement.MovementDao
import app.data.movement.MovementDaoProvider
import app.data.pricelist.PriceListDao
import app.data.pricelist.PriceListDaoProvider
import app.debt.search.DebtSearchState
import app.debt.search.TransactionRunner
import app.debtor.DebtorDao
import app.debtor.DebtorDaoProvider
import app.device.BindDeviceDao
import app.device.BindDeviceDaoProvider
import app.domain.outlet.OutletDao
import app.domain.outlet.OutletDaoProvider
import app.domain.warehouse.WarehouseDao
import app.domain.warehouse.WarehouseDaoProvider
import app.group.data.GroupProductDao
import app.group.data.GroupProductDaoProvider
import app.inventory.data.InventoryDao
import app.inventory.data.InventoryDaoProvider
import app.inventory2.InventoryItemDao
import app.inventory2.InventoryItemDaoProvider
import app.measure.data.MeasureDao
import app.measure.data.MeasureDaoProvider
import app.movement.db.MovementProductDao
import app.movement.db.MovementProductDaoProvider
import app.outlet.dao.OutletDetailsDao
import app.outlet.dao.OutletDetailsDaoProvider
import app.posting.data.PostingItemDao
import app.posting.data.PostingItemDaoProvider
import app.posting2.PostingDao
import app.posting2.PostingDaoProvider
import app.pricelist.data.PriceListItemDao
import app.pricelist.data.PriceListItemDaoProvider
import app.returns.db.ReturnSupplierPurposeDao
import app.returns.db.ReturnSupplierPurposeDaoProvider
import app.returnsupplier.ReturnSupplierDao
import app.returnsupplier.ReturnSupplierDaoProvider
import app.torsania.ReturnSupplierProductDao
import app.torsania.ReturnSupplierProductDaoProvider
import app.saledraft.SaleDraftDao
import app.saledraft.SaleDraftDaoProvider
import app.saledraftitem.SaleDraftItemDao
import app.saledraftitem.SaleDraftItemDaoProvider
import app.settings.SettingsDao
import app.settings.SettingsDaoProvider
import app.sync.dao.SynchronizationDao
import app.sync.dao.SynchronizationDaoProvider
import app.supplier.SupplierDao
import app.supplier.SupplierDaoProvider
import app.ticket.dao.TicketDetailDao
import app.ticket.dao.TicketDetailDaoProvider
import app.ticket.data.TicketDao
import app.ticket.data.TicketDaoProvider
import app.ticket5.TicketItemDao
import app.ticket5.TicketItemDaoProvider
import app.ticket6.TicketItemDetailDao
import app.ticket6.TicketItemDetailDaoProvider
import app.ticketpayment.TicketPaymentDao
import app.ticketpayment.TicketPaymentDaoProvider
import app.warehouseitem.WarehouseItemDao
import app.warehouseitem.WarehouseItemDaoProvider
import app.writeoff3.WriteOffPurposeDao
import app.writeoff3.WriteOffPurposeDaoProvider
import app.writeoff4.WriteOffDao
import app.writeoff4.WriteOffDaoProvider
import app.writeoff4.WriteOffItemDao
import app.writeoff4.WriteOffItemDaoProvider
import bankreference.BankReferenceDao
import bankreference.BankReferenceDaoProvider
import devicebinding.db.DeviceBindingDao
import devicebinding.db.DeviceBindingDaoProvider
import cashbox.data.CashboxDao
import cashbox.data.CashboxDaoProvider
import centralclassifier.CentralClassifierDao
import centralclassifier.CentralClassifierDatabase
import catalog2.CatalogProductDao
import catalog2.CatalogProductDaoProvider
import db.user.UserDao
import db.user.UserDaoProvider
import debt.DebtDao
import debt.DebtDaoProvider
import kz.soldanor.trinity.database.TrinityDatabase
import organization.data.OrganizationDao
import organization.data.OrganizationDaoProvider
import shift.dao.ShiftDao
import shift.dao.ShiftDaoProvider
import org.koin.core.component.KoinComponent

/**
 * DatabaseModule registers one instance of this class as a single and binds it to all these
 * interfaces, so callers that inject different providers still share this one cache of databases.
 * The session object is read only for its databaseName, and only when a DAO or transaction is
 * requested.
 */
class DatabaseManager2(private val sessionManager: DebtSearchState) : KoinComponent, UserDaoProvider,
    OrganizationDaoProvider, OutletDaoProvider, TransactionRunner, InventoryDaoProvider,
    ValvoTraOperationDaoProvider, WriteOffPurposeDaoProvider, WriteOffDaoProvider,
    WriteOffItemDaoProvider, MovementDaoProvider, MovementProductDaoProvider, BankAccountDaoProvider,
    ReturnSupplierDaoProvider, SupplierDaoProvider, WarehouseItemDaoProvider, CentralClassifierDatabase,
    AcceptanceProductDaoProvider, SynchronizationDaoProvider, SaleDraftItemDaoProvider,
    SaleDraftDaoProvider, BankReferenceDaoProvider, SettingsDaoProvider, FactsDaoProvider, BindDeviceDaoProvider,
    DeviceBindingDaoProvider, TicketDaoProvider, TicketDetailDaoProvider, PriceListDaoProvider,
    AcceptanceDaoProvider, MeasureDaoProvider, BarcodeDaoProvider, CatalogProductDaoProvider,
    PriceListItemDaoProvider, TicketItemDaoProvider, TicketItemDetailDaoProvider, TicketPaymentDaoProvider,
    InventoryItemDaoProvider, PostingDaoProvider, PostingItemDaoProvider, OutletDetailsDaoProvider,
    GroupProductDaoProvider, CashboxDaoProvider, DebtorDaoProvider, DebtDaoProvider,
    ReturnSupplierPurposeDaoProvider, ShiftDaoProvider, WarehouseDaoProvider,
    ReturnSupplierProductDaoProvider, AcceptancePaymentDaoProvider, DaoProvider {
    /**
     * Keyed by session database name, it holds at most one instance per name until closeAll. It is
     * shared across threads, so every read and write of it here goes through
     * synchronized(databases).
     */
    private val databases = mutableMapOf<String, TrinityDatabase>()

    // One database instance per session database name, created lazily through Koin.
    private val currentDatabase: TrinityDatabase
        get() {
            // A null name falls back to the empty-string key, so a session without a name and one
            // whose name is empty share one cached database.
            val dbName = sessionManager.databaseName ?: ""
            // Locking the map makes check-and-create atomic. Two threads asking for the same new
            // name at once get one instance, not two, and neither can pick up an entry while
            // closeAll is clearing the map.
            return synchronized(databases) {
                databases.getOrPut(dbName) {
                    // The TrinityDatabase definition in DatabaseModule is a factory, so this call
                    // builds a new Room database each time it runs; the map is what keeps it to
                    // one per name.
                    getKoin().get()
                }
            }
        }

    /**
     * Like the other getters, this resolves currentDatabase on each call, so the DAO belongs to
     * the database for the session name at that moment. A DAO the caller keeps stays tied to the
     * instance it came from, even after the name changes or closeAll runs.
     */
    override fun getPriceListItemDao(): PriceListItemDao {
        return currentDatabase.priceListItemDao()
    }

    /**
     * Runs block inside one Room transaction on the current database. The database is captured
     * once, so the check and the transaction use the same instance even if the session name
     * changes midway.
     */
    override suspend fun runSuspended(block: suspend () -> Unit) {
        val db = currentDatabase
        // If a transaction is already open, for example when runSuspended is called from inside
        // another runSuspended block, the block joins it instead of starting a new one. Its writes
        // then commit or roll back with the outer transaction, and any exception it throws
        // propagates to the outer block.
        if (db.inTransaction()) {
            block()
        } else {
            // withTransaction commits when block returns normally. If block throws, it rolls back
            // and rethrows the exception to the caller.
            db.withTransaction(block)
        }
    }

    override fun getGroupProductDao(): GroupProductDao {
        return currentDatabase.groupProductDao()
    }

    /**
     * This is the only getter serving the generic DaoProvider interface from app.cashless3;
     * DatabaseModule binds that interface by its full package name.
     */
    override fun getCashlessPaymentDao(): CashlessPaymentDao {
        return currentDatabase.cashlessPaymentDao()
    }

    override fun getSaleDraftItemDao(): SaleDraftItemDao {
        return currentDatabase.saleDraftItemDao()
    }

    override fun getMovementDao(): MovementDao {
        return currentDatabase.movementDao()
    }

    override fun getWriteOffDao(): WriteOffDao {
        return currentDatabase.writeOffDao()
    }

    override fun getReturnSupplierProductDao(): ReturnSupplierProductDao {
        return currentDatabase.returnSupplierProductDao()
    }

    override fun getSupplierDao(): SupplierDao {
        return currentDatabase.supplierDao()
    }

    override fun getDebtorDao(): DebtorDao {
        return currentDatabase.debtorDao()
    }

    override fun getInventoryItemDao(): InventoryItemDao {
        return currentDatabase.inventoryItemDao()
    }

    override fun getValvoTraOperationDao(): ValvoTraOperationRepository {
        return currentDatabase.valvoTraOperationDao()
    }

    override fun getWriteOffItemDao(): WriteOffItemDao {
        return currentDatabase.writeOffItemDao()
    }

    override fun getSaleDraftDao(): SaleDraftDao {
        return currentDatabase.saleDraftDao()
    }

    override fun getUserDao(): UserDao {
        return currentDatabase.userDao()
    }

    override fun getTicketItemDao(): TicketItemDao {
        return currentDatabase.ticketItemDao()
    }

    override fun getTicketPaymentDao(): TicketPaymentDao {
        return currentDatabase.ticketPaymentDao()
    }

    override fun getBindDeviceDao(): BindDeviceDao {
        return currentDatabase.bindDeviceDao()
    }

    override fun getOrganizationDao(): OrganizationDao {
        return currentDatabase.organizationDao()
    }

    override fun getWarehouseItemDao(): WarehouseItemDao {
        return currentDatabase.warehouseItemDao()
    }

    override fun getOutletDao(): OutletDao {
        return currentDatabase.outletDao()
    }

    override fun getBarcodeDao(): BarcodeDao {
        return currentDatabase.barcodeDao()
    }

    override fun getCatalogProductDao(): CatalogProductDao {
        return currentDatabase.catalogProductDao()
    }

    override fun getInventoryDao(): InventoryDao {
        return currentDatabase.inventoryDao()
    }

    /**
     * Closes every cached database and empties the cache. Any later getter or runSuspended call
     * then asks Koin for a fresh instance. DAOs obtained before this call point at closed
     * databases and must be fetched again.
     */
    fun closeAll() {
        synchronized(databases) {
            // Instances that are already closed are skipped, so a database closed elsewhere is not
            // closed a second time.
            databases.values.forEach { db -> if (db.isOpen) db.close() }
            // Clearing inside the same lock means no thread can take a just-closed instance from
            // the map between the close and the clear.
            databases.clear()
        }
    }

    override fun getDebtDao(): DebtDao {
        return currentDatabase.debtDao()
    }

    override fun getTicketItemDetailDao(): TicketItemDetailDao {
        return currentDatabase.ticketItemDetailDao()
    }

    override fun getPriceListDao(): PriceListDao {
        return currentDatabase.priceListDao()
    }

    override fun getReturnSupplierDao(): ReturnSupplierDao {
        return currentDatabase.returnSupplierDao()
    }

    override fun getMovementProductDao(): MovementProductDao {
        return currentDatabase.movementProductDao()
    }

    override fun getBankReferenceDao(): BankReferenceDao {
        return currentDatabase.bankReferenceDao()
    }

    override fun getWriteOffPurposeDao(): WriteOffPurposeDao {
        return currentDatabase.writeOffPurposeDao()
    }

    override fun getDeviceBindingDao(): DeviceBindingDao {
        return currentDatabase.deviceBindingDao()
    }

    override fun getTicketDetailDao(): TicketDetailDao {
        return currentDatabase.ticketDetailDao()
    }

    override fun getCentralClassifierDao(): CentralClassifierDao {
        return currentDatabase.centralClassifierDao()
    }

    override fun getWarehouseDao(): WarehouseDao {
        return currentDatabase.warehouseDao()
    }

    override fun getTicketDao(): TicketDao {
        return currentDatabase.ticketDao()
    }

    override fun getAcceptancePaymentDao(): AcceptancePaymentDao {
        return currentDatabase.acceptancePaymentDao()
    }

    override fun getPostingItemDao(): PostingItemDao {
        return currentDatabase.postingItemDao()
    }

    override fun getAcceptanceDao(): AcceptanceDao {
        return currentDatabase.acceptanceDao()
    }

    override fun getBankAccountDao(): BankAccountDao {
        return currentDatabase.bankAccountDao()
    }

    override fun getAcceptanceProductDao(): AcceptanceProductDao {
        return currentDatabase.acceptanceProductDao()
    }

    override fun getSynchronizationDao(): SynchronizationDao {
        return currentDatabase.synchronizationDao()
    }

    override fun getOutletDetailsDao(): OutletDetailsDao {
        return currentDatabase.outletDetailsDao()
    }

    override fun getPostingDao(): PostingDao {
        return currentDatabase.postingDao()
    }

    override fun getSettingsDao(): SettingsDao {
        return currentDatabase.settingsDao()
    }

    override fun getShiftDao(): ShiftDao {
        return currentDatabase.shiftDao()
    }

    override fun getReturnSupplierPurposeDao(): ReturnSupplierPurposeDao {
        return currentDatabase.returnSupplierPurposeDao()
    }

    override fun getCashboxDao(): CashboxDao {
        return currentDatabase.cashboxDao()
    }

    override fun getFactsDao(): FactsDao {
        return currentDatabase.factsDao()
    }

    override fun getMeasureDao(): MeasureDao {
        return currentDatabase.measureDao()
    }
}
