/*
 * Holds a fixed multi-valued string map behind ktor's StringValues interface. The constructor
 * copies each value list into a new ArrayList, stored in either a case-insensitive map or an
 * insertion-ordered LinkedHashMap. Every lookup goes through that map, so name matching follows
 * caseInsensitiveName. Equality and hashing combine that flag with the entry set through the
 * shared entriesEqual and entriesHash helpers.
 */
package app.http.headers

import io.ktor.util.StringValues
import io.ktor.util.caseInsensitiveMap
import io.ktor.util.unmodifiable as readOnly

internal open class MapStringValues(
    final override val caseInsensitiveName: Boolean,
    values: Map<String, List<String>>
) : StringValues {

    private val values =
        (if (caseInsensitiveName) caseInsensitiveMap<MutableList<String>>() else linkedMapOf<String, MutableList<String>>())
            .apply {
                values.forEach { (key, value) ->
                    put(key, ArrayList(value))
                }
            }

    private fun findValues(name: String): MutableList<String>? {
        return values[name]
    }

    override fun get(name: String): String? {
        val listForKey = findValues(name) ?: return null

        // A name stored with an empty list reads as absent here, though contains still returns
        // true for it.
        if (listForKey.isEmpty()) return null
        return listForKey[0]
    }

    override fun getAll(name: String): List<String>? = findValues(name)

    override fun names(): Set<String> = values.keys.readOnly()

    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries.readOnly()

    override fun contains(name: String): Boolean = findValues(name) != null

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun forEach(body: (String, List<String>) -> Unit) {
        for (entry in values) {
            body(entry.key, entry.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is StringValues &&
                caseInsensitiveName == other.caseInsensitiveName &&
                entries().entriesEqual(other.entries())
    }

    override fun hashCode(): Int = entries().entriesHash(caseInsensitiveName.hashCode() * 31)
}
