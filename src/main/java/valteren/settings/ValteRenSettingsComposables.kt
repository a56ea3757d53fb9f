/*
 * Supplies composable lambdas for the text of a terminal settings screen: the top bar title,
 * cancel and save button labels, and terminal name and IP field labels. Each one resolves its
 * string from resources while composing, so it can run only inside a composition. The button
 * lambdas take RowScope as receiver so they fit button content slots, and they uppercase their
 * label and draw it in the blue color resource.
 */
package valteren.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import ui.style.AppTextStyle

object ValteRenSettingsComposables {

    /** Заголовок верхней панели настроек. */
    val titleLambda = @Composable {

        // The title comes from the HALYK_SMART_POS entry's titleResId, not from a fixed string, so
        // it changes with that enum entry.
        Text(
            text = stringResource(CashlessPaymentType.HALYK_SMART_POS.titleResId),
            style = AppTextStyle.TOP_APP_BAR_TITLE.style
        )

    }

    /** Лямбда-выражение кнопки отмены диалогового окна. */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {

        Text(
            text = stringResource(R.string.cancel).uppercase(),
            color = colorResource(R.color.colorBlue),
            style = AppTextStyle.BUTTON_TEXT.style
        )

    }

    /** Лямбда-выражение кнопки сохранения настроечного параметра. */
    val saveButtonLambda: @Composable RowScope.() -> Unit = {

        Text(
            text = stringResource(R.string.save).uppercase(),
            color = colorResource(R.color.colorBlue),
            style = AppTextStyle.BUTTON_TEXT.style
        )

    }

    /** Подпись поля имени терминала. */
    val terminalNameLambda = @Composable {

        Text(text = stringResource(R.string.name_for_terminal))

    }

    /** Подпись поля IP-адреса терминала. */
    val terminalIpLambda = @Composable {

        Text(text = stringResource(R.string.enter_ip_terminal))

    }

}
