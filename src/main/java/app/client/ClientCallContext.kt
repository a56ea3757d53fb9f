/*
 * Per-call view handed to pipeline interceptors: the owning client, the request, the response,
 * call attributes and parameters.
 */
package app.client

import io.ktor.http.Parameters
import io.ktor.server.request.ApplicationRequest
import io.ktor.server.response.ApplicationResponse
import io.ktor.util.Attributes

interface ClientCallContext {

    val client: HttpClient

    val engine: ApplicationRequest

    val response: ApplicationResponse

    val attributes: Attributes

    val parameters: Parameters
}
