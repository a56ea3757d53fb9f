/*
 * Saves a product that the user created or edited, together with its barcodes and its price, on
 * the IO dispatcher. It first resolves the current user, outlet, price list and device number, and
 * throws a BaseError if any of them is missing. The writes then run inside
 * transactionContract.runSuspended. Product and price changes are stored as SynchronizationRecord
 * entries with status NEW, and each entry carries the same outlet, device number and user login.
 * The barcodes are replaced directly through the barcode gateway.
 */
package catalog.product2

import app.base.UseCase
import app.barcode3.BarcodeGateway
import catalog.CatalogProductRepository
import app.binddevice.GetCurrentDeviceNumberUseCase
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceList
import app.pricelistitem.PriceListItemLocalGateway
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.debt.search.TransactionRunner
import user.GetCurrentUserUseCase
import app.util.DeviceIdGenerator
import app.util.isNotEqual

class SaveProductUseCase(
	private val transactionContract: TransactionRunner,
	private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
	private val priceListItemLocalGateway: PriceListItemLocalGateway,
	private val catalogProductLocalGateway: CatalogProductRepository,
	private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
	private val getCurrentUserUseCase: GetCurrentUserUseCase,
	private val getCurrentOrganizationPriceListUseCase: GetPriceList,
	private val barcodeLocalGateway: BarcodeGateway
) : UseCase<SaveProductUseCase.Param, Unit>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param) {
		// These lookups run before the transaction, so a missing value aborts before anything is
		// written. They are checked in order, so if both the user and the outlet are missing,
		// UserNotFound is thrown.
		val authenticatedUser = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
		val currentOutlet = getCurrentUserOutletUseCase(Unit)
		val outletIdentificationNumber = currentOutlet?.identificationNumber ?: throw BaseError.OutletNotFound
		val priceList = getCurrentOrganizationPriceListUseCase(Unit) ?: throw BaseError.PriceListNotFound
		val manufacturerDeviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound

		transactionContract.runSuspended {
			// A null catalogProductId yields a fresh UUID. The same productId keys the barcodes
			// and the price list item lookup below.
			val productId = parameters.catalogProductId ?: DeviceIdGenerator.generateUuid()
			// When no stored product matches, a new product is built with only its ids, lordeNixId
			// and type set. The copy below fills in the remaining fields.
			val product = catalogProductLocalGateway.getProductById(productId) ?: CatalogProduct(
				id = productId,
				externalId = DeviceIdGenerator.createDeviceId(manufacturerDeviceNumber),
				lordeNixId = parameters.lordeNixId,
				type = parameters.type
			)

			// A product without an id is new and gets inserted; otherwise it is updated
			val changeType = if (parameters.catalogProductId == null) ChangeType.INSERT else ChangeType.UPDATE
			// This timestamp goes on the product's sync record, while the product copy and the
			// price record each take their own new Date().
			val changeDate = Date()
			// Each barcode string is tied to productId and embedded in the product data that the
			// sync record carries.
			val validBarcodes = parameters.barcodes.map { barcode ->
				Barcode(
					code = barcode,
					catalogProductId = productId
				)
			}
			// The single name fills all three name fields. The type is not part of the copy, so an
			// existing product keeps its stored type even if parameters.type differs.
			val productCopy = product.copy(
				name = parameters.name,
				nameEn = parameters.name,
				nameKk = parameters.name,
				barcodes = validBarcodes,
				shortCode = parameters.shortCode,
				lordeNixId = parameters.lordeNixId,
				unitCode = parameters.measureCode,
				changedDate = Date(),
				shouldShowWeight = parameters.shouldShowWeight
			)

			// The record wraps the updated product, so saveProduct receives the change together
			// with its sync metadata.
			val synchronization = SynchronizationRecord(
				id = DeviceIdGenerator.generateUuid(),
				data = productCopy,
				changeDate = changeDate,
				type = changeType,
				outletIdentificationNumber = outletIdentificationNumber,
				status = SynchronizationStatus.NEW,
				deviceNumber = manufacturerDeviceNumber,
				userLogin = authenticatedUser.login
			)
			catalogProductLocalGateway.saveProduct(synchronization)
			// Barcodes are deleted and then saved again, so the stored barcodes end up matching
			// parameters.barcodes exactly. An empty list leaves the product with no barcodes.
			barcodeLocalGateway.deleteBarcodes(product.id)
			barcodeLocalGateway.saveBarcodes(parameters.barcodes.map { barcode ->
				Barcode(
					code = barcode,
					catalogProductId = productId
				)
			})

			// The lookup is made against the current organization price list only.
			val existingPriceListItem = priceListItemLocalGateway.findByCatalogProductIdAndPriceListId(
				productId,
				priceList.id
			)
			// A missing item is created using the product's id and externalId and the price list's
			// ids, with a new device-based externalId.
			val priceListItem = existingPriceListItem ?: PriceListItem(
				id = DeviceIdGenerator.generateUuid(),
				catalogProductId = product.id,
				catalogProductExternalId = product.externalId,
				priceListId = priceList.id,
				priceListExternalId = priceList.externalId,
				externalId = DeviceIdGenerator.createDeviceId(manufacturerDeviceNumber)
			)
			// Only record a price change when the amount actually differs
			if (priceListItem.amount.isNotEqual(parameters.price)) {
				// Only the amount and changedDate change. The record below reuses the product's
				// changeType.
				val priceListItemCopy = priceListItem.copy(
					amount = parameters.price,
					changedDate = Date()
				)

				val priceListItemSynchronization = SynchronizationRecord(
					id = DeviceIdGenerator.generateUuid(),
					data = priceListItemCopy,
					changeDate = Date(),
					type = changeType,
					outletIdentificationNumber = outletIdentificationNumber,
					status = SynchronizationStatus.NEW,
					deviceNumber = manufacturerDeviceNumber,
					userLogin = authenticatedUser.login
				)
				// The price record is written inside the same transaction as the product and its
				// barcodes.
				priceListItemLocalGateway.insert(priceListItemSynchronization)
			}
		}
	}

	/**
	 * A null catalogProductId means a new product. Barcodes are plain codes that are bound to the
	 * product id when it is saved.
	 */
	data class Param(
		val catalogProductId: String?,
		val name: String,
		val shortCode: String,
		val lordeNixId: String,
		val barcodes: List<String>,
		val measureCode: String,
		val price: BigDecimal,
		val type: CatalogItemType,
		val shouldShowWeight: Boolean
	)
}
