/*
 * Gives typed access to the scales dialog's views: a toolbar, an auto-complete field inside a text
 * input layout, positive and negative buttons, a divider and two guidelines. Only bind is offered,
 * so the caller inflates the dialog layout and passes its root in. bind requires all eight
 * children and throws on the first one missing, so no field is null once it returns.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

public final class ScalesDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View dividerView;

    public final Guideline endGuideline;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    /**
     * This is the editable field itself; scalesTextInputLayout is its surrounding layout, and each
     * needs its own ID in the layout.
     */
    public final AppCompatAutoCompleteTextView scalesAutoCompleteTextView;

    public final TextInputLayout scalesTextInputLayout;

    public final Guideline startGuideline;

    public final MaterialToolbar toolbar;

    private ScalesDialogBinding(ConstraintLayout rootView, View dividerView, Guideline endGuideline,
            MaterialButton negativeButton, MaterialButton positiveButton,
            AppCompatAutoCompleteTextView scalesAutoCompleteTextView,
            TextInputLayout scalesTextInputLayout, Guideline startGuideline,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.scalesAutoCompleteTextView = scalesAutoCompleteTextView;
        this.scalesTextInputLayout = scalesTextInputLayout;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Required views are checked in field order. For example, with both positiveButton and toolbar
     * missing, the exception names positiveButton.
     */
    public static ScalesDialogBinding bind(View view) {
        // Set just before each lookup, so that it always matches the view whose null check failed.
        int id;
        // Any failed check breaks out of this labeled block, skipping the return and reaching the
        // throw below.
        missingId: {
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(view, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(view, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.scalesAutoCompleteTextView;
            AppCompatAutoCompleteTextView scalesAutoCompleteTextView = ViewBindings.findChildViewById(view, id);
            if (scalesAutoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.scalesTextInputLayout;
            TextInputLayout scalesTextInputLayout = ViewBindings.findChildViewById(view, id);
            if (scalesTextInputLayout == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ScalesDialogBinding((ConstraintLayout) view, dividerView, endGuideline,
                    negativeButton, positiveButton, scalesAutoCompleteTextView, scalesTextInputLayout,
                    startGuideline, toolbar);
        }
        // Resolved through the root view's Resources into the full resource name, so the message
        // names the ID rather than a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
