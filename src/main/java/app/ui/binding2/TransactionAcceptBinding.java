/*
 * Gives typed access to a ConstraintLayout-rooted layout with accept, retry and cancel buttons,
 * amount and transaction id fields with their layouts, a ProgressStateView, a toolbar, a divider
 * and two guidelines. bind checks twelve required children in a fixed order and throws with the
 * resource name of the first that is absent. Otherwise it casts the root and calls the private
 * constructor. Three fields take ids whose names differ from the field names.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionAcceptBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton acceptButton;

    public final TextInputEditText amountTextInputEditText;

    public final TextInputLayout amountTextInputLayout;

    /**
     * Bound from the id b_retry, so a missing retry button is reported under that name, not as
     * retryButton.
     */
    public final MaterialButton retryButton;

    public final MaterialButton cancelButton;

    public final View dividerView;

    /**
     * Bound from the id g_end; startGuideline below comes from g_start.
     */
    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final ProgressStateView progressStateView;

    public final MaterialToolbar toolbar;

    public final TextInputEditText transactionIdTextInputEditText;

    public final TextInputLayout transactionIdTextInputLayout;

    /**
     * The parameter list puts endGuideline before startGuideline. Both are Guideline and three
     * parameters are MaterialButton, so the call in bind must match this order or fields cross
     * without a compile error.
     */
    private TransactionAcceptBinding(ConstraintLayout rootView,
            MaterialButton acceptButton,
            TextInputEditText amountTextInputEditText,
            TextInputLayout amountTextInputLayout,
            MaterialButton retryButton,
            MaterialButton cancelButton, View dividerView,
            Guideline endGuideline, Guideline startGuideline,
            ProgressStateView progressStateView,
            MaterialToolbar toolbar,
            TextInputEditText transactionIdTextInputEditText,
            TextInputLayout transactionIdTextInputLayout) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.amountTextInputEditText = amountTextInputEditText;
        this.amountTextInputLayout = amountTextInputLayout;
        this.retryButton = retryButton;
        this.cancelButton = cancelButton;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.progressStateView = progressStateView;
        this.toolbar = toolbar;
        this.transactionIdTextInputEditText = transactionIdTextInputEditText;
        this.transactionIdTextInputLayout = transactionIdTextInputLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TransactionAcceptBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the id names, not of the field names, which
            // is why retryButton is checked between the amount views and cancelButton.
            id = R.id.acceptButton;
            MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.amountTextInputEditText;
            TextInputEditText amountTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountTextInputEditText == null) {
                break missingId;
            }

            id = R.id.amountTextInputLayout;
            TextInputLayout amountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountTextInputLayout == null) {
                break missingId;
            }

            id = R.id.b_retry;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // g_end is checked before g_start, so if both are missing the error names g_end.
            id = R.id.g_end;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.g_start;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            // ProgressStateView comes from the app's own package; a view with this id but of
            // another type fails with ClassCastException at this assignment.
            id = R.id.progressStateView;
            ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
            if (progressStateView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transactionIdTextInputEditText;
            TextInputEditText transactionIdTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (transactionIdTextInputEditText == null) {
                break missingId;
            }

            // The last required lookup; passing it lets control reach the return.
            id = R.id.transactionIdTextInputLayout;
            TextInputLayout transactionIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (transactionIdTextInputLayout == null) {
                break missingId;
            }

            // retryButton goes fourth and endGuideline before startGuideline, matching the
            // constructor's parameter list.
            return new TransactionAcceptBinding((ConstraintLayout) rootView, acceptButton, amountTextInputEditText, amountTextInputLayout, retryButton, cancelButton, dividerView, endGuideline, startGuideline, progressStateView, toolbar, transactionIdTextInputEditText, transactionIdTextInputLayout);
        }
        // Reached only by a break; for a missing g_start the message ends with the resource name
        // of g_start, in the form package:id/g_start.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
