package kz.soldanor.trinity.settings.ui.garroro

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BaseDialogFragment
import app.ui.binding2.TerminalSettingsBinding
import app.util.launchWhenStarted
import app.util.onClick
import app.util.showErrorMessage
import app.util.viewBinding
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.TorroLorType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Name and IP address of a Garroro terminal. Opened from the settings screen with the terminal's
 * id, or with a null id to add a new one.
 */
class GarroroSettingsDialog : BaseDialogFragment(R.layout.dialog_terminal_settings) {

    private val binding by viewBinding(TerminalSettingsBinding::bind)

    private val viewModel: GarroroSettingsViewModel by viewModel {
        parametersOf(arguments?.getString("torroLorId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(TorroLorType.GARRORO.titleResId)
        binding.connectionTypeInputLayout.isVisible = false
        binding.deviceInputLayout.isVisible = false
        binding.negativeButton.onClick { viewModel.navigateBack() }
        binding.positiveButton.onClick {
            binding.nameInputLayout.error = null
            binding.addressInputLayout.error = null
            viewModel.onSaveClicked(
                binding.nameEditText.text?.toString().orEmpty(),
                binding.addressEditText.text?.toString().orEmpty()
            )
        }
        viewModel.eventFlow
            .onEach { event ->
                binding.progressBar.isVisible = event is GarroroSettingsEvent.Loading
                when (event) {
                    is GarroroSettingsEvent.Loading -> Unit
                    is GarroroSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is GarroroSettingsEvent.SetSettings -> {
                        binding.nameEditText.setText(event.torroLor.terminalName)
                        binding.addressEditText.setText(event.torroLor.terminalIpAddress)
                    }
                    is GarroroSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is GarroroSettingsEvent.ShowFieldError -> when (event.field) {
                        GarroroSettingsViewModel.SettingsField.NAME ->
                            binding.nameInputLayout.error = getString(event.errorResId)
                        GarroroSettingsViewModel.SettingsField.IP_ADDRESS ->
                            binding.addressInputLayout.error = getString(event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
