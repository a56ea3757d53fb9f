/*
 * A dialog fragment that renders the PridaVo settings form in Compose and relays input to
 * PridaVoSettingsViewModel. The navigation arguments are read lazily, and their cashlessPaymentId
 * is passed to the view model when Koin creates it. The view model's uiState is rendered, and each
 * field edit and each dismiss or save click goes back as a view-model call. One-off results come
 * back through the effects flow, which is collected in onViewCreated.
 */
package kz.soldanor.trinity.settings.ui.pridavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavArgsLazy
import app.base.BaseDialogFragment
import app.pridavo.ui.PridaVoSettingsUI
import app.pridavo.ui.PridaVoSettingsDialogArgs
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.closeDialog
import app.util.composeView
import app.util.fitWidthToScreen
import app.util.launchWhenStarted
import app.util.showMessage

class PridaVoSettingsDialog : BaseDialogFragment() {

    /**
     * Reads the arguments on first access and throws if the fragment has none, so it must not be
     * touched before the arguments are set.
     */
    private val hostViewModel: PridaVoSettingsDialogArgs by NavArgsLazy(PridaVoSettingsDialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Created on first access, with cashlessPaymentId as its Koin parameter, so creating it also
     * runs the argument check above.
     */
    private val viewModel: PridaVoSettingsViewModel by viewModel {
        parametersOf(hostViewModel.cashlessPaymentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            val state = viewModel.uiState.collectAsStateWithLifecycle()
            // Callbacks are positional and follow this order: name, IP address, cashier, dismiss,
            // save.
            PridaVoSettingsUI(
                state.value,
                { viewModel.onNameChanged(it) },
                { viewModel.onIpAddressChanged(it) },
                { viewModel.onCashierChanged(it) },
                { viewModel.onDismissClicked() },
                { viewModel.onSaveClicked() }
            )
        }.also {
            // The width is fitted to the screen and the height wraps the content.
            it.layoutParams = ViewGroup.LayoutParams(
                fitWidthToScreen(), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * A Success effect closes through closeDialog, while a Dismiss effect calls the fragment's own
     * dismiss().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One-off effects from the view model, collected with the view's lifecycle
        viewModel.effects.onEach { effect ->
            when (effect) {
                is SettingsEffect.ShowMessage -> showMessage(effect.errorMessage)
                is SettingsEffect.Success -> closeDialog()
                is SettingsEffect.Dismiss -> dismiss()
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }
}
