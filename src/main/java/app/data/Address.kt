/*
 * Pairs a host name with a port number as one value.
 */
package app.data

data class Address(val host: String, val port: Int)
