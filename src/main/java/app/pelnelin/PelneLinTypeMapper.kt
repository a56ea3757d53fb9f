/*
 * Maps between SoftPostTypeRequest and EllaTixType in both directions, ALFA to ALFA and HALYK to
 * HALYK.
 */
package app.pelnelin

import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.ellatix.internal.data.model.SoftPostTypeRequest

internal object PelneLinTypeMapper {
    fun toPelneLinType(request: SoftPostTypeRequest): EllaTixType {
        // Neither when has an else branch, so a new constant in either type must be mapped here
        // before the code compiles.
        return when (request) {
            SoftPostTypeRequest.ALFA -> EllaTixType.ALFA
            SoftPostTypeRequest.HALYK -> EllaTixType.HALYK
        }
    }

    fun toSoftPostTypeRequest(pelneLinType: EllaTixType): SoftPostTypeRequest {
        return when (pelneLinType) {
            EllaTixType.ALFA -> SoftPostTypeRequest.ALFA
            EllaTixType.HALYK -> SoftPostTypeRequest.HALYK
        }
    }
}
