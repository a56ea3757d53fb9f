/*
 * Shows a dropdown of scales and lets the user pick one and save it. The adapter is refilled each
 * time usbDevices emits. A picked item goes to selectScale, and the selectedScale observer writes
 * the chosen device name back into the field. The positive button saves the selection and closes
 * the dialog, while the negative button only closes it.
 */
package kz.soldanor.trinity.settings.ui.scale

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.base.BaseDialogFragment
import app.data.TitledValue
import kz.soldanor.trinity.R
import app.ui.binding2.ScalesDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import scale.ScalesSettingsViewModel
import scales.ScalesInfo
import app.util.onClick
import app.util.viewBinding

class ScalesSettingsDialog : BaseDialogFragment(R.layout.dialog_scales_settings) {
    private val viewModel: ScalesSettingsViewModel by viewModel()

    private val binding by viewBinding(ScalesDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        ArrayAdapter<TitledValue<ScalesInfo>>(requireContext(), R.layout.item_auto_complete_dropdown).also { adapter ->
            binding.scalesAutoCompleteTextView.setAdapter(adapter)
            // Positions refer to the adapter's current list, which the usbDevices observer below
            // replaces as a whole.
            binding.scalesAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectScale(adapter.getItem(position))
            }
            binding.positiveButton.onClick {
                viewModel.persistSelectedScale()
                dismiss()
            }
            binding.negativeButton.onClick {
                dismiss()
            }
            viewModel.selectedScale.observe(viewLifecycleOwner) {
                it?.let {
                    // Passing false to setText keeps the AutoCompleteTextView from filtering on
                    // the new text and opening the dropdown.
                    binding.scalesAutoCompleteTextView.setText(it.deviceName, false)
                }
            }
            viewModel.usbDevices.observe(viewLifecycleOwner) { list ->
                list?.let {
                    adapter.clear()
                    adapter.addAll(list)
                }
            }
        }
    }

    companion object
}
