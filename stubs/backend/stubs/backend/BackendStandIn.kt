// Stand-in for the shop's backend (the REST host the app's Retrofit services reach): a small Ktor
// server on 127.0.0.1 answering from BackendData, kept in memory. Covers authentication (login,
// token refresh, logout), demo registration and its code, password recovery, device binding,
// current user, outlets with their warehouses and cashboxes, price lists, SoftPOS tokens, cash
// operations, X and Z reports on cashboxes (CashboxShifts), and sale and return checks (Sales).
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.plugins.statuspages.StatusPages
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.util.Base64
import kotlinx.coroutines.runBlocking

/**
 * The backend stand-in. Usage:
 * ```
 * val backend = BackendStandIn(BackendData(...))
 * val baseUrl = backend.start()          // "http://127.0.0.1:<port>/", a free port by default
 * ...
 * backend.stop()
 * ```
 * Every reply is HTTP 200 with the app's DataResponse envelope: {"data": ...} or
 * {"error": {"code", "text"}} with the app's CashboxErrorCode codes. Requests to the endpoints
 * that need a user come with "Authorization: Bearer <jwt>"; a missing, unknown or expired token
 * gets HTTP 401 (the app then refreshes its token and repeats the request). A body that is not
 * JSON gets HTTP 400.
 *
 * Its refusals speak Russian, the app's default language (the app shows them as they come).
 *
 * What the real backend would deliver elsewhere is kept for the test to read: the demo codes sent
 * by SMS ([sentSms]), the password-recovery mails ([sentMails]), the bind codes shown in the back
 * office ([bindingCode]) and the devices bound ([boundDevices]).
 */
class BackendStandIn(private val data: BackendData) {

    data class Sms(val phoneNumber: String, val code: String)

    data class Mail(val to: String, val resetToken: String)

    data class BoundDevice(
        val organizationId: Long,
        val deviceNumber: String,
        val serialNumber: String,
        val description: String,
        val outletIdentificationNumber: String,
        val warehouseExternalId: String,
        val cashboxId: String?,
        val bindCode: String,
    )

    /** Someone who can hold a session: a seeded user, or a demo registration (login = phone). */
    private class Account(
        val login: String,
        val fullName: String,
        val permissions: List<Int>,
        val outlets: List<String>?,
        val organization: BackendData.Organization,
        val isDemo: Boolean,
    )

    private class Session(val account: Account, val accessToken: String, val refreshToken: String, var expiresAt: Instant)

    private class PendingBinding(val organizationId: Long, val request: GenerateBindingRequest, val code: String)

    /** A refused request: the error envelope with [code], sent with HTTP [status]. */
    private class Refusal(val code: Int, val text: String, val status: HttpStatusCode = HttpStatusCode.OK) :
        Exception(text)

    private val gson = Gson()
    private val random = SecureRandom()
    private val lock = Any()

    private val sessionsByAccessToken = HashMap<String, Session>()
    private val sessionsByRefreshToken = HashMap<String, Session>()
    private val demoCodes = HashMap<String, String>()
    private val confirmedPhones = HashSet<String>()
    private val pendingBindings = HashMap<String, PendingBinding>()
    private val bound = ArrayList<BoundDevice>()
    private val sms = ArrayList<Sms>()
    private val mails = ArrayList<Mail>()
    private var nextDeviceNumber = 1
    private val cashboxShifts = CashboxShifts { code, text -> refuse(code, text) }
    private val excises = Excises(data.exciseStamps) { code, text -> refuse(code, text) }

    /** The Halyk QR orders the app made, whose payment the test sets. */
    val qrPayments = QrPayments { code, text -> refuse(code, text) }
    private val sales = Sales(cashboxShifts) { code, text -> refuse(code, text) }

    private var server: EmbeddedServer<NettyApplicationEngine, NettyApplicationEngine.Configuration>? = null

    /** Base URL of the running server ("http://127.0.0.1:<port>/"); set by [start]. */
    var baseUrl: String = ""
        private set

    /** Starts listening on 127.0.0.1 ([port] 0: any free port) and returns the base URL. */
    fun start(port: Int = 0): String {
        check(server == null) { "Backend stand-in is already running at $baseUrl" }
        val started = embeddedServer(Netty, port = port, host = "127.0.0.1") { module() }
        started.start(wait = false)
        val actualPort = runBlocking { started.engine.resolvedConnectors().first().port }
        server = started
        baseUrl = "http://127.0.0.1:$actualPort/"
        return baseUrl
    }

