package kz.soldanor.trinity.database;

import app.acceptance.model.AcceptanceDao;
import acceptance.AcceptanceDaoImpl;
import alvelia.db.AlveLiaDao;
import alvelia.AlveLiaDaoImpl;
import app.acceptance2.SolneLorDao;
import app.acceptance2.SolneLorDao2;
import app.acceptance4.AcceptanceProductDao;
import acceptanceproduct.AcceptanceProductDaoImpl;
import fenbelio.data.FenbeLioDao;
import fenbelio.FenbeLioDaoImpl;
import app.valvotra.ValvoTraOperationDao;
import valvotra.ValvoTraOperationDaoApi;
import app.bankaccount2.BankAccountDao;
import bankaccount.BankAccountDaoImpl;
import bankreference.BankReferenceDao;
import bankreference.BankReferenceDaoImpl;
import app.barcode2.BarcodeDao;
import app.barcode2.BarcodeDaoImpl;
import app.device.BindDeviceDao;
import app.device.BindDeviceRoomDao;
import galvimex.GalviMexDao;
import galvimex.DeviceBindingDaoImpl;
import cashbox.data.CashboxDao;
import cashbox.data.CashboxDaoImpl;
import app.cashless3.TorroLorDao;
import app.cashless3.TorroLorDao2;
import catalog2.CatalogProductDao;
import catalog2.CatalogProductDaoImpl;
import lordenix.LordeNixDao;
import classifier.CentralClassifierDaoImpl;
import debt.DebtDao;
import debt.DebtDaoImpl;
import app.debtor.DebtorDao;
import app.debtor.DebtorDaoImpl;
import app.data.facts.FactDaoImpl;
import app.data.facts.FactsDao;
import app.group.data.GroupProductDao;
import app.group.data.GroupProductDaoImpl;
import app.inventory.data.InventoryDao;
import app.inventory.data.InventoryDaoImpl;
import app.inventory2.InventoryItemDao;
import app.inventory2.InventoryItemRoomDao;
import app.measure.data.MeasureDao;
import app.measure.data.MeasureDao_Impl;
import app.data.movement.MovementDao;
import app.data.movement.MovementDaoImpl;
import app.movement.db.MovementProductDao;
import app.movement.db.MovementProductDao2;
import organization.data.OrganizationDao;
import organization.OrganizationDaoImpl;
import app.domain.outlet.OutletDao;
import outlet.OutletDaoImpl;
import app.outlet.dao.MelviZoDao;
import melvizo.MelviZoDaoImpl;
import app.posting2.PostingDao;
import app.posting2.PostingDaoImpl;
import app.posting.data.TelvaToDao;
import app.posting.data.TelvaToDaoImpl;
import app.data.pricelist.PriceListDao;
import app.data.pricelist.PriceListDaoImpl;
import app.pricelist.data.PriceListItemDao;
import app.pricelist.data.PriceListItemDaoImpl;
import app.tellara.TellaRaDao;
import app.tellara.TellaRaDaoImpl;
import app.torsania.TellaRaProductDao;
import app.torsania.TellaRaProductRoomDao;
import app.returns.db.TellaRaPurposeDao;
import app.returns.db.TellaRaPurposeDaoImpl;
import app.pelbevik.PelbeVikDao;
import pelbevik.PelbeVikDaoImpl;
import app.pelsavio.PelbeVikItemDao;
import app.pelsavio.PelbeVikItemDaoImpl;
import app.settings.SettingsDao;
import app.settings.SettingsDaoImpl;
import shift.dao.ShiftDao;
import shift.dao.ShiftDaoImpl;
import app.supplier.SupplierDao;
import supplier.SupplierDaoImpl;
import app.sync.dao.SynchronizationDao;
import app.sync.dao.SynchronizationDaoImpl;
import app.ticket.data.TicketDao;
import ticket.TicketDaoImpl;
import app.ticket.dao.TicketDetailDao;
import ticketdetail.TicketDetailDaoImpl;
import app.ticket5.TicketItemDao;
import ticketitem.TicketItemDaoImpl;
import app.ticket6.TicketItemDetailDao;
import ticketitemdetail.TicketItemDetailDaoImpl;
import app.ticketpayment.TicketPaymentDao;
import ticketpayment.TicketPaymentDaoImpl;
import db.user.UserDao;
import db.user.UserDaoImpl;
import app.domain.warehouse.WarehouseDao;
import app.domain.warehouse.WarehouseDaoImpl;
import app.warehouseitem.WarehouseItemDao;
import warehouseitem.WarehouseItemDaoImpl;
import app.writeoff4.WriteOffDao;
import app.writeoff4.WriteOffDaoImpl;
import app.writeoff4.WriteOffItemDao;
import app.writeoff4.WriteOffItemDaoImpl;
import app.writeoff3.WriteOffPurposeDao;
import app.writeoff3.WriteoffPurposeDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Cached DAO accessors create each DAO on first use.
public final class TrinityDatabase_Impl extends TrinityDatabase {
    /**
     * Every cached DAO field is volatile because the getters read it without holding the lock.
     * Without volatile, a thread could see a non-null reference to a DAO whose constructor writes
     * are not yet visible to it. A field stays null until its getter first runs, and nothing in
     * this class resets it afterwards.
     */
    private volatile TicketPaymentDao ticketPaymentDao;
    private volatile PostingDao postingDao;
    private volatile TelvaToDao telvaToDao;
    private volatile SupplierDao supplierDao;
    private volatile TellaRaDao tellaRaDao;
    private volatile TellaRaProductDao tellaRaProductDao;
    private volatile TellaRaPurposeDao tellaRaPurposeDao;
    private volatile SynchronizationDao synchronizationDao;
    private volatile PriceListDao priceListDao;
    private volatile SettingsDao settingsDao;
    private volatile PelbeVikDao pelbeVikDao;
    private volatile PelbeVikItemDao pelbeVikItemDao;
    private volatile ShiftDao shiftDao;
    private volatile ValvoTraOperationDaoApi valvoTraOperationDao;
    private volatile SolneLorDao solneLorDao;
    private volatile TorroLorDao torroLorDao;
    private volatile LordeNixDao lordeNixDao;
    private volatile BarcodeDao barcodeDao;
    private volatile PriceListItemDao priceListItemDao;
    private volatile TicketDao ticketDao;
    private volatile TicketDetailDao ticketDetailDao;
    private volatile TicketItemDao ticketItemDao;
    private volatile TicketItemDetailDao ticketItemDetailDao;

