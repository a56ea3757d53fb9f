/*
 * Shows the list of debtors and turns view-model events into screen changes. Search queries from
 * DebtorSearchDialog reach the view model through the listener methods. onViewCreated attaches
 * observers for the list and for navigation, then calls viewModel.onViewCreated. The options menu
 * separately observes whether the sale action is visible. Navigation goes through the host
 * activity only when that activity is a DebtNavigator.
 */
package debtor.navigation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.BaseFragment
import content.adapter.ContentAdapter
import app.recycler.RowType
import app.debtor.editor.DebtorEditFragment
import debtor.search.DebtorSearchDialog
import kz.soldanor.trinity.R
import app.ui.binding2.ListStateBinding
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch
import app.debt.search.DebtNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import debt.payment.ui.DebtPaymentFragment
import app.debt.repayment.DebtRepaymentFragment
import app.util.exhaustive
import app.util.onClick
import app.util.showError
import app.util.viewBinding

/**
 * Фрагмент для отображения списка должников
 */
class DebtorFragment : BaseFragment(R.layout.fragment_debtor),
    DebtorSearchDialog.DebtorSearchListener {
    /**
     * Resolved on first access, after the fragment is attached. The safe cast gives null when the
     * activity is not a DebtNavigator, and every navigator?. call is then skipped.
     */
    private val navigatorLazy = lazy {
        activity as? DebtNavigator
    }

    private val navigator by navigatorLazy

    private val viewModelLazy =
        viewModel<DebtorViewModel>()

    private val bindingDelegate =
        viewBinding(ListStateBinding::bind)

    private val binding by bindingDelegate

    private val viewModel: DebtorViewModel by viewModelLazy

    /**
     * Called by the search dialog on reset; clears the query held by the view model.
     */
    override fun onReset() {
        viewModel.clearSearch()
    }

    /**
     * Receives the query submitted in DebtorSearchDialog and hands it to the view model.
     */
    override fun onSearchSubmitted(query: DebtorSearch) {
        viewModel.submitSearch(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Подключаем меню
        setHasOptionsMenu(true)
        navigator?.showError(getString(R.string.menu_debtors))
        // Обработчик на кнопку добавления должника
        binding.floatingActionButton.onClick {
            viewModel.checkCreatePermission()
        }
        // Список должников
        val adapter: ContentAdapter<RowType> = get()
        binding.recyclerView.apply {
            this.adapter = adapter
            setHasFixedSize(true)
        }
        // Null emissions are ignored. A list of 0 items shows the empty state and hides the
        // recycler; 3 items do the reverse. Either way the shimmer placeholder is stopped and
        // hidden.
        viewModel.items
            .observe(viewLifecycleOwner) { list ->
                list?.let { adapterList ->
                    adapter.setItems(adapterList)
                    binding.recyclerView.isVisible = adapterList.isNotEmpty()
                    binding.emptyStateView.isVisible = adapterList.isEmpty()
                    binding.shimmer.stopShimmer()
                    binding.shimmer.isGone = true
                }
            }
        // The when is used as an expression via exhaustive, so each DebtorNavigation subtype must
        // have a branch here.
        viewModel.state
            .observe(viewLifecycleOwner) { navigation ->
                navigation?.let { state ->
                    when (state) {
                        is DebtorNavigation.ShowErrorMessage -> showError(state.errorMessage)
                        is DebtorNavigation.Back -> navigator?.goBack()
                        is DebtorNavigation.Close -> navigator?.navigate(DebtorEditFragment.newInstance(), true)
                        is DebtorNavigation.ShowEditDebtorScreen -> navigator?.navigate(DebtorEditFragment.newInstance(state.debtorId), true)
                        is DebtorNavigation.ShowDebtorRepayments -> navigator?.navigate(DebtRepaymentFragment.newInstance(state.debtorId), true)
                        is DebtorNavigation.ShowDebtorPayments -> navigator?.navigate(DebtPaymentFragment.newInstance(state.debtorId), true)
                    }.exhaustive
                }
            }
        // Called only after both observers are attached, so data and navigation produced in
        // response are observed.
        viewModel.onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_debtor, menu)
        val saleItem = menu.findItem(R.id.action_sale)
        // Existing observers are removed first, so a recreated menu does not stack observers that
        // still hold an older MenuItem. A null value leaves the item's visibility unchanged.
        viewModel.isSaleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.isSaleEnabled.observe(viewLifecycleOwner) { isEnabled ->
            // Отображение кнопки оформления продажи
            isEnabled?.let { enabled ->
                saleItem?.isVisible = enabled
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Opens the dialog with the current query, or a default DebtorSearch when none is
                // set.
                val search = viewModel.searchQuery.value ?: DebtorSearch()
                DebtorSearchDialog.show(search, childFragmentManager)
            }

            R.id.action_sale -> navigator?.setProgressVisible(true)
        }

        // Returns true for every id, including unhandled ones, so no menu event passes further.
        return true
    }

    companion object {
        /**
         * Full class name, exposed through getTag.
         */
        private val TAG = DebtorFragment::class.getFullName()

        /**
         * Создаёт новый фрагмент
         * @return экземпляр [DebtorFragment]
         */
        fun create() = DebtorFragment()

        /**
         * @return тег фрагмента
         */
        fun getTag() = TAG
    }
}
