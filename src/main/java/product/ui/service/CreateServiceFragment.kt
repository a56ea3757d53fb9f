/*
 * Drives a service form whose state lives in CreateServiceViewModel. The fragment forwards picks
 * and typed barcodes and renders measures, the classifier path, barcode rows, loading and events
 * from LiveData. In edit mode the loaded detail fills the text fields directly and hands measure,
 * classifier and barcodes back to the view model, so they reach the screen through the same
 * observers as a user's own choices. Saving builds one command from the trimmed text fields. Field
 * errors return as events mapped to the matching input layout, and a None event takes the screen
 * back.
 */
package product.ui.service

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.data.TitledValue
import app.debt.search.DebtNavigator
import app.lordenix.search.SearchDialogFragment
import app.recycler.RowType
import app.ui.binding2.ProductFormBinding
import app.util.exhaustive
import app.util.formatFixed
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import content.adapter.ContentAdapter
import kz.soldanor.trinity.R
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.measure.domain.model.Measure
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates a service catalog item, or edits the one named by [EXTRA_CATALOG_PRODUCT_ID] in edit
 * mode. Same form as a product, without the weight option.
 */
class CreateServiceFragment : BaseFragment(R.layout.fragment_create_service),
    SearchDialogFragment.OnClassifierSelectedListener {

    private val host by lazy { activity as? DebtNavigator }
    private val binding by viewBinding(ProductFormBinding::bind)
    /**
     * The id may be null for a new item, and the edit flag falls back to false when there are no
     * arguments.
     */
    private val viewModel: CreateServiceViewModel by viewModel {
        parametersOf(
            arguments?.getString(EXTRA_CATALOG_PRODUCT_ID),
            arguments?.getBoolean(EXTRA_IS_EDIT_MODE) ?: false
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_label_print_settings, menu)
    }

    /**
     * Only the save item acts, but every item reports true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            viewModel.save(
                CreateServiceViewModel.CreateCommand(
                    name = binding.nameInputEditText.text?.toString().orEmpty().trim(),
                    shortCode = binding.shortCodeInputEditText.text?.toString().orEmpty().trim(),
                    price = binding.priceInputEditText.text?.toString().orEmpty().trim()
                )
            )
        }
        return true
    }

    /**
     * Only the classifier's external id goes to the view model. The field text itself is set by
     * the selectedCentralClassifier observer.
     */
    override fun onClassifierSelected(s: CentralClassifier) {
        viewModel.selectClassifier(s.externalId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.create_catalog_item))
        setHasOptionsMenu(true)

        // Tapping the field opens the search dialog in the child fragment manager instead of
        // letting the user type.
        binding.centerClassifierAutoCompleteTextView.setOnClickListener {
            SearchDialogFragment.show(childFragmentManager)
        }

        val measureAdapter = ArrayAdapter<TitledValue<Measure>>(requireContext(), android.R.layout.simple_list_item_1)
        binding.measureAutoCompleteTextView.setAdapter(measureAdapter)
        // The adapter holds TitledValue entries, so the picked entry goes to the view model as it
        // is. getItem may yield null.
        binding.measureAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectMeasureItem(measureAdapter.getItem(position))
        }

        // Only the Done action adds the code and consumes the event. Other actions return false so
        // the default handling runs.
        binding.barcodeInputEditText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.addBarcode(textView.text?.toString().orEmpty().trim())
                true
            } else {
                false
            }
        }

        // The barcode adapter is obtained from Koin rather than built here.
        val barcodesAdapter: ContentAdapter<RowType> = get()
        binding.barcodesRecyclerView.adapter = barcodesAdapter

        // Cleared first so each emission replaces the measure list instead of appending to it.
        viewModel.measures.observe(viewLifecycleOwner) { items ->
            measureAdapter.clear()
            measureAdapter.addAll(items)
        }
        // Passing false keeps the dropdown from filtering or opening. A null measure empties the
        // field.
        viewModel.measure.observe(viewLifecycleOwner) { measure ->
            binding.measureAutoCompleteTextView.setText(measure?.displayName.orEmpty(), false)
        }
        viewModel.selectedCentralClassifier.observe(viewLifecycleOwner) { path ->
            binding.centerClassifierAutoCompleteTextView.setText(path, false)
        }
        viewModel.barcodeItems.observe(viewLifecycleOwner) { items ->
            barcodesAdapter.setItems(items)
            binding.addedBarcodesTextView.isVisible = items.isNotEmpty()
            // A successfully added code is cleared from the input.
            binding.barcodeInputEditText.text = null
        }
        // A null value counts as not loading.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressStateView.isVisible = loading == true
        }
        viewModel.catalogProductDetail.observe(viewLifecycleOwner) { detail ->
            detail ?: return@observe
            binding.nameInputEditText.setText(detail.catalogProduct.name)
            binding.shortCodeInputEditText.setText(detail.catalogProduct.shortCode)
            // The price comes from the first price list entry. Without one, the field is empty.
            binding.priceInputEditText.setText(detail.priceListItems.firstOrNull()?.amount?.formatFixed().orEmpty())
            // Routed through the view model rather than set on the views, so its observers render
            // these values.
            viewModel.selectMeasure(detail.measure)
            viewModel.selectClassifier(detail.catalogProduct.lordeNixId)
            viewModel.replaceBarcodes(detail.barcodes)
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            when (event) {
                // Sent after a successful save.
                is UiEvent.None -> host?.goBack()
                is UiEvent.ShowMessage -> context?.showToast(getString(event.messageResId))
                is UiEvent.ShowFieldError -> {
                    // The server message takes precedence. Otherwise a non-zero resource id is
                    // resolved, and zero gives an empty message; for example, an empty
                    // remoteMessage with messageRes 0 gives "".
                    val message = event.remoteMessage.ifEmpty {
                        if (event.messageRes != 0) getString(event.messageRes) else ""
                    }
                    when (event.field) {
                        CreateServiceViewModel.OperationTypeMapper.NAME -> binding.nameTextInputLayout.error = message
                        CreateServiceViewModel.OperationTypeMapper.SHORT_CODE -> binding.shortCodeTextInputLayout.error = message
                        CreateServiceViewModel.OperationTypeMapper.PRICE -> binding.priceTextInputLayout.error = message
                        CreateServiceViewModel.OperationTypeMapper.MEASURE -> binding.measureTextInputLayout.error = message
                        CreateServiceViewModel.OperationTypeMapper.BARCODE -> binding.barcodeTextInputLayout.error = message
                        CreateServiceViewModel.OperationTypeMapper.CLASSIFIER_ID -> binding.centerClassifierTextInputLayout.error = message
                    }
                }
            }.exhaustive
        }
    }

    companion object {
        private const val EXTRA_CATALOG_PRODUCT_ID = "CATALOG_PRODUCT_ID_EXTRA"
        private const val EXTRA_IS_EDIT_MODE = "IS_EDIT_MODE_EXTRA"

        /**
         * The defaults open the form for a new service: no id and edit mode off.
         */
        fun newInstance(catalogProductId: String? = null, isEditMode: Boolean = false) =
            CreateServiceFragment().withArguments(
                EXTRA_CATALOG_PRODUCT_ID to catalogProductId,
                EXTRA_IS_EDIT_MODE to isEditMode
            )
    }
}
