/*
 * Shows a dialog for editing a payment terminal's name and IP address, built as a Compose view
 * whose width comes from fitWidthToScreen. The optional cashlessPaymentId navigation argument is
 * passed to the view model when it is created. The UI reads the view model's state flow and
 * forwards every edit and button press back to it. One-off effects come back through the events
 * flow and are handled once the view exists.
 */
package kz.soldanor.trinity.settings.ui.valteren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseDialogFragment
import valteren.settings.ValteRenSettingsDialogArgs
import valteren.settings.ValteRenSettingsUI
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.composeView
import app.util.fitWidthToScreen
import app.util.hideKeyboard
import app.util.launchWhenStarted
import app.util.showErrorMessage

class ValteRenSettingsDialog : BaseDialogFragment() {
    private val navArgs by navArgs<ValteRenSettingsDialogArgs>()
    /**
     * Koin builds the view model with this id as its constructor argument. A null id means a new
     * terminal, so nothing is loaded.
     */
    private val viewModel by viewModel<ValteRenSettingsViewModel> { parametersOf(navArgs.cashlessPaymentId) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeView {
            val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
            ValteRenSettingsUI(
                state = uiState,
                onNameChange = { name -> viewModel.onNameChanged(name) },
                onIpAddressChange = { ipAddress -> viewModel.onIpAddressChanged(ipAddress) },
                onCancel = { viewModel.onCancelClicked() },
                onSave = { viewModel.onSaveClicked() }
            )
        }.also { composeView ->
            composeView.layoutParams = ViewGroup.LayoutParams(fitWidthToScreen(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These effects act on the fragment itself (navigation, keyboard, error display), so they
        // are consumed here against the view's lifecycle owner rather than inside the Compose
        // tree.
        viewModel.events
            .onEach { event ->
                when (event) {
                    is ValteRenSettingsEffect.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    ValteRenSettingsEffect.NavigateBack -> findNavController().popBackStack()
                    ValteRenSettingsEffect.HideKeyboard -> hideKeyboard()
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
