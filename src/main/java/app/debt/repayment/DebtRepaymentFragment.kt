/*
 * Shows a debtor's debt repayments in a list under a header with the debtor's name and debt
 * amount. The debtor ID comes from the fragment arguments and is passed to the Koin-supplied view
 * model. The view model's debtor and items LiveData then fill the header and the list. The search
 * menu item opens DebtSearchDialogFragment. Results come back through DebtSearchListener, where
 * onSearchParamsChanged sets the query and onReset clears it. The sale item's visibility follows
 * saleEnabled.
 */
package app.debt.repayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.debt.model.DebtSearch
import app.debt.search.DebtNavigator
import app.util.PropertyDelegate
import app.util.formatWithUnit
import app.util.viewBinding
import app.util.withArguments
import content.adapter.ContentAdapter
import app.recycler.RowType
import debt.search.DebtSearchDialogFragment
import debt.search.DebtSearchDialogFragment.DebtSearchListener
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.DebtListBinding
import kz.soldanor.trinity.debt.model.DebtType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DebtRepaymentFragment : BaseFragment(R.layout.fragment_debt_repayment), DebtSearchListener {

    // Реализация DebtNavigator
    private val host: DebtNavigator? by lazy { activity as? DebtNavigator }

    // ID должника
    private val debtorIdArgument: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = DEBTOR_ID_EXTRA
        // Yields null when the fragment has no arguments bundle or the key is absent.
        val value = thisRef.arguments?.get(key)
        // Аргумент должен быть строкой
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        // A missing argument also throws here, because null cannot be cast to the non-null String
        // type.
        value as String
    }

    // Виртуальная модель списка задолженность
    private val viewModel: DebtRepaymentViewModel by viewModel { parametersOf(debtorIdArgument) }

    // ViewBinding
    private val binding: DebtListBinding by viewBinding(DebtListBinding::bind)

    /**
     * newInstance is the shown way to set DEBTOR_ID_EXTRA. A fragment built without it throws as
     * soon as viewModel first reads debtorIdArgument.
     */
    companion object {
        // Ключ аргумента с ID должника
        private const val DEBTOR_ID_EXTRA = "DEBTOR_ID_EXTRA"

        // Создание новой инстанции фрагмента
        fun newInstance(debtorId: String) = DebtRepaymentFragment().withArguments(DEBTOR_ID_EXTRA to debtorId)
    }

    /**
     * Изменение параметра поиска
     */
    override fun onSearchParamsChanged(query: DebtSearch) {
        // Reached through DebtSearchListener with the query edited in the search dialog.
        viewModel.setQuery(query)
    }

    /**
     * Создание меню фрагмента
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Инфялация меню на основе ресурса
        inflater.inflate(R.menu.menu_debt_repayment, menu)

        // Поиск элементов
        val createText = menu.findItem(R.id.action_sale)

        // Видимость пункта меню продажи
        viewModel.saleEnabled.observe(viewLifecycleOwner) { value ->
            value?.let { createText?.isVisible = it }
        }
    }

    /**
     * При выборе опции меню
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> {
                host?.setProgressVisible(true)
            }
            R.id.action_search -> {
                // With no query set yet, the dialog opens with a REPAYMENT search for this debtor,
                // so it always gets a non-null query.
                val query = viewModel.query.value ?: DebtSearch(debtorIdArgument, DebtType.REPAYMENT)
                // Дать команду отобразить окно параметров для поиска
                DebtSearchDialogFragment.show(query, childFragmentManager)
            }
        }
        // Returns true for every item, including unmatched IDs, so every selection is reported as
        // handled.
        return true
    }

    /**
     * Сбросить параметры.
     */
    override fun onReset() {
        // The other DebtSearchListener callback; it drops the query instead of replacing it.
        viewModel.clearQuery()
    }

    /**
     * Создание представления.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.view_debt_repayments))

        // Отображается пункт меню для части
        setHasOptionsMenu(true)

        // Настройка списка
        val recyclerView = binding.recyclerView

        // Для контейнера списка.
        val adapter: ContentAdapter<RowType> = get()
        // The adapter comes from Koin and is filled only by the items observer below.
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        viewModel.debtor.observe(viewLifecycleOwner) {
            it?.let { debtor ->
                binding.fioTextView.text = debtor.name
                binding.debtTextView.text = debtor.debtAmount.formatWithUnit()
            }
        }

        // Наблюдение за списком значений задолженности
        viewModel.items.observe(viewLifecycleOwner) { items ->
            items?.let {
                // Замена данных в списке задолженности
                adapter.setItems(items)
                // The list and the empty placeholder always have opposite visibility. For example,
                // an empty list hides recyclerView and shows emptyStateView.
                binding.recyclerView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

                // Если список пуст, покажите placeholder
                binding.emptyStateView.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE

                // Остановить анимацию эффекта загрузки
                binding.shimmer.stopShimmer()
                // The shimmer stops on the first non-null list, even an empty one.
                binding.shimmer.visibility = View.GONE
            }
        }

    }
}
