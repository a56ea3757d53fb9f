/*
 * Holds one excise stamp record; every field is nullable, so any attribute, including the id and
 * verification flag, may be absent.
 */
package excise.model

data class ExciseStamp(
    val isVerified: Boolean?,
    val series: String?,
    val number: String?,
    val regionName: String?,
    val organization: String?,
    val productGroup: String?,
    val productName: String?,
    val volume: String?,
    val stampProducedDate: String?,
    val status: String?,
    val id: Long?,
    val checkDate: String?,
    val stampReceivedDate: String?,
    val usid: String?,
    val tradePointAddress: String?
)
