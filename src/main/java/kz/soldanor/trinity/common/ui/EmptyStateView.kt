/*
 * Empty-list placeholder with a title, description and icon, configured from XML attributes at
 * inflation. The description and icon can be changed later through the matching properties. The
 * light-theme flag turns the text white and changes the default icon, but an explicit icon
 * attribute still takes precedence.
 */
package kz.soldanor.trinity.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import resources.IconResources
import resources.ViewAttrs
import app.ui.binding2.EmptyStateBinding

/**
 * Стандартный View для отображения состояния
 * пустого списка
 */
class EmptyStateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private val binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    var description: String
        get() = binding.descriptionText.text.toString()
        set(value) = binding.descriptionText.setText(value)

    /**
     * The initializer stores the default without calling the setter, so the image view first gets
     * an icon when init assigns through this setter. Every later assignment also updates the image
     * view.
     */
    var iconResId: Int = IconResources.defaultIcon
        set(value) {
            field = value
            binding.iconImageView.setImageResource(value)
        }

    init {
        context.obtainStyledAttributes(
            attrs, ViewAttrs.EmptyStateStyleable,
            defStyleAttr, 0
        ).apply {
            binding.titleText.setText(getString(ViewAttrs.EmptyStateTitle) ?: "")
            binding.descriptionText.setText(getString(ViewAttrs.EmptyStateDescription) ?: "")
            // Example: with lightTheme true and no icon attribute, the icon becomes
            // IconResources.lightIcon. With an icon attribute set, that resource is used in either
            // theme.
            var fallbackIconResId = IconResources.defaultIcon
            if (getBoolean(ViewAttrs.EmptyStateLightTheme, false)) {
                binding.titleText.setTextColor(Color.WHITE)
                binding.descriptionText.setTextColor(Color.WHITE)
                fallbackIconResId = IconResources.lightIcon
            }

            iconResId = getResourceId(ViewAttrs.EmptyStateIcon, fallbackIconResId)
            // Recycled after the last read; the typed array must not be used after this call.
            recycle()
        }
    }
}
