/*
 * Gives any HttpClient a log property backed by its environment's logger.
 */
package app.client

import org.slf4j.Logger

val HttpClient.log: Logger
    get() = environment.logger
