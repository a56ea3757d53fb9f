package synchronization

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for synchronization.SynchronizationService.
 */
object SynchronizationServiceGrpcKt {
  /**
   * This must equal the fully qualified service name in the proto, because calls are routed by it.
   */
  const val SERVICE_NAME: String = "synchronization.SynchronizationService"

  /**
   * Delegates to SynchronizationServiceGrpc so the Kotlin stubs and server use the same
   * descriptors as the Java classes.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = SynchronizationServiceGrpc.getServiceDescriptor()

  /**
   * Subscribe is bidirectional streaming: the client streams ReadyToNewItem and the server streams
   * SynchronizationItem back.
   */
  val subscribeMethod: MethodDescriptor<Synchronization.ReadyToNewItem,
      Synchronization.SynchronizationItem>
    @JvmStatic
    get() = SynchronizationServiceGrpc.getSubscribeMethod()

  /**
   * Unary, with the types reversed: the client sends one SynchronizationItem and gets one
   * ReadyToNewItem back.
   */
  val sendToSynchronizationMethod: MethodDescriptor<Synchronization.SynchronizationItem,
      Synchronization.ReadyToNewItem>
    @JvmStatic
    get() = SynchronizationServiceGrpc.getSendToSynchronizationMethod()

  /**
   * A stub for issuing RPCs to a(n) synchronization.SynchronizationService service as suspending
   * coroutines.
   */
  class SynchronizationServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT
  ) : AbstractCoroutineStub<SynchronizationServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls build to make copies with changed call options, such as a
    // deadline, so each copy keeps this stub type.
    override fun build(channel: Channel, callOptions: CallOptions):
        SynchronizationServiceCoroutineStub = SynchronizationServiceCoroutineStub(channel,
        callOptions)

    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][io.grpc.Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * The [Flow] of requests is collected once each time the [Flow] of responses is
     * collected. If collection of the [Flow] of responses completes normally or
     * exceptionally before collection of `requests` completes, the collection of
     * `requests` is cancelled.  If the collection of `requests` completes
     * exceptionally for any other reason, then the collection of the [Flow] of responses
     * completes exceptionally for the same reason and the RPC is cancelled with that reason.
     */
    fun subscribe(requests: Flow<Synchronization.ReadyToNewItem>):
        Flow<Synchronization.SynchronizationItem> = ClientCalls.bidiStreamingRpc(
      channel = channel,
      method = SynchronizationServiceGrpc.getSubscribeMethod(),
      requests = requests,
      callOptions = callOptions,
      headers = Metadata()
    )

    // Suspends until the single response arrives. A non-OK status is thrown as StatusException,
    // and a fresh empty Metadata means no custom headers are sent.
    suspend fun sendToSynchronization(request: Synchronization.SynchronizationItem):
        Synchronization.ReadyToNewItem = ClientCalls.unaryRpc(
      channel = channel,
      method = SynchronizationServiceGrpc.getSendToSynchronizationMethod(),
      request = request,
      callOptions = callOptions,
      headers = Metadata()
    )
  }

  /**
   * Skeletal implementation of the synchronization.SynchronizationService service based on Kotlin
   * coroutines.
   */
  abstract class SynchronizationServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns a [Flow] of responses to an RPC for
     * synchronization.SynchronizationService.Subscribe.
     *
     * If creating or collecting the returned flow fails with a [StatusException], the RPC
     * will fail with the corresponding [io.grpc.Status].  If it fails with a
     * [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If creating
     * or collecting the returned flow fails for any other reason, the RPC will fail with
     * `Status.UNKNOWN` with the exception as a cause.
     *
     * @param requests A [Flow] of requests from the client.  This flow can be
     *        collected only once and throws [java.lang.IllegalStateException] on attempts to
     * collect
     *        it more than once.
     */
    open fun subscribe(requests: Flow<Synchronization.ReadyToNewItem>):
        Flow<Synchronization.SynchronizationItem> = throw
        /**
         * By default the call is rejected with UNIMPLEMENTED, so a subclass overrides only the
         * methods it actually serves.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method synchronization.SynchronizationService.Subscribe is unimplemented"))

    /**
     * Returns the response to an RPC for
     * synchronization.SynchronizationService.SendToSynchronization.
     *
     * If this method fails with a [StatusException], the RPC will fail with the
     * corresponding [io.grpc.Status].  If this method fails with a
     * [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason,
     * the RPC will fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun sendToSynchronization(request: Synchronization.SynchronizationItem):
        Synchronization.ReadyToNewItem = throw
        /**
         * Same default as subscribe: until this is overridden, clients receive UNIMPLEMENTED with
         * this description.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method synchronization.SynchronizationService.SendToSynchronization is unimplemented"))

    /**
     * This is final so both methods are always registered. Each handler runs in the constructor's
     * coroutine context and calls the open override, which falls back to the UNIMPLEMENTED
     * default.
     */
    final override fun bindService(): ServerServiceDefinition =
        ServerServiceDefinition.builder(SynchronizationServiceGrpc.getServiceDescriptor())
      .addMethod(ServerCalls.bidiStreamingServerMethodDefinition(
      context = this.context,
      descriptor = SynchronizationServiceGrpc.getSubscribeMethod(),
      implementation = ::subscribe
    ))
      .addMethod(ServerCalls.unaryServerMethodDefinition(
      context = this.context,
      descriptor = SynchronizationServiceGrpc.getSendToSynchronizationMethod(),
      implementation = ::sendToSynchronization
    )).build()
  }
}
