/*
 * Shows a single status label from an inflated layout and exposes it as the text property. The
 * starting label comes from an XML attribute read once in init.
 */
package kz.soldanor.trinity.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding2.ProgressStateBinding
import styles.ProgressStateStyleable

class ProgressStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ProgressStateBinding =
        ProgressStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter reads the label itself, so it also returns text set directly on the label.
     */
    var text: String
        get() = binding.stateText.text.toString()
        set(value) {
            binding.stateText.text = value
        }

    init {
        context.obtainStyledAttributes(attrs, ProgressStateStyleable.stateAttrs, defStyleAttr, 0)
            .apply {
                // Without the attribute the label starts empty rather than keeping the layout's
                // text.
                binding.stateText.text = getString(ProgressStateStyleable.textAttr) ?: ""
            }.recycle()
    }
}
