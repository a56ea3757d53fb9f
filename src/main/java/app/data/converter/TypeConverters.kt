/*
 * Converts Room entity field values to and from values SQLite can store: BigDecimal as thousandths
 * in a Long, Date as epoch milliseconds, Boolean as 0 or 1, enums as integer codes
 * (InventoryStatus as its constant name), and nested model objects or lists as JSON text. Room
 * picks a @TypeConverter method by its parameter and return types, so the nullability of each
 * signature decides which entity fields it can serve. All JSON work goes through one Gson instance
 * that carries a DateTypeAdapter. Most nullable converters return null for a null input without
 * calling further code.
 */
package app.data.converter

import androidx.room.TypeConverter
import app.common.CashboxStatus
import app.common.OutletStatus
import app.common.RowStatus
import app.serialization.date.DateTypeAdapter
import app.sync2.ChangeType
import app.sync2.SynchronizationStatus
import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.debt.model.DebtType
import kz.soldanor.trinity.entity.CashboxType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.M4BankConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.PrintEncoding
import kz.soldanor.trinity.entity.RoleType
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.inventory.model.InventoryStatus
import kz.soldanor.trinity.payment.model.CheckOperation
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.shift.model.ShiftType
import kz.soldanor.trinity.supplier.model.Supplier
import kz.soldanor.trinity.synchronization.model.OperationType
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent.Acceptance
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent.Ticket
import kz.soldanor.trinity.synchronization.model.SynchronizationPriority
import kz.soldanor.trinity.ticket.model.TicketType
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

/**
 * A set of functions that convert values to and from the forms stored in the database.
 */
class TypeConverters {

  // Generic list types used by Gson, resolved once.
  private class StringListTypeToken : TypeToken<List<String?>?>()

  /**
   * Private subclasses keep their generic argument in the class signature. TypeToken reads it to
   * give Gson the full List<...> type, so elements are built as RoleType or PermissionType values
   * rather than left as untyped JSON values.
   */
  private class RoleListTypeToken : TypeToken<List<RoleType?>?>()

  private class PermissionListTypeToken : TypeToken<List<PermissionType?>?>()

  /**
   * Each type is resolved once per TypeConverters instance and reused by every list conversion
   * below.
   */
  private val stringListType: Type = StringListTypeToken().type

  private val roleListType: Type = RoleListTypeToken().type

  private val permissionListType: Type = PermissionListTypeToken().type

  /**
   * With DateTypeAdapter registered, every Date field inside an object stored as JSON (price
   * lists, tickets, facts and the rest) is written and read through that adapter rather than
   * through Gson's default date handling.
   */
  private val gson = GsonBuilder()
    .registerTypeAdapter(Date::class.java, DateTypeAdapter())
    .create()

  /**
   * Converts a long value to a [BigDecimal].
   *
   * @param value The value to convert.
   * @return The converted value or null if the value is null.
   */
  @TypeConverter
  fun longToBigDecimal(value: Long?): BigDecimal? {
    // Columns hold the amount scaled by 1000, so 12345 becomes 12.345 and 7000 becomes 7. Dividing
    // an integer by 1000 always gives a terminating result, so divide needs no rounding mode and
    // does not throw here.
    return value?.let { BigDecimal(it).divide(BigDecimal(1000)) }
  }

  /**
   * Converts a [BigDecimal] value to a long.
   *
   * @param bigDecimal The value to convert.
   * @return The converted value or null if the value is null.
   */
  @TypeConverter
  fun bigDecimalToLong(bigDecimal: BigDecimal?): Long? {
    // This is the inverse of longToBigDecimal. toLong drops any fraction below a thousandth toward
    // zero, so 12.3456 stores 12345 and -1.2345 stores -1234. If the scaled value exceeds the Long
    // range, only its low 64 bits are kept.
    return bigDecimal?.multiply(BigDecimal(1000))?.toLong()
  }

