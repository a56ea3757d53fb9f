/*
 * Shows nine buttons with fixed cash amounts and reports the tapped amount to a listener. At
 * construction, each button gets a label formatted from a BigDecimal with the view's locale. Each
 * button also gets a click handler that passes the same amount as a two-decimal string to
 * cashListener. The listener is the only mutable state. Taps made while it is null do nothing.
 */
package kz.soldanor.trinity.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding2.CashpadViewBinding
import app.util.formatWithUnit
import java.math.BigDecimal
import java.util.Locale

class CashPadView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * The one-argument Locale constructor treats this value as a language code, not a country. In
     * this file it is used only to format the button labels.
     */
    private val locale = Locale("KZ")
    private val binding = CashpadViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the tapped amount as a plain string such as "500.00", never the formatted label
     * text.
     */
    var cashListener: ((String) -> Unit)? = null

    /**
     * Each label literal and its handler's string are kept in step by hand. For example, button200
     * shows 200.00 formatted and sends "200.00", so changing one amount means editing both places.
     */
    init {
        binding.button50.text = BigDecimal("50.00").formatWithUnit(locale)
        binding.button50.setOnClickListener { onAmount50Click(it) }
        binding.button500.text = BigDecimal("500.00").formatWithUnit(locale)
        binding.button500.setOnClickListener { onAmount500Click(it) }
        binding.button5000.text = BigDecimal("5000.00").formatWithUnit(locale)
        binding.button5000.setOnClickListener { onAmount5000Click(it) }
        binding.button100.text = BigDecimal("100.00").formatWithUnit(locale)
        binding.button100.setOnClickListener { onAmount100Click(it) }
        binding.button1000.text = BigDecimal("1000.00").formatWithUnit(locale)
        binding.button1000.setOnClickListener { onAmount1000Click(it) }
        binding.button10000.text = BigDecimal("10000.00").formatWithUnit(locale)
        binding.button10000.setOnClickListener { onAmount10000Click(it) }
        binding.button200.text = BigDecimal("200.00").formatWithUnit(locale)
        binding.button200.setOnClickListener { onAmount200Click(it) }
        binding.button2000.text = BigDecimal("2000.00").formatWithUnit(locale)
        binding.button2000.setOnClickListener { onAmount2000Click(it) }
        binding.button20000.text = BigDecimal("20000.00").formatWithUnit(locale)
        binding.button20000.setOnClickListener { onAmount20000Click(it) }
    }

    /**
     * The ?: Unit makes the expression's type Unit whether or not a listener is set.
     */
    private fun onAmount50Click(view: View) = cashListener?.invoke("50.00") ?: Unit

    private fun onAmount500Click(view: View) = cashListener?.invoke("500.00") ?: Unit

    private fun onAmount5000Click(view: View) = cashListener?.invoke("5000.00") ?: Unit

    private fun onAmount100Click(view: View) = cashListener?.invoke("100.00") ?: Unit

    private fun onAmount1000Click(view: View) = cashListener?.invoke("1000.00") ?: Unit

    private fun onAmount10000Click(view: View) = cashListener?.invoke("10000.00") ?: Unit

    private fun onAmount200Click(view: View) = cashListener?.invoke("200.00") ?: Unit

    private fun onAmount2000Click(view: View) = cashListener?.invoke("2000.00") ?: Unit

    private fun onAmount20000Click(view: View) = cashListener?.invoke("20000.00") ?: Unit

}