    @Override
    public PostingDao getPostingDao() {
      // Once the DAO exists, calls return it here without taking the lock.
      if (this.postingDao != null) {
        return this.postingDao;
      } else {
        // All getters here lock on this. Building one DAO therefore briefly blocks the first
        // creation of any other DAO, and also blocks any outside code that synchronizes on the
        // database instance.
        synchronized(this) {
          // This second null check keeps creation to one instance. Two threads can both pass the
          // unlocked check above; only the first one into the block constructs the DAO, and the
          // second returns that same instance.
          if(this.postingDao == null) {
            // If the constructor throws, the field stays null and the next call tries again. Each
            // DAO is given this database, so it is built once per database instance, not once per
            // call.
            this.postingDao = new PostingDaoImpl(this);
          }
          // The return reads the field inside the block after any write to it, so this path never
          // returns null.
          return this.postingDao;
        }
      }
    }

    @Override
    public TelvaToDao getTelvaToDao() {
      if (this.telvaToDao != null) {
        return this.telvaToDao;
      } else {
        synchronized(this) {
          if(this.telvaToDao == null) {
            this.telvaToDao = new TelvaToDaoImpl(this);
          }
          return this.telvaToDao;
        }
      }
    }

    @Override
    public PriceListDao getPriceListDao() {
      if (this.priceListDao != null) {
        return this.priceListDao;
      } else {
        synchronized(this) {
          if(this.priceListDao == null) {
            this.priceListDao = new PriceListDaoImpl(this);
          }
          return this.priceListDao;
        }
      }
    }

