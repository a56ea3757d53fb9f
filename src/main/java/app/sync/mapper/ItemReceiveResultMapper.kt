/*
 * Maps the domain result status to the protobuf item receive result.
 */
package app.sync.mapper

import app.sync2.ResultStatus
import synchronization.Synchronization

internal object ItemReceiveResultMapper {
    /**
     * Goes from domain to protobuf; an ERROR always becomes UnknownError, with no finer error
     * code.
     */
    fun toDomain(result: ResultStatus) = when (result) {
        ResultStatus.OK -> Synchronization.ItemReceiveResult.Ok
        ResultStatus.ERROR -> Synchronization.ItemReceiveResult.UnknownError
    }
}
