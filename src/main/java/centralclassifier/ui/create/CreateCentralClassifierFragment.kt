/*
 * Hosts the create and edit form for a classifier node: two name fields, a parent picker and a
 * save menu action, all driven by CreateCentralClassifierViewModel. The fragment renders its
 * LiveData and forwards input, while the view model loads, validates and saves. In edit mode the
 * loaded record fills the names, then asks the view model to resolve its parent, and that result
 * sets the picker text. Save results and errors come back as one-shot events handled by onEvent.
 */
package centralclassifier.ui.create

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import app.base.BaseFragment
import app.data.TitledValue
import app.debt.search.DebtNavigator
import app.ui.binding2.ClassifierFormBinding
import app.util.exhaustive
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import kz.soldanor.trinity.R
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates a classifier node, or edits the one named by [EXTRA_EXTERNAL_ID] in edit mode. The
 * parent is picked from the top-level classifiers; the first option means no parent.
 */
class CreateCentralClassifierFragment : BaseFragment(R.layout.fragment_create_central_classifier) {

    private val host by lazy { activity as? DebtNavigator }
    private val binding by viewBinding(ClassifierFormBinding::bind)
    /**
     * Parameters go by position, so their order must match the view model's first three
     * constructor parameters; missing arguments give a null id and false.
     */
    private val viewModel: CreateCentralClassifierViewModel by viewModel {
        parametersOf(
            arguments?.getString(EXTRA_EXTERNAL_ID),
            arguments?.getBoolean(EXTRA_IS_EDIT_MODE) ?: false,
            getString(R.string.central_classifier_without_parent)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_label_print_settings, menu)
    }

    /**
     * Names are trimmed, so a blank field reaches validation as empty and gets the required-field
     * error.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            viewModel.save(
                name = binding.nameEditText.text?.toString().orEmpty().trim(),
                nameKk = binding.nameKkEditText.text?.toString().orEmpty().trim()
            )
        }
        // Returning true marks every item as handled, though only save acts.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.menu_central_classifier))
        setHasOptionsMenu(true)

        // Typing clears any required-field error left on the name.
        binding.nameEditText.addTextChangedListener { binding.nameTextInputLayout.error = null }

        val optionsAdapter = ArrayAdapter<TitledValue<CentralClassifier?>>(
            requireContext(),
            android.R.layout.simple_list_item_1
        )
        binding.lordeNixAutoCompleteTextView.setAdapter(optionsAdapter)
        // position indexes the adapter; picking the placeholder at position 0 passes null data and
        // clears the parent.
        binding.lordeNixAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectParent(optionsAdapter.getItem(position))
        }

        // Each emission replaces the whole option list rather than merging it.
        viewModel.classifierOptions.observe(viewLifecycleOwner) { options ->
            optionsAdapter.clear()
            optionsAdapter.addAll(options)
        }
        viewModel.classifier.observe(viewLifecycleOwner) { parent ->
            // setText with filter off, so the dropdown keeps every option.
            binding.lordeNixAutoCompleteTextView.setText(
                parent?.displayName ?: getString(R.string.central_classifier_without_parent),
                false
            )
        }
        // In edit mode this is the record being edited: its names fill the form and its parent
        // becomes the selected one.
        viewModel.parentClassifier.observe(viewLifecycleOwner) { edited ->
            if (edited != null) {
                binding.nameEditText.setText(edited.name)
                binding.nameKkEditText.setText(edited.nameKk)
                // The parent lookup's result arrives through the classifier observer above, which
                // sets the picker text.
                viewModel.searchParentCentralClassifier(edited.parentExternalId)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressStateView.isVisible = loading == true
        }
        // Events are routed through FunctionObserver to onEvent.
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(::onEvent))
    }

    private fun onEvent(event: UiEvent?) {
        // Null events are ignored.
        if (event == null) return
        when (event) {
            is UiEvent.Saved -> host?.goBack()
            is UiEvent.ShowMessage -> showMessage(this, event.errorMessage)
            is UiEvent.ShowFieldError -> when (event.field) {
                CreateCentralClassifierViewModel.InputField.NAME ->
                    binding.nameTextInputLayout.error = getString(event.errorMessageResId)
            }
        }.exhaustive
    }

    companion object {
        private const val EXTRA_EXTERNAL_ID = "EXTERNAL_ID_EXTRA"
        private const val EXTRA_IS_EDIT_MODE = "IS_EDIT_MODE_EXTRA"

        /**
         * Default arguments open create mode; edit mode needs both the id and the flag, since the
         * view model fetches only when both are set.
         */
        fun newInstance(externalId: String? = null, isEditMode: Boolean = false) =
            CreateCentralClassifierFragment().withArguments(
                EXTRA_EXTERNAL_ID to externalId,
                EXTRA_IS_EDIT_MODE to isEditMode
            )
    }
}