    @Override
    public PriceListItemDao getPriceListItemDao() {
      if (this.priceListItemDao != null) {
        return this.priceListItemDao;
      } else {
        synchronized(this) {
          if(this.priceListItemDao == null) {
            this.priceListItemDao = new PriceListItemDaoImpl(this);
          }
          return this.priceListItemDao;
        }
      }
    }

    @Override
    public TellaRaDao getTellaRaDao() {
      if (this.tellaRaDao != null) {
        return this.tellaRaDao;
      } else {
        synchronized(this) {
          if(this.tellaRaDao == null) {
            this.tellaRaDao = new TellaRaDaoImpl(this);
          }
          return this.tellaRaDao;
        }
      }
    }

    @Override
    public TellaRaProductDao getTellaRaProductDao() {
      if (this.tellaRaProductDao != null) {
        return this.tellaRaProductDao;
      } else {
        synchronized(this) {
          if(this.tellaRaProductDao == null) {
            // This getter builds TellaRaProductRoomDao, not a class named with Impl. The
            // converter entry for TellaRaProductDao in r() reads from this same class, and
            // the two must keep naming the same implementation.
            this.tellaRaProductDao = new TellaRaProductRoomDao(this);
          }
          return this.tellaRaProductDao;
        }
      }
    }

    @Override
    public TellaRaPurposeDao getTellaRaPurposeDao() {
      if (this.tellaRaPurposeDao != null) {
        return this.tellaRaPurposeDao;
      } else {
        synchronized(this) {
          if(this.tellaRaPurposeDao == null) {
            this.tellaRaPurposeDao = new TellaRaPurposeDaoImpl(this);
          }
          return this.tellaRaPurposeDao;
        }
      }
    }

    @Override
    public PelbeVikDao getPelbeVikDao() {
      if (this.pelbeVikDao != null) {
        return this.pelbeVikDao;
      } else {
        synchronized(this) {
          if(this.pelbeVikDao == null) {
            this.pelbeVikDao = new PelbeVikDaoImpl(this);
          }
          return this.pelbeVikDao;
        }
      }
    }

    @Override
    public PelbeVikItemDao getPelbeVikItemDao() {
      if (this.pelbeVikItemDao != null) {
        return this.pelbeVikItemDao;
      } else {
        synchronized(this) {
          if(this.pelbeVikItemDao == null) {
            this.pelbeVikItemDao = new PelbeVikItemDaoImpl(this);
          }
          return this.pelbeVikItemDao;
        }
      }
    }

    @Override
    public SettingsDao getSettingsDao() {
      if (this.settingsDao != null) {
        return this.settingsDao;
      } else {
        synchronized(this) {
          if(this.settingsDao == null) {
            this.settingsDao = new SettingsDaoImpl(this);
          }
          return this.settingsDao;
        }
      }
    }

    @Override
    public ShiftDao getShiftDao() {
      if (this.shiftDao != null) {
        return this.shiftDao;
      } else {
        synchronized(this) {
          if(this.shiftDao == null) {
            this.shiftDao = new ShiftDaoImpl(this);
          }
          return this.shiftDao;
        }
      }
    }

    @Override
    public SupplierDao getSupplierDao() {
      if (this.supplierDao != null) {
        return this.supplierDao;
      } else {
        synchronized(this) {
          if(this.supplierDao == null) {
            this.supplierDao = new SupplierDaoImpl(this);
          }
          return this.supplierDao;
        }
      }
    }

    @Override
    public SynchronizationDao getSynchronizationDao() {
      if (this.synchronizationDao != null) {
        return this.synchronizationDao;
      } else {
        synchronized(this) {
          if(this.synchronizationDao == null) {
            this.synchronizationDao = new SynchronizationDaoImpl(this);
          }
          return this.synchronizationDao;
        }
      }
    }

