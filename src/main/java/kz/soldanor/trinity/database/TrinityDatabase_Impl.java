/*
 * Implements the database behind TrinityDatabase on top of Room. It declares the whole SQLite
 * schema: tables, foreign keys, indexes, three views and the room_master_table identity row. It
 * checks an existing file against that schema and hands out one lazily built DAO object per
 * getter. On a new file RoomOpenHelper calls createAllTables and then onCreate, and a version
 * upgrade ends with onValidateSchema and validateViews. Every open goes through onOpen, which
 * turns foreign keys on for the connection and starts the invalidation tracker, whose table and
 * view lists must name exactly what createAllTables builds. clearAllTables empties every table in
 * one transaction, with foreign-key checks deferred or switched off so that parents can be deleted
 * before their children.
 */
package kz.soldanor.trinity.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.acceptance.model.AcceptanceDao;
import app.acceptance.model.AcceptanceDaoImpl;
import acceptancedetail.db.AcceptanceDetailDao;
import app.acceptance2.AcceptancePaymentDao;
import app.acceptance2.AcceptancePaymentDaoImpl;
import app.acceptance4.AcceptanceProductDao;
import app.acceptance4.AcceptanceProductDaoImpl;
import acceptanceproductdetail.data.AcceptanceProductDetailDao;
import acceptanceproductdetail.data.AcceptanceProductDetailDaoImpl;
import app.valvotra.ValvoTraOperationRepository;
import app.valvotra.ValvoTraOperationDao;
import app.bankaccount2.BankAccountDao;
import app.bankaccount2.BankAccountDaoImpl;
import bankreference.BankReferenceDao;
import bankreference.BankReferenceDaoImpl;
import app.barcode2.BarcodeDao;
import app.barcode2.BarcodeDaoImpl;
import app.device.BindDeviceDao;
import app.device.BindDeviceRoomDao;
import devicebinding.db.DeviceBindingDao;
import devicebinding.db.DeviceBindingDaoImpl;
import cashbox.data.CashboxDao;
import cashbox.data.CashboxDaoImpl;
import app.cashless3.CashlessPaymentDao;
import app.cashless3.CashlessPaymentDaoImpl;
import catalog2.CatalogProductDao;
import catalog2.CatalogProductDaoImpl;
import centralclassifier.CentralClassifierDao;
import centralclassifier.CentralClassifierDaoImpl;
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
import app.movement.db.MovementProductDaoImpl;
import organization.data.OrganizationDao;
import organization.data.OrganizationDaoImpl;
import app.domain.outlet.OutletDao;
import app.domain.outlet.OutletDaoImpl;
import app.outlet.dao.OutletDetailsDao;
import app.posting2.PostingDao;
import app.posting2.PostingDaoImpl;
import app.posting.data.PostingItemDao;
import app.posting.data.PostingItemDaoImpl;
import app.data.pricelist.PriceListDao;
import app.data.pricelist.PriceListDaoImpl;
import app.pricelist.data.PriceListItemDao;
import app.pricelist.data.PriceListItemDaoImpl;
import app.returnsupplier.ReturnSupplierDao;
import app.returnsupplier.ReturnSupplierDaoImpl;
import app.torsania.ReturnSupplierProductDao;
import app.torsania.ReturnSupplierProductRoomDao;
import app.returns.db.ReturnSupplierPurposeDao;
import app.returns.db.ReturnSupplierPurposeDaoImpl;
import app.saledraft.SaleDraftDao;
import app.saledraft.SaleDraftDaoImpl;
import app.saledraftitem.SaleDraftItemDao;
import app.saledraftitem.SaleDraftItemDaoImpl;
import app.settings.SettingsDao;
import app.settings.SettingsDaoImpl;
import shift.dao.ShiftDao;
import shift.dao.ShiftDaoImpl;
import app.supplier.SupplierDao;
import app.supplier.SupplierDaoImpl;
import app.sync.dao.SynchronizationDao;
import app.sync.dao.SynchronizationDaoImpl;
import app.ticket.data.TicketDao;
import app.ticket.data.TicketDaoImpl;
import app.ticket.dao.TicketDetailDao;
import app.ticket5.TicketItemDao;
import app.ticket5.TicketItemDaoImpl;
import app.ticket6.TicketItemDetailDao;
import app.ticket6.TicketItemDetailDaoImpl;
import app.ticketpayment.TicketPaymentDao;
import app.ticketpayment.TicketPaymentDaoImpl;
import db.user.UserDao;
import db.user.UserDaoImpl;
import app.domain.warehouse.WarehouseDao;
import app.domain.warehouse.WarehouseDaoImpl;
import app.warehouseitem.WarehouseItemDao;
import app.warehouseitem.WarehouseItemDaoImpl;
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

/**
 * Concrete database class. Its own state is only the DAO cache fields below; mDatabase and
 * mCallbacks, used inside the open-helper delegate, are inherited. The table list appears in five
 * places that must agree: createAllTables, onValidateSchema with validateViews,
 * createInvalidationTracker, dropAllTables and clearAllTables. A table added to one and not the
 * others is either not created, not checked, not observed, not dropped or not cleared.
 */
public final class TrinityDatabase_Impl extends TrinityDatabase {
  /**
   * Each of these fields caches the single DAO object its getter builds. Being volatile lets the
   * getter's first null check run without a lock and still see a fully constructed object written
   * by another thread. No code in this class sets a field back to null, so after the first call a
   * getter returns the same instance for the life of this database object.
   */
  private volatile TicketPaymentDao _ticketPaymentDao;

  /**
   * Filled by factsDao() with a FactDaoImpl; the implementation name is singular while the
   * interface is plural. getRequiredTypeConverters pairs the same two classes, so a rename has to
   * change both places.
   */
  private volatile FactsDao _factsDao;

  /**
   * Filled by warehouseItemDao(); like every cache field here, it stays null until the getter is
   * first called, so an unused DAO is never constructed.
   */
  private volatile WarehouseItemDao _warehouseItemDao;

  private volatile InventoryDao _inventoryDao;

  /**
   * Holds an InventoryItemRoomDao rather than a class with the Impl suffix; inventoryItemDao() and
   * the converter map must both name this class.
   */
  private volatile InventoryItemDao _inventoryItemDao;

  /**
   * Cache for postingDao(); the posting table it is named after has four parent tables, all with
   * NO ACTION foreign keys.
   */
  private volatile PostingDao _postingDao;

  private volatile PostingItemDao _postingItemDao;

  /**
   * Holds a WriteoffPurposeDaoImpl, whose lower-case "off" differs from the interface name
   * WriteOffPurposeDao; both the getter and the converter map use that exact spelling.
   */
  private volatile WriteOffPurposeDao _writeOffPurposeDao;

  private volatile WriteOffDao _writeOffDao;

  private volatile WriteOffItemDao _writeOffItemDao;

  private volatile SupplierDao _supplierDao;

  /**
   * Cache for acceptanceDao(), holding the AcceptanceDaoImpl imported from app.acceptance.model.
   * Do not confuse it with the detail DAO below, whose implementation has the same simple name in
   * another package.
   */
  private volatile AcceptanceDao _acceptanceDao;

  /**
   * Holds an acceptancedetail.db.AcceptanceDaoImpl. That class shares its simple name with the
   * imported AcceptanceDaoImpl, which is why the getter and the converter map both spell it with
   * its package.
   */
  private volatile AcceptanceDetailDao _acceptanceDetailDao;

  private volatile AcceptanceProductDao _acceptanceProductDao;

  private volatile AcceptanceProductDetailDao _acceptanceProductDetailDao;

  private volatile BankReferenceDao _bankReferenceDao;

  private volatile BankAccountDao _bankAccountDao;

  private volatile ReturnSupplierDao _returnSupplierDao;

  /**
   * Holds a ReturnSupplierProductRoomDao; that class is constructed in returnSupplierProductDao()
   * and its converters are listed under ReturnSupplierProductDao.
   */
  private volatile ReturnSupplierProductDao _returnSupplierProductDao;

  private volatile ReturnSupplierPurposeDao _returnSupplierPurposeDao;

  private volatile OutletDao _outletDao;

  /**
   * Holds an app.outlet.dao.OutletDaoImpl, which is not the OutletDaoImpl imported from
   * app.domain.outlet used for _outletDao. Two different outlet DAO objects can therefore exist
   * side by side.
   */
  private volatile OutletDetailsDao _outletDetailsDao;

  private volatile GroupProductDao _groupProductDao;

  private volatile DebtorDao _debtorDao;

  private volatile DebtDao _debtDao;

  /**
   * Cache for synchronizationDao(). The synchronization table has no foreign keys, so nothing this
   * DAO writes there is checked against other tables by SQLite.
   */
  private volatile SynchronizationDao _synchronizationDao;

  private volatile WarehouseDao _warehouseDao;

  private volatile PriceListDao _priceListDao;

  private volatile SettingsDao _settingsDao;

  private volatile MovementDao _movementDao;

  private volatile MovementProductDao _movementProductDao;

  /**
   * Holds a BindDeviceRoomDao. It is separate from _deviceBindingDao just below; each getter
   * builds its own object and neither reuses the other.
   */
  private volatile BindDeviceDao _bindDeviceDao;

  /**
   * Holds the DeviceBindingDaoImpl built by deviceBindingDao(); an independent instance from the
   * BindDeviceDao above, with its own converter entry.
   */
  private volatile DeviceBindingDao _deviceBindingDao;

  private volatile SaleDraftDao _saleDraftDao;

  private volatile SaleDraftItemDao _saleDraftItemDao;

  private volatile ShiftDao _shiftDao;

  /**
   * Typed as ValvoTraOperationRepository but filled with a ValvoTraOperationDao instance. The
   * assignment compiles only because that class is assignable to the repository type.
   */
  private volatile ValvoTraOperationRepository _valvoTraOperationDao;

  private volatile AcceptancePaymentDao _acceptancePaymentDao;

  private volatile CashlessPaymentDao _cashlessPaymentDao;

  private volatile UserDao _userDao;

  /**
   * Holds a MeasureDao_Impl, the one implementation here written with an underscore suffix; the
   * getter and the converter map both use that name.
   */
  private volatile MeasureDao _measureDao;

  private volatile CentralClassifierDao _centralClassifierDao;

  private volatile BarcodeDao _barcodeDao;

  private volatile CatalogProductDao _catalogProductDao;

  /**
   * Cache for priceListItemDao(); its table is also read by the price_list_item_active view, which
   * the invalidation tracker maps back to price_list_item.
   */
  private volatile PriceListItemDao _priceListItemDao;

  private volatile OrganizationDao _organizationDao;

  private volatile CashboxDao _cashboxDao;

  private volatile TicketDao _ticketDao;

  /**
   * Holds an app.ticket.dao.TicketDaoImpl for the TicketDetailDao interface. That class is not the
   * TicketDaoImpl imported from app.ticket.data behind _ticketDao, even though both simple names
   * are equal.
   */
  private volatile TicketDetailDao _ticketDetailDao;

  private volatile TicketItemDao _ticketItemDao;

  private volatile TicketItemDetailDao _ticketItemDetailDao;

