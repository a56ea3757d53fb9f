/*
 * Defines the closed set of payload shapes a synchronization item can carry, with one data class
 * per record kind, so a `when` over SynchronizationItemContent can cover every case without an
 * else branch. Records refer to one another by external id strings rather than by object
 * references. For example, a PriceListItem names its product and its price list through
 * catalogProductExternalId and priceListExternalId. Only Acceptance and Ticket hold their own
 * externalId, which they expose through HasExternalId.
 */
package kz.soldanor.trinity.synchronization.model

import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import androidx.annotation.Keep
import app.data.HasExternalId
import app.sync2.AcceptancePaymentSync
import app.sync2.AcceptanceProductSync
import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.ticket.model.TicketType

/**
 * Keep stops code shrinking from removing or renaming this class, and each subclass repeats the
 * annotation so every payload type is kept as well.
 */
@Keep
sealed class SynchronizationItemContent {

    /**
     * Only the Kazakh name is optional here, so a price list always has a name but may have no
     * nameKk.
     */
    @Keep
    data class PriceList(
        val name: String,
        val nameKk: String?
    ) : SynchronizationItemContent()

    /**
     * Both money values are BigDecimal, so decimal prices are held exactly instead of being
     * rounded as binary floating point.
     */
    @Keep
    data class PriceListItem(
        val amount: BigDecimal,
        val catalogProductExternalId: String,
        val priceListExternalId: String,
        val purchasePrice: BigDecimal
    ) : SynchronizationItemContent()

    /**
     * Every supplier field is non-null, so a Supplier cannot be built without nameKk, bin, address
     * and kbe.
     */
    @Keep
    data class Supplier(
        val name: String,
        val nameKk: String,
        val bin: String,
        val address: String,
        val kbe: String
    ) : SynchronizationItemContent()

    /**
     * Because this is a data class, equality compares barcodes by list content and order.
     */
    @Keep
    data class GoodsCatalog(
        val unitCode: String,
        val nameRu: String,
        val nameKk: String,
        val barcodes: List<String>,
        val shortCode: String,
        val lordeNixId: String,
        val type: CatalogItemType
    ) : SynchronizationItemContent()

    /**
     * Holds a decimal amount for one pairing of catalog product and warehouse, each given by its
     * external id.
     */
    @Keep
    data class WarehouseItem(
        val amount: BigDecimal,
        val catalogProductExternalId: String,
        val warehouseExternalId: String
    ) : SynchronizationItemContent()

    /**
     * Only supplierIdExternalId and paymentType are nullable, so a Fact may carry neither a
     * supplier nor a payment type.
     */
    @Keep
    data class Fact(
        val operationNumber: String,
        val createDate: Date,
        val operationCreateDate: Date,
        val operationType: OperationType,
        val operationExternalId: String,
        val price: BigDecimal,
        val count: BigDecimal,
        val total: BigDecimal,
        val average: BigDecimal,
        val countInWarehouse: BigDecimal,
        val catalogProductExternalId: String,
        val positionExternalId: String,
        val supplierIdExternalId: String?,
        val warehouseExternalId: String,
        val paymentType: PaymentType?
    ) : SynchronizationItemContent()

    /**
     * items and payments default to null. An Acceptance built without them therefore is not equal
     * to one built with empty lists.
     */
    @Keep
    data class Acceptance(
        override val externalId: String,
        val documentNumber: String?,
        val createdDate: Date,
        val acceptanceNumber: String,
        val supplierExternalId: String,
        val amount: BigDecimal,
        val status: AcceptanceStatus,
        val type: AcceptanceType,
        val dayCount: Int,
        val isWithoutPay: Boolean,
        val paymentStatus: PaymentStatus,
        val productsAmount: BigDecimal,
        val warehouseExternalId: String,
        val items: List<AcceptanceProductSync>? = null,
        val payments: List<AcceptancePaymentSync>? = null
    ) : SynchronizationItemContent(), HasExternalId

    /**
     * Amounts here are Double, while positions and payments are non-null lists, so a Ticket always
     * has both lists even if they are empty.
     */
    @Keep
    data class Ticket(
        override val externalId: String,
        val type: TicketType,
        val fiscalAttribute: String?,
        val createdDate: Date,
        val fiscalDate: Date?,
        val externalNumberGUID: String,
        val totalAmount: Double,
        val acceptedAmount: Double,
        val returnAmount: Double,
        val discount: Double?,
        val saleType: SaleType,
        val fiscalShiftsId: String?,
        val cashboxUniqueNumber: String,
        val numberSequence: Long,
        val kkmId: String?,
        val garroroTransactionId: String?,
        val cashboxAddress: String?,
        val cashboxRegistrationNumber: String?,
        val cashboxIdentityNumber: String?,
        val url: String?,
        val ofdName: String?,
        val ofdUrl: String?,
        val positions: List<TicketItemSync>,
        val payments: List<TicketPaymentSync>,
        val customerXin: String?
    ) : SynchronizationItemContent(), HasExternalId

    /**
     * A nullable parentExternalId lets entries nest under a parent, and null means the entry has
     * no parent.
     */
    @Keep
    data class CentralClassifier(
        val name: String,
        val nameEn: String?,
        val nameKk: String?,
        val parentExternalId: String?
    ) : SynchronizationItemContent()
}
