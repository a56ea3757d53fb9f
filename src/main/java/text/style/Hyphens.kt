/*
 * The private constructor limits values to the None and Auto codes. toString names each of them
 * and falls back to Invalid for anything else.
 */
package text.style

/** Text hyphen configuration */
inline class Hyphens private constructor(val value: Int) {
    companion object {
        val None = Hyphens(1)
        val Auto = Hyphens(2)
    }

    override fun toString(): String {
        return when (this) {
            None -> "Hyphens.None"
            Auto -> "Hyphens.Auto"
            else -> "Invalid"
        }
    }
}
