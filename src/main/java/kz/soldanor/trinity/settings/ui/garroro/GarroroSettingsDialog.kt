/*
 * Binds a Garroro terminal's settings form to GarroroSettingsViewModel. The base
 * TerminalSettingsDialog supplies the name and address fields and the cancel and save callbacks,
 * and both callbacks are forwarded to the view model. What the dialog shows is driven only by the
 * view model's event flow, collected while the view lifecycle is started.
 */
package kz.soldanor.trinity.settings.ui.garroro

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
 * Name and IP address of a Garroro terminal. Opened from the settings screen with the terminal's
 * id, or with a null id to add a new one.
 */
class GarroroSettingsDialog : TerminalSettingsDialog(CashlessPaymentType.GARRORO.titleResId) {

    /**
     * The "torroLorId" argument becomes the view model's parameter. A dialog opened with no
     * arguments bundle also passes null here.
     */
    private val viewModel: GarroroSettingsViewModel by viewModel {
        parametersOf(arguments?.getString("torroLorId"))
    }

    override fun onCancelClicked() = viewModel.navigateBack()

    override fun onSaveClicked(name: String, address: String) = viewModel.onSaveClicked(name, address)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every event first sets the loading state, so the spinner stays only while the latest
        // event is Loading; any other event hides it before that event is handled.
        viewModel.eventFlow
            .onEach { event ->
                showLoading(event is GarroroSettingsEvent.Loading)
                when (event) {
                    is GarroroSettingsEvent.Loading -> Unit
                    is GarroroSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is GarroroSettingsEvent.SetSettings -> showSettings(event.cashlessPayment.terminalName, event.cashlessPayment.terminalIpAddress)
                    is GarroroSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is GarroroSettingsEvent.ShowFieldError -> when (event.field) {
                        // Field errors go to the input layout of the field the event names. Both
                        // SettingsField values are handled, so the when needs no else branch.
                        GarroroSettingsViewModel.SettingsField.NAME -> showError(binding.nameInputLayout, event.errorResId)
                        GarroroSettingsViewModel.SettingsField.IP_ADDRESS -> showError(binding.addressInputLayout, event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
