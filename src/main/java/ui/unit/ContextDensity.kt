/*
 * Builds a Density from the display density and font scale of a Context.
 */
package ui.unit

import android.content.Context

fun Density(context: Context): Density =
    Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale)
