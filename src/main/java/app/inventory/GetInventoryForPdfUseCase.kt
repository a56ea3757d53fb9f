/*
 * Builds the data for an inventory PDF. It loads the inventory header, its items and the current
 * user's organization, then turns each item into a row with the product name, short code, measure
 * name in the requested language, and rounded, fixed-format numbers. It also adds up price, counts
 * and sums across all items for the footer. Each item costs two more lookups, one for the product
 * and one for the measure, made in sequence.
 */
package app.inventory

import app.base.UseCase
import app.language.AppLanguage
import user.GetCurrentUserUseCase
import app.util.DateUtils
import app.util.formatFixed
import app.util2.DecimalUtils.roundToThreePlaces
import app.util2.DecimalUtils.roundToTwoPlaces
import service.CatalogProductService
import catalog.product2.GetMeasureByProductIdUseCase
import inventory.pdf.InventoryDetailPdf
import inventory.pdf.InventoryPdf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetInventoryForPdfUseCase(
    private val inventoryUseCase: GetInventoryUseCase,
    private val inventoryItemUseCase: GetInventoryItemsUseCase,
    private val productService: CatalogProductService,
    private val getMeasureByProductIdUseCase: GetMeasureByProductIdUseCase,
    private val userUseCase: GetCurrentUserUseCase,
) : UseCase<GetInventoryForPdfUseCase.Param, InventoryPdf>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): InventoryPdf {
        // Each `!!` here throws if the inventory, the current user or the user's organization is
        // missing, so no PDF data is built in that case.
        val inventory = inventoryUseCase(GetInventoryUseCase.Param(parameters.inventoryId))!!
        val itemList = inventoryItemUseCase(GetInventoryItemsUseCase.Param(inventoryId = parameters.inventoryId))
        val currentUser = userUseCase(Unit)!!
        val organization = currentUser.organization!!

        // Rows keep the order of itemList, and each item waits for its own product and measure
        // lookups before the next one starts.
        val itemPDFList = itemList.map {
            val catalogProductDto = productService.getCatalogProductDto(it.catalogProductId)
            val measure = getMeasureByProductIdUseCase(GetMeasureByProductIdUseCase.Param(it.catalogProductId))
            InventoryDetailPdf(
                name = catalogProductDto.name,
                number = catalogProductDto.shortCode,
                measure = if (parameters.language == AppLanguage.KAZAKH) measure?.nameKk ?: "" else measure?.name ?: "",
                price = roundToTwoPlaces(it.price).formatFixed(),
                countInFact = roundToThreePlaces(it.countFact).formatFixed(),
                sumInFact = roundToTwoPlaces(it.totalFact).formatFixed(),
                countInAccounting = roundToThreePlaces(it.countAccounting).formatFixed(),
                sumInAccounting = roundToTwoPlaces(it.totalAccounting).formatFixed(),
                bill = "",
                )
        }


        // Footer totals add the raw item values first and round once at the end, so they can
        // differ from adding the rounded row strings. An empty item list gives zero totals.
        return inventory.let {
            InventoryPdf(
                orgName = organization.name,
                orgBin = organization.xin,
                documentNumber = it.externalNumberGUID,
                documentDate = DateUtils.formatDate(it.createDate),
                startDate = it.createDate!!,
                comment = it.reason!!,
                total = roundToTwoPlaces(itemList.map { it.price }.fold(0.toBigDecimal()) { acc, next -> acc!!.add(next) }).toPlainString(),
                totalCountInFact = roundToThreePlaces(itemList.map { it.countFact }.fold(0.toBigDecimal()) { acc, next -> acc!!.add(next) }).toPlainString(),
                totalSumInFact = roundToTwoPlaces(itemList.map { it.totalFact }.fold(0.toBigDecimal()) { acc, next -> acc!!.add(next) }).toPlainString(),
                totalCountInAccounting = roundToThreePlaces(itemList.map { it.countAccounting }.fold(0.toBigDecimal()) { acc, next -> acc!!.add(next) }).toPlainString(),
                totalSumInAccounting = roundToTwoPlaces(itemList.map { it.totalAccounting }.fold(0.toBigDecimal()) { acc, next -> acc!!.add(next) }).toPlainString(),
                list = itemPDFList
            )
        }
    }

    /**
     * inventoryId selects both the header and its items. language only affects the measure column.
     */
    data class Param(val inventoryId: String, val language: AppLanguage)


}
