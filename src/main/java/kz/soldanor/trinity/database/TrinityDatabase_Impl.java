package kz.soldanor.trinity.database;

import androidx.room.InvalidationTracker;
import app.acceptance.model.AcceptanceDao;
import acceptance.AcceptanceDaoImpl;
import alvelia.db.AlveLiaDao;
import alvelia.AlveLiaDaoImpl;
import app.acceptance2.SolneLorDao;
import solnelor.SolneLorDaoImpl;
import app.acceptance4.AcceptanceProductDao;
import acceptanceproduct.AcceptanceProductDaoImpl;
import fenbelio.data.FenbeLioDao;
import fenbelio.FenbeLioDaoImpl;
import valvotra.ValvoTraOperationQueries;
import valvotra.ValvoTraOperationQueriesImpl;
import app.bankaccount2.BankAccountDao;
import bankaccount.BankAccountDaoImpl;
import bankreference.BankReferenceDao;
import bankreference.BankReferenceDaoImpl;
import app.barcode2.BarcodeDao;
import app.barcode2.BarcodeDaoImpl;
import app.device.BindDeviceDao;
import binddevice.BindDeviceDaoImpl;
import galvimex.GalviMexDao;
import galvimex.GalviMexDaoImpl;
import cashbox.data.CashboxDao;
import cashbox.data.CashboxDaoImpl;
import app.cashless3.TorroLorDao;
import cashless.TorroLorDaoImpl;
import catalog2.CatalogProductDao;
import catalog2.CatalogProductDaoImpl;
import lordenix.LordeNixDao;
import lordenix.LordeNixDaoImpl;
import debt.DebtDao;
import debt.DebtDaoImpl;
import app.debtor.DebtorDao;
import app.debtor.DebtorDaoImpl;
import app.data.facts.FactsDao;
import facts.FactsDaoImpl;
import app.group.data.GroupProductDao;
import app.group.data.GroupProductDaoImpl;
import app.inventory.data.InventoryDao;
import app.inventory.data.InventoryDaoImpl;
import app.inventory2.InventoryItemDao;
import inventoryitem.InventoryItemDaoImpl;
import app.measure.data.MeasureDao;
import measure.MeasureDaoImpl;
import app.data.movement.MovementDao;
import app.data.movement.MovementDaoImpl;
import app.movement.db.MovementProductDao;
import movementproduct.MovementProductDaoImpl;
import organization.data.OrganizationDao;
import organization.OrganizationDaoImpl;
import app.domain.outlet.OutletDao;
import outlet.OutletDaoImpl;
import app.outlet.dao.MelviZoDao;
import melvizo.MelviZoDaoImpl;
import app.posting2.PostingDao;
import app.posting.data.TelvaToDao;
import app.data.pricelist.PriceListDao;
import app.pricelist.data.PriceListItemDao;
import app.tellara.TellaRaDao;
import app.torsania.TellaRaProductDao;
import app.returns.db.TellaRaPurposeDao;
import app.pelbevik.PelbeVikDao;
import app.pelsavio.PelbeVikItemDao;
import app.settings.SettingsDao;
import shift.dao.ShiftDao;
import app.supplier.SupplierDao;
import app.sync.dao.SynchronizationDao;
import app.ticket.data.TicketDao;
import app.ticket.dao.TicketDetailDao;
import app.ticket5.TicketItemDao;
import app.ticket6.TicketItemDetailDao;
import app.ticketpayment.TicketPaymentDao;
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
import writeoffpurpose.WriteOffPurposeDaoImpl;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands out one DAO instance per type, built lazily on first request and bound to this database.
 * All getters share one lock, so only first-time creation is serialized. Later calls read the
 * cached field without locking.
 */
public final class TrinityDatabase_Impl extends TrinityDatabase {
  /**
   * Every DAO field is volatile so that a thread reading it outside the lock sees either null or a
   * fully constructed instance. Without volatile, the unlocked first check in a getter could
   * return an object whose constructor writes are not yet visible to that thread.
   */
  private volatile TicketPaymentDao _ticketPaymentDao;

