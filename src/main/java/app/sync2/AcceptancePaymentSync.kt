/*
 * Immutable holder for one payment in an acceptance: an external id, a BigDecimal amount and a
 * PaymentType, with value equality over all three fields.
 */
package app.sync2

import kz.soldanor.trinity.entity.PaymentType
import java.math.BigDecimal

class AcceptancePaymentSync(private val externalId: String, private val amount: BigDecimal, private val type: PaymentType) {
    fun getAmount(): BigDecimal {
        return amount
    }

    fun getExternalId(): String {
        return externalId
    }

    fun getType(): PaymentType {
        return type
    }

    /**
     * BigDecimal equality counts scale, so amounts of 10.0 and 10.00 make two payments unequal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AcceptancePaymentSync) return false
        val that = o
        return externalId == that.externalId &&
                amount == that.amount &&
                type == that.type
    }

    /**
     * Folds the same three fields as equals, using the multiplier 31, so equal payments hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = externalId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SolneLorSync(" +
                "externalId=" + externalId +
                ", amount=" + amount +
                ", type=" + type +
                ")"
    }
}