    fun stop() {
        synchronization.stop()
        server?.stop(gracePeriodMillis = 100, timeoutMillis = 2_000)
        server = null
    }

    /** The gRPC synchronization host (SynchronizationStandIn), serving the devices bound here; started on its own. */
    val synchronization = SynchronizationStandIn { serial -> synchronized(lock) { bound.any { it.serialNumber == serial } } }

    fun sentSms(): List<Sms> = synchronized(lock) { sms.toList() }

    fun sentMails(): List<Mail> = synchronized(lock) { mails.toList() }

    /** The bind code generated for a device that asked for binding and is not bound yet. */
    fun bindingCode(serialNumber: String): String? = synchronized(lock) { pendingBindings[serialNumber]?.code }

    fun boundDevices(): List<BoundDevice> = synchronized(lock) { bound.toList() }

    /** Unique numbers of the cashboxes an X report was asked for, in order. */
    fun xReports(): List<String> = synchronized(lock) { cashboxShifts.xReports() }
    /** Unique numbers of the cashboxes whose shift a Z report closed, in order. */
    fun zReports(): List<String> = synchronized(lock) { cashboxShifts.zReports() }

    /** The excise stamp checks asked for, in order. */
    fun exciseChecks(): List<ExciseCheck> = synchronized(lock) { excises.checks() }
    /** The fiscal checks of the cashbox's open shift, in order. */
    internal fun checks(uniqueNumber: String): List<CashboxShifts.Check> = synchronized(lock) { cashboxShifts.checks(uniqueNumber) }

    /** Makes every access token issued so far expired (the next use gets HTTP 401). */
    fun expireAccessTokens() = synchronized(lock) {
        val now = Instant.now()
        sessionsByAccessToken.values.forEach { it.expiresAt = now }
    }

    private fun Application.module() {
        install(StatusPages) {
            exception<Refusal> { call, refusal -> call.respondEnvelope(DataResponse(error = ErrorResponse(refusal.code, refusal.text)), refusal.status) }
            exception<JsonParseException> { call, cause ->
                call.respondEnvelope(DataResponse(error = ErrorResponse(VALIDATION_ERROR, "Неверный JSON: ${cause.message}")), HttpStatusCode.BadRequest)
            }
        }
        routing {
            postJson<LoginRequest>("authentication/authenticate") { request, _ -> authenticate(request) }
            postJson<RefreshAccessTokenRequest>("authentication/refreshAccessToken") { request, _ -> refreshAccessToken(request) }
            postJson<LogoutRequest>("authentication/logout") { request, _ -> logout(request) }
            getWithSession("authentication/getCurrentUser") { session, _ -> currentUser(session) }

            postJson<DemoLoginRequest>("authentication/DemoAuthenticate") { request, _ -> demoAuthenticate(request) }
            postJson<DemoValidateCodeRequest>("authentication/DemoValidateCode") { request, _ -> demoValidateCode(request) }

            postJson<ForgotPasswordRequest>("account/forgotPassword") { request, _ -> forgotPassword(request) }

            postJson<GenerateBindingRequest>("DeviceManagement/GenerateBinding") { request, call ->
                generateBinding(sessionOf(call), request)
            }
            postJson<BindDeviceRequest>("DeviceManagement/Bind") { request, call -> bind(sessionOf(call), request) }
            postJson<UnbindDeviceRequest>("outlet/UnbindDevice") { request, call -> unbind(sessionOf(call), request) }

            getWithSession("outlet") { session, _ -> session.account.organization.outlets.map { it.toResponse() } }
            getWithSession("outlet/GetCurrentUserActiveOutlets") { session, _ -> activeOutlets(session) }
            getWithSession("outlet/{outletId}/cashboxes") { session, call -> cashboxes(session, call.parameters["outletId"]) }
            getWithSession("Organization/GetOrganizationPriceLists") { session, _ ->
                session.account.organization.priceLists.map { PriceListResponse(it.name, it.externalId) }
            }

            postJson<GetTokenRequest>("paymentSystem/getToken") { request, call -> softPosToken(sessionOf(call), request) }
            getWithSession("PaymentSystem/GetQrCodes") { session, _ -> qrPayments.qrCodes(session.account.organization) }
            postJson<QrOrderRequest>("PaymentSystem/ElvoNiaGenerateOrderId") { request, call -> qrPayments.generateOrderId(sessionOf(call).account.organization, request) }
            postJson<QrStatusRequest>("PaymentSystem/ElvoNiaOrderStatus") { request, call -> qrPayments.orderStatus(sessionOf(call).account.organization, request) }

            // cashbox
            postJson<MoneyOperationRequest>("cashbox/moneyOperation") { request, call ->
                cashboxShifts.moneyOperation(sessionOf(call).account.organization, request)
            }
            postJson<ZReportRequest>("cashbox/ZReport") { request, call -> cashboxShifts.zReport(sessionOf(call).account.organization, request) }
            postJson<XReportRequest>("cashbox/XReport") { request, call -> cashboxShifts.xReport(sessionOf(call).account.organization, request) }

            postJson<ExciseRequest>("excises") { request, call -> excises.check(sessionOf(call).account.organization, request) }
            postJson<CheckRequest>("cashbox/check") { request, call ->
                sessionOf(call).account.let { sales.check(it.organization, it.fullName, request) }
            }
        }
    }

