/*
 * Supplies what an HttpClient is built from: its coroutine context, development mode flag and
 * logger, plus events and config.
 */
package app.client

import io.ktor.events.Events
import io.ktor.server.config.ApplicationConfig
import kotlin.coroutines.CoroutineContext
import org.slf4j.Logger

interface HttpClientEnvironment {

    val engine: Events

    val attributesStore: ApplicationConfig

    val engineName: String

    val coroutineContext: CoroutineContext

    val isDevelopmentMode: Boolean

    val logger: Logger
}
