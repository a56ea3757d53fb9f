/*
 * Supplies Compose outlined text field colors built from the app's color resources.
 */
package ui.style

import androidx.compose.material.ContentAlpha
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import kz.soldanor.trinity.R

object UIStyle {

    /**
     * Only the focused border can be overridden by the caller, and null falls back to the focused
     * resource color.
     */
    @Composable
    fun outlinedTextFieldColors(
        focusedBorderColor: Color? = null,
    ): TextFieldColors {
        // This value is reused for the unfocused label and, at reduced alpha, for the disabled
        // border.
        val unfocusedColor = colorResource(R.color.text_field_unfocused)
        val colors = TextFieldDefaults
        // Any color not passed here keeps the TextFieldDefaults default.
        return colors.outlinedTextFieldColors(
            focusedBorderColor = focusedBorderColor ?: colorResource(R.color.text_field_focused),
            unfocusedBorderColor = colorResource(R.color.text_field_unfocused),
            cursorColor = colorResource(R.color.text_field_focused),
            focusedLabelColor = colorResource(R.color.text_field_focused),
            unfocusedLabelColor = unfocusedColor,
            // Рамка в выключенном состоянии: приглушённый цвет без фокуса
            disabledBorderColor = unfocusedColor.copy(alpha = ContentAlpha.disabled),
        )
    }

}
