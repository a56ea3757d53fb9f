/*
 * Backs a screen that edits or views the product lines of a stock movement. In editable mode the
 * lines live in the in-memory cartItems list: addProduct, the row plus and minus callbacks and
 * clearItems change it, and each change republishes it through mutableItems. In read-only mode the
 * rows come from the stored products of the movement instead. save and generatePdf read the same
 * list, and their outcomes reach the screen through events. Stock limits from the source warehouse
 * are enforced only when preferences.isTokenExpired() returns true.
 */
package app.movement.product

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.data.ErrorMessage
import app.language.AppLanguage
import app.list.item.MovementProductItem
import app.log.Log
import app.movement.CreateMovementUseCase
import app.movement.GetMovementUseCase
import app.movement.di.MovementPdfExporter
import app.prefs.AuthPreferences
import app.recycler.RowType
import user.GetCurrentUserUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage
import catalog.product2.GetCatalogProductDetailUseCase
import content.adapter.BaseContentItem
import inventory.movement.MovementProduct
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.movement.model.Movement
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.warehouseitem.GetWarehouseItemByProductUseCase
import movement.products.MovementProductsUseCase
import sale.IsSaleEnabledAsFlowUseCase
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import java.util.Date

class MovementProductViewModel(
    private val movement: Movement,
    private val isReadOnly: Boolean,
    private val createMovementUseCase: CreateMovementUseCase,
    private val getMovementProductsAsFlowUseCase: MovementProductsUseCase,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase,
    private val preferences: AuthPreferences,
    private val getWarehouseItemByProductUseCase: GetWarehouseItemByProductUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getMovementDetailUseCase: GetMovementUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    /**
     * Outcomes of user actions are sent here, exposed only as read-only LiveData: ShowMessage,
     * ShowError, or UiEvent.None once a save has completed.
     */
    private val pendingEvents = SingleLiveEvent<UiEvent>()
    val events: LiveData<UiEvent> = pendingEvents

    /**
     * Only the editable path reads this. Every cart change posts the cartItems list itself, so
     * observers always see the whole current cart.
     */
    private val mutableItems = MutableLiveData<List<MovementProduct>>()

    /**
     * The source is chosen once, when the builder first runs. Because isReadOnly is fixed at
     * construction, one view model never switches between the cart and the stored list.
     */
    val items: LiveData<List<BaseContentItem<RowType>>> = liveData {
        val itemsLiveData = if (!isReadOnly) {
            mutableItems
        } else {
            getMovementProductsAsFlowUseCase.execute(MovementProductsUseCase.Param(movement.id))
        }

        // Every emission rebuilds all rows. The plus and minus callbacks act only when the product
        // carries a catalog product id, so a row without one ignores its buttons.
        emitSource(itemsLiveData.map { movementProductList ->
            movementProductList.map { movementProduct ->
                MovementProductItem(
                    movementProduct,
                    isReadOnly,
                    onPlusClickListener = {
                        movementProduct.catalogProductDetail?.catalogProduct?.id?.let { catalogProductId ->
                            increaseProduct(
                                catalogProductId
                            )
                        }
                    },
                    onMinusClickListener = {
                        movementProduct.catalogProductDetail?.catalogProduct?.id?.let { catalogProductId ->
                            decreaseProduct(
                                catalogProductId
                            )
                        }
                    },
                )
            }
        })
    }

    private val cartItems = arrayListOf<MovementProduct>()

    private val mutableSaving = MutableLiveData(false)
    val saving: LiveData<Boolean> = mutableSaving

    val saleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    /**
     * Runs synchronously with no stock check. A count of 3 becomes 2, and a count of 1 or less
     * removes the line. An id that is not in the cart changes nothing.
     */
    private fun decreaseProduct(id: String) {
        val index =
            cartItems.indexOfFirst { it.catalogProductDetail?.catalogProduct?.id == id }

        if (index == -1) return

        val product = cartItems[index]
        if (product.count > BigDecimal.ONE) {
            cartItems[index] = product.copy(count = product.count.subtract(BigDecimal.ONE))
        } else {
            cartItems.removeAt(index)
        }
        mutableItems.postValue(cartItems)
    }

    /**
     * Runs in a coroutine because the warehouse lookup suspends. After the lookup the line is
     * searched for again, and its current count is used. A minus tap or clearItems may have
     * changed or removed it in the meantime, and a removed line ends the call. A missing warehouse
     * item counts as zero stock. Example: with stock 5, a count of 5 and an expired token, 6 > 5
     * shows the error. Without an expired token the count becomes 6 unchecked.
     */
    private fun increaseProduct(id: String) {
        launchSafe(block = {
            val index =
                cartItems.indexOfFirst { it.catalogProductDetail?.catalogProduct?.id == id }

            if (index == -1) return@launchSafe

            val product = cartItems[index]
            val increaseCount = product.count.add(BigDecimal.ONE)

            val warehouseItem = getWarehouseItemByProductUseCase.execute(
                GetWarehouseItemByProductUseCase.Param(
                    movement.warehouseIdFrom,
                    productId = product.catalogProductDetail?.catalogProduct?.id ?: ""
                )
            )

            val warehouseItemAmount = warehouseItem?.amount ?: BigDecimal.ZERO

            val currentIndex =
                cartItems.indexOfFirst { it.catalogProductDetail?.catalogProduct?.id == id }
            if (currentIndex == -1) return@launchSafe
            val currentProduct = cartItems[currentIndex]

            if (preferences.isTokenExpired() && currentProduct.count.add(BigDecimal.ONE) > warehouseItemAmount) {
                // The cart is left unchanged when stock is short.
                pendingEvents.value =
                    UiEvent.ShowError(ErrorMessage(R.string.warehouse_not_enough_items_block_tmz))
            } else {
                cartItems[currentIndex] = currentProduct.copy(count = currentProduct.count.add(BigDecimal.ONE))
                mutableItems.postValue(cartItems)
            }
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not increase count")
            pendingEvents.value = UiEvent.ShowMessage(R.string.could_not_increase_count)
        })
    }

    /**
     * Empties only the editable cart. In read-only mode the shown rows come from storage, so they
     * stay.
     */
    fun clearItems() {
        cartItems.clear()
        mutableItems.postValue(cartItems)
    }

    /**
     * The PDF lists the stored products of a read-only movement, or the in-memory cart. A missing
     * organization or movement throws into onError, which shows the failure message.
     */
    fun generatePdf(context: Context, uri: Uri, language: AppLanguage) {
        // The organization comes from the current user. Inside this block the local movement is
        // reloaded through getMovementDetailUseCase and shadows the constructor property, so the
        // exporter receives the stored details rather than the screen's copy.
        launchSafe(block = {
            val organization = getCurrentUserUseCase.execute(Unit)?.organization
                ?: throw AuthError.OrganizationNotFound
            val products = if (isReadOnly) {
                // asFlow().first() suspends until the stored products emit once, then takes only
                // that snapshot.
                getMovementProductsAsFlowUseCase.execute(MovementProductsUseCase.Param(movement.id)).asFlow().first()
            } else cartItems

            val movement = getMovementDetailUseCase.execute(
                GetMovementUseCase.Param(
                    movement.id
                )
            )
                ?: throw RuntimeException()

            MovementPdfExporter.writeMovementPdf(
                context,
                organization,
                movement,
                products,
                language,
                uri
            )
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not generate pdf file")
            pendingEvents.value = UiEvent.ShowMessage(R.string.could_not_create_pdf_file)
        })
    }

    /**
     * Persists the cart as a new movement, with dateTime replaced by the moment of saving.
     */
    fun save() {
        // An empty cart is rejected before any coroutine starts, so saving never turns true.
        if (cartItems.isEmpty()) {
            pendingEvents.value = UiEvent.ShowMessage(R.string.add_product_for_movement)
        } else {
            // saving is posted true in start and posted false again in finish, which lets the
            // screen show progress while the save runs.
            launchSafe(start = {
                mutableSaving.postValue(true)
            }, block = {

                if (preferences.isTokenExpired()) {
                    // Every cart line is checked against the source warehouse, one lookup at a
                    // time, before anything is written.
                    for (cartItem in cartItems) {
                        val warehouseItem =
                            getWarehouseItemByProductUseCase.execute(
                                GetWarehouseItemByProductUseCase.Param(
                                    movement.warehouseIdFrom,
                                    productId = cartItem.catalogProductDetail?.catalogProduct?.id
                                        ?: ""
                                )
                            )

                        // A product with no warehouse item counts as zero stock, so any positive
                        // count of it blocks the save.
                        val warehouseItemAmount = warehouseItem?.amount ?: BigDecimal.ZERO

                        // Example: a count of 4 against a stock of 3 blocks the save. A count
                        // equal to the stock passes.
                        if (cartItem.count > warehouseItemAmount) {
                            pendingEvents.value =
                                UiEvent.ShowError(
                                    ErrorMessage(
                                        R.string.warehouse_not_enough_items_block_tmz
                                    )
                                )
                            // Leaves the whole save undone, so none of the lines are written, and
                            // no UiEvent.None is sent.
                            return@launchSafe
                        }
                    }
                }

                val movement = movement.copy(dateTime = Date())
                createMovementUseCase.execute(CreateMovementUseCase.Param(movement, cartItems))
                pendingEvents.value = UiEvent.None
            }, onError = {
                Log.logThrowableWithMessage(it, "Could not save movement")
                pendingEvents.value =
                    UiEvent.ShowError(it.toErrorMessage(R.string.could_not_save_movement))
            }, finish = {
                mutableSaving.postValue(false)
            })
        }
    }

    /**
     * Adds a catalog product as a new first line with a count of 1, a freshly generated UUID and a
     * device id derived from the current device number.
     */
    fun addProduct(product: CatalogProduct) {
        // This quick check avoids a detail fetch for a product that is already in the cart.
        val alreadyAdded =
            cartItems.any { it.catalogProductDetail?.catalogProduct?.id == product.id }

        if (alreadyAdded) {
            pendingEvents.value = UiEvent.ShowMessage(
                R.string.product_already_added,
                listOf(product.name)
            )
        } else {
            // The catalog detail and the device number are fetched first, because the new
            // MovementProduct needs both.
            launchSafe(block = {
                val catalogProductDetail =
                    getCatalogProductDetailUseCase.execute(
                        GetCatalogProductDetailUseCase.Param(
                            product.id
                        )
                    )
                val deviceId = DeviceIdGenerator.createDeviceId(
                    getCurrentDeviceNumberUseCase.execute(Unit)
                )
                if (cartItems.any { it.catalogProductDetail?.catalogProduct?.id == product.id }) {
                    // The duplicate check is repeated after the suspending fetches. Two quick adds
                    // of the same product could both pass the first check, and without this second
                    // check the cart would hold the product twice.
                    pendingEvents.value = UiEvent.ShowMessage(
                        R.string.product_already_added,
                        listOf(product.name)
                    )
                    // Neither the second add nor its fetched detail reaches the cart.
                    return@launchSafe
                }
                cartItems.add(
                    0, MovementProduct(
                        DeviceIdGenerator.generateUuid(),
                        deviceId,
                        catalogProductDetail,
                        BigDecimal.ONE,
                        movement.id
                    )
                )
                mutableItems.value = cartItems
            }, onError = {
                Log.logThrowableWithMessage(it, "Could not add product")
                pendingEvents.value = UiEvent.ShowMessage(R.string.could_not_add_product)
            })
        }
    }
}
