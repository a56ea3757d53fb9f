/*
 * Holds the payment screen's fixed composable pieces as vals of one object, so each lambda is
 * created once and the same instance is passed on every recomposition. Two of them take RowScope
 * receivers and render uppercased labels in the button text color and style.
 */
package payment2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kz.soldanor.trinity.R
import ui.style.AppTextStyle

object PaymentComposableSingletons {
    /**
     * Top app bar title, drawn with the top-bar text style instead of the default one.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.top_bar_title),
            style = AppTextStyle.TOP_APP_BAR_TITLE.style
        )
    }

    /**
     * Plain text with the default style, as are the next two.
     */
    val lambda2: @Composable () -> Unit = {
        Text(text = stringResource(R.string.payment_title_text))
    }

    val lambda3: @Composable () -> Unit = {
        Text(text = stringResource(R.string.payment_body_text))
    }

    val lambda4: @Composable () -> Unit = {
        Text(text = stringResource(R.string.payment_status_text))
    }

    // Content of a TextButton
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_primary_text).uppercase(),
            color = colorResource(R.color.button_text),
            style = AppTextStyle.BUTTON_TEXT.style
        )
    }

    // Content of a TextButton
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_secondary_text).uppercase(),
            color = colorResource(R.color.button_text),
            style = AppTextStyle.BUTTON_TEXT.style
        )
    }
}
