/*
 * Immutable holder for one product line in an acceptance. It holds the quantity and the purchase,
 * extra and sale prices as BigDecimal. It also holds its own external id and the external id of
 * the catalog product it refers to. Getters expose each field, and equals, hashCode and toString
 * each cover all six fields.
 */
package app.sync2

import java.math.BigDecimal

/**
 * The four numbers share the type BigDecimal, so swapping them in a positional call still
 * compiles.
 */
class AcceptanceProductSync(private val count: BigDecimal, private val purchasePrice: BigDecimal, private val extraPrice: BigDecimal,
                            private val salePrice: BigDecimal,
                            private val catalogProductExternalId: String, private val externalId: String) {
    fun getCatalogProductExternalId(): String {
        return catalogProductExternalId
    }

    fun getCount(): BigDecimal {
        return count
    }

    fun getExternalId(): String {
        return externalId
    }

    fun getExtraPrice(): BigDecimal {
        return extraPrice
    }

    fun getPurchasePrice(): BigDecimal {
        return purchasePrice
    }

    fun getSalePrice(): BigDecimal {
        return salePrice
    }

    /**
     * All six fields must match, and BigDecimal compares scale too, so counts of 1 and 1.0 differ.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AcceptanceProductSync) return false
        val that = o
        return count == that.count &&
                purchasePrice == that.purchasePrice &&
                extraPrice == that.extraPrice &&
                salePrice == that.salePrice &&
                catalogProductExternalId == that.catalogProductExternalId &&
                externalId == that.externalId
    }

    /**
     * Folds the fields in the same order as equals, using the multiplier 31, which keeps hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + purchasePrice.hashCode()
        result = 31 * result + extraPrice.hashCode()
        result = 31 * result + salePrice.hashCode()
        result = 31 * result + catalogProductExternalId.hashCode()
        result = 31 * result + externalId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AcceptanceProductSync(" +
                "count=" + count +
                ", purchasePrice=" + purchasePrice +
                ", extraPrice=" + extraPrice +
                ", salePrice=" + salePrice +
                ", catalogProductExternalId=" + catalogProductExternalId +
                ", externalId=" + externalId +
                ")"
    }
}
