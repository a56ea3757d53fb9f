/*
 * Declares one suspending operation that records a ValvoTraOperation.
 */
package valvotra

import payment.operation.ValvoTraOperation

interface ValvoTraGateway {
    suspend fun recordOperation(valvoTraOperation: ValvoTraOperation)
}
