/*
 * Shows a search dialog over classifier rows: text typed into the field goes to the view model,
 * which produces paged rows for the list and one-off state events. The dialog reacts to those
 * events by closing, hiding the keyboard, or handing a chosen classifier to its parent fragment
 * before closing. Toolbar navigation is left to the view model, which decides between going up a
 * level and closing.
 */
package app.lordenix.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseDialogFragment
import app.util.exhaustive
import app.util.hideKeyboard
import app.util.onClick
import app.util.viewBinding
import app.recycler.RowType
import content.adapter.ContentListAdapter
import kz.soldanor.trinity.R
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import app.ui.binding2.SearchBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

class SearchDialogFragment : BaseDialogFragment(R.layout.dialog_search_central_classifier) {

    private val binding : SearchBinding by viewBinding(SearchBinding::bind)
    private val viewModel: SearchViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // The navigation icon does not close the dialog directly; the view model either
            // returns to the previous level or emits Dismiss when there is none.
            toolbar.setNavigationOnClickListener {
                viewModel.navigateBack()
            }

            with(searchEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        //do nothing
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        //do nothing
                    }
                    // Every edit, including clearing the field, is forwarded; a null Editable
                    // becomes an empty query, which the view model treats as the top level.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.updateQuery(s?.toString().orEmpty())
                    }
                })
            }

            cancelButton.onClick {
                dismiss()
            }

            // The adapter is taken from the Koin container rather than constructed here.
            val listAdapter = getKoin().get<ContentListAdapter<RowType>>()
            recyclerView.adapter = listAdapter
            // Change animations are turned off so rows replaced in place are not cross-faded.
            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }

            // Both observers are tied to the view lifecycle, so they stop when the dialog's view
            // is destroyed.
            viewModel.items.observe(viewLifecycleOwner) {
                if (it != null) {
                    listAdapter.submitList(it)
                }
            }

            viewModel.state.observe(viewLifecycleOwner) {
                if (it != null) {
                    when(it) {
                        SearchState.Dismiss -> {
                            dismiss()
                        }
                        // ClearText is posted on every row click, before drilling in or selecting,
                        // so the keyboard hides either way; the typed text itself is left
                        // untouched.
                        SearchState.ClearText -> {
                            searchEditText.hideKeyboard()
                        }
                        is SearchState.Success -> {
                            (parentFragment as? OnClassifierSelectedListener)?.onClassifierSelected(it.centralClassifier)
                            // The selection is delivered only when the parent fragment implements
                            // the listener; otherwise the dialog still closes with nothing
                            // reported.
                            dismiss()
                        }
                    }.exhaustive
                }
            }
        }
    }

    /**
     * Implemented by the fragment hosting this dialog to receive the classifier picked on a row
     * without children.
     */
    interface OnClassifierSelectedListener {
        fun onClassifierSelected(s : CentralClassifier)
    }

    companion object {
        /**
         * Shows a new instance, using the class's full name as the fragment tag.
         */
        fun show(fragmentManager : FragmentManager) {
            SearchDialogFragment().show(fragmentManager, SearchDialogFragment::class.getFullName())
        }
    }
}
