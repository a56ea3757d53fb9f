// Stand-in for the backend's gRPC synchronization host (src/main/proto/synchronization.proto): a gRPC server
// (grpc-okhttp's) with TLS on port 443 of a loopback address of this machine. It keeps the changes the app
// uploads (SendToSynchronization) and the catalog they build, answers GoodsNotFound for a change that names goods
// it does not know, and streams the changes made on the backend's side ([publish]) to each subscribed device
// (Subscribe), one at a time, the next after the device's answer to the last. Only bound devices are served.
package stubs.backend

import com.google.protobuf.Any
import com.google.protobuf.StringValue
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.TlsServerCredentials
import io.grpc.okhttp.OkHttpServerBuilder
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import synchronization.Synchronization.AcceptanceSync
import synchronization.Synchronization.Fact
import synchronization.Synchronization.GoodsCatalog
import synchronization.Synchronization.GoodsErrorParameter
import synchronization.Synchronization.ItemReceiveResult
import synchronization.Synchronization.PriceListItem
import synchronization.Synchronization.ReadyToNewItem
import synchronization.Synchronization.SyncCommand
import synchronization.Synchronization.SynchronizationItem
import synchronization.Synchronization.Ticket
import synchronization.Synchronization.WarehouseItem
import synchronization.SynchronizationServiceGrpcKt.SynchronizationServiceCoroutineImplBase

/**
 * The synchronization host. [start] returns the host name the app's sync address is set to; the app connects to
 * port 443 of it with TLS, as to the real host, and this JVM trusts the stand-in's certificate (as a device trusts
 * its CA). [isBoundDevice] tells the serial numbers of the devices the backend has bound.
 */
class SynchronizationStandIn(private val isBoundDevice: (String) -> Boolean) {

    /** A device's answer to a change streamed to it. */
    data class Answer(val serialNumber: String, val change: SynchronizationItem, val result: ItemReceiveResult, val errorText: String?)

    private val lock = Any()
    private val received = ArrayList<SynchronizationItem>()
    private val knownGoods = HashSet<String>()
    private val changes = ArrayList<SynchronizationItem>()
    private val changeCount = MutableStateFlow(0)
    private val delivered = HashMap<String, Int>()
    private val answers = ArrayList<Answer>()
    private var server: Server? = null

