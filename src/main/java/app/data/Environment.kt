/*
 * Groups a named environment's four network endpoints, each a host and port.
 */
package app.data

data class Environment(
    val name: String,
    val restAddress: Address,
    val syncAddress: Address,
    val demoRestAddress: Address,
    val posTerminalAddress: app.data.Address
)
