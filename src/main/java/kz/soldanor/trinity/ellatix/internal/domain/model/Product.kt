package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Product(

    /**
     * Name of the product
     */
    @SerializedName("name")
    val name: String = "PRODUCT",

    /**
     * Price of the product
     */
    @SerializedName("price")
    val price: Long,

    /**
     * How many units of the product
     */
    @SerializedName("quantity")
    val quantity: String = "1",

    /**
     * Decimal exponent of the quantity
     */
    @SerializedName("quantityExponent")
    val quantityExponent: String = "0",

    /**
     * Tax rate of the product
     */
    @SerializedName("taxRate")
    val taxRate: TaxRate = TaxRate.WITHOUT_TAX,

    /**
     * Type of accounting subject
     */
    @SerializedName("accountingSubject")
    val accountingSubject: AccountingSubject = AccountingSubject.PRODUCT
)
