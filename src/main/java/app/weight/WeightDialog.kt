/*
 * Shows the weight dialog for one sale item and hands the confirmed weight to the parent fragment.
 * The typed text and the "don't show again" flag go to WeightViewModel, keyed by the item's
 * catalog product id. The view model answers through weightResult, either with a field error or
 * with a close event that carries the parsed weight. While showWeightDialog is true the weigh
 * button stays disabled, and readings from the scales overwrite the field.
 */
package app.weight

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.WeightDialogBinding
import app.util.DecimalInputFilter
import app.util.closeKeyboard
import app.util.extra
import app.util.formatFixed
import app.util.onClick
import app.util.viewBinding
import app.util.withArguments
import kz.soldanor.trinity.R
import kz.soldanor.trinity.sale.model.SaleItem
import androidx.lifecycle.distinctUntilChanged
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import java.math.BigDecimal
import scales.ScalesService

/**
 * Asks the weight of a weighed product added to the cart. With "don't show again" checked, the
 * weight is taken as fixed and the product no longer opens this dialog.
 */
class WeightDialog : BaseDialogFragment(R.layout.dialog_weight) {

    /**
     * Implemented by the parent fragment. The dialog looks it up only through parentFragment, so
     * it must be shown with that fragment's child fragment manager.
     */
    interface WeightListener {
        fun onWeightConfirmed(weight: BigDecimal, saleItem: SaleItem)
    }

    companion object {
        private const val ITEM_EXTRA = "ITEM_EXTRA"

        fun show(fragmentManager: FragmentManager, saleItem: SaleItem) {
            // The sale item travels in the arguments, so the dialog can rebuild it after
            // recreation. The full class name serves as the fragment tag.
            WeightDialog().withArguments(ITEM_EXTRA to saleItem)
                .show(fragmentManager, WeightDialog::class.getFullName())
        }
    }

    private val item: SaleItem by extra(ITEM_EXTRA)

    /**
     * The delegate is lazy, so item is first read when viewModel is first used, after the
     * arguments exist.
     */
    private val viewModel: WeightViewModel by viewModel {
        parametersOf(item.catalogProductDetail.catalogProduct.id)
    }

    private val binding: WeightDialogBinding by viewBinding(WeightDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.title = item.catalogProductDetail.catalogProduct.displayName
            with(weightEditText) {
                // The filter is appended to the filters already set, which stay in force. It
                // limits input to three decimal places, the same precision setText uses.
                filters = filters + DecimalInputFilter(digitsAfterZero = 3)
                setText(item.count.formatFixed(3))
                // Puts the cursor after the prefilled count so typing continues at the end.
                setSelection(length())
                requestFocus()
            }
            weightInputLayout.suffixText = item.catalogProductDetail.measure?.displayName
            weighButton.onClick { weigh() }
            cancelButton.onClick {
                this@WeightDialog.closeKeyboard()
                dismiss()
            }
        }

        viewModel.weightResult.observe(viewLifecycleOwner) { event ->
            when (event) {
                is WeightUiEvent.ShowFieldError -> when (event.field) {
                    // The error text comes from the resource id the view model picked. weigh()
                    // clears it again before the next attempt.
                    WeightViewModel.FormField.WEIGHT -> binding.weightInputLayout.error = getString(event.messageResId)
                }

                is WeightUiEvent.CloseDialog -> {
                    closeKeyboard()
                    (parentFragment as? WeightListener)?.onWeightConfirmed(event.weight, item)
                    dismiss()
                }

                // The event LiveData can hold null, and nothing is done for it.
                null -> Unit
            }
        }

        // The weight the connected scales read (the sale starts the reading before it opens this dialog), each time
        // it changes: a weight typed in is kept while the scales read the same.
        get<ScalesService>().weight.distinctUntilChanged().observe(viewLifecycleOwner) { binding.weightEditText.setText(it.formatFixed(3)) }

        viewModel.showWeightDialog.observe(viewLifecycleOwner) { isUpdating ->
            binding.weighButton.isEnabled = isUpdating != true
        }
    }

    private fun weigh() {
        binding.weightInputLayout.error = null
        // The text is trimmed before parsing and validation, which happen in the view model. For
        // example, " 1.250 " is sent as "1.250".
        viewModel.weigh(
            weight = binding.weightEditText.editableText.trim().toString(),
            isFixed = binding.notShowCheckBox.isChecked
        )
    }
}
