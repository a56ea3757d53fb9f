/*
 * Name-only variant of the terminal form, because address = false. onSaveClicked drops the address
 * argument, so only the name reaches NotIntegratedSettingsViewModel. Cancel is handed to the view
 * model, and the dialog closes only when a NavigateBack event arrives. Every field error is shown
 * on the name layout, since it is the only field.
 */
package kz.soldanor.trinity.settings.ui.notintegrated

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.launchWhenStarted
import app.util.showErrorMessage
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.TerminalSettingsDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Name of a terminal that is not connected to the app; payments on it are confirmed by hand.
 */
class NotIntegratedSettingsDialog : TerminalSettingsDialog(CashlessPaymentType.NOT_INTEGRATED.titleResId, address = false) {

    private val viewModel: NotIntegratedSettingsViewModel by viewModel {
        // The id is read through the generated NotIntegratedSettingsDialogArgs. requireArguments
        // throws IllegalStateException if the dialog was opened without arguments. This lambda
        // runs when the view model is first read.
        parametersOf(NotIntegratedSettingsDialogArgs.fromBundle(requireArguments()).cashlessPaymentId)
    }

    override fun onCancelClicked() = viewModel.onCancelClicked()

    /**
     * The address text from the base form is ignored here.
     */
    override fun onSaveClicked(name: String, address: String) = viewModel.onSaveClicked(name)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state is set before each event is handled, so any event other than
        // ShowLoading hides it.
        viewModel.eventFlow
            .onEach { event ->
                showLoading(event is NotIntegratedSettingsEvent.ShowLoading)
                // ShowFieldError carries no field, so its resource always goes to the name layout.
                when (event) {
                    is NotIntegratedSettingsEvent.ShowLoading -> Unit
                    is NotIntegratedSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is NotIntegratedSettingsEvent.SetSettings -> showSettings(event.cashlessPayment.terminalName)
                    is NotIntegratedSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is NotIntegratedSettingsEvent.ShowFieldError -> showError(binding.nameInputLayout, event.errorResId)
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
