/*
 * Sends cashbox operations through CashboxService and checks the connection at the start of each
 * call. Every response goes through unwrapResponse, which turns a server error code into a
 * CashboxError subtype or UnknownError and otherwise returns the data. The two report calls map
 * that data to a Report with ReportMapper, while recordOperation only checks it.
 */
package app.cashbox2

import cashbox.ReportMapper
import cashbox2.CashboxOperations
import app.data.CashboxErrorCode
import java.math.BigDecimal
import kz.soldanor.trinity.cashbox.data.api.CashboxService
import kz.soldanor.trinity.cashbox.data.api.model.MoneyOperationRequest
import kz.soldanor.trinity.cashbox.data.api.model.XReportRequest
import kz.soldanor.trinity.cashbox.data.api.model.ZReportRequest
import kz.soldanor.trinity.cashbox.domain.CashboxError
import kz.soldanor.trinity.cashbox.domain.model.MoneyOperationType
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.UnknownError
import kz.soldanor.trinity.entity.Report
import app.debt.search.NetworkContract

/**
 * REST-реализация операций с кассой через [CashboxService]:
 * перед запросом проверяет сеть через [NetworkContract] и распаковывает ошибки ответа.
 */
internal class CashboxRestApi(
    private val service: CashboxService,
    private val networkContract: NetworkContract,
) : CashboxOperations {

    override suspend fun createWithdrawalReport(
        cashboxUniqueNumber: String,
        isAutoWithdrawal: Boolean
    ): Report {
        // This runs before the request is built, so if it throws, the service is never called.
        networkContract.checkConnection()
        // Only withdrawal varies. offlineDate, externalCheckNumber and token stay null and asImage
        // stays false, as in the X report below.
        val request = ZReportRequest(
                withdrawal = isAutoWithdrawal,
                cashboxUniqueNumber = cashboxUniqueNumber,
                offlineDate = null,
                asImage = false,
                externalCheckNumber = null,
                token = null
        )
        // The mapper receives only non-null data, because unwrapResponse has already thrown on any
        // error.
        return ReportMapper.reportResponseToReport(unwrapResponse(service.zReport(request)))
    }

    override suspend fun recordOperation(
        cashboxUniqueNumber: String,
        operationType: MoneyOperationType,
        sum: BigDecimal,
        externalCheckNumber: String
    ) {
        networkContract.checkConnection()
        val request = MoneyOperationRequest(
                cashboxUniqueNumber = cashboxUniqueNumber,
                operationType = operationType,
                sum = sum,
                externalCheckNumber = externalCheckNumber
        )
        // The data is discarded, but unwrapping still makes an error code or null data throw.
        unwrapResponse(service.moneyOperation(request))
    }

    override suspend fun createShiftReport(
        cashboxUniqueNumber: String
    ): Report {
        networkContract.checkConnection()
        val request = XReportRequest(
                cashboxUniqueNumber = cashboxUniqueNumber,
                offlineDate = null,
                asImage = false,
                externalCheckNumber = null,
                token = null
        )
        return ReportMapper.reportResponseToReport(unwrapResponse(service.xReport(request)))
    }

    /** Распаковывает [DataResponse]: возвращает data или кидает доменную ошибку. */
    private fun <T> unwrapResponse(response: DataResponse<T>): T {
        // An error response wins even when data is also present.
        response.errorResponse?.let {
            // Known codes map to matching CashboxError types. For example, the NOT_ENOUGH_MONEY
            // code throws NotEnoughMoney with the server text, or with an empty message when text
            // is null. Any other code throws UnknownError.
            throw when (it.code) {
                CashboxErrorCode.VALIDATION_ERROR.code ->
                    CashboxError.Validation(message = it.text.orEmpty())
                CashboxErrorCode.NOT_ENOUGH_MONEY.code ->
                    CashboxError.NotEnoughMoney(message = it.text.orEmpty())
                CashboxErrorCode.SHIFT_ALREADY_CLOSED.code ->
                    CashboxError.ShiftAlreadyClosed(message = it.text.orEmpty())
                CashboxErrorCode.SHIFT_OPENED_MORE_THAN_24_HOURS.code ->
                    CashboxError.ShiftOpenedMoreThan24Hours(message = it.text.orEmpty())
                CashboxErrorCode.SHIFT_NOT_FOUND.code ->
                    CashboxError.ShiftNotFound(message = it.text.orEmpty())
                else -> UnknownError(message = it.text.orEmpty())
            }
        }
        // With no error but null data, UnknownError is thrown too, so callers never receive null.
        return response.data ?: throw UnknownError()
    }
}
