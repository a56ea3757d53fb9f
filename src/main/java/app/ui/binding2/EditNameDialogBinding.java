/*
 * Binds the views of a name-editing dialog whose root is a ConstraintLayout: a toolbar, one text
 * field inside its TextInputLayout, positive and negative buttons, a divider and two guidelines.
 * The bind method looks up each child by ID in a fixed order and throws a NullPointerException
 * naming the first missing ID. Otherwise it wraps the references in an immutable instance whose
 * getRoot returns the original root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null once bind returns, so callers can use them without
 * checks.
 */
public final class EditNameDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View dividerView;

    public final Guideline endGuideline;

    public final TextInputEditText nameEditText;

    public final TextInputLayout nameTextInputLayout;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public final Guideline startGuideline;

    public final MaterialToolbar toolbar;

    /**
     * Reached only from bind, after all eight child lookups have succeeded.
     */
    private EditNameDialogBinding(ConstraintLayout rootView, View dividerView, Guideline endGuideline,
            TextInputEditText nameEditText, TextInputLayout nameTextInputLayout,
            MaterialButton negativeButton, MaterialButton positiveButton, Guideline startGuideline,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.nameEditText = nameEditText;
        this.nameTextInputLayout = nameTextInputLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before each findChildViewById call, a null result breaks out of the labeled block,
     * and the id left in place is what the error message names. For example, a layout without the
     * positive button finds the first five views, then stops with id equal to R.id.positiveButton,
     * so startGuideline and toolbar are never looked up.
     */
    public static EditNameDialogBinding bind(View rootView) {
        int id;
        missingId: {
          id = R.id.dividerView;
          View dividerView = ViewBindings.findChildViewById(rootView, id);
          if (dividerView == null) {
            break missingId;
          }

          id = R.id.endGuideline;
          Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
          if (endGuideline == null) {
            break missingId;
          }

          id = R.id.nameEditText;
          TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
          if (nameEditText == null) {
            break missingId;
          }

          id = R.id.nameTextInputLayout;
          TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
          if (nameTextInputLayout == null) {
            break missingId;
          }

          id = R.id.negativeButton;
          MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
          if (negativeButton == null) {
            break missingId;
          }

          id = R.id.positiveButton;
          MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
          if (positiveButton == null) {
            break missingId;
          }

          id = R.id.startGuideline;
          Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
          if (startGuideline == null) {
            break missingId;
          }

          id = R.id.toolbar;
          MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
            break missingId;
          }

          // Throws ClassCastException if the root passed in is not a ConstraintLayout.
          return new EditNameDialogBinding((ConstraintLayout) rootView, dividerView, endGuideline,
              nameEditText, nameTextInputLayout, negativeButton, positiveButton, startGuideline,
              toolbar);
        }
        // Reached only by a break. The message joins a fixed prefix with the resource name of the
        // missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