  /**
   * Converts a long value to a [Date].
   *
   * @param value The value to convert.
   * @return The converted value or null if the value is null.
   */
  @TypeConverter
  fun longToDate(value: Long?): Date? {
    // The column holds epoch milliseconds, so 0 reads back as the epoch instant rather than as
    // null.
    return value?.let { Date(it) }
  }

  /**
   * Converts a [Date] value to a long.
   *
   * @param date The value to convert.
   * @return The converted value or null if the value is null.
   */
  @TypeConverter
  fun dateToLong(date: Date?): Long? {
    // Storing milliseconds since the epoch means the column sorts and compares in time order.
    return date?.time
  }

  /**
   * Converts a JSON to a list of permissions.
   *
   * @param value The value to convert.
   * @return The converted list.
   */
  @TypeConverter
  fun jsonToPermissionList(value: String): List<PermissionType> {
    // permissionListType makes each JSON element a PermissionType. Unlike the role pair, this pair
    // takes and returns non-null values only.
    return gson.fromJson(value, permissionListType)
  }

  /**
   * Converts a list of permissions to JSON.
   *
   * @param permissionTypes The value to convert.
   * @return The JSON string.
   */
  @TypeConverter
  fun permissionTypesToJson(permissionTypes: List<PermissionType>): String {
    return gson.toJson(permissionTypes)
  }

  /**
   * Converts a JSON to a list of roles.
   *
   * @param value The value to convert.
   * @return The converted value or null if the value is null.
   */
  @TypeConverter
  fun jsonToRoleList(value: String?): List<RoleType?>? {
    // A null column stays null and is never handed to Gson.
    return if (value == null) {
      null
    } else gson.fromJson<List<RoleType?>>(value, roleListType)
  }

  /**
   * Converts a list of roles to JSON.
   *
   * @param values The value to convert.
   * @return The converted value or null if the value is null.
   */
  @TypeConverter
  fun roleTypesToJson(values: List<RoleType?>?): String? {
    // Writes the whole list, including any null elements, as one JSON array.
    return if (values == null) {
      null
    } else gson.toJson(values)
  }

  /**
   * The whole price list is stored as JSON in one column. Gson maps fields by name, so renaming a
   * PriceList field without a serialized-name annotation leaves that value unread in rows written
   * earlier.
   */
  @TypeConverter
  fun jsonToPriceList(value: String?): PriceList? {
    return if (value == null) {
      null
    } else gson.fromJson(value, PriceList::class.java)
  }

  @TypeConverter
  fun priceListToJson(value: PriceList?): String? {
    return if (value == null) {
      null
    } else gson.toJson(value)
  }

  /**
   * Acceptance and Ticket are each stored as JSON of their own concrete class. The column does not
   * record which subtype it holds; the field's declared type decides which converter Room uses.
   */
  @TypeConverter
  fun jsonToAcceptance(value: String?): Acceptance? {
    return if (value == null) {
      null
    } else gson.fromJson(value, Acceptance::class.java)
  }

  @TypeConverter
  fun acceptanceToJson(value: Acceptance?): String? {
    return if (value == null) {
      null
    } else gson.toJson(value)
  }

  @TypeConverter
  fun jsonToTicket(value: String?): Ticket? {
    return if (value == null) {
      null
    } else gson.fromJson(value, Ticket::class.java)
  }

  @TypeConverter
  fun ticketToJson(value: Ticket?): String? {
    return if (value == null) {
      null
    } else gson.toJson(value)
  }

  /**
   * Converts a boolean value to an integer.
   *
   * @param value The value to convert.
   * @return The converted value.
   */
  @TypeConverter
  fun booleanToInt(value: Boolean): Int {
    return if (value) 1 else 0
  }

  /**
   * Converts an integer value to a boolean.
   *
   * @param value The value to convert.
   * @return The converted value.
   */
  @TypeConverter
  fun intToBoolean(value: Int): Boolean {
    // Only 1 reads back as true, while 0, 2 or -1 all give false. booleanToInt writes only 0 or 1.
    return value == 1
  }

