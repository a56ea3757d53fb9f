/*
 * A gRPC client interceptor that gives every call a deadline: a deadline already set in the call
 * options is kept, otherwise one the configured number of seconds away is added.
 */
package app.network

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.MethodDescriptor
import java.util.concurrent.TimeUnit

class GrpcTimeoutInterceptor(
    private val seconds: Long
) : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        channel: Channel
    ): ClientCall<ReqT, RespT> {
        return if (callOptions.deadline != null) {
            channel.newCall(method, callOptions.withDeadline(callOptions.deadline))
        } else {
            // The deadline is measured from when the call is created: seconds = 30 means expiry 30
            // s after newCall, and zero or a negative value gives a deadline that has already
            // passed.
            channel.newCall(
                method,
                callOptions.withDeadlineAfter(seconds, TimeUnit.SECONDS)
            )
        }
    }
}
