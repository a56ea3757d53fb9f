/*
 * Binds the views of a period filter screen whose root is a ConstraintLayout: toolbar, period
 * input field and button, search, restore and cancel buttons, a not-found message and a
 * progress-state view. bind finds all ten children by id under the root in the order the fields
 * are declared. The private constructor runs only when every lookup succeeded, so no field of a
 * returned binding is null. The first missing id ends bind with a NullPointerException that names
 * it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class PeriodFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final View dividerView;

  public final TextView notFoundTextView;

  /**
   * Declared as android.widget.Button, a wider type than the MaterialButton fields, so
   * Material-specific methods need a cast.
   */
  public final Button periodButton;

  /**
   * Bound from periodFromInputLayout while its edit text is periodTextInputEditText; the two ids
   * are looked up separately and both must exist.
   */
  public final TextInputLayout periodFromInputLayout;

  public final TextInputEditText periodTextInputEditText;

  public final ProgressStateView progressStateView;

  public final MaterialButton restoreButton;

  public final MaterialButton searchButton;

  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind after all ten lookups passed; it stores the
   * references as given.
   */
  private PeriodFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View dividerView,
      @NonNull TextView notFoundTextView, @NonNull Button periodButton,
      @NonNull TextInputLayout periodFromInputLayout,
      @NonNull TextInputEditText periodTextInputEditText,
      @NonNull ProgressStateView progressStateView, @NonNull MaterialButton restoreButton,
      @NonNull MaterialButton searchButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.notFoundTextView = notFoundTextView;
    this.periodButton = periodButton;
    this.periodFromInputLayout = periodFromInputLayout;
    this.periodTextInputEditText = periodTextInputEditText;
    this.progressStateView = progressStateView;
    this.restoreButton = restoreButton;
    this.searchButton = searchButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodFilterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    // Labeled block: leaving it by break skips the return and lands on the error code below it.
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

      id = R.id.notFoundTextView;
      TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTextView == null) {
        break missingId;
      }

      id = R.id.periodButton;
      Button periodButton = ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.periodFromInputLayout;
      TextInputLayout periodFromInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodFromInputLayout == null) {
        break missingId;
      }

      id = R.id.periodTextInputEditText;
      TextInputEditText periodTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (periodTextInputEditText == null) {
        break missingId;
      }

      // progressStateView is required here as in the other screens' bindings; a layout without it
      // fails at this step.
      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though every lookup succeeded.
      return new PeriodFilterBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          notFoundTextView, periodButton, periodFromInputLayout, periodTextInputEditText,
          progressStateView, restoreButton, searchButton, toolbar);
    }
    // For example, with searchButton absent, the checks for cancelButton through restoreButton
    // pass, id is R.id.searchButton at the break, and the message ends with its resource name of
    // the form package:id/searchButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
