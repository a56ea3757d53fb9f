/*
 * Shows one write-off's details: header fields from the view model's writeOff and inventory, a row
 * list fed into an injected ContentAdapter, and one-off events shown as toasts or error dialogs.
 * The write-off id goes from create's arguments through a delegate into the view model's
 * parameters and later into PDF generation. The options menu offers a PDF export, whose dialog
 * answers through onFileSelected, and a sale item whose visibility follows saleEnabled. Observers
 * are bound to viewLifecycleOwner, so they are registered only once the view exists.
 */
package writeoffproduct.ui

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.language.AppLanguage
import app.util.Formatters
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatAmount
import app.util.orZero
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import app.util.prepareScale as withScale
import content.adapter.ContentAdapter
import app.recycler.RowType
import dialog.ErrorDialogFragment
import kz.soldanor.trinity.R
import app.ui.binding2.InventoryDetailBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pdfsave.dialog.PdfSaveDialogFragment
import java.util.Date
import kotlin.reflect.KProperty

class WriteOffProductFragment : BaseFragment(R.layout.fragment_write_off_product),
    PdfSaveDialogFragment.OnFileSelectedListener {

    companion object {
        fun create(writeoffId: String): WriteOffProductFragment {
            val fragment = WriteOffProductFragment()
            // This key must match the one read by the writeOffId delegate.
            return fragment.withArguments("WRITEOFF_ID_EXTRA" to writeoffId)
        }
    }

    // Reads the write-off id from the fragment arguments
    private val writeOffId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "WRITEOFF_ID_EXTRA"
        val value: Any? = thisRef.arguments?.get(key)
        // A missing argument passes this check, but the non-null cast below then throws, so the
        // fragment must be built through create.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    /**
     * The view model receives the id as a parameter, so the arguments must be set before viewModel
     * is first read.
     */
    private val viewModel: WriteOffProductViewModel by viewModel {
        parametersOf(writeOffId)
    }

    /**
     * Null when the host activity is not a DebtNavigator, and every call through listener is then
     * skipped.
     */
    private val listener: DebtNavigator? by lazy {
        activity as? DebtNavigator
    }

    private val binding: InventoryDetailBinding by viewBinding(InventoryDetailBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_write_off_product, menu)
        val saleItem = menu.findItem(R.id.action_sale)
        // The menu can be created more than once per view, so earlier observers are removed to
        // keep only one bound to the current saleItem.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner, Observer { visible ->
            visible?.let {
                // A null value leaves the item's visibility as it was.
                saleItem?.isVisible = it
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The chosen language and file location come back through onFileSelected.
            R.id.action_pdf -> PdfSaveDialogFragment.show("writeOff.pdf", childFragmentManager)
            R.id.action_sale -> listener?.setProgressVisible(false)
        }
        // Returns true for every item, including unknown ids, so no selection reaches other
        // handlers.
        return true
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)

        listener?.showError(getString(R.string.writeoff))

        setHasOptionsMenu(true)

        val adapter: ContentAdapter<RowType> = get()
        binding.recyclerView.adapter = adapter
        // Turning off change animations redraws updated rows in place without a crossfade.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.recyclerView.setHasFixedSize(true)

        viewModel.itemList.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                adapter.setItems(it)
                // The empty state shows only for an empty list; a null list changes nothing.
                binding.emptyStateView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        })

        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            event?.let {
                when (it) {
                    is WriteOffViewEvent.ShowMessage -> context?.showToast(
                        getString(it.messageResId, *it.formatArgs.toTypedArray())
                    )
                    is WriteOffViewEvent.ShowError -> activity?.supportFragmentManager?.run {
                        // The error dialog goes to the activity's fragment manager, so it stays
                        // visible after this screen is popped.
                        if (it.shouldCloseScreen) popBackStack()
                        ErrorDialogFragment.show(R.string.error, it.errorResId, fragmentManager = this)
                    }
                }.exhaustive
            }
        })

        viewModel.writeOff.observe(viewLifecycleOwner, Observer { writeOff ->
            writeOff?.let {
                binding.writeOffIdTextView.text = getString(R.string.writeoff_number, it.operationNumber)
                // A null total is shown as zero after scaling and formatting.
                binding.totalValueTextView.text = it.totalSum.orZero().withScale().formatAmount()
            }
        })

        viewModel.inventory.observe(viewLifecycleOwner, Observer { inventory ->
            inventory?.let {
                binding.inventoryIdTextView.text = getString(R.string.inventory_number_format, it.orderNumber)
                // Without a createDate the current time is shown instead of a stored date.
                binding.inventoryDateTextView.text =
                    getString(R.string.inventory_date_format, it.createDate?.run { Formatters.formatDateTime(this) } ?: Date().run { Formatters.formatDateTime(this) })
                // The inventory fields stay hidden until an inventory value arrives.
                binding.inventoryGroup.visibility = View.VISIBLE
            }
        })
    }

    override fun onFileSelected(language: AppLanguage, uri: Uri) {
        // Uses the same id that create put into the arguments.
        viewModel.generatePdf(writeOffId, language, uri)
    }
}
