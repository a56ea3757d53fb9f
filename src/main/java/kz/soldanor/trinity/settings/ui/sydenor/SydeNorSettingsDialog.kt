package kz.soldanor.trinity.settings.ui.sydenor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BaseDialogFragment
import app.sydenor.args.SydeNorSettingsDialogArgs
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
 * Name of a Halyk (QR) terminal; it has no connection settings of its own.
 */
class SydeNorSettingsDialog : BaseDialogFragment(R.layout.dialog_terminal_settings) {

    private val binding by viewBinding(TerminalSettingsBinding::bind)

    private val viewModel: SydeNorSettingsViewModel by viewModel {
        parametersOf(SydeNorSettingsDialogArgs.fromBundle(requireArguments()).torroLorId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(TorroLorType.HALYK.titleResId)
        binding.connectionTypeInputLayout.isVisible = false
        binding.addressInputLayout.isVisible = false
        binding.deviceInputLayout.isVisible = false
        binding.negativeButton.onClick { viewModel.onCancelClicked() }
        binding.positiveButton.onClick {
            binding.nameInputLayout.error = null
            viewModel.onSaveClicked(binding.nameEditText.text?.toString().orEmpty())
        }
        viewModel.eventFlow
            .onEach { event ->
                binding.progressBar.isVisible = event is SydeNorSettingsEvent.ShowLoading
                when (event) {
                    is SydeNorSettingsEvent.ShowLoading -> Unit
                    is SydeNorSettingsEvent.NavigateBack -> findNavController().popBackStack()
                    is SydeNorSettingsEvent.SetSettings -> binding.nameEditText.setText(event.torroLor.terminalName)
                    is SydeNorSettingsEvent.ShowMessage -> showErrorMessage(this, event.errorMessage)
                    is SydeNorSettingsEvent.ShowFieldError ->
                        binding.nameInputLayout.error = getString(event.errorResId)
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
