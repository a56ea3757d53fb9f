/*
 * Exposes the two feedback type codes from HapticConstants and compares codes by plain integer
 * equality.
 */
package app.haptics

object HapticTypes {

    val primaryType: Int
        get() = HapticConstants.primaryType

    val secondaryType: Int
        get() = HapticConstants.secondaryType

    fun identity(type: Int) = type

    fun isSameType(type1: Int, type2: Int) = type1 == type2
}