  @TypeConverter
  fun jsonToFacts(value: String?): Facts? {
    return if (value == null) {
      null
    } else gson.fromJson(value, Facts::class.java)
  }

  @TypeConverter
  fun factsToJson(value: Facts?): String? {
    return if (value == null) {
      null
    } else gson.toJson(value)
  }

  /**
   * Enums in this group are stored as their serializedValue code, so existing rows depend on that
   * code staying stable, not on the declaration order. Decoding is left to each enum's
   * fromSerializedValue.
   */
  @TypeConverter
  fun ticketTypeToInt(ticketType: TicketType): Int {
    return ticketType.serializedValue
  }

  @TypeConverter
  fun intToTicketType(value: Int): TicketType {
    return TicketType.fromSerializedValue(value)
  }

  @TypeConverter
  fun debtTypeToInt(debtType: DebtType): Int {
    return debtType.serializedValue
  }

  @TypeConverter
  fun intToDebtType(value: Int): DebtType {
    return DebtType.fromSerializedValue(value)
  }

  @TypeConverter
  fun paymentStatusToInt(paymentStatus: PaymentStatus): Int {
    return paymentStatus.serializedValue
  }

  @TypeConverter
  fun intToPaymentStatus(value: Int): PaymentStatus {
    return PaymentStatus.fromSerializedValue(value)
  }

  @TypeConverter
  fun printEncodingToInt(printEncoding: PrintEncoding): Int {
    // The integer code comes from serializedName, and intToPrintEncoding reverses it through
    // fromSerializedName.
    return printEncoding.serializedName
  }

  @TypeConverter
  fun intToPrintEncoding(value: Int): PrintEncoding {
    return PrintEncoding.fromSerializedName(value)
  }

  @TypeConverter
  fun paperSizeToInt(paperSize: PaperSize): Int {
    // PaperSize is stored through serializableValue and read through fromSerializableValue.
    return paperSize.serializableValue
  }

  @TypeConverter
  fun intToPaperSize(value: Int): PaperSize {
    return PaperSize.fromSerializableValue(value)
  }

  @TypeConverter
  fun outletStatusToInt(outletStatus: OutletStatus): Int {
    return outletStatus.serializedValue
  }

  @TypeConverter
  fun intToOutletStatus(value: Int): OutletStatus {
    return OutletStatus.fromSerializedValue(value)
  }

  @TypeConverter
  fun synchronizationPriorityToInt(value: SynchronizationPriority): Int {
    return value.serializedValue
  }

  @TypeConverter
  fun intToSynchronizationPriority(value: Int): SynchronizationPriority {
    return SynchronizationPriority.fromSerializedValue(value)
  }

  /**
   * In this nullable pair, a null column short-circuits through let and never reaches
   * fromSerializedValue.
   */
  @TypeConverter
  fun intToGarvelinConnectionType(value: Int?): GarvelinConnectionType? {
    return value?.let { GarvelinConnectionType.fromSerializedValue(it) }
  }

  @TypeConverter
  fun garvelinConnectionTypeToInt(value: GarvelinConnectionType?): Int? {
    return value?.serializedValue
  }

  @TypeConverter
  fun paymentTypeToInt(paymentType: PaymentType?): Int? {
    return paymentType?.serializedValue
  }

  @TypeConverter
  fun intToPaymentType(value: Int?): PaymentType? {
    return value?.let { PaymentType.fromSerializedValue(it) }
  }

  /**
   * This stores the AcceptanceType code, although the parameter is named acceptanceStatus.
   * AcceptanceStatus has its own pair further down.
   */
  @TypeConverter
  fun acceptanceResultToInt(acceptanceStatus: AcceptanceType): Int {
    return acceptanceStatus.serializedValue
  }

  @TypeConverter
  fun intToAcceptanceResult(value: Int): AcceptanceType {
    return AcceptanceType.fromSerializedValue(value)
  }

