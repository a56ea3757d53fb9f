/*
 * Declares the app's Room database as an abstract RoomDatabase subclass whose only members are
 * abstract, argument-free accessors, each returning one data-access type imported from a feature
 * package. Callers get a DAO through an instance of this class rather than building one
 * themselves, and a concrete subclass must implement every accessor. The class adds no fields or
 * state beyond what RoomDatabase holds, and the order of the accessors carries no meaning.
 */
package kz.soldanor.trinity.database

import androidx.room.RoomDatabase
import app.acceptance.model.AcceptanceDao
import acceptancedetail.db.AcceptanceDetailDao
import app.acceptance2.AcceptancePaymentDao
import app.acceptance4.AcceptanceProductDao
import acceptanceproductdetail.data.AcceptanceProductDetailDao
import app.valvotra.ValvoTraOperationRepository
import app.bankaccount2.BankAccountDao
import bankreference.BankReferenceDao
import app.barcode2.BarcodeDao
import app.device.BindDeviceDao
import devicebinding.db.DeviceBindingDao
import cashbox.data.CashboxDao
import app.cashless3.CashlessPaymentDao
import catalog2.CatalogProductDao
import centralclassifier.CentralClassifierDao
import debt.DebtDao
import app.debtor.DebtorDao
import app.data.facts.FactsDao
import app.group.data.GroupProductDao
import app.inventory.data.InventoryDao
import app.inventory2.InventoryItemDao
import app.measure.data.MeasureDao
import app.data.movement.MovementDao
import app.movement.db.MovementProductDao
import organization.data.OrganizationDao
import app.domain.outlet.OutletDao
import app.outlet.dao.OutletDetailsDao
import app.posting2.PostingDao
import app.posting.data.PostingItemDao
import app.data.pricelist.PriceListDao
import app.pricelist.data.PriceListItemDao
import app.returnsupplier.ReturnSupplierDao
import app.torsania.ReturnSupplierProductDao
import app.returns.db.ReturnSupplierPurposeDao
import app.saledraft.SaleDraftDao
import app.saledraftitem.SaleDraftItemDao
import app.settings.SettingsDao
import shift.dao.ShiftDao
import app.supplier.SupplierDao
import app.sync.dao.SynchronizationDao
import app.ticket.data.TicketDao
import app.ticket.dao.TicketDetailDao
import app.ticket5.TicketItemDao
import app.ticket6.TicketItemDetailDao
import app.ticketpayment.TicketPaymentDao
import db.user.UserDao
import app.domain.warehouse.WarehouseDao
import app.warehouseitem.WarehouseItemDao
import app.writeoff4.WriteOffDao
import app.writeoff4.WriteOffItemDao
import app.writeoff3.WriteOffPurposeDao

/**
 * Being abstract, this class cannot be instantiated directly, so any usable instance comes from a
 * subclass that implements all of the accessors below.
 */
abstract class TrinityDatabase : RoomDatabase() {
    abstract fun ticketPaymentDao(): TicketPaymentDao

    abstract fun userDao(): UserDao

    abstract fun warehouseDao(): WarehouseDao

    abstract fun warehouseItemDao(): WarehouseItemDao

    /**
     * Both write-off DAO types returned here and on the next accessor are imported from the same
     * package, app.writeoff4, so a change to that package reaches both accessors.
     */
    abstract fun writeOffDao(): WriteOffDao

    abstract fun writeOffItemDao(): WriteOffItemDao

    abstract fun writeOffPurposeDao(): WriteOffPurposeDao

    /**
     * The acceptance-related accessors return types from several unrelated packages, so the
     * imports, not the accessor names, show where each type lives.
     */
    abstract fun acceptanceDao(): AcceptanceDao

    abstract fun acceptanceDetailDao(): AcceptanceDetailDao

    abstract fun acceptancePaymentDao(): AcceptancePaymentDao

    abstract fun acceptanceProductDao(): AcceptanceProductDao

    abstract fun acceptanceProductDetailDao(): AcceptanceProductDetailDao

    /**
     * This accessor returns a type named as a repository, yet it is declared like every DAO
     * accessor, so a subclass must supply it in the same way.
     */
    abstract fun valvoTraOperationDao(): ValvoTraOperationRepository

    abstract fun bankAccountDao(): BankAccountDao

    abstract fun bankReferenceDao(): BankReferenceDao

    abstract fun barcodeDao(): BarcodeDao

    /**
     * bindDeviceDao and deviceBindingDao return distinct types from different packages and are not
     * aliases, so a caller must pick the accessor whose type it needs.
     */
    abstract fun bindDeviceDao(): BindDeviceDao

    abstract fun deviceBindingDao(): DeviceBindingDao

    abstract fun cashboxDao(): CashboxDao

    abstract fun cashlessPaymentDao(): CashlessPaymentDao

    abstract fun catalogProductDao(): CatalogProductDao

    abstract fun centralClassifierDao(): CentralClassifierDao

    abstract fun debtDao(): DebtDao

    abstract fun debtorDao(): DebtorDao

    abstract fun factsDao(): FactsDao

    abstract fun groupProductDao(): GroupProductDao

    abstract fun inventoryDao(): InventoryDao

    abstract fun inventoryItemDao(): InventoryItemDao

    abstract fun measureDao(): MeasureDao

    abstract fun movementDao(): MovementDao

    abstract fun movementProductDao(): MovementProductDao

    abstract fun organizationDao(): OrganizationDao

    abstract fun outletDao(): OutletDao

    abstract fun outletDetailsDao(): OutletDetailsDao

    abstract fun postingDao(): PostingDao

    abstract fun postingItemDao(): PostingItemDao

    abstract fun priceListDao(): PriceListDao

    abstract fun priceListItemDao(): PriceListItemDao

    abstract fun returnSupplierDao(): ReturnSupplierDao

    abstract fun returnSupplierProductDao(): ReturnSupplierProductDao

    abstract fun returnSupplierPurposeDao(): ReturnSupplierPurposeDao

    abstract fun saleDraftDao(): SaleDraftDao

    abstract fun saleDraftItemDao(): SaleDraftItemDao

    /**
     * Nothing in this class caches what an accessor returns, so each call goes back to the
     * subclass's implementation.
     */
    abstract fun settingsDao(): SettingsDao

    abstract fun shiftDao(): ShiftDao

    abstract fun supplierDao(): SupplierDao

    abstract fun synchronizationDao(): SynchronizationDao

    abstract fun ticketDao(): TicketDao

    abstract fun ticketDetailDao(): TicketDetailDao

    abstract fun ticketItemDao(): TicketItemDao

    /**
     * Ticket data is split across the ticket, detail, item, item-detail and payment accessors, and
     * ticketPaymentDao is declared at the top of the class, apart from these.
     */
    abstract fun ticketItemDetailDao(): TicketItemDetailDao
}
