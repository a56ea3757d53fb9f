/*
 * Drives a withdrawal form from WithdrawViewModel. The view model's reasons fill the dropdown and
 * its selected reason is echoed back into the input. Its state either closes the dialog (Idle),
 * shows a message, or marks the amount or reason field. The withdraw button clears both field
 * errors before sending the entered amount, so only the errors of the latest attempt remain.
 */
package withdraw.ui

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.ui.binding2.WithdrawFormBinding
import app.util.DialogDismisser
import app.util.setOnClick
import app.util.showErrorMessage
import app.util.viewBinding
import kz.soldanor.trinity.R
import kz.soldanor.trinity.withdraw.model.WithdrawReason
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Takes cash out of the current cashbox for one of the withdraw reasons. Closes once the
 * withdrawal is saved.
 */
class WithdrawDialog : BaseDialogFragment(R.layout.dialog_withdraw) {

    private val binding: WithdrawFormBinding by viewBinding(WithdrawFormBinding::bind)

    /**
     * An empty list offers every reason.
     */
    private val viewModel: WithdrawViewModel by viewModel { parametersOf(emptyList<WithdrawReason>()) }

    /**
     * Hides the keyboard before pausing, so it does not stay open once the dialog goes away.
     */
    override fun onPause() {
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty; the reasons observer fills it.
        val adapter = ArrayAdapter<TitledValue<WithdrawReason>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.reasonInput.setAdapter(adapter)
        binding.reasonInput.setOnItemClickListener { _, _, position, _ ->
            binding.reasonLayout.error = null
            // The item is read from the adapter at the tapped position, so it matches the list the
            // observer last loaded.
            viewModel.selectReason(adapter.getItem(position))
        }

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // With ?. the listener is only set when the bound layout has this button.
        binding.cancelButton?.setOnClick { dismiss() }
        binding.withdrawButton?.setOnClick {
            binding.amountLayout.error = null
            binding.reasonLayout.error = null
            // Null text becomes an empty string and spaces are trimmed, so " 150 " is sent as
            // "150".
            viewModel.save(binding.amountInput.text?.toString()?.trim().orEmpty())
        }

        // The adapter is cleared before the null check, so a null list leaves the dropdown empty.
        viewModel.reasons.observe(viewLifecycleOwner, Observer { reasons ->
            adapter.clear()
            adapter.addAll((reasons ?: return@Observer).map { TitledValue(it, getString(it.titleResId)) })
        })

        // Passing false as the filter flag sets the text without filtering or opening the
        // dropdown; a null reason clears the input.
        viewModel.selectedReason.observe(viewLifecycleOwner, Observer { reason ->
            binding.reasonInput.setText(reason?.let { getString(it.titleResId) }.orEmpty(), false)
        })

        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is WithdrawState.Idle -> dismiss()
                is WithdrawState.ShowMessage -> showErrorMessage(state.errorMessage)
                is WithdrawState.ShowFieldError -> {
                    val layout = when (state.field) {
                        WithdrawViewModel.WithdrawField.AMOUNT -> binding.amountLayout
                        WithdrawViewModel.WithdrawField.REASON -> binding.reasonLayout
                    }
                    // A non-empty remote message is shown as is; an empty one falls back to the
                    // local string resource.
                    layout.error = state.remoteMessage.ifEmpty { getString(state.localMessage) }
                }
                null -> Unit
            }
        })
    }

    companion object {
        /**
         * Pass a fragment's childFragmentManager.
         */
        fun show(fragmentManager: FragmentManager) {
            // The class's full name is used as the fragment tag.
            WithdrawDialog().show(fragmentManager, WithdrawDialog::class.getFullName())
        }
    }
}
