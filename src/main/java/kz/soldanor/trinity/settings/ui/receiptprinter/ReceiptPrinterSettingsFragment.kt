/*
 * Lets the user set up a receipt printer: connection type, printer, paper size, encoding, three
 * switches and three numeric text fields. Each dropdown is filled from a list flow of the view
 * model, and a pick is sent back through a setter. Separate flows then push the chosen title back
 * into the field. The menu sends a snapshot of the switches and text fields to the view model.
 * One-shot events from the view model hide the keyboard, show an error or close the screen once
 * saving succeeds.
 */
package kz.soldanor.trinity.settings.ui.receiptprinter

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import app.base.BaseFragment
import app.data.TitledValue
import app.util.DialogDismisser
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.showErrorMessage
import app.util.viewBinding
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentPrinterSettingsReceiptBinding
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PrintEncoding
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import printer3.PrinterInfo

class ReceiptPrinterSettingsFragment :
    BaseFragment(R.layout.fragment_printer_settings_receipt) {

    /**
     * Koin builds the view model with this fragment's Resources as its parameter.
     */
    private val viewModel by viewModel<ReceiptPrinterSettingsViewModel>(
        parameters = { parametersOf(resources) },
    )
    private val binding by viewBinding(FragmentPrinterSettingsReceiptBinding::bind)

    /**
     * The menu is only shown because onViewCreated calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_label_print_settings, menu)
    }

    /**
     * Every menu item, whatever its id, reaches the view model with the current form values. Text
     * is trimmed first, so " 12 " is sent as "12". The svIsCanceledChineseMode switch is passed as
     * borkHack. Returning true marks every selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        with(binding) {
            viewModel.onMenuItemSelected(
                itemId = item.itemId,
                pruningPrinter = svPruningPrinters.isChecked,
                lineSpacing = svLineSpacing.isChecked,
                scrollingLines = scrollingLinesEditText.editableText.trim().toString(),
                codePageRu = codePageRusEditText.editableText.trim().toString(),
                codePageKz = codePageKazEditText.editableText.trim().toString(),
                borkHack = svIsCanceledChineseMode.isChecked,
            )
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delegated binding is read once, and the listeners and collectors below capture this
        // local.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // ibBack is nullable, so the close handler is attached only when the layout has that
        // button.
        binding.ibBack?.onClick { viewModel.onClose() }

        // The adapters start empty and are filled by the collectors below. Click positions index
        // into the adapter, so getItem returns the object shown in the tapped row.
        val connectionTypesAdapter = ArrayAdapter<ConnectionType>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.connectionTypeAutoComplete.setAdapter(connectionTypesAdapter)
        binding.connectionTypeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.setConnectionType(connectionTypesAdapter.getItem(position))
        }

        val printersAdapter = ArrayAdapter<TitledValue<PrinterInfo>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.printersAutoComplete.setAdapter(printersAdapter)
        binding.printersAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.setSelectedPrinter(printersAdapter.getItem(position))
        }

        val paperSizeAdapter = ArrayAdapter<TitledValue<PaperSize>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.paperSizeAutoComplete.setAdapter(paperSizeAdapter)
        binding.paperSizeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.setPaperSize(paperSizeAdapter.getItem(position))
        }

        val printEncodingAdapter = ArrayAdapter<TitledValue<PrintEncoding>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.encodingAutoComplete.setAdapter(printEncodingAdapter)
        binding.encodingAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.setPrintEncoding(printEncodingAdapter.getItem(position))
        }

        // Each new list replaces the adapter's contents through clear plus addAll. Collection runs
        // only while the view lifecycle is started.
        launchWhenStartedWithAction(viewModel.connectionTypes, viewLifecycleOwner) {
            connectionTypesAdapter.clear()
            connectionTypesAdapter.addAll(it)
        }
        // Passing false to setText shows the title without filtering the dropdown or opening it.
        launchWhenStartedWithAction(viewModel.connectionTypeName, viewLifecycleOwner) {
            binding.connectionTypeAutoComplete.setText(it, false)
        }
        launchWhenStartedWithAction(viewModel.printers, viewLifecycleOwner) {
            printersAdapter.clear()
            printersAdapter.addAll(it)
        }
        launchWhenStartedWithAction(viewModel.selectedPrinterName, viewLifecycleOwner) {
            binding.printersAutoComplete.setText(it, false)
        }
        launchWhenStartedWithAction(viewModel.paperSizes, viewLifecycleOwner) {
            paperSizeAdapter.clear()
            paperSizeAdapter.addAll(it)
        }
        launchWhenStartedWithAction(viewModel.paperSizeTitle, viewLifecycleOwner) {
            binding.paperSizeAutoComplete.setText(it, false)
        }
        launchWhenStartedWithAction(viewModel.printEncodings, viewLifecycleOwner) {
            printEncodingAdapter.clear()
            printEncodingAdapter.addAll(it)
        }
        launchWhenStartedWithAction(viewModel.printEncodingValue, viewLifecycleOwner) {
            binding.encodingAutoComplete.setText(it, false)
        }
        // Null settings leave all three switches off and the text fields empty. After each
        // setText, the cursor is moved to the end of the text.
        launchWhenStartedWithAction(viewModel.settings, viewLifecycleOwner) {
            binding.svPruningPrinters.isChecked = it?.pruningPrinter == true
            binding.svLineSpacing.isChecked = it?.lineSpacing == true
            binding.svIsCanceledChineseMode.isChecked = it?.isCanceledChineseMode == true
            binding.scrollingLinesEditText.setText(it?.scrollingLines?.toString())
            binding.scrollingLinesEditText.setSelection(binding.scrollingLinesEditText.length())
            binding.codePageRusEditText.setText(it?.codePageRu?.toString())
            binding.codePageRusEditText.setSelection(binding.codePageRusEditText.length())
            binding.codePageKazEditText.setText(it?.codePageKz?.toString())
            binding.codePageKazEditText.setSelection(binding.codePageKazEditText.length())
        }

        // LoadingStarted hides the keyboard. SaveSucceeded pops the back stack and leaves this
        // screen.
        viewModel.eventFlow
            .onEach {
                when (it) {
                    is ReceiptPrinterEvent.LoadingStarted ->
                        DialogDismisser.hideKeyboard(this)
                    is ReceiptPrinterEvent.ShowErrorMessage ->
                        showErrorMessage(it.errorMessage)
                    is ReceiptPrinterEvent.SaveSucceeded ->
                        NavHostFragment.findNavController(this).popBackStack()
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
