/*
 * Builds the data for a printable return-to-supplier document from the current user's
 * organization, the return record and its product lines. Each line's catalog product is looked up
 * for its display name, short code and a measure name in the chosen language. Quantities and money
 * are then formatted as fixed text. Totals are summed over the raw line values before formatting.
 */
package torsania

import app.acceptance3.AcceptancePdf
import app.acceptance3.AcceptanceProductPdf
import app.base.UseCase
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import app.language.AppLanguage
import app.returnsupplierdomain.GetReturnSupplierUseCase
import user.GetCurrentUserUseCase
import app.util.DateUtils
import app.util.formatFixed
import catalog.product2.GetCatalogProductDetailUseCase
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReturnSupplierPdfUseCase(
  private val getReturnSupplierUseCase: GetReturnSupplierUseCase,
  private val getReturnSupplierProductsUseCase: ReturnSupplierProductsUseCase,
  private val getCurrentUserUseCase: GetCurrentUserUseCase,
  private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase
) : UseCase<ReturnSupplierPdfUseCase.Param, AcceptancePdf>() {

  data class Param(val returnSupplierId: String, val language: AppLanguage)

  override val dispatcher: CoroutineDispatcher = Dispatchers.IO

  override suspend fun doWork(parameters: Param): AcceptancePdf {
    // Fails with OrganizationNotFound when there is no current user or the user has no
    // organization.
    val organization = getCurrentUserUseCase(Unit)?.organization ?: throw AuthError.OrganizationNotFound
    val returnSupplierDetail = getReturnSupplierUseCase(
      GetReturnSupplierUseCase.GetReturnSupplierParams(
        returnSupplierId = parameters.returnSupplierId
      )
    )
    val acceptanceProductDetails = getReturnSupplierProductsUseCase(
      ReturnSupplierProductsUseCase.Param(
        returnSupplierId = parameters.returnSupplierId
      )
    )
    val acceptanceProducts = acceptanceProductDetails.map { it.returnSupplierProduct }

    // One catalog lookup per line; a line whose product is missing stops the whole document with
    // CatalogProductNotFound.
    val products = acceptanceProducts.map {
      val catalogProductDetail = getCatalogProductDetailUseCase.execute(
        GetCatalogProductDetailUseCase.Param(it.catalogProductId)
      ) ?: throw BaseError.CatalogProductNotFound

      AcceptanceProductPdf(
        name = catalogProductDetail.catalogProduct.displayName,
        measure = catalogProductDetail.measure?.run {
          // Kazakh uses nameKk and any other language uses name; a line without a measure gets an
          // empty string.
          if (parameters.language == AppLanguage.KAZAKH) nameKk else name
        }.orEmpty(),
        shortCode = catalogProductDetail.catalogProduct.shortCode,
        price = it.purchasePrice.formatFixed(),
        countSubjectToLeave = it.count.formatFixed(),
        countReleased = it.count.formatFixed(),
        total = it.totalCost.formatFixed()
      )
    }

    // Summed from the BigDecimal values, not the formatted text; for example, counts 2 and 3.5
    // give 5.5. A return with no lines gives zero for both totals.
    val totalCount = acceptanceProducts.fold(BigDecimal.ZERO) { sum, product -> sum + product.count }
    val totalSum = acceptanceProducts.fold(BigDecimal.ZERO) { sum, product -> sum + product.totalCost }

    // The return record may be null; the document number then stays null, the dates get whatever
    // formatDate returns for null, and the supplier name becomes empty.
    return AcceptancePdf(
      organizationName = organization.name,
      organizationXin = organization.xin,
      documentNumber = returnSupplierDetail?.returnSupplier?.returnSupplierNumber,
      startDate = DateUtils.formatDate(returnSupplierDetail?.returnSupplier?.operationDate),
      documentDate = DateUtils.formatDate(returnSupplierDetail?.returnSupplier?.operationDate),
      supplierName = returnSupplierDetail?.acceptanceDetail?.supplier?.name ?: "",
      totalCountSubjectToLeave = totalCount.formatFixed(),
      totalCountReleased = totalCount.formatFixed(),
      total = totalSum.formatFixed(),
      items = products
    )
  }
}
