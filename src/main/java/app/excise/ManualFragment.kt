/*
 * Runs a manual stamp check. The series and number fields go to ExciseManualViewModel. Its loading
 * flag drives the progress bar and the check button, and its events show a field error, a toast or
 * one of two result cards. search() clears the old field errors, hides the keyboard and sends both
 * trimmed texts. The check button and the Search or Done key on the number field both call it.
 */
package app.excise

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.data.ErrorMessage
import app.ui.binding2.ExciseCheckBinding
import app.util.hideKeyboard
import app.util.setOnClick
import app.util.showToast
import app.util.viewBinding
import excise.model.ExciseStamp
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Second excise tab: the stamp is checked by its series and number typed by hand.
 */
class ManualFragment : BaseFragment(R.layout.fragment_excise_manual) {

    private val binding by viewBinding(ExciseCheckBinding::bind)
    private val viewModel: ExciseManualViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkButton.setOnClick { search() }
        // Shows where the series and number are printed on the stamp.
        binding.helpButton.setOnClick { ExciseInformationDialog.show(childFragmentManager) }
        // Only the number field handles the keyboard action. Search or Done starts a check and
        // consumes the event, while other actions return false and are left to the system.
        binding.exciseNumberInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search()
                true
            } else {
                false
            }
        }

        // A null value counts as not loading, so the button stays enabled.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) binding.progressBar.show() else binding.progressBar.hide()
            binding.checkButton.isEnabled = loading != true
        })

        viewModel.state.observe(viewLifecycleOwner, Observer { event ->
            val viewEvent = event ?: return@Observer
            when (viewEvent) {
                is ExciseViewEvent.ShowFieldError -> {
                    // The when covers both ExciseField values, so it needs no else branch. A new
                    // field would have to be added here.
                    val layout = when (viewEvent.field) {
                        ExciseManualViewModel.ExciseField.SERIES -> binding.exciseSeriesLayout
                        ExciseManualViewModel.ExciseField.NUMBER -> binding.exciseNumberLayout
                    }
                    // Only the local resource is shown. The error stays until the next search()
                    // clears it.
                    layout.error = getString(viewEvent.localMessage)
                }
                is ExciseViewEvent.ShowSuccessResult -> {
                    showStamp(viewEvent.excise)
                }
                is ExciseViewEvent.ShowErrorResult -> {
                    showErrorResult(viewEvent.errorMessage)
                }
                is ExciseViewEvent.ShowErrorMessage -> {
                    showToast(viewEvent.errorResId)
                }
            }
        })
    }

    private fun search() {
        // Both errors are cleared before each check, so an old error does not stay beside a new
        // result.
        binding.exciseSeriesLayout.error = null
        binding.exciseNumberLayout.error = null
        hideKeyboard()
        // The texts are trimmed but may still be null. The view model receives them unchanged.
        viewModel.searchExcise(
            binding.exciseSeriesAutoComplete.text?.toString()?.trim(),
            binding.exciseNumberInput.text?.toString()?.trim()
        )
    }

    /**
     * The success card replaces the error card and the empty state. resultTextView is shown for
     * either result.
     */
    private fun showStamp(stamp: ExciseStamp) = with(binding) {
        emptyStateView.isVisible = false
        resultTextView.isVisible = true
        exciseErrorStampView.root.isVisible = false
        exciseSuccessStampView.root.isVisible = true
        exciseSuccessStampView.bind(stamp)
    }

    /**
     * Mirrors showStamp: the error card replaces the success card and the empty state.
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
         * Takes no arguments. Everything the fragment needs comes from its views and view model.
         */
        fun newInstance(): ManualFragment = ManualFragment()
    }
}
