/*
 * Converts ValvoTraOperation models to and from ValvoTraOperationEntity objects. The two
 * directions are not symmetric, because the model holds five fields and the entity holds more.
 */
package payment.mapping

import app.valvotra.ValvoTraOperationEntity
import payment.operation.ValvoTraOperation

object PaymentOperationMapper {
    /**
     * operationDay turns from a number into its text form, for example 42 becomes "42".
     */
    fun toOperation(entity: ValvoTraOperationEntity): ValvoTraOperation {
        return ValvoTraOperation(
            id = entity.id,
            ticketId = entity.ticketId,
            terminalId = entity.terminalId,
            operationDay = entity.operationDay.toString(),
            transactionNumber = entity.transactionNumber,
        )
    }

    /**
     * A non-numeric operationDay such as "abc" becomes 0 instead of throwing. The card and
     * terminal details stay null, so an entity passed through toOperation and back loses them.
     */
    fun toEntity(valvoTraOperation: ValvoTraOperation): ValvoTraOperationEntity {
        return ValvoTraOperationEntity(
            id = valvoTraOperation.id,
            ticketId = valvoTraOperation.ticketId,
            terminalId = valvoTraOperation.terminalId,
            externalTerminalId = null,
            operationDay = valvoTraOperation.operationDay.toLongOrNull() ?: 0,
            transactionNumber = valvoTraOperation.transactionNumber,
            dateTime = null,
            merchantName = null,
            authorizationCode = null,
            rrn = null,
            cardholderName = null,
            maskedPan = null,
        )
    }
}
