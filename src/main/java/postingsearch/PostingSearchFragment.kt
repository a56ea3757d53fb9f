/*
 * Shows a dialog for narrowing postings by a from and to total amount, prefilled from the current
 * PostingSearch. The search button hands the trimmed texts to PostingSearchViewModel. Its effects
 * then report new params to the parent fragment and close the dialog, put an error on a field, or
 * show a message. Cancel asks the parent to refresh and closes, and the loading and no-results
 * flags toggle their views. If the parent fragment does not implement Listener, the cast yields
 * null and the outcome is dropped, though the dialog still closes.
 */
package postingsearch

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.hideKeyboard
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.ExchangeSearchBinding
import kz.soldanor.trinity.posting.model.PostingSearch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Search of postings by total amount within the period already chosen on the list.
 */
class PostingSearchFragment : BaseDialogFragment(R.layout.dialog_posting_search) {

    // Search parameters passed in through the fragment arguments; show() always sets them.
    private val searchParams: PostingSearch by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(SEARCH_PARAMS_EXTRA)
        if (value != null && value !is PostingSearch) {
            throw ClassCastException("Property for $SEARCH_PARAMS_EXTRA has different class type")
        }
        // With no argument stored, value is null and this cast throws, so the dialog cannot work
        // unless it was opened through show().
        value as PostingSearch
    }

    /**
     * The view model takes no parameters; the search params are passed on each search call
     * instead.
     */
    private val viewModel: PostingSearchViewModel by viewModel()
    private val binding: ExchangeSearchBinding by viewBinding(ExchangeSearchBinding::bind)

    /**
     * Implemented by the parent fragment: a found search, or a reset to the period alone.
     */
    interface Listener {
        // Called when the user cancels, before the dialog closes.
        fun onRefresh()
        // Called with the copy carrying the new bounds and the warehouse id, and only after the
        // view model found matching postings.
        fun onSearchParamsChanged(searchParams: PostingSearch)
    }

    /**
     * Every closing path goes through here, so the keyboard is hidden before the dialog goes away.
     */
    private fun dismissDialog() {
        hideKeyboard(this@PostingSearchFragment)
        dismiss()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close -> {
                dismissDialog()
            }
        }
        // Any menu item counts as handled, including ones with no action.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            // toPlainString keeps a bound out of exponent form, e.g. a stored 1E+3 shows as 1000;
            // a null bound leaves the field empty.
            amountFromEditText.setText(searchParams.fromTotalSum?.toPlainString())
            // The cursor goes to the end of the prefilled text.
            amountFromEditText.setSelection(amountFromEditText.length())
            amountToEditText.setText(searchParams.toTotalSum?.toPlainString())
            amountToEditText.setSelection(amountToEditText.length())

            searchButton.onClick {
                hideKeyboard(this@PostingSearchFragment)
                // Old errors are cleared first, so only errors from this attempt stay on screen.
                amountFromInputLayout.error = null
                amountToInputLayout.error = null
                // Blank input reaches the view model as an empty string, which it turns into no
                // bound once validation passes.
                viewModel.search(
                    amountFromEditText.editableText.trim().toString(),
                    amountToEditText.editableText.trim().toString(),
                    searchParams
                )
            }

            // Cancel drops the amount filter: the list goes back to the period alone.
            cancelButton.onClick {
                (parentFragment as? Listener)?.onRefresh()
                dismissDialog()
            }

            // A Search effect reports the new params and closes the dialog. A field error lands
            // under the matching input. A message is shown without closing.
            viewModel.searchEffectsLiveData.observe(viewLifecycleOwner) { effect ->
                if (effect != null) {
                    when (effect) {
                        is SearchEffect.Search -> {
                            (parentFragment as? Listener)?.onSearchParamsChanged(effect.searchParam)
                            dismissDialog()
                        }
                        is SearchEffect.ShowFieldError -> {
                            // The view model sends a string resource id, which is resolved to text
                            // here.
                            val message = getString(effect.errorResId)
                            when (effect.field) {
                                PostingSearchViewModel.SearchField.AMOUNT_FROM -> amountFromInputLayout.error = message
                                PostingSearchViewModel.SearchField.AMOUNT_TO -> amountToInputLayout.error = message
                            }
                        }
                        is SearchEffect.ShowMessage -> showMessage(this@PostingSearchFragment, effect.errorMessage)
                    }.exhaustive
                }
            }

            // The not-found label follows noResults, which the view model resets to false at the
            // start of each search.
            viewModel.noResults.observe(viewLifecycleOwner) {
                if (it != null) {
                    notFoundTextView.visibility = if (it) View.VISIBLE else View.GONE
                }
            }

            // The progress view follows isLoading, which is set in the search's start and finish
            // hooks.
            viewModel.isLoading.observe(viewLifecycleOwner) {
                if (it != null) {
                    progressStateView.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * The same key is used by show() to store the params and by the delegate to read them
         * back.
         */
        private const val SEARCH_PARAMS_EXTRA = "SEARCH_PARAMS_EXTRA"

        fun show(searchParams: PostingSearch, fragmentManager: FragmentManager) {
            PostingSearchFragment().withArguments(
                SEARCH_PARAMS_EXTRA to searchParams
            ).show(fragmentManager, null)
        }
    }
}
