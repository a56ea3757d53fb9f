/*
 * Defines client and server bindings for the gRPC service synchronization.SynchronizationService,
 * which has two calls. SendToSynchronization is unary: it takes a SynchronizationItem and answers
 * with a ReadyToNewItem. Subscribe is a bidirectional stream with the request and response types
 * swapped. Method and service descriptors are built lazily once and then shared by all stubs and
 * by bindService. Clients get an async, blocking or future stub from a Channel. Servers extend
 * SynchronizationServiceImplBase, override the two methods and register the result of bindService,
 * which routes incoming calls through MethodHandlers by a numeric method id.
 */
package synchronization;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Descriptors;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class SynchronizationServiceGrpc {

  private SynchronizationServiceGrpc() {}

  /**
   * Fully qualified service name; it prefixes every full method name and names the
   * ServiceDescriptor.
   */
  public static final String SERVICE_NAME = "synchronization.SynchronizationService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<Synchronization.SynchronizationItem,
      Synchronization.ReadyToNewItem> getSendToSynchronizationMethod;

  /**
   * Builds the unary descriptor on first use with double-checked locking. The volatile field is
   * read without a lock, and only if it is null is it re-read and built under the class lock, so
   * concurrent first callers all end up with the same instance.
   */
  public static MethodDescriptor<Synchronization.SynchronizationItem,
      Synchronization.ReadyToNewItem> getSendToSynchronizationMethod() {
    MethodDescriptor<Synchronization.SynchronizationItem, Synchronization.ReadyToNewItem> getSendToSynchronizationMethod;
    if ((getSendToSynchronizationMethod = SynchronizationServiceGrpc.getSendToSynchronizationMethod) == null) {
      synchronized (SynchronizationServiceGrpc.class) {
        if ((getSendToSynchronizationMethod = SynchronizationServiceGrpc.getSendToSynchronizationMethod) == null) {
          // The full method name becomes
          // synchronization.SynchronizationService/SendToSynchronization. The marshallers parse
          // messages using the default instances as prototypes, and the schema supplier lets
          // reflection find the proto method by this same name.
          SynchronizationServiceGrpc.getSendToSynchronizationMethod = getSendToSynchronizationMethod =
              MethodDescriptor.<Synchronization.SynchronizationItem, Synchronization.ReadyToNewItem>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendToSynchronization"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Synchronization.SynchronizationItem.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Synchronization.ReadyToNewItem.getDefaultInstance()))
              .setSchemaDescriptor(new SynchronizationServiceMethodDescriptorSupplier("SendToSynchronization"))
              .build();
        }
      }
    }
    return getSendToSynchronizationMethod;
  }

  private static volatile MethodDescriptor<Synchronization.ReadyToNewItem,
      Synchronization.SynchronizationItem> getSubscribeMethod;

  /**
   * Uses the same lazy pattern as the unary descriptor, but as a BIDI_STREAMING call with
   * ReadyToNewItem as the request and SynchronizationItem as the response, the reverse of
   * SendToSynchronization.
   */
  public static MethodDescriptor<Synchronization.ReadyToNewItem,
      Synchronization.SynchronizationItem> getSubscribeMethod() {
    MethodDescriptor<Synchronization.ReadyToNewItem, Synchronization.SynchronizationItem> getSubscribeMethod;
    if ((getSubscribeMethod = SynchronizationServiceGrpc.getSubscribeMethod) == null) {
      synchronized (SynchronizationServiceGrpc.class) {
        if ((getSubscribeMethod = SynchronizationServiceGrpc.getSubscribeMethod) == null) {
          SynchronizationServiceGrpc.getSubscribeMethod = getSubscribeMethod =
              MethodDescriptor.<Synchronization.ReadyToNewItem, Synchronization.SynchronizationItem>newBuilder()
              .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Subscribe"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Synchronization.ReadyToNewItem.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Synchronization.SynchronizationItem.getDefaultInstance()))
              .setSchemaDescriptor(new SynchronizationServiceMethodDescriptorSupplier("Subscribe"))
              .build();
        }
      }
    }
    return getSubscribeMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SynchronizationServiceStub newStub(Channel channel) {
    // AbstractStub.newStub uses this factory to create the first stub with default CallOptions.
    // Stubs derived later with changed options go through the stub's own build method instead.
    AbstractStub.StubFactory<SynchronizationServiceStub> factory =
      new AbstractStub.StubFactory<SynchronizationServiceStub>() {
        @Override
        public SynchronizationServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new SynchronizationServiceStub(channel, callOptions);
        }
      };
    return SynchronizationServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary calls on the service
   */
  public static SynchronizationServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Blocking stubs carry only SendToSynchronization, because a bidirectional stream like
    // Subscribe cannot be expressed as one blocking call.
    AbstractStub.StubFactory<SynchronizationServiceBlockingStub> factory =
      new AbstractStub.StubFactory<SynchronizationServiceBlockingStub>() {
        @Override
        public SynchronizationServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new SynchronizationServiceBlockingStub(channel, callOptions);
        }
      };
    return SynchronizationServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SynchronizationServiceFutureStub newFutureStub(
      Channel channel) {
    // Future stubs also expose only the unary call. The ListenableFuture completes with the single
    // ReadyToNewItem or fails with the call's status.
    AbstractStub.StubFactory<SynchronizationServiceFutureStub> factory =
      new AbstractStub.StubFactory<SynchronizationServiceFutureStub>() {
        @Override
        public SynchronizationServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new SynchronizationServiceFutureStub(channel, callOptions);
        }
      };
    return SynchronizationServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class: subclasses override sendToSynchronization and subscribe. bindService
   * is final, so the routing from descriptors to these methods cannot be changed.
   */
  public static abstract class SynchronizationServiceImplBase implements BindableService {

    public void sendToSynchronization(Synchronization.SynchronizationItem request,
        StreamObserver<Synchronization.ReadyToNewItem> responseObserver) {
      // Without an override, the call is answered with an UNIMPLEMENTED status rather than left
      // open.
      ServerCalls.asyncUnimplementedUnaryCall(getSendToSynchronizationMethod(), responseObserver);
    }

    public StreamObserver<Synchronization.ReadyToNewItem> subscribe(
        StreamObserver<Synchronization.SynchronizationItem> responseObserver) {
      // By default the stream is closed with UNIMPLEMENTED, and the returned observer ignores any
      // ReadyToNewItem messages that still arrive.
      return ServerCalls.asyncUnimplementedStreamingCall(getSubscribeMethod(), responseObserver);
    }

    @Override public final ServerServiceDefinition bindService() {
      // Each descriptor is paired with a MethodHandlers that carries its method id.
      // asyncBidiStreamingCall uses the observer-only invoke and asyncUnaryCall uses the
      // request-and-observer invoke, so the id and the wrapper must match or the handler throws
      // AssertionError.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSubscribeMethod(),
            ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                Synchronization.ReadyToNewItem,
                Synchronization.SynchronizationItem>(
                  this, METHODID_SUBSCRIBE)))
          .addMethod(
            getSendToSynchronizationMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Synchronization.SynchronizationItem,
                Synchronization.ReadyToNewItem>(
                  this, METHODID_SEND_TO_SYNCHRONIZATION)))
          .build();
    }
  }

  public static final class SynchronizationServiceStub extends AbstractAsyncStub<SynchronizationServiceStub> {
    private SynchronizationServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when options such as a deadline change, producing a new stub over
     * the same channel.
     */
    @Override
    protected SynchronizationServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new SynchronizationServiceStub(channel, callOptions);
    }

    public void sendToSynchronization(Synchronization.SynchronizationItem request,
        StreamObserver<Synchronization.ReadyToNewItem> responseObserver) {
      // Starts a new call with this stub's options. The single response and the completion or
      // error are delivered to responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendToSynchronizationMethod(), getCallOptions()), request, responseObserver);
    }

    public StreamObserver<Synchronization.ReadyToNewItem> subscribe(
        StreamObserver<Synchronization.SynchronizationItem> responseObserver) {
      // The returned observer sends ReadyToNewItem messages to the server, while
      // SynchronizationItem messages from the server arrive on responseObserver. The caller ends
      // its side by calling onCompleted on the returned observer.
      return ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getSubscribeMethod(), getCallOptions()), responseObserver);
    }
  }

  public static final class SynchronizationServiceBlockingStub extends AbstractBlockingStub<SynchronizationServiceBlockingStub> {
    private SynchronizationServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SynchronizationServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new SynchronizationServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies; failures surface as a
     * StatusRuntimeException.
     */
    public Synchronization.ReadyToNewItem sendToSynchronization(Synchronization.SynchronizationItem request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSendToSynchronizationMethod(), getCallOptions(), request);
    }
  }

  public static final class SynchronizationServiceFutureStub extends AbstractFutureStub<SynchronizationServiceFutureStub> {
    private SynchronizationServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SynchronizationServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new SynchronizationServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<Synchronization.ReadyToNewItem> sendToSynchronization(
        Synchronization.SynchronizationItem request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendToSynchronizationMethod(), getCallOptions()), request);
    }
  }

  /**
   * MethodHandlers switches on these ids. They only need to be distinct and to match the values
   * passed in bindService.
   */
  private static final int METHODID_SEND_TO_SYNCHRONIZATION = 0;
  private static final int METHODID_SUBSCRIBE = 1;

  /**
   * One handler class covers every call shape by implementing all four ServerCalls interfaces.
   * Only two invoke overloads exist, and each accepts only the method ids of its own shape.
   */
  private static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final SynchronizationServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SynchronizationServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // Reached through asyncUnaryCall. The casts are unchecked because the handler is generic
      // while the service methods take concrete proto types.
      switch (methodId) {
        case METHODID_SEND_TO_SYNCHRONIZATION:
          serviceImpl.sendToSynchronization((Synchronization.SynchronizationItem) request,
              (StreamObserver<Synchronization.ReadyToNewItem>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // Reached through asyncBidiStreamingCall. The observer that subscribe returns receives the
      // client's ReadyToNewItem messages.
      switch (methodId) {
        case METHODID_SUBSCRIBE:
          return (StreamObserver<Req>) serviceImpl.subscribe(
              (StreamObserver<Synchronization.SynchronizationItem>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies proto reflection data: the file descriptor from Synchronization and the service found
   * in it by name, which is null if the file has no such service.
   */
  private static abstract class SynchronizationServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    SynchronizationServiceBaseDescriptorSupplier() {}

    public Descriptors.FileDescriptor getFileDescriptor() {
      return Synchronization.getDescriptor();
    }

    public Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("SynchronizationService");
    }
  }

  private static final class SynchronizationServiceFileDescriptorSupplier
      extends SynchronizationServiceBaseDescriptorSupplier {
    SynchronizationServiceFileDescriptorSupplier() {}
  }

  private static final class SynchronizationServiceMethodDescriptorSupplier
      extends SynchronizationServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    SynchronizationServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    public Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks up the method by the name given at construction, so the names passed to the
      // descriptor builders must equal the proto method names.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Built once with the same double-checked locking and lists both calls. bindService passes it to
   * ServerServiceDefinition.builder, whose build checks that the registered methods match those
   * listed here.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SynchronizationServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SynchronizationServiceFileDescriptorSupplier())
              .addMethod(getSubscribeMethod())
              .addMethod(getSendToSynchronizationMethod())
              .build();
        }
      }
    }
    return result;
  }
}
