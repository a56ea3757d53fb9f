/*
 * Shows the product positions of one acceptance, chosen by the id and read-only flag in its
 * arguments, and passes user actions on to AcceptanceProductViewModel. The view model is built
 * from those two arguments. onViewCreated observes its LiveData to fill the list, the totals, the
 * paid amount and the progress view, and turns each event into a dialog, a toast or a navigation
 * step. A child SearchItemsFragment in searchGoodsFrameLayout supplies products, and the toolbar
 * search box forwards its text to it. The pay menu item is kept in a field because its visibility
 * depends on both the inflated menu and the loaded acceptance, which can arrive in either order.
 */
package acceptance4

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.acceptance.viewmodel.EditProductDialog
import app.base.BaseFragment
import app.data.KeypadKey
import app.debt.search.DebtNavigator
import app.excise.ExciseDialog
import app.language.AppLanguage
import app.product.search.SearchProduct
import app.search.items.SearchItemsFragment
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatWithUnit
import app.util.orZeroScaled
import app.util.replaceFragment
import app.util.setClickListener
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import acceptance.model.AcceptanceProductPosition
import acceptancepayment.ui.PaymentDialogFragment
import content.adapter.ContentAdapter
import app.recycler.RowType
import dialog.ErrorDialogFragment
import dialog.QuestionDialogFragment
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import app.ui.binding2.PaymentListBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pdfsave.dialog.PdfSaveDialogFragment
import java.math.BigDecimal
import kotlin.reflect.KProperty

