/*
 * Translates the domain SaleType into the payment API's OperationType, one case for each value.
 */
package app.cashbox

import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.payment.data.api.model.OperationType

object OperationTypeMapper {
    fun toOperationType(saleType: SaleType): OperationType {
        // This when has no else branch, so a new SaleType value must be mapped here before the
        // code compiles.
        return when (saleType) {
            SaleType.SELL -> OperationType.SELL
            SaleType.RETURN_SELL -> OperationType.RETURN_SELL
        }
    }
}
