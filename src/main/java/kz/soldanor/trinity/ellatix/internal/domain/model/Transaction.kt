/*
 * Transaction data read and written by Gson; terminalId, operationDay and transactionNumber are
 * required, and the other fields default to null.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Not every field has a default, so there is no no-arg constructor and Gson skips the Kotlin
 * constructor; a missing key then leaves even a non-null field null.
 */
@Keep
data class Transaction(
    @SerializedName("terminalId")
    val terminalId: String,
    @SerializedName("operationDay")
    val operationDay: String,
    @SerializedName("transactionNumber")
    val transactionNumber: String,
    @SerializedName("externalTerminalId")
    val externalTerminalId: String? = null,
    @SerializedName("merchantName")
    val merchantName: String? = null,
    @SerializedName("instrumentSpecificData")
    val instrumentSpecificData: InstrumentSpecificData? = null,
    @SerializedName("refundable")
    val refundable: Boolean? = null,
    @SerializedName("reversible")
    val reversible: Boolean? = null
)
