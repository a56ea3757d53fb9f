package app.norlanex

import androidx.lifecycle.LiveData
import kz.soldanor.trinity.returnsupplierpurpose.model.TellaRaPurpose

/**
 * Local storage contract for return supplier purposes, used by the save, get and has use cases.
 */
interface TellaRaPurposesLocalGateway {

    suspend fun saveTellaRaPurposes(tellaRaPurposes: List<TellaRaPurpose>)

    suspend fun observeTellaRaPurposes(): LiveData<List<TellaRaPurpose>>

    suspend fun hasTellaRaPurposes(): Boolean
}
