/*
 * A gRPC client interceptor that wraps every new call so that, when the call starts, a
 * serial-number header from the DeviceSerialProvider is merged into its outgoing metadata. The
 * provider is queried on each call start, not once at construction.
 */
package app.network

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import network.DeviceSerialProvider

class SerialNumberHeaderInterceptor(
    private val deviceSerialNumberProvider: DeviceSerialProvider
) : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return HeaderInjectingCall(next.newCall(method, callOptions))
    }

    /**
     * An inner class, so the wrapper can reach the outer interceptor's provider; everything except
     * start is forwarded unchanged to the delegate.
     */
    private inner class HeaderInjectingCall<ReqT, RespT>(
        delegate: ClientCall<ReqT, RespT>
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(delegate) {

        private val serialNumberKey: Metadata.Key<String> =
            Metadata.Key.of("serial-number", Metadata.ASCII_STRING_MARSHALLER)

        override fun start(
            responseListener: Listener<RespT>,
            headers: Metadata
        ) {
            val additionalHeaders = Metadata().apply {
                put(serialNumberKey,deviceSerialNumberProvider.getDeviceSerialNumber())
            }

            // merge appends rather than replaces, so headers that already carry serial-number end
            // up with both values.
            headers.merge(additionalHeaders)
            // Headers are added before delegating, because metadata is sent when the call starts.
            super.start(responseListener, headers)
        }
    }
}
