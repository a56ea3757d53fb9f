package app.network

import io.grpc.stub.AbstractStub

/**
 * Extension functions for easy timeout configuration on gRPC stubs
 */
fun <T : AbstractStub<T>> AbstractStub<T>.withDefaultTimeout(): T = withTimeout(30)

/**
 * Each call adds another interceptor; a deadline already on the call options still wins.
 */
fun <T : AbstractStub<T>> AbstractStub<T>.withTimeout(seconds: Long): T =
    withInterceptors(GrpcTimeoutInterceptor(seconds))
