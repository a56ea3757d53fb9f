/*
 * Settings pair of an IP address and name, both nullable.
 */
package app.common

data class PridaVoSettings(val ipAddress: String?, val name: String?)
