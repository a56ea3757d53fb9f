/*
 * Defines the local storage behind the return-supplier-purpose use cases: saving a list, observing
 * it as LiveData, and checking whether any exist.
 */
package app.norlanex

import androidx.lifecycle.LiveData
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose

interface ReturnSupplierPurposesLocalGateway {

    suspend fun saveReturnSupplierPurposes(returnSupplierPurposes: List<ReturnSupplierPurpose>)

    suspend fun observeReturnSupplierPurposes(): LiveData<List<ReturnSupplierPurpose>>

    suspend fun hasReturnSupplierPurposes(): Boolean
}
