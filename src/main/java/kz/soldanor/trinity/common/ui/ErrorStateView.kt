/*
 * Presents a UiState as a loading spinner, an error message with a retry button, or nothing. It
 * shows or hides itself and tells onContentVisibilityListener whether the surrounding content
 * should be visible. Assigning state drives everything: updateVisibility sets the child views,
 * then this view's own visibility and the listener call follow. XML attributes read at inflation
 * set the fallback error message resource, the text color and the retry label.
 */
package kz.soldanor.trinity.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.data.UiState
import app.debt.search.ErrorCodes
import resources.ViewAttrs
import app.ui.binding2.ErrorStateBinding
import app.util.setClickListener
import app.util.toErrorMessage

/**
 * View для отображения загрузки и ошибки
 * с кнопкой повтора
 */
class ErrorStateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private val binding = ErrorStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fallback message resource passed to toErrorMessage; an XML attribute may replace it in init.
     */
    private var errorResId = ErrorCodes.unknownErrorRes
    /**
     * Read only when a state is assigned, so setRetryVisibility takes effect on the next
     * assignment, not on the view already shown.
     */
    private var retryVisible: Boolean = true
    var onRetryListener: (() -> Unit)? = null
    var onContentVisibilityListener: ((visible: Boolean) -> Unit)? = null

    var state: UiState = UiState.IdleState
        set(value) {
            field = value
            if (value is UiState.LoadingState) {
                // Example: LoadingState with shouldShowProgress false hides this view and reports
                // true (content visible). With true, only the spinner shows and the listener gets
                // false.
                updateVisibility(false, value.shouldShowProgress)
                visibility = if (value.shouldShowProgress) View.VISIBLE else View.GONE
                onContentVisibilityListener?.invoke(visibility != View.VISIBLE)
            } else if (value is UiState.ErrorState) {
                val error = value.throwable.toErrorMessage(errorResId)
                // A null or empty message falls back to the string resource chosen by
                // toErrorMessage.
                binding.errorTextView.text = error.message?.takeIf { it.isNotEmpty() }
                    ?: context.getString(error.resId)
                updateVisibility(true, false)
                visibility = View.VISIBLE
                onContentVisibilityListener?.invoke(false)
            } else if (value is UiState.IdleState) {
                // The error text is left untouched here; it is hidden because the whole view goes
                // GONE.
                binding.progressBar.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
                visibility = View.GONE
                onContentVisibilityListener?.invoke(true)
            } else {
                "state $value not support"
            }
        }

    fun setRetryVisibility(visible: Boolean) {
        retryVisible = visible
    }

    private fun updateVisibility(visible: Boolean, showProgress: Boolean) {
        binding.errorTextView.visibility = if (visible) View.VISIBLE else View.GONE
        // The retry button needs both an error being shown and retryVisible to be true.
        binding.retryButton.visibility = if (visible && retryVisible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    init {
        context.obtainStyledAttributes(
            attrs, ViewAttrs.ErrorStateStyleable,
            defStyleAttr, 0
        ).apply {
            // If the attribute is missing, the ErrorCodes default stays.
            errorResId = getResourceId(ViewAttrs.ErrorResIdAttr, errorResId)
            if (hasValue(ViewAttrs.TextColorAttr)) {
                // The hasValue check means the 0 default is never applied, so the existing text
                // colors stay when the attribute is absent.
                val textColor = getColor(ViewAttrs.TextColorAttr, 0)
                binding.errorTextView.setTextColor(textColor)
                binding.retryButton.setTextColor(textColor)
            }

            getString(ViewAttrs.RetryTextAttr)?.let {
                binding.retryButton.text = it
            }
            recycle()
        }

        binding.retryButton.setClickListener({
            onRetryListener?.invoke()
        })
    }
}
