/*
 * Draws the body of a dialog for picking a cashless payment type: a title bar, a divider, a
 * read-only dropdown field and Cancel and Continue buttons. What it shows comes from the UiState
 * passed in, and the composables keep only whether the menu is open. A picked item goes out
 * through onSelected, so the field shows the new type only once the caller passes back a UiState
 * with it selected.
 */
package app.payment.cashless

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.style.UIStyle
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun createCashlessPaymentTypeField(
    state: UiState,
    onSelected: ((CashlessPaymentType) -> Unit)? = null,
) {
    // The open state is local and remembered here. The caller cannot open or close the menu.
    var expanded by remember { mutableStateOf(false) }

    // Tapping the box flips expanded, so a second tap on an open menu closes it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
    ) {
        // The field is read-only with a no-op onValueChange, so typing cannot change it. With
        // selectedCashlessPaymentType null, let yields null and orEmpty turns it into empty text,
        // leaving only the payment_type label.
        OutlinedTextField(
            value = state.selectedCashlessPaymentType?.let {
                stringResource(it.titleResId)
            }.orEmpty(),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            readOnly = true,
            label = {
                Text(text = stringResource(R.string.payment_type))
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded)
            },
            colors = UIStyle.outlinedTextFieldColors(),
        )

        // onDismissRequest, such as a tap outside the menu, closes it without calling onSelected,
        // so the previous selection stays.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // The menu lists cashlessPaymentTypes in their given order. An empty list opens a menu
            // with no items.
            state.cashlessPaymentTypes.forEach { paymentType ->
                DropdownMenuItem(
                    onClick = {
                        onSelected?.invoke(paymentType)
                        expanded = false
                    }
                ) {
                    Text(text = stringResource(paymentType.titleResId))
                }
            }
        }
    }
}

/**
 * Every callback is optional. A null callback makes its action do nothing, and neither button
 * closes the dialog itself.
 */
@Composable
fun showDialog(
    state: UiState = UiState(),
    onSelected: ((CashlessPaymentType) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // Stacks the title, divider, field and buttons top to bottom, each as tall as its content.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // With a transparent background and zero elevation the bar draws no colour or shadow of
        // its own.
        TopAppBar(
            title = {
                Text(text = stringResource(R.string.cashless_payment_type))
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        // Only onSelected goes down to the field; dismiss and confirm stay with the buttons below.
        createCashlessPaymentTypeField(
            state = state,
            onSelected = onSelected,
        )

        // Arrangement.End pushes both buttons to the trailing edge, with Cancel before Continue.
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp, end = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            TextButton(
                onClick = {
                    onDismiss?.invoke()
                }
            ) {
                Text(text = stringResource(R.string.btn_cancel))
            }
            // The button is disabled while state.isContinueButtonEnabled is false, so onConfirm
            // cannot fire; a default UiState() has that flag false.
            TextButton(
                onClick = {
                    onConfirm?.invoke()
                },
                enabled = state.isContinueButtonEnabled,
            ) {
                Text(text = stringResource(R.string.btn_continue))
            }
        }
    }
}