internal class AcceptanceProductFragment :
    BaseFragment(R.layout.fragment_acceptance_product),
    EditProductDialog.Listener,
    QuestionDialogFragment.Listener,
    PdfSaveDialogFragment.OnFileSelectedListener,
    SearchItemsFragment.NumpadHost,
    PaymentDialogFragment.Listener {

    /**
     * Null when the activity does not implement DebtNavigator, and then every call through it is
     * skipped; lazy, so the cast is done on first use rather than at construction.
     */
    private val hostCallback: DebtNavigator? by lazy { activity as? DebtNavigator }

    private val binding: PaymentListBinding by viewBinding(PaymentListBinding::bind)

    /**
     * A value of another type throws ClassCastException, and a missing value fails on the cast to
     * a non-null String, so the fragment must be created through newInstance.
     */
    private val acceptanceIdArg: String by PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val key = ACCEPTANCE_ID_EXTRA
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }
    /**
     * Same checks as the id: a missing or non-Boolean argument fails here.
     */
    private val isReadOnlyArg: Boolean by PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val key = IS_READ_ONLY_EXTRA
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Boolean
    }

    /**
     * Both arguments go into the view model's parameters, so they must be present before the view
     * model is first accessed.
     */
    private val viewModel: AcceptanceProductViewModel by viewModel {
        parametersOf(acceptanceIdArg, isReadOnlyArg)
    }

    /**
     * Stays null until onCreateOptionsMenu runs; until then updatePayMenuVisibility does nothing.
     */
    private var actionPayItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Editable mode shows the running total and read-only mode shows the paid amount, so
        // exactly one of the two groups is visible.
        binding.amountGroup.isVisible = !isReadOnlyArg
        binding.paidGroup.isVisible = isReadOnlyArg

        // In read-only mode the search frame is hidden, though the child search fragment below is
        // still created.
        binding.searchGoodsFrameLayout.isVisible = !isReadOnlyArg

        binding.saveFloatingActionButton?.setClickListener {
            viewModel.validateSave()
        }

        val contentAdapter = get<ContentAdapter<RowType>>()

        binding.recyclerView.apply {
            adapter = contentAdapter

            if (isReadOnlyArg) {
                setBackgroundColor(Color.WHITE)
            }
        }

        // Adds the search fragment only when none is attached, so after recreation the one
        // restored by childFragmentManager is reused instead of stacking a second.
        if (findSearchFragment() == null) {
            childFragmentManager.replaceFragment(
                R.id.searchGoodsFrameLayout,
                SearchItemsFragment.create(
                    requestType = SearchProductRequestType.ACCEPTANCE
                ),
                addToBackStack = false
            )
        }
        // Null emissions are ignored. The save button appears only with at least one position and
        // editing allowed; an empty list shows the empty state and hides the button.
        viewModel.products.observe(viewLifecycleOwner) {
            it ?: return@observe

            contentAdapter.setItems(it)
            binding.emptyStateView.isVisible = it.isEmpty()
            binding.saveFloatingActionButton?.isVisible = it.isNotEmpty() && !isReadOnlyArg
        }

        viewModel.totalAmount.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.amountValue.setText(it.formatWithUnit())
        }

        // Calling exhaustive on the when makes it an expression, which the compiler accepts only
        // when every ViewState case is covered.
        viewModel.events.observe(viewLifecycleOwner) {
            it ?: return@observe

            when (it) {
                is ViewState.Idle -> activity?.onBackPressed()
                is ViewState.Dismiss -> ExciseDialog.show(childFragmentManager)
                is ViewState.PdfGenerate -> context?.let { ctx ->
                    ctx.showToast(getString(it.errorResId))
                }
                is ViewState.ShowMessage -> context?.let { ctx ->
                    ctx.showToast(getString(it.messageResId, *it.formatArgs.toTypedArray()))
                }
                is ViewState.ShowError -> {
                    // Error dialogs go on the activity's fragment manager. When the screen must
                    // close, the top back-stack entry is popped first, so the dialog is added
                    // after the pop.
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        if (it.shouldCloseScreen) {
                            fragmentManager.popBackStackImmediate()
                        }
                        ErrorDialogFragment.show(
                            titleResId = R.string.error,
                            contentResId = it.errorResId,
                            fragmentManager = fragmentManager
                        )
                    }
                }
                is ViewState.Success -> QuestionDialogFragment.newInstance(
                    childFragmentManager,
                    R.string.rasshit_acceptance_question_title,
                    R.string.rasshit,
                    R.string.rasshit_acceptance_question_content
                )
                is ViewState.ShowEditProductDialog -> {
                    EditProductDialog.show(
                        childFragmentManager,
                        it.acceptanceProductPosition,
                        it.isReadOnly
                    )
                }
                is ViewState.Loading -> {
                    showSuccessDialog()
                }
            }.exhaustive
        }

        // Refreshes the pay item here too, covering the case where the menu was inflated before
        // the acceptance loaded.
        viewModel.acceptance.observe(viewLifecycleOwner) {
            it ?: return@observe

            hostCallback?.showError(
                getString(
                    if (isReadOnlyArg) R.string.acceptance_product_title else R.string.rasshitie_acceptance,
                    it.acceptance.acceptanceNumber
                )
            )

            binding.acceptanceAmountValue.setText(it.acceptance.amount.formatWithUnit())

            updatePayMenuVisibility()
        }

        // Null values are not skipped here but passed to orZeroScaled before formatting.
        viewModel.paymentAmount.observe(viewLifecycleOwner) {
            binding.paidValue.setText(it.orZeroScaled().formatWithUnit())
        }

        // The same loading value also gates menu actions in onOptionsItemSelected.
        viewModel.loading.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressStateView.isVisible = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)


        inflater.inflate(R.menu.menu_acceptance_product, menu)
        // Assumes the search item's action view is a SearchView; any other view type throws here.
        val searchEditText = menu.findItem(R.id.search).actionView as SearchView

        searchEditText.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Every text change is forwarded to the child search fragment, and returning true
            // marks it handled; submit returns false and keeps the default behaviour.
            override fun onQueryTextChange(newText: String?): Boolean {
                findSearchFragment()?.setSearchQuery(newText.orEmpty())
                return true
            }
        })

        val saleMenuItem: MenuItem? = menu.findItem(R.id.action_sale)

        // The menu can be created more than once for the same view, so earlier observers are
        // removed first and only the current saleMenuItem is updated.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner) {
            it ?: return@observe
            saleMenuItem?.isVisible = it
        }

        actionPayItem = menu.findItem(R.id.action_pay)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // PDF export is offered only in read-only mode, and product search only in editable mode.
        menu.findItem(R.id.action_pdf).isVisible = isReadOnlyArg
        menu.findItem(R.id.search).isVisible = !isReadOnlyArg

        updatePayMenuVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu actions only run once loading is known to be finished
        if (viewModel.loading.value != false) {
            // A null value, before any loading state is emitted, blocks actions just like true;
            // the click is still reported as handled.
            return true
        }

        when (item.itemId) {
            R.id.action_pdf -> {
                val title = "acceptance".orEmpty() + ".pdf"
                PdfSaveDialogFragment.show(title, childFragmentManager)
            }
            R.id.action_sale -> {
                hostCallback?.setProgressVisible(true)
            }
            R.id.action_pay -> {
                PaymentDialogFragment.show(childFragmentManager, acceptanceIdArg)
            }
            else -> Unit
        }

        return true
    }

    override fun onBackAction() {
        activity?.onBackPressed()
    }

    /**
     * ENTER starts the same save validation as the save button; keys other than NEGATIVE and ENTER
     * are ignored.
     */
    override fun onNumpadCommand(command: KeypadKey) {
        when (command) {
            KeypadKey.NEGATIVE -> activity?.onBackPressed()

            KeypadKey.ENTER -> viewModel.validateSave()

            else -> Unit
        }
    }

    override fun onQuantityConfirmed(searchProduct: SearchProduct, quantity: BigDecimal?) {
        viewModel.addProduct(searchProduct.catalogProductDetail)
    }

    /**
     * The only QuestionDialogFragment shown here is the save question, so a positive answer
     * confirms the save; the payload is not used.
     */
    override fun onPositiveClick(payload: Any?) {
        viewModel.confirmSave()
    }

    /**
     * Generates the PDF for this acceptance in the chosen language and writes it to the uri picked
     * in the save dialog.
     */
    override fun onFileSelected(language: AppLanguage, uri: Uri) {
        viewModel.generatePdf(acceptanceIdArg, language, uri)
    }

    /**
     * Products chosen in the child search fragment are added to the acceptance.
     */
    override fun onProductSelected(searchProduct: SearchProduct) {
        viewModel.addProduct(searchProduct.catalogProductDetail)
    }

    override fun onAcceptanceIdPicked(id: String) {
        viewModel.removeProduct(id)
    }

    override fun onAcceptanceProductSelected(acceptanceProduct: AcceptanceProductPosition) {
        viewModel.replaceProduct(acceptanceProduct)
    }

    companion object {

        private const val ACCEPTANCE_ID_EXTRA = "ACCEPTANCE_ID_EXTRA"
        private const val IS_READ_ONLY_EXTRA = "IS_READ_ONLY_EXTRA"

        /**
         * Stores both values under the keys the property delegates read back.
         */
        fun newInstance(
            acceptanceId: String,
            isReadOnly: Boolean
        ) = AcceptanceProductFragment().withArguments(
            ACCEPTANCE_ID_EXTRA to acceptanceId,
            IS_READ_ONLY_EXTRA to isReadOnly
        )
    }

    /**
     * Null before the child fragment is added, or if the container holds another fragment type.
     */
    private fun findSearchFragment(): SearchItemsFragment? {
        return childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchItemsFragment
    }

    /**
     * Emphasises the total in the message by searching for its formatted text. If the message does
     * not contain that text literally, indexOf gives -1 and no dialog appears. For a message of 20
     * characters holding a 6-character amount at index 10, both spans cover indexes 10 to 16.
     */
    private fun showSuccessDialog() {
        // Treats a total that was never emitted as zero.
        val totalAmount = viewModel.totalAmount.value ?: BigDecimal.ZERO
        val amountFormatted = totalAmount.formatWithUnit()
        val message = getString(
            R.string.acceptance_finished_success_content,
            amountFormatted
        )
        val spannable = SpannableString(message)

        val start = message.indexOf(amountFormatted)
        if (start != -1) {
            spannable.setSpan(
                RelativeSizeSpan(2.5f),
                start,
                start + amountFormatted.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                android.text.style.StyleSpan(Typeface.BOLD),
                start,
                start + amountFormatted.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Pops the top back-stack entry, then shows the result dialog on the activity's
            // fragment manager.
            activity?.supportFragmentManager?.let {
                it.popBackStackImmediate()
                ErrorDialogFragment.show(
                    titleResId = R.string.acceptance_finished_success_title,
                    content = spannable,
                    gravity = Gravity.CENTER,
                    fragmentManager = it
                )
            }
        }
    }

    /**
     * Pay is visible only for a CONSIGNMENT acceptance whose status is not PAID. A PAID
     * consignment, any other type, or no loaded acceptance hides it.
     */
    private fun updatePayMenuVisibility() {
        actionPayItem?.isVisible = viewModel.acceptance.value?.acceptance?.let {
            it.paymentStatus != PaymentStatus.PAID &&
                it.type == AcceptanceType.CONSIGNMENT
        } ?: false
    }

}
