/*
 * Binds a layout with a toolbar, a weight text field and its input layout, a checkbox, and weigh
 * and cancel buttons. bind looks up nine children under the root by id, all of them required. It
 * either returns them wrapped with the ConstraintLayout root or throws naming the first id that
 * was not found.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

public final class WeightDialogBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialCheckBox notShowCheckBox;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton weighButton;

  /**
   * The text field found under weightEditText. It and weightInputLayout are both required, so a
   * caller never gets one without the other.
   */
  @NonNull
  public final TextInputEditText weightEditText;

  @NonNull
  public final TextInputLayout weightInputLayout;

  /**
   * Reachable only from bind, which has already ensured that none of the nine children is null.
   */
  private WeightDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull MaterialCheckBox notShowCheckBox,
      @NonNull Guideline startGuideline, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton weighButton, @NonNull TextInputEditText weightEditText,
      @NonNull TextInputLayout weightInputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.notShowCheckBox = notShowCheckBox;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
    this.weighButton = weighButton;
    this.weightEditText = weightEditText;
    this.weightInputLayout = weightInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that already exists. The id order below fixes which view is named when several
   * are absent: a layout lacking both cancelButton and toolbar reports cancelButton.
   */
  @NonNull
  public static WeightDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the failing id.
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

      id = R.id.notShowCheckBox;
      MaterialCheckBox notShowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notShowCheckBox == null) {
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

      id = R.id.weighButton;
      MaterialButton weighButton = ViewBindings.findChildViewById(rootView, id);
      if (weighButton == null) {
        break missingId;
      }

      id = R.id.weightEditText;
      TextInputEditText weightEditText = ViewBindings.findChildViewById(rootView, id);
      if (weightEditText == null) {
        break missingId;
      }

      id = R.id.weightInputLayout;
      TextInputLayout weightInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightInputLayout == null) {
        break missingId;
      }

      // Casting here means a root of another type passes every lookup and then fails with
      // ClassCastException.
      return new WeightDialogBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          endGuideline, notShowCheckBox, startGuideline, toolbar, weighButton, weightEditText,
          weightInputLayout);
    }
    // Converts the id to its resource name for a readable message. If the id itself is unknown to
    // these resources, that call throws first.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so the failure shows up at the bind call rather than later, when a field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