    /** Starts the server on port 443 of a loopback address of its own and returns that address. */
    fun start(): String {
        val random = SecureRandom()
        val host = "127.${random.nextInt(1, 255)}.${random.nextInt(1, 255)}.${random.nextInt(1, 255)}"
        val keys = KeyStore.getInstance("PKCS12").apply { load(null) }
        val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val certificate = selfSigned(host, keyPair)
        keys.setKeyEntry("sync", keyPair.private, PASSWORD, arrayOf(certificate))
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }.keyManagers
        trust(certificate)
        server = OkHttpServerBuilder.forPort(InetSocketAddress(host, 443), TlsServerCredentials.newBuilder().keyManager(*keyManagers).build())
            .addService(ServerInterceptors.intercept(Service(), DeviceCheck()))
            .build()
            .start()
        return host
    }

    fun stop() {
        server?.shutdownNow()
        server = null
    }

    /** The changes the app uploaded and the stand-in accepted, in order. */
    fun received(): List<SynchronizationItem> = synchronized(lock) { received.toList() }

    /** The answers of the devices to the changes streamed to them. */
    fun answers(): List<Answer> = synchronized(lock) { answers.toList() }

    /** A change made on the backend's side: streamed to every device. */
    fun publish(change: SynchronizationItem) = synchronized(lock) {
        keep(change)
        changes += change
        changeCount.value = changes.size
    }

    /** The backend no longer knows these goods (its catalog was restored from an older copy). */
    fun forgetGoods(externalId: String) = synchronized(lock) { knownGoods.remove(externalId) }

    private fun keep(change: SynchronizationItem) {
        if (change.content.`is`(GoodsCatalog::class.java)) {
            if (change.command == SyncCommand.Delete) knownGoods -= change.externalId else knownGoods += change.externalId
        }
    }

    /** The goods a change names, besides goods themselves. */
    private fun goodsNamed(content: Any): List<String> = when {
        content.`is`(PriceListItem::class.java) -> listOf(content.unpack(PriceListItem::class.java).goodsId)
        content.`is`(WarehouseItem::class.java) -> listOf(content.unpack(WarehouseItem::class.java).goodsId)
        content.`is`(Fact::class.java) -> listOf(content.unpack(Fact::class.java).goodsId)
        content.`is`(Ticket::class.java) -> content.unpack(Ticket::class.java).positionsList.map { it.goodsId }
        content.`is`(AcceptanceSync::class.java) -> content.unpack(AcceptanceSync::class.java).itemsList.map { it.goodsId }
        else -> emptyList()
    }

    private inner class Service : SynchronizationServiceCoroutineImplBase() {

        override suspend fun sendToSynchronization(request: SynchronizationItem): ReadyToNewItem = synchronized(lock) {
            val unknown = goodsNamed(request.content).filter { it !in knownGoods }.distinct()
            if (unknown.isNotEmpty()) {
                return ReadyToNewItem.newBuilder()
                    .setResult(ItemReceiveResult.GoodsNotFound)
                    .setErrorText(StringValue.of("Goods not found: ${unknown.joinToString()}"))
                    .setErrorParameters(Any.pack(GoodsErrorParameter.newBuilder().addAllExternalIds(unknown).build()))
                    .build()
            }
            keep(request)
            received += request
            ReadyToNewItem.newBuilder().setResult(ItemReceiveResult.Ok).build()
        }

        override fun subscribe(requests: Flow<ReadyToNewItem>): Flow<SynchronizationItem> = flow {
            val device = SERIAL_NUMBER.get()
            var sent: SynchronizationItem? = null
            requests.collect { answer ->
                sent?.let {
                    synchronized(lock) {
                        answers += Answer(device, it, answer.result, answer.errorText.value.ifEmpty { null })
                        delivered[device] = (delivered[device] ?: 0) + 1
                    }
                }
                val next = synchronized(lock) { delivered[device] ?: 0 }
                changeCount.first { it > next }
                val change = synchronized(lock) { changes[next] }
                sent = change
                emit(change)
            }
        }
    }

    /** Serves only the devices the backend has bound, known by the app's serial-number header. */
    private inner class DeviceCheck : ServerInterceptor {
        override fun <Q, A> interceptCall(call: ServerCall<Q, A>, headers: Metadata, next: ServerCallHandler<Q, A>): ServerCall.Listener<Q> {
            val serialNumber = headers.get(SERIAL_NUMBER_HEADER)
            if (serialNumber == null || !isBoundDevice(serialNumber)) {
                call.close(Status.UNAUTHENTICATED.withDescription("Device is not bound"), Metadata())
                return object : ServerCall.Listener<Q>() {}
            }
            return Contexts.interceptCall(Context.current().withValue(SERIAL_NUMBER, serialNumber), call, headers, next)
        }
    }

    internal companion object {
        val PASSWORD = "stand-in".toCharArray()
        val SERIAL_NUMBER_HEADER: Metadata.Key<String> = Metadata.Key.of("serial-number", Metadata.ASCII_STRING_MARSHALLER)
        val SERIAL_NUMBER: Context.Key<String> = Context.key("serial-number")

        /** A certificate for [host] (its IP address as subject alternative name), signed by its own key. */
        fun selfSigned(host: String, keyPair: java.security.KeyPair): X509Certificate {
            val name = X500Name("CN=$host")
            val algorithm = AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256)
            val tbs = V3TBSCertificateGenerator().apply {
                setSerialNumber(ASN1Integer(BigInteger.valueOf(System.nanoTime())))
                setIssuer(name)
                setSubject(name)
                setStartDate(Time(Date(0)))
                setEndDate(Time(Date(4_102_444_800_000L)))
                setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.public.encoded))
                setSignature(algorithm)
                setExtensions(Extensions(Extension(Extension.subjectAlternativeName, false,
                    DEROctetString(GeneralNames(GeneralName(GeneralName.iPAddress, host))))))
            }.generateTBSCertificate()
            val signature = Signature.getInstance("SHA256withECDSA").apply { initSign(keyPair.private); update(tbs.encoded) }.sign()
            val der = DERSequence(arrayOf(tbs, algorithm, DERBitString(signature))).encoded
            return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
        }

        /** Makes this JVM's default trust store the stand-in's certificate (read when a TLS context is made). */
        fun trust(certificate: X509Certificate) {
            val file = File.createTempFile("sync-trust", ".p12").apply { deleteOnExit() }
            val store = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("sync", certificate) }
            file.outputStream().use { store.store(it, PASSWORD) }
            System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        }
    }
}
