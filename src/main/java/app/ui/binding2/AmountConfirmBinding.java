/*
 * Holds direct references to the views of a confirmation screen: three label and value text view
 * pairs with their dividers, a toolbar divider, two guidelines, a toolbar, and cancel and confirm
 * buttons. bind takes a view tree that is already inflated and finds each child by ID in a fixed
 * order. It builds the binding only when all of them are present and otherwise throws, naming the
 * first missing ID. No field is nullable, so each one is set after a successful bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class AmountConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.acceptedAmountLabelTextView; the field drops the TextView suffix, as
   * requiredAmountLabel and returnAmountLabel also do, so searching by ID will not find these
   * field names.
   */
  @NonNull
  public final TextView acceptedAmountLabel;

  @NonNull
  public final TextView acceptedAmountTextView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final View dividerAccepted;

  @NonNull
  public final View dividerRequired;

  @NonNull
  public final View dividerReturn;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView requiredAmountLabel;

  @NonNull
  public final TextView requiredAmountTextView;

  @NonNull
  public final TextView returnAmountLabel;

  @NonNull
  public final TextView returnAmountTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind after all fifteen children are found; the positional order must match
   * bind's call, because swapping two TextView or MaterialButton arguments would still compile.
   */
  private AmountConfirmBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView acceptedAmountLabel, @NonNull final TextView acceptedAmountTextView,
      @NonNull final MaterialButton cancelButton, @NonNull final MaterialButton confirmButton,
      @NonNull final View dividerAccepted, @NonNull final View dividerRequired,
      @NonNull final View dividerReturn, @NonNull final View dividerToolbar,
      @NonNull final Guideline endGuideline, @NonNull final TextView requiredAmountLabel,
      @NonNull final TextView requiredAmountTextView, @NonNull final TextView returnAmountLabel,
      @NonNull final TextView returnAmountTextView, @NonNull final Guideline startGuideline,
      @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.acceptedAmountLabel = acceptedAmountLabel;
    this.acceptedAmountTextView = acceptedAmountTextView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dividerAccepted = dividerAccepted;
    this.dividerRequired = dividerRequired;
    this.dividerReturn = dividerReturn;
    this.dividerToolbar = dividerToolbar;
    this.endGuideline = endGuideline;
    this.requiredAmountLabel = requiredAmountLabel;
    this.requiredAmountTextView = requiredAmountTextView;
    this.returnAmountLabel = returnAmountLabel;
    this.returnAmountTextView = returnAmountTextView;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that was given to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build this binding; rootView must already be inflated, with a ConstraintLayout
   * at the top and descendants that carry all fifteen IDs.
   */
  @NonNull
  public static AmountConfirmBinding bind(@NonNull final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break skips the return, leaving id set to the ID whose lookup returned null.
    missingId: {
      id = R.id.acceptedAmountLabelTextView;
      final TextView acceptedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptedAmountLabel == null) {
        break missingId;
      }

      id = R.id.acceptedAmountTextView;
      final TextView acceptedAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedAmountTextView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      final MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      final MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dividerAccepted;
      final View dividerAccepted = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccepted == null) {
        break missingId;
      }

      id = R.id.dividerRequired;
      final View dividerRequired = ViewBindings.findChildViewById(rootView, id);
      if (dividerRequired == null) {
        break missingId;
      }

      id = R.id.dividerReturn;
      final View dividerReturn = ViewBindings.findChildViewById(rootView, id);
      if (dividerReturn == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      final View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.requiredAmountLabelTextView;
      final TextView requiredAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiredAmountLabel == null) {
        break missingId;
      }

      id = R.id.requiredAmountTextView;
      final TextView requiredAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredAmountTextView == null) {
        break missingId;
      }

      id = R.id.returnAmountLabelTextView;
      final TextView returnAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountLabel == null) {
        break missingId;
      }

      id = R.id.returnAmountTextView;
      final TextView returnAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is some other view type.
      return new AmountConfirmBinding((ConstraintLayout) rootView, acceptedAmountLabel,
          acceptedAmountTextView, cancelButton, confirmButton, dividerAccepted, dividerRequired,
          dividerReturn, dividerToolbar, endGuideline, requiredAmountLabel, requiredAmountTextView,
          returnAmountLabel, returnAmountTextView, startGuideline, toolbar);
    }
    // Runs only after a break, so id is the ID that could not be found; its full resource name
    // goes into the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