    // --- authentication ---

    private fun authenticate(request: LoginRequest): LoginResponse {
        val login = request.login?.trim().orEmpty()
        val password = request.password.orEmpty()
        if (login.isEmpty() || password.isEmpty()) refuse(VALIDATION_ERROR, "Укажите логин и пароль")
        val user = data.users.find { it.email.equals(login, ignoreCase = true) }
        if (user == null || user.password != password) refuse(AUTHENTICATION_FAILED, "Неверный логин или пароль")
        val account = Account(user.email, user.fullName, user.permissions, user.outlets, data.organization, isDemo = false)
        return loginResponse(openSession(account))
    }

    /** Checks the refresh token and replaces the session (new access and refresh token). */
    private fun refreshAccessToken(request: RefreshAccessTokenRequest): LoginResponse {
        val old = request.refreshToken?.let { sessionsByRefreshToken[it] }
            ?: refuse(INVALID_TOKEN, "Недействительный токен обновления")
        closeSession(old)
        return loginResponse(openSession(old.account))
    }

    private fun logout(request: LogoutRequest): Boolean {
        val session = request.jwt?.let { sessionsByAccessToken[it] } ?: refuse(INVALID_TOKEN, "Недействительный токен")
        closeSession(session)
        return true
    }

    private fun currentUser(session: Session): UserResponse =
        session.account.run { UserResponse(login, organization.toResponse(), fullName) }

    // --- demo registration ---

    /**
     * A confirmed phone number gets a demo session; any other is sent a code by SMS and answered
     * without data (the app then asks for the code).
     */
    private fun demoAuthenticate(request: DemoLoginRequest): DemoAuthResponse? {
        val account = demoAccount(request.phoneNumber, request.name)
        if (account.login in confirmedPhones) return demoResponse(openSession(account))
        val code = "%04d".format(random.nextInt(10_000))
        demoCodes[account.login] = code
        sms += Sms(account.login, code)
        return null
    }

    private fun demoValidateCode(request: DemoValidateCodeRequest): DemoAuthResponse {
        val account = demoAccount(request.phoneNumber, request.name)
        val code = request.code?.trim().orEmpty()
        if (code.isEmpty() || demoCodes[account.login] != code) refuse(VALIDATION_ERROR, "Неверный код")
        demoCodes.remove(account.login)
        confirmedPhones += account.login
        return demoResponse(openSession(account))
    }

    /** Demo refusals are validation errors, as the backend's other refusals of what the user gave are. */
    private fun demoAccount(phoneNumber: String?, name: String?): Account {
        val organization = data.demoOrganization ?: refuse(VALIDATION_ERROR, "Демо-режим недоступен")
        val phone = phoneNumber?.trim().orEmpty()
        val fullName = name?.trim().orEmpty()
        if (phone.isEmpty() || fullName.isEmpty()) refuse(VALIDATION_ERROR, "Укажите номер телефона и имя")
        return Account(phone, fullName, data.demoPermissions, null, organization, isDemo = true)
    }

