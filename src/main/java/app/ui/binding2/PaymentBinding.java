/*
 * Binds the payment screen's views. Ten child views are required, while five (the cancel and pay
 * buttons, the numpad and both guidelines) may be absent and are then left null. bind stops at the
 * first missing required id and throws a NullPointerException naming it; the optional lookups
 * never stop it. The root doubles as the container field, so getRoot and container return the same
 * ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable: callers must check it before use, because bind stores whatever the lookup returned,
   * including null.
   */
  @Nullable
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText debtInputEditText;

  @NonNull
  public final TextInputLayout debtInputLayout;

  @NonNull
  public final View dividerView;

  @Nullable
  public final Guideline endGuideline;

  /**
   * May be null when the layout in use has no numpad, so code that drives input through it needs a
   * null branch.
   */
  @Nullable
  public final NumpadView numpadView;

  @NonNull
  public final TextInputEditText paidInputEditText;

  @NonNull
  public final TextInputLayout paidInputLayout;

  @Nullable
  public final MaterialButton payButton;

  /**
   * The same object as rootView, not a separate child. findChildViewById searches only children,
   * so the root cannot be found by id and is taken by casting instead.
   */
  @NonNull
  public final ConstraintLayout container;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText sumConsignmentInputEditText;

  @NonNull
  public final TextInputLayout sumConsignmentLayout;

  @NonNull
  public final TextInputEditText sumPaymentTextInputEditText;

  @NonNull
  public final TextInputLayout sumPaymentTextInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private PaymentBinding(@NonNull ConstraintLayout rootView, @Nullable MaterialButton cancelButton,
      @NonNull TextInputEditText debtInputEditText, @NonNull TextInputLayout debtInputLayout,
      @NonNull View dividerView, @Nullable Guideline endGuideline, @Nullable NumpadView numpadView,
      @NonNull TextInputEditText paidInputEditText, @NonNull TextInputLayout paidInputLayout,
      @Nullable MaterialButton payButton, @NonNull ConstraintLayout container,
      @Nullable Guideline startGuideline, @NonNull TextInputEditText sumConsignmentInputEditText,
      @NonNull TextInputLayout sumConsignmentLayout,
      @NonNull TextInputEditText sumPaymentTextInputEditText,
      @NonNull TextInputLayout sumPaymentTextInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.debtInputEditText = debtInputEditText;
    this.debtInputLayout = debtInputLayout;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.numpadView = numpadView;
    this.paidInputEditText = paidInputEditText;
    this.paidInputLayout = paidInputLayout;
    this.payButton = payButton;
    this.container = container;
    this.startGuideline = startGuideline;
    this.sumConsignmentInputEditText = sumConsignmentInputEditText;
    this.sumConsignmentLayout = sumConsignmentLayout;
    this.sumPaymentTextInputEditText = sumPaymentTextInputEditText;
    this.sumPaymentTextInputLayout = sumPaymentTextInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // id is assigned only before required lookups, so after a break it always names a required
    // view, never an optional one.
    int id;
    missingId: {
      // Views absent from some layout variants are looked up without a null check.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);

      id = R.id.debtInputEditText;
      TextInputEditText debtInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (debtInputEditText == null) {
        break missingId;
      }

      id = R.id.debtInputLayout;
      TextInputLayout debtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (debtInputLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No null check: a layout without this guideline still binds, leaving endGuideline null.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      // Optional like the guidelines; a null result passes straight to the constructor.
      NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

      id = R.id.paidInputEditText;
      TextInputEditText paidInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (paidInputEditText == null) {
        break missingId;
      }

      id = R.id.paidInputLayout;
      TextInputLayout paidInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidInputLayout == null) {
        break missingId;
      }

      // Optional like cancelButton, so a layout may lack both action buttons and bind still
      // succeeds.
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, R.id.payButton);

      // This cast runs before the remaining lookups. A root of another ViewGroup type therefore
      // throws ClassCastException here, even if later required views are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      id = R.id.sumConsignmentInputEditText;
      TextInputEditText sumConsignmentInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (sumConsignmentInputEditText == null) {
        break missingId;
      }

      id = R.id.sumConsignmentLayout;
      TextInputLayout sumConsignmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumConsignmentLayout == null) {
        break missingId;
      }

      id = R.id.sumPaymentTextInputEditText;
      TextInputEditText sumPaymentTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (sumPaymentTextInputEditText == null) {
        break missingId;
      }

      id = R.id.sumPaymentTextInputLayout;
      TextInputLayout sumPaymentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumPaymentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot. Both casts yield the same reference, which
      // the container field also holds.
      return new PaymentBinding((ConstraintLayout) rootView, cancelButton, debtInputEditText,
          debtInputLayout, dividerView, endGuideline, numpadView, paidInputEditText,
          paidInputLayout, payButton, container, startGuideline, sumConsignmentInputEditText,
          sumConsignmentLayout, sumPaymentTextInputEditText, sumPaymentTextInputLayout, toolbar);
    }
    // Reports the first failing required lookup; for example, a missing toolbar gives a message
    // ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
