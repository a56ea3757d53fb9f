package kz.soldanor.trinity.settings.ui.ellatix

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BaseDialogFragment
import app.ui.binding2.TerminalSettingsBinding
import app.util.launchWhenStarted
import app.util.onClick
import app.util.showErrorMessage
import app.util.viewBinding
import cashless.CashlessSettingsDialogArgs
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.M4BankConnectionType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Halyk SoftPOS settings: name, connection type and, for WIFI, the IP address.
 */
class EllaTixSettingsDialog : BaseDialogFragment(R.layout.dialog_terminal_settings) {

    private val binding by viewBinding(TerminalSettingsBinding::bind)

    private val viewModel: EllaTixSettingsViewModel by viewModel {
        val args = CashlessSettingsDialogArgs.fromBundle(requireArguments())
        parametersOf(args.torroLorId, args.torroLorType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.deviceInputLayout.isVisible = false
        val connectionTypeAdapter =
            ArrayAdapter<M4BankConnectionType>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.connectionTypeAutoComplete.setAdapter(connectionTypeAdapter)
        binding.connectionTypeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.onConnectionTypeSelected(connectionTypeAdapter.getItem(position))
        }
        binding.negativeButton.onClick { viewModel.onBackClicked() }
        binding.positiveButton.onClick {
            binding.nameInputLayout.error = null
            binding.addressInputLayout.error = null
            viewModel.onSaveClicked(
                binding.nameEditText.text?.toString().orEmpty(),
                binding.addressEditText.text?.toString().orEmpty()
            )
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
        viewModel.selectedConnectionTypeFlow
            .onEach { binding.connectionTypeAutoComplete.setText(it.name, false) }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.wifiSelected
            .onEach { binding.addressInputLayout.isVisible = it }
            .launchWhenStarted(viewLifecycleOwner)
        viewModel.eventFlow
            .onEach { event ->
                binding.progressBar.isVisible = event is EllaTixEvent.Loading
                when (event) {
                    is EllaTixEvent.Loading -> Unit
                    is EllaTixEvent.Close -> findNavController().popBackStack()
                    is EllaTixEvent.SetSettings -> {
                        binding.nameEditText.setText(event.torroLor.terminalName)
                        binding.addressEditText.setText(event.torroLor.terminalIpAddress)
                    }
                    is EllaTixEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is EllaTixEvent.ShowFieldError -> when (event.field) {
                        EllaTixSettingsViewModel.InputField.NAME ->
                            binding.nameInputLayout.error = getString(event.errorResId)
                        EllaTixSettingsViewModel.InputField.IP_ADDRESS ->
                            binding.addressInputLayout.error = getString(event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
