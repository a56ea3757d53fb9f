/*
 * Holds direct references to the views of a name-editing screen whose root is a ConstraintLayout,
 * so callers reach each child through a field instead of repeated lookups. The static bind method
 * finds each child by id under a given root and checks each for null in a fixed order. Only when
 * all are found does it call the private constructor, so every field of a returned instance is
 * non-null. If any child is absent, bind throws a NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

public final class EditNameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final MaterialButton saveButton;

  public final View dividerView;

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final TextInputEditText nameTextInputEditText;

  public final TextInputLayout nameTextInputLayout;

  public final MaterialToolbar toolbar;

  public final View bottomDividerView;

  /**
   * Private so instances come only from bind, after all nine child lookups have passed; it stores
   * the references as given without further checks.
   */
  private EditNameBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextInputEditText nameTextInputEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull MaterialToolbar toolbar,
      @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.nameTextInputEditText = nameTextInputEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.toolbar = toolbar;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each lookup so that, after a
    // break, the error message names the view that was not found.
    int id;
    // Labeled block: its only normal exit is the return at its end, and every break skips to the
    // exception code after it.
    missingId: {
      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_save;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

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

      id = R.id.tie_name;
      TextInputEditText nameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new EditNameBinding((ConstraintLayout) rootView, cancelButton, saveButton, dividerView,
          endGuideline, startGuideline, nameTextInputEditText, nameTextInputLayout, toolbar,
          bottomDividerView);
    }
    // For example, if b_save is absent, id still equals R.id.b_save, so getResourceName yields a
    // full name of the form package:id/b_save and the message ends with that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
