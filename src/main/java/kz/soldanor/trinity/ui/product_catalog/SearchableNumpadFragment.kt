/*
 * Shows a code input field with an optional on-screen numpad and passes typed text and numpad
 * commands to the parent fragment, when that parent implements NumpadListener. Numpad digits are
 * turned into key events and sent into the field, so they reach the parent through the same text
 * watcher as typed text. Hardware key events on the field go to the barcode scanner. The parent
 * drives the field back through setInputText, clearInput and updateFoundCount.
 */
package kz.soldanor.trinity.ui.product_catalog

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import app.base.BaseFragment
import app.data.KeypadKey
import kz.soldanor.trinity.R
import app.ui.binding2.CodeInputBinding
import org.koin.android.ext.android.inject
import app.scanner.BarcodeScanner
import app.util.DialogDismisser
import app.util.viewBinding

class SearchableNumpadFragment : BaseFragment(R.layout.fragment_searchable_numpad) {
    private val searchService: BarcodeScanner by inject()
    private val binding by viewBinding(CodeInputBinding::bind)
    /**
     * Loaded once and used to turn numpad characters into key event sequences.
     */
    private val mapping = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The found-count suffix starts at zero before any search runs.
        updateFoundCount(0)
        binding.tietCode.apply {
            // The soft keyboard opens on focus only in portrait orientation.
            showSoftInputOnFocus =
                this@SearchableNumpadFragment.resources.configuration.orientation == ORIENTATION_PORTRAIT
            // When focus arrives while soft input is off, any keyboard already on screen is
            // hidden.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !showSoftInputOnFocus)
                    DialogDismisser.hideKeyboard(this)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // A null editable is reported as an empty string, and programmatic changes from
                // clearInput and setInputText also reach the parent here.
                override fun afterTextChanged(s: Editable?) {
                    (parentFragment as? NumpadListener)?.onSearchText(s?.toString() ?: "")
                }
            })
            // The scanner's return value decides whether the key event is consumed.
            setOnKeyListener { _, _, ev ->
                searchService.onKeyEvent(ev)
            }
        }
        // numpadView is nullable, so these listeners are set only when the layout provides it.
        binding.numpadView?.numListener = { key ->
            mapping.getEvents(key.toCharArray()).forEach {
                dispatchKeyToInput(it)
            }
        }
        // After local handling, every command key is passed to the parent, including keys with no
        // local action.
        binding.numpadView?.commandListener = { key ->
            when (key) {
                KeypadKey.NEGATIVE -> clearInput()
                // One ACTION_DOWN of DEL removes one character before the cursor.
                KeypadKey.BACKSPACE -> dispatchKeyToInput(
                    KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0)
                )
                else -> "$key not support"
            }
            (parentFragment as? NumpadListener)?.onCommand(key)
        }
        binding.tietCode.requestFocus()
    }

    private fun dispatchKeyToInput(it: KeyEvent) {
        binding.tietCode.dispatchKeyEvent(it)
        // Focus is restored so later numpad input and the cursor stay in this field.
        if (!binding.tietCode.isFocused) {
            binding.tietCode.requestFocus()
        }
    }

    fun clearInput() {
        binding.tietCode.editableText.clear()
    }

    fun updateFoundCount(count: Long) {
        // The count is formatted into the string resource and shown as the field's suffix.
        binding.tilCode.suffixText = getString(R.string.numpad_found_count_two_dot, count)
    }

    fun setInputText(text: String) {
        binding.tietCode.setText(text)
        with(binding.tietCode) {
            // The cursor moves to the end of the new text, for example position 3 after "123".
            if (length() > 0)
                setSelection(length())
            requestFocus()
        }
    }

    /**
     * Found by a safe cast on parentFragment, so a parent without this interface receives nothing.
     */
    interface NumpadListener {
        fun onSearchText(text: String)
        fun onCommand(key: KeypadKey)
    }
}
