/*
 * Provides a default card style through a composition local, with start and end borders at 40%
 * alpha.
 */
package app.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalCardStyle = compositionLocalOf<CardStyle> { defaultBorder }

private val borderColor = Color(0xFF4286F4)

val defaultBorder = CardStyle(
    topBottomBorderColor = borderColor,
    startEndBorderColor = borderColor.copy(alpha = 0.4f),
)
