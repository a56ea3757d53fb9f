/*
 * Fills an auto-complete dropdown from viewModel.cashboxes, and a tap stores the choice in the
 * view model. The positive button only asks the view model to validate. The dialog then acts on
 * the event that comes back: it hands over the id and closes, or it shows a field error.
 */
package app.selectcashbox

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.base.BaseDialogFragment
import app.common.Cashbox
import app.data.TitledValue
import app.ui.binding2.CashboxDialogBinding
import app.util.setOnClick
import app.util.viewBinding
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

/**
 * Picks one of the outlet's cashboxes for sale. The parent fragment, when it is a Listener, gets
 * the chosen id once the selection passes validation.
 */
class SelectCashboxDialogFragment : BaseDialogFragment(R.layout.dialog_cashbox_select) {

    private val binding: CashboxDialogBinding by viewBinding(CashboxDialogBinding::bind)
    private val viewModel: SelectCashboxViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ArrayAdapter<TitledValue<Cashbox>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.cashboxAutoCompleteTextView.setAdapter(adapter)
        // Any earlier field error is cleared as soon as a cashbox is tapped.
        binding.cashboxAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            binding.cashboxTextInputLayout.error = null
            viewModel.selectCashbox(adapter.getItem(position))
        }

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.negativeButton.setOnClick { dismiss() }
        binding.positiveButton.setOnClick { viewModel.validateSelection() }

        viewModel.cashboxes.observe(viewLifecycleOwner, Observer { cashboxes ->
            adapter.clear()
            // The adapter is emptied first, so each emission replaces the whole list. A null list
            // leaves the dropdown empty.
            adapter.addAll(cashboxes ?: return@Observer)
        })

        viewModel.eventsLive.observe(viewLifecycleOwner, Observer { event ->
            val dialogEvent = event ?: return@Observer
            when (dialogEvent) {
                is SelectCashboxEvent.CloseDialog -> {
                    (parentFragment as? Listener)?.onCashboxSelected(dialogEvent.cashboxId)
                    dismiss()
                }
                is SelectCashboxEvent.ShowFieldError -> {
                    // The dialog stays open, so the user can pick and confirm again.
                    binding.cashboxTextInputLayout.error = getString(dialogEvent.messageResId)
                }
            }
        })
    }

    interface Listener {
        fun onCashboxSelected(cashboxId: String)
    }

    companion object {
        /**
         * Pass a fragment's childFragmentManager, so that fragment receives the selection.
         */
        fun show(fragmentManager: FragmentManager) {
            SelectCashboxDialogFragment().show(fragmentManager, SelectCashboxDialogFragment::class.getFullName())
        }
    }
}
