/*
 * Collects one price in a dialog and hands it to the parent fragment. show packs the starting
 * price and the item into arguments, which the extra delegates read back. onViewCreated fills the
 * field, wires the optional numpad and buttons, and hides the soft keyboard in landscape. Numpad
 * strings become key events sent to the focused EditText. savePrice checks for a positive number
 * before notifying the parent and dismissing.
 */
package sale.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.KeypadKey
import app.ui.binding2.PriceInputBinding
import app.util.DecimalInputFilter
import app.util.closeKeyboard
import app.util.extra
import app.util.formatFixed
import app.util.hideKeyboard
import app.util.onClick
import app.util.viewBinding
import app.util.withArguments
import app.validation.Validators
import kz.soldanor.trinity.R
import kz.soldanor.trinity.sale.model.SaleItem
import org.koin.ext.getFullName
import java.math.BigDecimal

/**
 * Asks the price of a cart line whose product has none in the price list. The price is handed to
 * the parent fragment; nothing is stored here.
 */
class PriceDialog : BaseDialogFragment(R.layout.dialog_price) {

    /**
     * A parent that does not implement this gets no call, and the dialog still dismisses after a
     * valid price.
     */
    interface PriceListener {
        fun onPriceConfirmed(price: BigDecimal, saleItem: SaleItem)
    }

    companion object {
        private const val PRICE_EXTRA = "PRICE_EXTRA"
        private const val ITEM_EXTRA = "ITEM_EXTRA"

        fun show(price: BigDecimal, saleItem: SaleItem, fragmentManager: FragmentManager) {
            PriceDialog().withArguments(
                PRICE_EXTRA to price,
                ITEM_EXTRA to saleItem
            ).show(fragmentManager, PriceDialog::class.getFullName())
        }
    }

    private val price: BigDecimal by extra(PRICE_EXTRA)
    private val item: SaleItem by extra(ITEM_EXTRA)
    /**
     * Virtual keyboard map used to turn numpad characters into key events for the focused field.
     */
    private val keyMap: KeyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    private val binding: PriceInputBinding by viewBinding(PriceInputBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.title = item.catalogProductDetail.catalogProduct.displayName
            with(priceInputEditText) {
                // In landscape the numpad types into the field, so the soft keyboard stays hidden.
                showSoftInputOnFocus = isPortrait()
                // Appends to the existing filters so those set by the layout are kept.
                filters = filters + DecimalInputFilter()
                // A zero or negative price leaves the field empty; for example 0 shows a blank
                // field rather than 0.
                if (price.signum() > 0) {
                    setText(price.formatFixed())
                }
                // Cursor at the end so typed or numpad digits follow the prefilled price.
                setSelection(length())
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus && !isPortrait()) {
                        view.hideKeyboard()
                    }
                }
                requestFocus()
            }

            // numpadView and the buttons are nullable bindings, so these lines do nothing when the
            // layout lacks them.
            numpadView?.numListener = { key -> dispatchKeys(key) }
            numpadView?.delimiterListener = { key -> dispatchKeys(key) }
            numpadView?.commandListener = {
                when (it) {
                    KeypadKey.NEGATIVE -> {
                        this@PriceDialog.closeKeyboard()
                        dismiss()
                    }

                    KeypadKey.ENTER -> savePrice()
                    // Backspace has no character to map, so a DEL key-down event is built
                    // directly.
                    KeypadKey.BACKSPACE -> dispatchKeyEvent(
                        KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0)
                    )

                    else -> Unit
                }
            }

            cancelButton?.onClick {
                this@PriceDialog.closeKeyboard()
                dismiss()
            }
            saveButton?.onClick { savePrice() }
        }
    }

    private fun savePrice() {
        // The text is trimmed before validation, so " 12.50 " passes as 12.50; on failure the
        // error shows and the dialog stays open.
        val text = binding.priceInputEditText.editableText.trim().toString()
        val validator = Validators.positiveNumber
        if (!validator.isValid(text)) {
            binding.priceInputLayout.error = getString(validator.errorMessage)
            return
        }
        // Clears an error left by an earlier failed attempt.
        binding.priceInputLayout.error = null
        closeKeyboard()
        (parentFragment as? PriceListener)?.onPriceConfirmed(BigDecimal(text), item)
        dismiss()
    }

    private fun dispatchKeys(key: String) {
        // getEvents returns null when the characters cannot be mapped, and then nothing is
        // dispatched.
        keyMap.getEvents(key.toCharArray())?.forEach { dispatchKeyEvent(it) }
    }

    /**
     * Nothing happens when focus is not on an EditText.
     */
    private fun dispatchKeyEvent(event: KeyEvent) {
        (dialog?.currentFocus as? EditText)?.dispatchKeyEvent(event)
    }

    /**
     * Read on each call, so a rotation while the dialog is open changes the focus handling.
     */
    private fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
