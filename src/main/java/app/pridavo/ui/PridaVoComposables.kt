/*
 * Holds reusable composable lambdas for a top app bar title, two button labels and three field
 * labels. Each one looks up its text from Android resources when it is composed, so the shown text
 * follows the device language.
 */
package app.pridavo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import ui.style.AppTextStyle

object PridaVoComposables {

    /**
     * The title follows GARRORO_SMART_POS.titleResId, so it matches that payment type's own name.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(CashlessPaymentType.GARRORO_SMART_POS.titleResId),
            style = AppTextStyle.TOP_APP_BAR_TITLE.style,
        )
    }

    /**
     * The RowScope receiver lets this lambda fill any slot that expects RowScope content.
     * uppercase() runs after the lookup, so the resource text can stay in normal case; it uses the
     * invariant locale, not the device locale.
     */
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel).uppercase(),
            color = colorResource(R.color.colorBlue),
            style = AppTextStyle.BUTTON_TEXT.style,
        )
    }

    /**
     * Uses the same colour and style as the cancel label, so the two buttons match and only the
     * string differs.
     */
    val saveButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.save).uppercase(),
            color = colorResource(R.color.colorBlue),
            style = AppTextStyle.BUTTON_TEXT.style,
        )
    }

    /**
     * This label and the two below use Text's default style, unlike the title and button lambdas
     * above.
     */
    val nameLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.name_for_terminal))
    }

    val ipLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.enter_ip_terminal))
    }

    val cashierLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.cashier_name))
    }

}
