/*
 * Shows a filterable list of acceptances and turns the view model's events into navigation,
 * dialogs or a fragment result. The view model, built with the isSelectable flag from the
 * arguments, drives the screen through LiveData: dates fills the period spinner, acceptances fills
 * the list and ends the loading shimmer, and eventsLiveData carries AcceptanceEvent commands. User
 * input flows back the other way: spinner picks call setPeriod, the search dialog calls
 * updateSearch or resetQuery, the floating button calls createAcceptance and a picked acceptance
 * calls createAcceptanceProducts. A ReturnSupplier event hands the chosen id back to the caller
 * and closes the screen.
 */
package acceptance.ui

import acceptance.event.AcceptancePickerDialog
import acceptance.ui2.AcceptanceSearchDialog
import acceptance4.AcceptanceProductFragment
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.setFragmentResult
import app.base.BaseFragment
import app.data.DateRange
import app.data.TitledValue
import app.debt.search.DebtNavigator
import app.util.PropertyDelegate
import app.util.fragmentViewBinding
import app.util.setOnClick
import app.util.showMessage
import app.util.viewDpToPx
import app.util.withArguments
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import content.adapter.ContentListAdapter
import app.recycler.RowType
import decoration.SpacingItemDecoration
import kz.soldanor.trinity.R
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch
import app.ui.binding2.FragmentAcceptanceBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AcceptanceFragment : BaseFragment(R.layout.fragment_acceptance),
        AcceptanceSearchDialog.Listener, AcceptancePickerDialog.Listener {

    /**
     * newInstance always stores this flag under IS_SELECTABLE_EXTRA, so the lookup finds a Boolean
     * rather than falling back to the null default.
     */
    private val selectableDelegate = PropertyDelegate(IsSelectableDelegate(IS_SELECTABLE_EXTRA, null))

    private val activityCallbacks by lazy { activity as? DebtNavigator }
    /**
     * Created on first access, when the arguments are already attached, and handed the
     * isSelectable flag through Koin's parametersOf.
     */
    private val viewModel by viewModel<AcceptanceViewModel> { parametersOf(isSelectable) }
    private val binding by fragmentViewBinding(FragmentAcceptanceBinding::bind)
    private val isSelectable: Boolean by selectableDelegate

    companion object {
        private const val IS_SELECTABLE_EXTRA = "IS_SELECTABLE_EXTRA"

        fun newInstance(isSelectable: Boolean = false): AcceptanceFragment {
            return AcceptanceFragment().withArguments(IS_SELECTABLE_EXTRA to isSelectable)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_acceptance, menu)

        // menuItem is null if the menu has no action_sale. Null visibility values are ignored.
        // Each menu inflation replaces the observer tied to the view lifecycle.
        viewModel.isSaleEnabledLiveData.removeObservers(viewLifecycleOwner)
        menu.findItem(R.id.action_sale).let { menuItem ->
            viewModel.isSaleEnabledLiveData.observe(viewLifecycleOwner, LambdaObserver {
                it ?: return@LambdaObserver
                menuItem?.isVisible = it
            })
        }
    }

    override fun onSearch(query: AcceptanceSearch) {
        viewModel.updateSearch(query)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                // With no query yet, no search dialog opens but the click still counts as handled.
                val query = viewModel.query.value ?: return true
                AcceptanceSearchDialog.show(query.params, childFragmentManager)
            }
            R.id.action_sale -> activityCallbacks?.setProgressVisible(true)
        }
        // Every item, matched or not, is reported as consumed.
        return true
    }

    override fun onReset() {
        viewModel.resetQuery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityCallbacks?.showError(getString(R.string.menu_acceptance))
        setHasOptionsMenu(true)

        val adapter = ArrayAdapter<TitledValue<DateRange?>>(requireContext(), R.layout.item_date_range_new)
        adapter.setDropDownViewResource(R.layout.item_date_range_dropdown)

        binding.dateSpinner.setAdapter(adapter)
        binding.dateSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null range stands for the "all" entry, so setPeriod(null) clears the period
                // filter.
                viewModel.setPeriod(adapter.getItem(position)?.data)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        val contentAdapter = get<ContentListAdapter<RowType>>()

        binding.recyclerView.apply {
            setAdapter(contentAdapter)
            setHasFixedSize(true)

            val sideMargin = viewDpToPx(16)
            addItemDecoration(SpacingItemDecoration(sideMargin))
        }

        binding.floatingActionButton.apply {
            setOnClick { viewModel.createAcceptance() }
            // In selectable mode the screen only picks an existing acceptance, so creating one is
            // hidden.
            setVisibility(if (isSelectable) View.GONE else View.VISIBLE)
        }

        viewModel.dates.observe(viewLifecycleOwner, LambdaObserver {
            it ?: return@LambdaObserver

            // Each dates emission rebuilds the whole spinner list, so old entries never linger.
            adapter.clear()
            adapter.addAll(it.map {
                // A null range is shown with the "all" label; a real range is formatted from its
                // from and to dates.
                val date = if (it != null) {
                    getString(R.string.date_range, it.fromDate, it.toDate) ?: getString(R.string.all)
                } else {
                    getString(R.string.all)
                }
                TitledValue(it, date)
            })

            if (it.isNotEmpty()) {
                // Restores the current period in the spinner: for dates [null, r1, r2] and period
                // r2 this picks 2, while a null period or one missing from the list falls back to
                // 0.
                val position = when (val period = viewModel.query.value?.period) {
                    null -> 0
                    else -> it.indexOf(period).takeIf { index -> index != -1 } ?: 0
                }
                // Passes false so the spinner jumps to the item without animating.
                binding.dateSpinner.setSelection(position, false)
            }
        })

        viewModel.acceptances.observe(viewLifecycleOwner, LambdaObserver {
            it ?: return@LambdaObserver
            contentAdapter.submitList(it)
            // An empty list swaps the recycler for the empty-state view.
            binding.recyclerView.setVisibility(if (it.isNotEmpty()) View.VISIBLE else View.GONE)
            binding.emptyStateView.setVisibility(if (it.isNotEmpty()) View.GONE else View.VISIBLE)

            // The first list emission ends the loading placeholder for good.
            binding.startShimmer.stopShimmer()
            binding.endShimmer.stopShimmer()

            binding.shimmerGroup.setVisibility(View.GONE)
        })

        viewModel.eventsLiveData.observe(viewLifecycleOwner, LambdaObserver {
            it ?: return@LambdaObserver

            when (it) {
                is AcceptanceEvent.ShowError -> {
                    showMessage(it.errorResId)
                }
                is AcceptanceEvent.ShowAcceptanceProductScreen -> {
                    (activityCallbacks ?: return@LambdaObserver)
                            .navigate(AcceptanceProductFragment.newInstance(it.acceptanceId, it.isReadOnly), true)
                }
                is AcceptanceEvent.Finish -> {
                    AcceptancePickerDialog.show(childFragmentManager)
                }
                is AcceptanceEvent.ReturnSupplier -> {
                    // The caller must listen on the same request key and read "KEY_ACCEPTANCE_ID";
                    // the result is set before going back so it is delivered as this screen
                    // closes.
                    val bundle = Bundle()
                    bundle.putString("KEY_ACCEPTANCE_ID", it.item.id)
                    setFragmentResult(
                            "REQUEST_KEY_SELECT_ACCEPTANCE",
                            bundle
                    )
                    activity?.onBackPressed()
                }
                is AcceptanceEvent.EditAcceptance -> {
                    // Skipped when the fragment has no context; inside run, it still refers to the
                    // event, so the yes button opens the picker for that acceptance id.
                    context?.run {
                        MaterialAlertDialogBuilder(this)
                                .setMessage(R.string.acceptance_edit_question)
                                .setNegativeButton(R.string.no, { dialog, which -> dialog.dismiss() })
                                .setPositiveButton(R.string.yes) { dialog, which ->
                                    AcceptancePickerDialog.show(childFragmentManager, it.acceptanceId)
                                    dialog.dismiss()
                                }
                                .show()
                    }
                }
            }
        })
    }

    /**
     * Reached from the picker opened by both the Finish and the EditAcceptance flows.
     */
    override fun onAcceptancePicked(acceptanceId: String) {
        viewModel.createAcceptanceProducts(acceptanceId)
    }
}
