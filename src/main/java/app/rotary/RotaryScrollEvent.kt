package app.rotary

/**
 * A rotary scroll event with its vertical and horizontal scroll amounts in pixels and its uptime
 * in milliseconds.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long
) {

    /**
     * Compares all three fields, so events with equal scroll amounts but different uptimes are
     * unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Combines the field hashes as (vertical * 31 + horizontal) * 31 + uptime.
     */
    override fun hashCode(): Int =
        (verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 +
            uptimeMillis.hashCode()

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
