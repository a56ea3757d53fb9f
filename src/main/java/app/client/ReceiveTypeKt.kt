package app.client

private val ReceiveTypeKey =
    xb.a_2<hc.a_2>("ReceiveType")

/**
 * Getter and setter share the one ReceiveTypeKey in this call's attributes.
 */
var ClientCallContext.receiveType: hc.a_2
    get() = attributes.b(ReceiveTypeKey)
    set(value) { attributes.d(ReceiveTypeKey, value) }

val ClientCallContext.isHandled
    get() = response.c()
