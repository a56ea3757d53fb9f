/*
 * Base class for terminal settings dialogs. The constructor flags decide which optional rows are
 * shown, and each subclass supplies its own cancel and save handling. Subclasses collect their
 * view model's events after super.onViewCreated and answer them with showLoading, showSettings and
 * showError.
 */
package kz.soldanor.trinity.settings.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.base.BaseDialogFragment
import app.ui.binding2.TerminalSettingsBinding
import app.util.onClick
import app.util.viewBinding
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.R

/**
 * A terminal type's settings dialog on dialog_terminal_settings: its title, the rows the type has,
 * cancel, and save, which clears the field errors and hands on the name and address typed.
 */
abstract class TerminalSettingsDialog(
    @StringRes private val titleResId: Int? = null,
    private val connectionType: Boolean = false,
    private val address: Boolean = true,
    private val device: Boolean = false,
) : BaseDialogFragment(R.layout.dialog_terminal_settings) {

    protected val binding by viewBinding(TerminalSettingsBinding::bind)

    protected abstract fun onCancelClicked()

    protected abstract fun onSaveClicked(name: String, address: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, so the click listeners below capture this view's binding.
        val binding = binding
        // With no title resource, the toolbar title keeps whatever the layout sets.
        titleResId?.let(binding.toolbar.findViewById<TextView>(R.id.titleTextView)::setText)
        binding.connectionTypeInputLayout.isVisible = connectionType
        binding.addressInputLayout.isVisible = address
        binding.deviceInputLayout.isVisible = device
        binding.negativeButton.onClick { onCancelClicked() }
        binding.positiveButton.onClick {
            // Errors from an earlier save are cleared first, so only the errors the subclass
            // reports for this attempt stay shown.
            listOf(binding.nameInputLayout, binding.addressInputLayout, binding.deviceInputLayout).forEach { it.error = null }
            // Null text becomes an empty string, and the device field's text is not passed on.
            onSaveClicked(binding.nameEditText.text?.toString().orEmpty(), binding.addressEditText.text?.toString().orEmpty())
        }
    }

    protected fun showLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
    }

    /** The stored terminal's name and address (an IP address, or the terminal id). */
    protected fun showSettings(name: String?, address: String? = null) {
        binding.nameEditText.setText(name)
        binding.addressEditText.setText(address)
    }

    protected fun showError(field: TextInputLayout, @StringRes errorResId: Int) {
        field.error = getString(errorResId)
    }
}
