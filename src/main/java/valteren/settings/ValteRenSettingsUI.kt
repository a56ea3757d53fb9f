/*
 * Draws a settings form with a title bar, a name field, an IP address field and Cancel/Save
 * buttons, and overlays a progress indicator while loading. Each field collects its StateFlow with
 * lifecycle awareness and sends edited text through its callback after shortening it. The shown
 * text changes only when the caller pushes a new value into that flow. A non-null error id shows
 * as a caption under the matching field, and a null callback makes its control do nothing.
 */
package valteren.settings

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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.style.UIStyle

/**
 * The default state wraps flows fixed at null, so a call with no arguments shows empty fields and
 * has no working actions.
 */
@Composable
internal fun ValteRenSettingsUI(
    state: UiState = UiState(MutableStateFlow<String?>(null).asStateFlow(), MutableStateFlow<String?>(null).asStateFlow()),
    onNameChange: ((String) -> Unit)? = null,
    onIpAddressChange: ((String) -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onSave: (() -> Unit)? = null,
) {
    // The Box stacks the progress overlay over the column. IntrinsicSize.Min sizes its height to
    // the column's content, so the overlay's fillMaxSize covers only the form.
    Box(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(Color.Transparent),
        Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            TopAppBar({ Text(stringResource(R.string.menu_settings)) }, backgroundColor = Color.White, elevation = 0.dp)
            Divider(Modifier.fillMaxWidth().wrapContentHeight())
            state.nameField(onNameChange)
            state.ipAddressField(onIpAddressChange)
            Divider(Modifier.fillMaxWidth().wrapContentHeight().padding(top = 16.dp))
            Row(Modifier.fillMaxWidth().wrapContentHeight().padding(end = 8.dp, bottom = 4.dp), Arrangement.End, Alignment.CenterVertically) {
                TextButton({ onCancel?.invoke() }, content = { Text(stringResource(R.string.cancel)) })
                TextButton({ onSave?.invoke() }, content = { Text(stringResource(R.string.save)) })
            }
        }
        // This is placed after the column inside the Box, so it is drawn on top of the fields and
        // buttons.
        if (state.isLoading)
            ProgressState(Modifier.fillMaxSize(), R.string.please_wait)
    }
}

@Composable
private fun UiState.nameField(onValueChange: ((String) -> Unit)? = null) {
    val name by name.collectAsStateWithLifecycle()
    // Only the first 10 characters reach the callback, so typing an 11th character after
    // "Terminal01" sends "Terminal01" again. Because the value comes from the flow, the field
    // stays unchanged unless the callback updates it.
    OutlinedTextField(name ?: "", { onValueChange?.invoke(it.take(10)) }, Modifier.fillMaxWidth()
        .wrapContentHeight().padding(horizontal = 16.dp).padding(top = 16.dp),
        label = { Text(stringResource(R.string.name_for_terminal)) },
        keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        colors = UIStyle.outlinedTextFieldColors()
    )
    // The caption is indented 32dp, deeper than the field's 16dp, so it lines up under the field's
    // inner text.
    if (nameError != null) Text(stringResource(nameError), Modifier.fillMaxWidth()
        .padding(horizontal = 32.dp).padding(top = 2.dp),
        color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption
    )
}
@Composable
private fun UiState.ipAddressField(onValueChange: ((String) -> Unit)? = null) {
    val ipAddress by ipAddress.collectAsStateWithLifecycle()
    OutlinedTextField(ipAddress ?: "", { onValueChange?.invoke(it.take(20).filter { it in "0123456789.:" }.trim()) },
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        label = { Text(stringResource(R.string.enter_ip_terminal)) },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        colors = UIStyle.outlinedTextFieldColors()
    )
    // This works like the name caption: it appears only while the IP error id is non-null.
    if (ipAddressError != null) Text(stringResource(ipAddressError), Modifier.fillMaxWidth()
        .padding(horizontal = 32.dp).padding(top = 2.dp),
        color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption
    )
}
