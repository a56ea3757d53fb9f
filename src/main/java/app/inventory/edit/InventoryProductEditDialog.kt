/*
 * Dialog for editing one inventory item's actual count and price. The item comes from the fragment
 * arguments, which the companion show sets, and it is handed to InventoryProductEditViewModel as a
 * Koin parameter. Input arrives through the soft keyboard or through an on-screen numpad whose
 * keys become KeyEvents sent to the focused EditText. Save and remove requests go to the view
 * model, which answers through its state LiveData with InventoryEditAction values. Edit and remove
 * results are passed to the parent fragment if it implements InventoryEditCallback, and then the
 * dialog dismisses itself.
 */
package app.inventory.edit

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.KeypadKey
import app.log.Log.logVerbose
import app.util.DecimalInputFilter
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatFixed
import app.util.orZeroScaled
import app.util.setClickListener
import app.util.showError
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import java.math.BigDecimal
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.AccountingFormBinding
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

class InventoryProductEditDialog : BaseDialogFragment(
    layoutResId = R.layout.dialog_inventory_product_edit,
    styleResId = R.style.FieldDialogNoKeyboard
) {
    private val binding by viewBinding(AccountingFormBinding::bind)

    // Reads the item from the fragment arguments
    private val inventoryItemDetail: InventoryItemDetail by PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val key = INVENTORY_PRODUCT_ITEM
        // A missing argument fails at the cast below, because null cannot be cast to the non-null
        // InventoryItemDetail type.
        val value = thisRef.arguments?.get(key)
        // A value of the wrong type fails here with a ClassCastException that names the argument
        // key.
        if (value != null && value !is InventoryItemDetail) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as InventoryItemDetail
    }

    /** Позволяет вызывать нажатий на клавиатуре. */
    private val keyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    /**
     * Creating the view model reads inventoryItemDetail, so the arguments must already be set,
     * which is why the dialog is opened through show.
     */
    private val viewModel: InventoryProductEditViewModel by viewModel { parametersOf(inventoryItemDetail) }

    /** Колбэк родительского фрагмента, чтобы сообщить о том что товар изменился. */
    interface InventoryEditCallback{
        /**
         * The dialog finds the parent through a safe cast. A parent that does not implement this
         * interface gets no call, but the dialog still dismisses.
         */
        fun onSaveProduct(productId: String, countFact: BigDecimal, price: BigDecimal)
        fun onRemoveProduct(productId: String)
    }

    /**
     * Returns true for every item, so all toolbar clicks count as handled, but only the close item
     * dismisses the dialog.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismiss()
        }
        return true
    }

    /**
     * The price field stops being focusable once an average price exists (see the isExistAverage
     * observer). A tap on it then shows this toast instead of opening the field for editing.
     */
    private fun onPriceClick(view: View) {
        if (!view.isFocusable) {
            showToast(R.string.inventory_average_price_exist)
        }
    }

    /** Позволяет вызывать нажатий на клавиатуре. */
    private fun dispatchKeyEvent(event: KeyEvent) {
        //диспатчим на тот [EditText] который в фокусе
        dialog?.currentFocus?.let { focus ->
            if (focus is EditText) {
                // Numpad events reach only an EditText that holds focus; if focus is on any other
                // view they are dropped.
                focus.dispatchKeyEvent(event)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener { item ->
            onMenuItemClick(item)
        }

        //заполняем поле учетное кол-во
        binding.amountAccountingLayout.suffixText = inventoryItemDetail.catalogProductDetail.measure?.displayName
        binding.amountAccountingInput.showSoftInputOnFocus = false
        // The accounting count is display-only: it cannot be enabled and opens no keyboard.
        binding.amountAccountingInput.isEnabled = false
        binding.amountAccountingInput.setText(inventoryItemDetail.inventoryItem.countAccounting.formatFixed())

        //заполняем поле фактическое кол-во
        binding.amountFactLayout.suffixText = inventoryItemDetail.catalogProductDetail.measure?.displayName
        // The system keyboard opens only in portrait. In other orientations digits come only from
        // the numpad view, if the layout has one.
        binding.amountFactInput.showSoftInputOnFocus = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        binding.amountFactInput.setText(inventoryItemDetail.inventoryItem.countFact.formatFixed())
        // The filter is appended with +=, so filters already set on the field are kept.
        binding.amountFactInput.filters += DecimalInputFilter(12, 3)

        //заполняем поле цена
        binding.priceInput.showSoftInputOnFocus = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        binding.priceInput.setText(inventoryItemDetail.inventoryItem.averagePrice.orZeroScaled().formatFixed())
        binding.priceInput.filters += DecimalInputFilter(12, 3)

        binding.priceInput.setOnClickListener { view ->
            onPriceClick(view)
        }

        //удаление позиции из списка
        binding.removePositionButton?.setClickListener {
            // The remove button calls openProductDetails, as the NEGATIVE numpad key does. The
            // parent is told about a removal only when the state emits RemoveProduct.
            viewModel.openProductDetails()
        }

        //сохранение изменений
        binding.saveButton?.setClickListener {
            // Raw field text is passed as it is. Parsing and checks happen in the view model, and
            // failures come back as ShowErrorMessage.
            viewModel.save(
                binding.amountFactInput.editableText.toString(),
                binding.priceInput.editableText.toString()
            )
        }

        //закрытие редактирования
        binding.cancelButton?.setClickListener {
            dismiss()
        }

        //Обработчик для цифровых кнопок
        binding.numpadView?.numListener = { key ->
            keyCharacterMap
                .getEvents(key.toCharArray())
                .forEach(this::dispatchKeyEvent)
        }

        //Обработчик для разделителя
        binding.numpadView?.delimiterListener = { key ->
           keyCharacterMap
               .getEvents(key.toCharArray())
               .forEach(this::dispatchKeyEvent)
        }

        //Обработчик для команд
        binding.numpadView?.commandListener = { command ->
            when (command) {
                KeypadKey.NEGATIVE -> {
                    viewModel.openProductDetails()
                }
                KeypadKey.BACKSPACE -> {
                    // Backspace is a single synthetic DEL key-down with zero timestamps and no
                    // repeat count, applied to the focused field.
                    dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0))
                }
                KeypadKey.ENTER -> {
                    // ENTER saves exactly as the save button does.
                    viewModel.save(
                        binding.amountFactInput.editableText.toString(),
                        binding.priceInput.editableText.toString()
                    )
                }
                else -> {
                    // Other keypad commands are only logged and change nothing.
                    logVerbose("$command not support")
                }
            }
        }

        viewModel.isExistAverage.observe(viewLifecycleOwner) { exist ->
            exist?.let {
                // A null value is skipped. True makes price read-only and false makes it editable
                // again.
                binding.priceInput.isFocusable = !exist
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InventoryEditAction.ShowErrorMessage -> {
                    showError(result.errorMessage)
                }
                is InventoryEditAction.EditInventoryProduct -> {
                    (parentFragment as? InventoryEditCallback)?.onSaveProduct(
                        result.productId,
                        result.countFact,
                        result.price
                    )
                    // Dismissing after the callback means each successful save closes the dialog
                    // exactly once, whether or not a parent received the result.
                    dismiss()
                }
                is InventoryEditAction.RemoveProduct -> {
                    (parentFragment as? InventoryEditCallback)?.onRemoveProduct(result.productId)
                    dismiss()
                }
            }
        }.exhaustive

        // Initial focus on the actual count makes the first numpad keys go to that field.
        binding.amountFactInput.requestFocus()
    }

    companion object {
        private const val INVENTORY_PRODUCT_ITEM = "INVENTORY_PRODUCT_ITEM"

        fun show(
            fragmentManager: FragmentManager,
            inventoryItemDetail: InventoryItemDetail,
        ) {
            // The item is stored under INVENTORY_PRODUCT_ITEM, and the fragment tag is the class's
            // full name.
            InventoryProductEditDialog()
                .withArguments(INVENTORY_PRODUCT_ITEM to inventoryItemDetail)
                .show(fragmentManager, InventoryProductEditDialog::class.getFullName())
        }
    }
}
