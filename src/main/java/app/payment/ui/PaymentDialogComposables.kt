/*
 * Supplies composable slot lambdas, each of which reads one string resource and draws it as a
 * single Text. The title is black at 16sp, and the three body lines use the default text style.
 * Both button labels are uppercased and drawn at 14sp in one shared color resource. Nothing here
 * holds state, and each lambda looks up its resource only when it is composed.
 */
package app.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ids2.ResourceIds
import res.StringIds

// Composable content slots used by the payment dialog.
object PaymentDialogComposables {
    val titleText: @Composable () -> Unit = {
        val macTitle = stringResource(id = StringIds.dialogTitle)
        Text(text = macTitle, color = Color.Black, fontSize = 16.sp)
    }

    /**
     * bodyText, hintText and captionText differ only in which string resource they show.
     */
    val bodyText: @Composable () -> Unit = {
        val exceptionMessage1 = stringResource(id = StringIds.dialogLine1)
        Text(text = exceptionMessage1)
    }

    val hintText: @Composable () -> Unit = {
        val exceptionMessage2 = stringResource(id = StringIds.dialogLine2)
        Text(text = exceptionMessage2)
    }

    val captionText: @Composable () -> Unit = {
        val exceptionMessage3 = stringResource(id = StringIds.dialogLine3)
        Text(text = exceptionMessage3)
    }

    /**
     * The RowScope receiver lets this lambda be passed directly as the content row of a Material
     * button.
     */
    val confirmButton: @Composable RowScope.() -> Unit = {
        val success = stringResource(id = StringIds.confirmLabel)
        Text(text = success.uppercase(), color = colorResource(id = ResourceIds.buttonTextColor), fontSize = 14.sp)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        val cancelledMessage = stringResource(id = StringIds.cancelLabel)
        Text(text = cancelledMessage.uppercase(), color = colorResource(id = ResourceIds.buttonTextColor), fontSize = 14.sp)
    }
}