  private volatile FactsDao _factsDao;

  private volatile WarehouseItemDao _warehouseItemDao;

  private volatile InventoryDao _inventoryDao;

  private volatile InventoryItemDao _inventoryItemDao;

  private volatile PostingDao _postingDao;

  private volatile TelvaToDao _telvaToDao;

  private volatile WriteOffPurposeDao _writeOffPurposeDao;

  private volatile WriteOffDao _writeOffDao;

  private volatile WriteOffItemDao _writeOffItemDao;

  private volatile SupplierDao _supplierDao;

  private volatile AcceptanceDao _acceptanceDao;

  private volatile AlveLiaDao _alveLiaDao;

  private volatile AcceptanceProductDao _acceptanceProductDao;

  private volatile FenbeLioDao _fenbeLioDao;

  private volatile BankReferenceDao _bankReferenceDao;

  private volatile BankAccountDao _bankAccountDao;

  private volatile TellaRaDao _tellaRaDao;

  private volatile TellaRaProductDao _tellaRaProductDao;

  private volatile TellaRaPurposeDao _tellaRaPurposeDao;

  private volatile OutletDao _outletDao;

  private volatile MelviZoDao _melviZoDao;

  private volatile GroupProductDao _groupProductDao;

  private volatile DebtorDao _debtorDao;

  private volatile DebtDao _debtDao;

  private volatile SynchronizationDao _synchronizationDao;

  private volatile WarehouseDao _warehouseDao;

  private volatile PriceListDao _priceListDao;

  private volatile SettingsDao _settingsDao;

  private volatile MovementDao _movementDao;

  private volatile MovementProductDao _movementProductDao;

  private volatile BindDeviceDao _bindDeviceDao;

  private volatile GalviMexDao _galviMexDao;

  private volatile PelbeVikDao _pelbeVikDao;

  private volatile PelbeVikItemDao _pelbeVikItemDao;

  private volatile ShiftDao _shiftDao;

  private volatile ValvoTraOperationQueries _valvoTraOperationQueries;

  private volatile SolneLorDao _solneLorDao;

  private volatile TorroLorDao _torroLorDao;

  private volatile UserDao _userDao;

  private volatile MeasureDao _measureDao;

  private volatile LordeNixDao _lordeNixDao;

  private volatile BarcodeDao _barcodeDao;

  private volatile CatalogProductDao _catalogProductDao;

  private volatile PriceListItemDao _priceListItemDao;

  private volatile OrganizationDao _organizationDao;

  private volatile CashboxDao _cashboxDao;

  private volatile TicketDao _ticketDao;

  private volatile TicketDetailDao _ticketDetailDao;

  private volatile TicketItemDao _ticketItemDao;

  private volatile TicketItemDetailDao _ticketItemDetailDao;

  /**
   * Double-checked lazy creation, the same pattern as in every getter below. The fast path returns
   * the cached instance without taking the lock.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on the database instance itself, so any other code that synchronizes on this object
      // contends with first-time DAO creation.
      synchronized(this) {
        // Rechecked under the lock because another thread may have created the DAO between the
        // unlocked check and acquiring the lock. Without this check, a second instance would
        // overwrite the first, and callers could hold different objects.
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        // Read while still holding the lock, so the value returned is the one stored by this
        // thread or by the thread that won the race.
        return _userDao;
      }
    }
  }

  @Override
  public WarehouseDao getWarehouseDao() {
    if (_warehouseDao != null) {
      return _warehouseDao;
    } else {
      synchronized(this) {
        if(_warehouseDao == null) {
          _warehouseDao = new WarehouseDaoImpl(this);
        }
        return _warehouseDao;
      }
    }
  }

  @Override
  public WarehouseItemDao getWarehouseItemDao() {
    if (_warehouseItemDao != null) {
      return _warehouseItemDao;
    } else {
      synchronized(this) {
        if(_warehouseItemDao == null) {
          _warehouseItemDao = new WarehouseItemDaoImpl(this);
        }
        return _warehouseItemDao;
      }
    }
  }

  @Override
  public WriteOffDao getWriteOffDao() {
    if (_writeOffDao != null) {
      return _writeOffDao;
    } else {
      synchronized(this) {
        if(_writeOffDao == null) {
          _writeOffDao = new WriteOffDaoImpl(this);
        }
        return _writeOffDao;
      }
    }
  }

  /**
   * The method name is spelled "Writeoff" while the field uses "WriteOff". The override must keep
   * the parent's spelling, and the field name does not need to match it.
   */
  @Override
  public WriteOffItemDao getWriteoffItemDao() {
    if (_writeOffItemDao != null) {
      return _writeOffItemDao;
    } else {
      synchronized(this) {
        if(_writeOffItemDao == null) {
          _writeOffItemDao = new WriteOffItemDaoImpl(this);
        }
        return _writeOffItemDao;
      }
    }
  }

