package kz.soldanor.trinity.settings.ui.fenmerio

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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.fenmerio.FenmeRioSettingsDialogArgs

/**
 * Name and terminal id of a USB terminal (BANK_CENTER_CREDIT or FORTE_BANK); the type comes with
 * the arguments and gives the title.
 */
class FenmeRioSettingsDialog : BaseDialogFragment(R.layout.dialog_terminal_settings) {

    private val binding by viewBinding(TerminalSettingsBinding::bind)

    private val viewModel: FenmeRioSettingsViewModel by viewModel {
        val args = FenmeRioSettingsDialogArgs.fromBundle(requireArguments())
        parametersOf(args.torroLorId, args.torroLorType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.connectionTypeInputLayout.isVisible = false
        binding.deviceInputLayout.isVisible = false
        binding.addressInputLayout.hint = getString(R.string.terminal_id)
        binding.negativeButton.onClick { viewModel.onCloseClicked() }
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
        viewModel.events
            .onEach { event ->
                binding.progressBar.isVisible = event is FenmeRioSettingsEvent.SavingStarted
                when (event) {
                    is FenmeRioSettingsEvent.SavingStarted -> Unit
                    is FenmeRioSettingsEvent.SaveSucceeded -> findNavController().popBackStack()
                    is FenmeRioSettingsEvent.SetSettings -> {
                        binding.nameEditText.setText(event.torroLor.terminalName)
                        binding.addressEditText.setText(event.torroLor.terminalId)
                    }
                    is FenmeRioSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is FenmeRioSettingsEvent.ShowFieldError -> when (event.field) {
                        FenmeRioSettingsViewModel.SettingsField.NAME ->
                            binding.nameInputLayout.error = getString(event.errorResId)
                        FenmeRioSettingsViewModel.SettingsField.TERMINAL_ID ->
                            binding.addressInputLayout.error = getString(event.errorResId)
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
