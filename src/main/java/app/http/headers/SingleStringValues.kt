/*
 * Represents exactly one name and its list of values as ktor StringValues, so isEmpty is always
 * false. getAll compares the name using equals with the caseInsensitiveName flag, while names and
 * entries expose the name exactly as given.
 */
package app.http.headers

import io.ktor.util.StringValues

internal open class SingleStringValues(
    override val caseInsensitiveName: Boolean,
    val name: String,
    val values: List<String>
) : StringValues {

    /**
     * Follows the Map.Entry contract, equal on key and value and hashed by XOR. It can therefore
     * compare equal to entries taken from other maps.
     */
    private class SingleEntry(
        override val key: String,
        override val value: List<String>
    ) : Map.Entry<String, List<String>> {
        override fun equals(other: Any?): Boolean =
            other is Map.Entry<*, *> && other.key == key && other.value == value

        override fun hashCode(): Int = key.hashCode() xor value.hashCode()
        override fun toString(): String = "$key=$value"
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        setOf(SingleEntry(name, values))

    override fun names(): Set<String> = setOf(name)

    override fun getAll(name: String): List<String>? =
        if (this.name.equals(name, caseInsensitiveName)) values else null

    override fun isEmpty(): Boolean = false

    override fun forEach(body: (String, List<String>) -> Unit) {
        body(name, values)
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is StringValues &&
                caseInsensitiveName == other.caseInsensitiveName &&
                entries().entriesEqual(other.entries())

    override fun hashCode(): Int = entries().entriesHash(caseInsensitiveName.hashCode() * 31)
}
