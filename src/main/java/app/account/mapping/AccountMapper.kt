/*
 * Converts a stored acceptance detail entity into its domain form by handing each nested entity to
 * its own mapper and combining the results.
 */
package app.account.mapping

import app.device.mapper.AcceptanceMapper
import acceptancedetail.db.AcceptanceDetailEntity as AcceptanceDetail
import acceptance2.AcceptanceDetail as DomainAcceptanceDetail
import mapper.returns.ReturnEntityMapper
import supplier.SupplierMapper

object AccountMapper {
    fun toDomain(entity: AcceptanceDetail): DomainAcceptanceDetail {
        val acceptance = AcceptanceMapper.toModel(entity.acceptanceEntity)
        val supplier = SupplierMapper.toSupplier(entity.supplierEntity)
        // The return supplier is optional: a null returnSupplierEntity gives a null
        // returnSupplier, and ReturnEntityMapper is never called.
        val returnSupplier = entity.returnSupplierEntity?.let { ReturnEntityMapper.toHeader(it) }
        return DomainAcceptanceDetail(
            acceptance = acceptance,
            supplier = supplier,
            returnSupplier = returnSupplier,
        )
    }
}
