/*
 * Keeps the editable product positions of one acceptance and exposes them, their total and the
 * amount to pay as LiveData for a screen. On creation it loads the stored positions into a private
 * mutable list and publishes that list. Item callbacks, addProduct, replaceProduct and
 * removeProduct change the same list in place and publish it again, which rebuilds the item list
 * and the total. validateSave checks sale prices and the total against the acceptance amount and
 * may call confirmSave, which hands the list to the save use case. Errors, dialogs and outcomes
 * are sent as ViewState values on one event stream, and a loading flag is on while a save runs.
 */
package acceptance4

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.acceptance.GetAcceptanceProductDetailUseCase
import app.acceptancepdf.AcceptancePdfGenerator
import app.acceptancepdf.GetAcceptanceForPdfUseCase
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.language.AppLanguage
import app.list.item.AcceptanceProductItem
import app.log.Log
import app.util.AppPreferences
import app.util.isEqualTo
import app.util.isGreaterThan
import app.util.isLessOrEqual
import app.util.orZeroScaled
import acceptance.AcceptanceType
import acceptance.model.AcceptanceProductPosition
import acceptance3.ConfirmSaveAcceptanceProductsUseCase
import acceptancepayment.GetAcceptancePaymentUseCase
import catalog.product2.GetCatalogProductPriceUseCase
import acceptance.GetAcceptanceAsFlowUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.acceptance.AcceptanceError
import kz.soldanor.trinity.product.model.CatalogProductDetail
import sale.IsSaleEnabledAsFlowUseCase
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import java.math.RoundingMode

