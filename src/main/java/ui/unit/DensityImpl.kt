/*
 * A plain Density that holds fixed density and fontScale values.
 */
package ui.unit

data class DensityImpl(
    override val density: Float,
    override val fontScale: Float,
) : Density