  /**
   * Same spelling split as the write-off item getter; the override name follows the parent class.
   */
  @Override
  public WriteOffPurposeDao getWriteoffPurposeDao() {
    if (_writeOffPurposeDao != null) {
      return _writeOffPurposeDao;
    } else {
      synchronized(this) {
        if(_writeOffPurposeDao == null) {
          _writeOffPurposeDao = new WriteOffPurposeDaoImpl(this);
        }
        return _writeOffPurposeDao;
      }
    }
  }

  @Override
  public AcceptanceDao getAcceptanceDao() {
    if (_acceptanceDao != null) {
      return _acceptanceDao;
    } else {
      synchronized(this) {
        if(_acceptanceDao == null) {
          _acceptanceDao = new AcceptanceDaoImpl(this);
        }
        return _acceptanceDao;
      }
    }
  }

  @Override
  public AlveLiaDao getAlveLiaDao() {
    if (_alveLiaDao != null) {
      return _alveLiaDao;
    } else {
      synchronized(this) {
        if(_alveLiaDao == null) {
          _alveLiaDao = new AlveLiaDaoImpl(this);
        }
        return _alveLiaDao;
      }
    }
  }

  @Override
  public SolneLorDao getSolneLorDao() {
    if (_solneLorDao != null) {
      return _solneLorDao;
    } else {
      synchronized(this) {
        if(_solneLorDao == null) {
          _solneLorDao = new SolneLorDaoImpl(this);
        }
        return _solneLorDao;
      }
    }
  }

  @Override
  public AcceptanceProductDao getAcceptanceProductDao() {
    if (_acceptanceProductDao != null) {
      return _acceptanceProductDao;
    } else {
      synchronized(this) {
        if(_acceptanceProductDao == null) {
          _acceptanceProductDao = new AcceptanceProductDaoImpl(this);
        }
        return _acceptanceProductDao;
      }
    }
  }

  @Override
  public FenbeLioDao getFenbeLioDao() {
    if (_fenbeLioDao != null) {
      return _fenbeLioDao;
    } else {
      synchronized(this) {
        if(_fenbeLioDao == null) {
          _fenbeLioDao = new FenbeLioDaoImpl(this);
        }
        return _fenbeLioDao;
      }
    }
  }

  /**
   * Typed as a queries object rather than a DAO, but created and cached the same way, once per
   * database instance.
   */
  @Override
  public ValvoTraOperationQueries getValvoTraOperationQueries() {
    if (_valvoTraOperationQueries != null) {
      return _valvoTraOperationQueries;
    } else {
      synchronized(this) {
        if(_valvoTraOperationQueries == null) {
          _valvoTraOperationQueries = new ValvoTraOperationQueriesImpl(this);
        }
        return _valvoTraOperationQueries;
      }
    }
  }

  @Override
  public BankAccountDao getBankAccountDao() {
    if (_bankAccountDao != null) {
      return _bankAccountDao;
    } else {
      synchronized(this) {
        if(_bankAccountDao == null) {
          _bankAccountDao = new BankAccountDaoImpl(this);
        }
        return _bankAccountDao;
      }
    }
  }

