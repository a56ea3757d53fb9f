/*
 * Shows a numeric keypad from an inflated layout and passes taps to three optional callbacks:
 * digit and auxiliary text go to numListener, delimiter text goes to delimiterListener, and
 * cancel, backspace, enter and discount go to commandListener as KeypadKey values. XML attributes
 * are read once in init. They set the function mode, the cancel text and tint, and whether the
 * auxiliary and discount buttons start visible. The mode then decides which of the delimiter and
 * function buttons is shown. Listeners are read at tap time, so they can be set after
 * construction.
 */
package kz.soldanor.trinity.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding2.NumpadBinding
import app.util.onClick
import app.data.KeypadKey
import kz.soldanor.trinity.common.model.NumpadFunctionMode
import app.core.StyleableIds

class NumpadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: NumpadBinding =
        NumpadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays FUNCTION when the attribute is absent or matches no mode, and it is not changed after
     * init.
     */
    private var functionMode: NumpadFunctionMode = NumpadFunctionMode.FUNCTION

    /**
     * While a listener is null, taps on its buttons do nothing.
     */
    var numListener: ((String) -> Unit)? = null
    var commandListener: ((KeypadKey) -> Unit)? = null
    var delimiterListener: ((String) -> Unit)? = null

    init {
        // Indices: 0 auxiliary visible, 1 discount visible, 2 function mode, 3 cancel tint, 4 cancel text
        context.obtainStyledAttributes(attrs, StyleableIds.numpadAttrs, defStyleAttr, defStyleRes)
            .apply {
                // If the attribute is absent, this returns FUNCTION's serializedValue, so the
                // lookup below gives FUNCTION again.
                val auxModeIndex = getInteger(2, functionMode.serializedValue)
                // Finds the mode whose serializedValue equals the attribute integer; an unmatched
                // value keeps the current mode.
                functionMode = NumpadFunctionMode.values()
                    .firstOrNull { mode -> mode.serializedValue == auxModeIndex }
                    ?: functionMode
                // A missing string keeps the cancel label from the layout.
                binding.cancelButton.text = getString(4) ?: binding.cancelButton.text
                // By default the auxiliary button is shown and the discount button is hidden.
                setAuxiliaryButtonVisible(getBoolean(0, true))
                setDiscountButtonVisible(getBoolean(1, false))
                val btnTint = getColor(3, 0)
                // A colour of 0 counts as unset and leaves the layout's tint in place.
                if (btnTint != 0)
                    binding.cancelButton.backgroundTintList = ColorStateList.valueOf(btnTint)
            }.recycle()

        binding.apply {
            // Each digit button sends its own label text, so the listener gets whatever text the
            // layout shows.
            button1.setOnClickListener { numListener?.invoke(button1.text.toString()) }
            button2.setOnClickListener { numListener?.invoke(button2.text.toString()) }
            button3.setOnClickListener { numListener?.invoke(button3.text.toString()) }
            button4.setOnClickListener { numListener?.invoke(button4.text.toString()) }
            button5.setOnClickListener { numListener?.invoke(button5.text.toString()) }
            button6.setOnClickListener { numListener?.invoke(button6.text.toString()) }
            button7.setOnClickListener { numListener?.invoke(button7.text.toString()) }
            button8.setOnClickListener { numListener?.invoke(button8.text.toString()) }
            button9.setOnClickListener { numListener?.invoke(button9.text.toString()) }
            button0.setOnClickListener { numListener?.invoke(button0.text.toString()) }

            auxiliaryButton.setOnClickListener { numListener?.invoke(auxiliaryButton.text.toString()) }

            cancelButton.setOnClickListener { commandListener?.invoke(KeypadKey.NEGATIVE) }
            backspaceImageButton.setOnClickListener { commandListener?.invoke(KeypadKey.BACKSPACE) }

            enterImageButton.onClick {
                commandListener?.invoke(KeypadKey.ENTER)
            }

            // Visibility is set only here, so changing the mode later would not update it;
            // DELIMITER shows this button, and any other mode hides it.
            delimiterButton.visibility = if (functionMode == NumpadFunctionMode.DELIMITER)
                View.VISIBLE
            else
                View.GONE
            delimiterButton.onClick {
                delimiterListener?.invoke(delimiterButton.text.toString())
            }

            functionImageButton.visibility = if (functionMode == NumpadFunctionMode.FUNCTION)
                View.VISIBLE
            else
                View.GONE

            discountButton.onClick {
                commandListener?.invoke(KeypadKey.DISCOUNT)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
     */
    fun setAuxiliaryButtonVisible(value: Boolean) {
        binding.auxiliaryButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setDiscountButtonVisible(value: Boolean) {
        binding.discountButton.visibility = if (value) View.VISIBLE else View.GONE
    }
}
