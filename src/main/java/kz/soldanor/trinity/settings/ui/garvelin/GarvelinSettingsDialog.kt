/*
 * Extends the base terminal form with a connection-type dropdown and a USB-device dropdown, both
 * fed by GarvelinSettingsViewModel flows. Picks in the dropdowns are sent to the view model
 * through setConnectionType and setUsbDevice. The view model then publishes back the selected
 * type, the selected device name and which of the address and device fields is visible, and the
 * dialog only mirrors those values. Save passes just the name and address text. Each flow is
 * collected with launchWhenStarted on the view lifecycle owner, so the views are touched only
 * while that view exists and is started.
 */
package kz.soldanor.trinity.settings.ui.garvelin

import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.data.TitledValue
import app.util.launchWhenStarted
import app.util.showErrorMessage
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.TerminalSettingsDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Garvelin terminal settings: name and connection type, then the IP address for WIFI or the
 * attached USB device for USB.
 */
class GarvelinSettingsDialog : TerminalSettingsDialog(CashlessPaymentType.GARVELIN.titleResId, connectionType = true, device = true) {

    /**
     * Same "torroLorId" argument as the other terminal dialogs; a missing arguments bundle gives
     * null.
     */
    private val viewModel: GarvelinSettingsViewModel by viewModel {
        parametersOf(arguments?.getString("torroLorId"))
    }

    override fun onCancelClicked() = viewModel.navigateBack()

    override fun onSaveClicked(name: String, address: String) = viewModel.onSaveClicked(name, address)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty; it is filled only by the connectionTypes flow below.
        val connectionTypeAdapter =
            ArrayAdapter<GarvelinConnectionType>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.connectionTypeAutoComplete.setAdapter(connectionTypeAdapter)
        // getItem reads the adapter's current list, so the clicked position maps to the items from
        // the latest connectionTypes emission.
        binding.connectionTypeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.setConnectionType(connectionTypeAdapter.getItem(position))
        }
        val deviceAdapter = ArrayAdapter<TitledValue<UsbDevice>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.deviceAutoComplete.setAdapter(deviceAdapter)
        binding.deviceAutoComplete.setOnItemClickListener { _, _, position, _ ->
            binding.deviceInputLayout.error = null
            viewModel.setUsbDevice(deviceAdapter.getItem(position))
        }
        viewModel.connectionTypes
            .onEach {
                // clear before addAll makes each emission replace the list, so repeated emissions
                // don't stack duplicate entries.
                connectionTypeAdapter.clear()
                connectionTypeAdapter.addAll(it)
            }
            .launchWhenStarted(viewLifecycleOwner)
        // Passing false as the filter argument keeps AutoCompleteTextView from filtering the
        // dropdown to this text, so every connection type stays listed after one is shown.
        viewModel.connectionTypeFlow
            .onEach { binding.connectionTypeAutoComplete.setText(it.name, false) }
            .launchWhenStarted(viewLifecycleOwner)
        // The address and device layouts follow two separate flows; the dialog never derives one
        // visibility from the other.
        viewModel.isWifiSelected
            .onEach { binding.addressInputLayout.isVisible = it }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.isUsbSelected
            .onEach { binding.deviceInputLayout.isVisible = it }
            .launchWhenStarted(viewLifecycleOwner)
        // The same clear-then-addAll replacement as for connection types, for the USB device
        // entries.
        viewModel.usbDeviceItems
            .onEach {
                deviceAdapter.clear()
                deviceAdapter.addAll(it)
            }
            .launchWhenStarted(viewLifecycleOwner)
        // A null name clears the field, and false again keeps the device list unfiltered.
        viewModel.selectedDeviceName
            .onEach { binding.deviceAutoComplete.setText(it.orEmpty(), false) }
            .launchWhenStarted(viewLifecycleOwner)
        // Handled the same way as in the other terminal dialogs. The one extra case is the DEVICE
        // error, which goes to the device layout.
        viewModel.events
            .onEach { event ->
                showLoading(event is GarvelinSettingsEvent.Loading)
                when (event) {
                    is GarvelinSettingsEvent.Loading -> Unit
                    is GarvelinSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is GarvelinSettingsEvent.SetSettings -> showSettings(event.cashlessPayment.terminalName, event.cashlessPayment.terminalIpAddress)
                    is GarvelinSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is GarvelinSettingsEvent.ShowFieldError -> when (event.field) {
                        GarvelinSettingsViewModel.InvalidField.NAME -> showError(binding.nameInputLayout, event.errorResId)
                        GarvelinSettingsViewModel.InvalidField.IP_ADDRESS -> showError(binding.addressInputLayout, event.errorResId)
                        // This error stays on the layout until a device is picked, because the
                        // device click listener clears it.
                        GarvelinSettingsViewModel.InvalidField.DEVICE -> showError(binding.deviceInputLayout, event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
