package app.dialog

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.util.exhaustive
import app.util.setSafeOnClickListener
import app.util.showMessage
import app.util.viewBinding
import app.recycler.RowType
import centralclassifier.ui.create.CreateCentralClassifierFragment
import content.adapter.ContentListAdapter
import dialog.QuestionDialogFragment
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentCentralClassifiersBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts a list of central classifiers and acts as the Listener that receives the delete
 * confirmation from the question dialog it opens.
 */
class CentralClassifiersFragment : BaseFragment(R.layout.fragment_central_classifiers),
    QuestionDialogFragment.Listener {

    private val binding by viewBinding(FragmentCentralClassifiersBinding::bind)
    private val viewModel: CentralClassifiersViewModel by viewModel()
    /**
     * Resolved once on first use and cached; null when the activity does not implement
     * DebtNavigator, and then every host call below does nothing.
     */
    private val host: DebtNavigator? by lazy { activity as? DebtNavigator }

    override fun onCreateOptionsMenu(
        menu: Menu, inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_central_classifier, menu)
        val saleMenuItem = menu.findItem(R.id.action_sale)
        // The sale item is only shown or hidden once the view model emits a non-null value; until
        // then it keeps the visibility it was inflated with.
        viewModel.getSaleEnabledLiveData().observe(viewLifecycleOwner) { enabled ->
            enabled?.let { saleMenuItem?.isVisible = it }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> host?.setProgressVisible(true)
        }
        // Returns true for every item, including ones not matched above.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.menu_central_classifier))
        // Needed so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true)

        binding.addButton.setSafeOnClickListener { viewModel.onAddClicked() }
        val adapter: ContentListAdapter<RowType> = get()
        binding.recyclerView.adapter = adapter

        // Null emissions are ignored, so the progress view keeps its last visibility.
        viewModel.getDeleteInProgressStateLiveData().observe(viewLifecycleOwner) { show ->
            show?.let { binding.progressStateView.visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewModel.getItemsLiveData().observe(viewLifecycleOwner) { items ->
            items?.let {
                adapter.submitList(it)
                // The empty-state view is shown only when a non-null list with zero rows arrives,
                // for example after the last item is deleted.
                binding.emptyStateView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Each event runs once per emission; a null event is skipped.
        viewModel.getActionsLiveData().observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // Calling exhaustive makes this when an expression, so the compiler requires every
                // DialogEvent case to be handled. The delete dialog carries the item's externalId
                // as its payload, which comes back in onPositiveClick.
                when (event) {
                    is DialogEvent.ShowMessage -> showMessage(this, event.errorMessage)
                    is DialogEvent.Dismiss -> host?.navigate(CreateCentralClassifierFragment.newInstance(), true)
                    is DialogEvent.ShowEditScreen -> host?.navigate(
                        CreateCentralClassifierFragment.newInstance(event.externalId, true),
                        true
                    )
                    is DialogEvent.ShowDeleteDialog -> QuestionDialogFragment.newInstance(
                        fragmentManager = childFragmentManager,
                        titleResId = event.titleResId,
                        positiveButtonTitleResId = R.string.delete,
                        contentResId = event.contentResId,
                        payload = event.externalId
                    )
                }.exhaustive
            }
        }
    }

    /**
     * Only a String payload triggers deletion; any other payload or null is ignored.
     */
    override fun onPositiveClick(payload: Any?) {
        (payload as? String)?.let { viewModel.deleteCentralClassifier(it) }
    }

    companion object {
        fun create() = CentralClassifiersFragment()
    }
}
