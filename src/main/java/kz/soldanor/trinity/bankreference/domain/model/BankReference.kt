/*
 * Holds one bank directory entry parsed by Gson, with Russian, Kazakh and English names beside its
 * numeric code.
 */
package kz.soldanor.trinity.bankreference.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class.
 */
@Keep
data class BankReference(
    @SerializedName("id")
    val id: String,
    @SerializedName("bik")
    val bik: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("nameRu")
    val nameRu: String,
    @SerializedName("nameKz")
    val nameKz: String,
    @SerializedName("nameEn")
    val nameEn: String
)