  @TypeConverter
  fun cashboxTypeToInt(type: CashboxType): Int {
    return type.serializedValue
  }

  @TypeConverter
  fun intToCashboxType(value: Int): CashboxType {
    return CashboxType.fromSerializedValue(value)
  }

  @TypeConverter
  fun cashboxStatusToInt(cashboxStatus: CashboxStatus): Int {
    // CashboxStatus uses value and fromValue instead of a serialized code.
    return cashboxStatus.value
  }

  @TypeConverter
  fun intToCashboxStatus(value: Int): CashboxStatus {
    return CashboxStatus.fromValue(value)
  }

  @TypeConverter
  fun cashStatusToInt(status: RowStatus?): Int? {
    return status?.serializedValue
  }

  @TypeConverter
  fun intToCashStatus(value: Int?): RowStatus? {
    // Unlike the let-guarded converters, this passes null straight to
    // RowStatus.fromSerializedValue, so what a null column reads back as is decided by that
    // method.
    return RowStatus.fromSerializedValue(value)
  }

  @TypeConverter
  fun m4BankConnectionTypeToInt(`object`: M4BankConnectionType?): Int? {
    return `object`?.serializedValue
  }

  @TypeConverter
  fun intToM4BankConnectionType(value: Int?): M4BankConnectionType? {
    return value?.let { M4BankConnectionType.fromSerializedValue(it) }
  }

  @TypeConverter
  fun cashlessPaymentTypeToInt(`object`: CashlessPaymentType?): Int? {
    // Cashless payment types are stored by code and read back through fromCode.
    return `object`?.code
  }

  @TypeConverter
  fun intToCashlessPaymentType(value: Int?): CashlessPaymentType? {
    return value?.let { CashlessPaymentType.fromCode(it) }
  }

  @TypeConverter
  fun centralClassifierToJson(`object`: CentralClassifier?): String? {
    return `object`?.let { gson.toJson(it) }
  }

  /**
   * The classifier is stored as JSON; a null column reads back as null.
   */
  @TypeConverter
  fun jsonToCentralClassifier(value: String?): CentralClassifier? {
    return value?.let { gson.fromJson(it, CentralClassifier::class.java) }
  }

  @TypeConverter
  fun connectionTypeToInt(`object`: ConnectionType?): Int? {
    return `object`?.serializedValue
  }

  @TypeConverter
  fun intToConnectionType(value: Int?): ConnectionType? {
    return value?.let { ConnectionType.fromSerializedValue(it) }
  }

  @TypeConverter
  fun jsonToSupplier(value: String?): Supplier? {
    return value?.let { gson.fromJson(it, Supplier::class.java) }
  }

  @TypeConverter
  fun supplierToJson(`object`: Supplier?): String? {
    return `object`?.let { gson.toJson(it) }
  }

  @TypeConverter
  fun shiftTypeToInt(type: ShiftType?): Int? {
    return type?.serializedValue
  }

  @TypeConverter
  fun intToShiftType(value: Int?): ShiftType? {
    // As with RowStatus, null goes directly to ShiftType.fromSerializedValue rather than being
    // short-circuited here.
    return ShiftType.fromSerializedValue(value)
  }

  @TypeConverter
  fun jsonToStringList(value: String?): List<String?>? {
    // stringListType keeps elements as String?, so a JSON null inside the array stays a null
    // element.
    return value?.let { gson.fromJson<List<String?>>(it, stringListType) }
  }

  @TypeConverter
  fun stringListToJson(value: List<String?>?): String? {
    return value?.let { gson.toJson(it) }
  }

  /**
   * Each warehouse item is stored as a JSON object in a single column and rebuilt by Gson on read.
   */
  @TypeConverter
  fun warehouseItemToJson(value: WarehouseItem?): String? {
    return value?.let { gson.toJson(it) }
  }