    @Override
    public TicketDao getTicketDao() {
      if (this.ticketDao != null) {
        return this.ticketDao;
      } else {
        synchronized(this) {
          if(this.ticketDao == null) {
            this.ticketDao = new TicketDaoImpl(this);
          }
          return this.ticketDao;
        }
      }
    }

    @Override
    public TicketDetailDao getTicketDetailDao() {
      if (this.ticketDetailDao != null) {
        return this.ticketDetailDao;
      } else {
        synchronized(this) {
          if(this.ticketDetailDao == null) {
            this.ticketDetailDao = new TicketDetailDaoImpl(this);
          }
          return this.ticketDetailDao;
        }
      }
    }

    @Override
    public TicketItemDao getTicketItemDao() {
      if (this.ticketItemDao != null) {
        return this.ticketItemDao;
      } else {
        synchronized(this) {
          if(this.ticketItemDao == null) {
            this.ticketItemDao = new TicketItemDaoImpl(this);
          }
          return this.ticketItemDao;
        }
      }
    }

    @Override
    public TicketItemDetailDao getTicketItemDetailDao() {
      if (this.ticketItemDetailDao != null) {
        return this.ticketItemDetailDao;
      } else {
        synchronized(this) {
          if(this.ticketItemDetailDao == null) {
            this.ticketItemDetailDao = new TicketItemDetailDaoImpl(this);
          }
          return this.ticketItemDetailDao;
        }
      }
    }

    @Override
    public TicketPaymentDao getTicketPaymentDao() {
      if (this.ticketPaymentDao != null) {
        return this.ticketPaymentDao;
      } else {
        synchronized(this) {
          if(this.ticketPaymentDao == null) {
            this.ticketPaymentDao = new TicketPaymentDaoImpl(this);
          }
          return this.ticketPaymentDao;
        }
      }
    }

