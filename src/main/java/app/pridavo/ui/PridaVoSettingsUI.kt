/*
 * Renders a settings form with name, IP address and cashier fields, a cancel/save button row and a
 * loading overlay. Field values come from the StateFlows in UiState. Each edit is cut or filtered
 * before it is handed to the matching callback, so the caller decides what gets written back into
 * those flows. Error texts and the loading flag are read from UiState on each composition, and the
 * three private field composables share one pattern: collect a flow, show a text field, pass edits
 * out, and show an error resource below when one is set.
 */
package app.pridavo.ui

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
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kz.soldanor.trinity.R
import app.ui.ProgressState
import ui.style.UIStyle
import app.pridavo.ui.UiState
import app.pridavo.ui.PridaVoComposables
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every callback is optional and invoked through a safe call, so leaving one null makes that
 * action a no-op. The default state wraps three flows fixed at null, which renders all fields
 * empty.
 */
@Composable
fun PridaVoSettingsUI(
    state: UiState = UiState(
        MutableStateFlow<String?>(null).asStateFlow(),
        MutableStateFlow<String?>(null).asStateFlow(),
        MutableStateFlow<String?>(null).asStateFlow()
    ),
    onNameChange: ((String) -> Unit)? = null,
    onIpAddressChange: ((String) -> Unit)? = null,
    onCashierChange: ((String) -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onSave: (() -> Unit)? = null
) {
    // The Box takes its height from its content's minimum intrinsic height, so the overlay's
    // fillMaxSize below is bounded by that height instead of the full available height.
    Box(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(Color.Transparent)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            TopAppBar(
                title = PridaVoComposables.titleLambda,
                backgroundColor = Color.White,
                elevation = 0.dp
            )
            Divider(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
            CreateNameField(state = state, onValueChange = onNameChange)
            CreateIpAddressField(state = state, onValueChange = onIpAddressChange)
            CreateCashierField(state = state, onValueChange = onCashierChange)
            Divider(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(end = 8.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Both buttons only forward the click, so any validation, saving or dismissal
                // happens in the caller's onCancel and onSave.
                Button(
                    onClick = { onCancel?.invoke() },
                    content = PridaVoComposables.cancelButtonLambda
                )
                Button(
                    onClick = { onSave?.invoke() },
                    content = PridaVoComposables.saveButtonLambda
                )
            }
        }
        // Drawn after the column inside the Box, so while isLoading is true the progress indicator
        // sits on top of the form.
        if (state.isLoading) {
            ProgressState(
                Modifier.fillMaxSize(),
                R.string.please_wait
            )
        }
    }
}

/**
 * Input is cut to its first 10 characters before reaching the callback. The field displays only
 * the flow's value, so typed text appears only once the caller writes it back into state.name.
 */
@Composable
private fun CreateNameField(
    state: UiState,
    onValueChange: ((String) -> Unit)? = null,
) {
    val name: State<String?> = state.name.collectAsStateWithLifecycle()
    OutlinedTextField(
        name.value ?: "",
        { onValueChange?.invoke(it.take(10)) },
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        label = PridaVoComposables.nameLabelLambda,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        colors = UIStyle.outlinedTextFieldColors()
    )
    // nameError is passed to stringResource as a resource id, and the caption is shown only while
    // it is non-null.
    if (state.nameError != null) {
        Text(
            stringResource(state.nameError!!),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 2.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
private fun CreateIpAddressField(
    state: UiState,
    onValueChange: ((String) -> Unit)? = null,
) {
    val ip: State<String?> = state.ipAddress.collectAsStateWithLifecycle()
    // Overwritten on every composition with the flow's value while that value is non-null.
    var text = remember { mutableStateOf("") }
    if (ip.value != null) {
        text.value = ip.value ?: ""
    }
    // As with the name field, the displayed text is ip.value, so filtered input shows only after
    // the caller pushes it back into state.ipAddress.
    OutlinedTextField(
        ip.value ?: "",
        {
            text.value =
        it.take(20).filter { it in "0123456789.:" }.trim()
            onValueChange?.invoke(text.value)
      },
	 Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        label = PridaVoComposables.ipLabelLambda,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        colors = UIStyle.outlinedTextFieldColors()
    )
    // Same error pattern as the name field, reading ipAddressError as a string resource id.
    if (state.ipAddressError != null) {
        Text(
            stringResource(state.ipAddressError!!),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 2.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
private fun CreateCashierField(
    state: UiState,
    onValueChange: ((String) -> Unit)? = null,
) {
    val cashier: State<String?> = state.cashier.collectAsStateWithLifecycle()
    // Unlike the other two fields, this one displays the local text state. While state.cashier is
    // non-null it overwrites that state on every composition, so the flow's value wins. While it
    // is null, typed text stays visible even if the caller never updates the flow.
    var text = remember { mutableStateOf("") }
    if (cashier.value != null) {
        text.value = cashier.value ?: ""
    }
    OutlinedTextField(
        text.value,
        {
            // Keeps the first 10 characters, so typing a 12-character entry leaves the first 10 in
            // the field and passes those same 10 to the callback.
            text.value = it.take(10)
            onValueChange?.invoke(text.value)
      },
	 Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        label = PridaVoComposables.cashierLabelLambda,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        colors = UIStyle.outlinedTextFieldColors()
    )
    // Same error pattern as the name field, reading cashierError as a string resource id.
    if (state.cashierError != null) {
        Text(
            stringResource(state.cashierError!!),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 2.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}