  /**
   * Returns the single UserDaoImpl for this database and builds it on first use. The scheme,
   * repeated in every DAO getter below, is an unlocked read of the volatile field, then a second
   * check under the database's own monitor, so two threads that both saw null still create only
   * one instance.
   */
  @Override
  public UserDao userDao() {
    // Fast path: once the field is set, callers never take the lock. The field is read a second
    // time in the return, which is harmless because it never goes back to null.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on this database object, the monitor shared by every getter here. First-time
      // creation of different DAOs is therefore serialised, and it also contends with any other
      // code that synchronises on this instance.
      synchronized(this) {
        // Re-check under the lock: another thread may have built the DAO between the unlocked read
        // and acquiring the monitor. Without this check both threads would construct one, the
        // second write would replace the first, and early callers would keep an orphaned instance.
        if(_userDao == null) {
          // The constructor runs inside the lock. If it throws, the exception leaves the
          // synchronized block, the field stays null, and the next call tries again.
          _userDao = new UserDaoImpl(this);
        }
        // Returns the field as read under the lock, so every thread that entered this block gets
        // the instance that won.
        return _userDao;
      }
    }
  }

  /**
   * Returns the shared WarehouseDaoImpl, built on first call with the same double-checked locking
   * as userDao. All callers on all threads receive the same object, so anything it holds is shared
   * between them.
   */
  @Override
  public WarehouseDao warehouseDao() {
    // Unlocked read of the volatile field; a non-null value is always a fully constructed DAO,
    // because the write happens only after the constructor has returned.
    if (_warehouseDao != null) {
      return _warehouseDao;
    } else {
      // Only the first calls, which still find null, reach this lock; after that the fast path
      // above answers.
      synchronized(this) {
        if(_warehouseDao == null) {
          _warehouseDao = new WarehouseDaoImpl(this);
        }
        return _warehouseDao;
      }
    }
  }

  /**
   * Lazily creates and caches the WarehouseItemDaoImpl. The warehouseItem table it is named after
   * is also read by the warehouse_item_active view.
   */
  @Override
  public WarehouseItemDao warehouseItemDao() {
    if (_warehouseItemDao != null) {
      return _warehouseItemDao;
    } else {
      // If two threads arrive here at once, the first to hold the monitor creates the DAO and the
      // second finds it already set in the inner check.
      synchronized(this) {
        if(_warehouseItemDao == null) {
          _warehouseItemDao = new WarehouseItemDaoImpl(this);
        }
        return _warehouseItemDao;
      }
    }
  }

  /**
   * Returns the single WriteOffDaoImpl for this database, creating it on first use under the
   * database monitor.
   */
  @Override
  public WriteOffDao writeOffDao() {
    if (_writeOffDao != null) {
      return _writeOffDao;
    } else {
      // Lock shared with every other getter; a slow first construction here briefly delays first
      // construction of any other DAO.
      synchronized(this) {
        if(_writeOffDao == null) {
          _writeOffDao = new WriteOffDaoImpl(this);
        }
        return _writeOffDao;
      }
    }
  }

  /**
   * The method name must be the parent's accessor name (writeOffItemDao); the field name does not
   * need to match it.
   */
  @Override
  public WriteOffItemDao writeOffItemDao() {
    // Unlocked read; once writeOffItemDao() has run once, this branch answers every later call.
    if (_writeOffItemDao != null) {
      return _writeOffItemDao;
    } else {
      synchronized(this) {
        // Second null test under the lock keeps construction to once, even if several threads
        // passed the first test together.
        if(_writeOffItemDao == null) {
          _writeOffItemDao = new WriteOffItemDaoImpl(this);
        }
        // The field is read under the lock, so the value returned is the one just stored or the
        // one another thread stored first.
        return _writeOffItemDao;
      }
    }
  }

  /**
   * As with the write-off item getter, the override name follows the parent class.
   */
  @Override
  public WriteOffPurposeDao writeOffPurposeDao() {
    // Fast path for the cached purpose DAO, without locking.
    if (_writeOffPurposeDao != null) {
      return _writeOffPurposeDao;
    } else {
      synchronized(this) {
        if(_writeOffPurposeDao == null) {
          // Builds WriteoffPurposeDaoImpl, spelled with lower-case "off" unlike the interface; the
          // converter map names the same class.
          _writeOffPurposeDao = new WriteoffPurposeDaoImpl(this);
        }
        return _writeOffPurposeDao;
      }
    }
  }

  /**
   * Returns the shared AcceptanceDaoImpl from app.acceptance.model. It is not the
   * AcceptanceDaoImpl that acceptanceDetailDao() builds, although the simple names match.
   */
  @Override
  public AcceptanceDao acceptanceDao() {
    if (_acceptanceDao != null) {
      return _acceptanceDao;
    } else {
      // Same monitor as every getter; held only while the first instance is constructed.
      synchronized(this) {
        if(_acceptanceDao == null) {
          _acceptanceDao = new AcceptanceDaoImpl(this);
        }
        return _acceptanceDao;
      }
    }
  }

  /**
   * Returns the DAO behind the AcceptanceDetailDao interface. It is created lazily like the
   * others, but from a different package than the import list's AcceptanceDaoImpl.
   */
  @Override
  public AcceptanceDetailDao acceptanceDetailDao() {
    if (_acceptanceDetailDao != null) {
      return _acceptanceDetailDao;
    } else {
      synchronized(this) {
        if(_acceptanceDetailDao == null) {
          // Fully qualified, because AcceptanceDaoImpl alone already means
          // app.acceptance.model.AcceptanceDaoImpl in this file. Dropping the package would pick
          // the wrong class and fail to compile, since that class is assigned to a different
          // interface.
          _acceptanceDetailDao = new acceptancedetail.db.AcceptanceDaoImpl(this);
        }
        return _acceptanceDetailDao;
      }
    }
  }

  /**
   * Returns the shared AcceptancePaymentDaoImpl; the acceptance_payment table it is named after
   * references acceptance with a NO ACTION key.
   */
  @Override
  public AcceptancePaymentDao acceptancePaymentDao() {
    if (_acceptancePaymentDao != null) {
      return _acceptancePaymentDao;
    } else {
      synchronized(this) {
        if(_acceptancePaymentDao == null) {
          // Constructed at most once per database object; a second database object gets its own
          // DAO instances.
          _acceptancePaymentDao = new AcceptancePaymentDaoImpl(this);
        }
        return _acceptancePaymentDao;
      }
    }
  }

  /**
   * Lazily builds and caches the AcceptanceProductDaoImpl, following the same double-checked
   * scheme.
   */
  @Override
  public AcceptanceProductDao acceptanceProductDao() {
    if (_acceptanceProductDao != null) {
      return _acceptanceProductDao;
    } else {
      // Entered only while the cache is empty.
      synchronized(this) {
        if(_acceptanceProductDao == null) {
          _acceptanceProductDao = new AcceptanceProductDaoImpl(this);
        }
        return _acceptanceProductDao;
      }
    }
  }

  /**
   * Returns the single AcceptanceProductDetailDaoImpl. It is independent of
   * acceptanceProductDao(); the two getters never share an instance.
   */
  @Override
  public AcceptanceProductDetailDao acceptanceProductDetailDao() {
    if (_acceptanceProductDetailDao != null) {
      return _acceptanceProductDetailDao;
    } else {
      synchronized(this) {
        if(_acceptanceProductDetailDao == null) {
          // Construction under the lock, so a constructor exception leaves the field null for a
          // later retry.
          _acceptanceProductDetailDao = new AcceptanceProductDetailDaoImpl(this);
        }
        return _acceptanceProductDetailDao;
      }
    }
  }

  /**
   * Typed as ValvoTraOperationRepository (the DAO interface that ValvoTraOperationDao implements),
   * but created and cached the same way, once per database instance.
   */
  @Override
  public ValvoTraOperationRepository valvoTraOperationDao() {
    // Unlocked read of the repository-typed field.
    if (_valvoTraOperationDao != null) {
      return _valvoTraOperationDao;
    } else {
      synchronized(this) {
        if(_valvoTraOperationDao == null) {
          // Creates a ValvoTraOperationDao and stores it in the ValvoTraOperationRepository field.
          // Callers only ever see the repository type.
          _valvoTraOperationDao = new ValvoTraOperationDao(this);
        }
        return _valvoTraOperationDao;
      }
    }
  }

  /**
   * Returns the shared BankAccountDaoImpl, created on first call. Its table, bank_account_entity,
   * references supplier and bank_reference.
   */
  @Override
  public BankAccountDao bankAccountDao() {
    if (_bankAccountDao != null) {
      return _bankAccountDao;
    } else {
      // The inner block runs only while the field is still null.
      synchronized(this) {
        if(_bankAccountDao == null) {
          _bankAccountDao = new BankAccountDaoImpl(this);
        }
        return _bankAccountDao;
      }
    }
  }

  /**
   * Returns the single BankReferenceDaoImpl, created under the database monitor the first time it
   * is needed.
   */
  @Override
  public BankReferenceDao bankReferenceDao() {
    if (_bankReferenceDao != null) {
      return _bankReferenceDao;
    } else {
      synchronized(this) {
        if(_bankReferenceDao == null) {
          // Passes this database to the constructor; the same database object is handed to every
          // DAO built here.
          _bankReferenceDao = new BankReferenceDaoImpl(this);
        }
        return _bankReferenceDao;
      }
    }
  }

  /**
   * Returns the shared BarcodeDaoImpl. Barcode rows follow catalog_product through CASCADE keys,
   * so deleting a product also removes its barcodes whatever this DAO does.
   */
  @Override
  public BarcodeDao barcodeDao() {
    if (_barcodeDao != null) {
      return _barcodeDao;
    } else {
      synchronized(this) {
        if(_barcodeDao == null) {
          // First and only construction for this database object.
          _barcodeDao = new BarcodeDaoImpl(this);
        }
        return _barcodeDao;
      }
    }
  }

  /**
   * Returns a BindDeviceRoomDao behind the BindDeviceDao interface, built once and cached in
   * _bindDeviceDao.
   */
  @Override
  public BindDeviceDao bindDeviceDao() {
    if (_bindDeviceDao != null) {
      return _bindDeviceDao;
    } else {
      synchronized(this) {
        if(_bindDeviceDao == null) {
          // The implementation class name ends in RoomDao rather than Impl;
          // getRequiredTypeConverters lists the same class for BindDeviceDao.
          _bindDeviceDao = new BindDeviceRoomDao(this);
        }
        return _bindDeviceDao;
      }
    }
  }

  /**
   * Returns the DeviceBindingDaoImpl. It is a second, separate device DAO next to bindDeviceDao(),
   * with its own field and converter entry.
   */
  @Override
  public DeviceBindingDao deviceBindingDao() {
    if (_deviceBindingDao != null) {
      return _deviceBindingDao;
    } else {
      synchronized(this) {
        if(_deviceBindingDao == null) {
          // Built only if the re-check under the lock still finds null.
          _deviceBindingDao = new DeviceBindingDaoImpl(this);
        }
        return _deviceBindingDao;
      }
    }
  }

  /**
   * Returns the shared CashboxDaoImpl, created lazily with the common double-checked locking.
   */
  @Override
  public CashboxDao cashboxDao() {
    if (_cashboxDao != null) {
      return _cashboxDao;
    } else {
      synchronized(this) {
        if(_cashboxDao == null) {
          // Construction happens once; later calls take the unlocked branch.
          _cashboxDao = new CashboxDaoImpl(this);
        }
        return _cashboxDao;
      }
    }
  }

  /**
   * Returns the single CashlessPaymentDaoImpl; the cashless_payment table it is named after has no
   * foreign keys.
   */
  @Override
  public CashlessPaymentDao cashlessPaymentDao() {
    if (_cashlessPaymentDao != null) {
      return _cashlessPaymentDao;
    } else {
      synchronized(this) {
        if(_cashlessPaymentDao == null) {
          // The instance is created under the lock and published through the volatile field.
          _cashlessPaymentDao = new CashlessPaymentDaoImpl(this);
        }
        return _cashlessPaymentDao;
      }
    }
  }

  /**
   * Returns the shared CatalogProductDaoImpl. Most stock and sale tables point at catalog_product,
   * so deletes through this DAO are rejected while any NO ACTION child row still names the
   * product.
   */
  @Override
  public CatalogProductDao catalogProductDao() {
    if (_catalogProductDao != null) {
      return _catalogProductDao;
    } else {
      synchronized(this) {
        if(_catalogProductDao == null) {
          // Created once per database object.
          _catalogProductDao = new CatalogProductDaoImpl(this);
        }
        return _catalogProductDao;
      }
    }
  }

  /**
   * Returns the single CentralClassifierDaoImpl. Its table is read, together with catalog_product,
   * by the central_classifier_with_product_count view.
   */
  @Override
  public CentralClassifierDao centralClassifierDao() {
    if (_centralClassifierDao != null) {
      return _centralClassifierDao;
    } else {
      synchronized(this) {
        if(_centralClassifierDao == null) {
          // Built under the lock the first time only.
          _centralClassifierDao = new CentralClassifierDaoImpl(this);
        }
        return _centralClassifierDao;
      }
    }
  }

  /**
   * Returns the shared DebtDaoImpl, created on first use.
   */
  @Override
  public DebtDao debtDao() {
    if (_debtDao != null) {
      return _debtDao;
    } else {
      synchronized(this) {
        if(_debtDao == null) {
          // The constructor receives this database; a failure here propagates to the caller and
          // leaves no cached value.
          _debtDao = new DebtDaoImpl(this);
        }
        return _debtDao;
      }
    }
  }

  /**
   * Returns the single DebtorDaoImpl. Debt rows reference debtor with NO ACTION, so a debtor that
   * still has debts cannot be deleted.
   */
  @Override
  public DebtorDao debtorDao() {
    if (_debtorDao != null) {
      return _debtorDao;
    } else {
      synchronized(this) {
        if(_debtorDao == null) {
          // Constructed once under the shared monitor.
          _debtorDao = new DebtorDaoImpl(this);
        }
        return _debtorDao;
      }
    }
  }

  /**
   * Returns the FactDaoImpl behind FactsDao, created lazily and cached in _factsDao.
   */
  @Override
  public FactsDao factsDao() {
    if (_factsDao != null) {
      return _factsDao;
    } else {
      synchronized(this) {
        if(_factsDao == null) {
          // Creates FactDaoImpl, the singular-named class that the converter map also pairs with
          // FactsDao.
          _factsDao = new FactDaoImpl(this);
        }
        return _factsDao;
      }
    }
  }

  /**
   * Returns the shared GroupProductDaoImpl for groupProduct and its link table, created on first
   * call.
   */
  @Override
  public GroupProductDao groupProductDao() {
    if (_groupProductDao != null) {
      return _groupProductDao;
    } else {
      synchronized(this) {
        if(_groupProductDao == null) {
          // Built only when the inner check still sees null.
          _groupProductDao = new GroupProductDaoImpl(this);
        }
        return _groupProductDao;
      }
    }
  }

  /**
   * Returns the single InventoryDaoImpl, created under the database monitor on first use.
   */
  @Override
  public InventoryDao inventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          // One construction per database object; later calls return this instance.
          _inventoryDao = new InventoryDaoImpl(this);
        }
        return _inventoryDao;
      }
    }
  }

  /**
   * Returns an InventoryItemRoomDao behind the InventoryItemDao interface, built once.
   */
  @Override
  public InventoryItemDao inventoryItemDao() {
    if (_inventoryItemDao != null) {
      return _inventoryItemDao;
    } else {
      synchronized(this) {
        if(_inventoryItemDao == null) {
          // Implementation named with the RoomDao suffix; the converter map uses the same class
          // under InventoryItemDao.
          _inventoryItemDao = new InventoryItemRoomDao(this);
        }
        return _inventoryItemDao;
      }
    }
  }

  /**
   * Returns the MeasureDao_Impl behind MeasureDao, created lazily.
   */
  @Override
  public MeasureDao measureDao() {
    if (_measureDao != null) {
      return _measureDao;
    } else {
      synchronized(this) {
        if(_measureDao == null) {
          // MeasureDao_Impl is the underscore-suffixed class also named in
          // getRequiredTypeConverters.
          _measureDao = new MeasureDao_Impl(this);
        }
        return _measureDao;
      }
    }
  }

  /**
   * Returns the shared MovementDaoImpl from app.data.movement, created on first call.
   */
  @Override
  public MovementDao movementDao() {
    if (_movementDao != null) {
      return _movementDao;
    } else {
      synchronized(this) {
        if(_movementDao == null) {
          // Created once; this is the only place the field is written.
          _movementDao = new MovementDaoImpl(this);
        }
        return _movementDao;
      }
    }
  }

  /**
   * Returns the single MovementProductDaoImpl. movement_product rows reference both movement and
   * catalog_product with NO ACTION keys.
   */
  @Override
  public MovementProductDao movementProductDao() {
    if (_movementProductDao != null) {
      return _movementProductDao;
    } else {
      synchronized(this) {
        if(_movementProductDao == null) {
          // Constructed under the shared lock on first use only.
          _movementProductDao = new MovementProductDaoImpl(this);
        }
        return _movementProductDao;
      }
    }
  }

  /**
   * Returns the shared OrganizationDaoImpl. user, outlet and price_list all reference
   * organization.id.
   */
  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          // First construction, guarded by the inner null check.
          _organizationDao = new OrganizationDaoImpl(this);
        }
        return _organizationDao;
      }
    }
  }

  /**
   * Returns the OutletDaoImpl from app.domain.outlet. The outlet-details getter builds a different
   * class of the same simple name.
   */
  @Override
  public OutletDao outletDao() {
    if (_outletDao != null) {
      return _outletDao;
    } else {
      synchronized(this) {
        if(_outletDao == null) {
          // Uses the imported OutletDaoImpl; the app.outlet.dao class of the same name is only
          // reached through its full name.
          _outletDao = new OutletDaoImpl(this);
        }
        return _outletDao;
      }
    }
  }

  /**
   * Builds the tracker that records which tables change, so observers of a table or view can be
   * notified. The base class uses it; nothing in this class calls this method directly.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty map: no table is mapped to a shadow table, so every table is tracked under its own
    // name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the base tables it reads, so that an observer registered on a view name is
    // notified when any of those tables changes. Views themselves never receive writes.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(3);
    // The product-count view joins both tables. A change in either invalidates it: setting one
    // product's status from 0 to 1 changes its classifier's productCount even though no
    // central_classifier row was touched.
    HashSet<String> _tables_0 = new HashSet<String>(2);
    _tables_0.add("central_classifier");
    _tables_0.add("catalog_product");
    _viewTables.put("central_classifier_with_product_count", _tables_0);
    // price_list_item_active reads only price_list_item, so writes to that table are the only ones
    // that invalidate it.
    HashSet<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("price_list_item");
    _viewTables.put("price_list_item_active", _tables_1);
    // warehouse_item_active reads only warehouseItem, whose name is camel case, unlike most table
    // names here.
    HashSet<String> _tables_2 = new HashSet<String>(1);
    _tables_2.add("warehouseItem");
    _viewTables.put("warehouse_item_active", _tables_2);
    // Every table from createAllTables, in the same order. A table left out here would never
    // notify observers when written. Names must match exactly, including case styles such as
    // warehouseItem and groupProductCrossRef.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "measure","central_classifier","barcode","catalog_product","price_list_item","user","organization","cashbox","ticket","ticket_item","ticket_payment","facts","warehouseItem","inventory","inventory_item","posting","posting_item","writeoff_purpose","writeoff","write_off_item","supplier","acceptance","acceptance_product","bank_reference","bank_account_entity","return_supplier","return_supplier_product","return_supplier_purpose","outlet","groupProduct","groupProductCrossRef","debtor","debt","synchronization","warehouse","price_list","settings","movement","movement_product","bind_device","sale_draft","sale_draft_item","shift","valvoTraOperation","acceptance_payment","cashless_payment");
  }

  /**
   * Returns the DAO for the OutletDetailsDao interface, built lazily and cached in
   * _outletDetailsDao.
   */
  @Override
  public OutletDetailsDao outletDetailsDao() {
    if (_outletDetailsDao != null) {
      return _outletDetailsDao;
    } else {
      synchronized(this) {
        if(_outletDetailsDao == null) {
          // Fully qualified because the simple name OutletDaoImpl already means the
          // app.domain.outlet class used by outletDao().
          _outletDetailsDao = new app.outlet.dao.OutletDaoImpl(this);
        }
        return _outletDetailsDao;
      }
    }
  }

    /**
     * Returns the shared PostingDaoImpl, created on first use.
     */
    @Override
    public PostingDao postingDao() {
      if (_postingDao != null) {
        return _postingDao;
      } else {
        synchronized(this) {
          if(_postingDao == null) {
            // Constructed once; later callers skip the lock entirely.
            _postingDao = new PostingDaoImpl(this);
          }
          return _postingDao;
        }
      }
    }

    /**
     * Returns the single PostingItemDaoImpl. Its table lets postingId be NULL, so SQLite does not
     * require an item to belong to a posting.
     */
    @Override
    public PostingItemDao postingItemDao() {
      if (_postingItemDao != null) {
        return _postingItemDao;
      } else {
        synchronized(this) {
          if(_postingItemDao == null) {
            // Built under the lock while the cache is still empty.
            _postingItemDao = new PostingItemDaoImpl(this);
          }
          return _postingItemDao;
        }
      }
    }

    /**
     * Returns the shared PriceListDaoImpl, created lazily.
     */
    @Override
    public PriceListDao priceListDao() {
      if (_priceListDao != null) {
        return _priceListDao;
      } else {
        synchronized(this) {
          if(_priceListDao == null) {
            // price_list_item rows reference price_list with NO ACTION, so a price list that still
            // has items cannot be deleted through this DAO.
            _priceListDao = new PriceListDaoImpl(this);
          }
          return _priceListDao;
        }
      }
    }

    /**
     * Returns the single PriceListItemDaoImpl, created under the database monitor on first call.
     */
    @Override
    public PriceListItemDao priceListItemDao() {
      if (_priceListItemDao != null) {
        return _priceListItemDao;
      } else {
        synchronized(this) {
          if(_priceListItemDao == null) {
            // Constructed once per database object.
            _priceListItemDao = new PriceListItemDaoImpl(this);
          }
          return _priceListItemDao;
        }
      }
    }

    /**
     * Returns the shared ReturnSupplierDaoImpl, created on first use.
     */
    @Override
    public ReturnSupplierDao returnSupplierDao() {
      if (_returnSupplierDao != null) {
        return _returnSupplierDao;
      } else {
        synchronized(this) {
          if(_returnSupplierDao == null) {
            // First and only construction for this database object.
            _returnSupplierDao = new ReturnSupplierDaoImpl(this);
          }
          return _returnSupplierDao;
        }
      }
    }

    /**
     * Returns a ReturnSupplierProductRoomDao behind ReturnSupplierProductDao, built once.
     */
    @Override
    public ReturnSupplierProductDao returnSupplierProductDao() {
      if (_returnSupplierProductDao != null) {
        return _returnSupplierProductDao;
      } else {
        synchronized(this) {
          if(_returnSupplierProductDao == null) {
            // Uses the RoomDao-suffixed implementation, the same class that the converter map
            // lists for this interface.
            _returnSupplierProductDao = new ReturnSupplierProductRoomDao(this);
          }
          return _returnSupplierProductDao;
        }
      }
    }

    /**
     * Returns the single ReturnSupplierPurposeDaoImpl, created lazily.
     */
    @Override
    public ReturnSupplierPurposeDao returnSupplierPurposeDao() {
      if (_returnSupplierPurposeDao != null) {
        return _returnSupplierPurposeDao;
      } else {
        synchronized(this) {
          if(_returnSupplierPurposeDao == null) {
            // Built only if the re-check under the lock finds null.
            _returnSupplierPurposeDao = new ReturnSupplierPurposeDaoImpl(this);
          }
          return _returnSupplierPurposeDao;
        }
      }
    }

    /**
     * Returns the shared SaleDraftDaoImpl. Deleting a sale_draft row cascades to its
     * sale_draft_item rows while foreign keys are on.
     */
    @Override
    public SaleDraftDao saleDraftDao() {
      if (_saleDraftDao != null) {
        return _saleDraftDao;
      } else {
        synchronized(this) {
          if(_saleDraftDao == null) {
            // Constructed once; the field is then read without locking.
            _saleDraftDao = new SaleDraftDaoImpl(this);
          }
          return _saleDraftDao;
        }
      }
    }

    /**
     * Returns the single SaleDraftItemDaoImpl, created on first use.
     */
    @Override
    public SaleDraftItemDao saleDraftItemDao() {
      if (_saleDraftItemDao != null) {
        return _saleDraftItemDao;
      } else {
        synchronized(this) {
          if(_saleDraftItemDao == null) {
            // Created under the shared monitor.
            _saleDraftItemDao = new SaleDraftItemDaoImpl(this);
          }
          return _saleDraftItemDao;
        }
      }
    }

    /**
     * Returns the shared SettingsDaoImpl, created lazily.
     */
    @Override
    public SettingsDao settingsDao() {
      if (_settingsDao != null) {
        return _settingsDao;
      } else {
        synchronized(this) {
          if(_settingsDao == null) {
            // One construction per database object.
            _settingsDao = new SettingsDaoImpl(this);
          }
          return _settingsDao;
        }
      }
    }

    /**
     * Returns the single ShiftDaoImpl; shift rows reference cashbox with NO ACTION.
     */
    @Override
    public ShiftDao shiftDao() {
      if (_shiftDao != null) {
        return _shiftDao;
      } else {
        synchronized(this) {
          if(_shiftDao == null) {
            // Built under the lock on first use only.
            _shiftDao = new ShiftDaoImpl(this);
          }
          return _shiftDao;
        }
      }
    }

    /**
     * Returns the shared SupplierDaoImpl. acceptance and bank_account_entity both reference
     * supplier, so deleting a supplier that they still name fails.
     */
    @Override
    public SupplierDao supplierDao() {
      if (_supplierDao != null) {
        return _supplierDao;
      } else {
        synchronized(this) {
          if(_supplierDao == null) {
            // First construction, after the inner null check.
            _supplierDao = new SupplierDaoImpl(this);
          }
          return _supplierDao;
        }
      }
    }

    /**
     * Returns the single SynchronizationDaoImpl, created lazily.
     */
    @Override
    public SynchronizationDao synchronizationDao() {
      if (_synchronizationDao != null) {
        return _synchronizationDao;
      } else {
        synchronized(this) {
          if(_synchronizationDao == null) {
            // Constructed once per database object.
            _synchronizationDao = new SynchronizationDaoImpl(this);
          }
          return _synchronizationDao;
        }
      }
    }

    /**
     * Returns the TicketDaoImpl imported from app.ticket.data. ticketDetailDao() builds a
     * different class of the same simple name.
     */
    @Override
    public TicketDao ticketDao() {
      if (_ticketDao != null) {
        return _ticketDao;
      } else {
        synchronized(this) {
          if(_ticketDao == null) {
            // The unqualified TicketDaoImpl here resolves to the import, not to app.ticket.dao.
            _ticketDao = new TicketDaoImpl(this);
          }
          return _ticketDao;
        }
      }
    }

    /**
     * Returns the DAO for TicketDetailDao, built lazily and cached separately from ticketDao().
     */
    @Override
    public TicketDetailDao ticketDetailDao() {
      if (_ticketDetailDao != null) {
        return _ticketDetailDao;
      } else {
        synchronized(this) {
          if(_ticketDetailDao == null) {
            // Fully qualified to reach app.ticket.dao.TicketDaoImpl, because the simple name is
            // taken by the import used in ticketDao().
            _ticketDetailDao = new app.ticket.dao.TicketDaoImpl(this);
          }
          return _ticketDetailDao;
        }
      }
    }

    /**
     * Returns the shared TicketItemDaoImpl, created on first call.
     */
    @Override
    public TicketItemDao ticketItemDao() {
      if (_ticketItemDao != null) {
        return _ticketItemDao;
      } else {
        synchronized(this) {
          if(_ticketItemDao == null) {
            // Constructed once under the lock.
            _ticketItemDao = new TicketItemDaoImpl(this);
          }
          return _ticketItemDao;
        }
      }
    }

    /**
     * Returns the single TicketItemDetailDaoImpl, independent of ticketItemDao().
     */
    @Override
    public TicketItemDetailDao ticketItemDetailDao() {
      if (_ticketItemDetailDao != null) {
        return _ticketItemDetailDao;
      } else {
        synchronized(this) {
          if(_ticketItemDetailDao == null) {
            // First construction, guarded by the inner check.
            _ticketItemDetailDao = new TicketItemDetailDaoImpl(this);
          }
          return _ticketItemDetailDao;
        }
      }
    }

    /**
     * Returns the shared TicketPaymentDaoImpl. Its table allows at most one row per (ticketId,
     * paymentType) pair.
     */
    @Override
    public TicketPaymentDao ticketPaymentDao() {
      if (_ticketPaymentDao != null) {
        return _ticketPaymentDao;
      } else {
        synchronized(this) {
          if(_ticketPaymentDao == null) {
            // Built once; every later call takes the unlocked fast path.
            _ticketPaymentDao = new TicketPaymentDaoImpl(this);
          }
          return _ticketPaymentDao;
        }
      }
    }

    /**
     * Tells the base class which type-converter classes each DAO needs. The map is keyed by DAO
     * interface and filled from a static getRequiredConverters() on each implementation. Room
     * checks these against the converter instances given to the database builder, so a DAO that
     * declares a converter nobody supplied fails when the database is set up.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Every interface returned by a getter above has one entry here. A new DAO getter needs a
      // matching put, naming the same implementation class the getter constructs.
      HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
      _daoDependencies.put(UserDao.class, UserDaoImpl.getRequiredConverters());
      // MeasureDao_Impl is the underscore-suffixed class that measureDao() builds.
      _daoDependencies.put(MeasureDao.class, MeasureDao_Impl.getRequiredConverters());
      _daoDependencies.put(CentralClassifierDao.class, CentralClassifierDaoImpl.getRequiredConverters());
      _daoDependencies.put(BarcodeDao.class, BarcodeDaoImpl.getRequiredConverters());
      _daoDependencies.put(CatalogProductDao.class, CatalogProductDaoImpl.getRequiredConverters());
      _daoDependencies.put(PriceListItemDao.class, PriceListItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(OrganizationDao.class, OrganizationDaoImpl.getRequiredConverters());
      _daoDependencies.put(CashboxDao.class, CashboxDaoImpl.getRequiredConverters());
      // The unqualified TicketDaoImpl is the app.ticket.data class, which is what ticketDao()
      // builds.
      _daoDependencies.put(TicketDao.class, TicketDaoImpl.getRequiredConverters());
      // Fully qualified because the imported TicketDaoImpl names a different class; this entry
      // belongs to TicketDetailDao and must use the class that ticketDetailDao() constructs.
      _daoDependencies.put(TicketDetailDao.class, app.ticket.dao.TicketDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketItemDao.class, TicketItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketItemDetailDao.class, TicketItemDetailDaoImpl.getRequiredConverters());
      _daoDependencies.put(TicketPaymentDao.class, TicketPaymentDaoImpl.getRequiredConverters());
      // The key is the plural FactsDao and the value comes from the singular FactDaoImpl, as in
      // factsDao().
      _daoDependencies.put(FactsDao.class, FactDaoImpl.getRequiredConverters());
      _daoDependencies.put(WarehouseItemDao.class, WarehouseItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(InventoryDao.class, InventoryDaoImpl.getRequiredConverters());
      // InventoryItemRoomDao, not an Impl class, backs InventoryItemDao.
      _daoDependencies.put(InventoryItemDao.class, InventoryItemRoomDao.getRequiredConverters());
      _daoDependencies.put(PostingDao.class, PostingDaoImpl.getRequiredConverters());
      _daoDependencies.put(PostingItemDao.class, PostingItemDaoImpl.getRequiredConverters());
      // WriteoffPurposeDaoImpl, spelled with lower-case "off", is the class writeOffPurposeDao()
      // builds.
      _daoDependencies.put(WriteOffPurposeDao.class, WriteoffPurposeDaoImpl.getRequiredConverters());
      _daoDependencies.put(WriteOffDao.class, WriteOffDaoImpl.getRequiredConverters());
      _daoDependencies.put(WriteOffItemDao.class, WriteOffItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(SupplierDao.class, SupplierDaoImpl.getRequiredConverters());
      // The imported AcceptanceDaoImpl from app.acceptance.model, matching acceptanceDao().
      _daoDependencies.put(AcceptanceDao.class, AcceptanceDaoImpl.getRequiredConverters());
      // The acceptancedetail.db class of the same simple name; the package keeps it apart from the
      // entry on the line before.
      _daoDependencies.put(AcceptanceDetailDao.class, acceptancedetail.db.AcceptanceDaoImpl.getRequiredConverters());
      _daoDependencies.put(AcceptanceProductDao.class, AcceptanceProductDaoImpl.getRequiredConverters());
      _daoDependencies.put(AcceptanceProductDetailDao.class, AcceptanceProductDetailDaoImpl.getRequiredConverters());
      _daoDependencies.put(BankReferenceDao.class, BankReferenceDaoImpl.getRequiredConverters());
      _daoDependencies.put(BankAccountDao.class, BankAccountDaoImpl.getRequiredConverters());
      _daoDependencies.put(ReturnSupplierDao.class, ReturnSupplierDaoImpl.getRequiredConverters());
      // ReturnSupplierProductRoomDao is the class returnSupplierProductDao() constructs.
      _daoDependencies.put(ReturnSupplierProductDao.class, ReturnSupplierProductRoomDao.getRequiredConverters());
      _daoDependencies.put(ReturnSupplierPurposeDao.class, ReturnSupplierPurposeDaoImpl.getRequiredConverters());
      // The app.domain.outlet OutletDaoImpl, matching outletDao().
      _daoDependencies.put(OutletDao.class, OutletDaoImpl.getRequiredConverters());
      // Fully qualified app.outlet.dao class, matching what outletDetailsDao() constructs.
      _daoDependencies.put(OutletDetailsDao.class, app.outlet.dao.OutletDaoImpl.getRequiredConverters());
      _daoDependencies.put(GroupProductDao.class, GroupProductDaoImpl.getRequiredConverters());
      _daoDependencies.put(DebtorDao.class, DebtorDaoImpl.getRequiredConverters());
      _daoDependencies.put(DebtDao.class, DebtDaoImpl.getRequiredConverters());
      _daoDependencies.put(SynchronizationDao.class, SynchronizationDaoImpl.getRequiredConverters());
      _daoDependencies.put(WarehouseDao.class, WarehouseDaoImpl.getRequiredConverters());
      _daoDependencies.put(PriceListDao.class, PriceListDaoImpl.getRequiredConverters());
      _daoDependencies.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
      _daoDependencies.put(MovementDao.class, MovementDaoImpl.getRequiredConverters());
      _daoDependencies.put(MovementProductDao.class, MovementProductDaoImpl.getRequiredConverters());
      // BindDeviceRoomDao backs BindDeviceDao. DeviceBindingDao on the next line is a separate
      // interface with its own implementation.
      _daoDependencies.put(BindDeviceDao.class, BindDeviceRoomDao.getRequiredConverters());
      _daoDependencies.put(DeviceBindingDao.class, DeviceBindingDaoImpl.getRequiredConverters());
      _daoDependencies.put(SaleDraftDao.class, SaleDraftDaoImpl.getRequiredConverters());
      _daoDependencies.put(SaleDraftItemDao.class, SaleDraftItemDaoImpl.getRequiredConverters());
      _daoDependencies.put(ShiftDao.class, ShiftDaoImpl.getRequiredConverters());
      // The key is ValvoTraOperationDaoApi, which is the type of the cached field, and the
      // value comes from ValvoTraOperationDao. This naming runs the other way from most pairs
      // here, so keep the two sides as they are when editing.
      _daoDependencies.put(ValvoTraOperationRepository.class, ValvoTraOperationDao.getRequiredConverters());
      // Entries after the ValvoTra one follow the plain Interface and InterfaceImpl naming again.
      _daoDependencies.put(AcceptancePaymentDao.class, AcceptancePaymentDaoImpl.getRequiredConverters());
      _daoDependencies.put(CashlessPaymentDao.class, CashlessPaymentDaoImpl.getRequiredConverters());
      // A HashMap, so lookups are by class and the insertion order above carries no meaning.
      return _daoDependencies;
    }

    /**
     * Declares no automatic migrations. The spec map passed in is not read, so every step up to
     * schema version 78 has to be covered by migrations or a fallback configured on the builder.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
      // Arrays.asList() with no arguments gives an empty, fixed-size list; adding to it throws.
      return Arrays.asList();
    }

    /**
     * Returns a new empty set on each call, consistent with the empty auto-migration list: no
     * AutoMigrationSpec instance has to be supplied to the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
      // Mutable HashSet, but empty; nothing here ever adds to it.
      return _autoMigrationSpecsSet;
    }

    /**
     * Builds the SupportSQLiteOpenHelper for the configured database. Its callback is a
     * RoomOpenHelper whose delegate holds schema version 78 and the create, drop, open, migrate
     * and validate steps. The helper factory from the configuration creates the final helper from
     * that setup.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration dbConfig) {
        // 78 is the schema version: a new file gets createAllTables, and an older one is migrated
        // and then checked by onValidateSchema. The two strings after the delegate are the
        // identity hash and the legacy hash, which RoomOpenHelper compares with the row in
        // room_master_table on open. The first string must stay equal to the value that
        // createAllTables inserts.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(dbConfig, new RoomOpenHelper.Delegate(78) {
            // Checks the database views; called after all tables are validated.
            private RoomOpenHelper.ValidationResult validateViews(SupportSQLiteDatabase _db) {
                // Expected view: the name plus the exact CREATE VIEW text. ViewInfo compares the
                // stored SQL, so this text and the statement in createAllTables must match
                // character for character; reformatting only one of them fails validation.
                final ViewInfo _viewInfoCentralClassifierWithProductCountView = new ViewInfo("central_classifier_with_product_count", "CREATE VIEW `central_classifier_with_product_count` AS SELECT c.*, COUNT(cp.id) AS productCount FROM central_classifier c LEFT JOIN catalog_product cp ON cp.lordeNixId = c.externalId AND cp.status = 0 WHERE c.status = 0 GROUP BY c.externalId ORDER BY c.parentExternalId");
                // Reads the view's SQL from the file's schema. If the view does not exist the read
                // has no SQL, which never equals the expected value.
                final ViewInfo _viewExistingCentralClassifierWithProductCountView = ViewInfo.read(_db, "central_classifier_with_product_count");
                // On mismatch the result carries both forms in its message and checking stops, so
                // the other views are not reported in the same pass.
                if (!_viewInfoCentralClassifierWithProductCountView.equals(_viewExistingCentralClassifierWithProductCountView)) {
                    return new RoomOpenHelper.ValidationResult(false, "central_classifier_with_product_count(kz.soldanor.trinity.lordenix.data.db.LordeNixWithProductCountView).\n"
                            + " Expected:\n" + _viewInfoCentralClassifierWithProductCountView + "\n"
                            + " Found:\n" + _viewExistingCentralClassifierWithProductCountView);
                }
                // Second view, checked only if the product-count view matched. Its text must match
                // the price_list_item_active statement in createAllTables exactly.
                final ViewInfo _viewInfoPriceListItemActiveView = new ViewInfo("price_list_item_active", "CREATE VIEW `price_list_item_active` AS SELECT * FROM price_list_item WHERE status = 0");
                // Same read as above, for price_list_item_active.
                final ViewInfo _viewExistingPriceListItemActiveView = ViewInfo.read(_db, "price_list_item_active");
                // A difference here returns at once and warehouse_item_active is not compared.
                if (!_viewInfoPriceListItemActiveView.equals(_viewExistingPriceListItemActiveView)) {
                    return new RoomOpenHelper.ValidationResult(false, "price_list_item_active(kz.soldanor.trinity.pricelistitem.data.db.PriceListItemActiveView).\n"
                            + " Expected:\n" + _viewInfoPriceListItemActiveView + "\n"
                            + " Found:\n" + _viewExistingPriceListItemActiveView);
                }
                // Last view: all columns of warehouseItem rows with status 0, with the same
                // exact-text rule.
                final ViewInfo _viewInfoWarehouseItemActiveView = new ViewInfo("warehouse_item_active", "CREATE VIEW `warehouse_item_active` AS SELECT * FROM warehouseItem WHERE status = 0");
                // Read of the stored warehouse_item_active definition.
                final ViewInfo _viewExistingWarehouseItemActiveView = ViewInfo.read(_db, "warehouse_item_active");
                // Mismatch returns a failure that names this view and shows both definitions.
                if (!_viewInfoWarehouseItemActiveView.equals(_viewExistingWarehouseItemActiveView)) {
                    return new RoomOpenHelper.ValidationResult(false, "warehouse_item_active(kz.soldanor.trinity.warehouseitem.data.db.WarehouseItemActiveView).\n"
                            + " Expected:\n" + _viewInfoWarehouseItemActiveView + "\n"
                            + " Found:\n" + _viewExistingWarehouseItemActiveView);
                }
                // Reached only when all three stored views match their expected text.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Builds every table, index and view on a new, empty file, and again after
            // dropAllTables during a destructive migration, then records the schema identity.
            // Tables may name parents that are created later, because SQLite looks up foreign-key
            // targets when rows are written, not when a table is created. Tables use IF NOT
            // EXISTS, but the views do not, so this step expects the views to be absent, as they
            // are on a new file or after dropAllTables.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Unit table keyed by code. catalog_product.unitCode references it with NO ACTION
                // on update and delete, so a code that any product uses cannot be deleted or
                // changed while foreign keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `measure` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameKk` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`code`))");
                // Index on type; the column list and name must match the measure index expected in
                // onValidateSchema.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_type` ON `measure` (`type`)");
                // externalId, not a separate id, is the primary key here, and
                // catalog_product.lordeNixId references it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `central_classifier` (`externalId` TEXT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameKk` TEXT NOT NULL, `parentExternalId` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`externalId`))");
                // parentExternalId is nullable and points at a parent only by value. No foreign
                // key links it back to externalId, so SQLite does not check that the parent
                // exists.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_central_classifier_parentExternalId` ON `central_classifier` (`parentExternalId`)");
                // Index on status, the column the product-count view filters on (status = 0).
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_central_classifier_status` ON `central_classifier` (`status`)");
                // Composite primary key (code, catalogProductId): one code may be attached to
                // several products and one product may have several codes, but each pair is stored
                // once. Both actions are CASCADE, so deleting a product removes its barcode rows
                // and changing its id rewrites them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `barcode` (`code` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, PRIMARY KEY(`code`, `catalogProductId`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Lookups by code alone; this index has only one column, unlike the two-column
                // primary key.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_barcode_code` ON `barcode` (`code`)");
                // Index on the child column of the cascading key, so SQLite can find a product's
                // barcodes by index when the product is deleted or re-keyed.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_barcode_catalogProductId` ON `barcode` (`catalogProductId`)");
                // Changing a classifier's externalId rewrites lordeNixId here (ON UPDATE
                // CASCADE), but deleting a classifier still named here is rejected (NO ACTION).
                // Many tables reference catalog_product.id without a cascade: ticket_item, facts,
                // warehouseItem, write-off, acceptance, movement and draft items. Deleting or
                // renaming a product that any of their rows names therefore fails, even though
                // barcode and price_list_item rows would follow.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_product` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameKk` TEXT NOT NULL, `shortCode` TEXT NOT NULL, `unitCode` TEXT NOT NULL, `lordeNixId` TEXT NOT NULL, `externalId` TEXT NOT NULL, `type` INTEGER NOT NULL, `changeDate` INTEGER NOT NULL, `shouldShowWeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `nameSearch` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`lordeNixId`) REFERENCES `central_classifier`(`externalId`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`unitCode`) REFERENCES `measure`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Unique: no two products can share a shortCode, and inserting or updating a row
                // to a taken shortCode violates this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_catalog_product_shortCode` ON `catalog_product` (`shortCode`)");
                // One index per language column (name here, nameEn and nameKk next), each serving
                // equality tests and ordering on that single column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_name` ON `catalog_product` (`name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_nameEn` ON `catalog_product` (`nameEn`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_nameKk` ON `catalog_product` (`nameKk`)");
                // Index on unitCode, the child side of the foreign key to measure.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_unitCode` ON `catalog_product` (`unitCode`)");
                // Index on lordeNixId, the child side of the key to central_classifier; the
                // product-count view joins on this column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_lordeNixId` ON `catalog_product` (`lordeNixId`)");
                // externalId is indexed but not unique, so more than one product row may carry the
                // same externalId.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_externalId` ON `catalog_product` (`externalId`)");
                // Index on status; both the view join and status filters use this column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_status` ON `catalog_product` (`status`)");
                // nameSearch is the only nullable column of catalog_product; rows with NULL are
                // still indexed.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catalog_product_nameSearch` ON `catalog_product` (`nameSearch`)");
                // Prices per product and price list, stored as INTEGER amount and purchasePrice.
                // The product key CASCADEs, so deleting a product deletes its price rows and a new
                // id is written through. priceListId uses NO ACTION, so a price list that still
                // has items cannot be deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `price_list_item` (`id` TEXT NOT NULL, `amount` INTEGER NOT NULL, `catalogProductId` TEXT NOT NULL, `catalogProductExternalId` TEXT NOT NULL, `externalId` TEXT NOT NULL, `priceListId` TEXT NOT NULL, `priceListExternalId` TEXT NOT NULL, `isFavorites` INTEGER NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `purchasePrice` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`priceListId`) REFERENCES `price_list`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Column order (priceListId, catalogProductId, status) serves lookups that fix the
                // price list first, optionally narrowed by product and status. A lookup by
                // catalogProductId alone cannot use it, which the next index covers.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_priceListId_catalogProductId_status` ON `price_list_item` (`priceListId`, `catalogProductId`, `status`)");
                // Child-side index for the cascading product key, used when a product is deleted
                // or its id changes.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_catalogProductId` ON `price_list_item` (`catalogProductId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_catalogProductExternalId` ON `price_list_item` (`catalogProductExternalId`)");
                // externalId is indexed but not unique here either.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_externalId` ON `price_list_item` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_priceListId` ON `price_list_item` (`priceListId`)");
                // priceListExternalId has no foreign key; only priceListId is checked against
                // price_list.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_priceListExternalId` ON `price_list_item` (`priceListExternalId`)");
                // isFavorites is an INTEGER flag with its own index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_isFavorites` ON `price_list_item` (`isFavorites`)");
                // Index on status, the column price_list_item_active filters with status = 0.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_item_status` ON `price_list_item` (`status`)");
                // User rows reference organization, which is created on the next statement; SQLite
                // accepts this because keys are checked only when rows are written. Every column
                // except phoneNumber is NOT NULL text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `login` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `localHash` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `jwt` TEXT NOT NULL, `fullName` TEXT NOT NULL, `permissions` TEXT NOT NULL, `phoneNumber` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`organizationId`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // login is indexed but not unique, so two rows may hold the same login and a
                // lookup by login can return more than one row.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_login` ON `user` (`login`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_organizationId` ON `user` (`organizationId`)");
                // localHash is indexed and non-unique, like login.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_localHash` ON `user` (`localHash`)");
                // phoneNumber is nullable; NULL entries are still stored in this index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_phoneNumber` ON `user` (`phoneNumber`)");
                // No foreign keys and no indexes of its own. user, outlet and price_list point at
                // its id, so deleting an organization that any of them still names fails while
                // foreign keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`id` TEXT NOT NULL, `xin` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `signVAT` INTEGER NOT NULL, `seriesVAT` TEXT NOT NULL, `numberVAT` TEXT NOT NULL, `roles` TEXT, `licenseOutletNumbers` TEXT, `licenseCashboxNumbers` TEXT, PRIMARY KEY(`id`))");
                // Money columns here are REAL, unlike the INTEGER amounts in the stock tables.
                // warehouseId is nullable, and SQLite skips the foreign-key check for a NULL child
                // value, so a cashbox with no warehouse is valid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cashbox` (`id` TEXT NOT NULL, `localSum` REAL NOT NULL, `fiscalSum` REAL NOT NULL, `dayBeginningBalance` REAL NOT NULL, `coming` REAL NOT NULL, `consumption` REAL NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `uniqueNumber` TEXT NOT NULL, `outletId` TEXT NOT NULL, `warehouseId` TEXT, `type` INTEGER NOT NULL, `rowStatus` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cashbox_outletId` ON `cashbox` (`outletId`)");
                // rowStatus, not status, is the indexed column here; status is a separate,
                // unindexed INTEGER.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cashbox_rowStatus` ON `cashbox` (`rowStatus`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cashbox_warehouseId` ON `cashbox` (`warehouseId`)");
                // Ticket rows reference user and cashbox with NO ACTION. totalAmount,
                // acceptedAmount and returnAmount are REAL. Every column from discount onward is
                // nullable, so a row can be inserted without any of them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `cashboxId` TEXT NOT NULL, `userId` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `numberSequence` INTEGER NOT NULL, `externalNumberGUID` TEXT NOT NULL, `totalAmount` REAL NOT NULL, `acceptedAmount` REAL NOT NULL, `returnAmount` REAL NOT NULL, `saleType` INTEGER NOT NULL, `rowStatus` INTEGER NOT NULL, `discount` REAL, `fiscalShiftId` TEXT, `fiscalDate` INTEGER, `fiscalAttribute` TEXT, `kkmId` TEXT, `garroroTransactionId` TEXT, `cashboxAddress` TEXT, `cashboxRegistrationNumber` TEXT, `cashboxIdentityNumber` TEXT, `url` TEXT, `ofdName` TEXT, `ofdUrl` TEXT, `bankCenterCreditRrn` TEXT, `customerXin` TEXT, `forteBankRrn` TEXT, `authCode` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`cashboxId`) REFERENCES `cashbox`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // userId and cashboxId each get a child-side index for their foreign keys.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_userId` ON `ticket` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_saleType` ON `ticket` (`saleType`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_type` ON `ticket` (`type`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_cashboxId` ON `ticket` (`cashboxId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_createDate` ON `ticket` (`createDate`)");
                // externalId is indexed but not unique.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_externalId` ON `ticket` (`externalId`)");
                // Ticket lines store count and price as REAL, so fractional quantities fit. mark
                // is nullable here but NOT NULL in sale_draft_item, so a NULL mark from this table
                // cannot be written there as it is. No indexes are declared, and onValidateSchema
                // expects none.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_item` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `count` REAL NOT NULL, `price` REAL NOT NULL, `mark` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`ticketId`) REFERENCES `ticket`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Payment rows for a ticket: amount and amountWithoutChange are REAL, and
                // torroLorType, transactionId and processId are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_payment` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `paymentType` INTEGER NOT NULL, `amount` REAL NOT NULL, `amountWithoutChange` REAL NOT NULL, `torroLorType` INTEGER, `transactionId` TEXT, `processId` TEXT, `createDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`ticketId`) REFERENCES `ticket`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Unique on (ticketId, paymentType): at most one row per payment type per ticket.
                // Rows (T1, 0) and (T1, 1) can coexist, but a second (T1, 0) is rejected.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ticket_payment_ticketId_paymentType` ON `ticket_payment` (`ticketId`, `paymentType`)");
                // Index on createDate.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_payment_createDate` ON `ticket_payment` (`createDate`)");
                // Stock fact rows. Two separate foreign keys point at warehouse, one by id and one
                // by externalId. The externalId key works only because warehouse has a unique
                // index on externalId; SQLite needs a parent key to be a primary key or uniquely
                // indexed, and otherwise writes to facts fail with a foreign key mismatch error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `facts` (`id` TEXT NOT NULL, `operationNumber` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `operationCreateDate` INTEGER NOT NULL, `operationType` INTEGER NOT NULL, `operationId` TEXT, `operationIdExternalId` TEXT NOT NULL, `price` INTEGER NOT NULL, `count` INTEGER NOT NULL, `total` INTEGER NOT NULL, `average` INTEGER NOT NULL, `countInWarehouse` INTEGER NOT NULL, `userId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `catalogProductExternalId` TEXT NOT NULL, `positionId` TEXT, `positionExternalId` TEXT NOT NULL, `supplierId` TEXT, `supplierExternalId` TEXT, `externalId` TEXT NOT NULL, `warehouseId` TEXT NOT NULL, `warehouseExternalId` TEXT NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `paymentType` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseExternalId`) REFERENCES `warehouse`(`externalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Three-column index for lookups by warehouse, then product, then status.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_warehouseId_catalogProductId_status` ON `facts` (`warehouseId`, `catalogProductId`, `status`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_catalogProductId` ON `facts` (`catalogProductId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_catalogProductExternalId` ON `facts` (`catalogProductExternalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_externalId` ON `facts` (`externalId`)");
                // Index on warehouseId, the child side of the first warehouse key.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_warehouseId` ON `facts` (`warehouseId`)");
                // Index on warehouseExternalId, the child side of the second warehouse key.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_warehouseExternalId` ON `facts` (`warehouseExternalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_status` ON `facts` (`status`)");
                // paymentType is nullable and indexed.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_paymentType` ON `facts` (`paymentType`)");
                // (catalogProductId, status) serves product lookups filtered by status; a lookup
                // by catalogProductId alone can use either this index or the single-column one.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_catalogProductId_status` ON `facts` (`catalogProductId`, `status`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facts_createDate` ON `facts` (`createDate`)");
                // Stock quantity per product and warehouse. Only warehouseId has a foreign key to
                // warehouse; warehouseExternalId is indexed but, unlike in facts, not checked
                // against warehouse.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `warehouseItem` (`id` TEXT NOT NULL, `amount` INTEGER NOT NULL, `catalogProductId` TEXT NOT NULL, `catalogProductExternalId` TEXT NOT NULL, `externalId` TEXT NOT NULL, `warehouseId` TEXT NOT NULL, `warehouseExternalId` TEXT NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Index order here is product, warehouse, status, the reverse of the first two
                // columns in the facts index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_catalogProductId_warehouseId_status` ON `warehouseItem` (`catalogProductId`, `warehouseId`, `status`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_catalogProductId` ON `warehouseItem` (`catalogProductId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_catalogProductExternalId` ON `warehouseItem` (`catalogProductExternalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_externalId` ON `warehouseItem` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_warehouseId` ON `warehouseItem` (`warehouseId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_warehouseExternalId` ON `warehouseItem` (`warehouseExternalId`)");
                // Index on status, the column warehouse_item_active filters with status = 0.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouseItem_status` ON `warehouseItem` (`status`)");
                // Inventory header rows. status is TEXT here, unlike the INTEGER status columns of
                // most tables, and most value columns are nullable; outletId, userId, orderNumber
                // and warehouseId are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`id` TEXT NOT NULL, `outletId` TEXT NOT NULL, `userId` TEXT NOT NULL, `externalNumberGUID` TEXT, `createDate` INTEGER, `reason` TEXT, `totalFact` INTEGER, `totalAccounting` INTEGER, `deviation` INTEGER, `status` TEXT, `isEditable` INTEGER, `orderNumber` TEXT NOT NULL, `warehouseId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_inventory_outletId` ON `inventory` (`outletId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_inventory_userId` ON `inventory` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_inventory_createDate` ON `inventory` (`createDate`)");
                // Index on the TEXT status column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_inventory_status` ON `inventory` (`status`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_inventory_warehouseId` ON `inventory` (`warehouseId`)");
                // catalogProductId is nullable, and a NULL value passes the foreign-key check, so
                // an item row need not name a product. Deleting an inventory that still has items
                // fails (NO ACTION). No indexes are declared.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_item` (`id` TEXT NOT NULL, `inventoryId` TEXT NOT NULL, `catalogProductId` TEXT, `createDate` INTEGER, `averagePrice` INTEGER, `countFact` INTEGER, `countAccounting` INTEGER, `price` INTEGER, `totalFact` INTEGER, `totalAccounting` INTEGER, `countInMoment` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`inventoryId`) REFERENCES `inventory`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Posting rows with four parents: user, outlet, inventory and warehouse.
                // inventoryId is nullable and checked only when set, so a posting need not come
                // from an inventory.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `posting` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `userId` TEXT NOT NULL, `outletId` TEXT NOT NULL, `inventoryId` TEXT, `createDate` INTEGER, `operationDate` INTEGER, `totalSum` INTEGER, `operationNumber` TEXT, `warehouseId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`inventoryId`) REFERENCES `inventory`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_externalId` ON `posting` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_warehouseId` ON `posting` (`warehouseId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_userId` ON `posting` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_outletId` ON `posting` (`outletId`)");
                // Index on the optional inventoryId; NULLs are indexed too.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_inventoryId` ON `posting` (`inventoryId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_createDate` ON `posting` (`createDate`)");
                // Every column except id and externalId is nullable, including postingId and
                // catalogProductId, so SQLite does not force an item to belong to a posting or
                // name a product.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `posting_item` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `operationNumber` TEXT, `createDate` INTEGER, `postingId` TEXT, `catalogProductId` TEXT, `count` INTEGER, `sum` INTEGER, `average` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`postingId`) REFERENCES `posting`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // externalId is the only indexed column; postingId has no index of its own.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_posting_item_externalId` ON `posting_item` (`externalId`)");
                // Lookup table keyed by code and referenced by writeoff.purposeCode. It has no
                // indexes besides the primary key, and onValidateSchema expects none.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `writeoff_purpose` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameKk` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // Write-off rows with five foreign keys. inventoryId and purposeCode are nullable
                // and checked only when set, while userId, outletId and warehouseId are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `writeoff` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `outletId` TEXT NOT NULL, `inventoryId` TEXT, `createDate` INTEGER, `operationDate` INTEGER, `purposeCode` TEXT, `comment` TEXT, `totalSum` INTEGER, `operationNumber` TEXT, `externalId` TEXT NOT NULL, `warehouseId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`inventoryId`) REFERENCES `inventory`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purposeCode`) REFERENCES `writeoff_purpose`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_writeoff_externalId` ON `writeoff` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_writeoff_userId` ON `writeoff` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_writeoff_outletId` ON `writeoff` (`outletId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_writeoff_inventoryId` ON `writeoff` (`inventoryId`)");
                // Child-side index for the optional purposeCode key.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_writeoff_purposeCode` ON `writeoff` (`purposeCode`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_writeoff_warehouseId` ON `writeoff` (`warehouseId`)");
                // Write-off lines: writeoffId and catalogProductId are required, and deleting a
                // write-off that still has lines fails (NO ACTION).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `write_off_item` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `writeoffId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `count` INTEGER NOT NULL, `price` INTEGER NOT NULL, `operationNumber` TEXT, `average` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`writeoffId`) REFERENCES `writeoff`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_write_off_item_externalId` ON `write_off_item` (`externalId`)");
                // Index on writeoffId, so the lines of one write-off can be found by index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_write_off_item_writeoffId` ON `write_off_item` (`writeoffId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_write_off_item_catalogProductId` ON `write_off_item` (`catalogProductId`)");
                // Suppliers: no foreign keys. bin and externalId are indexed but not unique, so
                // duplicate values are allowed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `supplier` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `nameKk` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `bin` TEXT NOT NULL, `address` TEXT NOT NULL, `kbe` TEXT NOT NULL, `isOwner` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_supplier_name` ON `supplier` (`name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_supplier_bin` ON `supplier` (`bin`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_supplier_externalId` ON `supplier` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_supplier_status` ON `supplier` (`status`)");
                // Goods-receipt rows referencing supplier and warehouse. acceptanceNumber is NOT
                // NULL and uniquely indexed below, while documentNumber may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `acceptance` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `documentNumber` TEXT, `dateTime` INTEGER NOT NULL, `acceptanceNumber` TEXT NOT NULL, `supplierId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `dayCount` INTEGER NOT NULL, `isWithoutPay` INTEGER NOT NULL, `paymentStatus` INTEGER NOT NULL, `productsAmount` INTEGER NOT NULL, `warehouseId` TEXT NOT NULL, `rowStatus` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`supplierId`) REFERENCES `supplier`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Unique: a second acceptance with an existing acceptanceNumber violates this
                // index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_acceptance_acceptanceNumber` ON `acceptance` (`acceptanceNumber`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_dateTime` ON `acceptance` (`dateTime`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_supplierId` ON `acceptance` (`supplierId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_status` ON `acceptance` (`status`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_type` ON `acceptance` (`type`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_isWithoutPay` ON `acceptance` (`isWithoutPay`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_paymentStatus` ON `acceptance` (`paymentStatus`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_externalId` ON `acceptance` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_warehouseId` ON `acceptance` (`warehouseId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_rowStatus` ON `acceptance` (`rowStatus`)");
                // Lines of an acceptance, each with count and several INTEGER prices; both parents
                // use NO ACTION.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `acceptance_product` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `acceptanceId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `count` INTEGER NOT NULL, `purchasePrice` INTEGER NOT NULL, `extraPrice` INTEGER NOT NULL, `isSaveSalePrice` INTEGER NOT NULL, `salePrice` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`acceptanceId`) REFERENCES `acceptance`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // A separate non-unique index on id, although id is already the primary key.
                // onValidateSchema expects it, so removing it here alone makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_product_id` ON `acceptance_product` (`id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_product_externalId` ON `acceptance_product` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_product_acceptanceId` ON `acceptance_product` (`acceptanceId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_product_catalogProductId` ON `acceptance_product` (`catalogProductId`)");
                // Bank reference rows keyed by a TEXT id, with bik and an INTEGER code plus three
                // language names.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bank_reference` (`id` TEXT NOT NULL, `bik` TEXT NOT NULL, `code` INTEGER NOT NULL, `nameRu` TEXT NOT NULL, `nameKz` TEXT NOT NULL, `nameEn` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bank_reference_nameRu` ON `bank_reference` (`nameRu`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bank_reference_nameKz` ON `bank_reference` (`nameKz`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bank_reference_nameEn` ON `bank_reference` (`nameEn`)");
                // Holds bankReferenceId and also copies of the bank names, BIK and code. Nothing
                // in this schema keeps those copies equal to the bank_reference row. No indexes
                // are declared, and validation expects none.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bank_account_entity` (`id` TEXT NOT NULL, `bankAccountNumber` TEXT NOT NULL, `bankReferenceId` TEXT NOT NULL, `supplierId` TEXT NOT NULL, `bankNameRu` TEXT NOT NULL, `bankNameKz` TEXT NOT NULL, `bankNameEn` TEXT NOT NULL, `bankBik` TEXT NOT NULL, `bankCode` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`supplierId`) REFERENCES `supplier`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`bankReferenceId`) REFERENCES `bank_reference`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Return rows referencing acceptance, user, return_supplier_purpose and warehouse;
                // return_supplier_purpose is created a few statements later, which SQLite accepts.
                // acceptanceId and purposeCode are nullable and checked only when set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `return_supplier` (`id` TEXT NOT NULL, `tellaRaNumber` TEXT NOT NULL, `acceptanceId` TEXT, `userId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `operationDate` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `purposeCode` TEXT, `warehouseId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`acceptanceId`) REFERENCES `acceptance`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purposeCode`) REFERENCES `return_supplier_purpose`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_acceptanceId` ON `return_supplier` (`acceptanceId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_externalId` ON `return_supplier` (`externalId`)");
                // Unique on tellaRaNumber: two return rows cannot share that number.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_return_supplier_tellaRaNumber` ON `return_supplier` (`tellaRaNumber`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_userId` ON `return_supplier` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_createDate` ON `return_supplier` (`createDate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_operationDate` ON `return_supplier` (`operationDate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_purposeCode` ON `return_supplier` (`purposeCode`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_warehouseId` ON `return_supplier` (`warehouseId`)");
                // Lines of a return. The link to return_supplier is the column tellaRaId, not a
                // column named after the table, and both parents use NO ACTION.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `return_supplier_product` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `tellaRaId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `count` INTEGER NOT NULL, `purchasePrice` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `availableToReturn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tellaRaId`) REFERENCES `return_supplier`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Non-unique index on the primary-key column id, as in acceptance_product;
                // validation expects it.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_product_id` ON `return_supplier_product` (`id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_product_tellaRaId` ON `return_supplier_product` (`tellaRaId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_product_catalogProductId` ON `return_supplier_product` (`catalogProductId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_product_externalId` ON `return_supplier_product` (`externalId`)");
                // Purpose lookup keyed by code, with three indexed language names.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `return_supplier_purpose` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameKk` TEXT NOT NULL, PRIMARY KEY(`code`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_purpose_name` ON `return_supplier_purpose` (`name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_purpose_nameEn` ON `return_supplier_purpose` (`nameEn`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_return_supplier_purpose_nameKk` ON `return_supplier_purpose` (`nameKk`)");
                // Outlets belong to an organization through a NO ACTION key. Cashbox, warehouse,
                // inventory, posting, writeoff, groupProduct, movement and bind_device rows all
                // reference outlet.id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `outlet` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `locality` TEXT NOT NULL, `street` TEXT NOT NULL, `buildingNumber` TEXT NOT NULL, `roomNumber` TEXT NOT NULL, `identificationNumber` TEXT NOT NULL, `status` INTEGER NOT NULL, `organizationId` TEXT NOT NULL, `isPermissionGranted` INTEGER NOT NULL, `rowStatus` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`organizationId`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_outlet_organizationId` ON `outlet` (`organizationId`)");
                // isPermissionGranted is an INTEGER flag with its own index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_outlet_isPermissionGranted` ON `outlet` (`isPermissionGranted`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_outlet_rowStatus` ON `outlet` (`rowStatus`)");
                // Product groups per outlet with a sorting value. No index is declared on
                // outletId, and validation expects none.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groupProduct` (`id` TEXT NOT NULL, `nameRu` TEXT NOT NULL, `nameKz` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `outletId` TEXT NOT NULL, `sorting` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Link table between groupProduct and catalog_product. The pair is the primary
                // key, so a product appears once per group. Both keys use NO ACTION, so a group or
                // product that still has links cannot be deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groupProductCrossRef` (`groupProductId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`groupProductId`, `catalogProductId`), FOREIGN KEY(`groupProductId`) REFERENCES `groupProduct`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Debtor rows: no foreign keys, and debtAmount is stored directly as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `debtor` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iin` TEXT NOT NULL, `phone` TEXT NOT NULL, `documentNumber` TEXT NOT NULL, `description` TEXT NOT NULL, `debtAmount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debtor_name` ON `debtor` (`name`)");
                // iin is indexed but not unique.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debtor_iin` ON `debtor` (`iin`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debtor_documentNumber` ON `debtor` (`documentNumber`)");
                // Debt entries per debtor. ticketId is indexed but has no foreign key, so SQLite
                // does not check it against ticket; only debtorId is enforced.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `debt` (`id` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `documentNumber` TEXT NOT NULL, `amount` INTEGER NOT NULL, `debtorId` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `type` INTEGER NOT NULL, `paymentType` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`debtorId`) REFERENCES `debtor`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debt_createDate` ON `debt` (`createDate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debt_debtorId` ON `debt` (`debtorId`)");
                // Index on ticketId, which has no foreign key.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debt_ticketId` ON `debt` (`ticketId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debt_type` ON `debt` (`type`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_debt_paymentType` ON `debt` (`paymentType`)");
                // No foreign keys. The nullable TEXT columns named after other tables
                // (catalogProduct, ticket and the rest) are plain text with no link to those
                // tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `synchronization` (`id` TEXT NOT NULL, `outletIdentificationNumber` TEXT NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `deviceNumber` TEXT NOT NULL, `userLogin` TEXT NOT NULL, `contractor` TEXT, `catalogProduct` TEXT, `priceList` TEXT, `priceListItem` TEXT, `fact` TEXT, `warehouseItem` TEXT, `lordeNix` TEXT, `acceptance` TEXT, `ticket` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_synchronization_changeDate` ON `synchronization` (`changeDate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_synchronization_status` ON `synchronization` (`status`)");
                // Index on priority, next to changeDate and status.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_synchronization_priority` ON `synchronization` (`priority`)");
                // Warehouses belong to an outlet. Many tables reference warehouse.id, and facts
                // also references warehouse.externalId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `warehouse` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `externalId` TEXT NOT NULL, `outletId` TEXT NOT NULL, `type` INTEGER NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Must stay unique: facts.warehouseExternalId references warehouse.externalId, and
                // SQLite only accepts a parent key that is a primary key or has a unique index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_warehouse_externalId` ON `warehouse` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouse_outletId` ON `warehouse` (`outletId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouse_type` ON `warehouse` (`type`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_warehouse_status` ON `warehouse` (`status`)");
                // Price lists per organization, with a NO ACTION key on organizationId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `price_list` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `nameKk` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `changeDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`organizationId`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Here externalId is indexed but not unique, unlike warehouse.externalId.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_externalId` ON `price_list` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_name` ON `price_list` (`name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_nameEn` ON `price_list` (`nameEn`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_nameKk` ON `price_list` (`nameKk`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_organizationId` ON `price_list` (`organizationId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_price_list_status` ON `price_list` (`status`)");
                // Device and printer settings: no foreign keys and no indexes. Most printer
                // options come in a Receipt and a Label form, and the printer id and connection
                // type columns are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `printerDeviceIdReceipt` INTEGER, `paperSizeReceipt` INTEGER NOT NULL, `encodingReceipt` INTEGER NOT NULL, `pruningPrinterReceipt` INTEGER NOT NULL, `lineSpacingReceipt` INTEGER NOT NULL, `scrollingLinesReceipt` INTEGER NOT NULL, `codePageRuReceipt` INTEGER NOT NULL, `codePageKzReceipt` INTEGER NOT NULL, `printerConnectionTypeReceipt` INTEGER, `printerDeviceIdLabel` INTEGER, `paperSizeLabel` INTEGER NOT NULL, `encodingLabel` INTEGER NOT NULL, `pruningPrinterLabel` INTEGER NOT NULL, `scrollingLinesLabel` INTEGER NOT NULL, `codePageRuLabel` INTEGER NOT NULL, `codePageKzLabel` INTEGER NOT NULL, `printerConnectionTypeLabel` INTEGER, `isEnabledDebtors` INTEGER NOT NULL, `isCanceledChineseMode` INTEGER NOT NULL, `printerIdReceipt` TEXT, `printerIdLabel` TEXT, `isDisplayCombinedPayment` INTEGER NOT NULL, `isWithdrawCloseShift` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Transfer documents with two keys to outlet and two to warehouse (from and to).
                // Nothing here forbids the from and to values being equal.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `movement` (`id` TEXT NOT NULL, `outletIdFrom` TEXT NOT NULL, `outletIdTo` TEXT NOT NULL, `warehouseIdFrom` TEXT NOT NULL, `warehouseIdTo` TEXT NOT NULL, `documentDate` INTEGER NOT NULL, `documentName` TEXT NOT NULL, `documentNumber` TEXT NOT NULL, `responsible` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`outletIdFrom`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`outletIdTo`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseIdFrom`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseIdTo`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_outletIdFrom` ON `movement` (`outletIdFrom`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_outletIdTo` ON `movement` (`outletIdTo`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_warehouseIdFrom` ON `movement` (`warehouseIdFrom`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_warehouseIdTo` ON `movement` (`warehouseIdTo`)");
                // Index on dateTime; documentDate is a separate, unindexed column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_dateTime` ON `movement` (`dateTime`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_externalId` ON `movement` (`externalId`)");
                // Movement lines: catalogProductId and movementId are required, and both keys use
                // NO ACTION.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `movement_product` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `count` INTEGER NOT NULL, `movementId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`movementId`) REFERENCES `movement`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_product_externalId` ON `movement_product` (`externalId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_product_catalogProductId` ON `movement_product` (`catalogProductId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_product_movementId` ON `movement_product` (`movementId`)");
                // Device binding rows: outletId and warehouseId are required, while cashboxId is
                // nullable and checked only when set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bind_device` (`id` TEXT NOT NULL, `deviceNumber` TEXT NOT NULL, `outletId` TEXT NOT NULL, `warehouseId` TEXT NOT NULL, `cashboxId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`cashboxId`) REFERENCES `cashbox`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bind_device_outletId` ON `bind_device` (`outletId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bind_device_warehouseId` ON `bind_device` (`warehouseId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bind_device_cashboxId` ON `bind_device` (`cashboxId`)");
                // Draft sales referencing user and cashbox. Unlike ticket, totalSum is INTEGER,
                // and every column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sale_draft` (`id` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `totalSum` INTEGER NOT NULL, `saleType` INTEGER NOT NULL, `userId` TEXT NOT NULL, `paymentType` INTEGER NOT NULL, `cashboxId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`cashboxId`) REFERENCES `cashbox`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_createDate` ON `sale_draft` (`createDate`)");
                // Even totalSum is indexed, along with createDate, saleType, userId, paymentType
                // and cashboxId.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_totalSum` ON `sale_draft` (`totalSum`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_saleType` ON `sale_draft` (`saleType`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_userId` ON `sale_draft` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_paymentType` ON `sale_draft` (`paymentType`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_cashboxId` ON `sale_draft` (`cashboxId`)");
                // Draft lines. The draftId key is CASCADE, so deleting a sale_draft row deletes
                // its items and changing a draft's id rewrites draftId, but only while foreign
                // keys are on, which onOpen ensures. The product key is NO ACTION. mark is NOT
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sale_draft_item` (`id` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `draftId` TEXT NOT NULL, `count` INTEGER NOT NULL, `price` INTEGER NOT NULL, `mark` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`draftId`) REFERENCES `sale_draft`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_item_catalogProductId` ON `sale_draft_item` (`catalogProductId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_draft_item_draftId` ON `sale_draft_item` (`draftId`)");
                // Shifts per cashbox. endDate is the only nullable column, so a row can be stored
                // before it has one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shift` (`id` TEXT NOT NULL, `number` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `type` INTEGER NOT NULL, `cashboxId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`cashboxId`) REFERENCES `cashbox`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_number` ON `shift` (`number`)");
                // endDate is indexed, so queries that test it for NULL or by value can use the
                // index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_endDate` ON `shift` (`endDate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_type` ON `shift` (`type`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_cashboxId` ON `shift` (`cashboxId`)");
                // Card operation rows tied to a ticket through a NO ACTION key. Apart from id,
                // ticketId, terminalId, operationDay and transactionNumber, every column is
                // nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `valvoTraOperation` (`id` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `terminalId` TEXT NOT NULL, `externalTerminalId` TEXT, `operationDay` INTEGER NOT NULL, `transactionNumber` TEXT NOT NULL, `dateTime` INTEGER, `merchantName` TEXT, `authorizationCode` TEXT, `rrn` TEXT, `cardholderName` TEXT, `maskedPan` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`ticketId`) REFERENCES `ticket`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_valvoTraOperation_ticketId` ON `valvoTraOperation` (`ticketId`)");
                // Payments against an acceptance; deleting an acceptance that has payments fails
                // while foreign keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `acceptance_payment` (`id` TEXT NOT NULL, `acceptanceId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `type` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`acceptanceId`) REFERENCES `acceptance`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_acceptance_payment_acceptanceId` ON `acceptance_payment` (`acceptanceId`)");
                // Payment terminal rows with no foreign keys. create_date is snake case, unlike
                // the camelCase columns elsewhere, and two nullable columns share the accessToken_
                // prefix.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cashless_payment` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `terminalIpAddress` TEXT, `terminalId` TEXT, `garvelinConnectionType` INTEGER, `deviceName` TEXT, `m4BankConnectionType` INTEGER, `isActive` INTEGER NOT NULL, `terminalName` TEXT NOT NULL, `searchTerminalName` TEXT NOT NULL, `deviceId` INTEGER, `create_date` INTEGER NOT NULL, `cashier` TEXT, `accessToken_accessToken` TEXT, `accessToken_refreshToken` TEXT, PRIMARY KEY(`id`))");
                // One three-column index (isActive, searchTerminalName, create_date) serves
                // lookups that fix isActive first; no single-column indexes are declared.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cashless_payment_isActive_searchTerminalName_create_date` ON `cashless_payment` (`isActive`, `searchTerminalName`, `create_date`)");
                // One row per classifier with status 0, plus a count of its status-0 products.
                // Because the product filter sits in the LEFT JOIN's ON clause, classifiers keep
                // their row even with no matching product. Example: classifier A with products of
                // status 0, 0 and 1 gives productCount 2, and classifier B with no products gives
                // 0. Rows are ordered by parentExternalId, and NULL parents sort first.
                _db.execSQL("CREATE VIEW `central_classifier_with_product_count` AS SELECT c.*, COUNT(cp.id) AS productCount FROM central_classifier c LEFT JOIN catalog_product cp ON cp.lordeNixId = c.externalId AND cp.status = 0 WHERE c.status = 0 GROUP BY c.externalId ORDER BY c.parentExternalId");
                // Active price rows only: status = 0. Invalidation for this view follows
                // price_list_item, as mapped in createInvalidationTracker.
                _db.execSQL("CREATE VIEW `price_list_item_active` AS SELECT * FROM price_list_item WHERE status = 0");
                // Active warehouse rows only, read from the camel-case warehouseItem table.
                _db.execSQL("CREATE VIEW `warehouse_item_active` AS SELECT * FROM warehouseItem WHERE status = 0");
                // Bookkeeping table that RoomOpenHelper reads on open to compare schema identity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under id 42, so running this again
                // overwrites rather than adds. The string must equal the identity hash passed to
                // RoomOpenHelper above.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed461020896e016f34b00ffe1fae46b4')");
            }

            // Used on a destructive migration: drops every table and view, then calls
            // onDestructiveMigration on each registered callback. The list must match
            // createAllTables; a table missing here would survive, and because of IF NOT EXISTS
            // the createAllTables run that follows would keep its old layout.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Tables are dropped in creation order, so a parent such as measure goes before
                // the catalog_product rows that reference it. With foreign keys enforced, SQLite's
                // implicit delete on DROP TABLE could reject this, and this class enables
                // enforcement only in onOpen.
                _db.execSQL("DROP TABLE IF EXISTS `measure`");
                _db.execSQL("DROP TABLE IF EXISTS `central_classifier`");
                _db.execSQL("DROP TABLE IF EXISTS `barcode`");
                _db.execSQL("DROP TABLE IF EXISTS `catalog_product`");
                _db.execSQL("DROP TABLE IF EXISTS `price_list_item`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `organization`");
                _db.execSQL("DROP TABLE IF EXISTS `cashbox`");
                _db.execSQL("DROP TABLE IF EXISTS `ticket`");
                _db.execSQL("DROP TABLE IF EXISTS `ticket_item`");
                _db.execSQL("DROP TABLE IF EXISTS `ticket_payment`");
                _db.execSQL("DROP TABLE IF EXISTS `facts`");
                _db.execSQL("DROP TABLE IF EXISTS `warehouseItem`");
                _db.execSQL("DROP TABLE IF EXISTS `inventory`");
                _db.execSQL("DROP TABLE IF EXISTS `inventory_item`");
                _db.execSQL("DROP TABLE IF EXISTS `posting`");
                _db.execSQL("DROP TABLE IF EXISTS `posting_item`");
                _db.execSQL("DROP TABLE IF EXISTS `writeoff_purpose`");
                _db.execSQL("DROP TABLE IF EXISTS `writeoff`");
                _db.execSQL("DROP TABLE IF EXISTS `write_off_item`");
                _db.execSQL("DROP TABLE IF EXISTS `supplier`");
                _db.execSQL("DROP TABLE IF EXISTS `acceptance`");
                _db.execSQL("DROP TABLE IF EXISTS `acceptance_product`");
                _db.execSQL("DROP TABLE IF EXISTS `bank_reference`");
                _db.execSQL("DROP TABLE IF EXISTS `bank_account_entity`");
                _db.execSQL("DROP TABLE IF EXISTS `return_supplier`");
                _db.execSQL("DROP TABLE IF EXISTS `return_supplier_product`");
                _db.execSQL("DROP TABLE IF EXISTS `return_supplier_purpose`");
                _db.execSQL("DROP TABLE IF EXISTS `outlet`");
                _db.execSQL("DROP TABLE IF EXISTS `groupProduct`");
                _db.execSQL("DROP TABLE IF EXISTS `groupProductCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `debtor`");
                _db.execSQL("DROP TABLE IF EXISTS `debt`");
                _db.execSQL("DROP TABLE IF EXISTS `synchronization`");
                _db.execSQL("DROP TABLE IF EXISTS `warehouse`");
                _db.execSQL("DROP TABLE IF EXISTS `price_list`");
                _db.execSQL("DROP TABLE IF EXISTS `settings`");
                _db.execSQL("DROP TABLE IF EXISTS `movement`");
                _db.execSQL("DROP TABLE IF EXISTS `movement_product`");
                _db.execSQL("DROP TABLE IF EXISTS `bind_device`");
                _db.execSQL("DROP TABLE IF EXISTS `sale_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `sale_draft_item`");
                _db.execSQL("DROP TABLE IF EXISTS `shift`");
                _db.execSQL("DROP TABLE IF EXISTS `valvoTraOperation`");
                _db.execSQL("DROP TABLE IF EXISTS `acceptance_payment`");
                // Last table; the views are dropped only after every table.
                _db.execSQL("DROP TABLE IF EXISTS `cashless_payment`");
                // DROP VIEW IF EXISTS succeeds whether or not the view is present, so a partial
                // schema can still be dropped.
                _db.execSQL("DROP VIEW IF EXISTS `central_classifier_with_product_count`");
                _db.execSQL("DROP VIEW IF EXISTS `price_list_item_active`");
                _db.execSQL("DROP VIEW IF EXISTS `warehouse_item_active`");
                // mCallbacks may be null when no callback was registered, hence the guard; the
                // size is read once before the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Each callback receives the connection after all tables and views are
                        // gone and before createAllTables rebuilds them.
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables has built a new file. It only forwards to registered
            // callbacks, which therefore see the complete schema.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Same null guard and indexed loop as in dropAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open of the file, in a fixed order. mDatabase is set first so the base
            // class has the connection. Foreign keys are then switched on for this connection, and
            // the invalidation tracker sets itself up. Callbacks run last, with enforcement
            // already active.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Must come first: the base class's use of the open database, including the
                // tracker setup two steps below, depends on this field.
                mDatabase = _db;
                // Without this, every CASCADE and NO ACTION clause in createAllTables is ignored,
                // since SQLite leaves foreign keys off by default. The setting belongs to the
                // connection rather than the file and has no effect inside a transaction, so it is
                // issued on each open.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the tracker built by createInvalidationTracker on this connection; until
                // this call, table changes are not reported to observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks run after foreign keys are on, so writes they make are
                        // checked.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing to do before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after migrations have finished.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Drops the triggers Room uses to keep FTS tables in sync; this schema declares no
                // FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table in the file with its expected columns, foreign keys and indexes,
            // in createAllTables order, and returns at the first difference with a message showing
            // both layouts. Views are checked last by validateViews. RoomOpenHelper rejects the
            // open when this fails, so a migration must leave every table exactly as
            // createAllTables would build it.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary-key position, default and
                // origin. code has position 1 as the sole key column, every other column has 0,
                // and no defaults are expected.
                final HashMap<String, TableInfo.Column> _columnsMeasure = new HashMap<String, TableInfo.Column>(5);
                _columnsMeasure.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsMeasure.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsMeasure.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsMeasure.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                _columnsMeasure.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                // Empty set: measure declares no foreign keys, so any key found in the file would
                // be a mismatch.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeasure = new HashSet<TableInfo.ForeignKey>(0);
                // Index arguments are name, unique flag, columns and sort orders; only indexes
                // made with CREATE INDEX are compared, not the automatic one behind the primary
                // key.
                final HashSet<TableInfo.Index> _indicesMeasure = new HashSet<TableInfo.Index>(1);
                _indicesMeasure.add(new TableInfo.Index("index_measure_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                final TableInfo _infoMeasure = new TableInfo("measure", _columnsMeasure, _foreignKeysMeasure, _indicesMeasure);
                // Reads the live table's columns, keys and indexes from the file. A table that
                // does not exist reads back with no columns, so the comparison fails.
                final TableInfo _existingMeasure = TableInfo.read(_db, "measure");
                // Any difference in columns, keys or indexes returns a failure naming this table
                // and its entity class.
                if (!_infoMeasure.equals(_existingMeasure)) {
                    return new RoomOpenHelper.ValidationResult(false, "measure(kz.soldanor.trinity.measure.data.db.MeasureEntity).\n"
                            + " Expected:\n" + _infoMeasure + "\n"
                            + " Found:\n" + _existingMeasure);
                }
                final HashMap<String, TableInfo.Column> _columnsCentralClassifier = new HashMap<String, TableInfo.Column>(6);
                _columnsCentralClassifier.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 1, null, 1));
                _columnsCentralClassifier.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCentralClassifier.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsCentralClassifier.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                // notNull false matches the nullable parentExternalId column.
                _columnsCentralClassifier.put("parentExternalId", new TableInfo.Column("parentExternalId", "TEXT", false, 0, null, 1));
                _columnsCentralClassifier.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                // No foreign keys are expected, matching the absence of a key on parentExternalId.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCentralClassifier = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCentralClassifier = new HashSet<TableInfo.Index>(2);
                _indicesCentralClassifier.add(new TableInfo.Index("index_central_classifier_parentExternalId", false, Arrays.asList("parentExternalId"), Arrays.asList("ASC")));
                _indicesCentralClassifier.add(new TableInfo.Index("index_central_classifier_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                final TableInfo _infoCentralClassifier = new TableInfo("central_classifier", _columnsCentralClassifier, _foreignKeysCentralClassifier, _indicesCentralClassifier);
                final TableInfo _existingCentralClassifier = TableInfo.read(_db, "central_classifier");
                if (!_infoCentralClassifier.equals(_existingCentralClassifier)) {
                    return new RoomOpenHelper.ValidationResult(false, "central_classifier(kz.soldanor.trinity.lordenix.data.db.LordeNixEntity).\n"
                            + " Expected:\n" + _infoCentralClassifier + "\n"
                            + " Found:\n" + _existingCentralClassifier);
                }
                final HashMap<String, TableInfo.Column> _columnsBarcode = new HashMap<String, TableInfo.Column>(2);
                _columnsBarcode.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                // Primary-key position 2 after code's 1 encodes the composite key order (code,
                // catalogProductId); swapping the positions would not match the file.
                _columnsBarcode.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBarcode = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are table, onDelete, onUpdate, child columns, parent columns; both
                // actions are CASCADE here.
                _foreignKeysBarcode.add(new TableInfo.ForeignKey("catalog_product", "CASCADE", "CASCADE", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesBarcode = new HashSet<TableInfo.Index>(2);
                _indicesBarcode.add(new TableInfo.Index("index_barcode_code", false, Arrays.asList("code"), Arrays.asList("ASC")));
                // Both single-column indexes are expected besides the composite primary key.
                _indicesBarcode.add(new TableInfo.Index("index_barcode_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                final TableInfo _infoBarcode = new TableInfo("barcode", _columnsBarcode, _foreignKeysBarcode, _indicesBarcode);
                final TableInfo _existingBarcode = TableInfo.read(_db, "barcode");
                if (!_infoBarcode.equals(_existingBarcode)) {
                    return new RoomOpenHelper.ValidationResult(false, "barcode(kz.soldanor.trinity.barcode.data.db.BarcodeEntity).\n"
                            + " Expected:\n" + _infoBarcode + "\n"
                            + " Found:\n" + _existingBarcode);
                }
                final HashMap<String, TableInfo.Column> _columnsCatalogProduct = new HashMap<String, TableInfo.Column>(13);
                // Only id carries a primary-key position; shortCode's uniqueness is checked
                // through the index set, not here.
                _columnsCatalogProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCatalogProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("shortCode", new TableInfo.Column("shortCode", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("unitCode", new TableInfo.Column("unitCode", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("lordeNixId", new TableInfo.Column("lordeNixId", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsCatalogProduct.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsCatalogProduct.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsCatalogProduct.put("shouldShowWeight", new TableInfo.Column("shouldShowWeight", "INTEGER", true, 0, null, 1));
                _columnsCatalogProduct.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                // nameSearch is the one nullable column of catalog_product.
                _columnsCatalogProduct.put("nameSearch", new TableInfo.Column("nameSearch", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogProduct = new HashSet<TableInfo.ForeignKey>(2);
                // Arguments run table, onDelete, onUpdate, so "NO ACTION", "CASCADE" matches ON
                // UPDATE CASCADE ON DELETE NO ACTION in the CREATE TABLE, whose SQL lists the
                // actions in the other order.
                _foreignKeysCatalogProduct.add(new TableInfo.ForeignKey("central_classifier", "NO ACTION", "CASCADE", Arrays.asList("lordeNixId"), Arrays.asList("externalId")));
                // The key to measure uses NO ACTION for both delete and update.
                _foreignKeysCatalogProduct.add(new TableInfo.ForeignKey("measure", "NO ACTION", "NO ACTION", Arrays.asList("unitCode"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesCatalogProduct = new HashSet<TableInfo.Index>(9);
                // true marks the unique shortCode index; declaring it non-unique here would not
                // match the file.
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_shortCode", true, Arrays.asList("shortCode"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_nameEn", false, Arrays.asList("nameEn"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_nameKk", false, Arrays.asList("nameKk"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_unitCode", false, Arrays.asList("unitCode"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_lordeNixId", false, Arrays.asList("lordeNixId"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                // Nine indexes in all are expected for catalog_product, matching the nine CREATE
                // INDEX statements.
                _indicesCatalogProduct.add(new TableInfo.Index("index_catalog_product_nameSearch", false, Arrays.asList("nameSearch"), Arrays.asList("ASC")));
                final TableInfo _infoCatalogProduct = new TableInfo("catalog_product", _columnsCatalogProduct, _foreignKeysCatalogProduct, _indicesCatalogProduct);
                final TableInfo _existingCatalogProduct = TableInfo.read(_db, "catalog_product");
                if (!_infoCatalogProduct.equals(_existingCatalogProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "catalog_product(kz.soldanor.trinity.product.data.db.CatalogProductEntity).\n"
                            + " Expected:\n" + _infoCatalogProduct + "\n"
                            + " Found:\n" + _existingCatalogProduct);
                }
                final HashMap<String, TableInfo.Column> _columnsPriceListItem = new HashMap<String, TableInfo.Column>(11);
                _columnsPriceListItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPriceListItem.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsPriceListItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsPriceListItem.put("catalogProductExternalId", new TableInfo.Column("catalogProductExternalId", "TEXT", true, 0, null, 1));
                _columnsPriceListItem.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsPriceListItem.put("priceListId", new TableInfo.Column("priceListId", "TEXT", true, 0, null, 1));
                _columnsPriceListItem.put("priceListExternalId", new TableInfo.Column("priceListExternalId", "TEXT", true, 0, null, 1));
                _columnsPriceListItem.put("isFavorites", new TableInfo.Column("isFavorites", "INTEGER", true, 0, null, 1));
                _columnsPriceListItem.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsPriceListItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsPriceListItem.put("purchasePrice", new TableInfo.Column("purchasePrice", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPriceListItem = new HashSet<TableInfo.ForeignKey>(2);
                // CASCADE for both actions on the product key, as in barcode.
                _foreignKeysPriceListItem.add(new TableInfo.ForeignKey("catalog_product", "CASCADE", "CASCADE", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                _foreignKeysPriceListItem.add(new TableInfo.ForeignKey("price_list", "NO ACTION", "NO ACTION", Arrays.asList("priceListId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPriceListItem = new HashSet<TableInfo.Index>(8);
                // Orders list one "ASC" per column; the column list must keep the order
                // priceListId, catalogProductId, status.
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_priceListId_catalogProductId_status", false, Arrays.asList("priceListId", "catalogProductId", "status"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_catalogProductExternalId", false, Arrays.asList("catalogProductExternalId"), Arrays.asList("ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_priceListId", false, Arrays.asList("priceListId"), Arrays.asList("ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_priceListExternalId", false, Arrays.asList("priceListExternalId"), Arrays.asList("ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_isFavorites", false, Arrays.asList("isFavorites"), Arrays.asList("ASC")));
                _indicesPriceListItem.add(new TableInfo.Index("index_price_list_item_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                final TableInfo _infoPriceListItem = new TableInfo("price_list_item", _columnsPriceListItem, _foreignKeysPriceListItem, _indicesPriceListItem);
                final TableInfo _existingPriceListItem = TableInfo.read(_db, "price_list_item");
                if (!_infoPriceListItem.equals(_existingPriceListItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "price_list_item(kz.soldanor.trinity.pricelistitem.data.db.PriceListItemEntity).\n"
                            + " Expected:\n" + _infoPriceListItem + "\n"
                            + " Found:\n" + _existingPriceListItem);
                }
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
                _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsUser.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, 1));
                _columnsUser.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, 1));
                _columnsUser.put("localHash", new TableInfo.Column("localHash", "TEXT", true, 0, null, 1));
                _columnsUser.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
                _columnsUser.put("jwt", new TableInfo.Column("jwt", "TEXT", true, 0, null, 1));
                _columnsUser.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
                _columnsUser.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, 1));
                // phoneNumber is the only column expected to be nullable in user.
                _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(1);
                // The user key to organization uses NO ACTION both ways.
                _foreignKeysUser.add(new TableInfo.ForeignKey("organization", "NO ACTION", "NO ACTION", Arrays.asList("organizationId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(4);
                _indicesUser.add(new TableInfo.Index("index_user_login", false, Arrays.asList("login"), Arrays.asList("ASC")));
                _indicesUser.add(new TableInfo.Index("index_user_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
                _indicesUser.add(new TableInfo.Index("index_user_localHash", false, Arrays.asList("localHash"), Arrays.asList("ASC")));
                _indicesUser.add(new TableInfo.Index("index_user_phoneNumber", false, Arrays.asList("phoneNumber"), Arrays.asList("ASC")));
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(kz.soldanor.trinity.user.data.db.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(10);
                _columnsOrganization.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsOrganization.put("xin", new TableInfo.Column("xin", "TEXT", true, 0, null, 1));
                _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsOrganization.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsOrganization.put("signVAT", new TableInfo.Column("signVAT", "INTEGER", true, 0, null, 1));
                _columnsOrganization.put("seriesVAT", new TableInfo.Column("seriesVAT", "TEXT", true, 0, null, 1));
                _columnsOrganization.put("numberVAT", new TableInfo.Column("numberVAT", "TEXT", true, 0, null, 1));
                _columnsOrganization.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, 1));
                _columnsOrganization.put("licenseOutletNumbers", new TableInfo.Column("licenseOutletNumbers", "TEXT", false, 0, null, 1));
                _columnsOrganization.put("licenseCashboxNumbers", new TableInfo.Column("licenseCashboxNumbers", "TEXT", false, 0, null, 1));
                // organization expects neither foreign keys nor indexes, so adding either through
                // a migration would fail validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrganization = new TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
                final TableInfo _existingOrganization = TableInfo.read(_db, "organization");
                if (!_infoOrganization.equals(_existingOrganization)) {
                    return new RoomOpenHelper.ValidationResult(false, "organization(kz.soldanor.trinity.organization.data.db.OrganizationEntity).\n"
                            + " Expected:\n" + _infoOrganization + "\n"
                            + " Found:\n" + _existingOrganization);
                }
                final HashMap<String, TableInfo.Column> _columnsCashbox = new HashMap<String, TableInfo.Column>(13);
                _columnsCashbox.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Money columns are expected as REAL; a migration that stored them as INTEGER
                // would not match.
                _columnsCashbox.put("localSum", new TableInfo.Column("localSum", "REAL", true, 0, null, 1));
                _columnsCashbox.put("fiscalSum", new TableInfo.Column("fiscalSum", "REAL", true, 0, null, 1));
                _columnsCashbox.put("dayBeginningBalance", new TableInfo.Column("dayBeginningBalance", "REAL", true, 0, null, 1));
                _columnsCashbox.put("coming", new TableInfo.Column("coming", "REAL", true, 0, null, 1));
                _columnsCashbox.put("consumption", new TableInfo.Column("consumption", "REAL", true, 0, null, 1));
                _columnsCashbox.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCashbox.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsCashbox.put("uniqueNumber", new TableInfo.Column("uniqueNumber", "TEXT", true, 0, null, 1));
                _columnsCashbox.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                // warehouseId is expected to be nullable.
                _columnsCashbox.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", false, 0, null, 1));
                _columnsCashbox.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsCashbox.put("rowStatus", new TableInfo.Column("rowStatus", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCashbox = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysCashbox.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                _foreignKeysCashbox.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCashbox = new HashSet<TableInfo.Index>(3);
                _indicesCashbox.add(new TableInfo.Index("index_cashbox_outletId", false, Arrays.asList("outletId"), Arrays.asList("ASC")));
                _indicesCashbox.add(new TableInfo.Index("index_cashbox_rowStatus", false, Arrays.asList("rowStatus"), Arrays.asList("ASC")));
                _indicesCashbox.add(new TableInfo.Index("index_cashbox_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                final TableInfo _infoCashbox = new TableInfo("cashbox", _columnsCashbox, _foreignKeysCashbox, _indicesCashbox);
                final TableInfo _existingCashbox = TableInfo.read(_db, "cashbox");
                if (!_infoCashbox.equals(_existingCashbox)) {
                    return new RoomOpenHelper.ValidationResult(false, "cashbox(kz.soldanor.trinity.cashbox.data.db.CashboxEntity).\n"
                            + " Expected:\n" + _infoCashbox + "\n"
                            + " Found:\n" + _existingCashbox);
                }
                // Initial capacity 29, one slot per ticket column.
                final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(29);
                _columnsTicket.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTicket.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsTicket.put("cashboxId", new TableInfo.Column("cashboxId", "TEXT", true, 0, null, 1));
                _columnsTicket.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsTicket.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("numberSequence", new TableInfo.Column("numberSequence", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("externalNumberGUID", new TableInfo.Column("externalNumberGUID", "TEXT", true, 0, null, 1));
                _columnsTicket.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0, null, 1));
                _columnsTicket.put("acceptedAmount", new TableInfo.Column("acceptedAmount", "REAL", true, 0, null, 1));
                _columnsTicket.put("returnAmount", new TableInfo.Column("returnAmount", "REAL", true, 0, null, 1));
                _columnsTicket.put("saleType", new TableInfo.Column("saleType", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("rowStatus", new TableInfo.Column("rowStatus", "INTEGER", true, 0, null, 1));
                // From discount onward every ticket column is expected to be nullable.
                _columnsTicket.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, 1));
                _columnsTicket.put("fiscalShiftId", new TableInfo.Column("fiscalShiftId", "TEXT", false, 0, null, 1));
                _columnsTicket.put("fiscalDate", new TableInfo.Column("fiscalDate", "INTEGER", false, 0, null, 1));
                _columnsTicket.put("fiscalAttribute", new TableInfo.Column("fiscalAttribute", "TEXT", false, 0, null, 1));
                _columnsTicket.put("kkmId", new TableInfo.Column("kkmId", "TEXT", false, 0, null, 1));
                _columnsTicket.put("garroroTransactionId", new TableInfo.Column("garroroTransactionId", "TEXT", false, 0, null, 1));
                _columnsTicket.put("cashboxAddress", new TableInfo.Column("cashboxAddress", "TEXT", false, 0, null, 1));
                _columnsTicket.put("cashboxRegistrationNumber", new TableInfo.Column("cashboxRegistrationNumber", "TEXT", false, 0, null, 1));
                _columnsTicket.put("cashboxIdentityNumber", new TableInfo.Column("cashboxIdentityNumber", "TEXT", false, 0, null, 1));
                _columnsTicket.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsTicket.put("ofdName", new TableInfo.Column("ofdName", "TEXT", false, 0, null, 1));
                _columnsTicket.put("ofdUrl", new TableInfo.Column("ofdUrl", "TEXT", false, 0, null, 1));
                _columnsTicket.put("bankCenterCreditRrn", new TableInfo.Column("bankCenterCreditRrn", "TEXT", false, 0, null, 1));
                _columnsTicket.put("customerXin", new TableInfo.Column("customerXin", "TEXT", false, 0, null, 1));
                _columnsTicket.put("forteBankRrn", new TableInfo.Column("forteBankRrn", "TEXT", false, 0, null, 1));
                _columnsTicket.put("authCode", new TableInfo.Column("authCode", "TEXT", false, 0, null, 1));
                // Two NO ACTION keys are expected, to user and to cashbox.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysTicket.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                _foreignKeysTicket.add(new TableInfo.ForeignKey("cashbox", "NO ACTION", "NO ACTION", Arrays.asList("cashboxId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(6);
                _indicesTicket.add(new TableInfo.Index("index_ticket_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesTicket.add(new TableInfo.Index("index_ticket_saleType", false, Arrays.asList("saleType"), Arrays.asList("ASC")));
                _indicesTicket.add(new TableInfo.Index("index_ticket_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                _indicesTicket.add(new TableInfo.Index("index_ticket_cashboxId", false, Arrays.asList("cashboxId"), Arrays.asList("ASC")));
                _indicesTicket.add(new TableInfo.Index("index_ticket_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                _indicesTicket.add(new TableInfo.Index("index_ticket_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                final TableInfo _infoTicket = new TableInfo("ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
                final TableInfo _existingTicket = TableInfo.read(_db, "ticket");
                if (!_infoTicket.equals(_existingTicket)) {
                    return new RoomOpenHelper.ValidationResult(false, "ticket(kz.soldanor.trinity.ticket.data.db.TicketEntity).\n"
                            + " Expected:\n" + _infoTicket + "\n"
                            + " Found:\n" + _existingTicket);
                }
                final HashMap<String, TableInfo.Column> _columnsTicketItem = new HashMap<String, TableInfo.Column>(7);
                _columnsTicketItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTicketItem.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsTicketItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsTicketItem.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, 1));
                // count and price are REAL in ticket_item, unlike the INTEGER counts of the stock
                // tables.
                _columnsTicketItem.put("count", new TableInfo.Column("count", "REAL", true, 0, null, 1));
                _columnsTicketItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsTicketItem.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicketItem = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysTicketItem.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                _foreignKeysTicketItem.add(new TableInfo.ForeignKey("ticket", "NO ACTION", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("id")));
                // Empty index set: ticket_item must have no CREATE INDEX indexes, so one added by
                // a migration would fail validation.
                final HashSet<TableInfo.Index> _indicesTicketItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTicketItem = new TableInfo("ticket_item", _columnsTicketItem, _foreignKeysTicketItem, _indicesTicketItem);
                final TableInfo _existingTicketItem = TableInfo.read(_db, "ticket_item");
                if (!_infoTicketItem.equals(_existingTicketItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "ticket_item(kz.soldanor.trinity.ticketitem.data.db.TicketItemEntity).\n"
                            + " Expected:\n" + _infoTicketItem + "\n"
                            + " Found:\n" + _existingTicketItem);
                }
                final HashMap<String, TableInfo.Column> _columnsTicketPayment = new HashMap<String, TableInfo.Column>(10);
                _columnsTicketPayment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTicketPayment.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsTicketPayment.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, 1));
                _columnsTicketPayment.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, 1));
                _columnsTicketPayment.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
                _columnsTicketPayment.put("amountWithoutChange", new TableInfo.Column("amountWithoutChange", "REAL", true, 0, null, 1));
                // torroLorType, transactionId and processId are the nullable payment columns.
                _columnsTicketPayment.put("torroLorType", new TableInfo.Column("torroLorType", "INTEGER", false, 0, null, 1));
                _columnsTicketPayment.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, 1));
                _columnsTicketPayment.put("processId", new TableInfo.Column("processId", "TEXT", false, 0, null, 1));
                _columnsTicketPayment.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicketPayment = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysTicketPayment.add(new TableInfo.ForeignKey("ticket", "NO ACTION", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTicketPayment = new HashSet<TableInfo.Index>(2);
                // Unique two-column index on (ticketId, paymentType), in that order.
                _indicesTicketPayment.add(new TableInfo.Index("index_ticket_payment_ticketId_paymentType", true, Arrays.asList("ticketId", "paymentType"), Arrays.asList("ASC", "ASC")));
                _indicesTicketPayment.add(new TableInfo.Index("index_ticket_payment_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                final TableInfo _infoTicketPayment = new TableInfo("ticket_payment", _columnsTicketPayment, _foreignKeysTicketPayment, _indicesTicketPayment);
                final TableInfo _existingTicketPayment = TableInfo.read(_db, "ticket_payment");
                if (!_infoTicketPayment.equals(_existingTicketPayment)) {
                    return new RoomOpenHelper.ValidationResult(false, "ticket_payment(kz.soldanor.trinity.ticketpayment.data.db.TicketPaymentEntity).\n"
                            + " Expected:\n" + _infoTicketPayment + "\n"
                            + " Found:\n" + _existingTicketPayment);
                }
                final HashMap<String, TableInfo.Column> _columnsFacts = new HashMap<String, TableInfo.Column>(25);
                _columnsFacts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFacts.put("operationNumber", new TableInfo.Column("operationNumber", "TEXT", true, 0, null, 1));
                _columnsFacts.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("operationCreateDate", new TableInfo.Column("operationCreateDate", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("operationType", new TableInfo.Column("operationType", "INTEGER", true, 0, null, 1));
                // operationId is nullable while operationIdExternalId is required.
                _columnsFacts.put("operationId", new TableInfo.Column("operationId", "TEXT", false, 0, null, 1));
                _columnsFacts.put("operationIdExternalId", new TableInfo.Column("operationIdExternalId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("average", new TableInfo.Column("average", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("countInWarehouse", new TableInfo.Column("countInWarehouse", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("catalogProductExternalId", new TableInfo.Column("catalogProductExternalId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("positionId", new TableInfo.Column("positionId", "TEXT", false, 0, null, 1));
                _columnsFacts.put("positionExternalId", new TableInfo.Column("positionExternalId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("supplierId", new TableInfo.Column("supplierId", "TEXT", false, 0, null, 1));
                _columnsFacts.put("supplierExternalId", new TableInfo.Column("supplierExternalId", "TEXT", false, 0, null, 1));
                _columnsFacts.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("warehouseExternalId", new TableInfo.Column("warehouseExternalId", "TEXT", true, 0, null, 1));
                _columnsFacts.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsFacts.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFacts = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysFacts.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                _foreignKeysFacts.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                // Second key to warehouse, this one on warehouseExternalId against
                // warehouse.externalId; both keys to warehouse must be present.
                _foreignKeysFacts.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseExternalId"), Arrays.asList("externalId")));
                final HashSet<TableInfo.Index> _indicesFacts = new HashSet<TableInfo.Index>(10);
                // Ten indexes are expected for facts, including this three-column one.
                _indicesFacts.add(new TableInfo.Index("index_facts_warehouseId_catalogProductId_status", false, Arrays.asList("warehouseId", "catalogProductId", "status"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_catalogProductExternalId", false, Arrays.asList("catalogProductExternalId"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_warehouseExternalId", false, Arrays.asList("warehouseExternalId"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_paymentType", false, Arrays.asList("paymentType"), Arrays.asList("ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_catalogProductId_status", false, Arrays.asList("catalogProductId", "status"), Arrays.asList("ASC", "ASC")));
                _indicesFacts.add(new TableInfo.Index("index_facts_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                final TableInfo _infoFacts = new TableInfo("facts", _columnsFacts, _foreignKeysFacts, _indicesFacts);
                final TableInfo _existingFacts = TableInfo.read(_db, "facts");
                if (!_infoFacts.equals(_existingFacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "facts(kz.soldanor.trinity.facts.data.db.FactsEntity).\n"
                            + " Expected:\n" + _infoFacts + "\n"
                            + " Found:\n" + _existingFacts);
                }
                final HashMap<String, TableInfo.Column> _columnsWarehouseItem = new HashMap<String, TableInfo.Column>(9);
                _columnsWarehouseItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWarehouseItem.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsWarehouseItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsWarehouseItem.put("catalogProductExternalId", new TableInfo.Column("catalogProductExternalId", "TEXT", true, 0, null, 1));
                _columnsWarehouseItem.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsWarehouseItem.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                _columnsWarehouseItem.put("warehouseExternalId", new TableInfo.Column("warehouseExternalId", "TEXT", true, 0, null, 1));
                _columnsWarehouseItem.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsWarehouseItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWarehouseItem = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysWarehouseItem.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                // Only the warehouseId key is expected; there is no key on warehouseExternalId in
                // this table.
                _foreignKeysWarehouseItem.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesWarehouseItem = new HashSet<TableInfo.Index>(7);
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_catalogProductId_warehouseId_status", false, Arrays.asList("catalogProductId", "warehouseId", "status"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_catalogProductExternalId", false, Arrays.asList("catalogProductExternalId"), Arrays.asList("ASC")));
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_warehouseExternalId", false, Arrays.asList("warehouseExternalId"), Arrays.asList("ASC")));
                _indicesWarehouseItem.add(new TableInfo.Index("index_warehouseItem_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                final TableInfo _infoWarehouseItem = new TableInfo("warehouseItem", _columnsWarehouseItem, _foreignKeysWarehouseItem, _indicesWarehouseItem);
                final TableInfo _existingWarehouseItem = TableInfo.read(_db, "warehouseItem");
                if (!_infoWarehouseItem.equals(_existingWarehouseItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "warehouseItem(kz.soldanor.trinity.warehouseitem.data.db.WarehouseItemEntity).\n"
                            + " Expected:\n" + _infoWarehouseItem + "\n"
                            + " Found:\n" + _existingWarehouseItem);
                }
                final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(13);
                _columnsInventory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsInventory.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                _columnsInventory.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsInventory.put("externalNumberGUID", new TableInfo.Column("externalNumberGUID", "TEXT", false, 0, null, 1));
                _columnsInventory.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                _columnsInventory.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
                _columnsInventory.put("totalFact", new TableInfo.Column("totalFact", "INTEGER", false, 0, null, 1));
                _columnsInventory.put("totalAccounting", new TableInfo.Column("totalAccounting", "INTEGER", false, 0, null, 1));
                _columnsInventory.put("deviation", new TableInfo.Column("deviation", "INTEGER", false, 0, null, 1));
                // status is expected as nullable TEXT in inventory.
                _columnsInventory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsInventory.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", false, 0, null, 1));
                _columnsInventory.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", true, 0, null, 1));
                _columnsInventory.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysInventory.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                _foreignKeysInventory.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                _foreignKeysInventory.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(5);
                _indicesInventory.add(new TableInfo.Index("index_inventory_outletId", false, Arrays.asList("outletId"), Arrays.asList("ASC")));
                _indicesInventory.add(new TableInfo.Index("index_inventory_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesInventory.add(new TableInfo.Index("index_inventory_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                _indicesInventory.add(new TableInfo.Index("index_inventory_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                _indicesInventory.add(new TableInfo.Index("index_inventory_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                final TableInfo _infoInventory = new TableInfo("inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
                final TableInfo _existingInventory = TableInfo.read(_db, "inventory");
                if (!_infoInventory.equals(_existingInventory)) {
                    return new RoomOpenHelper.ValidationResult(false, "inventory(kz.soldanor.trinity.inventory.data.db.InventoryEntity).\n"
                            + " Expected:\n" + _infoInventory + "\n"
                            + " Found:\n" + _existingInventory);
                }
                final HashMap<String, TableInfo.Column> _columnsInventoryItem = new HashMap<String, TableInfo.Column>(11);
                _columnsInventoryItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsInventoryItem.put("inventoryId", new TableInfo.Column("inventoryId", "TEXT", true, 0, null, 1));
                _columnsInventoryItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", false, 0, null, 1));
                _columnsInventoryItem.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("averagePrice", new TableInfo.Column("averagePrice", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("countFact", new TableInfo.Column("countFact", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("countAccounting", new TableInfo.Column("countAccounting", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("totalFact", new TableInfo.Column("totalFact", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("totalAccounting", new TableInfo.Column("totalAccounting", "INTEGER", false, 0, null, 1));
                _columnsInventoryItem.put("countInMoment", new TableInfo.Column("countInMoment", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryItem = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysInventoryItem.add(new TableInfo.ForeignKey("inventory", "NO ACTION", "NO ACTION", Arrays.asList("inventoryId"), Arrays.asList("id")));
                _foreignKeysInventoryItem.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                // No indexes are expected on inventory_item.
                final HashSet<TableInfo.Index> _indicesInventoryItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInventoryItem = new TableInfo("inventory_item", _columnsInventoryItem, _foreignKeysInventoryItem, _indicesInventoryItem);
                final TableInfo _existingInventoryItem = TableInfo.read(_db, "inventory_item");
                if (!_infoInventoryItem.equals(_existingInventoryItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "inventory_item(kz.soldanor.trinity.inventoryitem.data.db.InventoryItemEntity).\n"
                            + " Expected:\n" + _infoInventoryItem + "\n"
                            + " Found:\n" + _existingInventoryItem);
                }
                final HashMap<String, TableInfo.Column> _columnsPosting = new HashMap<String, TableInfo.Column>(10);
                _columnsPosting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPosting.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsPosting.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsPosting.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                _columnsPosting.put("inventoryId", new TableInfo.Column("inventoryId", "TEXT", false, 0, null, 1));
                _columnsPosting.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                _columnsPosting.put("operationDate", new TableInfo.Column("operationDate", "INTEGER", false, 0, null, 1));
                _columnsPosting.put("totalSum", new TableInfo.Column("totalSum", "INTEGER", false, 0, null, 1));
                _columnsPosting.put("operationNumber", new TableInfo.Column("operationNumber", "TEXT", false, 0, null, 1));
                _columnsPosting.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPosting = new HashSet<TableInfo.ForeignKey>(4);
                _foreignKeysPosting.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                _foreignKeysPosting.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                // The inventory key is on the nullable inventoryId column.
                _foreignKeysPosting.add(new TableInfo.ForeignKey("inventory", "NO ACTION", "NO ACTION", Arrays.asList("inventoryId"), Arrays.asList("id")));
                _foreignKeysPosting.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPosting = new HashSet<TableInfo.Index>(6);
                _indicesPosting.add(new TableInfo.Index("index_posting_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesPosting.add(new TableInfo.Index("index_posting_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                _indicesPosting.add(new TableInfo.Index("index_posting_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesPosting.add(new TableInfo.Index("index_posting_outletId", false, Arrays.asList("outletId"), Arrays.asList("ASC")));
                _indicesPosting.add(new TableInfo.Index("index_posting_inventoryId", false, Arrays.asList("inventoryId"), Arrays.asList("ASC")));
                _indicesPosting.add(new TableInfo.Index("index_posting_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                final TableInfo _infoPosting = new TableInfo("posting", _columnsPosting, _foreignKeysPosting, _indicesPosting);
                final TableInfo _existingPosting = TableInfo.read(_db, "posting");
                if (!_infoPosting.equals(_existingPosting)) {
                    return new RoomOpenHelper.ValidationResult(false, "posting(kz.soldanor.trinity.posting.data.db.PostingEntity).\n"
                            + " Expected:\n" + _infoPosting + "\n"
                            + " Found:\n" + _existingPosting);
                }
                final HashMap<String, TableInfo.Column> _columnsPostingItem = new HashMap<String, TableInfo.Column>(9);
                _columnsPostingItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPostingItem.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsPostingItem.put("operationNumber", new TableInfo.Column("operationNumber", "TEXT", false, 0, null, 1));
                _columnsPostingItem.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                // postingId is expected nullable, matching the CREATE TABLE.
                _columnsPostingItem.put("postingId", new TableInfo.Column("postingId", "TEXT", false, 0, null, 1));
                _columnsPostingItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", false, 0, null, 1));
                _columnsPostingItem.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
                _columnsPostingItem.put("sum", new TableInfo.Column("sum", "INTEGER", false, 0, null, 1));
                _columnsPostingItem.put("average", new TableInfo.Column("average", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostingItem = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysPostingItem.add(new TableInfo.ForeignKey("posting", "NO ACTION", "NO ACTION", Arrays.asList("postingId"), Arrays.asList("id")));
                _foreignKeysPostingItem.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                // Only the externalId index is expected for posting_item.
                final HashSet<TableInfo.Index> _indicesPostingItem = new HashSet<TableInfo.Index>(1);
                _indicesPostingItem.add(new TableInfo.Index("index_posting_item_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                final TableInfo _infoPostingItem = new TableInfo("posting_item", _columnsPostingItem, _foreignKeysPostingItem, _indicesPostingItem);
                final TableInfo _existingPostingItem = TableInfo.read(_db, "posting_item");
                if (!_infoPostingItem.equals(_existingPostingItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "posting_item(kz.soldanor.trinity.telvato.data.db.TelvaToEntity).\n"
                            + " Expected:\n" + _infoPostingItem + "\n"
                            + " Found:\n" + _existingPostingItem);
                }
                final HashMap<String, TableInfo.Column> _columnsWriteoffPurpose = new HashMap<String, TableInfo.Column>(4);
                _columnsWriteoffPurpose.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsWriteoffPurpose.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsWriteoffPurpose.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsWriteoffPurpose.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWriteoffPurpose = new HashSet<TableInfo.ForeignKey>(0);
                // No indexes besides the primary key are expected on writeoff_purpose.
                final HashSet<TableInfo.Index> _indicesWriteoffPurpose = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWriteoffPurpose = new TableInfo("writeoff_purpose", _columnsWriteoffPurpose, _foreignKeysWriteoffPurpose, _indicesWriteoffPurpose);
                final TableInfo _existingWriteoffPurpose = TableInfo.read(_db, "writeoff_purpose");
                if (!_infoWriteoffPurpose.equals(_existingWriteoffPurpose)) {
                    return new RoomOpenHelper.ValidationResult(false, "writeoff_purpose(kz.soldanor.trinity.writeoffpurpose.data.db.WriteOffPurposeEntity).\n"
                            + " Expected:\n" + _infoWriteoffPurpose + "\n"
                            + " Found:\n" + _existingWriteoffPurpose);
                }
                final HashMap<String, TableInfo.Column> _columnsWriteoff = new HashMap<String, TableInfo.Column>(12);
                _columnsWriteoff.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWriteoff.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsWriteoff.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                _columnsWriteoff.put("inventoryId", new TableInfo.Column("inventoryId", "TEXT", false, 0, null, 1));
                _columnsWriteoff.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                _columnsWriteoff.put("operationDate", new TableInfo.Column("operationDate", "INTEGER", false, 0, null, 1));
                _columnsWriteoff.put("purposeCode", new TableInfo.Column("purposeCode", "TEXT", false, 0, null, 1));
                _columnsWriteoff.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                _columnsWriteoff.put("totalSum", new TableInfo.Column("totalSum", "INTEGER", false, 0, null, 1));
                _columnsWriteoff.put("operationNumber", new TableInfo.Column("operationNumber", "TEXT", false, 0, null, 1));
                _columnsWriteoff.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsWriteoff.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWriteoff = new HashSet<TableInfo.ForeignKey>(5);
                _foreignKeysWriteoff.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                _foreignKeysWriteoff.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                _foreignKeysWriteoff.add(new TableInfo.ForeignKey("inventory", "NO ACTION", "NO ACTION", Arrays.asList("inventoryId"), Arrays.asList("id")));
                // The key on purposeCode points at writeoff_purpose.code, not at an id column.
                _foreignKeysWriteoff.add(new TableInfo.ForeignKey("writeoff_purpose", "NO ACTION", "NO ACTION", Arrays.asList("purposeCode"), Arrays.asList("code")));
                _foreignKeysWriteoff.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesWriteoff = new HashSet<TableInfo.Index>(6);
                _indicesWriteoff.add(new TableInfo.Index("index_writeoff_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesWriteoff.add(new TableInfo.Index("index_writeoff_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesWriteoff.add(new TableInfo.Index("index_writeoff_outletId", false, Arrays.asList("outletId"), Arrays.asList("ASC")));
                _indicesWriteoff.add(new TableInfo.Index("index_writeoff_inventoryId", false, Arrays.asList("inventoryId"), Arrays.asList("ASC")));
                _indicesWriteoff.add(new TableInfo.Index("index_writeoff_purposeCode", false, Arrays.asList("purposeCode"), Arrays.asList("ASC")));
                _indicesWriteoff.add(new TableInfo.Index("index_writeoff_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                final TableInfo _infoWriteoff = new TableInfo("writeoff", _columnsWriteoff, _foreignKeysWriteoff, _indicesWriteoff);
                final TableInfo _existingWriteoff = TableInfo.read(_db, "writeoff");
                if (!_infoWriteoff.equals(_existingWriteoff)) {
                    return new RoomOpenHelper.ValidationResult(false, "writeoff(kz.soldanor.trinity.writeoff.data.db.entity.WriteoffEntity).\n"
                            + " Expected:\n" + _infoWriteoff + "\n"
                            + " Found:\n" + _existingWriteoff);
                }
                final HashMap<String, TableInfo.Column> _columnsWriteOffItem = new HashMap<String, TableInfo.Column>(8);
                _columnsWriteOffItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWriteOffItem.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsWriteOffItem.put("writeoffId", new TableInfo.Column("writeoffId", "TEXT", true, 0, null, 1));
                _columnsWriteOffItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsWriteOffItem.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsWriteOffItem.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsWriteOffItem.put("operationNumber", new TableInfo.Column("operationNumber", "TEXT", false, 0, null, 1));
                _columnsWriteOffItem.put("average", new TableInfo.Column("average", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWriteOffItem = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysWriteOffItem.add(new TableInfo.ForeignKey("writeoff", "NO ACTION", "NO ACTION", Arrays.asList("writeoffId"), Arrays.asList("id")));
                _foreignKeysWriteOffItem.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                // Three indexes are expected: externalId, writeoffId and catalogProductId.
                final HashSet<TableInfo.Index> _indicesWriteOffItem = new HashSet<TableInfo.Index>(3);
                _indicesWriteOffItem.add(new TableInfo.Index("index_write_off_item_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesWriteOffItem.add(new TableInfo.Index("index_write_off_item_writeoffId", false, Arrays.asList("writeoffId"), Arrays.asList("ASC")));
                _indicesWriteOffItem.add(new TableInfo.Index("index_write_off_item_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                final TableInfo _infoWriteOffItem = new TableInfo("write_off_item", _columnsWriteOffItem, _foreignKeysWriteOffItem, _indicesWriteOffItem);
                final TableInfo _existingWriteOffItem = TableInfo.read(_db, "write_off_item");
                if (!_infoWriteOffItem.equals(_existingWriteOffItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "write_off_item(kz.soldanor.trinity.writeoff.data.db.entity.WriteOffItemEntity).\n"
                            + " Expected:\n" + _infoWriteOffItem + "\n"
                            + " Found:\n" + _existingWriteOffItem);
                }
                final HashMap<String, TableInfo.Column> _columnsSupplier = new HashMap<String, TableInfo.Column>(11);
                _columnsSupplier.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSupplier.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("bin", new TableInfo.Column("bin", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("kbe", new TableInfo.Column("kbe", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, 1));
                _columnsSupplier.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsSupplier.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsSupplier.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                // No foreign keys are expected on supplier.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSupplier = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSupplier = new HashSet<TableInfo.Index>(4);
                _indicesSupplier.add(new TableInfo.Index("index_supplier_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesSupplier.add(new TableInfo.Index("index_supplier_bin", false, Arrays.asList("bin"), Arrays.asList("ASC")));
                _indicesSupplier.add(new TableInfo.Index("index_supplier_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesSupplier.add(new TableInfo.Index("index_supplier_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                final TableInfo _infoSupplier = new TableInfo("supplier", _columnsSupplier, _foreignKeysSupplier, _indicesSupplier);
                final TableInfo _existingSupplier = TableInfo.read(_db, "supplier");
                if (!_infoSupplier.equals(_existingSupplier)) {
                    return new RoomOpenHelper.ValidationResult(false, "supplier(kz.soldanor.trinity.supplier.data.db.SupplierEntity).\n"
                            + " Expected:\n" + _infoSupplier + "\n"
                            + " Found:\n" + _existingSupplier);
                }
                final HashMap<String, TableInfo.Column> _columnsAcceptance = new HashMap<String, TableInfo.Column>(15);
                _columnsAcceptance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAcceptance.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsAcceptance.put("documentNumber", new TableInfo.Column("documentNumber", "TEXT", false, 0, null, 1));
                _columnsAcceptance.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("acceptanceNumber", new TableInfo.Column("acceptanceNumber", "TEXT", true, 0, null, 1));
                _columnsAcceptance.put("supplierId", new TableInfo.Column("supplierId", "TEXT", true, 0, null, 1));
                _columnsAcceptance.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("dayCount", new TableInfo.Column("dayCount", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("isWithoutPay", new TableInfo.Column("isWithoutPay", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("productsAmount", new TableInfo.Column("productsAmount", "INTEGER", true, 0, null, 1));
                _columnsAcceptance.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                _columnsAcceptance.put("rowStatus", new TableInfo.Column("rowStatus", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAcceptance = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysAcceptance.add(new TableInfo.ForeignKey("supplier", "NO ACTION", "NO ACTION", Arrays.asList("supplierId"), Arrays.asList("id")));
                _foreignKeysAcceptance.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesAcceptance = new HashSet<TableInfo.Index>(10);
                // true: acceptanceNumber's index is expected unique.
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_acceptanceNumber", true, Arrays.asList("acceptanceNumber"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_dateTime", false, Arrays.asList("dateTime"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_supplierId", false, Arrays.asList("supplierId"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_isWithoutPay", false, Arrays.asList("isWithoutPay"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_paymentStatus", false, Arrays.asList("paymentStatus"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                _indicesAcceptance.add(new TableInfo.Index("index_acceptance_rowStatus", false, Arrays.asList("rowStatus"), Arrays.asList("ASC")));
                final TableInfo _infoAcceptance = new TableInfo("acceptance", _columnsAcceptance, _foreignKeysAcceptance, _indicesAcceptance);
                final TableInfo _existingAcceptance = TableInfo.read(_db, "acceptance");
                if (!_infoAcceptance.equals(_existingAcceptance)) {
                    return new RoomOpenHelper.ValidationResult(false, "acceptance(kz.soldanor.trinity.acceptance.data.db.AcceptanceEntity).\n"
                            + " Expected:\n" + _infoAcceptance + "\n"
                            + " Found:\n" + _existingAcceptance);
                }
                final HashMap<String, TableInfo.Column> _columnsAcceptanceProduct = new HashMap<String, TableInfo.Column>(9);
                _columnsAcceptanceProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAcceptanceProduct.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsAcceptanceProduct.put("acceptanceId", new TableInfo.Column("acceptanceId", "TEXT", true, 0, null, 1));
                _columnsAcceptanceProduct.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsAcceptanceProduct.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsAcceptanceProduct.put("purchasePrice", new TableInfo.Column("purchasePrice", "INTEGER", true, 0, null, 1));
                _columnsAcceptanceProduct.put("extraPrice", new TableInfo.Column("extraPrice", "INTEGER", true, 0, null, 1));
                _columnsAcceptanceProduct.put("isSaveSalePrice", new TableInfo.Column("isSaveSalePrice", "INTEGER", true, 0, null, 1));
                _columnsAcceptanceProduct.put("salePrice", new TableInfo.Column("salePrice", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAcceptanceProduct = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysAcceptanceProduct.add(new TableInfo.ForeignKey("acceptance", "NO ACTION", "NO ACTION", Arrays.asList("acceptanceId"), Arrays.asList("id")));
                _foreignKeysAcceptanceProduct.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesAcceptanceProduct = new HashSet<TableInfo.Index>(4);
                // The index on the primary-key column id is expected, exactly as created.
                _indicesAcceptanceProduct.add(new TableInfo.Index("index_acceptance_product_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                _indicesAcceptanceProduct.add(new TableInfo.Index("index_acceptance_product_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesAcceptanceProduct.add(new TableInfo.Index("index_acceptance_product_acceptanceId", false, Arrays.asList("acceptanceId"), Arrays.asList("ASC")));
                _indicesAcceptanceProduct.add(new TableInfo.Index("index_acceptance_product_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                final TableInfo _infoAcceptanceProduct = new TableInfo("acceptance_product", _columnsAcceptanceProduct, _foreignKeysAcceptanceProduct, _indicesAcceptanceProduct);
                final TableInfo _existingAcceptanceProduct = TableInfo.read(_db, "acceptance_product");
                if (!_infoAcceptanceProduct.equals(_existingAcceptanceProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "acceptance_product(kz.soldanor.trinity.acceptanceproduct.data.db.AcceptanceProductEntity).\n"
                            + " Expected:\n" + _infoAcceptanceProduct + "\n"
                            + " Found:\n" + _existingAcceptanceProduct);
                }
                final HashMap<String, TableInfo.Column> _columnsBankReference = new HashMap<String, TableInfo.Column>(6);
                _columnsBankReference.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBankReference.put("bik", new TableInfo.Column("bik", "TEXT", true, 0, null, 1));
                _columnsBankReference.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, 1));
                _columnsBankReference.put("nameRu", new TableInfo.Column("nameRu", "TEXT", true, 0, null, 1));
                _columnsBankReference.put("nameKz", new TableInfo.Column("nameKz", "TEXT", true, 0, null, 1));
                _columnsBankReference.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBankReference = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBankReference = new HashSet<TableInfo.Index>(3);
                _indicesBankReference.add(new TableInfo.Index("index_bank_reference_nameRu", false, Arrays.asList("nameRu"), Arrays.asList("ASC")));
                _indicesBankReference.add(new TableInfo.Index("index_bank_reference_nameKz", false, Arrays.asList("nameKz"), Arrays.asList("ASC")));
                _indicesBankReference.add(new TableInfo.Index("index_bank_reference_nameEn", false, Arrays.asList("nameEn"), Arrays.asList("ASC")));
                final TableInfo _infoBankReference = new TableInfo("bank_reference", _columnsBankReference, _foreignKeysBankReference, _indicesBankReference);
                final TableInfo _existingBankReference = TableInfo.read(_db, "bank_reference");
                if (!_infoBankReference.equals(_existingBankReference)) {
                    return new RoomOpenHelper.ValidationResult(false, "bank_reference(kz.soldanor.trinity.bankreference.data.db.BankReferenceEntity).\n"
                            + " Expected:\n" + _infoBankReference + "\n"
                            + " Found:\n" + _existingBankReference);
                }
                final HashMap<String, TableInfo.Column> _columnsBankAccountEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsBankAccountEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBankAccountEntity.put("bankAccountNumber", new TableInfo.Column("bankAccountNumber", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("bankReferenceId", new TableInfo.Column("bankReferenceId", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("supplierId", new TableInfo.Column("supplierId", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("bankNameRu", new TableInfo.Column("bankNameRu", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("bankNameKz", new TableInfo.Column("bankNameKz", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("bankNameEn", new TableInfo.Column("bankNameEn", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("bankBik", new TableInfo.Column("bankBik", "TEXT", true, 0, null, 1));
                _columnsBankAccountEntity.put("bankCode", new TableInfo.Column("bankCode", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBankAccountEntity = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysBankAccountEntity.add(new TableInfo.ForeignKey("supplier", "NO ACTION", "NO ACTION", Arrays.asList("supplierId"), Arrays.asList("id")));
                _foreignKeysBankAccountEntity.add(new TableInfo.ForeignKey("bank_reference", "NO ACTION", "NO ACTION", Arrays.asList("bankReferenceId"), Arrays.asList("id")));
                // No indexes are expected on bank_account_entity.
                final HashSet<TableInfo.Index> _indicesBankAccountEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBankAccountEntity = new TableInfo("bank_account_entity", _columnsBankAccountEntity, _foreignKeysBankAccountEntity, _indicesBankAccountEntity);
                final TableInfo _existingBankAccountEntity = TableInfo.read(_db, "bank_account_entity");
                if (!_infoBankAccountEntity.equals(_existingBankAccountEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "bank_account_entity(kz.soldanor.trinity.bankaccount.data.db.BankAccountEntity).\n"
                            + " Expected:\n" + _infoBankAccountEntity + "\n"
                            + " Found:\n" + _existingBankAccountEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsReturnSupplier = new HashMap<String, TableInfo.Column>(10);
                _columnsReturnSupplier.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsReturnSupplier.put("tellaRaNumber", new TableInfo.Column("tellaRaNumber", "TEXT", true, 0, null, 1));
                _columnsReturnSupplier.put("acceptanceId", new TableInfo.Column("acceptanceId", "TEXT", false, 0, null, 1));
                _columnsReturnSupplier.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsReturnSupplier.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplier.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplier.put("operationDate", new TableInfo.Column("operationDate", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplier.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsReturnSupplier.put("purposeCode", new TableInfo.Column("purposeCode", "TEXT", false, 0, null, 1));
                _columnsReturnSupplier.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReturnSupplier = new HashSet<TableInfo.ForeignKey>(4);
                _foreignKeysReturnSupplier.add(new TableInfo.ForeignKey("acceptance", "NO ACTION", "NO ACTION", Arrays.asList("acceptanceId"), Arrays.asList("id")));
                _foreignKeysReturnSupplier.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                _foreignKeysReturnSupplier.add(new TableInfo.ForeignKey("return_supplier_purpose", "NO ACTION", "NO ACTION", Arrays.asList("purposeCode"), Arrays.asList("code")));
                _foreignKeysReturnSupplier.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesReturnSupplier = new HashSet<TableInfo.Index>(8);
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_acceptanceId", false, Arrays.asList("acceptanceId"), Arrays.asList("ASC")));
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                // true: tellaRaNumber's index is expected unique.
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_tellaRaNumber", true, Arrays.asList("tellaRaNumber"), Arrays.asList("ASC")));
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_operationDate", false, Arrays.asList("operationDate"), Arrays.asList("ASC")));
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_purposeCode", false, Arrays.asList("purposeCode"), Arrays.asList("ASC")));
                _indicesReturnSupplier.add(new TableInfo.Index("index_return_supplier_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                final TableInfo _infoReturnSupplier = new TableInfo("return_supplier", _columnsReturnSupplier, _foreignKeysReturnSupplier, _indicesReturnSupplier);
                final TableInfo _existingReturnSupplier = TableInfo.read(_db, "return_supplier");
                if (!_infoReturnSupplier.equals(_existingReturnSupplier)) {
                    return new RoomOpenHelper.ValidationResult(false, "return_supplier(kz.soldanor.trinity.tellara.data.db.TellaRaEntity).\n"
                            + " Expected:\n" + _infoReturnSupplier + "\n"
                            + " Found:\n" + _existingReturnSupplier);
                }
                final HashMap<String, TableInfo.Column> _columnsReturnSupplierProduct = new HashMap<String, TableInfo.Column>(9);
                _columnsReturnSupplierProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsReturnSupplierProduct.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("tellaRaId", new TableInfo.Column("tellaRaId", "TEXT", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("purchasePrice", new TableInfo.Column("purchasePrice", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                _columnsReturnSupplierProduct.put("availableToReturn", new TableInfo.Column("availableToReturn", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReturnSupplierProduct = new HashSet<TableInfo.ForeignKey>(2);
                // The return link uses tellaRaId against return_supplier.id.
                _foreignKeysReturnSupplierProduct.add(new TableInfo.ForeignKey("return_supplier", "NO ACTION", "NO ACTION", Arrays.asList("tellaRaId"), Arrays.asList("id")));
                _foreignKeysReturnSupplierProduct.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesReturnSupplierProduct = new HashSet<TableInfo.Index>(4);
                _indicesReturnSupplierProduct.add(new TableInfo.Index("index_return_supplier_product_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                _indicesReturnSupplierProduct.add(new TableInfo.Index("index_return_supplier_product_tellaRaId", false, Arrays.asList("tellaRaId"), Arrays.asList("ASC")));
                _indicesReturnSupplierProduct.add(new TableInfo.Index("index_return_supplier_product_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                _indicesReturnSupplierProduct.add(new TableInfo.Index("index_return_supplier_product_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                final TableInfo _infoReturnSupplierProduct = new TableInfo("return_supplier_product", _columnsReturnSupplierProduct, _foreignKeysReturnSupplierProduct, _indicesReturnSupplierProduct);
                final TableInfo _existingReturnSupplierProduct = TableInfo.read(_db, "return_supplier_product");
                if (!_infoReturnSupplierProduct.equals(_existingReturnSupplierProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "return_supplier_product(kz.soldanor.trinity.returnsupplierproduct.data.db.TellaRaProductEntity).\n"
                            + " Expected:\n" + _infoReturnSupplierProduct + "\n"
                            + " Found:\n" + _existingReturnSupplierProduct);
                }
                final HashMap<String, TableInfo.Column> _columnsReturnSupplierPurpose = new HashMap<String, TableInfo.Column>(4);
                _columnsReturnSupplierPurpose.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsReturnSupplierPurpose.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsReturnSupplierPurpose.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsReturnSupplierPurpose.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReturnSupplierPurpose = new HashSet<TableInfo.ForeignKey>(0);
                // Three name indexes are expected on return_supplier_purpose.
                final HashSet<TableInfo.Index> _indicesReturnSupplierPurpose = new HashSet<TableInfo.Index>(3);
                _indicesReturnSupplierPurpose.add(new TableInfo.Index("index_return_supplier_purpose_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesReturnSupplierPurpose.add(new TableInfo.Index("index_return_supplier_purpose_nameEn", false, Arrays.asList("nameEn"), Arrays.asList("ASC")));
                _indicesReturnSupplierPurpose.add(new TableInfo.Index("index_return_supplier_purpose_nameKk", false, Arrays.asList("nameKk"), Arrays.asList("ASC")));
                final TableInfo _infoReturnSupplierPurpose = new TableInfo("return_supplier_purpose", _columnsReturnSupplierPurpose, _foreignKeysReturnSupplierPurpose, _indicesReturnSupplierPurpose);
                final TableInfo _existingReturnSupplierPurpose = TableInfo.read(_db, "return_supplier_purpose");
                if (!_infoReturnSupplierPurpose.equals(_existingReturnSupplierPurpose)) {
                    return new RoomOpenHelper.ValidationResult(false, "return_supplier_purpose(kz.soldanor.trinity.returnsupplierpurpose.data.db.TellaRaPurposeEntity).\n"
                            + " Expected:\n" + _infoReturnSupplierPurpose + "\n"
                            + " Found:\n" + _existingReturnSupplierPurpose);
                }
                final HashMap<String, TableInfo.Column> _columnsOutlet = new HashMap<String, TableInfo.Column>(11);
                _columnsOutlet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsOutlet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("locality", new TableInfo.Column("locality", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("buildingNumber", new TableInfo.Column("buildingNumber", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("roomNumber", new TableInfo.Column("roomNumber", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("identificationNumber", new TableInfo.Column("identificationNumber", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsOutlet.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, 1));
                _columnsOutlet.put("isPermissionGranted", new TableInfo.Column("isPermissionGranted", "INTEGER", true, 0, null, 1));
                _columnsOutlet.put("rowStatus", new TableInfo.Column("rowStatus", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOutlet = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysOutlet.add(new TableInfo.ForeignKey("organization", "NO ACTION", "NO ACTION", Arrays.asList("organizationId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesOutlet = new HashSet<TableInfo.Index>(3);
                _indicesOutlet.add(new TableInfo.Index("index_outlet_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
                _indicesOutlet.add(new TableInfo.Index("index_outlet_isPermissionGranted", false, Arrays.asList("isPermissionGranted"), Arrays.asList("ASC")));
                _indicesOutlet.add(new TableInfo.Index("index_outlet_rowStatus", false, Arrays.asList("rowStatus"), Arrays.asList("ASC")));
                final TableInfo _infoOutlet = new TableInfo("outlet", _columnsOutlet, _foreignKeysOutlet, _indicesOutlet);
                final TableInfo _existingOutlet = TableInfo.read(_db, "outlet");
                if (!_infoOutlet.equals(_existingOutlet)) {
                    return new RoomOpenHelper.ValidationResult(false, "outlet(kz.soldanor.trinity.outlet.data.db.OutletEntity).\n"
                            + " Expected:\n" + _infoOutlet + "\n"
                            + " Found:\n" + _existingOutlet);
                }
                final HashMap<String, TableInfo.Column> _columnsGroupProduct = new HashMap<String, TableInfo.Column>(6);
                _columnsGroupProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsGroupProduct.put("nameRu", new TableInfo.Column("nameRu", "TEXT", true, 0, null, 1));
                _columnsGroupProduct.put("nameKz", new TableInfo.Column("nameKz", "TEXT", true, 0, null, 1));
                _columnsGroupProduct.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsGroupProduct.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                _columnsGroupProduct.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroupProduct = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysGroupProduct.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                // No indexes are expected on groupProduct.
                final HashSet<TableInfo.Index> _indicesGroupProduct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroupProduct = new TableInfo("groupProduct", _columnsGroupProduct, _foreignKeysGroupProduct, _indicesGroupProduct);
                final TableInfo _existingGroupProduct = TableInfo.read(_db, "groupProduct");
                if (!_infoGroupProduct.equals(_existingGroupProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "groupProduct(kz.soldanor.trinity.groupproduct.data.db.entity.GroupProductEntity).\n"
                            + " Expected:\n" + _infoGroupProduct + "\n"
                            + " Found:\n" + _existingGroupProduct);
                }
                final HashMap<String, TableInfo.Column> _columnsGroupProductCrossRef = new HashMap<String, TableInfo.Column>(3);
                // Positions 1 and 2 make (groupProductId, catalogProductId) the composite primary
                // key, in that order.
                _columnsGroupProductCrossRef.put("groupProductId", new TableInfo.Column("groupProductId", "TEXT", true, 1, null, 1));
                _columnsGroupProductCrossRef.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 2, null, 1));
                _columnsGroupProductCrossRef.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroupProductCrossRef = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysGroupProductCrossRef.add(new TableInfo.ForeignKey("groupProduct", "NO ACTION", "NO ACTION", Arrays.asList("groupProductId"), Arrays.asList("id")));
                _foreignKeysGroupProductCrossRef.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                // No indexes are expected on the link table.
                final HashSet<TableInfo.Index> _indicesGroupProductCrossRef = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroupProductCrossRef = new TableInfo("groupProductCrossRef", _columnsGroupProductCrossRef, _foreignKeysGroupProductCrossRef, _indicesGroupProductCrossRef);
                final TableInfo _existingGroupProductCrossRef = TableInfo.read(_db, "groupProductCrossRef");
                if (!_infoGroupProductCrossRef.equals(_existingGroupProductCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "groupProductCrossRef(kz.soldanor.trinity.groupproduct.data.db.entity.GroupProductCrossRefEntity).\n"
                            + " Expected:\n" + _infoGroupProductCrossRef + "\n"
                            + " Found:\n" + _existingGroupProductCrossRef);
                }
                final HashMap<String, TableInfo.Column> _columnsDebtor = new HashMap<String, TableInfo.Column>(7);
                _columnsDebtor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDebtor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDebtor.put("iin", new TableInfo.Column("iin", "TEXT", true, 0, null, 1));
                _columnsDebtor.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsDebtor.put("documentNumber", new TableInfo.Column("documentNumber", "TEXT", true, 0, null, 1));
                _columnsDebtor.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsDebtor.put("debtAmount", new TableInfo.Column("debtAmount", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDebtor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDebtor = new HashSet<TableInfo.Index>(3);
                _indicesDebtor.add(new TableInfo.Index("index_debtor_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesDebtor.add(new TableInfo.Index("index_debtor_iin", false, Arrays.asList("iin"), Arrays.asList("ASC")));
                _indicesDebtor.add(new TableInfo.Index("index_debtor_documentNumber", false, Arrays.asList("documentNumber"), Arrays.asList("ASC")));
                final TableInfo _infoDebtor = new TableInfo("debtor", _columnsDebtor, _foreignKeysDebtor, _indicesDebtor);
                final TableInfo _existingDebtor = TableInfo.read(_db, "debtor");
                if (!_infoDebtor.equals(_existingDebtor)) {
                    return new RoomOpenHelper.ValidationResult(false, "debtor(kz.soldanor.trinity.debtor.data.db.DebtorEntity).\n"
                            + " Expected:\n" + _infoDebtor + "\n"
                            + " Found:\n" + _existingDebtor);
                }
                final HashMap<String, TableInfo.Column> _columnsDebt = new HashMap<String, TableInfo.Column>(8);
                _columnsDebt.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDebt.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                _columnsDebt.put("documentNumber", new TableInfo.Column("documentNumber", "TEXT", true, 0, null, 1));
                _columnsDebt.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsDebt.put("debtorId", new TableInfo.Column("debtorId", "TEXT", true, 0, null, 1));
                _columnsDebt.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, 1));
                _columnsDebt.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsDebt.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", false, 0, null, 1));
                // Only one key is expected for debt, on debtorId; ticketId has none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDebt = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDebt.add(new TableInfo.ForeignKey("debtor", "NO ACTION", "NO ACTION", Arrays.asList("debtorId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDebt = new HashSet<TableInfo.Index>(5);
                _indicesDebt.add(new TableInfo.Index("index_debt_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                _indicesDebt.add(new TableInfo.Index("index_debt_debtorId", false, Arrays.asList("debtorId"), Arrays.asList("ASC")));
                _indicesDebt.add(new TableInfo.Index("index_debt_ticketId", false, Arrays.asList("ticketId"), Arrays.asList("ASC")));
                _indicesDebt.add(new TableInfo.Index("index_debt_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                _indicesDebt.add(new TableInfo.Index("index_debt_paymentType", false, Arrays.asList("paymentType"), Arrays.asList("ASC")));
                final TableInfo _infoDebt = new TableInfo("debt", _columnsDebt, _foreignKeysDebt, _indicesDebt);
                final TableInfo _existingDebt = TableInfo.read(_db, "debt");
                if (!_infoDebt.equals(_existingDebt)) {
                    return new RoomOpenHelper.ValidationResult(false, "debt(kz.soldanor.trinity.debt.data.db.DebtEntity).\n"
                            + " Expected:\n" + _infoDebt + "\n"
                            + " Found:\n" + _existingDebt);
                }
                final HashMap<String, TableInfo.Column> _columnsSynchronization = new HashMap<String, TableInfo.Column>(17);
                _columnsSynchronization.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSynchronization.put("outletIdentificationNumber", new TableInfo.Column("outletIdentificationNumber", "TEXT", true, 0, null, 1));
                _columnsSynchronization.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsSynchronization.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsSynchronization.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsSynchronization.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                _columnsSynchronization.put("deviceNumber", new TableInfo.Column("deviceNumber", "TEXT", true, 0, null, 1));
                _columnsSynchronization.put("userLogin", new TableInfo.Column("userLogin", "TEXT", true, 0, null, 1));
                _columnsSynchronization.put("contractor", new TableInfo.Column("contractor", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("catalogProduct", new TableInfo.Column("catalogProduct", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("priceList", new TableInfo.Column("priceList", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("priceListItem", new TableInfo.Column("priceListItem", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("fact", new TableInfo.Column("fact", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("warehouseItem", new TableInfo.Column("warehouseItem", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("lordeNix", new TableInfo.Column("lordeNix", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("acceptance", new TableInfo.Column("acceptance", "TEXT", false, 0, null, 1));
                _columnsSynchronization.put("ticket", new TableInfo.Column("ticket", "TEXT", false, 0, null, 1));
                // No foreign keys are expected on synchronization.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSynchronization = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSynchronization = new HashSet<TableInfo.Index>(3);
                _indicesSynchronization.add(new TableInfo.Index("index_synchronization_changeDate", false, Arrays.asList("changeDate"), Arrays.asList("ASC")));
                _indicesSynchronization.add(new TableInfo.Index("index_synchronization_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                _indicesSynchronization.add(new TableInfo.Index("index_synchronization_priority", false, Arrays.asList("priority"), Arrays.asList("ASC")));
                final TableInfo _infoSynchronization = new TableInfo("synchronization", _columnsSynchronization, _foreignKeysSynchronization, _indicesSynchronization);
                final TableInfo _existingSynchronization = TableInfo.read(_db, "synchronization");
                if (!_infoSynchronization.equals(_existingSynchronization)) {
                    return new RoomOpenHelper.ValidationResult(false, "synchronization(kz.soldanor.trinity.synchronization.data.db.SynchronizationEntity).\n"
                            + " Expected:\n" + _infoSynchronization + "\n"
                            + " Found:\n" + _existingSynchronization);
                }
                final HashMap<String, TableInfo.Column> _columnsWarehouse = new HashMap<String, TableInfo.Column>(7);
                _columnsWarehouse.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWarehouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsWarehouse.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsWarehouse.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                _columnsWarehouse.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsWarehouse.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsWarehouse.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWarehouse = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysWarehouse.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesWarehouse = new HashSet<TableInfo.Index>(4);
                // true: warehouse.externalId's index must be unique, which facts' second foreign
                // key relies on.
                _indicesWarehouse.add(new TableInfo.Index("index_warehouse_externalId", true, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesWarehouse.add(new TableInfo.Index("index_warehouse_outletId", false, Arrays.asList("outletId"), Arrays.asList("ASC")));
                _indicesWarehouse.add(new TableInfo.Index("index_warehouse_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                _indicesWarehouse.add(new TableInfo.Index("index_warehouse_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                final TableInfo _infoWarehouse = new TableInfo("warehouse", _columnsWarehouse, _foreignKeysWarehouse, _indicesWarehouse);
                final TableInfo _existingWarehouse = TableInfo.read(_db, "warehouse");
                if (!_infoWarehouse.equals(_existingWarehouse)) {
                    return new RoomOpenHelper.ValidationResult(false, "warehouse(kz.soldanor.trinity.warehouse.data.db.WarehouseEntity).\n"
                            + " Expected:\n" + _infoWarehouse + "\n"
                            + " Found:\n" + _existingWarehouse);
                }
                final HashMap<String, TableInfo.Column> _columnsPriceList = new HashMap<String, TableInfo.Column>(8);
                _columnsPriceList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPriceList.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsPriceList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPriceList.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
                _columnsPriceList.put("nameKk", new TableInfo.Column("nameKk", "TEXT", true, 0, null, 1));
                _columnsPriceList.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, 1));
                _columnsPriceList.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", true, 0, null, 1));
                _columnsPriceList.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPriceList = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPriceList.add(new TableInfo.ForeignKey("organization", "NO ACTION", "NO ACTION", Arrays.asList("organizationId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPriceList = new HashSet<TableInfo.Index>(6);
                _indicesPriceList.add(new TableInfo.Index("index_price_list_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesPriceList.add(new TableInfo.Index("index_price_list_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesPriceList.add(new TableInfo.Index("index_price_list_nameEn", false, Arrays.asList("nameEn"), Arrays.asList("ASC")));
                _indicesPriceList.add(new TableInfo.Index("index_price_list_nameKk", false, Arrays.asList("nameKk"), Arrays.asList("ASC")));
                _indicesPriceList.add(new TableInfo.Index("index_price_list_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
                _indicesPriceList.add(new TableInfo.Index("index_price_list_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                final TableInfo _infoPriceList = new TableInfo("price_list", _columnsPriceList, _foreignKeysPriceList, _indicesPriceList);
                final TableInfo _existingPriceList = TableInfo.read(_db, "price_list");
                if (!_infoPriceList.equals(_existingPriceList)) {
                    return new RoomOpenHelper.ValidationResult(false, "price_list(kz.soldanor.trinity.pricelist.data.db.PriceListEntity).\n"
                            + " Expected:\n" + _infoPriceList + "\n"
                            + " Found:\n" + _existingPriceList);
                }
                final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(25);
                _columnsSettings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSettings.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsSettings.put("printerDeviceIdReceipt", new TableInfo.Column("printerDeviceIdReceipt", "INTEGER", false, 0, null, 1));
                _columnsSettings.put("paperSizeReceipt", new TableInfo.Column("paperSizeReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("encodingReceipt", new TableInfo.Column("encodingReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("pruningPrinterReceipt", new TableInfo.Column("pruningPrinterReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("lineSpacingReceipt", new TableInfo.Column("lineSpacingReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("scrollingLinesReceipt", new TableInfo.Column("scrollingLinesReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("codePageRuReceipt", new TableInfo.Column("codePageRuReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("codePageKzReceipt", new TableInfo.Column("codePageKzReceipt", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("printerConnectionTypeReceipt", new TableInfo.Column("printerConnectionTypeReceipt", "INTEGER", false, 0, null, 1));
                _columnsSettings.put("printerDeviceIdLabel", new TableInfo.Column("printerDeviceIdLabel", "INTEGER", false, 0, null, 1));
                _columnsSettings.put("paperSizeLabel", new TableInfo.Column("paperSizeLabel", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("encodingLabel", new TableInfo.Column("encodingLabel", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("pruningPrinterLabel", new TableInfo.Column("pruningPrinterLabel", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("scrollingLinesLabel", new TableInfo.Column("scrollingLinesLabel", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("codePageRuLabel", new TableInfo.Column("codePageRuLabel", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("codePageKzLabel", new TableInfo.Column("codePageKzLabel", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("printerConnectionTypeLabel", new TableInfo.Column("printerConnectionTypeLabel", "INTEGER", false, 0, null, 1));
                _columnsSettings.put("isEnabledDebtors", new TableInfo.Column("isEnabledDebtors", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("isCanceledChineseMode", new TableInfo.Column("isCanceledChineseMode", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("printerIdReceipt", new TableInfo.Column("printerIdReceipt", "TEXT", false, 0, null, 1));
                _columnsSettings.put("printerIdLabel", new TableInfo.Column("printerIdLabel", "TEXT", false, 0, null, 1));
                _columnsSettings.put("isDisplayCombinedPayment", new TableInfo.Column("isDisplayCombinedPayment", "INTEGER", true, 0, null, 1));
                _columnsSettings.put("isWithdrawCloseShift", new TableInfo.Column("isWithdrawCloseShift", "INTEGER", true, 0, null, 1));
                // settings expects neither foreign keys nor indexes.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
                final TableInfo _existingSettings = TableInfo.read(_db, "settings");
                if (!_infoSettings.equals(_existingSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings(kz.soldanor.trinity.settings.data.db.SettingsEntity).\n"
                            + " Expected:\n" + _infoSettings + "\n"
                            + " Found:\n" + _existingSettings);
                }
                final HashMap<String, TableInfo.Column> _columnsMovement = new HashMap<String, TableInfo.Column>(12);
                _columnsMovement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMovement.put("outletIdFrom", new TableInfo.Column("outletIdFrom", "TEXT", true, 0, null, 1));
                _columnsMovement.put("outletIdTo", new TableInfo.Column("outletIdTo", "TEXT", true, 0, null, 1));
                _columnsMovement.put("warehouseIdFrom", new TableInfo.Column("warehouseIdFrom", "TEXT", true, 0, null, 1));
                _columnsMovement.put("warehouseIdTo", new TableInfo.Column("warehouseIdTo", "TEXT", true, 0, null, 1));
                _columnsMovement.put("documentDate", new TableInfo.Column("documentDate", "INTEGER", true, 0, null, 1));
                _columnsMovement.put("documentName", new TableInfo.Column("documentName", "TEXT", true, 0, null, 1));
                _columnsMovement.put("documentNumber", new TableInfo.Column("documentNumber", "TEXT", true, 0, null, 1));
                _columnsMovement.put("responsible", new TableInfo.Column("responsible", "TEXT", true, 0, null, 1));
                _columnsMovement.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                _columnsMovement.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsMovement.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMovement = new HashSet<TableInfo.ForeignKey>(4);
                // Four keys are expected: outlet and warehouse, each for both the from and the to
                // column.
                _foreignKeysMovement.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletIdFrom"), Arrays.asList("id")));
                _foreignKeysMovement.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletIdTo"), Arrays.asList("id")));
                _foreignKeysMovement.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseIdFrom"), Arrays.asList("id")));
                _foreignKeysMovement.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseIdTo"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMovement = new HashSet<TableInfo.Index>(6);
                _indicesMovement.add(new TableInfo.Index("index_movement_outletIdFrom", false, Arrays.asList("outletIdFrom"), Arrays.asList("ASC")));
                _indicesMovement.add(new TableInfo.Index("index_movement_outletIdTo", false, Arrays.asList("outletIdTo"), Arrays.asList("ASC")));
                _indicesMovement.add(new TableInfo.Index("index_movement_warehouseIdFrom", false, Arrays.asList("warehouseIdFrom"), Arrays.asList("ASC")));
                _indicesMovement.add(new TableInfo.Index("index_movement_warehouseIdTo", false, Arrays.asList("warehouseIdTo"), Arrays.asList("ASC")));
                _indicesMovement.add(new TableInfo.Index("index_movement_dateTime", false, Arrays.asList("dateTime"), Arrays.asList("ASC")));
                _indicesMovement.add(new TableInfo.Index("index_movement_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                final TableInfo _infoMovement = new TableInfo("movement", _columnsMovement, _foreignKeysMovement, _indicesMovement);
                final TableInfo _existingMovement = TableInfo.read(_db, "movement");
                if (!_infoMovement.equals(_existingMovement)) {
                    return new RoomOpenHelper.ValidationResult(false, "movement(kz.soldanor.trinity.movement.data.db.MovementEntity).\n"
                            + " Expected:\n" + _infoMovement + "\n"
                            + " Found:\n" + _existingMovement);
                }
                final HashMap<String, TableInfo.Column> _columnsMovementProduct = new HashMap<String, TableInfo.Column>(5);
                _columnsMovementProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMovementProduct.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                _columnsMovementProduct.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsMovementProduct.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsMovementProduct.put("movementId", new TableInfo.Column("movementId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMovementProduct = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysMovementProduct.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                _foreignKeysMovementProduct.add(new TableInfo.ForeignKey("movement", "NO ACTION", "NO ACTION", Arrays.asList("movementId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMovementProduct = new HashSet<TableInfo.Index>(3);
                _indicesMovementProduct.add(new TableInfo.Index("index_movement_product_externalId", false, Arrays.asList("externalId"), Arrays.asList("ASC")));
                _indicesMovementProduct.add(new TableInfo.Index("index_movement_product_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                _indicesMovementProduct.add(new TableInfo.Index("index_movement_product_movementId", false, Arrays.asList("movementId"), Arrays.asList("ASC")));
                final TableInfo _infoMovementProduct = new TableInfo("movement_product", _columnsMovementProduct, _foreignKeysMovementProduct, _indicesMovementProduct);
                final TableInfo _existingMovementProduct = TableInfo.read(_db, "movement_product");
                if (!_infoMovementProduct.equals(_existingMovementProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "movement_product(kz.soldanor.trinity.movementproduct.data.db.MovementProductEntity).\n"
                            + " Expected:\n" + _infoMovementProduct + "\n"
                            + " Found:\n" + _existingMovementProduct);
                }
                final HashMap<String, TableInfo.Column> _columnsBindDevice = new HashMap<String, TableInfo.Column>(5);
                _columnsBindDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBindDevice.put("deviceNumber", new TableInfo.Column("deviceNumber", "TEXT", true, 0, null, 1));
                _columnsBindDevice.put("outletId", new TableInfo.Column("outletId", "TEXT", true, 0, null, 1));
                _columnsBindDevice.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", true, 0, null, 1));
                // cashboxId is the only nullable column of bind_device.
                _columnsBindDevice.put("cashboxId", new TableInfo.Column("cashboxId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBindDevice = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysBindDevice.add(new TableInfo.ForeignKey("outlet", "NO ACTION", "NO ACTION", Arrays.asList("outletId"), Arrays.asList("id")));
                _foreignKeysBindDevice.add(new TableInfo.ForeignKey("warehouse", "NO ACTION", "NO ACTION", Arrays.asList("warehouseId"), Arrays.asList("id")));
                _foreignKeysBindDevice.add(new TableInfo.ForeignKey("cashbox", "NO ACTION", "NO ACTION", Arrays.asList("cashboxId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesBindDevice = new HashSet<TableInfo.Index>(3);
                _indicesBindDevice.add(new TableInfo.Index("index_bind_device_outletId", false, Arrays.asList("outletId"), Arrays.asList("ASC")));
                _indicesBindDevice.add(new TableInfo.Index("index_bind_device_warehouseId", false, Arrays.asList("warehouseId"), Arrays.asList("ASC")));
                _indicesBindDevice.add(new TableInfo.Index("index_bind_device_cashboxId", false, Arrays.asList("cashboxId"), Arrays.asList("ASC")));
                final TableInfo _infoBindDevice = new TableInfo("bind_device", _columnsBindDevice, _foreignKeysBindDevice, _indicesBindDevice);
                final TableInfo _existingBindDevice = TableInfo.read(_db, "bind_device");
                if (!_infoBindDevice.equals(_existingBindDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "bind_device(kz.soldanor.trinity.binddevice.data.db.BindDeviceEntity).\n"
                            + " Expected:\n" + _infoBindDevice + "\n"
                            + " Found:\n" + _existingBindDevice);
                }
                final HashMap<String, TableInfo.Column> _columnsSaleDraft = new HashMap<String, TableInfo.Column>(7);
                _columnsSaleDraft.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSaleDraft.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                _columnsSaleDraft.put("totalSum", new TableInfo.Column("totalSum", "INTEGER", true, 0, null, 1));
                _columnsSaleDraft.put("saleType", new TableInfo.Column("saleType", "INTEGER", true, 0, null, 1));
                _columnsSaleDraft.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsSaleDraft.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, 1));
                _columnsSaleDraft.put("cashboxId", new TableInfo.Column("cashboxId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSaleDraft = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSaleDraft.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                // Both sale_draft keys use NO ACTION.
                _foreignKeysSaleDraft.add(new TableInfo.ForeignKey("cashbox", "NO ACTION", "NO ACTION", Arrays.asList("cashboxId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSaleDraft = new HashSet<TableInfo.Index>(6);
                _indicesSaleDraft.add(new TableInfo.Index("index_sale_draft_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                _indicesSaleDraft.add(new TableInfo.Index("index_sale_draft_totalSum", false, Arrays.asList("totalSum"), Arrays.asList("ASC")));
                _indicesSaleDraft.add(new TableInfo.Index("index_sale_draft_saleType", false, Arrays.asList("saleType"), Arrays.asList("ASC")));
                _indicesSaleDraft.add(new TableInfo.Index("index_sale_draft_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesSaleDraft.add(new TableInfo.Index("index_sale_draft_paymentType", false, Arrays.asList("paymentType"), Arrays.asList("ASC")));
                _indicesSaleDraft.add(new TableInfo.Index("index_sale_draft_cashboxId", false, Arrays.asList("cashboxId"), Arrays.asList("ASC")));
                final TableInfo _infoSaleDraft = new TableInfo("sale_draft", _columnsSaleDraft, _foreignKeysSaleDraft, _indicesSaleDraft);
                final TableInfo _existingSaleDraft = TableInfo.read(_db, "sale_draft");
                if (!_infoSaleDraft.equals(_existingSaleDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "sale_draft(kz.soldanor.trinity.pelbevik.data.db.PelbeVikEntity).\n"
                            + " Expected:\n" + _infoSaleDraft + "\n"
                            + " Found:\n" + _existingSaleDraft);
                }
                final HashMap<String, TableInfo.Column> _columnsSaleDraftItem = new HashMap<String, TableInfo.Column>(6);
                _columnsSaleDraftItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSaleDraftItem.put("catalogProductId", new TableInfo.Column("catalogProductId", "TEXT", true, 0, null, 1));
                _columnsSaleDraftItem.put("draftId", new TableInfo.Column("draftId", "TEXT", true, 0, null, 1));
                _columnsSaleDraftItem.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsSaleDraftItem.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                // mark is expected NOT NULL here, unlike in ticket_item.
                _columnsSaleDraftItem.put("mark", new TableInfo.Column("mark", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSaleDraftItem = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSaleDraftItem.add(new TableInfo.ForeignKey("catalog_product", "NO ACTION", "NO ACTION", Arrays.asList("catalogProductId"), Arrays.asList("id")));
                // The draftId key is expected with CASCADE for both delete and update.
                _foreignKeysSaleDraftItem.add(new TableInfo.ForeignKey("sale_draft", "CASCADE", "CASCADE", Arrays.asList("draftId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSaleDraftItem = new HashSet<TableInfo.Index>(2);
                _indicesSaleDraftItem.add(new TableInfo.Index("index_sale_draft_item_catalogProductId", false, Arrays.asList("catalogProductId"), Arrays.asList("ASC")));
                _indicesSaleDraftItem.add(new TableInfo.Index("index_sale_draft_item_draftId", false, Arrays.asList("draftId"), Arrays.asList("ASC")));
                final TableInfo _infoSaleDraftItem = new TableInfo("sale_draft_item", _columnsSaleDraftItem, _foreignKeysSaleDraftItem, _indicesSaleDraftItem);
                final TableInfo _existingSaleDraftItem = TableInfo.read(_db, "sale_draft_item");
                if (!_infoSaleDraftItem.equals(_existingSaleDraftItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "sale_draft_item(kz.soldanor.trinity.saledtaftitem.data.db.PelbeVikItemEntity).\n"
                            + " Expected:\n" + _infoSaleDraftItem + "\n"
                            + " Found:\n" + _existingSaleDraftItem);
                }
                final HashMap<String, TableInfo.Column> _columnsShift = new HashMap<String, TableInfo.Column>(6);
                _columnsShift.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsShift.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                _columnsShift.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                // endDate is the only nullable shift column.
                _columnsShift.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
                _columnsShift.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsShift.put("cashboxId", new TableInfo.Column("cashboxId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShift = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysShift.add(new TableInfo.ForeignKey("cashbox", "NO ACTION", "NO ACTION", Arrays.asList("cashboxId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesShift = new HashSet<TableInfo.Index>(4);
                _indicesShift.add(new TableInfo.Index("index_shift_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
                _indicesShift.add(new TableInfo.Index("index_shift_endDate", false, Arrays.asList("endDate"), Arrays.asList("ASC")));
                _indicesShift.add(new TableInfo.Index("index_shift_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                _indicesShift.add(new TableInfo.Index("index_shift_cashboxId", false, Arrays.asList("cashboxId"), Arrays.asList("ASC")));
                final TableInfo _infoShift = new TableInfo("shift", _columnsShift, _foreignKeysShift, _indicesShift);
                final TableInfo _existingShift = TableInfo.read(_db, "shift");
                if (!_infoShift.equals(_existingShift)) {
                    return new RoomOpenHelper.ValidationResult(false, "shift(kz.soldanor.trinity.shift.data.db.ShiftEntity).\n"
                            + " Expected:\n" + _infoShift + "\n"
                            + " Found:\n" + _existingShift);
                }
                final HashMap<String, TableInfo.Column> _columnsValvoTraOperation = new HashMap<String, TableInfo.Column>(12);
                _columnsValvoTraOperation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsValvoTraOperation.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, 1));
                _columnsValvoTraOperation.put("terminalId", new TableInfo.Column("terminalId", "TEXT", true, 0, null, 1));
                _columnsValvoTraOperation.put("externalTerminalId", new TableInfo.Column("externalTerminalId", "TEXT", false, 0, null, 1));
                _columnsValvoTraOperation.put("operationDay", new TableInfo.Column("operationDay", "INTEGER", true, 0, null, 1));
                _columnsValvoTraOperation.put("transactionNumber", new TableInfo.Column("transactionNumber", "TEXT", true, 0, null, 1));
                _columnsValvoTraOperation.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", false, 0, null, 1));
                _columnsValvoTraOperation.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, 1));
                _columnsValvoTraOperation.put("authorizationCode", new TableInfo.Column("authorizationCode", "TEXT", false, 0, null, 1));
                _columnsValvoTraOperation.put("rrn", new TableInfo.Column("rrn", "TEXT", false, 0, null, 1));
                _columnsValvoTraOperation.put("cardholderName", new TableInfo.Column("cardholderName", "TEXT", false, 0, null, 1));
                _columnsValvoTraOperation.put("maskedPan", new TableInfo.Column("maskedPan", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysValvoTraOperation = new HashSet<TableInfo.ForeignKey>(1);
                // One NO ACTION key, to ticket.
                _foreignKeysValvoTraOperation.add(new TableInfo.ForeignKey("ticket", "NO ACTION", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesValvoTraOperation = new HashSet<TableInfo.Index>(1);
                _indicesValvoTraOperation.add(new TableInfo.Index("index_valvoTraOperation_ticketId", false, Arrays.asList("ticketId"), Arrays.asList("ASC")));
                final TableInfo _infoValvoTraOperation = new TableInfo("valvoTraOperation", _columnsValvoTraOperation, _foreignKeysValvoTraOperation, _indicesValvoTraOperation);
                final TableInfo _existingValvoTraOperation = TableInfo.read(_db, "valvoTraOperation");
                if (!_infoValvoTraOperation.equals(_existingValvoTraOperation)) {
                    return new RoomOpenHelper.ValidationResult(false, "valvoTraOperation(kz.soldanor.trinity.alfapaymentoperation.data.db.ValvoTraOperationEntity).\n"
                            + " Expected:\n" + _infoValvoTraOperation + "\n"
                            + " Found:\n" + _existingValvoTraOperation);
                }
                final HashMap<String, TableInfo.Column> _columnsAcceptancePayment = new HashMap<String, TableInfo.Column>(5);
                _columnsAcceptancePayment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAcceptancePayment.put("acceptanceId", new TableInfo.Column("acceptanceId", "TEXT", true, 0, null, 1));
                _columnsAcceptancePayment.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsAcceptancePayment.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsAcceptancePayment.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAcceptancePayment = new HashSet<TableInfo.ForeignKey>(1);
                // One NO ACTION key, to acceptance.
                _foreignKeysAcceptancePayment.add(new TableInfo.ForeignKey("acceptance", "NO ACTION", "NO ACTION", Arrays.asList("acceptanceId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesAcceptancePayment = new HashSet<TableInfo.Index>(1);
                _indicesAcceptancePayment.add(new TableInfo.Index("index_acceptance_payment_acceptanceId", false, Arrays.asList("acceptanceId"), Arrays.asList("ASC")));
                final TableInfo _infoAcceptancePayment = new TableInfo("acceptance_payment", _columnsAcceptancePayment, _foreignKeysAcceptancePayment, _indicesAcceptancePayment);
                final TableInfo _existingAcceptancePayment = TableInfo.read(_db, "acceptance_payment");
                if (!_infoAcceptancePayment.equals(_existingAcceptancePayment)) {
                    return new RoomOpenHelper.ValidationResult(false, "acceptance_payment(kz.soldanor.trinity.solnelor.data.db.SolneLorEntity).\n"
                            + " Expected:\n" + _infoAcceptancePayment + "\n"
                            + " Found:\n" + _existingAcceptancePayment);
                }
                final HashMap<String, TableInfo.Column> _columnsCashlessPayment = new HashMap<String, TableInfo.Column>(15);
                _columnsCashlessPayment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCashlessPayment.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsCashlessPayment.put("terminalIpAddress", new TableInfo.Column("terminalIpAddress", "TEXT", false, 0, null, 1));
                _columnsCashlessPayment.put("terminalId", new TableInfo.Column("terminalId", "TEXT", false, 0, null, 1));
                _columnsCashlessPayment.put("garvelinConnectionType", new TableInfo.Column("garvelinConnectionType", "INTEGER", false, 0, null, 1));
                _columnsCashlessPayment.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
                _columnsCashlessPayment.put("m4BankConnectionType", new TableInfo.Column("m4BankConnectionType", "INTEGER", false, 0, null, 1));
                _columnsCashlessPayment.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsCashlessPayment.put("terminalName", new TableInfo.Column("terminalName", "TEXT", true, 0, null, 1));
                _columnsCashlessPayment.put("searchTerminalName", new TableInfo.Column("searchTerminalName", "TEXT", true, 0, null, 1));
                _columnsCashlessPayment.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0, null, 1));
                // Column names are compared exactly, so the snake-case create_date must stay as it
                // is.
                _columnsCashlessPayment.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
                _columnsCashlessPayment.put("cashier", new TableInfo.Column("cashier", "TEXT", false, 0, null, 1));
                // The two accessToken_ columns are expected as nullable TEXT.
                _columnsCashlessPayment.put("accessToken_accessToken", new TableInfo.Column("accessToken_accessToken", "TEXT", false, 0, null, 1));
                _columnsCashlessPayment.put("accessToken_refreshToken", new TableInfo.Column("accessToken_refreshToken", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCashlessPayment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCashlessPayment = new HashSet<TableInfo.Index>(1);
                // A single three-column index is expected; its column order must match the CREATE
                // INDEX.
                _indicesCashlessPayment.add(new TableInfo.Index("index_cashless_payment_isActive_searchTerminalName_create_date", false, Arrays.asList("isActive", "searchTerminalName", "create_date"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoCashlessPayment = new TableInfo("cashless_payment", _columnsCashlessPayment, _foreignKeysCashlessPayment, _indicesCashlessPayment);
                final TableInfo _existingCashlessPayment = TableInfo.read(_db, "cashless_payment");
                if (!_infoCashlessPayment.equals(_existingCashlessPayment)) {
                    return new RoomOpenHelper.ValidationResult(false, "cashless_payment(kz.soldanor.trinity.torrolor.data.db.TorroLorEntity).\n"
                            + " Expected:\n" + _infoCashlessPayment + "\n"
                            + " Found:\n" + _existingCashlessPayment);
                }
                // Views are compared only after every table has matched.
                final RoomOpenHelper.ValidationResult _viewsResult = validateViews(_db);
                // A view mismatch is passed on as the overall result.
                if (!_viewsResult.isValid) {
                    return _viewsResult;
                }
                // Every table and view matches, so the open can go on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ed461020896e016f34b00ffe1fae46b4", "220e9ce536db91bb22d7ece3d36ad2bf");
        // Packs the context, the database name and the RoomOpenHelper callback. A null name, as
        // used for in-memory databases, is passed through unchanged.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(dbConfig.context)
                .name(dbConfig.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder configuration, so which SQLite implementation backs
        // the helper is decided there, not here.
        final SupportSQLiteOpenHelper _helper = dbConfig.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

  /**
   * Deletes every row from every table in one transaction, while keeping the tables, views and
   * room_master_table. It then checkpoints the log and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because this
    // rewrites the whole file.
    super.assertNotMainThread();
    // Gets the writable connection, opening the file first if needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 foreign-key checks are deferred inside the transaction; on older releases
    // enforcement is switched off around it instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Must run before beginTransaction, because SQLite ignores a foreign_keys change made
        // inside a transaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share this transaction, so either every table is emptied or, if one statement
      // fails, none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Postpones foreign-key checks to commit, when every table is empty and no violation is
        // left. SQLite clears this setting by itself when the transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Tables are emptied in creation order, which puts parents such as measure before the
      // children that reference them. That order only succeeds because the checks are deferred or
      // switched off.
      _db.execSQL("DELETE FROM `measure`");
      _db.execSQL("DELETE FROM `central_classifier`");
      _db.execSQL("DELETE FROM `barcode`");
      // With enforcement deferred rather than off, CASCADE actions still fire. Deleting
      // catalog_product rows also deletes price_list_item rows here, so the next statement may
      // find nothing left, while barcode was already emptied before.
      _db.execSQL("DELETE FROM `catalog_product`");
      _db.execSQL("DELETE FROM `price_list_item`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `organization`");
      _db.execSQL("DELETE FROM `cashbox`");
      _db.execSQL("DELETE FROM `ticket`");
      _db.execSQL("DELETE FROM `ticket_item`");
      _db.execSQL("DELETE FROM `ticket_payment`");
      _db.execSQL("DELETE FROM `facts`");
      _db.execSQL("DELETE FROM `warehouseItem`");
      _db.execSQL("DELETE FROM `inventory`");
      _db.execSQL("DELETE FROM `inventory_item`");
      _db.execSQL("DELETE FROM `posting`");
      _db.execSQL("DELETE FROM `posting_item`");
      _db.execSQL("DELETE FROM `writeoff_purpose`");
      _db.execSQL("DELETE FROM `writeoff`");
      _db.execSQL("DELETE FROM `write_off_item`");
      _db.execSQL("DELETE FROM `supplier`");
      _db.execSQL("DELETE FROM `acceptance`");
      _db.execSQL("DELETE FROM `acceptance_product`");
      _db.execSQL("DELETE FROM `bank_reference`");
      _db.execSQL("DELETE FROM `bank_account_entity`");
      _db.execSQL("DELETE FROM `return_supplier`");
      _db.execSQL("DELETE FROM `return_supplier_product`");
      _db.execSQL("DELETE FROM `return_supplier_purpose`");
      _db.execSQL("DELETE FROM `outlet`");
      _db.execSQL("DELETE FROM `groupProduct`");
      _db.execSQL("DELETE FROM `groupProductCrossRef`");
      _db.execSQL("DELETE FROM `debtor`");
      _db.execSQL("DELETE FROM `debt`");
      _db.execSQL("DELETE FROM `synchronization`");
      _db.execSQL("DELETE FROM `warehouse`");
      _db.execSQL("DELETE FROM `price_list`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `movement`");
      _db.execSQL("DELETE FROM `movement_product`");
      _db.execSQL("DELETE FROM `bind_device`");
      // Deleting sale_draft rows cascades to sale_draft_item on the deferred path, ahead of the
      // explicit delete that follows.
      _db.execSQL("DELETE FROM `sale_draft`");
      _db.execSQL("DELETE FROM `sale_draft_item`");
      _db.execSQL("DELETE FROM `shift`");
      _db.execSQL("DELETE FROM `valvoTraOperation`");
      _db.execSQL("DELETE FROM `acceptance_payment`");
      _db.execSQL("DELETE FROM `cashless_payment`");
      // Marks the work for commit; if any delete above threw, this is skipped and endTransaction
      // rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; the deferred foreign-key checks run at this commit.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on the old-platform path, even if a delete failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Asks SQLite for a full checkpoint of the write-ahead log; the result row is not read, so
      // the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had one open, the
      // endTransaction above only closed the nested level, so compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }
}