  @Override
  public BankReferenceDao getBankReferenceDao() {
    if (_bankReferenceDao != null) {
      return _bankReferenceDao;
    } else {
      synchronized(this) {
        if(_bankReferenceDao == null) {
          _bankReferenceDao = new BankReferenceDaoImpl(this);
        }
        return _bankReferenceDao;
      }
    }
  }

  @Override
  public BarcodeDao getBarcodeDao() {
    if (_barcodeDao != null) {
      return _barcodeDao;
    } else {
      synchronized(this) {
        if(_barcodeDao == null) {
          _barcodeDao = new BarcodeDaoImpl(this);
        }
        return _barcodeDao;
      }
    }
  }

  @Override
  public BindDeviceDao getBindDeviceDao() {
    if (_bindDeviceDao != null) {
      return _bindDeviceDao;
    } else {
      synchronized(this) {
        if(_bindDeviceDao == null) {
          _bindDeviceDao = new BindDeviceDaoImpl(this);
        }
        return _bindDeviceDao;
      }
    }
  }

  @Override
  public GalviMexDao getGalviMexDao() {
    if (_galviMexDao != null) {
      return _galviMexDao;
    } else {
      synchronized(this) {
        if(_galviMexDao == null) {
          _galviMexDao = new GalviMexDaoImpl(this);
        }
        return _galviMexDao;
      }
    }
  }

  @Override
  public CashboxDao getCashboxDao() {
    if (_cashboxDao != null) {
      return _cashboxDao;
    } else {
      synchronized(this) {
        if(_cashboxDao == null) {
          _cashboxDao = new CashboxDaoImpl(this);
        }
        return _cashboxDao;
      }
    }
  }

  @Override
  public TorroLorDao getTorroLorDao() {
    if (_torroLorDao != null) {
      return _torroLorDao;
    } else {
      synchronized(this) {
        if(_torroLorDao == null) {
          _torroLorDao = new TorroLorDaoImpl(this);
        }
        return _torroLorDao;
      }
    }
  }

  @Override
  public CatalogProductDao getCatalogProductDao() {
    if (_catalogProductDao != null) {
      return _catalogProductDao;
    } else {
      synchronized(this) {
        if(_catalogProductDao == null) {
          _catalogProductDao = new CatalogProductDaoImpl(this);
        }
        return _catalogProductDao;
      }
    }
  }

  @Override
  public LordeNixDao getLordeNixDao() {
    if (_lordeNixDao != null) {
      return _lordeNixDao;
    } else {
      synchronized(this) {
        if(_lordeNixDao == null) {
          _lordeNixDao = new LordeNixDaoImpl(this);
        }
        return _lordeNixDao;
      }
    }
  }

  @Override
  public DebtDao getDebtDao() {
    if (_debtDao != null) {
      return _debtDao;
    } else {
      synchronized(this) {
        if(_debtDao == null) {
          _debtDao = new DebtDaoImpl(this);
        }
        return _debtDao;
      }
    }
  }

  @Override
  public DebtorDao getDebtorDao() {
    if (_debtorDao != null) {
      return _debtorDao;
    } else {
      synchronized(this) {
        if(_debtorDao == null) {
          _debtorDao = new DebtorDaoImpl(this);
        }
        return _debtorDao;
      }
    }
  }

  @Override
  public FactsDao getFactsDao() {
    if (_factsDao != null) {
      return _factsDao;
    } else {
      synchronized(this) {
        if(_factsDao == null) {
          _factsDao = new FactsDaoImpl(this);
        }
        return _factsDao;
      }
    }
  }

  @Override
  public GroupProductDao getGroupProductDao() {
    if (_groupProductDao != null) {
      return _groupProductDao;
    } else {
      synchronized(this) {
        if(_groupProductDao == null) {
          _groupProductDao = new GroupProductDaoImpl(this);
        }
        return _groupProductDao;
      }
    }
  }

