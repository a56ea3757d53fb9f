/*
 * Wires the Halyk SoftPOS settings dialog to EllaTixSettingsViewModel. The view model is created
 * with the payment id and type from the navigation arguments. Its title, connection type list,
 * selected type, WIFI flag and one-off events are each collected while the view is started. The
 * connection type row is shown through the base class flag, and the address row starts visible and
 * then follows wifiSelected.
 */
package kz.soldanor.trinity.settings.ui.ellatix

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.util.launchWhenStarted
import app.util.showErrorMessage
import cashless.CashlessSettingsDialogArgs
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.M4BankConnectionType
import kz.soldanor.trinity.settings.ui.TerminalSettingsDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Halyk SoftPOS settings: name, connection type and, for WIFI, the IP address.
 */
class EllaTixSettingsDialog : TerminalSettingsDialog(connectionType = true) {

    private val viewModel: EllaTixSettingsViewModel by viewModel {
        val args = CashlessSettingsDialogArgs.fromBundle(requireArguments())
        // The view model must read its parameters in this order: payment id, then payment type.
        parametersOf(args.cashlessPaymentId, args.cashlessPaymentType)
    }

    override fun onCancelClicked() = viewModel.onBackClicked()

    override fun onSaveClicked(name: String, address: String) = viewModel.onSaveClicked(name, address)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val connectionTypeAdapter =
            ArrayAdapter<M4BankConnectionType>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.connectionTypeAutoComplete.setAdapter(connectionTypeAdapter)
        // position indexes the adapter's current list, which connectionTypes replaces on each
        // emission.
        binding.connectionTypeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.onConnectionTypeSelected(connectionTypeAdapter.getItem(position))
        }
        viewModel.titleResId
            .onEach { binding.toolbar.setTitle(it) }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.connectionTypes
            .onEach {
                connectionTypeAdapter.clear()
                connectionTypeAdapter.addAll(it)
            }
            .launchWhenStarted(viewLifecycleOwner)
        // Passing false keeps setText from filtering the dropdown for the name set in code.
        viewModel.selectedConnectionTypeFlow
            .onEach { binding.connectionTypeAutoComplete.setText(it.name, false) }
            .launchWhenStarted(viewLifecycleOwner)
        // Overrides the visibility the base class set from its address flag.
        viewModel.wifiSelected
            .onEach { binding.addressInputLayout.isVisible = it }
            .launchWhenStarted(viewLifecycleOwner)
        // Every event resets the progress bar, so it shows only while the latest event is Loading.
        viewModel.eventFlow
            .onEach { event ->
                showLoading(event is EllaTixEvent.Loading)
                when (event) {
                    is EllaTixEvent.Loading -> Unit
                    is EllaTixEvent.Close -> findNavController().popBackStack()
                    is EllaTixEvent.SetSettings -> showSettings(event.cashlessPayment.terminalName, event.cashlessPayment.terminalIpAddress)
                    is EllaTixEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is EllaTixEvent.ShowFieldError -> when (event.field) {
                        EllaTixSettingsViewModel.InputField.NAME -> showError(binding.nameInputLayout, event.errorResId)
                        // IP address errors go to the address field, the same field that
                        // SetSettings fills with terminalIpAddress.
                        EllaTixSettingsViewModel.InputField.IP_ADDRESS -> showError(binding.addressInputLayout, event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
