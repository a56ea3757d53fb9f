/*
 * Builds the data for a write-off PDF. It loads the write-off header, its items and the current
 * user's organization. Each item becomes a row with the product name and code, the date, the
 * measure name in the requested language, and the count, price and amount rounded to two places.
 * Totals of count and amount are added.
 */
package app.writeoff

import app.base.UseCase
import app.language.AppLanguage
import app.util.DateUtils
import app.util.formatFixed
import app.util2.DecimalUtils
import app.writeoff5.GetWriteOffUseCase
import catalog.product2.GetMeasureByProductIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.measure.domain.model.Measure
import service.CatalogProductService
import java.math.BigDecimal
import report.writeoff.WriteoffDetailPdf
import report.writeoff.WriteoffPdf
import user.GetCurrentUserUseCase

class GetWriteoffForPdfUseCase(
    private val getWriteoffUseCase: GetWriteOffUseCase,
    private val getWriteoffItemUseCase: GetWriteoffItemsUseCase,
    private val productService: CatalogProductService,
    private val getMeasureByProductIdUseCase: GetMeasureByProductIdUseCase,
    private val userUseCase: GetCurrentUserUseCase
) : UseCase<GetWriteoffForPdfUseCase.Param, WriteoffPdf>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): WriteoffPdf {
        // The write-off may be null. The report is still built, with an empty operation number and
        // a null date.
        val writoff = getWriteoffUseCase.execute(GetWriteOffUseCase.Param(parameters.writeoffId))
        val items = getWriteoffItemUseCase.execute(GetWriteoffItemsUseCase.Param(parameters.writeoffId))
        val user = userUseCase.execute(Unit)
        // Throws NullPointerException if there is no current user or the user has no organization.
        val organization = user!!.organization!!
        // Each item needs its own product lookup and measure lookup, done one after another, and
        // the rows keep the order of the items.
        val list = items.map { item ->
            val product = productService.getCatalogProductDto(item.catalogProductId)
            val measure: Measure? = getMeasureByProductIdUseCase.execute(GetMeasureByProductIdUseCase.Param(item.catalogProductId))
            WriteoffDetailPdf(
                product.name,
                product.shortCode,
                DateUtils.formatDateTime(writoff?.createDate),
                if (parameters.language == AppLanguage.KAZAKH) {
                    // Kazakh takes the measure's nameKk and every other language takes name. An
                    // item with no measure gets an empty measure name.
                    measure?.nameKk ?: ""
                } else {
                    measure?.name ?: ""
                },
                DecimalUtils.roundToTwoPlaces(item.count).formatFixed(),
                DecimalUtils.roundToTwoPlaces(item.price).formatFixed(),
                DecimalUtils.roundToTwoPlaces(item.amount).formatFixed()
            )
        }
        // Totals are summed from the unrounded item values and rounded once, so they can differ
        // from the sum of the rounded rows. For example, amounts 1.004 and 1.004 give a total near
        // 2.01, while the rows each round to 1.00.
        return WriteoffPdf(organization.name,
            organization.xin,
            writoff?.operationNumber ?: "",
            writoff?.createDate,
            DecimalUtils.roundToTwoPlaces(items.sumOf { BigDecimal.ZERO.add(it.count) }).toPlainString(),
            DecimalUtils.roundToTwoPlaces(items.sumOf { BigDecimal.ZERO.add(it.amount) }).toPlainString(),
            list
        )
    }

    data class Param(val writeoffId: String, val language: AppLanguage)
}
