/*
 * Name-only terminal form (address = false) backed by SydeNorSettingsViewModel. The saved name
 * goes to the view model without the address. Cancel is also handled there, and the dialog pops
 * itself only on a NavigateBack event. Events come from one flow collected while the view
 * lifecycle is started.
 */
package kz.soldanor.trinity.settings.ui.sydenor

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.sydenor.args.SydeNorSettingsDialogArgs
import app.util.launchWhenStarted
import app.util.showErrorMessage
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.TerminalSettingsDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Name of a Halyk (QR) terminal; it has no connection settings of its own.
 */
class SydeNorSettingsDialog : TerminalSettingsDialog(CashlessPaymentType.HALYK.titleResId, address = false) {

    /**
     * The terminal id comes from SydeNorSettingsDialogArgs. requireArguments throws
     * IllegalStateException when no arguments were set.
     */
    private val viewModel: SydeNorSettingsViewModel by viewModel {
        parametersOf(SydeNorSettingsDialogArgs.fromBundle(requireArguments()).cashlessPaymentId)
    }

    override fun onCancelClicked() = viewModel.onCancelClicked()

    /**
     * The base form passes the address too, but only the name is used.
     */
    override fun onSaveClicked(name: String, address: String) = viewModel.onSaveClicked(name)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event sets the loading state first, so only ShowLoading keeps it on.
        viewModel.eventFlow
            .onEach { event ->
                showLoading(event is SydeNorSettingsEvent.ShowLoading)
                // ShowFieldError names no field, so every error lands on the name layout.
                when (event) {
                    is SydeNorSettingsEvent.ShowLoading -> Unit
                    is SydeNorSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is SydeNorSettingsEvent.SetSettings -> showSettings(event.cashlessPayment.terminalName)
                    is SydeNorSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is SydeNorSettingsEvent.ShowFieldError -> showError(binding.nameInputLayout, event.errorResId)
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
