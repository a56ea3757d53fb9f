/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds a toolbar, accept and
 * cancel buttons, a purpose auto-complete field and a comment field, each with its
 * TextInputLayout, and a divider. bind requires all eight children and checks them in the
 * alphabetical order of their ids. It throws naming the first absent one and casts the root only
 * after every lookup succeeds.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurposeCommentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton acceptButton;

    public final MaterialButton cancelButton;

    public final TextInputEditText commentTextInputEditText;

    public final TextInputLayout commentTextInputLayout;

    public final View dividerView;

    public final AppCompatAutoCompleteTextView purposeAutoCompleteTextView;

    public final TextInputLayout purposeTextInputLayout;

    public final MaterialToolbar toolbar;

    /**
     * Two MaterialButton and two TextInputLayout parameters share types, so the argument order in
     * bind must match this list exactly; a swap would compile and cross the fields.
     */
    private PurposeCommentBinding(ConstraintLayout rootView,
            MaterialButton acceptButton, MaterialButton cancelButton,
            TextInputEditText commentTextInputEditText,
            TextInputLayout commentTextInputLayout, View dividerView,
            AppCompatAutoCompleteTextView purposeAutoCompleteTextView,
            TextInputLayout purposeTextInputLayout,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.commentTextInputEditText = commentTextInputEditText;
        this.commentTextInputLayout = commentTextInputLayout;
        this.dividerView = dividerView;
        this.purposeAutoCompleteTextView = purposeAutoCompleteTextView;
        this.purposeTextInputLayout = purposeTextInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PurposeCommentBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the error path; the block ends in a
        // return, so control reaches the error path only through a break.
        missingId: {
            id = R.id.acceptButton;
            MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.commentTextInputEditText;
            TextInputEditText commentTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (commentTextInputEditText == null) {
                break missingId;
            }

            id = R.id.commentTextInputLayout;
            TextInputLayout commentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentTextInputLayout == null) {
                break missingId;
            }

            // Looked up as a plain View, so only the id has to match.
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // purposeAutoCompleteTextView and purposeTextInputLayout have separate ids and are
            // both required, so a layout that nests one in the other still needs both ids.
            id = R.id.purposeAutoCompleteTextView;
            AppCompatAutoCompleteTextView purposeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (purposeAutoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.purposeTextInputLayout;
            TextInputLayout purposeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (purposeTextInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // eight lookups have already passed.
            return new PurposeCommentBinding((ConstraintLayout) rootView, acceptButton, cancelButton, commentTextInputEditText, commentTextInputLayout, dividerView, purposeAutoCompleteTextView, purposeTextInputLayout, toolbar);
        }
        // With acceptButton absent, id still holds its id, so the message names acceptButton and
        // no later view is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
