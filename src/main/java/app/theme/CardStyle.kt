package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Border colours of a card: one for the top and bottom edges, one for the start and end edges.
 */
@Immutable
data class CardStyle(
    val topBottomBorderColor: Color,
    val startEndBorderColor: Color,
)
