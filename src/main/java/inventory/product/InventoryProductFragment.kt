/*
 * Shows the rows of one inventory in a list, with its fact, accounting and deviation totals and an
 * options menu. newInstance stores the inventory id in the arguments, and the id is read back
 * lazily and passed to the view model as a Koin parameter. onViewCreated sets up the list and
 * observes the view model's LiveData for loading state, title, rows, totals and one-off actions.
 * Actions become messages or navigation through the hosting activity. Menu items start view model
 * loads, open a PDF save dialog or show the host's progress, and the chosen file comes back
 * through onFileSelected.
 */
package inventory.product

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.language.AppLanguage
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatWithUnit
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import app.recycler.RowType
import content.adapter.ContentAdapter
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.FactsListBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pdfsave.dialog.PdfSaveDialogFragment
import postingproduct.PostingProductFragment
import writeoffproduct.ui.WriteOffProductFragment

class InventoryProductFragment :
    BaseFragment(R.layout.fragment_inventory_product),
    PdfSaveDialogFragment.OnFileSelectedListener {

    companion object {

        private const val INVENTORY_ID_KEY = "INVENTORY_ID_EXTRA"

        /**
         * The id goes in under the same key the inventoryId delegate reads, so this factory is how
         * the fragment gets its id.
         */
        fun newInstance(inventoryId: String): InventoryProductFragment = InventoryProductFragment()
            .withArguments(INVENTORY_ID_KEY to inventoryId)

    }

    /**
     * Null when the activity does not implement DebtNavigator; every host call then does nothing.
     */
    private val host: DebtNavigator? by lazy { activity as? DebtNavigator }

    // Reads the inventory id from the fragment arguments, failing on a value of another type
    private val inventoryId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(INVENTORY_ID_KEY)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $INVENTORY_ID_KEY has different class type")
        }
        value as String
    }
    /**
     * The lambda runs when the view model is first created, so the arguments are read only then.
     */
    private val viewModel: InventoryProductViewModel by viewModel { parametersOf(inventoryId) }
    private val binding: FactsListBinding by viewBinding(FactsListBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_inventory_product, menu)
        val sale = menu.findItem(R.id.action_sale)
        // The menu can be inflated more than once per view, so this owner's earlier observers are
        // removed first to keep them from piling up.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner, Observer { visible ->
            visible?.let { sale?.isVisible = it }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The dialog lives in the child fragment manager, and this fragment implements its
            // listener at onFileSelected.
            R.id.action_pdf -> PdfSaveDialogFragment.show("inventory.pdf", childFragmentManager)
            R.id.related_posting -> viewModel.loadItems()
            R.id.related_charge -> viewModel.loadRelatedWriteOff()
            R.id.action_sale -> host?.setProgressVisible(true)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is enabled only here, after the view exists, because onCreateOptionsMenu needs
        // viewLifecycleOwner, which is unavailable before a view is created.
        setHasOptionsMenu(true)

        val adapter: ContentAdapter<RowType> = get()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        val animator = DefaultItemAnimator()
        // Without change animations, rows that are updated in place are redrawn directly rather
        // than cross-faded.
        animator.supportsChangeAnimations = false
        recyclerView.itemAnimator = animator

        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            loading?.let { binding.progressStateView.isVisible = it }
        })
        viewModel.inventory.observe(viewLifecycleOwner) {
            if (it != null) {
                host?.showError(getString(R.string.inventory_product_title, it.orderNumber))
            }
        }
        viewModel.itemRows.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.setItems(it)
                // When the rows are non-null but empty, the empty-state view is shown while the
                // adapter holds no items.
                binding.emptyStateView.isVisible = it.isEmpty()
            }
        }
        viewModel.total.observe(viewLifecycleOwner, Observer { total ->
            if (total != null) {
                binding.factSumValue.text = total.fact.formatWithUnit()
                binding.accountingSumValue.text = total.accounting.formatWithUnit()
                binding.deviationValue.text = total.deviation.formatWithUnit()
            }
        })
        viewModel.actions.observe(
            viewLifecycleOwner,
            Observer { action ->
                if (action != null) {
                    // There is no else branch, so the when is an expression that must cover every
                    // action type, and a new action type will not compile until it is handled
                    // here.
                    when (action) {
                        is InventoryProductAction.ShowMessage -> showMessage(action.message)
                        is InventoryProductAction.ShowRelatedPosting -> host?.navigate(
                            PostingProductFragment.newInstance(action.postingId),
                            addToBackStack = true
                        )
                        is InventoryProductAction.ShowRelatedWriteOff -> host?.navigate(
                            WriteOffProductFragment.create(action.writeOffId),
                            addToBackStack = true
                        )
                    }.exhaustive
                }
            }
        )
    }

    /**
     * Forwards the language and target uri chosen in the PDF dialog so the view model can write
     * the file.
     */
    override fun onFileSelected(language: AppLanguage, uri: Uri) {
        viewModel.generatePdf(language, uri)
    }

}
