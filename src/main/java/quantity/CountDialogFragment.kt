/*
 * Shows the current count in a field with the system keyboard suppressed and feeds it from an
 * on-screen numpad. Each numpad key becomes KeyEvents sent to the focused EditText. Digits and the
 * delimiter are typed as characters and backspace as a delete key press. ENTER validates the count
 * and reports it to the parent fragment, and NEGATIVE reports removal; either closes the dialog
 * when the parent implements Listener. A count of zero or below keeps the dialog open with a
 * message.
 */
package quantity

import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.KeypadKey
import app.ui.binding2.CountInputBinding
import app.util.extra
import app.util.prepareScale
import app.util.showMessage
import app.util.toScaledDecimal
import app.util.viewBinding
import app.util.withArguments
import java.math.BigDecimal
import kz.soldanor.trinity.R
import org.koin.ext.getFullName

/**
 * Edits the count of one product line with the numpad. ENTER hands a count above zero to the
 * parent fragment through Listener; NEGATIVE removes the line instead.
 */
class CountDialogFragment : BaseDialogFragment(R.layout.dialog_count, R.style.FieldDialogNoKeyboard) {

    interface Listener {
        fun onProductCountChanged(productId: String, count: BigDecimal)

        /**
         * The line of this product is to be removed.
         */
        fun onProductSelected(productId: String)
    }

    companion object {
        private const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        private const val COUNT_EXTRA = "COUNT_EXTRA"
        private const val MEASURE_EXTRA = "MEASURE_EXTRA"

        fun show(productId: String, count: BigDecimal, measureName: String, fragmentManager: FragmentManager) {
            CountDialogFragment()
                .withArguments(
                    PRODUCT_ID_EXTRA to productId,
                    COUNT_EXTRA to count,
                    MEASURE_EXTRA to measureName
                )
                .show(fragmentManager, CountDialogFragment::class.getFullName())
        }
    }

    private val productId: String by extra(PRODUCT_ID_EXTRA)
    private val count: BigDecimal by extra(COUNT_EXTRA)
    private val measureName: String by extra(MEASURE_EXTRA)

    private val binding by viewBinding(CountInputBinding::bind)

    /**
     * Maps characters to the key events a virtual keyboard would produce for them.
     */
    private val keyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismiss()
        }
        return true
    }

    /** Numpad keys go to the focused field, as typed keys would. */
    private fun dispatchKeyEvent(event: KeyEvent) {
        (dialog?.currentFocus as? EditText)?.dispatchKeyEvent(event)
    }

    /**
     * The comparison uses >, so "0" and "0.00" both count as zero. For example, "2.5" is reported
     * and closes the dialog, while "0" shows the message and keeps it open. A parent that does not
     * implement Listener gets nothing, but the dialog still closes.
     */
    private fun confirm() {
        val newCount = binding.countTextInputEditText.text?.toString().toScaledDecimal()
        if (newCount > BigDecimal.ZERO) {
            (parentFragment as? Listener)?.onProductCountChanged(productId, newCount)
            dismiss()
        } else {
            showMessage(R.string.catalog_product_edit_less_than_zero)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
        binding.measureTextView.text = measureName
        // The numpad is the only input, so the system keyboard must not open when the field gains
        // focus.
        binding.countTextInputEditText.showSoftInputOnFocus = false
        // On recreation the field restores its own text, so the initial count is written only on
        // first creation and the user's edits survive.
        if (savedInstanceState == null) {
            binding.countTextInputEditText.setText(count.prepareScale().toPlainString())
        }
        // Numpad keys go to the dialog's focused view, so the field needs focus before any key is
        // pressed.
        binding.countTextInputEditText.requestFocus()

        binding.numpadView.numListener = { key ->
            keyCharacterMap.getEvents(key.toCharArray()).forEach(this::dispatchKeyEvent)
        }
        binding.numpadView.delimiterListener = { key ->
            keyCharacterMap.getEvents(key.toCharArray()).forEach(this::dispatchKeyEvent)
        }
        binding.numpadView.commandListener = { command ->
            when (command) {
                KeypadKey.ENTER -> confirm()
                // NEGATIVE skips validation and asks the parent to drop the line.
                KeypadKey.NEGATIVE -> {
                    (parentFragment as? Listener)?.onProductSelected(productId)
                    dismiss()
                }
                // Backspace becomes a single delete key-down event sent to the focused field.
                KeypadKey.BACKSPACE ->
                    dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0))
                else -> Unit
            }
        }
    }
}
