/*
 * Holds typed references to a small form under a ConstraintLayout root. The form has a toolbar, a
 * divider, an auto-complete purpose picker in its TextInputLayout, save and cancel buttons, and
 * two guidelines. bind looks up the eight children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing; otherwise every field is non-null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

public final class PurposeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final View dividerView;

  public final Guideline endGuideline;

  public final AppCompatAutoCompleteTextView purposeAutoCompleteTextView;

  public final TextInputLayout purposeInputLayout;

  public final MaterialButton saveButton;

  public final Guideline startGuideline;

  public final MaterialToolbar toolbar;

  /**
   * Arguments are assigned by position. cancelButton and saveButton are both MaterialButton, and
   * the two guidelines share a type, so the order of the call in bind must match this parameter
   * list.
   */
  private PurposeBinding(ConstraintLayout rootView, MaterialButton cancelButton, View dividerView,
      Guideline endGuideline, AppCompatAutoCompleteTextView purposeAutoCompleteTextView,
      TextInputLayout purposeInputLayout, MaterialButton saveButton, Guideline startGuideline,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.purposeAutoCompleteTextView = purposeAutoCompleteTextView;
    this.purposeInputLayout = purposeInputLayout;
    this.saveButton = saveButton;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurposeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the labeled block it names the view that
    // could not be found.
    int id;
    missingId: {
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

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.purposeAutoCompleteTextView;
      AppCompatAutoCompleteTextView purposeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (purposeAutoCompleteTextView == null) {
        break missingId;
      }

      // The field purposeInputLayout is bound from the ID purposeTextInputLayout, so the lookup
      // follows the layout ID rather than the field name.
      id = R.id.purposeTextInputLayout;
      TextInputLayout purposeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeInputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new PurposeBinding((ConstraintLayout) rootView, cancelButton, dividerView, endGuideline,
          purposeAutoCompleteTextView, purposeInputLayout, saveButton, startGuideline, toolbar);
    }
    // If only the toolbar is missing, all seven earlier lookups pass and id ends as R.id.toolbar.
    // The message then ends with a name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