  @Override
  public InventoryDao getInventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDaoImpl(this);
        }
        return _inventoryDao;
      }
    }
  }

  @Override
  public InventoryItemDao getInventoryItemDao() {
    if (_inventoryItemDao != null) {
      return _inventoryItemDao;
    } else {
      synchronized(this) {
        if(_inventoryItemDao == null) {
          _inventoryItemDao = new InventoryItemDaoImpl(this);
        }
        return _inventoryItemDao;
      }
    }
  }

  @Override
  public MeasureDao getMeasureDao() {
    if (_measureDao != null) {
      return _measureDao;
    } else {
      synchronized(this) {
        if(_measureDao == null) {
          _measureDao = new MeasureDaoImpl(this);
        }
        return _measureDao;
      }
    }
  }

  @Override
  public MovementDao getMovementDao() {
    if (_movementDao != null) {
      return _movementDao;
    } else {
      synchronized(this) {
        if(_movementDao == null) {
          _movementDao = new MovementDaoImpl(this);
        }
        return _movementDao;
      }
    }
  }

  @Override
  public MovementProductDao getMovementProductDao() {
    if (_movementProductDao != null) {
      return _movementProductDao;
    } else {
      synchronized(this) {
        if(_movementProductDao == null) {
          _movementProductDao = new MovementProductDaoImpl(this);
        }
        return _movementProductDao;
      }
    }
  }

  @Override
  public OrganizationDao getOrganizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDaoImpl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public OutletDao getOutletDao() {
    if (_outletDao != null) {
      return _outletDao;
    } else {
      synchronized(this) {
        if(_outletDao == null) {
          _outletDao = new OutletDaoImpl(this);
        }
        return _outletDao;
      }
    }
  }

  /**
   * Called to build the tracker that maps table writes to observer notifications. The tables and
   * views named here decide which queries can be observed for changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow table map is empty, so no table name is redirected to another when changes are
    // reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Each view maps to the tables it reads from. Observers of a view are notified when any of its
    // listed tables changes. A view whose set leaves out one of its source tables keeps showing
    // stale rows after writes to that table.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(3);
    HashSet<String> _tables_0 = new HashSet<String>(2);
    _tables_0.add("central_classifier");
    _tables_0.add("catalog_product");
    // This view reads from two tables, so a write to catalog_product alone must still refresh
    // observers of central_classifier_with_product_count.
    _viewTables.put("central_classifier_with_product_count", _tables_0);
    HashSet<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("price_list_item");
    _viewTables.put("price_list_item_active", _tables_1);
    HashSet<String> _tables_2 = new HashSet<String>(1);
    _tables_2.add("warehouseItem");
    // "warehouseItem" must be spelled exactly as in the tracked table list below, because the view
    // is tied to the tracked table by this name.
    _viewTables.put("warehouse_item_active", _tables_2);
    // Every table an observer may watch has to appear in this list, since the tracker only follows
    // the names given here. Observing a name that is not listed is rejected by the tracker. An
    // entity table added without an entry here gets no change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "measure","central_classifier","barcode","catalog_product","price_list_item","user","organization","cashbox","ticket","ticket_item","ticket_payment","facts","warehouseItem","inventory","inventory_item","posting","posting_item","writeoff_purpose","writeoff","write_off_item","supplier","acceptance","acceptance_product","bank_reference","bank_account_entity","return_supplier","return_supplier_product","return_supplier_purpose","outlet","groupProduct","groupProductCrossRef","debtor","debt","synchronization","warehouse","price_list","settings","movement","movement_product","bind_device","sale_draft","sale_draft_item","shift","valvoTraOperation","acceptance_payment","cashless_payment");
  }

  @Override
  public MelviZoDao getMelviZoDao() {
    if (_melviZoDao != null) {
      return _melviZoDao;
    } else {
      synchronized(this) {
        if(_melviZoDao == null) {
          _melviZoDao = new MelviZoDaoImpl(this);
        }
        return _melviZoDao;
      }
    }
  }
}
