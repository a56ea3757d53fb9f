/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and exposes its toolbar,
 * reason input and its layout, save and cancel buttons, divider and two guidelines as typed
 * fields. The static bind method is the only way to get an instance. It looks up each child by ID
 * in a fixed order and stops at the first one not found; otherwise it passes every view to the
 * private constructor. No inflate method exists here, so callers inflate the layout themselves and
 * reach it again through getRoot.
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

public final class EditReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextInputEditText reasonEditText;

  @NonNull
  public final TextInputLayout reasonTextInputLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private EditReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull TextInputEditText reasonEditText,
      @NonNull TextInputLayout reasonTextInputLayout, @NonNull MaterialButton saveButton,
      @NonNull Guideline startGuideline, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.reasonEditText = reasonEditText;
    this.reasonTextInputLayout = reasonTextInputLayout;
    this.saveButton = saveButton;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A layout that lacks any of the eight IDs throws here instead of producing a binding with null
   * fields.
   */
  @NonNull
  public static EditReasonBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the missing ID. For
    // example, if cancelButton is found but dividerView is not, it holds R.id.dividerView at the
    // break.
    int id;
    // Any break skips the return and lands on the error lines below. The block cannot be left
    // normally because it ends in a return.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.reasonEditText;
      TextInputEditText reasonEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.reasonTextInputLayout;
      TextInputLayout reasonTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (reasonTextInputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even when
      // every child was found.
      return new EditReasonBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          endGuideline, reasonEditText, reasonTextInputLayout, saveButton, startGuideline, toolbar);
    }
    // Turns the numeric ID into its resource name so the message names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
