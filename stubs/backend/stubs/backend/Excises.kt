// Stand-in for the shop's backend: the excise stamp check (POST excises), which the real backend answers
// from the state register of excise stamps. Answers from the stamps given in BackendData.exciseStamps;
// BackendStandIn routes to it and calls it under its lock.
package stubs.backend

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * A stamp in the register: found by its [usid] (the scanned DataMatrix / PDF417 code) or by its [series]
 * and [number] printed on it.
 */
data class ExciseStamp(
    val id: Long,
    val usid: String,
    val series: String,
    val number: String,
    val productName: String,
    val productGroup: String = "",
    val volume: String = "",
    val organization: String = "",
    val regionName: String = "",
    val stampProducedDate: String = "",
    val stampReceivedDate: String = "",
    val status: String = "",
    val isVerified: Boolean = true,
)

/** A check the app asked for: what it sent and whether the stamp was found. */
data class ExciseCheck(val usid: String?, val series: String?, val number: String?, val outletIdentityNumber: String, val found: Boolean)

internal class ExciseRequest(
    val usid: String? = null,
    val series: String? = null,
    val number: String? = null,
    /** The unique number of the cashbox asking. */
    val udid: String? = null,
    val location: List<Double>? = null,
    val outletIdentityNumber: String? = null,
)

internal class ExciseResponse(
    val isVerified: Boolean,
    val series: String,
    val number: String,
    val regionName: String,
    val organization: String,
    val productGroup: String,
    val productName: String,
    val volume: String,
    val stampProducedDate: String,
    val status: String,
    val id: Long,
    val checkDate: String,
    val stampReceivedDate: String,
    val usid: String,
    val tradePointAddress: String,
)

/** [refuse] throws the error envelope (code, text); the app counts any error as a stamp not found. */
internal class Excises(private val stamps: List<ExciseStamp>, private val refuse: (Int, String) -> Nothing) {

    private val checks = ArrayList<ExciseCheck>()

    fun checks(): List<ExciseCheck> = checks.toList()

    /** The stamp with the request's usid, or else with its series and number, checked at one of the organization's outlets. */
    fun check(organization: BackendData.Organization, request: ExciseRequest): ExciseResponse {
        val outlet = organization.outlets.firstOrNull { it.identificationNumber == request.outletIdentityNumber }
            ?: refuse(RESOURCE_NOT_FOUND, "Торговая точка ${request.outletIdentityNumber} не найдена")
        if (outlet.cashboxes.none { it.uniqueNumber == request.udid }) refuse(RESOURCE_NOT_FOUND, "Касса ${request.udid} не найдена")
        val usid = request.usid?.trim()?.takeIf { it.isNotEmpty() }
        val series = request.series?.trim()?.takeIf { it.isNotEmpty() }
        val number = request.number?.trim()?.takeIf { it.isNotEmpty() }
        if (usid == null && (series == null || number == null)) refuse(VALIDATION_ERROR, "Укажите код марки или её серию и номер")
        val stamp = stamps.firstOrNull { if (usid != null) it.usid == usid else it.series.equals(series, true) && it.number == number }
        checks += ExciseCheck(usid, series, number, outlet.identificationNumber, stamp != null)
        stamp ?: refuse(RESOURCE_NOT_FOUND, "Акцизная марка не найдена")
        val address = listOf(outlet.locality, outlet.street, outlet.buildingNumber).filter { it.isNotEmpty() }.joinToString(", ")
        return ExciseResponse(stamp.isVerified, stamp.series, stamp.number, stamp.regionName, stamp.organization,
            stamp.productGroup, stamp.productName, stamp.volume, stamp.stampProducedDate, stamp.status, stamp.id,
            LocalDateTime.now().format(WIRE_TIME), stamp.stampReceivedDate, stamp.usid, address)
    }

    private companion object {
        // the app's CashboxErrorCode values
        const val VALIDATION_ERROR = 5
        const val RESOURCE_NOT_FOUND = 7
        val WIRE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
