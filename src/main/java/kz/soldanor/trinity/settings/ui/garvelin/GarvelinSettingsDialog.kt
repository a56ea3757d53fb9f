package kz.soldanor.trinity.settings.ui.garvelin

import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.ui.binding2.TerminalSettingsBinding
import app.util.launchWhenStarted
import app.util.onClick
import app.util.showErrorMessage
import app.util.viewBinding
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.TorroLorType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Garvelin terminal settings: name and connection type, then the IP address for WIFI or the
 * attached USB device for USB.
 */
class GarvelinSettingsDialog : BaseDialogFragment(R.layout.dialog_terminal_settings) {

    private val binding by viewBinding(TerminalSettingsBinding::bind)

    private val viewModel: GarvelinSettingsViewModel by viewModel {
        parametersOf(arguments?.getString("torroLorId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(TorroLorType.GARVELIN.titleResId)
        val connectionTypeAdapter =
            ArrayAdapter<GarvelinConnectionType>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.connectionTypeAutoComplete.setAdapter(connectionTypeAdapter)
        binding.connectionTypeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.setConnectionType(connectionTypeAdapter.getItem(position))
        }
        val deviceAdapter = ArrayAdapter<TitledValue<UsbDevice>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.deviceAutoComplete.setAdapter(deviceAdapter)
        binding.deviceAutoComplete.setOnItemClickListener { _, _, position, _ ->
            binding.deviceInputLayout.error = null
            viewModel.setUsbDevice(deviceAdapter.getItem(position))
        }
        binding.negativeButton.onClick { viewModel.navigateBack() }
        binding.positiveButton.onClick {
            binding.nameInputLayout.error = null
            binding.addressInputLayout.error = null
            binding.deviceInputLayout.error = null
            viewModel.onSaveClicked(
                binding.nameEditText.text?.toString().orEmpty(),
                binding.addressEditText.text?.toString().orEmpty()
            )
        }
        viewModel.connectionTypes
            .onEach {
                connectionTypeAdapter.clear()
                connectionTypeAdapter.addAll(it)
            }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.connectionTypeFlow
            .onEach { binding.connectionTypeAutoComplete.setText(it.name, false) }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.isWifiSelected
            .onEach { binding.addressInputLayout.isVisible = it }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.isUsbSelected
            .onEach { binding.deviceInputLayout.isVisible = it }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.usbDeviceItems
            .onEach {
                deviceAdapter.clear()
                deviceAdapter.addAll(it)
            }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.selectedDeviceName
            .onEach { binding.deviceAutoComplete.setText(it.orEmpty(), false) }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.events
            .onEach { event ->
                binding.progressBar.isVisible = event is GarvelinSettingsEvent.Loading
                when (event) {
                    is GarvelinSettingsEvent.Loading -> Unit
                    is GarvelinSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is GarvelinSettingsEvent.SetSettings -> {
                        binding.nameEditText.setText(event.torroLor.terminalName)
                        binding.addressEditText.setText(event.torroLor.terminalIpAddress)
                    }
                    is GarvelinSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is GarvelinSettingsEvent.ShowFieldError -> when (event.field) {
                        GarvelinSettingsViewModel.InvalidField.NAME ->
                            binding.nameInputLayout.error = getString(event.errorResId)
                        GarvelinSettingsViewModel.InvalidField.IP_ADDRESS ->
                            binding.addressInputLayout.error = getString(event.errorResId)
                        GarvelinSettingsViewModel.InvalidField.DEVICE ->
                            binding.deviceInputLayout.error = getString(event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
