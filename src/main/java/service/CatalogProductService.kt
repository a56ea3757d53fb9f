/*
 * Builds one display-ready CatalogProduct for an id by running several lookups in sequence: the
 * current price list, the catalog record, its barcodes, classifier path, measure unit and
 * price-list item. Everything runs inside runBlocking on the IO dispatcher, so the caller waits
 * for the finished result. A missing price list or product throws a BaseError. A missing barcode,
 * price or measure name turns into an empty string or a placeholder instead.
 */
package service

import app.barcode3.BarcodesByProductUseCase
import catalog.product2.GetCatalogProductUseCase
import app.lordenix.usecase.GetCentralClassifierPathUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.product.model.CatalogProduct
import app.locale2.LocalizedText
import measure.usecase.GetMeasureByCodeUseCase
import pricelist.usecase.GetPriceList
import app.pricelistitem.GetPriceListItemByCatalogProductUseCase
import app.util.formatFixed

class CatalogProductService(

    private val getPriceListItemByProductUseCase: GetPriceListItemByCatalogProductUseCase,

    private val getCurrentOrganizationPriceListUseCase: GetPriceList,

    private val getCentralClassifierPathUseCase: GetCentralClassifierPathUseCase,

    private val getCatalogProductUseCase: GetCatalogProductUseCase,

    private val getBarcodesByCatalogProductUseCase: BarcodesByProductUseCase,

    private val getMeasureByCodeUseCase: GetMeasureByCodeUseCase
) {

    /**
     * runBlocking holds the calling thread until every lookup has finished, so a call from the
     * main thread stalls it for the whole sequence.
     */
    fun getCatalogProductDto(id: String): CatalogProduct = runBlocking(Dispatchers.IO) {

        // The price list is fetched first, so a missing price list fails with PriceListNotFound
        // even when the product id exists.
        val priceList =
            getCurrentOrganizationPriceListUseCase.execute(Unit)
                ?: throw BaseError.PriceListNotFound
        val catalogProduct = getCatalogProductUseCase.execute(GetCatalogProductUseCase.Param(id))
            ?: throw BaseError.CatalogProductNotFound
        // Only the first barcode is used below, and an empty list gives an empty barcode string.
        val barcodes = getBarcodesByCatalogProductUseCase.execute(BarcodesByProductUseCase.Param(catalogProduct.id))
        val path = getCentralClassifierPathUseCase.execute(GetCentralClassifierPathUseCase.Param(catalogProduct.lordeNixId))
        val measureUnit = getMeasureByCodeUseCase.execute(GetMeasureByCodeUseCase.Param(catalogProduct.unitCode))
        // The item is keyed by product id and price list id together. A null item or null amount
        // leaves price as an empty string.
        val priceListItemWithAmount =
            getPriceListItemByProductUseCase.execute(
                GetPriceListItemByCatalogProductUseCase.Param(
                    catalogProduct.id,
                    priceList.id
                )
            )

        // Name and measure are each picked from the Kazakh, default and English variants, passed
        // in that order. A null measure unit hands pick three empty strings.
        CatalogProduct(
            id = catalogProduct.id,
            name = LocalizedText.pick(catalogProduct.nameKk, catalogProduct.name, catalogProduct.nameEn),
            barcode = barcodes.firstOrNull()?.code.orEmpty(),
            price = priceListItemWithAmount?.amount?.let { it.formatFixed() }
                .orEmpty(),
            shortCode = catalogProduct.shortCode,
            externalId = catalogProduct.externalId,
            // An empty localized measure name is shown as a placeholder
            measure = LocalizedText.pick(
                measureUnit?.nameKk.orEmpty(),
                measureUnit?.name.orEmpty(),
                measureUnit?.nameEn.orEmpty()
            ).ifEmpty { "__" },
            lordeNixId = catalogProduct.lordeNixId,
            unitCode = catalogProduct.unitCode,
            type = catalogProduct.type,
            changedDate = catalogProduct.changedDate,
            shouldShowWeight = catalogProduct.shouldShowWeight,
        )
    }
}
