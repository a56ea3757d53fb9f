/*
 * Renders a payment form in Compose: a title bar, a read-only amount field, an optional editable
 * transaction field with error text, and a row of Cancel, optional retry and Next buttons, with a
 * loading overlay drawn over everything. The caller drives the layout through a UiState value and
 * callbacks. The only state held here is the typed transaction text. Edits only ping
 * onTransactionChanged without the text, so the caller gets the value only when retry or Next is
 * pressed.
 */
package payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.ProgressState
import kz.soldanor.trinity.R
import ui.style.AppTextStyle
import ui.style.UIStyle

@Composable
fun PaymentUi(
    transactionLabel: String? = null,
    uiState: UiState = UiState(true, true),
    onTransactionChanged: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onRetry: ((String?) -> Unit)? = null,
    onNext: ((String?) -> Unit)? = null
) {
    // The remember has no key, so transactionLabel is read only on first composition; a later
    // label from the caller does not replace text already held. A null label shows as an empty
    // field.
    var textValue by remember { mutableStateOf(transactionLabel) }
    // IntrinsicSize.Min sizes the Box to the Column's height. The fillMaxSize loading overlay
    // therefore covers just the form, not the whole screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            // A transparent background and zero elevation let the bar blend into the white Box
            // behind it.
            TopAppBar(
                title = { Text(stringResource(R.string.payment)) },
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            )

            Divider(modifier = Modifier.fillMaxWidth().wrapContentHeight())

            // Read-only amount field
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                value = uiState.amountText ?: "",
                onValueChange = {
                },
                readOnly = true,
                label = { Text(stringResource(R.string.amount)) },
                trailingIcon = { Text(stringResource(R.string.currency)) },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                colors = UIStyle.outlinedTextFieldColors()
            )

            // When the field is hidden, textValue keeps its last value and is still passed to
            // onRetry and onNext.
            if (uiState.isTransactionVisible) {
                // Every edit is stored as typed. KeyboardType.Number only picks the soft keyboard,
                // so pasted or hardware-typed non-digits are kept too.
                OutlinedTextField(
                    value = textValue ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                    onValueChange = {
                        textValue = it
                        onTransactionChanged?.invoke()
                    },
                    label = { Text(stringResource(R.string.transaction)) },
                    trailingIcon = {
                        if (uiState.hasError) {
                            Icon(Icons.Filled.Error, "Error")
                        }
                    },
                    isError = uiState.hasError,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    colors = UIStyle.outlinedTextFieldColors()
                )

                // hasError drives the red outline, the trailing icon and this caption together.
                // Whenever hasError is true, transactionError must be a valid string resource id,
                // because stringResource resolves it here.
                if (uiState.hasError)
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .padding(top = 2.dp),
                        text = stringResource(uiState.transactionError),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.caption
                    )
            }

            // Arrangement.End right-aligns the buttons in the order Cancel, retry, Next. The retry
            // button, when shown, sits between the other two.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel reports no text, so anything typed is not handed back on this path.
                TextButton(
                    onClick = {
                        onCancel?.invoke()
                    }
                ) {
                    Text(stringResource(R.string.cancel))
                }

                if (uiState.isRetryVisible) {
                    TextButton({
                        onRetry?.invoke(textValue)
                    }) {
                        // Only the retry label is uppercased and given the app's button colour and
                        // text style. The Cancel and Next labels keep the default TextButton look.
                        Text(
                            text = stringResource(uiState.retryTitle).uppercase(),
                            color = colorResource(R.color.button_text),
                            style = AppTextStyle.BUTTON_TEXT.style
                        )
                    }
                }

                // Next is always shown and hands over the current text. That text is null if
                // transactionLabel was null and nothing was typed.
                TextButton({
                    onNext?.invoke(textValue)
                }) {
                    Text(stringResource(R.string.next))
                }
            }
        }

        // Loading overlay above the form
        if (uiState.isLoading) ProgressState(
            Modifier.fillMaxSize(),
            R.raw.loading
        )
    }

}
