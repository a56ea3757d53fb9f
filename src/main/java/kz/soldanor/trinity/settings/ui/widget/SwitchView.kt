/*
 * A settings row with a label and a toggle, laid out horizontally, whose label text and background
 * come from XML attributes. It reports only changes the user makes. The isChecked setter lowers
 * the notifyUser flag around its own write, so the toggle's change listener, which fires on any
 * change, skips the callback for programmatic updates.
 */
package kz.soldanor.trinity.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.SwitchButtonBinding
import kz.soldanor.trinity.R
import app.util.viewDpToPx

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = SwitchButtonBinding
        .inflate(LayoutInflater.from(context), this)

    private var notifyUser: Boolean = false
    var onUserCheckedChangeListener: ((checked: Boolean) -> Unit)? = null

    init {
        notifyUser = true

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val horizontalPadding = viewDpToPx(16)
        val verticalPadding = viewDpToPx(10)

        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.SwitchView,
            defStyleAttr,
            defStyleRes,
        )

        with(binding) {
            text.text = attributes.getString(R.styleable.SwitchView_label)
        }

        // Style
        val type = attributes.getInteger(R.styleable.SwitchView_android_type, 0)
        // The android:type attribute picks the row background: 1 is top, 2 is bottom, 3 is
        // bg_settings_item, and 0 or any other value is the none variant. For example, a row with
        // type 2 gets bg_settings_item_bottom.
        val drawableRes = when (type) {
            1 -> R.drawable.bg_settings_item_top
            2 -> R.drawable.bg_settings_item_bottom
            3 -> R.drawable.bg_settings_item
            else -> R.drawable.bg_settings_item_none
        }

        setBackgroundResource(drawableRes)

        attributes.recycle()

        // Every SwitchView's toggle has the same id (s_switch): its saved state would be restored into another
        // switch, and the restore taken as a user's toggle. The owner sets isChecked from what is stored instead.
        binding.toggle.isSaveEnabled = false
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (notifyUser) {
                onUserCheckedChangeListener?.invoke(isChecked)
            }
        }
    }

    var isChecked: Boolean
        get() = binding.toggle.isChecked
        set(value) {
            // The flag is lowered first so the listener, which runs inside the toggle's isChecked
            // assignment, does not report this write as a user toggle. It is raised again straight
            // after.
            notifyUser = false
            binding.toggle.isChecked = value
            notifyUser = true
        }
}
