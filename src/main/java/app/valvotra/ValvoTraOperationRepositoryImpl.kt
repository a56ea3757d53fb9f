/*
 * Implements ValvoTraGateway by converting each ValvoTraOperation with
 * PaymentOperationMapper.toEntity. It then inserts the result through a DAO that it asks the
 * provider for on every call.
 */
package app.valvotra

import payment.mapping.PaymentOperationMapper
import payment.operation.ValvoTraOperation
import valvotra.ValvoTraGateway

internal class ValvoTraOperationRepositoryImpl(
    private val valvoTraOperationDaoProvider: ValvoTraOperationDaoProvider
) : ValvoTraGateway {


    override suspend fun recordOperation(
        valvoTraOperation: ValvoTraOperation
    ) = valvoTraOperationDaoProvider.getValvoTraOperationDao().insert(PaymentOperationMapper.toEntity(valvoTraOperation))

}