  @TypeConverter
  fun jsonToWarehouseItem(value: String?): WarehouseItem? {
    return value?.let { gson.fromJson(it, WarehouseItem::class.java) }
  }

  @TypeConverter
  fun priceListItemToJson(value: PriceListItem?): String? {
    return value?.let { gson.toJson(it) }
  }

  @TypeConverter
  fun jsonToPriceListItem(value: String?): PriceListItem? {
    return value?.let { gson.fromJson(it, PriceListItem::class.java) }
  }

  @TypeConverter
  fun intToAcceptanceStatus(value: Int): AcceptanceStatus {
    return AcceptanceStatus.fromSerializedValue(value)
  }

  @TypeConverter
  fun acceptanceStatusToInt(acceptanceStatus: AcceptanceStatus): Int {
    return acceptanceStatus.serializedValue
  }

  @TypeConverter
  fun intToCatalogItemType(value: Int): CatalogItemType {
    // This reads through findBySerializedValue. The write side accepts and returns null, but this
    // read side takes a non-null Int.
    return CatalogItemType.findBySerializedValue(value)
  }

  @TypeConverter
  fun catalogItemTypeToInt(value: CatalogItemType?): Int? {
    return value?.serializedValue
  }

  @TypeConverter
  fun catalogProductToJson(`object`: CatalogProduct?): String? {
    return `object`?.let { gson.toJson(it) }
  }

  @TypeConverter
  fun jsonToCatalogProduct(value: String?): CatalogProduct? {
    return value?.let { gson.fromJson(it, CatalogProduct::class.java) }
  }

  /**
   * Reads a CheckOperation from JSON; a null column stays null.
   */
  @TypeConverter
  fun jsonToCheckOperation(value: String?): CheckOperation? {
    return value?.let { gson.fromJson(it, CheckOperation::class.java) }
  }

  /**
   * This pair maps SynchronizationStatus, whatever the method name says: it is written as
   * serializedValue and read through fromValue.
   */
  @TypeConverter
  fun intToOrderStatus(value: Int): SynchronizationStatus {
    return SynchronizationStatus.fromValue(value)
  }

  @TypeConverter
  fun orderStatusToInt(status: SynchronizationStatus): Int {
    return status.serializedValue
  }

  /**
   * This pair maps ChangeType: it is written as serializedValue and read through fromValue.
   */
  @TypeConverter
  fun intToOrderType(value: Int): ChangeType {
    return ChangeType.fromValue(value)
  }

  @TypeConverter
  fun orderTypeToInt(type: ChangeType): Int {
    return type.serializedValue
  }

  @TypeConverter
  fun intToWarehouseType(value: Int): WarehouseType {
    return WarehouseType.fromSerializedValue(value)
  }

  @TypeConverter
  fun warehouseTypeToInt(value: WarehouseType): Int {
    return value.serializedValue
  }

  @TypeConverter
  fun intToOperationType(value: Int): OperationType {
    return OperationType.fromSerializedValue(value)
  }

  @TypeConverter
  fun operationTypeToInt(value: OperationType): Int {
    return value.serializedValue
  }

  @TypeConverter
  fun intToSaleType(value: Int): SaleType {
    // SaleType is read through findBySerializedValue and written as its serializedValue code.
    return SaleType.findBySerializedValue(value)
  }

  @TypeConverter
  fun saleTypeToInt(saleType: SaleType): Int {
    return saleType.serializedValue
  }

  @TypeConverter
  fun inventoryStatusToName(operationType: InventoryStatus): String {
    // InventoryStatus is stored by constant name, so renaming a constant makes existing rows
    // unreadable, while reordering constants has no effect.
    return operationType.name
  }

  @TypeConverter
  fun inventoryStatusFromName(operationType: String): InventoryStatus {
    // valueOf throws IllegalArgumentException for any string that matches no constant name
    // exactly, including a difference only in case.
    return InventoryStatus.valueOf(operationType)
  }
}
