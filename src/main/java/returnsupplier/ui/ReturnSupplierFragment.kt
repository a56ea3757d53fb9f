/*
 * Shows returns to suppliers for the current warehouse, filtered by a date spinner and a search
 * dialog, and turns view model events into messages or navigation. The spinner selection sets the
 * query period. The search dialog replaces the search parameters, and cancelling it resets them.
 * The view model then recomputes returns, which fill the list. Navigation goes through the host
 * activity only when it is a DebtNavigator; otherwise those calls do nothing.
 */
package returnsupplier.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.DateRangeItem
import app.debt.search.DebtNavigator
import kz.soldanor.trinity.R
import app.ui.binding2.DateListBinding
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import app.returnsupplierproduct.ReturnSupplierProductFragment
import app.util.exhaustive
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import app.util.viewDpToPx
import acceptance4.AcceptanceProductFragment
import content.adapter.ContentAdapter
import app.recycler.RowType
import decoration.SpacingItemDecoration
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import returnsuppliersearch.ui.ReturnSupplierSearchDialog

class ReturnSupplierFragment : BaseFragment(R.layout.fragment_return_supplier),
	ReturnSupplierSearchDialog.ResultListener {

	/**
	 * Null when the host activity is not a DebtNavigator, and every call made through it is then
	 * skipped.
	 */
	private val activityCallbacks by lazy { activity as? DebtNavigator }
	private val viewModel by viewModel<ReturnSupplierViewModel>()
	private val binding by viewBinding(DateListBinding::bind)

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.menu_return_supplier, menu)
		val button = menu.findItem(R.id.action_sale)
		// The menu can be created again for the same view, so old observers are dropped first;
		// only one observer then toggles the current menu item.
		viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
		viewModel.saleEnabled.observe(viewLifecycleOwner, Observer {
			if (it != null) button?.isVisible = it
		})
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_sale -> {
				activityCallbacks?.setProgressVisible(true)
			}
			R.id.search -> {
				val result = viewModel.query.value
				// The query exists only after the first spinner selection, so before that the
				// search item does nothing. The dialog starts from the current search parameters.
				if (result != null) ReturnSupplierSearchDialog.show(result.params, childFragmentManager)
			}
		}
		return true
	}

	/**
	 * Cancelling the dialog drops the search and restores the full list of periods in the spinner.
	 */
	override fun onCancel() = viewModel.resetQuery()

	override fun onSearchResult(query: ReturnSupplierSearch) {
		viewModel.applySearch(query)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		activityCallbacks?.showError(getString(R.string.menu_return_supplier))
		setHasOptionsMenu(true)
		binding.floatingActionButton.onClick { viewModel.create() }
		val dateSpinnerAdapter =
			ArrayAdapter<DateRangeItem>(requireContext(), R.layout.item_date_range_new)
		dateSpinnerAdapter.setDropDownViewResource(R.layout.item_date_range_dropdown)
		binding.dateSpinner.adapter = dateSpinnerAdapter
		binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onNothingSelected(parent: AdapterView<*>?) {
			}

			// Each selection becomes the query period, and the first selection also creates the
			// query that the list depends on.
			override fun onItemSelected(
				parent: AdapterView<*>?,
				view: View?,
				position: Int,
				id: Long
			) {
				(binding.dateSpinner.selectedItem as? DateRangeItem)
					?.let { viewModel.selectDateRange(it.dateRange) }
			}

		}
		// The adapter instance is resolved from Koin.
		val returnSupplierAdapter = get<ContentAdapter<RowType>>()
		binding.recyclerView.adapter = returnSupplierAdapter
		// Change animations are off, so rows updated in place are redrawn without a cross-fade.
		binding.recyclerView.itemAnimator =
			DefaultItemAnimator().apply { supportsChangeAnimations = false }
		binding.recyclerView.setHasFixedSize(true)
		// 16 dp is converted to pixels and used as the spacing between rows.
		val paddingPx = binding.recyclerView.viewDpToPx(16)
		binding.recyclerView.addItemDecoration(SpacingItemDecoration(paddingPx))
		viewModel.uiEvents.observe(viewLifecycleOwner, Observer {
			if (it != null) {
				when (it) {
					is ReturnSupplierScreen.ShowMessage -> showMessage(this, it.errorResId)
					is ReturnSupplierScreen.ReturnSupplierProductScreen -> activityCallbacks?.navigate(
						ReturnSupplierProductFragment.newInstance(
							returnSupplierId = it.returnSupplierId,
							returnSupplierNumber = it.returnSupplierNumber,
							acceptanceId = it.acceptanceId,
							isReadOnly = it.isReadOnly
						), addToBackStack = true
					)
					is ReturnSupplierScreen.ShowAcceptanceScreen -> activityCallbacks?.navigate(
						AcceptanceProductFragment.newInstance(
							acceptanceId = it.acceptanceId,
							isReadOnly = true
						),
						addToBackStack = true
					)
				}.exhaustive
			}
		})
		viewModel.dateRanges.observe(viewLifecycleOwner, Observer {
			if (it != null) {
				// Entries are replaced, not appended. Each label is the date_range string filled
				// with the range's from and to dates.
				dateSpinnerAdapter.clear()
				dateSpinnerAdapter.addAll(
					it.map { dateRange ->
						DateRangeItem(
							getString(R.string.date_range, dateRange.fromDate, dateRange.toDate),
							dateRange
						)
					})
			}
		})
		viewModel.returns.observe(viewLifecycleOwner, Observer {
			if (it != null) {
				returnSupplierAdapter.setItems(it)
				// Exactly one of the list and the empty state is shown. An empty result, such as
				// when no warehouse is set, shows the empty state.
				binding.recyclerView.isGone = it.isEmpty()
				binding.emptyStateView.isVisible = it.isEmpty()
			}
		})
	}
}
