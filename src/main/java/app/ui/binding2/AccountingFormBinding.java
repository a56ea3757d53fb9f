/*
 * Holds typed references to the views of an accounting form whose root is a ConstraintLayout, and
 * can only be created through the static bind method. bind looks up each view by resource id under
 * the given root. The amount, price, divider and toolbar views are required, and the first one
 * that is absent stops binding with a NullPointerException naming its id. The cancel, save and
 * remove-position buttons, both guidelines, the barrier and the numpad are looked up without a
 * check and stay null when absent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountingFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amountAccountingInput;

  @NonNull
  public final TextInputLayout amountAccountingLayout;

  @NonNull
  public final TextInputEditText amountFactInput;

  @NonNull
  public final TextInputLayout amountFactLayout;

  @Nullable
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Barrier inputBarrier;

  @Nullable
  public final NumpadView numpadView;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final TextInputLayout priceLayout;

  @Nullable
  public final MaterialButton removePositionButton;

  /**
   * The same object as rootView, which getRoot returns; it is not found by id but taken from the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @Nullable
  public final MaterialButton saveButton;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every required argument
   * for null.
   */
  private AccountingFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountAccountingInput,
      @NonNull TextInputLayout amountAccountingLayout, @NonNull TextInputEditText amountFactInput,
      @NonNull TextInputLayout amountFactLayout, @Nullable MaterialButton cancelButton,
      @NonNull View dividerView, @Nullable Guideline endGuideline, @Nullable Barrier inputBarrier,
      @Nullable NumpadView numpadView, @NonNull TextInputEditText priceInput,
      @NonNull TextInputLayout priceLayout, @Nullable MaterialButton removePositionButton,
      @NonNull ConstraintLayout root, @Nullable MaterialButton saveButton,
      @Nullable Guideline startGuideline, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountAccountingInput = amountAccountingInput;
    this.amountAccountingLayout = amountAccountingLayout;
    this.amountFactInput = amountFactInput;
    this.amountFactLayout = amountFactLayout;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.inputBarrier = inputBarrier;
    this.numpadView = numpadView;
    this.priceInput = priceInput;
    this.priceLayout = priceLayout;
    this.removePositionButton = removePositionButton;
    this.root = root;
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
  public static AccountingFormBinding bind(@NonNull View rootView) {
    // Set before each required lookup so that, after a break, it still holds the id of the missing
    // view and the exception can name it.
    int id;
    // Every failed required lookup breaks out of this labeled block, skipping the return and
    // falling through to the throw below; the checks run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.amountAccountingTextInputEditText;
      TextInputEditText amountAccountingInput = ViewBindings.findChildViewById(rootView, id);
      if (amountAccountingInput == null) {
        break missingId;
      }

      id = R.id.amountAccountingTextInputLayout;
      TextInputLayout amountAccountingLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountAccountingLayout == null) {
        break missingId;
      }

      id = R.id.amountFactTextInputEditText;
      TextInputEditText amountFactInput = ViewBindings.findChildViewById(rootView, id);
      if (amountFactInput == null) {
        break missingId;
      }

      id = R.id.amountFactTextInputLayout;
      TextInputLayout amountFactLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountFactLayout == null) {
        break missingId;
      }

      // Optional views are bound without a null check
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      Barrier inputBarrier = ViewBindings.findChildViewById(rootView, R.id.inputBarrier);

      NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

      id = R.id.priceTextInputEditText;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.priceTextInputLayout;
      TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      MaterialButton removePositionButton = ViewBindings.findChildViewById(rootView, R.id.removePositionButton);

      // A cast rather than a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, before the toolbar is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AccountingFormBinding((ConstraintLayout) rootView, amountAccountingInput,
          amountAccountingLayout, amountFactInput, amountFactLayout, cancelButton, dividerView,
          endGuideline, inputBarrier, numpadView, priceInput, priceLayout, removePositionButton,
          root, saveButton, startGuideline, toolbar);
    }
    // Turns the numeric id into its full resource name for the message; for the toolbar, the name
    // ends in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
