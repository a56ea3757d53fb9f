/*
 * Binds an already inflated amount-and-comment entry screen and exposes its views as final fields.
 * bind treats six views as required: the amount and comment edit texts, their layouts, the divider
 * and the toolbar. If any of these is missing, it throws with that view's resource name. The
 * cancel and deposit buttons, both guidelines and the numpad are looked up without a check and
 * stay null when absent, so callers must test those fields before use.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

public final class DepositInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amountTextInputEditText;

  @NonNull
  public final TextInputLayout amountTextInputLayout;

  /**
   * Null whenever the bound layout has no view with this id; the same holds for depositButton,
   * endGuideline, numpadView and startGuideline.
   */
  @Nullable
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText commentTextInputEditText;

  @NonNull
  public final TextInputLayout commentTextInputLayout;

  @Nullable
  public final MaterialButton depositButton;

  @NonNull
  public final View dividerView;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final NumpadView numpadView;

  /**
   * The same object as rootView, the root cast to ConstraintLayout; it is exposed publicly, while
   * rootView is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  private DepositInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountTextInputEditText,
      @NonNull TextInputLayout amountTextInputLayout, @Nullable MaterialButton cancelButton,
      @NonNull TextInputEditText commentTextInputEditText,
      @NonNull TextInputLayout commentTextInputLayout, @Nullable MaterialButton depositButton,
      @NonNull View dividerView, @Nullable Guideline endGuideline, @Nullable NumpadView numpadView,
      @NonNull ConstraintLayout root, @Nullable Guideline startGuideline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountTextInputEditText = amountTextInputEditText;
    this.amountTextInputLayout = amountTextInputLayout;
    this.cancelButton = cancelButton;
    this.commentTextInputEditText = commentTextInputEditText;
    this.commentTextInputLayout = commentTextInputLayout;
    this.depositButton = depositButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.numpadView = numpadView;
    this.root = root;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate counterpart here, so the caller must pass a root already inflated from the
   * matching layout.
   */
  @NonNull
  public static DepositInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; some views are optional.
    int id;
    missingId: {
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

      // Optional lookup: it neither sets id nor breaks out, so a missing cancel button leaves id
      // on the previous required view and the field null.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);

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

      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, R.id.depositButton);

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

      // The cast happens before the toolbar check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if the toolbar is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      // The toolbar is the last required view. If only it is absent, the message names toolbar
      // even though five optional lookups ran before it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DepositInputBinding((ConstraintLayout) rootView, amountTextInputEditText,
          amountTextInputLayout, cancelButton, commentTextInputEditText, commentTextInputLayout,
          depositButton, dividerView, endGuideline, numpadView, root, startGuideline, toolbar);
    }
    // Optional lookups never write id, so the reported name is always one of the six required
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
