/*
 * Stores the current sale as a draft and returns the draft's id. It runs on the IO dispatcher and
 * first looks up the current user and that user's cashbox; when either is missing it throws, and
 * nothing is saved. The draft, with a new UUID and the current date, is written through
 * SaleDraftLocalGateway. Then one draft item per sale item is written through
 * SaleDraftItemLocalGateway, each pointing back at the draft by its id.
 */
package app.draft

import app.analytics.AnalyticsTracker
import app.base.UseCase
import user.GetCurrentUserUseCase
import app.util.DeviceIdGenerator
import cashbox3.GetCurrentUserCashboxUseCase
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.sale.model.SaleItem
import app.saledraft.model.SaleDraftItem
import sale.draft.SaleDraftItemLocalGateway
import sales.SaleDraft
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Dispatchers

class CreateSaleDraftUseCase(
    private val saleDraftLocalGateway: SaleDraftLocalGateway,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saleDraftItemLocalGateway: SaleDraftItemLocalGateway,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    private val analytics: AnalyticsTracker
) : UseCase<CreateSaleDraftUseCase.CreateSaleDraftParams, String>() {

    data class CreateSaleDraftParams(
        val saleType: SaleType,
        val amount: BigDecimal,
        val paymentType: PaymentType,
        val products: List<SaleItem>
    ) {
        /**
         * Keeps the same fields as the generated toString but labels the value Param.
         */
        override fun toString(): String =
            "Param(saleType=$saleType, amount=$amount, paymentType=$paymentType, products=$products)"
    }

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: CreateSaleDraftParams): String {
        analytics.trackEvent("use_case_create_sale_draft")

        // Both lookups come before any write, so a missing user or cashbox leaves the database
        // unchanged.
        val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        val cashbox = getCurrentUserCashboxUseCase.execute(Unit) ?: throw AuthError.CashboxNotFound

        val saleDraft = SaleDraft(
            id = DeviceIdGenerator.generateUuid(),
            createDate = Date(),
            saleType = parameters.saleType,
            totalSum = parameters.amount,
            userId = user.id,
            paymentType = parameters.paymentType,
            cashboxId = cashbox.id
        )

        // The draft is saved before its items, whose draftId refers to it.
        saleDraftLocalGateway.saveSaleDraft(saleDraft)

        // Each sale item becomes one draft item with its own UUID, count, price and catalog
        // product id. A null mark is stored as an empty string, and an empty product list gives a
        // draft with no items.
        saleDraftItemLocalGateway.saveSaleDraftItems(parameters.products.map {
            SaleDraftItem(
                id = DeviceIdGenerator.generateUuid(),
                catalogProductId = it.catalogProductDetail.catalogProduct.id,
                draftId = saleDraft.id,
                count = it.count,
                price = it.price,
                mark = it.mark ?: ""
            )
        })

        // The returned id is the key that ObserveSaleDraftUseCase and DeleteSaleDraftUseCase take.
        return saleDraft.id
    }
}
