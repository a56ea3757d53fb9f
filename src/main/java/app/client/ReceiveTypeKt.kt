/*
 * Call extensions: the expected receive type kept in call attributes, and whether the response is
 * already committed.
 */
package app.client

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo

private val ReceiveTypeKey =
    AttributeKey<TypeInfo>("ReceiveType")

var ClientCallContext.receiveType: TypeInfo
    get() = attributes[ReceiveTypeKey]
    set(value) { attributes.put(ReceiveTypeKey, value) }

val ClientCallContext.isHandled
    get() = response.isCommitted
