// Stand-ins for the card terminals the app reaches over the shop's network (Garroro, Garroro Smart POS
// (PridaVo), Halyk Smart POS (ValteRen), Garvelin): devices, so each is a small HTTP server on 127.0.0.1
// that speaks the terminal's protocol as the app's Retrofit services call it. Its address
// ("127.0.0.1:<port>") is what the terminal's settings in the app hold. The card holder's side is
// [NetworkTerminal.approves]: an approved operation gets a transaction id of the terminal's own, a
// declined one the terminal's refusal. What the app asked for is kept in [NetworkTerminal.operations].
package stubs.terminals

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.connector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import stubs.backend.SynchronizationStandIn

/** One request the app sent to a terminal: its method (path or task) and parameters. */
data class TerminalOperation(val method: String, val parameters: Map<String, String>)

abstract class NetworkTerminal(private val https: Boolean = false) {

    /** Whether the card holder's bank approves the next payment or refund. */
    @Volatile
    var approves = true

    val operations = CopyOnWriteArrayList<TerminalOperation>()

    /** The transaction ids (or RRNs) of the operations approved, in order. */
    val transactions = CopyOnWriteArrayList<String>()

    protected val gson = Gson()
    private val numbers = AtomicInteger()
    private var server: EmbeddedServer<NettyApplicationEngine, NettyApplicationEngine.Configuration>? = null

    /** Starts the terminal on a free port and returns its address as the settings hold it. */
    fun start(): String {
        val keys = if (https) selfSigned() else null
        val started = embeddedServer(Netty, configure = {
            if (keys == null) connector { host = HOST; port = 0 }
            else sslConnector(keys, ALIAS, { PASSWORD.toCharArray() }, { PASSWORD.toCharArray() }) { host = HOST; port = 0 }
        }) { routing { routes(this) } }
        started.start(wait = false)
        server = started
        return "$HOST:${runBlocking { started.engine.resolvedConnectors().first().port }}"
    }

    fun stop() {
        server?.stop(gracePeriodMillis = 100, timeoutMillis = 2_000)
        server = null
    }

    protected abstract fun routes(route: Route)

    protected fun nextNumber(prefix: String) = "$prefix-${numbers.incrementAndGet()}"

    protected fun ApplicationCall.record(method: String): TerminalOperation =
        TerminalOperation(method, request.queryParameters.entries().associate { it.key to it.value.first() })
            .also { operations += it }

    protected suspend fun ApplicationCall.answer(reply: Any, status: HttpStatusCode = HttpStatusCode.OK) =
        respondText(gson.toJson(reply), ContentType.Application.Json, status)

    /**
     * A key and a certificate for 127.0.0.1 signed by that key, in a key store for the server; the JVM is
     * made to trust the certificate, as the shop's device trusts its terminal.
     */
    private fun selfSigned(): KeyStore {
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val certificate = SynchronizationStandIn.selfSigned(HOST, pair)
        SynchronizationStandIn.trust(certificate)
        return KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry(ALIAS, pair.private, PASSWORD.toCharArray(), arrayOf(certificate))
        }
    }

    private companion object {
        const val HOST = "127.0.0.1"
        const val ALIAS = "terminal"
        const val PASSWORD = "terminal"
    }
}

/**
 * Garroro's protocol (GET payment, refund and status with query parameters): a payment or refund
 * starts a process, and its status answers "success" with the transaction id, or "fail" with the
 * refusal.
 */
open class GarroroTerminal(https: Boolean = false) : NetworkTerminal(https) {

    private class Process(val approved: Boolean, val method: String, val transactionId: String)

    private val processes = HashMap<String, Process>()

    override fun routes(route: Route): Unit = with(route) {
        get("payment") { call.start("payment") }
        get("refund") { call.start("refund") }
        get("status") {
            call.record("status")
            if (!call.authorized()) return@get
            val id = call.request.queryParameters["processId"].orEmpty()
            val process = synchronized(processes) { processes[id] }
            when {
                process == null -> call.answer(mapOf("processId" to id, "status" to "fail", "message" to "Неизвестная операция"))
                process.approved -> call.answer(mapOf("processId" to id, "status" to "success",
                    "transactionId" to process.transactionId, "chequeInfo" to mapOf("method" to process.method)))
                    .also { transactions.addIfAbsent(process.transactionId) }
                else -> call.answer(mapOf("processId" to id, "status" to "fail", "message" to DECLINED))
            }
        }
    }

    private suspend fun ApplicationCall.start(method: String) {
        val operation = record(method)
        if (!authorized()) return
        val amount = operation.parameters["amount"]?.toIntOrNull()
        if (amount == null || amount <= 0) return answer(mapOf("status" to "fail", "message" to "Неверная сумма"))
        val id = nextNumber("P")
        synchronized(processes) { processes[id] = Process(approves, operation.parameters["method"] ?: "card", nextNumber("T")) }
        answer(mapOf("processId" to id, "status" to "wait"))
    }

    /** Whether the request may run; a terminal that registers its cashiers answers the others itself. */
    protected open suspend fun ApplicationCall.authorized(): Boolean = true

    companion object {
        const val DECLINED = "Отказано банком-эмитентом карты"
    }
}

/**
 * Garroro Smart POS (the app's PridaVo): Garroro's protocol over HTTPS, for registered cashiers only.
 * register gives a cashier an access token and a refresh token; every other request carries the
 * access token in the "accesstoken" header (HTTP 401 without a valid one), and revoke gives new
 * tokens for the refresh token.
 */
class PridaVoTerminal : GarroroTerminal(https = true) {