    /**
     * Maps each DAO interface to the converter classes listed by its implementation. The key must
     * be the interface type a getter returns. The value must come from the class that getter
     * constructs, so the list matches the DAO that is actually built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> r() {
      // A HashMap keeps only the last value put for a key. A repeated interface below would
      // silently replace the earlier entry, so each interface appears once.
      HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
      _daoDependencies.put(UserDao.class, UserDaoImpl.getRequiredConverters());
      _daoDependencies.put(MeasureDao.class, MeasureDao_Impl.getRequiredConverters());
      _daoDependencies.put(LordeNixDao.class, CentralClassifierDaoImpl.getRequiredConverters());
      _daoDependencies.put(BarcodeDao.class, BarcodeDaoImpl.getRequiredConverters());
      _daoDependencies.put(CatalogProductDao.class, CatalogProductDaoImpl.getRequiredConverters());
      _daoDependencies.put(PriceListItemDao.class, PriceListItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(OrganizationDao.class, OrganizationDaoImpl.getRequiredConverters());
      _daoDependencies.put(CashboxDao.class, CashboxDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketDao.class, TicketDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketDetailDao.class, TicketDetailDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketItemDao.class, TicketItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketItemDetailDao.class, TicketItemDetailDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketPaymentDao.class, TicketPaymentDaoImpl.getRequiredConverters());
      _daoDependencies.put(FactsDao.class, FactDaoImpl.getRequiredConverters());
      _daoDependencies.put(WarehouseItemDao.class, WarehouseItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(InventoryDao.class, InventoryDaoImpl.getRequiredConverters());
      _daoDependencies.put(InventoryItemDao.class, InventoryItemRoomDao.getRequiredConverters());
      _daoDependencies.put(PostingDao.class, PostingDaoImpl.getRequiredConverters());
      _daoDependencies.put(TelvaToDao.class, TelvaToDaoImpl.getRequiredConverters());
      _daoDependencies.put(WriteOffPurposeDao.class, WriteoffPurposeDaoImpl.getRequiredConverters());
      _daoDependencies.put(WriteOffDao.class, WriteOffDaoImpl.getRequiredConverters());
      _daoDependencies.put(WriteOffItemDao.class, WriteOffItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(SupplierDao.class, SupplierDaoImpl.getRequiredConverters());
      _daoDependencies.put(AcceptanceDao.class, AcceptanceDaoImpl.getRequiredConverters());
      _daoDependencies.put(AlveLiaDao.class, AlveLiaDaoImpl.getRequiredConverters());
      _daoDependencies.put(AcceptanceProductDao.class, AcceptanceProductDaoImpl.getRequiredConverters());
      _daoDependencies.put(FenbeLioDao.class, FenbeLioDaoImpl.getRequiredConverters());
      _daoDependencies.put(BankReferenceDao.class, BankReferenceDaoImpl.getRequiredConverters());
      _daoDependencies.put(BankAccountDao.class, BankAccountDaoImpl.getRequiredConverters());
      _daoDependencies.put(TellaRaDao.class, TellaRaDaoImpl.getRequiredConverters());
      _daoDependencies.put(TellaRaProductDao.class, TellaRaProductRoomDao.getRequiredConverters());
      _daoDependencies.put(TellaRaPurposeDao.class, TellaRaPurposeDaoImpl.getRequiredConverters());
      _daoDependencies.put(OutletDao.class, OutletDaoImpl.getRequiredConverters());
      _daoDependencies.put(MelviZoDao.class, MelviZoDaoImpl.getRequiredConverters());
      _daoDependencies.put(GroupProductDao.class, GroupProductDaoImpl.getRequiredConverters());
      _daoDependencies.put(DebtorDao.class, DebtorDaoImpl.getRequiredConverters());
      _daoDependencies.put(DebtDao.class, DebtDaoImpl.getRequiredConverters());
      _daoDependencies.put(SynchronizationDao.class, SynchronizationDaoImpl.getRequiredConverters());
      _daoDependencies.put(WarehouseDao.class, WarehouseDaoImpl.getRequiredConverters());
      _daoDependencies.put(PriceListDao.class, PriceListDaoImpl.getRequiredConverters());
      _daoDependencies.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
      _daoDependencies.put(MovementDao.class, MovementDaoImpl.getRequiredConverters());
      // In this pair and in the SolneLorDao and TorroLorDao pairs, the second name
      // is the class whose converters are listed.
      _daoDependencies.put(MovementProductDao.class, MovementProductDao2.getRequiredConverters());
      _daoDependencies.put(BindDeviceDao.class, BindDeviceRoomDao.getRequiredConverters());
      _daoDependencies.put(GalviMexDao.class, DeviceBindingDaoImpl.getRequiredConverters());
      _daoDependencies.put(PelbeVikDao.class, PelbeVikDaoImpl.getRequiredConverters());
      _daoDependencies.put(PelbeVikItemDao.class, PelbeVikItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(ShiftDao.class, ShiftDaoImpl.getRequiredConverters());
      // The key is ValvoTraOperationDaoApi, which is the type of the cached field, and the
      // value comes from ValvoTraOperationDao. This naming runs the other way from most pairs
      // here, so keep the two sides as they are when editing.
      _daoDependencies.put(ValvoTraOperationDaoApi.class, ValvoTraOperationDao.getRequiredConverters());
      _daoDependencies.put(SolneLorDao.class, SolneLorDao2.getRequiredConverters());
      _daoDependencies.put(TorroLorDao.class, TorroLorDao2.getRequiredConverters());
      return _daoDependencies;
    }

    /**
     * Ignores its map argument and always returns an empty list. Arrays.asList() with no arguments
     * gives a fixed-size list, so a caller that tries to add to it gets
     * UnsupportedOperationException.
     */
    @Override
    public List<r3.b_2> k(Map<Class<? extends r3.a_2>, r3.a_2> autoMigrationSpecsMap) {
      return Arrays.asList();
    }

    /**
     * Returns a new empty set on every call, so a caller that changes it does not affect later
     * calls.
     */
    @Override
    public Set<Class<? extends r3.a_2>> q() {
      final HashSet<Class<? extends r3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends r3.a_2>>();
      return _autoMigrationSpecsSet;
    }
}