    // --- password recovery ---

    private fun forgotPassword(request: ForgotPasswordRequest): Boolean {
        val email = request.email?.trim().orEmpty()
        if (email.isEmpty()) refuse(VALIDATION_ERROR, "Укажите e-mail")
        val user = data.users.find { it.email.equals(email, ignoreCase = true) }
            ?: refuse(VALIDATION_ERROR, "Пользователь с таким e-mail не найден")
        mails += Mail(user.email, newToken())
        return true
    }

    // --- device binding ---

    /** Records the device's binding request and generates the code the back office shows. */
    private fun generateBinding(session: Session, request: GenerateBindingRequest): Unit? {
        val organization = session.account.organization
        if (request.serialNumber.isNullOrBlank()) refuse(VALIDATION_ERROR, "Не указан серийный номер")
        val outlet = organization.outlets.find { it.identificationNumber == request.outletIN }
            ?: refuse(VALIDATION_ERROR, "Торговая точка не найдена")
        if (outlet.warehouses.none { it.externalId == request.warehouseId }) refuse(VALIDATION_ERROR, "Склад не найден")
        val cashboxId = request.cashboxId?.takeIf { it.isNotBlank() }
        if (cashboxId != null && outlet.cashboxes.none { it.id.toString() == cashboxId }) {
            refuse(VALIDATION_ERROR, "Касса не найдена")
        }
        val code = "%06d".format(random.nextInt(1_000_000))
        pendingBindings[request.serialNumber] = PendingBinding(organization.id, request, code)
        return null
    }

    /**
     * Binds the device with the code generated for it and returns its device number. A demo
     * session binds with any code (the app binds demo devices with a random code of its own).
     */
    private fun bind(session: Session, request: BindDeviceRequest): String {
        val organization = session.account.organization
        val serialNumber = request.serialNumber?.trim().orEmpty()
        val code = request.code?.trim().orEmpty()
        if (serialNumber.isEmpty() || code.isEmpty()) refuse(VALIDATION_ERROR, "Укажите серийный номер и код")
        val pending = pendingBindings[serialNumber]?.takeIf { it.organizationId == organization.id }
        if (!session.account.isDemo) {
            if (pending == null) refuse(VALIDATION_ERROR, "Для этого устройства не запрошена привязка")
            if (pending.code != code) refuse(VALIDATION_ERROR, "Неверный код привязки")
        }
        pendingBindings.remove(serialNumber)
        bound.removeAll { it.organizationId == organization.id && it.serialNumber == serialNumber }
        val device = BoundDevice(
            organizationId = organization.id,
            deviceNumber = "%06d".format(nextDeviceNumber++),
            serialNumber = serialNumber,
            description = pending?.request?.description.orEmpty(),
            outletIdentificationNumber = pending?.request?.outletIN.orEmpty(),
            warehouseExternalId = pending?.request?.warehouseId.orEmpty(),
            cashboxId = pending?.request?.cashboxId,
            bindCode = code,
        )
        bound += device
        return device.deviceNumber
    }

    private fun unbind(session: Session, request: UnbindDeviceRequest): Boolean {
        val organization = session.account.organization
        val device = bound.find {
            it.organizationId == organization.id &&
                it.serialNumber == request.deviceSerialNumber &&
                it.outletIdentificationNumber == request.outletIdentificationNumber
        } ?: refuse(VALIDATION_ERROR, "Устройство не привязано к этой торговой точке")
        if (device.bindCode != request.bindCode) refuse(VALIDATION_ERROR, "Неверный код привязки")
        bound.remove(device)
        return true
    }

    // --- outlets ---

    /** Active outlets the user works in, as (identification number, name). */
    private fun activeOutlets(session: Session): List<ActiveOutletResponse> {
        val allowed = session.account.outlets
        return session.account.organization.outlets
            .filter { it.status == BackendData.OUTLET_ACTIVE && (allowed == null || it.identificationNumber in allowed) }
            .map { ActiveOutletResponse(it.identificationNumber, it.name) }
    }

    private fun cashboxes(session: Session, outletId: String?): List<CashboxResponse> =
        session.account.organization.outlets.find { it.id.toString() == outletId }
            ?.cashboxes?.map { it.toResponse() }
            ?: refuse(RESOURCE_NOT_FOUND, "Торговая точка не найдена")

