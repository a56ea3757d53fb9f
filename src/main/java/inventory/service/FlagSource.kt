/*
 * Declares three Boolean queries an implementation answers: whether it is available, supported and
 * enabled.
 */
package inventory.service

interface FlagSource {
    fun isAvailable() : Boolean
    fun isSupported() : Boolean
    fun isEnabled() : Boolean
}
