/*
 * Gives shorter names to generated styleable arrays and their attribute indexes. Each index is a
 * position within the array declared above it, so it is only meaningful on attributes obtained
 * with that same array.
 */
package resources

import androidx.annotation.StyleableRes
import kz.soldanor.trinity.R

/**
 * Styleables and attribute indexes read by EmptyStateView and ErrorStateView.
 */
object ViewAttrs {
    val EmptyStateStyleable: IntArray = R.styleable.EmptyStateView
    @StyleableRes val EmptyStateTitle = R.styleable.EmptyStateView_emptyStateTitle
    @StyleableRes val EmptyStateDescription = R.styleable.EmptyStateView_emptyStateDescription
    @StyleableRes val EmptyStateIcon = R.styleable.EmptyStateView_emptyStateIcon
    @StyleableRes val EmptyStateLightTheme = R.styleable.EmptyStateView_emptyStateLightTheme

    /**
     * Attributes for ErrorStateView; these indexes must not be used with EmptyStateStyleable.
     */
    val ErrorStateStyleable: IntArray = R.styleable.ErrorStateView
    @StyleableRes val ErrorResIdAttr = R.styleable.ErrorStateView_errorStateErrorRes
    @StyleableRes val TextColorAttr = R.styleable.ErrorStateView_errorStateTextColor
    @StyleableRes val RetryTextAttr = R.styleable.ErrorStateView_errorStateRetryText
}
