/*
 * Runs an embedded Netty HTTP server on port 8080 that turns JSON POST requests for payment,
 * refund and shift close into calls on the communication manager, and answers each one with a
 * DataResponse wrapper. When the manager reports an operation through its request listener, it is
 * queued as a SendOperation event on a buffered channel that the UI collects as a flow. The UI
 * sends results back through operationResponse, which forwards them to the manager. Any exception
 * thrown by a route becomes an ErrorResponse in the status-pages handler. The server starts in
 * init and stops in onCleared, where the listener is also detached.
 */
package kz.soldanor.trinity.ellatix.internal.presentation.ui.server

import app.analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModelEx
import app.communication.CommunicationManager
import io.ktor.serialization.gson.gson
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.statuspages.StatusPages
import io.ktor.server.plugins.statuspages.StatusPagesConfig
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingRoot
import io.ktor.server.routing.post
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.ErrorResponse
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.ellatix.internal.data.model.CloseShiftRequest
import kz.soldanor.trinity.ellatix.internal.data.model.PaymentRequest
import kz.soldanor.trinity.ellatix.internal.data.model.PaymentResponse
import kz.soldanor.trinity.ellatix.internal.data.model.RefundRequest
import kz.soldanor.trinity.ellatix.internal.domain.model.EllaTixError
import app.log.Log
import io.ktor.server.netty.Netty
import kz.soldanor.trinity.R
import pelnelin.LifecycleHandler
import app.pelnelin.PaymentResponseMapper
import app.pelnelin.PelneLinTypeMapper
import app.util.toErrorMessage

internal class EllaTixServerViewModel @Inject constructor(
    private val communicationManager: CommunicationManager,
    private val analytics: AnalyticsTracker,
    private val resources: Resources,
    private val sessionManager: LifecycleHandler
) : BaseViewModelEx() {

    /**
     * trySend is used on this channel so callers never suspend. receiveAsFlow hands each event to
     * only one collector.
     */
    private val eventChannel = Channel<ServerEvent>(Channel.BUFFERED)
    private val eventFlow = eventChannel.receiveAsFlow()
    /**
     * The server is built here but only started in init. Content negotiation is installed so that
     * call.receive and call.respond convert request and response bodies through Gson.
     */
    private val server = embeddedServer(Netty, port = 8080) {
        // registers the JSON converter
        install(ContentNegotiation) { gson() }
        install(RoutingRoot) { controller(this) }
        install(StatusPages) { handleExceptions(this) }
    }

    init {
        // The listener is registered before the server starts, so it is in place before any
        // request can reach the manager.
        communicationManager.setRequestListener { operation ->
            eventChannel.trySend(ServerEvent.SendOperation(operation))
        }
        // start is called without wait, so it returns instead of blocking the constructor.
        server.start()
    }

    private fun controller(routing: Route) {
        routing.post("/payment") {
            val request = call.receive<PaymentRequest>()
            // The route passes SELL as the sale type and maps the request's pelneLinType before
            // the call. The resulting transaction is then mapped into the response body.
            val paymentTransaction = communicationManager.onRequest(
                saleType = SaleType.SELL,
                pelneLinType = PelneLinTypeMapper.toPelneLinType(request.pelneLinType),
                amount = request.amount
            )

            // On success only data is set, and errorResponse is left untouched.
            val dataResponse = DataResponse<PaymentResponse>()
            dataResponse.data = PaymentResponseMapper.toPaymentResponse(paymentTransaction)
            call.respond(dataResponse)
        }

        routing.post("/refund") {
            val request = call.receive<RefundRequest>()
            // Unlike the payment route, this one uses RETURN_SELL and also forwards operationDay,
            // transactionNumber and terminalId from the request.
            val paymentTransaction = communicationManager.onRequest(
                saleType = SaleType.RETURN_SELL,
                pelneLinType = PelneLinTypeMapper.toPelneLinType(request.pelneLinType),
                amount = request.amount,
                operationDay = request.operationDay,
                transactionNumber = request.transactionNumber,
                terminalId = request.terminalId
            )

            val dataResponse = DataResponse<PaymentResponse>()
            dataResponse.data = PaymentResponseMapper.toPaymentResponse(paymentTransaction)
            call.respond(dataResponse)
        }

        routing.post("/closeShift") {
            val request = call.receive<CloseShiftRequest>()
            communicationManager.closeShift(PelneLinTypeMapper.toPelneLinType(request.pelneLinType))

            // Closing a shift has no payload, so data is null and the response only signals that
            // no exception occurred.
            val response = DataResponse<String>()
            response.data = null
            call.respond(response)
        }
    }

    private fun handleExceptions(config: StatusPagesConfig) {
        // Catches every Throwable from any route, logs it and records it before replying.
        config.exception<Throwable> { call, cause ->
            Log.logThrowableWithMessage(cause, "Server error")
            analytics.recordException(cause)
            val response = DataResponse<Nothing?>()
            // A ResponseError keeps its own code and message. For any other cause the code is
            // 10000, and the text is the mapped message, or the string for resId when that message
            // is null.
            response.errorResponse = when (cause) {
                is EllaTixError.ResponseError -> ErrorResponse(cause.code, cause.message)
                else -> {
                    val errorMessage = cause.toErrorMessage(
                        R.string.m4_client_error_unknown
                    )
                    ErrorResponse(
                        10000,
                        errorMessage.message ?: resources.getString(errorMessage.resId)
                    )
                }
            }
            // No status is given, so errors go out in the body with the default status.
            call.respond(response)
        }
    }

    fun getEventFlow(): Flow<ServerEvent> = eventFlow

    fun logout() {
        sessionManager.reset()
        // The session is reset before Finish is emitted.
        eventChannel.trySend(ServerEvent.Finish)
    }

    /**
     * Failures from onResponse do not propagate. They are logged, recorded and turned into a
     * ShowError event for the UI.
     */
    fun operationResponse(operationResponse: String?) {
        launchSafe(
            onError = {
                Log.logThrowableWithMessage(it, "Could not execute operation")
                analytics.recordException(it)
                val errorMessage = it.toErrorMessage(R.string.m4_client_error_unknown)
                eventChannel.trySend(ServerEvent.ShowError(errorMessage))
            },
            block = {
                communicationManager.onResponse(operationResponse)
            }
        )
    }

    /**
     * The server is stopped first so that no new request reaches the manager. The listener is then
     * cleared so the manager no longer sends into this channel.
     */
    override fun onCleared() {
        server.stop()
        communicationManager.setRequestListener(null)
        super.onCleared()
    }

    companion object

    class ViewModelFactory(
        private val resources: Resources,
        private val communicationManager: CommunicationManager,
        private val analytics: AnalyticsTracker,
        private val sessionManager: LifecycleHandler
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored, and this always builds an EllaTixServerViewModel, which is then
         * cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EllaTixServerViewModel(
                communicationManager,
                analytics,
                resources,
                sessionManager
            ) as T
        }

        interface Creator {
            fun create(resources: Resources): ViewModelFactory
        }
    }
}
