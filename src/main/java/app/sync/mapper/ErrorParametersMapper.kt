/*
 * Pulls product error details out of a protobuf Any that a sync response carries.
 */
package app.sync.mapper

import com.google.protobuf.Any as ProtobufAny
import kz.soldanor.trinity.synchronization.model.ErrorParameters
import synchronization.Synchronization

internal object ErrorParametersMapper {
    fun toErrorParameters(response: ProtobufAny?): ErrorParameters? {
        // A null Any, or one packing another message type, gives null; the is() check runs before
        // unpack, which throws on a type mismatch.
        return if (response?.`is`(Synchronization.GoodsErrorParameter::class.java) == true) {
            ErrorParameters.Product(externalIds = response.unpack(Synchronization.GoodsErrorParameter::class.java).externalIdsList)
        } else {
            null
        }
    }
}
