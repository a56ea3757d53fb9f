/*
 * Recomputes the percent field from the fragment whenever the sum-with-discount text changes,
 * unless the percent field is the one being edited.
 */
package sale.ui

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding2.DiscountBinding

internal class SumWithDiscountWatcher(
    private val binding: DiscountBinding,
    private val fragment: DiscountDialogFragment
) : TextWatcher {
    /**
     * Clears the sum field's error. The percent field is skipped while it has focus, which
     * prevents a write-back loop with the other watcher.
     */
    override fun afterTextChanged(p0: Editable?) {
        binding.sumWithDiscountLayout.isErrorEnabled = false
        if (!binding.discountPercentEditText.isFocused)
            binding.discountPercentEditText.setText(fragment.calculateDiscountPercent())
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
