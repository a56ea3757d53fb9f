/*
 * Turns a cashbox report response into the Report entity. It descends through the per-operation
 * summaries and their payment-by-type lists, parses the date strings, and copies the other values
 * as they are.
 */
package cashbox

import kz.soldanor.trinity.cashbox.data.api.model.NonNullableTypeResponse
import kz.soldanor.trinity.cashbox.data.api.model.OperationTypeSummaryResponse
import kz.soldanor.trinity.cashbox.data.api.model.PaymentByTypeResponse
import kz.soldanor.trinity.cashbox.data.api.model.ReportResponse
import kz.soldanor.trinity.entity.NonNullableType
import kz.soldanor.trinity.entity.OperationTypeSummary
import kz.soldanor.trinity.entity.PaymentByType
import kz.soldanor.trinity.entity.Report

import app.util.DateUtils

internal object ReportMapper {

    fun paymentByTypesResponseToPaymentsByTypes(response: List<PaymentByTypeResponse>): List<PaymentByType> {
        val list: MutableList<PaymentByType> = mutableListOf()
        // Items whose type is null are dropped, so three items with one null type give a list of
        // two.
        response.forEach { item ->
            item.type?.let {
                list.add(
                    PaymentByType(item.sum, it)
                )
            }
        }
        return list
    }

    /**
     * The four counters are passed by position in the order sell, buy, returnSell, returnBuy.
     */
    fun nonNullableTypeResponseToNonNullableType(response: NonNullableTypeResponse) =
        NonNullableType(
            response.sell,
            response.buy,
            response.returnSell,
            response.returnBuy
        )

    fun operationTypeSummaryResponseToOperationTypeSummary(response: OperationTypeSummaryResponse): OperationTypeSummary {
        // The nested payments list goes through the type-filtering converter above, so entries
        // without a type are absent from the summary.
        return OperationTypeSummary(
            paymentByTypesResponseToPaymentsByTypes(response.paymentsByTypesApiModel),
            response.taken,
            response.change,
            response.count,
            response.vat
        )
    }

    fun reportResponseToReport(response: ReportResponse): Report {
        // Arguments are positional, so their order must match the Report constructor exactly.
        return Report(
            response.reportNumber,
            response.cashboxSN,
            response.cashboxIN,
            response.cashboxRN,
            DateUtils.parseDate(response.startOn),
            DateUtils.parseDate(response.reportOn),
            DateUtils.parseDate(response.closeOn),
            response.cashierCode,
            response.shiftNumber,
            response.documentCount,
            response.putMoneySum,
            response.takeMoneySum,
            response.controlSum,
            response.offlineMode,
            response.sumInCashbox,
            response.sell?.let { operationTypeSummaryResponseToOperationTypeSummary(it) },
            response.buy?.let { operationTypeSummaryResponseToOperationTypeSummary(it) },
            response.returnSell?.let { operationTypeSummaryResponseToOperationTypeSummary(it) },
            response.returnBuy?.let { operationTypeSummaryResponseToOperationTypeSummary(it) },
            nonNullableTypeResponseToNonNullableType(response.startNonNullable),
            nonNullableTypeResponseToNonNullableType(response.endNonNullable)
        )
    }
}