    /** Cashier names by access token. */
    private val cashiers = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()

    override fun routes(route: Route): Unit = with(route) {
        super.routes(route)
        get("register") {
            val name = call.record("register").parameters["name"].orEmpty()
            if (name.isEmpty()) return@get call.answer(mapOf("message" to "Register Error: name is required"))
            call.answer(issue(name))
        }
        get("revoke") {
            val parameters = call.record("revoke").parameters
            val name = synchronized(cashiers) { refreshTokens.remove(parameters["refreshToken"].orEmpty()) }
                ?: return@get call.answer(mapOf("message" to "Недействительный токен обновления"))
            call.answer(issue(name))
        }
    }

    /** The cashiers registered, by name. */
    fun cashiers(): Collection<String> = synchronized(cashiers) { cashiers.values.toSet() }

    private fun issue(name: String): Map<String, String> = synchronized(cashiers) {
        val access = nextNumber("A-$name")
        val refresh = nextNumber("R-$name")
        cashiers[access] = name
        refreshTokens[refresh] = name
        mapOf("accessToken" to access, "refreshToken" to refresh)
    }

    override suspend fun ApplicationCall.authorized(): Boolean {
        if (synchronized(cashiers) { request.headers["accesstoken"] in cashiers }) return true
        answer(mapOf("message" to "Unauthorized"), HttpStatusCode.Unauthorized)
        return false
    }
}

/**
 * Halyk Smart POS (the app's ValteRen): GET payment (amount in tenge with tiyn), refund and reversal of
 * a transaction and closeday start a process; its status answers "success" with the cheque (method,
 * transaction id, date), or "fail" with the host's refusal.
 */
class ValteRenTerminal : NetworkTerminal() {

    private class Process(val approved: Boolean, val method: String, val transactionId: String)

    private val processes = HashMap<String, Process>()

    override fun routes(route: Route): Unit = with(route) {
        get("payment") {
            val amount = call.record("payment").parameters["amount"]?.toBigDecimalOrNull()
            if (amount == null || amount.signum() <= 0) return@get call.answer(mapOf("status" to "fail", "message" to "Неверная сумма"))
            call.startProcess()
        }
        for (method in listOf("refund", "reversal")) get(method) {
            val transactionId = call.record(method).parameters["transactionId"]
            if (synchronized(processes) { processes.values.none { it.transactionId == transactionId } }) {
                return@get call.answer(mapOf("status" to "fail", "message" to "Неизвестная транзакция"))
            }
            call.startProcess()
        }
        get("closeday") { call.record("closeday"); call.startProcess() }
        get("status") {
            val id = call.record("status").parameters["processId"].orEmpty()
            val process = synchronized(processes) { processes[id] }
            when {
                process == null -> call.answer(mapOf("processId" to id, "status" to "fail", "message" to "Неизвестная операция"))
                process.approved -> call.answer(mapOf("processId" to id, "status" to "success", "chequeInfo" to mapOf(
                    "method" to process.method.uppercase(), "transactionId" to process.transactionId,
                    "date" to SimpleDateFormat("dd.MM.yy HH:mm:ss", Locale.ROOT).format(Date()))))
                    .also { transactions.addIfAbsent(process.transactionId) }
                else -> call.answer(mapOf("processId" to id, "status" to "fail", "hostResultDesc" to GarroroTerminal.DECLINED))
            }
        }
    }

    private suspend fun ApplicationCall.startProcess() {
        val id = nextNumber("P")
        val method = request.queryParameters["method"] ?: "card"
        synchronized(processes) { processes[id] = Process(approves, method, nextNumber("T")) }
        answer(mapOf("processId" to id, "status" to "wait"))
    }
}

/**
 * Garvelin over the network: one POST to the terminal's root with {"task": purchase | refund | settle,
 * "data": {"amount" in tiyn, "tagRRN" of the purchase for a refund}}; the answer's data.result is 0 with
 * the card and the purchase's RRN when approved, else the refusal's code and message.
 */
class GarvelinTerminal : NetworkTerminal() {

    private val purchases = HashSet<String>()

    override fun routes(route: Route): Unit = with(route) {
        post("/") {
            val request = gson.fromJson(call.receiveText(), JsonObject::class.java)
            call.answer(mapOf("data" to answer(request)))
        }
    }

    /** What the terminal answers to one task, in the body's data object. */
    fun answer(request: JsonObject): Map<String, Any?> {
        val task = request["task"]?.asString.orEmpty()
        val data = request["data"]?.takeIf { it.isJsonObject }?.asJsonObject
        val parameters = data?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()
        operations += TerminalOperation(task, parameters)
        return when {
            task == "settle" -> mapOf("msg" to "Сверка итогов выполнена", "result" to 0)
            task != "purchase" && task != "refund" -> mapOf("msg" to "Неизвестная задача", "result" to 2)
            (parameters["amount"]?.toLongOrNull() ?: 0) <= 0 -> mapOf("msg" to "Неверная сумма", "result" to 3)
            task == "refund" && synchronized(purchases) { parameters["tagRRN"] !in purchases } -> mapOf("msg" to "Неизвестный RRN", "result" to 4)
            !approves -> mapOf("msg" to GarroroTerminal.DECLINED, "result" to 5)
            else -> {
                val rrn = nextNumber("RRN")
                if (task == "purchase") synchronized(purchases) { purchases += rrn }
                transactions += rrn
                mapOf("cardNo" to "4400 43** **** 1234", "issuerName" to "VISA", "tagRRN" to rrn, "msg" to "Одобрено", "result" to 0)
            }
        }
    }
}
