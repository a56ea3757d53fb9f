/*
 * Gives typed access to the views of a cashbox dialog layout, so dialog code can read the
 * auto-complete field and wire the toolbar and both buttons directly. bind resolves eight children
 * by id in a fixed order and treats every one as required. Unlike the status binding, a missing
 * guideline here also stops the bind. The resulting object only stores the views it found, and
 * getRoot returns the root given to bind, cast to ConstraintLayout.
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

public final class CashboxDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView cashboxAutoCompleteTextView;

  @NonNull
  public final TextInputLayout cashboxTextInputLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already proved each argument non-null.
   * negativeButton and positiveButton share a type, as do the two guidelines, so swapping them in
   * the call would still compile but would bind the wrong view.
   */
  private CashboxDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView cashboxAutoCompleteTextView,
      @NonNull TextInputLayout cashboxTextInputLayout, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull MaterialButton negativeButton,
      @NonNull MaterialButton positiveButton, @NonNull Guideline startGuideline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cashboxAutoCompleteTextView = cashboxAutoCompleteTextView;
    this.cashboxTextInputLayout = cashboxTextInputLayout;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashboxDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if both negativeButton and toolbar are absent, the check after negativeButton
    // breaks first, id still holds R.id.negativeButton and the message names that entry; toolbar
    // is never looked up.
    missingId: {
      id = R.id.cashboxAutoCompleteTextView;
      AppCompatAutoCompleteTextView cashboxAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashboxAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.cashboxTextInputLayout;
      TextInputLayout cashboxTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashboxTextInputLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Guidelines are required in this layout, so an absent endGuideline or startGuideline ends
      // the bind like any other view.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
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

      // Reached only when all eight lookups succeeded; the cast then requires the root itself to
      // be a ConstraintLayout.
      return new CashboxDialogBinding((ConstraintLayout) rootView, cashboxAutoCompleteTextView,
          cashboxTextInputLayout, dividerView, endGuideline, negativeButton, positiveButton,
          startGuideline, toolbar);
    }
    // Runs only on the failure path: the numeric id is turned back into its resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
