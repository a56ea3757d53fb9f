/*
 * Holds a nullable total and count, and compares and hashes by both values.
 */
package fact.amount

import java.math.BigDecimal

class FactAmount(
        val total: BigDecimal?,
        val count: BigDecimal?,
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FactAmount) return false

        // BigDecimal equality counts scale, so totals of 1.0 and 1.00 make two amounts unequal,
        // while two null totals are equal.
        if (total != other.total) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total?.hashCode() ?: 0
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FactAmountEntity(total=$total, count=$count)"
    }
}
