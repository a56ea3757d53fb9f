/*
 * Wires the USB terminal settings dialog to FenmeRioSettingsViewModel, which is created with the
 * payment id and type from FenmeRioSettingsDialogArgs. The base dialog's address row is reused for
 * the terminal id. That row keeps its default visibility, is relabeled, receives terminalId from
 * SetSettings and hands the typed id to onSaveClicked as address. The title and events are
 * collected while the view is started.
 */
package kz.soldanor.trinity.settings.ui.fenmerio

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.launchWhenStarted
import app.util.showErrorMessage
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.settings.ui.TerminalSettingsDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.fenmerio.FenmeRioSettingsDialogArgs

/**
 * Name and terminal id of a USB terminal (BANK_CENTER_CREDIT or FORTE_BANK); the type comes with
 * the arguments and gives the title.
 */
class FenmeRioSettingsDialog : TerminalSettingsDialog() {

    private val viewModel: FenmeRioSettingsViewModel by viewModel {
        val args = FenmeRioSettingsDialogArgs.fromBundle(requireArguments())
        // The view model must take these parameters in this order: payment id, then payment type.
        parametersOf(args.cashlessPaymentId, args.cashlessPaymentType)
    }

    override fun onCancelClicked() = viewModel.onCloseClicked()

    override fun onSaveClicked(name: String, address: String) = viewModel.onSaveClicked(name, address)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addressInputLayout.hint = getString(R.string.terminal_id)
        viewModel.titleResId
            .onEach { binding.toolbar.setTitle(it) }
            .launchWhenStarted(viewLifecycleOwner)
        // The progress bar shows while the latest event is SavingStarted and hides on any other
        // event.
        viewModel.events
            .onEach { event ->
                showLoading(event is FenmeRioSettingsEvent.SavingStarted)
                // Among these events, only SaveSucceeded closes the dialog.
                when (event) {
                    is FenmeRioSettingsEvent.SavingStarted -> Unit
                    is FenmeRioSettingsEvent.SaveSucceeded -> findNavController().popBackStack()
                    is FenmeRioSettingsEvent.SetSettings -> showSettings(event.cashlessPayment.terminalName, event.cashlessPayment.terminalId)
                    is FenmeRioSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is FenmeRioSettingsEvent.ShowFieldError -> when (event.field) {
                        FenmeRioSettingsViewModel.SettingsField.NAME -> showError(binding.nameInputLayout, event.errorResId)
                        // Terminal id errors are shown on the address field, which holds the
                        // terminal id in this dialog.
                        FenmeRioSettingsViewModel.SettingsField.TERMINAL_ID -> showError(binding.addressInputLayout, event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
