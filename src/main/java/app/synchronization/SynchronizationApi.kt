/*
 * SynchronizationApi implements SyncItemRemoteSource over a gRPC coroutine stub in two ways.
 * synchronize opens a stream: each local ItemState becomes a ReadyToNewItem request, and each
 * server reply is mapped to a nullable SynchronizationItem. sendItem pushes one local change. It
 * calls the network check first, converts the record to a SynchronizationItem proto and sends it
 * with the default timeout. It then turns any reply other than Ok into a SynchronizationError.
 */
package app.synchronization

import app.data.HasExternalId
import app.network.withDefaultTimeout
import app.res2.toInt32Value
import app.res2.toStringValue
import app.res2.toTimestamp
import app.sync.mapper.ErrorParametersMapper
import app.sync.mapper.ItemReceiveResultMapper
import app.sync.mapper.SyncCommandMapper
import app.sync.mapper.SynchronizationMapper
import app.sync2.ItemState
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationItem
import com.google.protobuf.StringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.synchronization.SynchronizationError
import network.NetworkStateMonitor
import sync.item.store.SyncItemRemoteSource
import synchronization.Synchronization
import synchronization.SynchronizationServiceGrpcKt.SynchronizationServiceCoroutineStub

class SynchronizationApi(
    private val networkManager: NetworkStateMonitor,
    private val service: SynchronizationServiceCoroutineStub
) : SyncItemRemoteSource {

    override fun synchronize(request: Flow<ItemState>): Flow<SynchronizationItem?> =
        service.subscribe(
            request.map { requestItem ->
                Synchronization.ReadyToNewItem.newBuilder().apply {
                    // Ready, and any state that is not ItemResult, sends an empty acknowledgement.
                    // ItemResult reports the outcome of the previous item.
                    if (requestItem !is ItemState.Ready) {
                        if (requestItem is ItemState.ItemResult) {
                            result = ItemReceiveResultMapper.toDomain(requestItem.result)
                            // The error text is set only when present, since a protobuf
                            // StringValue cannot wrap null.
                            requestItem.errorText?.let { errorText = StringValue.of(it) }
                        }
                    }
                }.build()
            }
        ).map { SynchronizationMapper.fromProto(it) }

    override suspend fun sendItem(item: SynchronizationRecord<HasExternalId>) {
        networkManager.checkConnection()
        // A record the mapper cannot pack returns null and fails here, before any request is sent.
        val reference = SynchronizationMapper.toProtoAny(item)
            ?: throw SynchronizationError.UnknownContent
        service.withDefaultTimeout().sendToSynchronization(
            with(Synchronization.SynchronizationItem.newBuilder()) {
                changeId = item.id
                command = SyncCommandMapper.toProto(item.type)
                changeDate = item.changeDate.toTimestamp()
                content = reference
                externalId = item.data.externalId
                userLogin = item.userLogin.toStringValue()
                version = 47.toInt32Value()
                build()
            }
        ).apply {
            // Ok returns normally. GoodsNotFound raises ProductNotFound with the server's text and
            // mapped parameters. Any other result value, including unrecognized ones, raises a
            // validation error with the server's text.
            when (this.result) {
                Synchronization.ItemReceiveResult.Ok -> {}
                Synchronization.ItemReceiveResult.GoodsNotFound ->
                    throw SynchronizationError.ProductNotFound(
                        errorText.value,
                        ErrorParametersMapper.toErrorParameters(errorParameters)
                    )

                else -> throw SynchronizationError.Data.Validation(errorText.value)
            }
        }
    }
}
