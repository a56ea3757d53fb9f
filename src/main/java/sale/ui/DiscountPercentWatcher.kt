/*
 * Recomputes the sum-with-discount field from the fragment whenever the percent text changes,
 * unless the sum field is the one being edited.
 */
package sale.ui

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding2.DiscountBinding

internal class DiscountPercentWatcher(
    private val binding: DiscountBinding,
    private val fragment: DiscountDialogFragment
) : TextWatcher {
    /**
     * Any change clears the percent field's error. The sum field is skipped while it has focus,
     * because that means the user is typing there and its own watcher drives the percent.
     */
    override fun afterTextChanged(p0: Editable?) {
        binding.discountPercentLayout.isErrorEnabled = false
        if (!binding.sumWithDiscountEditText.isFocused)
            binding.sumWithDiscountEditText.setText(fragment.calculateSumWithDiscount())
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

}
