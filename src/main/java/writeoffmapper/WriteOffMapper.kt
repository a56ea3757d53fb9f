package writeoffmapper

import app.writeoff2.WriteOffPurposeMapper
import app.writeoff3.WriteOffPurposeEntity
import kz.soldanor.trinity.writeoff.model.WriteOff
import writeoffentity.ProductDetails

/**
 * Converts write-off rows (ProductDetails) to WriteOff and back. The row keeps only the purpose code;
 * the purpose itself comes from the write_off_purpose table.
 */
object WriteOffMapper {

    fun ProductDetails.toWriteOff(purpose: WriteOffPurposeEntity? = null): WriteOff =
        WriteOff(
            id = id,
            userId = userId,
            outletId = outletId,
            inventoryId = inventoryId,
            createDate = createDate,
            operationDate = operationDate,
            purpose = purpose?.let(WriteOffPurposeMapper::toPurpose),
            comment = comment,
            totalSum = totalSum,
            operationNumber = operationNumber.orEmpty(),
            externalId = externalId,
            warehouseId = warehouseId
        )

    // Each row gets the purpose whose code it holds, or none when no purpose has that code.
    fun List<ProductDetails>.toWriteOffs(purposes: List<WriteOffPurposeEntity>): List<WriteOff> =
        map { row -> row.toWriteOff(purposes.firstOrNull { it.code == row.purposeCode }) }

    fun WriteOff.toProductDetails(): ProductDetails =
        ProductDetails(
            id = id,
            userId = userId,
            outletId = outletId,
            inventoryId = inventoryId,
            createDate = createDate,
            operationDate = operationDate,
            purposeCode = purpose?.code,
            comment = comment,
            totalSum = totalSum,
            operationNumber = operationNumber,
            externalId = externalId,
            warehouseId = warehouseId
        )
}
