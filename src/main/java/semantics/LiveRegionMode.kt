package semantics

/**
 * How updates to a node should be announced by assistive technology.
 */
@kotlin.jvm.JvmInline
value class LiveRegionMode private constructor(private val value: Int)  {
    companion object {
        val Polite = LiveRegionMode(0)

        val Assertive = LiveRegionMode(1)
    }

    override fun toString(): String {
        // The private constructor limits instances to Polite (0) and Assertive (1); else is a
        // fallback.
        return when (this) {
            Polite -> "Polite"
            Assertive -> "Assertive"
            else -> "Unknown"
        }
    }
}
