/*
 * Binds the discount entry layout with the same find-by-id-then-construct pattern, but splits the
 * views into two tiers. Eight views are required and checked in order, and the first absent one is
 * reported through a NullPointerException that names its id. Five others, the two buttons, both
 * guidelines and the NumpadView, are looked up without any check and may be left null.
 * contentLayout is not looked up at all: it is the root itself, so it and getRoot return the same
 * object.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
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

public final class DiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  public final MaterialButton addDiscountButton;

  /**
   * Like addDiscountButton, this may be null when the layout has no such view.
   */
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText discountPercentEditText;

  @NonNull
  public final TextInputLayout discountPercentLayout;

  @NonNull
  public final View dividerView;

  /**
   * Optional guideline: null when absent, and its absence has no effect on whether bind succeeds.
   */
  public final Guideline endGuideline;

  /**
   * May be null; whether it is set depends on the layout containing a NumpadView under this id.
   */
  public final NumpadView numpadView;

  /**
   * Refers to the root view itself, so it is never null and is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText sumWithDiscountEditText;

  @NonNull
  public final TextInputLayout sumWithDiscountLayout;

  @NonNull
  public final TextInputEditText sumWithoutDiscountEditText;

  @NonNull
  public final TextInputLayout sumWithoutDiscountLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private DiscountBinding(@NonNull ConstraintLayout rootView,
      MaterialButton addDiscountButton, MaterialButton cancelButton,
      @NonNull TextInputEditText discountPercentEditText,
      @NonNull TextInputLayout discountPercentLayout, @NonNull View dividerView,
      Guideline endGuideline, NumpadView numpadView,
      @NonNull ConstraintLayout contentLayout, Guideline startGuideline,
      @NonNull TextInputEditText sumWithDiscountEditText,
      @NonNull TextInputLayout sumWithDiscountLayout,
      @NonNull TextInputEditText sumWithoutDiscountEditText,
      @NonNull TextInputLayout sumWithoutDiscountLayout, @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.addDiscountButton = addDiscountButton;
    this.cancelButton = cancelButton;
    this.discountPercentEditText = discountPercentEditText;
    this.discountPercentLayout = discountPercentLayout;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.numpadView = numpadView;
    this.contentLayout = contentLayout;
    this.startGuideline = startGuideline;
    this.sumWithDiscountEditText = sumWithDiscountEditText;
    this.sumWithDiscountLayout = sumWithDiscountLayout;
    this.sumWithoutDiscountEditText = sumWithoutDiscountEditText;
    this.sumWithoutDiscountLayout = sumWithoutDiscountLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views may be absent in some layout variants
      MaterialButton addDiscountButton = ViewBindings.findChildViewById(rootView, R.id.addDiscountButton);

      // Optional lookups pass the id directly instead of writing it to id, so they can never be
      // the id named in the failure message.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);

      id = R.id.discountPercentInputEditText;
      TextInputEditText discountPercentEditText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentEditText == null) {
        break missingId;
      }

      id = R.id.discountPercentInputLayout;
      TextInputLayout discountPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

      // This cast runs before the remaining required lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if later required views are also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      id = R.id.sumWithDiscountEditText;
      TextInputEditText sumWithDiscountEditText = ViewBindings.findChildViewById(rootView, id);
      if (sumWithDiscountEditText == null) {
        break missingId;
      }

      id = R.id.sumWithDiscountLayout;
      TextInputLayout sumWithDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumWithDiscountLayout == null) {
        break missingId;
      }

      id = R.id.sumWithoutDiscountEditText;
      TextInputEditText sumWithoutDiscountEditText = ViewBindings.findChildViewById(rootView, id);
      if (sumWithoutDiscountEditText == null) {
        break missingId;
      }

      id = R.id.sumWithoutDiscountLayout;
      TextInputLayout sumWithoutDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumWithoutDiscountLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root goes in twice, once as root and once as contentLayout, and both are the same
      // ConstraintLayout.
      return new DiscountBinding((ConstraintLayout) rootView, addDiscountButton, cancelButton,
          discountPercentEditText, discountPercentLayout, dividerView, endGuideline, numpadView,
          contentLayout, startGuideline, sumWithDiscountEditText, sumWithDiscountLayout,
          sumWithoutDiscountEditText, sumWithoutDiscountLayout, toolbar);
    }
    // Only reached through a break, when id names the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
