package app.account.mapping

import app.device.mapper.AcceptanceMapper
import alvelia.db.AlveLiaEntity as AlveLia
import acceptance2.AlveLia as DomainAlveLia
import mapper.returns.ReturnEntityMapper
import supplier.SupplierMapper

object AccountMapper {
    /**
     * Acceptance and supplier are always mapped. returnSupplier stays null when the entity has no
     * return supplier row.
     */
    fun toDomain(entity: AlveLia): DomainAlveLia {
        val acceptance = AcceptanceMapper.toModel(entity.acceptanceEntity)
        val supplier = SupplierMapper.toSupplier(entity.supplierEntity)
        val returnSupplier = entity.returnSupplierEntity?.let { ReturnEntityMapper.toHeader(it) }
        return DomainAlveLia(
            acceptance = acceptance,
            supplier = supplier,
            returnSupplier = returnSupplier,
        )
    }
}