    // --- SoftPOS ---

    /** The token of the organization's SoftPOS account of the requested type. */
    private fun softPosToken(session: Session, request: GetTokenRequest): TokenResponse {
        val type = request.pelneLinType ?: refuse(VALIDATION_ERROR, "Не указан тип SoftPOS")
        val token = session.account.organization.softPosTokens[type]
            ?: refuse(RESOURCE_NOT_FOUND, "Нет учётной записи SoftPOS типа $type")
        return TokenResponse(token)
    }

    // --- sessions and tokens ---

    private fun openSession(account: Account): Session {
        val session = Session(account, newToken(), newToken(), Instant.now().plus(data.accessTokenLifetime))
        sessionsByAccessToken[session.accessToken] = session
        sessionsByRefreshToken[session.refreshToken] = session
        return session
    }

    private fun closeSession(session: Session) {
        sessionsByAccessToken.remove(session.accessToken)
        sessionsByRefreshToken.remove(session.refreshToken)
    }

    /** The session of "Authorization: Bearer <jwt>", or HTTP 401. */
    private fun sessionOf(call: ApplicationCall): Session {
        val header = call.request.headers["Authorization"]
            ?: refuse(UNAUTHORIZED_REQUEST, "Требуется авторизация", HttpStatusCode.Unauthorized)
        val token = header.removePrefix("Bearer ").trim()
        val session = sessionsByAccessToken[token]
        if (session == null || !Instant.now().isBefore(session.expiresAt)) {
            refuse(INVALID_TOKEN, "Недействительный токен доступа", HttpStatusCode.Unauthorized)
        }
        return session
    }

    private fun loginResponse(session: Session): LoginResponse {
        val organization = session.account.organization
        return LoginResponse(
            refreshToken = session.refreshToken,
            accessTokenExpiration = session.expiresAt.atOffset(ZoneOffset.UTC).toString(),
            permissions = session.account.permissions.map { it.toString() },
            jwt = session.accessToken,
            outlets = organization.licensedOutlets ?: organization.outlets.map { it.identificationNumber },
            cashboxes = organization.licensedCashboxes
                ?: organization.outlets.flatMap { outlet -> outlet.cashboxes.map { it.uniqueNumber } },
            roles = organization.roles.map { it.toString() },
        )
    }

    private fun demoResponse(session: Session) = DemoAuthResponse(
        refreshToken = session.refreshToken,
        accessTokenExpiration = session.expiresAt.atOffset(ZoneOffset.UTC).toString(),
        permissions = session.account.permissions.map { it.toString() },
        jwt = session.accessToken,
    )

    private fun newToken(): String {
        val bytes = ByteArray(32).also(random::nextBytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    // --- HTTP plumbing ---

    private fun refuse(code: Int, text: String, status: HttpStatusCode = HttpStatusCode.OK): Nothing =
        throw Refusal(code, text, status)

    private suspend fun ApplicationCall.respondEnvelope(envelope: DataResponse, status: HttpStatusCode = HttpStatusCode.OK) =
        respondText(gson.toJson(envelope), ContentType.Application.Json, status)

    /** POST with a JSON body of type [T]; [handle] runs under the lock and returns the data. */
    private inline fun <reified T : Any> Route.postJson(path: String, crossinline handle: (T, ApplicationCall) -> Any?) {
        post(path) {
            val request = gson.fromJson(call.receiveText(), T::class.java)
                ?: refuse(VALIDATION_ERROR, "Нет тела запроса")
            val result = synchronized(lock) { handle(request, call) }
            call.respondEnvelope(DataResponse(data = result))
        }
    }

    /** GET for a signed-in user; [handle] runs under the lock and returns the data. */
    private inline fun Route.getWithSession(path: String, crossinline handle: (Session, ApplicationCall) -> Any?) {
        get(path) {
            val result = synchronized(lock) { handle(sessionOf(call), call) }
            call.respondEnvelope(DataResponse(data = result))
        }
    }

    private companion object {
        // the app's CashboxErrorCode values
        const val AUTHENTICATION_FAILED = 1
        const val UNAUTHORIZED_REQUEST = 2
        const val VALIDATION_ERROR = 5
        const val RESOURCE_NOT_FOUND = 7
        const val INVALID_TOKEN = 9
    }
}
