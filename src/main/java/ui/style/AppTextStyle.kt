package ui.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles shared by the Compose screens: dialog toolbar titles, text buttons and the
 * fixed-width receipt preview.
 */
enum class AppTextStyle(val style: TextStyle) {
    TOP_APP_BAR_TITLE(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)),
    BUTTON_TEXT(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.25.sp)),
    RECEIPT(TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Monospace)),
}
