/*
 * Checks a scanned code. The text of the scan field goes to ExciseScanViewModel, and its loading
 * flag and events drive the progress bar, the check button, the field error, toasts and two result
 * cards. Each result hides the other card and the empty state, so at most one card is visible
 * after any result. The bind extensions below fill the success and error cards from a stamp or an
 * error message.
 */
package app.excise

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.data.ErrorMessage
import app.ui.binding2.BottleItemBinding
import app.ui.binding2.ErrorBinding
import app.ui.binding2.ScanResultBinding
import app.util.hideKeyboard
import app.util.setOnClick
import app.util.showToast
import app.util.viewBinding
import excise.model.ExciseStamp
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First excise tab: the scanned DataMatrix / PDF417 code is sent for checking.
 */
class ScanFragment : BaseFragment(R.layout.fragment_excise_scan) {

    private val binding by viewBinding(ScanResultBinding::bind)
    private val viewModel: ExciseScanViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkButton.setOnClick { search() }
        // Search or Done on the keyboard starts a check, just like the button. Other actions
        // return false and are left to the system.
        binding.scanInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search()
                true
            } else {
                false
            }
        }

        // Null is treated as not loading, which keeps the button enabled.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) binding.progressBar.show() else binding.progressBar.hide()
            binding.checkButton.isEnabled = loading != true
        })

        viewModel.state.observe(viewLifecycleOwner, Observer { event ->
            val viewEvent = event ?: return@Observer
            when (viewEvent) {
                is ExciseEvent.ShowFieldError -> {
                    // This tab has one input, so every field error goes to the scan layout.
                    binding.scanInputLayout.error = getString(viewEvent.localMessage)
                }
                is ExciseEvent.ShowSuccessResult -> {
                    showStamp(viewEvent.excise)
                }
                is ExciseEvent.ShowErrorResult -> {
                    showErrorResult(viewEvent.errorMessage)
                }
                is ExciseEvent.ShowErrorMessage -> {
                    showToast(viewEvent.errorResId)
                }
            }
        })
    }

    private fun search() {
        // Clears the previous field error before a new check.
        binding.scanInputLayout.error = null
        hideKeyboard()
        // Unlike the manual tab, the text is not trimmed. Surrounding spaces are sent as they are,
        // and a null text becomes empty.
        viewModel.searchExcise(binding.scanInputEditText.text?.toString().orEmpty())
    }

    /**
     * Hides the error card and the empty state, then fills and shows the success card.
     */
    private fun showStamp(stamp: ExciseStamp) = with(binding) {
        emptyStateView.isVisible = false
        resultTextView.isVisible = true
        exciseErrorStampView.root.isVisible = false
        exciseSuccessStampView.root.isVisible = true
        exciseSuccessStampView.bind(stamp)
    }

    /**
     * Hides the success card and the empty state, then fills and shows the error card.
     */
    private fun showErrorResult(errorMessage: ErrorMessage) = with(binding) {
        emptyStateView.isVisible = false
        resultTextView.isVisible = true
        exciseSuccessStampView.root.isVisible = false
        exciseErrorStampView.root.isVisible = true
        exciseErrorStampView.bind(errorMessage)
    }

    companion object {
        /**
         * Takes no arguments. The fragment reads its input from the scan field.
         */
        fun newInstance(): ScanFragment = ScanFragment()
    }
}

/**
 * Fills the stamp card shared by both excise tabs. Missing values are shown as empty text.
 */
internal fun BottleItemBinding.bind(stamp: ExciseStamp) {
    (successTextView as? android.widget.TextView)?.text =
        stamp.status ?: root.context.getString(R.string.excise_stamp_found)
    // The date and the product fields each show as blank on their own when null. Only the status
    // above has a fallback string.
    successDateTextView.text = stamp.checkDate.orEmpty()
    bottleTitleTextView.text = stamp.productName.orEmpty()
    bottleGroupTextView.text = stamp.productGroup.orEmpty()
    bottleVolumeTextView.text = stamp.volume.orEmpty()
    bottleDateTextView.text = stamp.stampProducedDate.orEmpty()
    importerTitleTextView.text = stamp.organization.orEmpty()
    importerRegionTextView.text = stamp.regionName.orEmpty()
}

/**
 * Shows the failed check in the error card; the message text wins over the resource.
 */
internal fun ErrorBinding.bind(errorMessage: ErrorMessage) {
    // An empty message counts as missing, so resId is used when the message is null or empty.
    errorTextView.text = errorMessage.message?.takeIf { it.isNotEmpty() }
        ?: root.context.getString(errorMessage.resId)
    // The date line is always hidden in the error card.
    errorDateTextView.isVisible = false
}