internal class AcceptanceProductViewModel(
    acceptanceId: String,
    isReadOnly: Boolean,
    getAcceptanceAsFlowUseCase: GetAcceptanceAsFlowUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    private val preferences: AppPreferences,
    confirmSaveAcceptanceProductsUseCase: ConfirmSaveAcceptanceProductsUseCase,
    getAcceptanceProductDetailsUseCase: GetAcceptanceProductDetailUseCase,
    generateAcceptancePdfUseCase: AcceptancePdfGenerator,
    getAcceptanceForPdfUseCase: GetAcceptanceForPdfUseCase,
    getProductPurchasePriceUseCase: GetCatalogProductPriceUseCase,
    getAcceptancePaymentAmountUseCaseAsFlow: GetAcceptancePaymentUseCase
) : BaseViewModel() {
    private val confirmSaveUseCase = confirmSaveAcceptanceProductsUseCase
    private val productDetailsUseCase = getAcceptanceProductDetailsUseCase
    private val generatePdfUseCase = generateAcceptancePdfUseCase
    private val pdfDataUseCase = getAcceptanceForPdfUseCase
    private val purchasePriceUseCase = getProductPurchasePriceUseCase

    /**
     * Every one-off result is pushed here as a ViewState: errors, messages, the edit dialog,
     * dismissal, PDF and save outcomes.
     */
    private val mutableEvents = SingleLiveEvent<ViewState>()
    val events: LiveData<ViewState> = mutableEvents

    /**
     * Its value stays null until the flow emits, and validateSave and confirmSave read that value
     * directly.
     */
    val acceptance = getAcceptanceAsFlowUseCase
        .execute(GetAcceptanceAsFlowUseCase.Param(acceptanceId))
        .asLiveData()
    /**
     * A consignment acceptance takes its amount from the payment use case's own stream; any other
     * type emits the acceptance's stored amount once; a null acceptance emits nothing.
     */
    val paymentAmount = acceptance.switchMap {
        liveData {
            if (it != null) {
                if (it.acceptance.type == AcceptanceType.CONSIGNMENT) {
                    val data = getAcceptancePaymentAmountUseCaseAsFlow
                        .execute(GetAcceptancePaymentUseCase.Param(acceptanceId))
                        .asLiveData()
                    emitSource(data)
                } else {
                    emit(it.acceptance.amount)
                }
            }
        }
    }


    val saleEnabled = isSaleEnabledAsFlowUseCase
        .execute(Unit)
        .asLiveData()

    /**
     * This list is the working copy. mutableProducts is given this same list object each time, so
     * a change is made here first and then published.
     */
    private val acceptanceProducts = mutableListOf<AcceptanceProductPosition>()
    private val mutableProducts = MutableLiveData<List<AcceptanceProductPosition>>()
    /**
     * Each item captures the position as it was when mapped, so the plus and minus handlers find
     * the current entry again by catalog product id before changing it.
     */
    val products = mutableProducts.map { products ->
        products.map { product ->
            AcceptanceProductItem(
                acceptanceProduct = product,
                isReadOnly = isReadOnly,
                isDisplayExciseInAcceptance = !preferences.isLoggedIn && preferences.isNotificationsEnabled(),
                onItemListener = { mutableEvents.value = ViewState.ShowEditProductDialog(product, isReadOnly) },
                onPlusListener = {
                    val productIndex = acceptanceProducts.indexOfFirst { acceptanceProduct ->
                        acceptanceProduct.catalogProductDetail.catalogProduct.id ==
                                product.catalogProductDetail.catalogProduct.id
                    }

                    if (productIndex != -1) {
                        val item = acceptanceProducts[productIndex]

                        // The slot gets a copied position rather than a mutated one, for example
                        // count 2 becomes a new position with count 3.
                        acceptanceProducts[productIndex] =
                            item.copy(count = item.count.add(ONE))
                        mutableProducts.postValue(acceptanceProducts)
                    }
                },
                onMinusListener = {
                    val productIndex = acceptanceProducts.indexOfFirst { acceptanceProduct ->
                        acceptanceProduct.catalogProductDetail.catalogProduct.id ==
                                product.catalogProductDetail.catalogProduct.id
                    }

                    if (productIndex != -1) {
                        val item = acceptanceProducts[productIndex]

                        // A count above one goes down by one, while a count of one or less removes
                        // the position instead of leaving zero; the comparison uses compareTo, so
                        // 1.00 counts as one.
                        if (item.count > ONE) {
                            acceptanceProducts[productIndex] =
                                item.copy(count = item.count.subtract(ONE))
                        } else {
                            acceptanceProducts.removeAt(productIndex)
                        }
                        mutableProducts.postValue(acceptanceProducts)
                    }
                },
                onCheckExciseListener = {
                    mutableEvents.value = ViewState.Dismiss
                }
            )
        }
    }

    /**
     * Sums each position's purchaseTotal starting from zero, so an empty list gives 0.
     */
    val totalAmount = mutableProducts.map { list ->
        list.fold(ZERO) { sum, item -> sum + item.purchaseTotal }
    }

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Runs once per view model: each loaded detail becomes a position that keeps its count, sale,
     * purchase and extra prices and its save-sale-price flag, and the filled list is then
     * published.
     */
    init {
        launchSafe(
            block = {
                acceptanceProducts.addAll(productDetailsUseCase.execute(GetAcceptanceProductDetailUseCase.Param(acceptanceId))
                    .map { AcceptanceProductPosition(it.catalogProductDetail, it.acceptanceProduct.count, it.acceptanceProduct.salePrice, it.acceptanceProduct.purchasePrice,
                        it.acceptanceProduct.extraPrice, it.acceptanceProduct.isSaveSalePrice) })
                mutableProducts.value = acceptanceProducts
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not get acceptance products")
                mutableEvents.value = ViewState.ShowError(R.string.could_not_get_products, true)
            }
        )
    }

    /**
     * Checks in order: any sale price of zero or below wins first, then a total above the
     * acceptance amount. Missing values become zero through orZeroScaled. With amount 1000, a
     * total of 1200 shows an error, 1000 emits Success without saving, and 800 calls confirmSave
     * with finish set to false.
     */
    fun validateSave() {
        val containsZeroSellingMode = acceptanceProducts
            .any { it.salePrice isLessOrEqual ZERO }

        val textError = when {
            containsZeroSellingMode -> R.string.acceptance_product_no_sale_price
            totalAmount.value.orZeroScaled() isGreaterThan acceptance.value?.acceptance?.amount.orZeroScaled() ->
                R.string.amount_cant_be_more_than_acceptance_amount
            else -> null
        }

        if (textError != null) {
            mutableEvents.value = ViewState.ShowError(textError)
        } else if (totalAmount.value.orZeroScaled() isEqualTo acceptance.value?.acceptance?.amount.orZeroScaled()) {
            mutableEvents.value = ViewState.Success
        } else {
            confirmSave(finish = false)
        }
    }

    /**
     * Matches by catalog product id, not by object identity; an id that is not in the list is
     * ignored and nothing is published.
     */
    fun replaceProduct(acceptanceProduct: AcceptanceProductPosition) {
        val productIndex = acceptanceProducts.indexOfFirst {
            it.catalogProductDetail.catalogProduct.id == acceptanceProduct.catalogProductDetail.catalogProduct.id
        }

        if (productIndex != -1) {
            acceptanceProducts[productIndex] = acceptanceProduct
            mutableProducts.postValue(acceptanceProducts)
        }
    }

    /**
     * A product already in the list, by catalog product id, only produces a message naming it, and
     * the list stays unchanged.
     */
    fun addProduct(catalogProductDetail: CatalogProductDetail) {
        val duplicate = acceptanceProducts.any { product ->
            product.catalogProductDetail.catalogProduct.id == catalogProductDetail.catalogProduct.id
        }

        if (duplicate) {
            mutableEvents.value = ViewState.ShowMessage(
                messageResId = R.string.product_already_added,
                formatArgs = listOf(catalogProductDetail.catalogProduct.displayName)
            )
        } else {
            // Throws if no price list item matches the stored price list id, so in that case the
            // product is not added.
            launchSafe(
                block = {
                    val salePrice = catalogProductDetail.priceListItems
                        .first { it.priceListId == preferences.priceListId }
                        .amount
                        .orZeroScaled()
                    val purchasePrice = purchasePriceUseCase
                        .execute(GetCatalogProductPriceUseCase.Param(catalogProductDetail.catalogProduct.id))
                        .orZeroScaled()
                    // Markup of the sale price over the purchase price, in percent
                    val markupPercent = if (purchasePrice isGreaterThan BigDecimal("0") &&
                        salePrice isGreaterThan BigDecimal("0")
                    ) {
                        (salePrice - purchasePrice)
                            .divide(purchasePrice, RoundingMode.HALF_EVEN) * BigDecimal(100.toDouble().toString())
                    } else BigDecimal("0")

                    acceptanceProducts.add(
                        0, AcceptanceProductPosition(
                            catalogProductDetail = catalogProductDetail,
                            count = ONE,
                            salePrice = salePrice,
                            purchasePrice = purchasePrice,
                            extraPrice = markupPercent
                        )
                    )
                    mutableProducts.value = acceptanceProducts
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Couldn't add product")
                    mutableEvents.value = ViewState.ShowMessage(R.string.could_not_add_product)
                }
            )
        }
    }

    /**
     * removeAll returns true only when at least one position matched, so the list is published
     * only after a real removal.
     */
    fun removeProduct(catalogProductId: String) {
        if (acceptanceProducts.removeAll {
                it.catalogProductDetail.catalogProduct.id == catalogProductId
            }) {
            mutableProducts.postValue(acceptanceProducts)
        }
    }


    /* PDF */

    fun generatePdf(
        acceptanceId: String,
        language: AppLanguage,
        uri: Uri
    ) {
        // Uses the acceptanceId passed in here, not the one given to the constructor, and writes
        // the generated document to the given uri before reporting PdfGenerate.
        launchSafe(
            block = {
                val data = pdfDataUseCase.execute(GetAcceptanceForPdfUseCase.Param(acceptanceId, language))
                generatePdfUseCase.execute(AcceptancePdfGenerator.Param(data, language, uri))
                mutableEvents.value = ViewState.PdfGenerate(R.string.save_file)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save pdf file")
                mutableEvents.value = ViewState.ShowError(R.string.save_file_error)
            }
        )
    }


    /* Save */

    fun confirmSave(finish: Boolean = true) {
        // The loading flag is set before the block runs and cleared in finish.
        launchSafe(
            start = { mutableLoading.postValue(true) },
            block = {
                acceptance.value?.let {
                    // Sends the current working list object with the finish flag. A final save
                    // then emits Idle, and an intermediate save started from validateSave emits
                    // Loading.
                    confirmSaveUseCase.execute(
                        ConfirmSaveAcceptanceProductsUseCase.Param(
                            acceptanceId = it.acceptance.id,
                            productItems = acceptanceProducts,
                            isFinished = finish
                        )
                    )
                    // With no acceptance loaded yet, nothing is saved and AcceptanceNotFound is
                    // thrown instead.
                    mutableEvents.value = if (finish) ViewState.Idle else ViewState.Loading
                } ?: throw AcceptanceError.AcceptanceNotFound
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save acceptance products")
                mutableEvents.value = ViewState.ShowMessage(R.string.could_not_save_acceptance_products)
            },
            finish = { mutableLoading.postValue(false) }
        )
    }
}
