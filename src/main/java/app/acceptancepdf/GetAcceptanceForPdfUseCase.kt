/*
 * Builds the data model for an acceptance PDF. It loads the current user and their organization,
 * then the acceptance header, then its product lines. Each line becomes a row of display strings,
 * and the counts and purchase totals are summed for the footer. Any missing piece throws a typed
 * error and stops the whole build, so no partial document is returned.
 */
package app.acceptancepdf

import app.acceptance3.AcceptancePdf
import app.acceptance3.AcceptanceProductPdf
import app.acceptance.GetAcceptanceProductDetailUseCase
import acceptance2.GetAcceptanceDetailByIdUseCase
import app.base.UseCase
import app.language.AppLanguage
import user.GetCurrentUserUseCase
import app.util.DateUtils
import app.util.formatFixed
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.acceptance.AcceptanceError
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError

class GetAcceptanceForPdfUseCase(
    private val getAcceptanceDetailByIdUseCase: GetAcceptanceDetailByIdUseCase,
    private val getAcceptanceProductDetailsUseCase: GetAcceptanceProductDetailUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : UseCase<GetAcceptanceForPdfUseCase.Param, AcceptancePdf>() {


    override val dispatcher = Dispatchers.IO


    override suspend fun doWork(parameters: Param): AcceptancePdf {
        // The user and organization are checked before any acceptance lookup. A user without an
        // organization aborts too, because the organization's name and xin fill the document
        // header.
        val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        val organization = user.organization ?: throw AuthError.OrganizationNotFound
        val acceptanceDetail = getAcceptanceDetailByIdUseCase.execute(
            GetAcceptanceDetailByIdUseCase.Params(parameters.acceptanceId)
        ) ?: throw AcceptanceError.AcceptanceNotFound

        // Unlike the detail lookup, this result gets no null check. An empty list gives a document
        // with no items, and both totals become the formatted zero from sumOf.
        val acceptanceProducts = getAcceptanceProductDetailsUseCase.execute(
            GetAcceptanceProductDetailUseCase.Param(
                acceptanceId = parameters.acceptanceId
            )
        )

        // A single product whose catalog detail has no measure throws CatalogProductNotFound and
        // aborts the whole document, not just that row.
        val products = acceptanceProducts.map { product ->
            val measure = product
                .catalogProductDetail
                .measure
                ?: throw BaseError.CatalogProductNotFound

            val name = product.catalogProductDetail.catalogProduct.displayName
            val code = product.catalogProductDetail.catalogProduct.shortCode
            // Only AppLanguage.KAZAKH selects nameKk; every other language falls back to
            // measure.name.
            val unit = if (parameters.language == AppLanguage.KAZAKH) measure.nameKk else measure.name
            val price =  product.acceptanceProduct.purchasePrice.formatFixed()
            val count = product.acceptanceProduct.count.formatFixed()
            val total = product.acceptanceProduct.purchaseTotal.formatFixed()

            // The same formatted count fills both the subject-to-leave column and the released
            // column, so the two always match on each row.
            AcceptanceProductPdf(
                name = name,
                measure = unit,
                shortCode = code,
                price = price,
                countSubjectToLeave = count,
                countReleased = count,
                total = total,
            )
        }

        // The raw counts are summed first and formatted once. The resulting string is reused below
        // for both the subject-to-leave total and the released total.
        val totalCount = acceptanceProducts
            .sumOf { it.acceptanceProduct.count }
            .formatFixed()

        return AcceptancePdf(
            organizationName = organization.name,
            organizationXin = organization.xin,
            documentNumber = acceptanceDetail.acceptance.documentNumber,
            documentDate = DateUtils.formatDate(acceptanceDetail.acceptance.dateTime),
            startDate = DateUtils.formatDate(acceptanceDetail.acceptance.dateTime),
            supplierName = acceptanceDetail.supplier.name,
            totalCountSubjectToLeave = totalCount,
            total = acceptanceProducts.sumOf { it.acceptanceProduct.purchaseTotal }.formatFixed(),
            totalCountReleased = totalCount,
            items = products,
        )
    }


    /**
     * The acceptanceId is used for both the header lookup and the product lookup. The language
     * only affects which measure name is shown.
     */
    data class Param(
        val acceptanceId: String,
        val language: AppLanguage,
    )

}
