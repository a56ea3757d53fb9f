/*
 * Supplies the fixed text content for a bank-selection dialog, with each string and colour looked
 * up from resources when the lambda is composed. The title and button labels take shared text
 * styles, and each button label is uppercased after lookup.
 */
package app.payment.cashless

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kz.soldanor.trinity.R
import ui.style.AppTextStyle

object SelectPaymentTypeDialogComposables {

    val bankTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.select_bank),
            style = AppTextStyle.TOP_APP_BAR_TITLE.style
        )
    }

    val selectingBankLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.selecting_bank))
    }

    /**
     * The RowScope receiver lets this lambda be passed directly as a Material button's row
     * content; cancel and continue differ only in their string resource.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel).uppercase(),
            color = colorResource(id = R.color.colorBlue),
            style = AppTextStyle.BUTTON_TEXT.style
        )
    }

    val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.continue_action).uppercase(),
            color = colorResource(id = R.color.colorBlue),
            style = AppTextStyle.BUTTON_TEXT.style
        )
    }

}
