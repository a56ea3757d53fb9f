/*
 * Shows and edits label printer settings. Four dropdowns (connection type, printer, paper size,
 * encoding) each use an ArrayAdapter that starts empty and is refilled from a view model flow,
 * while a second flow sets the text shown in that dropdown. Picking an entry sends the adapter
 * item to the matching view model handler. Free-text inputs are not sent as the user types; they
 * are read only when a menu item is chosen. One-off view model events close the screen, hide the
 * keyboard or show an error dialog, and all flows are collected against the view lifecycle.
 */
package kz.soldanor.trinity.settings.ui.labelprinter

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.showErrorDialog
import app.util.hideKeyboard
import app.util.viewBinding
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.PrinterSettingsBinding
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PrintEncoding
import app.data.TitledValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import printer3.PrinterInfo

class LabelPrinterSettingsFragment : BaseFragment(R.layout.fragment_printer_settings_label) {
    /**
     * The binding is built from the fragment's view, so it is used only from onViewCreated onward
     * and in menu callbacks that run while the view exists.
     */
    private val binding by viewBinding(PrinterSettingsBinding::bind)

    private val viewModel by viewModel<LabelPrinterSettingsViewModel> {
        // The fragment's resources go to the view model as its construction parameter, as the
        // Koin definition expects.
        parametersOf(resources)
    }

    /**
     * This callback runs only because onViewCreated calls setHasOptionsMenu(true); without that
     * call the menu never appears.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_label_print_settings, menu)
    }

    /**
     * Every menu item takes this path whatever its id, and the view model decides what to do from
     * itemId. Returning true marks each selection as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val isPruningPrinter = binding.pruningSwitch.isChecked
        // Text is trimmed before it is sent, so " 12 " arrives as "12", and an empty or blank
        // field arrives as "". Parsing and validation are left to the view model.
        val scrollingLines = binding.scrollingLinesEditText.editableText.trim().toString()
        val codePageRu = binding.codePageRusEditText.editableText.trim().toString()
        val codePageKz = binding.codePageKazEditText.editableText.trim().toString()
        viewModel.onMenuItemClick(
            itemId,
            isPruningPrinter,
            scrollingLines,
            codePageRu,
            codePageKz
        )
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns on the options menu that onCreateOptionsMenu inflates.
        setHasOptionsMenu(true)

        // The safe call skips wiring when the binding's backButton is null.
        binding.backButton?.onClick {
            viewModel.onBackClicked()
        }

        // The adapter stays empty until the connectionTypes flow below emits. A click passes the
        // item at that position, not the text that is shown.
        val connectionTypeAdapter = ArrayAdapter<ConnectionType>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        binding.connectionTypeView.setAdapter(connectionTypeAdapter)
        binding.connectionTypeView.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = connectionTypeAdapter.getItem(position)
            viewModel.onConnectionTypeSelected(selectedItem)
        }

        val printerTitleAdapter = ArrayAdapter<TitledValue<PrinterInfo>>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        binding.printersView.setAdapter(printerTitleAdapter)
        binding.printersView.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = printerTitleAdapter.getItem(position)
            viewModel.onPrinterSelected(selectedItem)
        }
        val paperSizeItemAdapter = ArrayAdapter<TitledValue<PaperSize>>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        binding.paperSizeView.setAdapter(paperSizeItemAdapter)
        binding.paperSizeView.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = paperSizeItemAdapter.getItem(position)
            viewModel.onPaperSizeSelected(selectedItem)
        }

        val printEncodingItemAdapter = ArrayAdapter<TitledValue<PrintEncoding>>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        binding.encodingView.setAdapter(printEncodingItemAdapter)
        binding.encodingView.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = printEncodingItemAdapter.getItem(position)
            viewModel.onPrintEncodingSelected(selectedItem)
        }

        // Each list flow clears the adapter before adding items, so the dropdown holds only the
        // latest list rather than piling up duplicates on every emission.
        viewModel.connectionTypes.launchWhenStartedWithAction(viewLifecycleOwner) {
            connectionTypeAdapter.clear()
            connectionTypeAdapter.addAll(it)
        }
        viewModel.connectionTypeName.launchWhenStartedWithAction(viewLifecycleOwner) {
            // Passing false to setText keeps the AutoCompleteTextView from filtering its dropdown
            // down to the text just set.
            binding.connectionTypeView.setText(it, false)
        }
        viewModel.printers.launchWhenStartedWithAction(viewLifecycleOwner) {
            printerTitleAdapter.clear()
            printerTitleAdapter.addAll(it)
        }
        viewModel.selectedPrinterName.launchWhenStartedWithAction(viewLifecycleOwner) {
            binding.printersView.setText(it, false)
        }
        viewModel.paperSizeItems.launchWhenStartedWithAction(viewLifecycleOwner) {
            paperSizeItemAdapter.clear()
            paperSizeItemAdapter.addAll(it)
        }
        viewModel.paperSizeTitles.launchWhenStartedWithAction(viewLifecycleOwner) {
            binding.paperSizeView.setText(it, false)
        }
        viewModel.printEncodingItems.launchWhenStartedWithAction(viewLifecycleOwner) {
            printEncodingItemAdapter.clear()
            printEncodingItemAdapter.addAll(it)
        }
        viewModel.printEncodingValues.launchWhenStartedWithAction(viewLifecycleOwner) {
            binding.encodingView.setText(it, false)
        }

        // Fills the inputs from the saved settings and moves the cursor to the end of each text
        viewModel.settingsStateFlow.launchWhenStartedWithAction(viewLifecycleOwner) { settings ->
            binding.pruningSwitch.isChecked = settings?.pruningPrinter == true

            // When settings or a value is null, setText(null) leaves the field empty, and a later
            // menu click sends "" for it.
            binding.scrollingLinesEditText.setText(settings?.scrollingLines?.toString())
            binding.scrollingLinesEditText.setSelection(binding.scrollingLinesEditText.length())

            binding.codePageRusEditText.setText(settings?.codePageRu?.toString())
            binding.codePageRusEditText.setSelection(binding.codePageRusEditText.length())

            binding.codePageKazEditText.setText(settings?.codePageKz?.toString())
            binding.codePageKazEditText.setSelection(binding.codePageKazEditText.length())
        }

        // Events are collected only while the view is started, like the state flows above.
        viewModel.events.onEach { event ->
            when (event) {
                is LabelPrinterEvent.Close -> {
                    findNavController().navigateUp()
                }

                is LabelPrinterEvent.Loading -> {
                    // Loading only hides the keyboard here. No progress indicator is shown by this
                    // screen.
                    hideKeyboard()
                }

                is LabelPrinterEvent.ShowErrorMessage -> {
                    showErrorDialog(event.errorMessage)
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }
}
